// Stand-in for the outside text codec resources.Codec that AndroidStorage uses for its stored
// settings values: plain Base64, reversible, no key.
package resources;

import java.util.Base64;

public final class Codec {

    private Codec() {
    }

    public static char[] encode(final byte[] data) {
        return Base64.getEncoder().encodeToString(data).toCharArray();
    }

    public static byte[] decode(final String text) {
        return Base64.getDecoder().decode(text);
    }
}
