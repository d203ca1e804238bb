package unnamed;

/**
 * Something that animates while at least one request to run it is active.
 */

public interface Animated {

    /** Adds a request to run the animation. */
    void acquire();

    /** Removes a request to run the animation. */
    void release();

    /** Restarts the animation from the beginning. */
    void restart();

}
