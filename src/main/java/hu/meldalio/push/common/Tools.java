/*
 * Static helpers shared across the push library cover logging, HTTP requests, hashing, identifiers
 * and lenient value conversion. initLog loads the log tag, level, trace flag and output file name
 * into static fields that log and logError read on every call. Until initLog runs, logLevel is
 * null and both loggers write nothing. When an output file name is configured, lines get a
 * timestamp and are appended through appendLine to a file in the app's files directory; otherwise
 * they go to Logcat. request builds a Basic-auth HTTP call, optionally over a custom TLS context,
 * and reports failures through logError instead of throwing.
 */
package hu.meldalio.push.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.firebase.iid.FirebaseInstanceId;

import hu.meldalio.push.PushCertManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;

/**
 * Service usage tools for build-in tasks
 */

public class Tools {
    /**
     * These level names are compared with logLevel by equals; ALL enables both info and error
     * output, while NONE or any other value matches neither logger.
     */
    public static final String LOG_ALL = "ALL";
    public static final String LOG_ERROR = "ERROR";
    public static final String LOG_INFO = "INFO";
    public static final String LOG_NONE = "NONE";
    /**
     * Shared logger state is set by initLog; logTag keeps its initial value until then, and
     * logOutput is a file name resolved under logDir.
     */
    private static String logLevel, logTag = "PushGateway", logOutput;
    /**
     * Null means Logcat output; it is set only when logOutput is non-empty.
     */
    private static File logDir;
    private static boolean traceError;

