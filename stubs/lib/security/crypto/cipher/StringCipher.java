/*
 * Stand-in: the string cipher library the player uses to read the settings' encrypted user list.
 * It is not served, and no decoder is written: create() gives no cipher, so the player stays in
 * its secure mode for every user.
 */
package security.crypto.cipher;

public final class StringCipher {
    private StringCipher() {
    }

    public static StringCipher create(String key, String salt, byte[] keyBytes) {
        return null;
    }

    public String decrypt(String text) {
        return null;
    }
}
