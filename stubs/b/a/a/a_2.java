// Stand-in for the MIDP MIDlet base class (javax.microedition.midlet.MIDlet, obfuscated b.a.a.a_2).
package b.a.a;

/**
 * Stand-in for the MIDP MIDlet base class (javax.microedition.midlet.MIDlet, obfuscated b.a.a.a_2).
 * LWUITActivity creates the MIDlet and calls b() (startApp); QuitTask calls c() (destroyApp).
 */
public abstract class a_2 {

    /**
     * Unlike MIDP's MIDlet, this class declares no pauseApp, notifyDestroyed or getAppProperty.
     */
    protected a_2() {
    }

    /** startApp */
    protected abstract void b();

    /** destroyApp */
    protected abstract void c();
}
