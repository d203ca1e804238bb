/*
 * Static helpers that load images and play sounds from the application's bundled resources.
 */
package Main;

import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class Resources {
    /**
     * Plays an AMR resource once at volume 100 with the listener attached and returns the started
     * player, or null if opening, prefetching or starting fails; the input stream is closed either
     * way.
     */
    public static Player playSound(String path, int type, PlayerListener listener) {
        try {
            InputStream stream = Application.Current.getClass().getResourceAsStream(path);
            try {
                Player sound = Manager.createPlayer(stream, "audio/amr");
                sound.prefetch();
                sound.addPlayerListener(listener);
                sound.setLoopCount(1);
                VolumeControl volume = (VolumeControl) sound.getControl("VolumeControl");
                volume.setLevel(100);
                sound.start();
                volume.setLevel(100);
                return sound;
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (Exception e) {
            // A missing image becomes a blank 10 by 10 image, so callers never get null.
            return Image.createImage(10, 10);
        }
    }
}
