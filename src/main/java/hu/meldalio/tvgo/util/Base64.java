package hu.meldalio.tvgo.util;

/** Base64 without line breaks, under the names the encryption helpers call (android.util.Base64 does the work). */
public class Base64 {

    protected Base64() {}

    public static String encodeBytes(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Throws IllegalArgumentException on text that is not Base64. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
