/*
 * Base class for end-to-end tests. Each test starts local game, tile and web servers on a loopback
 * address and points the app at them through system properties, then launches the real activity
 * under Robolectric. Tests drive the app from the JUnit thread by reading and tapping the shown
 * LWUIT form. Every read goes through onEdt, and every wait goes through waitUntil, which keeps
 * the Android main looper running between polls. The @Before methods start the servers before any
 * startApp call.
 */
package com.jallarex.client;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.jallarex.client.android.JallarexActivity;
import com.jallarex.client.popup.PageManager;
import com.jallarex.server.GameServerStub;
import com.jallarex.server.TileServerStub;
import com.jallarex.server.WebServerStub;
import com.sun.lwuit.ah;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.l;
import com.sun.lwuit.o;
import com.sun.lwuit.s;

/**
 * Starts the app as a user would, against the stand-in game and tile servers on a loopback
 * address, and drives its screens: find a component by its text, tap it, type, press back. Each
 * test class runs in a JVM of its own (see the pom), since the app keeps its state in statics.
 */
@RunWith(LwuitTestRunner.class)
public abstract class AppHarness
{
    /**
     * Every server binds here with port 0, and the port it actually got is read back through
     * getPort or getBaseUrl.
     */
    protected static final String HOST = "127.0.0.2";

    protected GameServerStub server;

    protected TileServerStub tiles;

    protected ActivityController<JallarexActivity> activity;

    @Before
    public void startServers() throws Exception
    {
        server = new GameServerStub(HOST, 0);
        server.start();
        tiles = new TileServerStub(HOST, 0);
        tiles.start();
        // These are set after start because the ports are only known then. MapManager reads
        // jallarex.tiles.url on every tile request.
        System.setProperty("jallarex.server.host", HOST);
        System.setProperty("jallarex.server.port", String.valueOf(server.getPort()));
        System.setProperty("jallarex.tiles.url", tiles.getBaseUrl());
    }

    @After
    public void stopServers() throws Exception
    {
        server.stop();
        tiles.stop();
    }

    /** Launches the activity and waits until the first page shows. */
    protected void startApp()
    {
        // setup() takes the activity through create, start and resume, and waitForPage then waits
        // for the main menu.
        activity = Robolectric.buildActivity(JallarexActivity.class).setup();
        waitForPage("MainMenu");
    }

    /** Waits, running the Android main thread meanwhile, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition)
    {
        // Each poll evaluates the condition through onEdt, then runs due main-looper tasks and
        // sleeps 20 ms, until 20 s have passed.
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(() -> condition.getAsBoolean()))
            {
                if (System.currentTimeMillis() > end)
                    {
                        // The failure message names the current page and every text on the shown
                        // form, which shows where the flow stopped.
                        fail("timed out waiting for " + what + "; page " + page() + " shows " + texts());
                    }
                ShadowLooper.idleMainLooper();
                try
                    {
                        Thread.sleep(20);
                    }
                catch (InterruptedException e)
                    {
                        throw new AssertionError(e);
                    }
            }
    }

    protected static void waitForPage(String id)
    {
        // Besides the page id matching, the shown form must not be a k_2.
        waitUntil("page " + id, () -> id.equals(page()) && !(form() instanceof com.sun.lwuit.k_2));
    }

    protected static void waitForText(String text)
    {
        waitUntil("text " + text, () -> find(text) != null);
    }

    protected static String page()
    {
        return PageManager.getInstance().getCurrentPageId();
    }

    protected static o form()
    {
        return l.b().n();
    }

    /** Runs the work on the LWUIT event thread, after what is queued there, and returns its result. */
    protected static <T> T onEdt(Callable<T> work)
    {
        // When l.b().d() holds, the work is called directly on the current thread. waitUntil
        // conditions that call texts() or find() reach onEdt again from inside onEdt work.
        if (l.b().d())
            {
                try
                    {
                        return work.call();
                    }
                catch (Exception e)
                    {
                        throw new AssertionError(e);
                    }
            }
        // Slot 0 carries the result and slot 1 any Throwable, so a failure inside the work is
        // rethrown on the test thread as an AssertionError with its cause.
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        l.b().a(() -> {
            try
                {
                    result[0] = work.call();
                }
            catch (Throwable e)
                {
                    result[1] = e;
                }
            done.countDown();
        });
        try
            {
                // The 20 s bound means a blocked event thread fails the test instead of hanging
                // it.
                if (!done.await(20, TimeUnit.SECONDS))
                    {
                        fail("the event thread is blocked");
                    }
            }
        catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        if (result[1] != null)
            {
                throw new AssertionError((Throwable) result[1]);
            }
        return (T) result[0];
    }

    /** The texts that the shown form (or dialog) holds, in tree order. */
    protected static List<String> texts()
    {
        return onEdt(() -> {
            List<String> out = new ArrayList<String>();
            collect(form(), out, null, null);
            return out;
        });
    }

    /** The component whose text or command name is the text, or null. */
    protected static f_2 find(String text)
    {
        return onEdt(() -> {
            f_2[] hit = new f_2[1];
            collect(form(), new ArrayList<String>(), text, hit);
            return hit[0];
        });
    }

    private static void collect(f_2 c, List<String> out, String wanted, f_2[] hit)
    {
        // Once a hit is found, every further call returns at once. find therefore stops at the
        // first match in depth-first order, and its out list is discarded.
        if (c == null || hit != null && hit[0] != null)
            {
                return;
            }
        // Only s and ah components contribute text, through getText and g(). Other components are
        // skipped, but their children are still visited.
        String text = c instanceof s ? ((s) c).getText() : c instanceof ah ? ((ah) c).g() : null;
        if (text != null)
            {
                out.add(text);
                if (text.equals(wanted) && hit != null)
                    {
                        hit[0] = c;
                    }
            }
        if (c instanceof h_2)
            {
                for (int i = 0; i < ((h_2) c).aO(); i++)
                    {
                        collect(((h_2) c).d(i), out, wanted, hit);
                    }
            }
    }

