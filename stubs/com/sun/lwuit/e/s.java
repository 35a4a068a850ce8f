// Stand-in for LWUIT's HTMLComponent (obfuscated com.sun.lwuit.e.s).
package com.sun.lwuit.e;

import java.io.InputStream;

/**
 * Stand-in for LWUIT's HTMLComponent (obfuscated com.sun.lwuit.e.s). It shows a page as lines:
 * a plain tag scanner makes labels of the text, image labels of {@code <img src>} and link buttons
 * of {@code <a href>}, and starts a new line where the HTML breaks (br, p, div, li, headings,
 * table rows); no CSS. A page set by URL is fetched through the request handler on a thread of its
 * own, and the callback hears the status (1 requested, 5 completed, -1 error) and the page's title,
 * on the event thread. A tapped link asks the callback (link clicked) and, if it agrees, loads that
 * page. Images come through the request handler, else from the class path as the project's
 * resources.
 */
public class s extends com.sun.lwuit.h_2 {
    private final com.sun.lwuit.b.a_2 handler;
    /**
     * This stub only ever calls the callback's status and title methods; LWUIT's HTMLComponent
     * also reports parsing errors and form actions through the callback.
     */
    private q callback;
    private final com.sun.lwuit.h_2 page = new com.sun.lwuit.h_2(new com.sun.lwuit.f.b_2(2));
    private com.sun.lwuit.n font;
    private String pageUrl;

    public s(com.sun.lwuit.b.a_2 handler) {
        super(new com.sun.lwuit.f.b_2(2));
        this.handler = handler;
        o(true);
        f(page);
    }

    /** setHTMLCallback */
    public void a(q callback) {
        this.callback = callback;
    }

    /** addFont(key, font): the font the page's text is shown in */
    public void a(String key, com.sun.lwuit.n font) {
        // The key is ignored, and the last font given is used for all of the page's text; LWUIT's
        // HTMLComponent keeps each font under its key for the tags that ask for it.
        this.font = font;
    }

    /** setHTML(html, encoding, fullHtml) */
    public void a(String html, String encoding, boolean full) {
        // The encoding and the full-page flag are ignored here; LWUIT's HTMLComponent uses them to
        // read the page and to tell a whole document from a body fragment.
        show(html, null);
        report(5, null, html);
    }

    /** setPageStyle */
    public void c(com.sun.lwuit.h.e_2 style) {
        page.am().a(style);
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
                    final String text = new String(in.readAllBytes(), doc.encoding());
                    in.close();
                    com.sun.lwuit.l.b().a(new Runnable() {
                        public void run() {
                            show(text, url);
                        }
                    });
                    // This stub only reports statuses 1, 5 and -1; LWUIT's HTMLComponent also
                    // reports the stages in between, such as connected and parsed.
                    report(5, url, text);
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

    /** makes the page's lines from the HTML; the text of title, script and style is left out */
    private void show(String html, String url) {
        pageUrl = url;
        page.s();
        com.sun.lwuit.h_2 line = null;
        String href = null;
        boolean hidden = false;
        int i = 0;
        while (i < html.length()) {
            int lt = html.indexOf('<', i);
            String text = html.substring(i, lt < 0 ? html.length() : lt);
            if (!hidden) {
                line = text(line, text, href);
            }
            if (lt < 0) {
                break;
            }
            if (html.startsWith("<!--", lt)) {
                int end = html.indexOf("-->", lt);
                i = end < 0 ? html.length() : end + 3;
                continue;
            }
            int gt = html.indexOf('>', lt);
            if (gt < 0) {
                break;
            }
            String tag = html.substring(lt + 1, gt);
            i = gt + 1;
            boolean closing = tag.startsWith("/");
            String name = tag.substring(closing ? 1 : 0).split("[\\s/]", 2)[0].toLowerCase();
            if (name.equals("title") || name.equals("script") || name.equals("style")) {
                hidden = !closing;
            } else if (name.equals("br") || name.equals("p") || name.equals("div") || name.equals("li") || name.equals("tr")
                    || name.matches("h[1-6]")) {
                line = null;
            } else if (name.equals("a")) {
                href = closing ? null : attribute(tag, "href");
            } else if (name.equals("img") && !hidden) {
                com.sun.lwuit.q img = image(attribute(tag, "src"));
                line = add(line, href == null ? new com.sun.lwuit.s(img) : link(new com.sun.lwuit.a_2(img), href));
            }
        }
        ag();
    }

    /** adds the text (white space run together, entities decoded) to the line */
    private com.sun.lwuit.h_2 text(com.sun.lwuit.h_2 line, String text, String href) {
        text = decode(text.replaceAll("\\s+", " "));
        if (line == null) {
            text = text.trim();
        }
        if (text.length() == 0) {
            return line;
        }
        com.sun.lwuit.s label = href != null ? link(new com.sun.lwuit.a_2(text), href) : new com.sun.lwuit.s(text);
        if (font != null) {
            label.am().a(font);
        }
        if (href == null) {
            label.am().c(page.am().k());
        }
        return add(line, label);
    }

    private com.sun.lwuit.h_2 add(com.sun.lwuit.h_2 line, com.sun.lwuit.f_2 c) {
        if (line == null) {
            line = new com.sun.lwuit.h_2(new com.sun.lwuit.f.c_2());
            page.f(line);
        }
        line.f(c);
        return line;
    }

    /** a link: tapped, it asks the callback and, if it agrees, loads the page */
    private com.sun.lwuit.a_2 link(com.sun.lwuit.a_2 button, String href) {
        final String url = resolve(href);
        button.am().c(0x0000ff);
        button.an().c(0x0000ff);
        button.a(new com.sun.lwuit.c.b_2() {
            public void a(com.sun.lwuit.c.a_2 evt) {
                if (callback == null || callback.a_(url)) {
                    f(url);
                }
            }
        });
        return button;
    }

    /** the image the source names: through the request handler, else from the class path */
    private com.sun.lwuit.q image(String src) {
        if (src == null) {
            return null;
        }
        String url = resolve(src);
        try {
            InputStream in = handler.a(new k(url));
            if (in != null) {
                return com.sun.lwuit.q.createImage(in);
            }
            return com.sun.lwuit.q.a(url.startsWith("file://") ? url.substring(7) : src);
        } catch (Exception e) {
            return null;
        }
    }

    private String resolve(String href) {
        try {
            return pageUrl == null ? href : new java.net.URL(new java.net.URL(pageUrl), href).toString();
        } catch (Exception e) {
            return href;
        }
    }

    private static String attribute(String tag, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))").matcher(tag);
        if (!m.find()) {
            return null;
        }
        return decode(m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
    }

    private static String decode(String text) {
        StringBuffer out = new StringBuffer();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("&(#[0-9]+|#x[0-9a-fA-F]+|[a-z]+);").matcher(text);
        while (m.find()) {
            String e = m.group(1);
            String c = e.equals("amp") ? "&" : e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("quot") ? "\""
                    : e.equals("apos") ? "'" : e.equals("nbsp") ? " "
                    : e.startsWith("#x") ? String.valueOf((char) Integer.parseInt(e.substring(2), 16))
                    : e.startsWith("#") ? String.valueOf((char) Integer.parseInt(e.substring(1))) : m.group();
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(c));
        }
        m.appendTail(out);
        return out.toString();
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
