package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * The texts of one language, read from <CODE>/txt/&lt;code&gt;.txt</CODE>: the about text on the
 * first line, then one label per item.
 */

public final class Texts {

    /** The about text. */
    public String about;

    /** The item labels. */
    public String[] labels;

    /** Reads the texts of the given language code; a code with no texts file throws. */
    public Texts(String code) {
        InputStream stream = Texts.class.getResourceAsStream(
            new StringBuffer("/txt/").append(code).append(".txt").toString());
        if (stream == null) {
            throw new IllegalArgumentException(code);
        }
        Vector lines = new Vector();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b = stream.read(); b != -1; b = stream.read()) {
                bytes.write(b);
            }
            stream.close();
            // The text is decoded only once all bytes are read, which keeps multi-byte UTF-8
            // characters whole.
            String text = new String(bytes.toByteArray(), "UTF-8");
            // Stopping at the text's length means a trailing '\n' adds no empty line; a '\r'
            // before a '\n' stays in the line.
            for (int start = 0, end; start < text.length(); start = end + 1) {
                end = text.indexOf('\n', start);
                if (end < 0) {
                    end = text.length();
                }
                lines.addElement(text.substring(start, end));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(code);
        }
        // An empty file leaves no lines, so this throws ArrayIndexOutOfBoundsException rather than
        // IllegalArgumentException.
        this.about = (String) lines.elementAt(0);
        this.labels = new String[lines.size() - 1];
        for (int i = 0; i < this.labels.length; i++) {
            this.labels[i] = (String) lines.elementAt(i + 1);
        }
    }

}
