// Stand-in for the MIDP MIDletStateChangeException (obfuscated b.a.a.b_2).
package b.a.a;

/**
 * Stand-in for the MIDP MIDletStateChangeException (obfuscated b.a.a.b_2).
 */
public class b_2 extends Exception {
}
