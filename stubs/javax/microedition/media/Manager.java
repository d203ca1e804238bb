// A stand-in for the phone's AMR player (MicroEmulator plays no AMR), used on the
// test and run classpath only, never in the MIDlet jar.
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VolumeControl;

/**
 * Creates players for AMR-NB streams that play silently for the stream's length.
 */

public final class Manager {

    /** Bytes after a frame's header byte, by frame type (FT 9..14 undefined, 15 NO_DATA). */
    private static final int[] FRAME_SIZES = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0 };

    /** Reads the whole stream, counts its AMR frames (20 ms each) and returns a player for them. */
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n = stream.read(buffer); n > 0; n = stream.read(buffer)) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        if (data.length < 6 || !new String(data, 0, 6).equals("#!AMR\n")) {
            throw new MediaException("not an AMR-NB stream");
        }
        int frames = 0;
        for (int i = 6; i < data.length; i += 1 + FRAME_SIZES[(data[i] >> 3) & 0x0F]) {
            frames++;
        }
        return new AmrPlayer(type, frames * 20L);
    }

    /** A player that keeps its state and reports END_OF_MEDIA once its length has passed. */
    private static final class AmrPlayer implements Player, Runnable {

        /** The content type and the length in milliseconds given at creation. */
        private final String type;
        private final long duration;

        /** The player's state, one of Player's state constants. */
        private int state = UNREALIZED;

        /** The registered PlayerListeners. */
        private final Vector listeners = new Vector();

        /** The only control: the volume. */
        private final Volume volume = new Volume();

        /** The thread waiting for the end of the current play, null when none. */
        private Thread waiter;

        /** Creates a player of the given type and length in milliseconds. */
        AmrPlayer(String type, long duration) {
            this.type = type;
            this.duration = duration;
        }

        /** Moves from UNREALIZED to REALIZED. */
        public synchronized void realize() {
            this.state = this.state == UNREALIZED ? REALIZED : this.state;
        }

        /** Moves from UNREALIZED or REALIZED to PREFETCHED. */
        public synchronized void prefetch() {
            this.state = this.state == UNREALIZED || this.state == REALIZED ? PREFETCHED : this.state;
        }

        /** Starts playing and waits for the end on a new thread. */
        public synchronized void start() {
            // A closed player is left as it is here; a real MMAPI player throws
            // IllegalStateException from start() once closed.
            prefetch();
            if (this.state == PREFETCHED) {
                // Unlike MMAPI, this stub sends listeners no STARTED event here, no STOPPED in
                // stop() and no CLOSED in close(); only END_OF_MEDIA is sent.
                this.state = STARTED;
                this.waiter = new Thread(this);
                this.waiter.start();
            }
        }

        /** Waits out the sound, then reports END_OF_MEDIA to the listeners unless stopped meanwhile. */
        public void run() {
            try {
                Thread.sleep(this.duration);
            } catch (InterruptedException e) {
                return;
            }
            Object[] targets;
            synchronized (this) {
                if (this.waiter != Thread.currentThread()) {
                    return;
                }
                this.waiter = null;
                this.state = PREFETCHED;
                targets = new Object[this.listeners.size()];
                this.listeners.copyInto(targets);
            }
            for (int i = 0; i < targets.length; i++) {
                ((PlayerListener) targets[i]).playerUpdate(this, PlayerListener.END_OF_MEDIA,
                        new Long(this.duration * 1000));
            }
        }

        /** Stops playing and cancels the pending end. */
        public synchronized void stop() {
            if (this.state == STARTED) {
                this.state = PREFETCHED;
                this.waiter.interrupt();
                this.waiter = null;
            }
        }

        /** Stops if started and goes back to REALIZED. */
        public synchronized void deallocate() {
            stop();
            this.state = this.state == PREFETCHED ? REALIZED : this.state;
        }

        /** Cancels any pending end and closes the player. */
        public synchronized void close() {
            stop();
            this.state = CLOSED;
        }

        /** Returns 0: the stand-in always plays from the start. */
        public long setMediaTime(long now) { return 0; }

        /** Returns 0: the stand-in does not track the play position. */
        public long getMediaTime() { return 0; }

        /** Returns the player's state. */
        public synchronized int getState() { return this.state; }

        /** Returns the sound's length in microseconds. */
        public long getDuration() { return this.duration * 1000; }

        /** Returns the content type given at creation. */
        public String getContentType() { return this.type; }

        /** Accepts a loop count; the stand-in always plays once. */
        public void setLoopCount(int count) { }

        /** Adds a listener. */
        public synchronized void addPlayerListener(PlayerListener listener) {
            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.addElement(listener);
            }
        }

        /** Removes a listener. */
        public synchronized void removePlayerListener(PlayerListener listener) {
            this.listeners.removeElement(listener);
        }

        /** Returns the player's controls: its VolumeControl. */
        public Control[] getControls() { return new Control[] { this.volume }; }

        /** Returns the VolumeControl for "VolumeControl" (short or full name), else null. */
        public Control getControl(String name) { return name.endsWith("VolumeControl") ? this.volume : null; }
    }

    /** A volume control that keeps its level (0..100) and mute flag. */
    private static final class Volume implements VolumeControl {

        /** The level (0..100) and the mute flag. */
        private int level = 100;
        private boolean muted;

        /** Sets the mute flag. */
        public void setMute(boolean mute) { this.muted = mute; }

        /** Returns the mute flag. */
        public boolean isMuted() { return this.muted; }

        /** Sets the level clamped to 0..100 and returns it. */
        public int setLevel(int value) {
            // Unlike MMAPI, changing the level or the mute flag sends no VOLUME_CHANGED event in
            // this stub.
            this.level = Math.max(0, Math.min(value, 100));
            return this.level;
        }

        /** Returns the level. */
        public int getLevel() { return this.level; }
    }
}
