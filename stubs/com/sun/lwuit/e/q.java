// Stand-in for LWUIT's HTMLCallback interface (obfuscated com.sun.lwuit.e.q).
package com.sun.lwuit.e;

/**
 * Stand-in for LWUIT's HTMLCallback interface (obfuscated com.sun.lwuit.e.q).
 */
public interface q {

    /** pageStatusChanged */
    void a(int status, String url);

    /** parsingError */
    boolean a(String tag, String attribute, String description);

    /** titleUpdated */
    void b_(String title);

    /** linkClicked */
    boolean a_(String url);

    /** actionPerformed */
    void b(com.sun.lwuit.c.a_2 evt);
}
