/*
 * Converts bytes to uppercase hex, two characters per byte with the high nibble first; for example
 * 0x3F becomes "3F".
 */
package hu.meldalio.moziarena.util;

public class Authenticator {
	private static String hexits = "0123456789ABCDEF";

	public static String toHex(byte[] digest) {
		char c;
		StringBuffer hex = new StringBuffer();

		for (int i = 0; i < digest.length; i++) {
			// The & 0x0f mask drops sign-extended bits, so negative bytes still give one digit.
			c = hexits.charAt((digest[i] >>> 4) & 0x0f);
			hex.append(c);
			c = hexits.charAt(digest[i] & 0x0f);
			hex.append(c);
		}
		return hex.toString();
	}	
	
}
