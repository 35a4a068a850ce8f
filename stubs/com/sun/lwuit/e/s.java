// Stand-in for LWUIT's HTMLComponent (obfuscated com.sun.lwuit.e.s).
package com.sun.lwuit.e;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for LWUIT's HTMLComponent (obfuscated com.sun.lwuit.e.s). It renders nothing: a page
 * set by URL is fetched through the request handler on a thread of its own, and the callback
 * hears the status (1 requested, 5 completed, -1 error) and the page's title, on the event thread.
 */
public class s extends com.sun.lwuit.h_2 {
    private final com.sun.lwuit.b.a_2 handler;
    private q callback;

    public s(com.sun.lwuit.b.a_2 handler) {
        super(new com.sun.lwuit.f.a_2());
        this.handler = handler;
    }

    /** setHTMLCallback */
    public void a(q callback) {
        this.callback = callback;
    }

    /** addFont(key, font) */
    public void a(String key, com.sun.lwuit.n font) {
    }

    /** setHTML(html, encoding, fullHtml) */
    public void a(String html, String encoding, boolean full) {
        report(5, null, html);
    }

    /** setPageStyle */
    public void c(com.sun.lwuit.h.e_2 style) {
    }

    /** setBodyText */
    public void e(String text) {
        a(text, "UTF-8", false);
    }

    /** setPage(url) */
    public void f(final String url) {
        report(1, url, null);
        new Thread(new Runnable() {
            public void run() {
                k doc = new k(url);
                InputStream in = handler.a(doc);
                if (in == null) {
                    report(-1, url, null);
                    return;
                }
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    String page = new String(out.toByteArray(), doc.encoding());
                    report(5, url, page);
                } catch (Exception e) {
                    report(-1, url, null);
                }
            }
        }).start();
    }

    public void aP() {
    }

    public void aW() {
    }

    public void aw() {
    }

    private void report(final int status, final String url, final String page) {
        com.sun.lwuit.l.b().a(new Runnable() {
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.a(status, url);
                int start = page == null ? -1 : page.toLowerCase().indexOf("<title>");
                int end = start < 0 ? -1 : page.toLowerCase().indexOf("</title>", start);
                if (end > start) {
                    callback.b_(page.substring(start + 7, end).trim());
                }
            }
        });
    }
}
