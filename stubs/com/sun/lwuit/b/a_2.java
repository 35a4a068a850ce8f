// Stand-in for LWUIT's default document request handler (obfuscated com.sun.lwuit.b.a_2).
package com.sun.lwuit.b;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for LWUIT's default document request handler (obfuscated com.sun.lwuit.b.a_2): opens
 * the document's URL; null when it cannot be opened.
 */
public class a_2 {

    public a_2() {
    }

    /** resourceRequested */
    public InputStream a(com.sun.lwuit.e.k doc) {
        try {
            return new URL(doc.getUrl()).openStream();
        } catch (Exception e) {
            return null;
        }
    }
}
