/*
 * Shows a fixed-size HTML ad whose markup is fetched in the background and kept in static fields
 * shared by every instance. When at() runs and more than 60000 ms have passed since
 * lastRefreshTime, it stamps the time and starts a thread with an AdRefreshTask. That task calls
 * buildAdUrl, downloads the ad, stores the wrapped page in adHtml, then hands an AdHtmlTask to
 * l.b().a to load it. aA() reloads the cached adHtml while it is under 60000 ms old, so a new
 * instance shows the last ad without another request.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.e.q;
import com.sun.lwuit.e.s;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.statistics.CoordinateFormat;
import c.a.a.d_2;

public final class AdComponent extends s implements q
{
    protected static final d_2 log;
    int adType;
    /**
     * Shared by all instances and starts at 0, so the first at() call always starts a refresh. It
     * is stamped before the download begins, so a failed request still waits 60000 ms before the
     * next try.
     */
    private static long lastRefreshTime;
    GameManager client;
    /**
     * A single a_2 created once and passed to the super constructor of every AdComponent, so all
     * instances share it.
     */
    private static com.sun.lwuit.b.a_2 sharedModel;
    /**
     * Last full ad page built by AdRefreshTask; null until the first response with a body and no
     * error.
     */
    static String adHtml;
    
    static {
        log = d_2.getInstance();
        AdComponent.lastRefreshTime = 0L;
        AdComponent.sharedModel = new com.sun.lwuit.b.a_2();
    }
    
    public AdComponent() {
        super(AdComponent.sharedModel);
        this.adType = 1;
        this.client = GameManager.getInstance();
        this.adType = 1;
        this.a(this);
        this.a("arial.12", Theme.getPlainStyle());
        final com.sun.lwuit.h.e_2 helper = new com.sun.lwuit.h.e_2();
        helper.a(0, 0, 0, 0);
        helper.b(0, 0, 0, 0);
        this.c(helper);
        this.am().b(0, 0, 0, 0);
        this.am().a(0, 0, 0, 0);
        this.aW();
        this.a(new com.sun.lwuit.d.a_2(324, 56));
        this.aw();
        this.p(false);
    }

    /**
     * For adType 1 the URL carries the user hash, a platform name of "java" or "android", the
     * URL-encoded user agent when it is not empty, and the GPS position. Any adType other than 1
     * or 2 gives an empty string.
     */
    static String buildAdUrl(final AdComponent ad) {
        final StringBuffer url = new StringBuffer();
        if (ad.adType == 2) {
            url.append("http://ad.madvertise.de/site/");
            url.append("YOUR_SITE_ID");
        }
        else if (ad.adType == 1) {
            String platformName = "java";
            if (Configuration.isAndroid()) {
                platformName = "android";
            }
            final String auid = ad.client.getUniqueUserHash2();
            String userAgent = ad.client.getPlatform().getUserAgent();
            // When Configuration.isSunWtk() is true, a fixed user agent string replaces the one
            // from the platform.
            if (Configuration.isSunWtk()) {
                userAgent = "Nokia5800";
            }
            url.append("http://www.gameserver.example");
            url.append("/ads/get_ad_millenial.jsp");
            url.append("?auid=").append(auid);
            url.append("&platf=").append(platformName);
            if (userAgent.length() > 0) {
                url.append("&ua=").append(CoordinateFormat.urlEncode(userAgent));
            }
            // Only send a position once the GPS has a fix
            if (ad.client.getGpsManager().getLatitude() != 0.0 && ad.client.getGpsManager().getLongitude() != 0.0) {
                url.append("&lat=").append(ad.client.getGpsManager().getLatitude());
                url.append("&long=").append(ad.client.getGpsManager().getLongitude());
            }
        }
        return url.toString();
    }
    
    @Override
	public final boolean at() {
        // Reload the ad at most once per minute
        if (AdComponent.lastRefreshTime + 60000L < System.currentTimeMillis()) {
            AdComponent.lastRefreshTime = System.currentTimeMillis();
            // The download runs on its own thread, so at() returns at once; the page reaches this
            // component later through AdHtmlTask.
            final Thread thread = new Thread(new AdRefreshTask(this));
            thread.start();
        }
        return super.at();
    }
    
    @Override
	public final void a(final int state, final String url) {
        AdComponent.log.debug("AdComponent/pageStatusChanged() url=" + url + ", status=" + state);
    }
    
    @Override
	public final boolean a(final String tag, final String attribute, final String message) {
        AdComponent.log.debug("AdComponent/parsingError() tag=" + tag + ", attribute=" + attribute + ", value=" + "" + ", description=" + message);
        return true;
    }
    
    @Override
	public final void b_(final String link) {
    }
    
    /**
     * Any exception from openUrl is logged and printed rather than passed on, and the method
     * returns false whether or not the open worked.
     */
    @Override
	public final boolean a_(final String url) {
        AdComponent.log.debug("AdComponent/linkClicked() url=" + url);
        try {
            this.client.getPlatform().openUrl(url);
        }
        catch (final Exception e) {
            AdComponent.log.debug("AdComponent/linkClicked() error opening URL: " + url, e);
            e.printStackTrace();
        }
        return false;
    }
    
    @Override
	public final void b(final com.sun.lwuit.c.a_2 event) {
        AdComponent.log.debug("AdComponent/actionPerformed() evt=" + event);
    }
    
    @Override
	protected final void aA() {
        super.aA();
        // The cached page is used only while lastRefreshTime plus 60000 is still in the future;
        // once that has passed, the next at() call fetches a new page instead.
        if (AdComponent.adHtml != null && AdComponent.lastRefreshTime + 60000L > System.currentTimeMillis()) {
            this.a(AdComponent.adHtml, "UTF-8", true);
        }
        if (this.af() != null) {
            this.af().a((com.sun.lwuit.a.a_2)this);
        }
    }
}
