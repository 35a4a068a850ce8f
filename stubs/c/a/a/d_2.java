// Stand-in for the obfuscated logging library's Logger (c.a.a.d_2). The project also names it
// through invented packages (lib.logging.core.Logger, ...); those callers are pointed here, so it
// carries both the letter members and the named ones. One logger, one level, one appender list:
// each enabled event goes to every registered appender.
package c.a.a;

import c.a.a.a.a_2;

import java.util.Vector;

public final class d_2 {

    private static final d_2 instance = new d_2();
    private static final Vector appenders = new Vector();

    private c_2 level = c_2.c;

    private d_2() {
    }

    /** getLogger */
    public static d_2 a() {
        return instance;
    }

    public static d_2 getLogger() {
        return instance;
    }

    public static d_2 getInstance() {
        return instance;
    }

    /** addAppender: the appender is opened and receives every later event */
    public static void a(final a_2 appender) {
        appender.d();
        appenders.addElement(appender);
    }

    /** shutdown: closes and drops all appenders */
    public static void b() {
        for (int i = 0; i < appenders.size(); i++) {
            ((a_2) appenders.elementAt(i)).c();
        }
        appenders.removeAllElements();
    }

    public static int getAppenderCount() {
        return appenders.size();
    }

    public static a_2 getAppender(final int index) {
        return (a_2) appenders.elementAt(index);
    }

    /** setLevel */
    public final void a(final c_2 level) {
        this.level = level;
    }

    private void log(final c_2 category, final String message, final Throwable t) {
        if (category.a() < level.a()) {
            return;
        }
        final long time = System.currentTimeMillis();
        for (int i = 0; i < appenders.size(); i++) {
            ((a_2) appenders.elementAt(i)).a("", time, category, message, t);
        }
    }

    // trace, debug, info, warn, error, fatal
    public final void a(final String message) {
        log(c_2.a, message, null);
    }

    public final void a(final String message, final Throwable t) {
        log(c_2.a, message, t);
    }

    public final void b(final String message) {
        log(c_2.b, message, null);
    }

    public final void c(final String message) {
        log(c_2.c, message, null);
    }

    public final void c(final String message, final Throwable t) {
        log(c_2.c, message, t);
    }

    public final void d(final String message) {
        log(c_2.d, message, null);
    }

    public final void e(final String message) {
        log(c_2.e, message, null);
    }

    public final void f(final String message) {
        log(c_2.f, message, null);
    }

    /** isTraceEnabled */
    public final boolean d() {
        return level.a() <= c_2.a.a();
    }

    /** isDebugEnabled */
    public final boolean e() {
        return level.a() <= c_2.b.a();
    }

    /** isInfoEnabled */
    public final boolean f() {
        return level.a() <= c_2.c.a();
    }

    public final void trace(final String message) {
        a(message);
    }

    public final void debug(final String message) {
        b(message);
    }

    public final void debug(final String message, final Throwable t) {
        log(c_2.b, message, t);
    }

    public final void info(final String message) {
        c(message);
    }

    public final void info(final String message, final Throwable t) {
        c(message, t);
    }

    /** notice: logged at the info level */
    public final void notice(final String message) {
        c(message);
    }

    public final void warn(final String message) {
        d(message);
    }

    public final void error(final String message) {
        e(message);
    }

    public final void error(final String message, final Throwable t) {
        log(c_2.e, message, t);
    }

    public final void fatal(final String message) {
        f(message);
    }

    public final void logError(final String message, final Throwable t) {
        error(message, t);
    }

    public final void exception(final String message, final Throwable t) {
        error(message, t);
    }

    public final boolean isTraceEnabled() {
        return d();
    }

    public final boolean isDebugEnabled() {
        return e();
    }

    public final boolean isInfoEnabled() {
        return f();
    }

    public final boolean isNoticeEnabled() {
        return f();
    }

    public final boolean isErrorEnabled() {
        return level.a() <= c_2.e.a();
    }
}
