// Stand-in for LWUIT's Layout base (obfuscated com.sun.lwuit.f.e_2).
package com.sun.lwuit.f;

/**
 * Stand-in for LWUIT's Layout base (obfuscated com.sun.lwuit.f.e_2). Containers of the stand-in
 * place their children after the kind of layout and its values.
 */
public abstract class e_2 {
}