    /**
     * Write line to a file
     * @param logFile
     * @param logLine
     */
    private static void appendLine(String logFile, String logLine) {
        File file = new File(logDir, logFile);
        boolean ready = file.exists();
        // If createNewFile returns false, ready stays false and the line is dropped.
        if (!ready)
            try {
                ready = file.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        // IO failures here are printed with printStackTrace rather than logError, because logError
        // itself calls appendLine.
        if (ready)
            try {
                // The stream opens in append mode with UTF-8, so earlier lines are kept, and the
                // finally closes the writer even when appending fails.
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
                try {
                    out.append(logLine);
                    out.newLine();
                } finally {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
    }

    /**
     * Convert bytes to hex String
     * @param bytes
     * @return
     */
    public static String bytesToHex(final byte[] bytes) {
        // Each byte becomes two uppercase hex digits: byte -1 gives "FF" and 10 gives "0A".
        StringBuilder hex = new StringBuilder();
        for (byte current : bytes)
            hex.append(String.format("%1$02X", current));
        return hex.toString();
    }

    /**
     * Check permission access
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(final Context context, final String permission) {
        // The check passes when either the calling process or this app holds the permission.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check array content
     * @param object
     * @param array
     * @return
     */
    public static boolean contains(final Object object, final Object... array) {
        // The loop stops at the first element whose equals returns true; an empty array yields
        // false.
        boolean result = false;
        for(int i = 0; i < array.length && !result; i++)
            result = array[i].equals(object);
        return result;
    }

    /**
     * Convert to upper or lower case
     * @param subject
     * @return
     */
    public static String flipCase(final String subject) {
        StringBuilder sb = new StringBuilder();
        char letter;
        // Only ASCII letters swap case, so "aB3é" becomes "Ab3é"; every other character is copied
        // unchanged.
        for (int i = 0; i < subject.length(); i++) {
            Character ch = subject.charAt(i);
            if (ch >= 'a' && ch <= 'z')
                letter = Character.toUpperCase(ch);
            else if (ch >= 'A' && ch <= 'Z')
                letter = Character.toLowerCase(ch);
            else {
                sb.append(ch);
                continue;
            }
            sb.append(letter);
        }
        return sb.toString();
    }

    /**
     * Generate SHA-512 hash
     * @param objects
     * @return
     */
    public static String generateHash(final Object... objects) {
        // Non-null arguments are joined by toString with no separator, so ("ab","c") and
        // ("a","bc") hash alike; nulls are skipped.
        String data = "";
        for (Object object : objects)
            if (object != null)
                data = data.concat(object.toString());
        try {
            // The result is 128 uppercase hex characters from the 64-byte digest; an empty string
            // means the algorithm was unavailable.
            return bytesToHex(MessageDigest.getInstance("SHA-512").digest(data.getBytes(Charset.defaultCharset())));
        } catch (NoSuchAlgorithmException ex) {
            logError(ex);
            return "";
        }
    }

    /**
     * Generate random integers
     * @param numbers
     * @return
     */
    public static int[] getRandom(final int numbers) {
        // The generator is seeded from the clock, so two calls within the same millisecond return
        // identical arrays.
        Random random = new Random(System.currentTimeMillis());
        int[] result = new int[numbers];
        for(int i = 0; i < numbers; i++)
            result[i] = random.nextInt();
        return result;
    }

    /**
     * Get registration identifier
     * @return
     */
    public static String getRegId() {
        String result = null;
        try {
            // Any exception is logged and leaves the result null, so callers must handle null.
            result = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception ex) {
            logError(ex);
        }
        return result;
    }

    /**
     * Get string resource from extras bundle
     * @param extra
     * @param name
     * @param defValue
     * @return
     */
    public static String getStringExtra(final Bundle extra, final String name, final String defValue) {
        // The key's presence is checked first, so a key stored with a null value returns null
        // rather than defValue.
        return extra.containsKey(name) ? extra.getString(name) : defValue;
    }

    /**
     * Get application supported target SDK
     * @param context
     * @return
     */
    public static int getTargetSdkVersion(final Context context) {
        // A null context yields 0.
        return context != null ? context.getApplicationContext().getApplicationInfo().targetSdkVersion : 0;
    }

    /**
     * Generate unique random identifier
     * @return
     */
    public static String getUUID() {
        // The dashes are removed from a random UUID, leaving 32 hex digits, and the first 16 are
        // kept.
        return UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16);
    }

    /**
     * Initialize logger configuration
     * @param context
     */
    public static void initLog(final Context context) {
        // This must run before log or logError produce any output.
        logTag = PushResources.getLogTag(context);
        logLevel = PushResources.getLogLevel(context);
        traceError = PushResources.getTraceError(context);
        logOutput = PushResources.getLogOutput(context);
        // Any non-empty output name switches both loggers to the internal files directory; an
        // empty name keeps Logcat.
        logDir = logOutput.length() > 0 ? context.getFilesDir() : null;
    }

    /**
     * Log activity writer
     * @param args
     */
    public static void log(final Object... args) {
        // Info lines are written when the level is INFO or ALL.
        if(logLevel != null && contains(logLevel, LOG_ALL, LOG_INFO)) {
            final StringBuilder sb = new StringBuilder();
            // Arguments are concatenated without separators, so a label and a value passed
            // separately run together.
            for(Object object : args)
                sb.append(object == null ? "null" : object.toString());
            if(logDir == null)
                Log.i(logTag, sb.toString());
            else {
                // The timestamp in pattern yyyy-MM-dd_HH:mm:ss.SSS is prefixed directly, with no
                // space before the message.
                sb.insert(0, new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US).format(new Date()));
                appendLine(logOutput, sb.toString());
            }
        }
    }

    /**
     * Log error writer
     * @param object
     */
    public static void logError(final String object) {
        // Error lines are written when the level is ERROR or ALL.
        if(logLevel != null && contains(logLevel, LOG_ALL, LOG_ERROR)) {
            if(logDir == null)
                Log.e(logTag, object == null ? "null" : object);
            else {
                // This uses the same pattern as log, so info and error lines in the file share one
                // layout.
                SimpleDateFormat generator = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US);
                String message = generator.format(new Date()) + (object == null ? "null" : object);
                appendLine(logOutput, message);
            }
        }
    }

    /**
     * Exception logger
     * @param ex
     */
    public static void logError(final Throwable ex) {
        // The stack trace goes to stderr whatever the log level; the message line below still
        // obeys the level.
        if(traceError)
            ex.printStackTrace();
        logError(ex.toString());
    }

