package unnamed;

import javax.microedition.lcdui.Canvas;

/** 
 * Maps the device's key codes to the codes the components use: digit keys to 200 plus the digit,
 * the game actions up, down, left, right and fire to 221 to 225. */

public final class KeyMapper {

    /** The canvas whose game actions are used. */
    private Canvas canvas;

    /** The last key code given. */
    private int lastKey;

    /** The code the last key was mapped to. */
    private int lastMapped;

    /** Creates a mapper for the given canvas. */
    public KeyMapper(Canvas canvas) {
        this.canvas = canvas;
    }

    /** Maps a key code; codes that are neither digits nor game actions stay unchanged. */
    public final int mapKey(int keyCode) {
        int mapped = keyCode;
        // Relies on KEY_NUM0 to KEY_NUM9 being consecutive codes, so KEY_NUM7 maps to 207.
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            mapped = 200 + keyCode - Canvas.KEY_NUM0;
        } else {
            // Digit keys never reach this point, so a digit that is also a game action stays 200
            // plus the digit.
            switch (this.canvas.getGameAction(keyCode)) {
                case Canvas.UP:
                    mapped = 221;
                    break;
                case Canvas.DOWN:
                    mapped = 222;
                    break;
                case Canvas.LEFT:
                    mapped = 223;
                    break;
                case Canvas.RIGHT:
                    mapped = 224;
                    break;
                case Canvas.FIRE:
                    mapped = 225;
                    break;
                default:
                    break;
            }
        }
        // Kept only for describe.
        this.lastKey = keyCode;
        this.lastMapped = mapped;
        return mapped;
    }

    /** Describes the last key code and what it was mapped to. */
    public final String describe() {
        return new StringBuffer("Key: ").append(this.lastKey).append(" -> ").append(this.lastMapped).toString();
    }

}
