/*
 * Encrypts and decrypts strings with AES, using a key made from a password padded or cut to 32
 * characters and passing ciphertext as Base64 text. It also derives an 8-character key from a user
 * id via MD5. Cipher.getInstance("AES") takes the provider's default mode and padding, so both
 * directions must run with the same default. Errors in each method are caught and end in a null
 * result.
 */
package hu.meldalio.moziarena.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptionUtil {
	private static final String TAG = "EncryptionUtil";
	private static final String AL_AES = "AES";
	private static final String AL_MD5 = "MD5";
	private static final String MD5_CONST = "99991231";
	private static final String ENCODING = "UTF-8";
	private static final int THIRTY_TWO = 32;

	private EncryptionUtil() {
		// So that no one accidentally instantiates this...
	}

	public static String aesDecrypt(String value, String password) {
		String result = null;
		try {
			byte[] keyBytes = getkeyBytes(password);
			// 32 ASCII characters give a 32-byte AES key; non-ASCII characters encode to more
			// bytes and init rejects the length, and a null password's empty array makes
			// SecretKeySpec throw; in all three cases the catch returns null.
			SecretKeySpec skeyAES = new SecretKeySpec(keyBytes, AL_AES);
			Cipher aesCipher = Cipher.getInstance(AL_AES);
			aesCipher.init(Cipher.DECRYPT_MODE, skeyAES);
			// value must be Base64 text as produced by aesEncrypt.
			byte[] aesDecryptedBytes = aesCipher.doFinal(Base64.decode(value));			
			result = new String(aesDecryptedBytes, Charset.forName(ENCODING));
		} catch (Exception ex) {
			Log.e(TAG, "AES algorithm encrypt string failed,[" + ex.getMessage() + "]", ex);
		}
		return result;
	}

	public static String aesEncrypt(String value, String password) {
		String result = null;
		try {
			byte[] keyBytes = getkeyBytes(password);
			SecretKeySpec skeyAES = new SecretKeySpec(keyBytes, AL_AES);
			Cipher aesCipher = Cipher.getInstance(AL_AES);
			aesCipher.init(Cipher.ENCRYPT_MODE, skeyAES);			
			byte[] aesEncryptBytes = aesCipher.doFinal(value.getBytes(ENCODING));
			result = Base64.encodeBytes(aesEncryptBytes);
			
		} catch (Exception ex) {
			Log.e(TAG, "AES algorithm encrypt string failed,[" + ex.getMessage() + "]", ex);
		}
		return result;
	}

	private static byte[] getkeyBytes(String data) throws UnsupportedEncodingException {
		if (data == null)
			return new byte[0];
		String key = null;
		if (data.length() < THIRTY_TWO) {
			StringBuilder sb = new StringBuilder(THIRTY_TWO);
			sb.append(data);
			int size = THIRTY_TWO;
			// Pads with '0' up to 32 characters: "abc" takes 29 iterations, size 32 down to 4,
			// giving 32 characters.
			while (size > data.length()) {
				sb.append("0");
				size--;
			}
			key = sb.toString();
		} else if (data.length() > THIRTY_TWO) {
			// Longer passwords keep only their first 32 characters, so passwords differing after
			// that give the same key.
			key = data.substring(0, THIRTY_TWO);
		} else {
			key = data;
		}
		return key.getBytes(ENCODING);
	}

	/**
	 * Round-trip demo: encrypts a sample string, decrypts the result and prints every step.
	 */
	public static void main(String[] args) throws Exception {
		String originalText = "$$10.138.8.28$$20110215202356$1000$20110215202300$20110215202359$$";
		String rawKey = "<AES_KEY>";
		System.out.println("Key = " + rawKey);
		String encrypted = aesEncrypt(originalText, rawKey);
		System.out.println("org text = " + originalText);
		System.out.println("encrypted = " + encrypted);
		System.out.println("rawkey = " + rawKey);
		String decrypted = aesDecrypt(encrypted, rawKey);
		System.out.println("decrypted = " + decrypted);

	}

	/**
	 * Hashes the UTF-8 user id followed by MD5_CONST, formats the digest as lowercase hex and
	 * returns the first 8 hex characters (the first 4 digest bytes) as UTF-8 bytes. A null userId
	 * throws inside the try, so the result is null.
	 */
	public static byte[] md5SharedKey(String userId) {
		byte[] result = null;
		try {
			byte[] uid = userId.getBytes(ENCODING);
			MessageDigest messageDigest = MessageDigest.getInstance(AL_MD5);
			messageDigest.update(uid);
			messageDigest.update(MD5_CONST.getBytes(ENCODING));
			byte[] encryted = messageDigest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < encryted.length; ++i) {
				// Masking to 0 to 255 gives each byte exactly two hex digits, e.g. -1 becomes
				// "ff".
				sb.append(String.format("%02x", encryted[i] & 0xFF));
			}
			result = sb.substring(0, 8).getBytes(Charset.forName(ENCODING));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
