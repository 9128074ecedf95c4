/*
 * Test helpers that start a local OCR HTTP server from a Python script, draw licence plates as
 * images and turn images into NV21 camera frames. startOcrServer caches the URL, so all tests in
 * one JVM share a single server process, which a shutdown hook destroys. plate draws bold white
 * text centred on a blue 600x190 card with a white border. nv21 centres such an image on a grey
 * frame and converts it pixel by pixel into luma and interleaved chroma.
 */
package com.bravirex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/** Test helper: the OCR stand-in server, rendered licence plates and NV21 camera frames. */
public class Plates {
    static {
        // Set in the static initializer so AWT runs headless before any image or font is created
        // here.
        System.setProperty("java.awt.headless", "true");
    }

    private static String url;

    /**
     * Synchronized and cached, so concurrent or repeated callers get the same URL and start only
     * one process.
     */
    static synchronized String startOcrServer() {
        if (url != null) return url;
        try {
            // Port argument 0 leaves the choice of port to the script; it announces the address on
            // its first stdout line, while stderr goes straight to the test output.
            Process p = new ProcessBuilder("/usr/bin/python3", "stubs/ocr_server.py", "0")
                    .directory(new File(System.getProperty("basedir", ".")))
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            // Blocks until the first line arrives; null means the process ended without printing
            // one.
            String line = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line == null || !line.startsWith("listening on ")) throw new IOException("ocr server did not start: " + line);
            // Keeps the text after the prefix, trimmed, and appends aidemo directly, so the
            // announced address must already end with a slash.
            url = line.substring("listening on ".length()).trim() + "aidemo";
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static BufferedImage plate(String text) {
        BufferedImage img = new BufferedImage(600, 190, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x0033AA));
        g.fillRect(0, 0, 600, 190);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(6));
        // The rectangle is inset by 3 px so the 6 px stroke stays fully inside the 600x190 image.
        g.drawRect(3, 3, 594, 184);
        try {
            // The font is loaded from a fixed system path on every call; if it is missing, plate
            // fails with IllegalStateException.
            g.setFont(Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc"))
                    .deriveFont(Font.BOLD, 90f));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        FontMetrics m = g.getFontMetrics();
        // x centres the text's advance width, and y centres the line box and adds the ascent to
        // reach the baseline; for example height 100 and ascent 80 give y = 45 + 80 = 125.
        g.drawString(text, (600 - m.stringWidth(text)) / 2, (190 - m.getHeight()) / 2 + m.getAscent());
        g.dispose();
        return img;
    }

    static File writePlate(String text, File out) {
        try {
            ImageIO.write(plate(text), "jpg", out);
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The output holds width*height luma bytes followed by interleaved V,U pairs at quarter
     * resolution, 3/2 bytes per pixel; 1280x720 gives 1382400 bytes. A null image gives a plain
     * grey frame.
     */
    static byte[] nv21(BufferedImage img, int width, int height) {
        BufferedImage f = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = f.createGraphics();
        g.setColor(new Color(0x808080));
        g.fillRect(0, 0, width, height);
        if (img != null) g.drawImage(img, (width - img.getWidth()) / 2, (height - img.getHeight()) / 2, null);
        g.dispose();
        byte[] out = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = f.getRGB(x, y), r = (c >> 16) & 255, gr = (c >> 8) & 255, b = c & 255;
                out[y * width + x] = (byte) clamp(0.299 * r + 0.587 * gr + 0.114 * b);
                // Chroma comes from the top-left pixel of each 2x2 block; because x is even, index
                // width*height + (y/2)*width + x holds V and the next byte holds U for that block.
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int i = width * height + (y / 2) * width + x;
                    out[i] = (byte) clamp(128 + 0.5 * r - 0.418688 * gr - 0.081312 * b);
                    out[i + 1] = (byte) clamp(128 - 0.168736 * r - 0.331264 * gr + 0.5 * b);
                }
            }
        }
        return out;
    }

    private static int clamp(double v) {
        // Rounds to the nearest integer, then limits the result to 0..255 before it is cast to a
        // byte.
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}
