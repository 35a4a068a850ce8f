// Stand-in for the obfuscated logging library's console appender (c.a.a.a.b_2).
package c.a.a.a;

import c.a.a.c_2;

public final class b_2 extends a_2 {

    @Override
    public final void a(final String name, final long timestamp, final c_2 category, final Object object,
            final Throwable throwable) {
        if (b) {
            System.out.println(a != null ? a.a(name, timestamp, category, object, throwable) : String.valueOf(object));
        }
    }

    @Override
    public final void c() {
        b = false;
    }

    @Override
    public final void d() {
        b = true;
    }
}
