/*
 * Fetches one ad on the worker thread that AdComponent.at() starts. It requests the URL from
 * buildAdUrl and waits up to 15000 ms. When there is a body and no error, it turns that body into
 * a full HTML page, stores it in AdComponent.adHtml and hands an AdHtmlTask to l.b().a. Any
 * exception is printed and swallowed, so the previous adHtml stays in place.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.l;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.io.Request;
import com.jallarex.client.statistics.CoordinateFormat;
import com.jallarex.client.statistics.Localizer;

final class AdRefreshTask implements Runnable {
    final AdComponent adComponent;

    AdRefreshTask(final AdComponent adComponent) {
        this.adComponent = adComponent;
    }

    @Override
	public final void run() {
        try {
            final String urlStr = AdComponent.buildAdUrl(this.adComponent);
            AdComponent.log.debug("AdComponent/refresh() " + urlStr);
            final Request request = this.adComponent.client.getPlatform().createConnection(urlStr);
            // Blocks only this worker thread. The update below runs only when getError() is null
            // and getBody() is not null afterwards.
            request.waitFor(15000L);
            AdComponent.log.debug("Ad response: " + request.getPriority());
            if (request.getBody() != null) {
                AdComponent.log.debug("Ad response data: " + new String(request.getBody()));
            }
            if (request.getError() == null && request.getBody() != null) {
                // Decoded as UTF-8 here, while the debug line above uses the platform's default
                // charset.
                String htmlCode = new String(request.getBody(), "UTF-8");
                String backgroundColor = "#999999";
                // No usable ad came back: show the store link on Nokia devices instead
                if (htmlCode.indexOf('a') == -1) {
                    if (Configuration.isNokia() || Configuration.isSunWtk()) {
                        htmlCode = "<div style=\"margin-top: 8px;\"><a href=\"http://store.ovi.com/content/79010\">" + Localizer.translate("ovi_store_ad") + "</a></div>";
                        backgroundColor = "#cccccc";
                    }
                    else if (Configuration.isAndroid()) {
                        backgroundColor = "#999999";
                    }
                }
                // Removes only these exact attribute strings; the same attributes with other
                // spacing or quotes are left as they are.
                String adHtml = htmlCode;
                adHtml = CoordinateFormat.replace(adHtml, "border=\"0\"", "");
                adHtml = CoordinateFormat.replace(adHtml, "target='_parent'", "");
                adHtml = CoordinateFormat.replace(adHtml, "width=\"320\" height=\"53\"", "");
                // The background color chosen above goes into the body rule, and the body is
                // centered with zero margin and padding.
                final String adStyle = "<style type=\"text/css\">\nbody { margin: 0px; padding: 0px; background-color: " + backgroundColor + "; text-align: center;}\n" + "img { margin: 0px; padding: 0px; }\n" + "a { color: #000000; }\n" + "</style> ";
                AdComponent.adHtml = "<html><head><title></title>" + adStyle + "</head><body>" + adHtml + "</body></html>";
                System.out.println("HTML:\n" + AdComponent.adHtml);
                // adHtml is assigned before AdHtmlTask is queued, so the task reads the new page.
                l.b().a(new AdHtmlTask(this));
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
