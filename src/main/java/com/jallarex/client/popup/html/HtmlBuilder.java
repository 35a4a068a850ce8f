package com.jallarex.client.popup.html;

import com.jallarex.client.statistics.Localizer;

public final class HtmlBuilder {

    StringBuffer html = new StringBuffer("<body bgcolor=\"#0000ff\"><a name=\"top\"/>");

    public final void lineBreak() {
        html.append("<br/>");
    }

    public final void addImage(String url) {
        html.append("<img src=\"").append("file://").append(url).append("\" />");
    }

    public final void endBody() {
        html.append("</body>");
    }

    public final void addText(String text) {
        // The text is passed through Localizer.translate before it is appended.
        html.append(Localizer.translate(text));
    }

    public final String getHtml() {
        return html.toString();
    }
}