    /**
     * Send HTTP request and parse the response
     * @param addr
     * @param data
     * @return
     */
    public static Map<String, Object> request(final String addr, final Object data) {
        // The returned map always holds "code" and "data"; IO and TLS failures are logged rather
        // than thrown.
        Map<String, Object> result = new ArrayMap<>(2);
        // The code stays 500 when the request fails before a response code is read.
        int code = 500;
        Object object = null;
        DataOutputStream wr = null;
        BufferedReader rd = null;
        PushResources res = PushResources.getInstance();
        // The credentials are the service name and the case-flipped API key, joined by a colon and
        // Base64-encoded without line breaks.
        final String auth = "Basic " + Base64.encodeToString((res.getService() + ":" + flipCase(res.getApiKey())).getBytes(Charset.defaultCharset()), Base64.NO_WRAP);
        try {
            HttpURLConnection con;
            URL url = new URL(addr);
            // A custom SSL context is built only when a trust manager or certificate checker is
            // configured; the platform uses only the first X509 trust manager, so when both are,
            // the checker's manager alone is listed and checks with the trust manager too.
            if(res.getTrustManager() != null || res.getCertChecker() != null) {
                List<TrustManager> trustManagers = new ArrayList<>();
                if(res.getCertChecker() != null)
                    trustManagers.add(new PushCertManager(url, res.getCertChecker(), res.getTrustManager()));
                else if(res.getTrustManager() != null)
                    trustManagers.add(res.getTrustManager());
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // selects the default source.
                sslContext.init(null, trustManagers.toArray(new TrustManager[0]), null);
                URLConnection urlCon = url.openConnection();
                // A plain http URL gets no custom context, so the trust setup only affects HTTPS.
                if(urlCon instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) urlCon).setSSLSocketFactory(sslContext.getSocketFactory());
                    con = (HttpsURLConnection) urlCon;
                } else
                    con = (HttpURLConnection) urlCon;
            } else
                con = (HttpURLConnection) url.openConnection();
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Authorization", auth);
            // Null data selects GET; any other value is sent as a POST body.
            if(data == null) {
                log("[NETWORK]GET request URL:", addr);
                con.setRequestMethod("GET");
            } else {
                log("[NETWORK]POST request URL:", addr);
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                // Collections and maps are sent as JSON; any other object is sent as its
                // toString().
                final String requestBody = (data instanceof Collection || data instanceof Map) ? JsonUtils.toJsonString(data) : data.toString();
                log("[NETWORK]POST request DATA:", requestBody);
                // Content-Length counts UTF-8 bytes, not characters, so "é" counts as 2.
                final byte[] byteData = requestBody.getBytes("UTF-8");
                con.setRequestProperty("Content-Length", Integer.toString(byteData.length));
                wr = new DataOutputStream(con.getOutputStream());
                wr.write(byteData);
                wr.flush();
            }
            // For status 400 and above, getInputStream throws IOException, so the real code is
            // kept while data stays null.
            code = con.getResponseCode();
            rd = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            String line = "";
            StringBuilder resultStr = new StringBuilder();
            // readLine strips line breaks, so a multi-line body is joined without newlines.
            while ((line = rd.readLine()) != null)
                resultStr.append(line);
            try {
                // A body that does not parse as JSON is returned as the plain string.
                object = JsonUtils.jsonToObject(resultStr.toString());
            } catch (JSONException ex) {
                object = resultStr.toString();
            }
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException ex) {
            logError("[NETWORK]Request failed");
            logError(ex);
        } finally {
            try {
                if (wr != null)
                    wr.close();
                if (rd != null)
                    rd.close();
            } catch (IOException ex) {
                logError(ex);
            }
        }
        result.put("code", code);
        result.put("data", object);
        return result;
    }

    /**
     * UNIX timestamp generator
     * @return
     */
    public static long timestamp() {
        // The value is milliseconds since the epoch, not seconds.
        return System.currentTimeMillis();
    }

    /**
     * Boolean convert with default value
     * @param object
     * @param defValue
     * @return
     */
    public static Boolean toBoolean(final Object object, final Boolean defValue) {
        Boolean result = defValue;
        if(object != null)
            try {
                // parseBoolean never throws: any string other than "true" in any case gives false,
                // so defValue applies only to null.
                result = object instanceof Boolean ? (Boolean) object : Boolean.parseBoolean(object.toString());
            } catch (NumberFormatException ex) {
                logError(ex);
            }
        return result;
    }

    /**
     * Integer convert with default value
     * @param object
     * @param defValue
     * @return
     */
    public static Integer toInteger(final Object object, final Integer defValue) {
        Integer result = defValue;
        if(object != null)
            try {
                // Number values are truncated by intValue, so 3.9 gives 3; the string "3.9"
                // throws, is logged, and keeps defValue.
                result = object instanceof Number ? ((Number) object).intValue() : Integer.parseInt(object.toString());
            } catch (NumberFormatException ex) {
                logError(ex);
            }
        return result;
    }

    /**
     * Long convert with default value
     * @param object
     * @param defValue
     * @return
     */
    public static Long toLong(final Object object, final Long defValue) {
        Long result = defValue;
        if(object != null) {
            try {
                // Numbers go through longValue; a string like "12L" fails parsing, is logged, and
                // keeps defValue.
                result = object instanceof Number ? ((Number) object).longValue() : Long.parseLong(object.toString());
            } catch (NumberFormatException ex) {
                logError(ex);
            }
        }
        return result;
    }
}
