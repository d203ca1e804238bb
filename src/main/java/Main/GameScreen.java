/*
 * Drives the game canvas: a background thread steps a small state machine while paint draws the
 * current Popup through an off-screen image. setScreen installs a Popup and sets state 3; the
 * thread then lays it out and moves to state 4, where it calls update each pass, key presses are
 * forwarded through the KeyMapper and paint draws it. Any exception from the loop, input or
 * painting is shown as an error alert.
 */
package Main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.KeyMapper;
import unnamed.FontPainter;
import unnamed.Popup;
import unnamed.TextBlock;

public final class GameScreen extends GameCanvas implements Runnable {
    private Thread gameThread;
    private volatile boolean running;
    /**
     * 2 is the idle state set at construction; the loop and paint act only in states 3 and 4.
     */
    private volatile int state;
    /**
     * Set by requestRepaint and size changes; paint re-renders the Popup into buffer only when it
     * is true.
     */
    private volatile boolean needsRedraw;
    private KeyMapper keyMapper;
    /**
     * Holds the last four digits typed, for the debug code.
     */
    private int digitBuffer = 0;
    private boolean debugOverlay = false;
    private long lastFrameTime;
    private long sleepStartTime;
    private int previousState;
    private int width;
    private int height;
    private Image buffer;
    private Popup currentScreen;
    private int frameCount = 0;

    public GameScreen() {
        super(false);
        setFullScreenMode(true);
        lastFrameTime = 0L;
        sleepStartTime = 0L;
        previousState = 0;
        gameThread = null;
        running = false;
        state = 2;
        needsRedraw = false;
        keyMapper = new KeyMapper(this);
        currentScreen = null;
        buffer = null;
        updateSize();
    }

    private void updateSize() {
        width = getWidth();
        height = getHeight();
        if (currentScreen != null) {
            currentScreen.setBounds(0, 0, width, height);
        }
    }

    /**
     * Synchronized with paint so the Popup is not swapped mid-draw; the loop picks up state 3 on
     * its next pass.
     */
    public final synchronized void setScreen(Popup screen) {
        currentScreen = screen;
        currentScreen.setListener(this);
        state = 3;
    }

    public final void start() {
        Display.getDisplay(Application.Current).setCurrent(this);
        if (!running) {
            running = true;
            gameThread = new Thread(this);
            gameThread.start();
        }
        requestRepaint();
    }

    public final void stop() {
        if (running) {
            running = false;
            // Joining from the game thread itself would wait forever, so in that case the flag
            // alone ends the loop after the current pass.
            if (gameThread != Thread.currentThread()) {
                try {
                    gameThread.join();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public final void run() {
        while (running) {
            try {
                // Remembered so a pass that changes the state skips the sleep and handles the new
                // state at once.
                previousState = state;
                switch (state) {
                    case 3:
                        currentScreen.setBounds(0, 0, width, height);
                        state = 4;
                        requestRepaint();
                        break;
                    case 4:
                        currentScreen.update();
                        break;
                }
                if (running && previousState == state) {
                    // The pause never drops below 40 ms, so an idle pass runs at most about 25
                    // times per second.
                    long sleepTime = 40 - (System.currentTimeMillis() - lastFrameTime);
                    if (sleepTime < 40) {
                        sleepTime = 40;
                    }
                    if (sleepTime > 0) {
                        try {
                            sleepStartTime = System.currentTimeMillis();
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                lastFrameTime = System.currentTimeMillis();
            } catch (Exception e) {
                // Returning ends the thread once the alert is shown.
                showError(e);
                return;
            }
        }
    }

    protected final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    protected final void keyPressed(int keyCode) {
        try {
            // Typing the digits 1397 turns on the debug overlay.
            if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
                // Keeps the last four digits: with 2139 buffered, pressing 7 gives (139 × 10) + 7
                // = 1397.
                digitBuffer = ((digitBuffer % 1000) * 10) + (keyCode - KEY_NUM0);
                if (digitBuffer == 1397) {
                    debugOverlay = true;
                    requestRepaint();
                }
            }
            // Keys are ignored until the Popup has been laid out in state 4.
            if (state == 4) {
                currentScreen.handleKeyPress(keyMapper.mapKey(keyCode));
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    public final synchronized void requestRepaint() {
        needsRedraw = true;
        repaint();
    }

    public final synchronized void paint(Graphics g) {
        try {
            if (state == 4) {
                // A size change re-lays out the Popup and forces a full redraw.
                if (width != getWidth() || height != getHeight()) {
                    updateSize();
                    needsRedraw = true;
                }
                // The back buffer is recreated whenever it is missing or no longer matches the
                // canvas size.
                if (buffer == null || width != buffer.getWidth() || height != buffer.getHeight()) {
                    buffer = null;
                    buffer = Image.createImage(width, height);
                }
                if (needsRedraw) {
                    currentScreen.paint(buffer.getGraphics());
                    needsRedraw = false;
                }
                // Without a pending redraw, the previous frame is copied again unchanged.
                g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
                if (debugOverlay) {
                    frameCount++;
                    g.setClip(0, 0, width, height);
                    // The overlay shows canvas size, painted frame count, the key mapper
                    // description, free memory and milliseconds since the loop last began
                    // sleeping.
                    TextBlock text = new TextBlock(new StringBuffer().append(width).append(" x ").append(height).append("\n").append(frameCount).append("\n").append(keyMapper.describe()).append("\n").append("Mem: ").append(Runtime.getRuntime().freeMemory()).append("\n").append("Last GC: ").append(System.currentTimeMillis() - sleepStartTime).append(" ms").toString());
                    FontPainter fontPainter = new FontPainter(Font.getDefaultFont(), 16711680);
                    text.setFont(fontPainter, width);
                    text.paintText(g, fontPainter, 0, text.getHeight() - 1, 10, 10, Graphics.TOP | Graphics.LEFT);
                }
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    protected final void pointerPressed(int x, int y) {
        try {
            if (currentScreen != null) {
                currentScreen.handlePointerPressed(x, y);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    protected final void pointerDragged(int x, int y) {
        try {
            if (currentScreen != null) {
                currentScreen.handlePointerDragged(x, y);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    protected final void pointerReleased(int x, int y) {
        try {
            if (currentScreen != null) {
                currentScreen.handlePointerReleased(x, y);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Replaces the canvas on the display with an alert carrying the exception message.
     */
    private static void showError(Exception e) {
        Display.getDisplay(Application.Current).setCurrent(new Alert("Error", e.getMessage(), null, AlertType.INFO));
    }
}
