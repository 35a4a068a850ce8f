// Stand-in for the obfuscated logging library's Formatter interface (c.a.a.b_2).
package c.a.a;

public interface b_2 {

    String a(String name, long timestamp, c_2 category, Object object, Throwable throwable);
}
