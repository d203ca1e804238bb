package unnamed;

import Main.Application;

/**
 * This class interfaces an action that must be executed.
 */

public final class CommandAction implements Sizer {

    /**
     * Gives a command an index so we can recognize it. */
    private int actionIndex = -1;
    

    /** 
     * The actionparameter. */
    private int actionParam = -1;

    /**
     * Any text we might have wanted to attach to this action. */
    private String actionText = "";

    /** Creates and initializes an instance of an action that takes no arguments. */
    public CommandAction(int action) {
        this.actionIndex = action;
    }

    /** Creates and initializes an action that takes an integer parameter. */
    public CommandAction(int action, int param) {
        this.actionIndex = action;
        this.actionParam = param;
    }

	/**
	 * Launches an action based on an integer action index.
     */
    public final void perform() {
        // An unknown index, including the default -1, does nothing. Codes 20 to 50 change the
        // selection first and then rebuild.
        switch (this.actionIndex) {
            case 1:
            	SoundMenu.instance.activate();
                break;

            case 10:
            	SoundMenu.instance.build();
				break;

			case 11:
				SoundMenu.instance.buildAbout();
				break;

            case 20:
            	// The state change must come before build so that the rebuilt view reflects it.
            	SoundMenu.closeItem();
            	SoundMenu.instance.build();
                break;

            case 30:
            	SoundMenu.previousItem();
            	SoundMenu.instance.build();
                break;

            case 40:
            	// actionParam stays -1 with the one-argument constructor, so codes 40 and 50 need
            	// the two-argument one.
            	SoundMenu.selectItem(this.actionParam);
            	SoundMenu.instance.build();
                break;

            case 50:
            	SoundMenu.selectPage(this.actionParam);
            	SoundMenu.instance.build();
                break;

            case 60:
            	SoundMenu.playPreview();
                break;
                
            case 300:
            	SoundMenu.instance.showMenu();
                break;

            case 301:
            	SoundMenu.instance.saveString(this.actionText);
                break;

            case 499:
            	Application.Current.CloseApplication();
                break;

            default:
                break;
        }
    }

}
