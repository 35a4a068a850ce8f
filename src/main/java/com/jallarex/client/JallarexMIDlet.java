/*
 * Starts and stops the application. The first b() call sets up logging, detects BlackBerry, and
 * runs initLwuit2 either inline or on its own thread. c() marks the instance destroyed and hands
 * shutdown to GameManager. initLwuit2 blocks until SplashForm has set
 * GameManager.splashStartMillis, and run() is where that SplashForm is built, so the splash has to
 * appear before the look and feel, PageManager, GameManager.startApplication2 and
 * Configuration.init2 run, in that order.
 */
package com.jallarex.client;

import com.sun.lwuit.h.f;
import com.sun.lwuit.k_2;
import com.sun.lwuit.o;
import com.sun.lwuit.q;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.JallarexLookAndFeel;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.i.logging.MemoryAppender;
import com.jallarex.client.i.logging.PatternLayout;

public class JallarexMIDlet extends b.a.a.a_2 implements Runnable {

    /**
     * Stays null until the first b() call, so getInstance returns null before that.
     */
    private static JallarexMIDlet instance;
    static final c.a.a.d_2 log = c.a.a.d_2.a();
    private boolean started = false;
    public boolean destroyed;
    private boolean isBB;

    public JallarexMIDlet() {
        super();
        destroyed = false;
        isBB = false;
    }
    
    public static JallarexMIDlet getInstance() {
        return instance;
    }
        
    /**
     * The EdtErrorListener is handed over right after l.a(this), and the splash wait comes before
     * the look and feel and page setup. Configuration.init2 runs before Configuration.isAndroid is
     * consulted. Any Throwable is printed and passed to k_2.a, so startup stops at the failing
     * step without rethrowing.
     */
    final void initLwuit2() {
        try {
            boolean hasAndroid;
            
            com.sun.lwuit.l.a((Object) this);
            
            com.sun.lwuit.l.b().a(new EdtErrorListener(this));
            log.b("JallarexMIDlet/initLwuit() is BB? " + isBB);
            if (com.sun.lwuit.l.b().i()) {
                log.b("JallarexMIDlet/initLwuit() enabling touch menus");
                com.sun.lwuit.l.b().e(3);
                com.sun.lwuit.l.b().d(true);
            }
            
            if (com.sun.lwuit.l.b().i() || isBB ) {
                k_2.q(true);
            }
   
            // Android is detected by whether android.app.Activity can be loaded, because the
            // platform property is only checked for BlackBerry.
            try {
                Class.forName("android.app.Activity");
                hasAndroid = true;
            }catch (final ClassNotFoundException e) {
            	hasAndroid = false;
            }
            // no third soft button on touch Android and BlackBerry devices
            if (com.sun.lwuit.l.b().i() && (isBB || hasAndroid)) {
                log.b("JallarexMIDlet/initLwuit() setThirdSoftButton false");
                com.sun.lwuit.l.b().a(false);
            }
            com.sun.lwuit.l.b().a(this);
            // wait until the splash form is shown
            while (GameManager.splashStartMillis == 0) {
                Thread.sleep(30);
            }
            f.a().a(new JallarexLookAndFeel());
            
            PageManager.getInstance();
            PageManager.init();
            
            GameManager.getInstance().startApplication2();

            Configuration.init2();
            
            if (Configuration.isAndroid()) {
                com.sun.lwuit.impl.d_2 vks = GameManager.getInstance().getPlatform().getKeyboard();
                if (vks!=null) {
                    log.b("TManager/startApplication() setting VKB for Android");
                    com.sun.lwuit.l.b().b(vks);
                }
            }
            
            log.b("JallarexMIDlet unique user hash: " + GameManager.getInstance().getUniqueUserHash2());
            
        }catch (final Throwable e) {
        	e.printStackTrace();
        	k_2.a("Exception", e.getMessage() + ", " + e, "OK");
        }
    }

    @Override
    protected final void b() {
        if (!started) { // MIDlet started
        	started = true;
        	instance = this;
        	// init logging
            final PatternLayout layout = new PatternLayout();
            layout.useTimeOnly();
            layout.setDelimiter(" ");

            final c.a.a.a.b_2 handler = new c.a.a.a.b_2();
            handler.a(layout);
            c.a.a.d_2.a(handler);
            // in memory log mgr
            final MemoryAppender mlh = new MemoryAppender();
            mlh.a(layout);
            c.a.a.d_2.a(mlh);

            log.a(Configuration.LOG_LEVEL);
            GameManager.init3();

            // detect platform
            String p = System.getProperty("microedition.platform");
            System.out.println("microedition.platform: "+p);
            // The match ignores case: "BlackBerry9700/5.0" contains "BLACKBERRY" once uppercased,
            // so isBB is true. A null property gives false.
            isBB = (p!=null && 
            		(p.toUpperCase().indexOf("RIM")>=0 || p.toUpperCase().indexOf("BLACKBERRY")>=0)
            	);

	        // BlackBerry: init LWUIT on a separate thread
	        if (isBB) {
	            final InitLwuitTask hop = new InitLwuitTask(JallarexMIDlet.this);
	            final Thread hopi = new Thread(hop);
	            hopi.start();
	        }
	        else {
	            initLwuit2();
	        }

            log.c("Hello Jallarex!");
        }
        else {
            log.b("Resuming application");
        }

    }

    @Override
    protected final void c() {
        // Set first, so it is already true while quitJallarex2 and the log teardown run.
        destroyed = true;
        GameManager.getInstance().quitJallarex2();
        // clean-up the mess
        log.c("Goodbye Jallarex!");
        c.a.a.d_2.b();
    }

    @Override
    public void run() {
        // A SplashForm is used so that its aY records the start time that initLwuit2 is waiting
        // for.
        final o f = new SplashForm();

        // Jallarex info label
        String tourInfo = GameManager.getInstance().getPlatform().getAppTitle();
        // The caption is the platform's app title, prefixed when isMainPackage is false; for
        // example, "Jallarex" becomes "Free Jallarex".
        if (!GameManager.getInstance().getPlatform().isMainPackage())
            tourInfo = "Free " + tourInfo;

        // Jallarex logo (in center)
        final q logoImg = ResourceAccess.loadImage2("/logo.png");
        final com.sun.lwuit.s logo = new com.sun.lwuit.s(logoImg);
        logo.e(tourInfo);
        logo.o(2);
        logo.am().c(0xffffff); // white text
        logo.am().e(0); // null BG opacity
        logo.am().b(4);

        logo.p(10);

        // simple trans layout
        final com.sun.lwuit.f.a_2 l = new com.sun.lwuit.f.a_2();
        f.a(l);

        final com.sun.lwuit.h_2 flowLayoutLL = new com.sun.lwuit.h_2(new com.sun.lwuit.f.b_2(2));
        f.a("South", flowLayoutLL);

        final TransTextArea launchLabel = new LaunchingLabel("                             \n    ");
        launchLabel.am().c(0xffffff); // white text
        launchLabel.am().e(0); // null BG opacity
        launchLabel.am().b(4);
        launchLabel.c(false);
        launchLabel.am().a(com.sun.lwuit.h.a_2.d());
        launchLabel.p(0);
        launchLabel.am().b(2, 5);

        f.a((Object)"Center", logo);
        f.am().a(0x8dc005);
        flowLayoutLL.f(launchLabel);
        f.a(launchLabel);
        f.ba();
    }

}
