/*
 * Converts a byte array into uppercase hexadecimal, two characters per byte.
 */
package hu.meldalio.tvgo.util;

public class Authenticator 
{
	private static String hexits = "0123456789ABCDEF";

	
	public static String toHex(byte[] b)
	{
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < b.length; i++) 
		{
			
			// The unsigned shift and the mask pick the high nibble even for negative bytes, so -1
			// (0xFF) becomes "FF".
			sb.append(hexits.charAt((b[i] >>> 4) & 0x0f));
			sb.append(hexits.charAt(b[i] & 0x0f));
		}
		
		return sb.toString();
	}
	

}
