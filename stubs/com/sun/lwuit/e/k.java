// Stand-in for LWUIT's DocumentInfo (obfuscated com.sun.lwuit.e.k).
package com.sun.lwuit.e;

/**
 * Stand-in for LWUIT's DocumentInfo (obfuscated com.sun.lwuit.e.k): the URL an HTMLComponent asks
 * its request handler for, and the page's encoding.
 */
public class k {
    private final String url;
    private String encoding = "ISO-8859-1";

    k(String url) {
        this.url = url;
    }

    /** setEncoding */
    public void b(String encoding) {
        this.encoding = encoding;
    }

    public String getUrl() {
        return url;
    }

    String encoding() {
        return encoding;
    }
}
