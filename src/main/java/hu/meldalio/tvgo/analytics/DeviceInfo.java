/*
 * Static helpers that return strings describing the device: a device type label, a connection type
 * label and a SHA-256 digest of a text in Base64. None of them keep state.
 */
package hu.meldalio.tvgo.analytics;

import android.content.Context;
import android.util.Base64;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.util.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceInfo {

    public static String getDeviceType(Context context) {
        // A null context gives "Phone"; otherwise the result depends only on isPortraitMode, so a
        // non-portrait phone is reported as "Tablet".
        return context != null && !OTTClientApplication.isPortraitMode() ? "Tablet" : "Phone";
    }

    // SHA-256 of the UTF-8 bytes, Base64 encoded without line breaks
    public static String hashSha256(String text) {
        String hash = null;
        // Null input returns null without touching MessageDigest.
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] textBytes = text.getBytes(Charset.forName("UTF-8"));
            digest.update(textBytes);
            byte[] hashedBytes = digest.digest();
            hash = Base64.encodeToString(hashedBytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is not available the trace is printed and null is returned, the same
            // result as null input.
            e.printStackTrace();
        }
        return hash;
    }

    public static String getConnectionType(Context context) {
        // Any state in which isMobileInternetConnected is false, not only an active Wi-Fi link, is
        // reported as "Wifi".
        return Utils.isMobileInternetConnected(context) ? "Mobil" : "Wifi";
    }

}
