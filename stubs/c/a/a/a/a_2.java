// Stand-in for the obfuscated logging library's abstract appender (c.a.a.a.a_2).
package c.a.a.a;

import c.a.a.b_2;
import c.a.a.c_2;

public abstract class a_2 {

    /** the formatter */
    protected b_2 a;
    /** true while the appender is open */
    protected boolean b;

    public final void a(final b_2 formatter) {
        a = formatter;
    }

    public abstract void a(String name, long timestamp, c_2 category, Object object, Throwable throwable);

    /** close */
    public abstract void c();

    /** open */
    public abstract void d();
}
