// Stand-in for LWUIT's Transition (obfuscated com.sun.lwuit.a.f).
package com.sun.lwuit.a;

/**
 * Stand-in for LWUIT's Transition (obfuscated com.sun.lwuit.a.f). Forms show without animation,
 * so a transition only marks the wish for one.
 */
public class f {
}
