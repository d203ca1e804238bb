/*
 * Runs the MIDlet lifecycle: the constructor publishes the instance in Current, startApp builds
 * one GameScreen and starts it, and pauseApp, destroyApp and CloseApplication stop its thread.
 */
package Main;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.SoundMenu;

public class Application extends MIDlet {
    public static Application Current = null;
    public GameScreen _Ui = null;

    public Application() {
        Current = this;
    }

    public synchronized void startApp() {
        startUi();
    }

    public synchronized void pauseApp() {
        pauseUi();
    }

    public synchronized void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        pauseUi();
    }

    private synchronized void startUi() {
        // The screen and SoundMenu are created only on the first start; later starts just restart
        // the existing screen's thread.
        if (this._Ui == null) {
            this._Ui = new GameScreen();
            SoundMenu.start();
        }
        this._Ui.start();
    }

    private synchronized void pauseUi() {
        if (this._Ui != null) {
            this._Ui.stop();
        }
    }

    public synchronized void CloseApplication() {
        try {
            destroyApp(true);
            notifyDestroyed();
        } catch (MIDletStateChangeException e) {
        }
    }
}
