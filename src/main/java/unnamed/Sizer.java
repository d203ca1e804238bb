package unnamed;

/**
 * An action that can be performed, such as a button's command or a screen's timed step.
 */

public interface Sizer {

    /** Performs the action. */
    void perform();

}
