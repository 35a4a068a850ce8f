// Stand-in for LWUIT's Resources (obfuscated com.sun.lwuit.j.c_2).
package com.sun.lwuit.j;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for LWUIT's Resources (obfuscated com.sun.lwuit.j.c_2). It reads the stand-in's own
 * plain text .res files from the class path, one entry a line:
 * <pre>
 * # a comment
 * theme NAME          (the lines after it are that theme's "UIID.attribute=value" properties)
 * image NAME=/path.png
 * </pre>
 */
public class c_2 {
    private final Vector themeNames = new Vector();
    private final Hashtable themes = new Hashtable();
    private final Hashtable images = new Hashtable();

    /** open(path) */
    public static c_2 a(String path) throws IOException {
        InputStream in = c_2.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException(path + " not found");
        }
        c_2 res = new c_2();
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            Hashtable theme = null;
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                } else if (line.startsWith("theme ")) {
                    String name = line.substring(6).trim();
                    theme = new Hashtable();
                    res.themeNames.addElement(name);
                    res.themes.put(name, theme);
                } else if (line.startsWith("image ") && eq > 0) {
                    res.images.put(line.substring(6, eq).trim(), line.substring(eq + 1).trim());
                } else if (theme != null && eq > 0) {
                    theme.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                } else {
                    throw new IOException(path + ": cannot read \"" + line + "\"");
                }
            }
        } finally {
            r.close();
        }
        return res;
    }

    /** getThemeResourceNames */
    public String[] a() {
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    /** getImage; null when there is no such image or it cannot be read */
    public com.sun.lwuit.q b(String name) {
        // Only a path is kept here and read on each call, a failure giving null; LWUIT's Resources
        // decode their images when the file is opened.
        String path = (String) images.get(name);
        if (path == null) {
            return null;
        }
        try {
            return com.sun.lwuit.q.a(path);
        } catch (IOException e) {
            return null;
        }
    }

    /** getTheme */
    public Hashtable d(String name) {
        return (Hashtable) themes.get(name);
    }
}
