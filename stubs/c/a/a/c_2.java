// Stand-in for the obfuscated logging library's Level class (c.a.a.c_2).
package c.a.a;

public final class c_2 {

    public static final c_2 a = new c_2("TRACE", 0);
    public static final c_2 b = new c_2("DEBUG", 1);
    /** the default level (Configuration.LOG_LEVEL) */
    public static final c_2 c = new c_2("INFO", 2);
    public static final c_2 d = new c_2("WARN", 4);
    /** MemoryAppender reports levels of 8 and above */
    public static final c_2 e = new c_2("ERROR", 8);
    public static final c_2 f = new c_2("FATAL", 16);

    private final String name;
    private final int level;

    private c_2(final String name, final int level) {
        this.name = name;
        this.level = level;
    }

    public final int a() {
        return level;
    }

    @Override
    public final String toString() {
        return name;
    }
}