    /** Taps the component with that text, as a finger would. */
    protected static void tap(String text)
    {
        // Waiting for the text first makes a tap in a flow wait for the screen that shows it. find
        // then runs once more to get the component.
        waitForText(text);
        tap(find(text));
    }

    protected static void tap(f_2 c)
    {
        // scrolled into view first, as a finger would drag it there
        int[] at = onEdt(() -> {
            form().j(c);
            // The point lies half way along both extents: R() plus half of y(), and S() plus half
            // of z(). For example, 40 + 100 / 2 = 90.
            return new int[] {c.R() + c.y() / 2, c.S() + c.z() / 2};
        });
        // queued, not awaited: a tap may open a modal dialog, whose loop then runs the later work
        l.b().a(() -> {
            // b and then c go to the same point, on whichever form shows when the queued work
            // runs.
            form().b(at[0], at[1]);
            form().c(at[0], at[1]);
        });
    }

    /** Types the text into the text field that holds the given text now. */
    protected static void type(String current, String text)
    {
        // find(current) must return an ah. A missing text gives null, and the resulting
        // NullPointerException comes back as an AssertionError.
        onEdt(() -> {
            ((ah) find(current)).e(text);
            return null;
        });
    }

    /** Fires the shown form's command with that name. */
    protected static void command(String name)
    {
        // Commands are found by name like any other text, so this is a tap that first waits for
        // the name to show.
        waitForText(name);
        tap(name);
    }

    /** The Android back key. */
    protected void back()
    {
        // The events are sent straight to the activity as a down and an up, so the app sees one
        // full key press.
        activity.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** The n-th component (0 is the first) of that type in the shown form, in tree order, or null. */
    protected static f_2 nth(Class<?> type, int n)
    {
        return onEdt(() -> {
            List<f_2> all = new ArrayList<f_2>();
            ofType(form(), type, all);
            // Counts from 0 in depth-first order, including the form itself when it is of the
            // type. An n past the end gives null.
            return n < all.size() ? all.get(n) : null;
        });
    }

    private static void ofType(f_2 c, Class<?> type, List<f_2> out)
    {
        if (type.isInstance(c))
            {
                out.add(c);
            }
        if (c instanceof h_2)
            {
                for (int i = 0; i < ((h_2) c).aO(); i++)
                    {
                        ofType(((h_2) c).d(i), type, out);
                    }
            }
    }

    /** Types the text into the given text field. */
    protected static void type(f_2 field, String text)
    {
        onEdt(() -> {
            ((ah) field).e(text);
            return null;
        });
    }

    /** Gives a GPS fix (10 m accurate) through Android's location service until the app has taken it. */
    protected void gpsFix(double latitude, double longitude)
    {
        android.location.LocationManager manager = (android.location.LocationManager) activity.get().getSystemService(android.content.Context.LOCATION_SERVICE);
        // A fresh fix carrying the current time is sent on every poll until
        // GameManager.isGpsReady(), so the app keeps being offered new fixes until it reports
        // ready.
        waitUntil("a GPS fix", () -> {
            android.location.Location fix = new android.location.Location("gps");
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            org.robolectric.Shadows.shadowOf(manager).simulateLocation(fix);
            return GameManager.getInstance().isGpsReady();
        });
    }

    /**
     * A returning user: the account is stored with auto login, as the login page stores it, and
     * the app is closed and started again, so that it logs in by itself (the free edition's
     * upgrade notice on the login page still comes up; nothing races it).
     */
    protected void restartWithStoredLogin(String user, String password)
    {
        // The three settings are stored before restart, so they already exist when the new
        // activity starts.
        onEdt(() -> {
            com.jallarex.client.config.Settings2.putSetting("username", user);
            com.jallarex.client.config.Settings2.putSetting("password", password);
            com.jallarex.client.config.Settings2.putSetting("auto_login", "1");
            return null;
        });
        restart();
    }

    /** The user closes the app and starts it again. */
    protected void restart()
    {
        // finish() marks the activity as finishing, and the controller then walks it through
        // pause, stop and destroy before a new one is set up.
        activity.get().finish();
        activity.pause().stop().destroy();
        // Unlike startApp, this does not wait for a page. Statics such as the MapManager instance
        // survive, because the JVM stays the same.
        activity = Robolectric.buildActivity(JallarexActivity.class).setup();
    }

    /** Logs in as a guest from the logged-out main menu, past the one-time internet notice. */
    protected static void playAsGuest(String nick)
    {
        // Each tap waits for its text, so the steps follow the screens in order. type writes into
        // the field that shows "anonymous".
        tap("s_m_b_play");
        tap("OK");
        type("anonymous", nick);
        tap("OK");
        waitForText("join_game");
    }

    /** Starts the app and plays as the guest carla at Marienplatz, where the stand-in's region lies. */
    protected void guestAtMarienplatz()
    {
        startApp();
        playAsGuest("carla");
        gpsFix(48.1374, 11.5755);
    }

    /** The stand-in web server; the JVM's web requests go to it as their HTTP proxy. */
    protected WebServerStub web;

    @Before
    public void startWebServer() throws Exception
    {
        web = new WebServerStub(HOST, 0);
        web.start();
        // These are the standard Java proxy properties, which HttpURLConnection uses for plain
        // HTTP requests.
        System.setProperty("http.proxyHost", HOST);
        System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
    }

    @After
    public void stopWebServer()
    {
        web.stop();
    }
}
