/*
 * Performs the step tied to a menu choice: perform switches on the stored action code to show the
 * intro, show the menu, save the argument as the selection or close the application; other codes
 * do nothing.
 */
package Main;

import unnamed.Sizer;

public final class MenuAction implements Sizer {
    private int action = -1;
    private String argument = "";

    public MenuAction(int action) {
        this.action = 1;
    }

    public MenuAction(int action, String argument) {
        this.action = 301;
        this.argument = argument;
    }

    public final void perform() {
        switch (action) {
            case 1:
                Screen.instance.showIntro();
                return;
            case 300:
                Screen.instance.showMenu();
                return;
            case 301:
                Screen.instance.saveString(argument);
                return;
            case 499:
                Application.Current.CloseApplication();
                return;
            default:
                return;
        }
    }
}
