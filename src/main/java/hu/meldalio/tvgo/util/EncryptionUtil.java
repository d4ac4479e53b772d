package hu.meldalio.tvgo.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * operation tool of encryption
 *
 */
public final class EncryptionUtil
{
    
    private static final String TAG = "EncryptionUtil";
    
    /**
     * The algorithm used in AES
     */
    private static final String AL_AES = "AES";

    private static final String AL_MD5 = "MD5";
    
    private static final String MD5_CONST = "99991231";

    /**
     * The encoding to get bytes
     */
    private static final String ENCODING = "UTF-8";
	
	private static final int THIRTY_TWO = 32;
    
    /**
     * Utility class, not instantiable
     */
    private EncryptionUtil()
    {
        
    }
    
    /**
     *<p>Ciphers data by AES algorithm</p> <br>
     *
     * @param msg data need to be ciphered
     * @param rawKey keys use to cipher
     * @return ciphered ciphertext in String format
     */
    public static String aesEncrypt(String msg, String rawKey)
    {
        String rtnStr = null;
        try
        {
            byte[] oriKey = getkeyBytes(rawKey);
            SecretKeySpec secret = new SecretKeySpec(oriKey, AL_AES);
            Cipher cipher = Cipher.getInstance(AL_AES);
            cipher.init(Cipher.ENCRYPT_MODE, secret);
            byte[] encrypt = cipher.doFinal(msg.getBytes(ENCODING));
            rtnStr = Base64.encodeBytes(encrypt);
        }
        catch (Exception ex)
        {
            Log.e(TAG, "AES algorithm encrypt string failed,[" + ex.getMessage() + "]",
                    ex);
        }
        return  rtnStr;
    }
    
    /**
     *<p>Translate the key input in the form of String into byte array</p> <br>
     *
     * @param rawKey keys input by users
     * @throws UnsupportedEncodingException unknown encoding types
     * @return the byte array of keys
     */
    private static byte[] getkeyBytes(String rawKey) throws UnsupportedEncodingException
    {
        byte[] bResult;
        if(rawKey == null)
        {
            bResult = new byte[0];
        }
        else
        {
            String s;
            if(rawKey.length() < THIRTY_TWO)
            {
                StringBuilder strbuf = new StringBuilder(THIRTY_TWO);
                strbuf.append(rawKey);
                int i = THIRTY_TWO;
                i = i - rawKey.length();
                for(; i>0; i--)
                {
                    strbuf.append("0");
                }
                s = strbuf.toString();
            }
            else 
            {
                if(rawKey.length() > THIRTY_TWO)
                {
                    s = rawKey.substring(0, THIRTY_TWO);
                }
                else
                {
                    s = rawKey;
                }        
            }
            bResult = s.getBytes(ENCODING);
        }
        return bResult;
    }
    
    /**
     *<p>Deciphers data by AES algorithm</p> <br>
     *
     * @param msg data need to be deciphered
     * @param rawKey keys use to decipher
     * @return deciphered plaintext in String format
     */
    public static String aesDecrypt(String msg, String rawKey)
    {
        String rtnStr = null;
        try
        {
            byte[] oriKey = getkeyBytes(rawKey);
            SecretKeySpec secret = new SecretKeySpec(oriKey, AL_AES);
            Cipher cipher = Cipher.getInstance(AL_AES);
            cipher.init(Cipher.DECRYPT_MODE, secret);
            byte[] encrypt  = cipher.doFinal(Base64.decode(msg));
            rtnStr = new String(encrypt, Charset.forName(ENCODING));
        }
        catch (Exception e)
        {
            Log.e(TAG, "AES algorithm encrypt string failed,[" + e.getMessage() + "]",
                    e);
        }
        return rtnStr;
    }

    /**
     *<p>test Main function</p> <br>
     *@throws Exception exception
     */
    public static void main(String[] args) throws Exception
    {
        String str = "$$10.138.8.28$$20110215202356$1000$20110215202300$20110215202359$$";
        String aesKey = "PLACEHOLDER_AES_KEY";
        System.out.println("Key = " + aesKey);
        String encryptStr = aesEncrypt(str, aesKey);
        System.out.println("org text = " + str);
        System.out.println("encrypted = " + encryptStr);

        aesKey = "PLACEHOLDER_AES_KEY";
        System.out.println("rawkey = " + aesKey);
        String decryptStr = aesDecrypt(encryptStr, aesKey);
        System.out.println("decrypted = " + decryptStr);
    }

	public static byte[] md5SharedKey(String sharedKey) {
        try {
			byte[] sharedKeyBytes = sharedKey.getBytes(ENCODING);
            MessageDigest md =  MessageDigest.getInstance(AL_MD5);
            md.update(sharedKeyBytes);
            md.update(MD5_CONST.getBytes(ENCODING));
            byte[] byteArray = md.digest();
            StringBuffer md5String = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                md5String.append(String.format("%02x", 0xFF & byteArray[i]));
            }
			return md5String.substring(0, 8).getBytes(Charset.forName(ENCODING));
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		return null;
    }
}
