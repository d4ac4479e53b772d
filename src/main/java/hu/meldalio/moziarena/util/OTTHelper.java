package hu.meldalio.moziarena.util;

import okhttp3.HttpUrl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import androidx.core.util.Pair;
import android.util.Log;
import android.view.Display;

import com.google.gson.stream.JsonReader;
import com.google.gson.Gson;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.entity.Response;
import hu.meldalio.moziarena.entity.Result;
import hu.meldalio.moziarena.regportal.entity.ResponseType;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.MoveRequest;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Static helpers for OTT requests. Every transport, serialization or parse failure becomes a
 * CommandException whose code is a string resource's entry name: err_ott_1 for HTTP calls,
 * err_ott_2 for parse errors and empty responses, err_ott_3 for request serialization.
 */
public final class OTTHelper {

    @SuppressWarnings("unused")
    private static final String TAG = "OTTHelper";

    /**
     * Buffer size in bytes for every response stream these helpers wrap and return.
     */
    private static final int PREVIEW_BUFFER_SIZE = 128;

    /**
     * default serializer for mem&move requests and responses
     *
     * reusable
     */
    private static Serializer mPersister = new Persister();

    /**
     * enable request, response logging
     */
    private static boolean reqRespLogEnabled = false;

    private OTTHelper() {
        /* NOP */
    }

    /**
     * performs following checks on mem&move response
     * - response is not empty
     * - retcode is zero or expected
     *
     * @param context
     * @param responseStr
     * @param retcodeExpected
     */
    private static <T extends Object> void checkMEMResponse(Context context, String responseStr, Serializer serializer,
            int retcodeExpected, Class<T> clazz) {
        // Two formats are tried in turn. Result comes first, and the linear Response format is
        // tried only if that read throws. If neither parses, both stay null and this check passes,
        // and the typed read in parseMemResponse then reports the parse error.
        boolean responseFormatrecognised = true;
        Result result = null;
        Response linearResponse = null;

        if (responseStr != null) {
            try {
                if (serializer == null) {
                    // The false argument makes the read non-strict, so elements and attributes
                    // that Result does not map are ignored instead of failing the read.
                    result = mPersister.read(Result.class, responseStr, false);
                } else {
                    result = serializer.read(Result.class, responseStr, false);
                }

            } catch (Exception e) {
                responseFormatrecognised = false;
            }
            if (!responseFormatrecognised) {
                // fall back to the linear response format
                Serializer customSerializer = new CustomPersister();
                linearResponse = null;
                try {
                    linearResponse = customSerializer.read(Response.class, responseStr, false);
                } catch (Exception e) {
                    linearResponse = null;
                }
            }
        } else {
            // A null body is reported as err_ott_2, the same code as a parse error.
            throw new CommandException(
                    getResourceName(R.string.err_ott_2, context),
                    "response is empty");
        }

        // Throws only when retcode is neither zero nor retcodeExpected. With retcodeExpected 0,
        // any non-zero code throws. With 5, both 0 and 5 pass.
        if (result != null && retcodeExpected != result.retcode && result.retcode != 0) {
            throw new CommandException(result.retcode.toString(), result.retmsg);
        }
        if (linearResponse != null && retcodeExpected != linearResponse.retcode && linearResponse.retcode != 0) {
            throw new CommandException(linearResponse.retcode.toString(), linearResponse.desc);
        }
    }

    /**
     * performs following checks on mediaroom-regportal move response
     * - response is not empty
     * - resultCode is zero or expected
     *
     * @param context
     * @param response
     * @param retcodeExpected
     */
    private static <T extends Object> void checkMOVEResponse(Context context, T response, Serializer serializer,
            int retcodeExpected, Class<T> clazz) {
        if (response != null) {
            ResponseType respType = null;
            // Responses that are not a ResponseType only get the null check, and their codes are
            // not inspected.
            if (response instanceof ResponseType) {
                respType = (ResponseType) response;
            }

            if (respType != null && retcodeExpected != respType.resultCode && respType.resultCode != 0) {
                // For code 1300 with a message starting "CS", the message is folded into the
                // exception code, e.g. "1300[CS12]". Callers can then tell these cases apart by
                // code alone.
                if (respType.resultMessage != null && respType.resultMessage.startsWith("CS")
                        && respType.resultCode == 1300) {
                    throw new CommandException(
                            (respType.resultCode + "[" + respType.resultMessage + "]"), respType.resultMessage);
                } else {
                    throw new CommandException(String.valueOf(respType.resultCode), respType.resultMessage);
                }
            }
        } else {
            throw new CommandException(
                    getResourceName(R.string.err_ott_2, context),
                    "response is empty");
        }
    }

    /**
     * converts value from seconds to minute-second format
     *
     * @param seconds
     * @return array of integers
     */
    public static int[] convertSecToMinSec(int seconds) {
        // Integer division truncates toward zero. For example, 125 gives {2, 5} and -125 gives
        // {-2, -5}.
        int minutes = seconds / 60;
        int leftSecond = seconds - (minutes * 60);
        return new int[] {
                minutes, leftSecond };
    }

    /**
     * invoke OTT's MEM&MOVE api
     *
     * @param context
     * @param httpReq
     * @param forcePost
     *
     * @return
     */
    public static InputStream executeMEMReq(Context context, HttpUrl httpReq, boolean forcePost) {
        InputStream is = null;
        // Any failure of the HTTP call, checked or unchecked, is rethrown as err_ott_1. The caller
        // owns the returned stream and must close it.
        try {
            is = HttpConnector.execute(context, httpReq, forcePost);
        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_1, context),
                    "exception during mem api http call: ", e);
        }
        return new BufferedInputStream(is, PREVIEW_BUFFER_SIZE);
    }

    /**
     * invoke OTT's MEM&MOVE API
     *
     * @param context
     * @param query
     *            - request url
     * @param serializer
     *            - simple framework serialiser
     * @param clazz
     *            - type of the answered object from OTT
     * @param forcePost
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T executeMEMReq(Context context, String query, Serializer serializer, Class<T> clazz,
            boolean forcePost) {
        // A null serializer falls back to the shared mPersister.
        if (serializer == null) {
            serializer = mPersister;
        }
        HttpUrl httpReq = HttpUrl.parse(query);
        InputStream is = executeMEMReq(context, httpReq, forcePost);
        T resp = null;
        if (clazz != null) {
            // The expected retcode is 0 and checks are on, so any non-zero retcode throws. Without
            // a clazz the request is still sent and null is returned.
            resp = parseMemMoveResponse(clazz, serializer, context, 0, is, true);
        }
        closeQuietly(is);

        logResponse(serializer, resp);

        return resp;
    }

    /**
     * invoke OTT's MEM&MOVE API
     *
     * @param clazz
     *            - type of the answered object from OTT
     * @param context
     * @param req
     * @return
     */
    public static <T> T executeMemMoveReq(Class<T> clazz, Serializer serializer, Context context, Object req, String url,
            int retcodeExpected, boolean logResponse) {
        // Defaults to builderId 0 with response checks on.
        return executeMemMoveReq(clazz, serializer, context, req, url, retcodeExpected, 0, true, logResponse);
    }

    /**
     * invoke OTT's MEM&MOVE API
     *
     * @param clazz
     *            - type of the answered object from OTT
     * @param context
     * @param req
     * @return
     */
    public static <T> T executeMemMoveReq(Class<T> clazz, Serializer serializer, Context context, Object req, String url,
            int retcodeExpected, int builderId, boolean logResponse) {
        return executeMemMoveReq(clazz, serializer, context, req, url, retcodeExpected, builderId, true, logResponse);
    }

    /**
     * invoke OTT's MEM&MOVE API
     *
     * @param clazz
     *            - type of the answered object from OTT
     * @param context
     * @param req
     * @return
     */
    public static <T> T executeMemMoveReq(Class<T> clazz, Serializer serializer, Context context, Object req, String url,
            int retcodeExpected, int builderId, boolean checkResponse, boolean logResponse) {
        if (serializer == null) {
            serializer = mPersister;
        }

        // Request serialization and the HTTP call both happen here. A failure in either throws
        // before any parsing starts.
        BufferedInputStream is = executePost(serializer, context, req, url, builderId, logResponse);

        T resp = null;

        if (clazz != null) {
            // checkResponse is passed as the parser's last parameter, which decides whether
            // retcode checks run.
            resp = parseMemMoveResponse(clazz, serializer, context, retcodeExpected, is, checkResponse);
        }
        closeQuietly(is);

        logResponse(serializer, resp);

        return resp;
    }

    /**
     * invoke OTT's MEM&MOVE API
     *
     * @param clazz
     *            - type of the answered object from OTT
     * @param context
     * @param req
     * @return
     */
    public static <T> T executeMemMoveReq(Class<T> clazz, Serializer serializer, Context context, Object req, String url,
            boolean logResponse) {
        // Defaults to retcodeExpected 0 and builderId 0, with response checks on.
        return executeMemMoveReq(clazz, serializer, context, req, url, 0, 0, true, logResponse);
    }

    /**
     * invoke OTT's MOVE API for OMW API
     *
     * @param clazz
     *            - type of the answered object from OTT
     * @param context
     * @param req
     * @return
     */
    public static <T extends Object> T executeOMWReq(Class<T> clazz, Serializer serializer, Context context,
            MoveRequest req, String url) {
        // Defaults to retcodeExpected 0 and builderId 0.
        return executeOMWReq(clazz, serializer, context, req, url, 0, 0);
    }

    /**
     * invoke OTT's MOVE API for OMW API
     *
     * @param clazz
     *            - type of the answered object from OTT
     * @param context
     * @param req
     * @return
     */
    public static <T extends Object> T executeOMWReq(Class<T> clazz, Serializer serializer, Context context,
            MoveRequest req, String url, int retcodeExpected, int builderId) {
        if (serializer == null) {
            serializer = mPersister;
        }

        BufferedInputStream is = executePost(serializer, context, req, url, builderId, true);
        T resp = null;

        try {
            long startTime = logParseStart();

            // The typed object is read straight from the stream, and no retcode check runs on this
            // path. The stream is closed in finally whether or not parsing succeeds.
            resp = serializer.read(clazz, is, false);

            logParseFinish(startTime);

        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_2, context), "xml parse error: ", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        logResponse(serializer, resp);

        return resp;
    }

    /**
     * Send is based on client parameters only
     * Result is a buffered stream
     *
     * @param context
     * @param clientParams
     * @param urlString
     * @return
     */
    private static BufferedInputStream executePost(Context context, List<Pair<String, String>> clientParams,
            String urlString, int builderId, boolean gzip) {
        // Network failures become err_ott_1. The caller must close the returned stream.
        InputStream is = null;
        try {
            is = HttpConnector.execute(context, clientParams, HttpUrl.parse(urlString), builderId, gzip);
        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_1, context), "exception during http call: ", e);
        }

        return new BufferedInputStream(is, PREVIEW_BUFFER_SIZE);
    }

    /**
     * Send is Serializer based
     * Result is a buffered stream
     *
     * @param serializer
     * @param context
     * @param object
     * @param urlString
     * @return
     */
    private static BufferedInputStream executePost(Serializer serializer, Context context, Object object,
            String urlString, int builderId, boolean gzip) {

        InputStream is = null;

        // The request is serialized before any network call, so an err_ott_3 failure means nothing
        // was sent.
        StringWriter postData = new StringWriter();

        try {
            serializer.write(object, postData);
        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_3, context), "xml serialization error: ", e);
        }

        try {
            // Logging happens before sending, so a logged request can still fail with err_ott_1.
            logRequest(postData);

            is = HttpConnector.execute(context, postData, HttpUrl.parse(urlString), builderId, gzip);

        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_1, context), "exception during http call: ", e);
        }

        return new BufferedInputStream(is, PREVIEW_BUFFER_SIZE);
    }

    /**
     * invoke OTT's SSO api
     *
     * @param context
     * @param timeout
     * @param path
     *            - SSO api url path params
     * @param param
     * @param method
     * @return
     */
    public static String executeSsoRequest(Context context, String timeout, String[] path, String param, String method) {
        String result = null;
        // A null or empty path sends nothing and returns null.
        if (path != null && path.length > 0) {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme(timeout).host(path[0]);
            for (int i = 1; i < path.length; i++) {
                builder.addPathSegment(path[i]);
            }
            builder.addPathSegment(param).encodedQuery(method);
            try {
                // Only IOException is mapped to err_ott_1. Runtime exceptions from the call
                // propagate unchanged.
                result = HttpConnector.executeGetAsString(context, builder.build());
            } catch (IOException e) {

                throw new CommandException(getResourceName(R.string.err_ott_1, context),
                        "exception during SSO http call: ", e);
            }
        }
        return result;
    }

    /**
     * invoke OTT's SSO api
     *
     * @param context
     * @param params
     *            - list of parameters in key-value pairs
     * @param timeoutUrlPart
     * @param path
     *            - SSO api url path params
     * @param pageType
     * @return
     */
    public static String executeSsoRequest(Context context, List<Pair<String, String>> params,
            String timeoutUrlPart, String[] path, String pageType) {
        String result = null;
        String url = null;
        HttpUrl.Builder builder = new HttpUrl.Builder();

        // A null or empty path sends nothing and returns null.
        if (path != null && path.length > 0) {
            builder.scheme(timeoutUrlPart).host(path[0]);
            for (int i = 1; i < path.length; i++) {
                builder.addPathSegment(path[i]);
            }
            builder.addPathSegment(pageType);

            url = builder.build().toString();
            // Posts the key-value params without gzip. readStreamToString reads the whole body and
            // closes the stream.
            InputStream is = executePost(context, params, url, 0, false);
            result = readStreamToString(is);
            logResponse(result);
        }

        return result;
    }

    /**
     * Video
     *
     * invoke OTT's API
     * JSON based
     *
     * @param clazz
     *            - type of the answered object from OTT
     * @param context
     * @param req
     * @return
     */
    public static <T extends Object> T executeVideaReq(Class<T> clazz, Gson gson, Context context, Object req,
            String urlString) {

        // A fresh default instance is created when none is given.
        if (gson == null) {
            gson = new Gson();
        }

        T resp = null;

        StringWriter writer = new StringWriter();

        try {
            writer.append(gson.toJson(req));
        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_3, context), "serialization error: ", e);
        }

        HttpUrl httpReq;
        InputStream is = null;
        try {
            logRequest(writer);
            // The JSON request travels in the URL: it is UTF-8 URL-encoded and appended to
            // urlString, so {"a":1} becomes %7B%22a%22%3A1%7D. urlString must therefore end
            // exactly where that value begins.
            httpReq = HttpUrl.parse(urlString + URLEncoder.encode(writer.toString(), "utf-8"));

            is = HttpConnector.executeJson(context, httpReq);

        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_1, context),
                    "exception during Videa api http call: ", e);
        }

        try {
            // The body is decoded as UTF-8 JSON, and the stream is closed in finally.
            resp = gson.fromJson(new JsonReader(new InputStreamReader(is, Charset.forName("UTF-8"))), clazz);
            logResponse(gson.toJson(resp));

        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_2, context), "json parse error: ", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }

        return (T) resp;
    }

    // falls back to the deprecated getter where Display.getSize is missing
    @SuppressLint("NewApi")
    public static int getCompatibilityHeight(Display display) {
        int displayHeight = 0;
        try {
            Point size = new Point();
            display.getSize(size);
            displayHeight = size.y;
        } catch (java.lang.NoSuchMethodError ee) {
            displayHeight = display.getHeight();
        }
        return displayHeight;
    }

    // falls back to the deprecated getter where Display.getSize is missing
    @SuppressLint("NewApi")
    public static int getCompatibilityWidth(Display display) {
        int displayWidth = 0;
        try {
            Point size = new Point();
            display.getSize(size);
            displayWidth = size.x;
        } catch (java.lang.NoSuchMethodError ee) {
            displayWidth = display.getWidth();
        }
        return displayWidth;
    }

    /**
     * Returns the entry name of the given resource id.
     *
     * @param ctx
     * @param resourceId
     * @return
     */
    public static String getResourceName(int resourceId, Context ctx) {
        // Returns the entry name, not the text, so R.string.err_ott_1 yields "err_ott_1". This
        // name serves as the CommandException code.
        return ctx.getResources().getResourceEntryName(resourceId);
    }

    /**
     * @param name
     * @param ctx
     * @return string of the named resource, or the default error string
     */
    public static String getResourceString(String name, Context ctx) {
        // getIdentifier returns 0 when no string resource has that name, which triggers the
        // fallback.
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getApplicationInfo().packageName);
        if (id == 0) {
            return ctx.getString(R.string.error_default);
        }
        return ctx.getString(id);
    }

    /**
     * @param name
     * @param ctx
     * @return string of the named resource, or the string of defaultId
     */
    public static String getResourceString(String name, Context ctx, int defaultId) {
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getApplicationInfo().packageName);
        if (id == 0) {
            return ctx.getString(defaultId);
        }
        return ctx.getString(id);
    }

    private static void logParseFinish(long startTime) {
        // parse time is not measured
    }

    private static long logParseStart() {
        return 0L;
    }

    private static void closeQuietly(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void logRequest(StringWriter writer) {
        if (reqRespLogEnabled && writer != null) {
            Log.d(TAG, writer.toString());
        }
    }

    public static void logResponse(String resp) {
        if (reqRespLogEnabled) {
            Log.d(TAG, resp);
        }
    }

    public static void logResponse(Serializer serializer, Object resp) {
        if (reqRespLogEnabled && resp != null) {
            StringWriter writer = new StringWriter();
            // Serialization errors here are only printed, so response logging does not fail a
            // request.
            try {
                serializer.write(resp, writer);
                Log.d(TAG, writer.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static <T extends Object> T parseMemMoveResponse(Class<T> clazz, Serializer serializer, Context context,
            int retcodeExpected, InputStream is, boolean logResponse) {
        T resp = null;

        // the package of the response type selects mem or move parsing
        if (clazz.getPackage().getName().contains("moziarena.entity")) {
            resp = parseMemResponse(clazz, serializer, context, retcodeExpected, is, logResponse);
        } else if (clazz.getPackage().getName().contains("moziarena.regportal.entity")) {
            resp = parseMoveResponse(clazz, serializer, context, retcodeExpected, is, logResponse);
        }

        return resp;
    }

    private static <T extends Object> T parseMemResponse(Class<T> clazz, Serializer serializer, Context context,
            int retCode, InputStream is, boolean logResponse) {
        T resp = null;

        // The body is read into a string because it is parsed twice: first by checkMEMResponse as
        // Result or Response, then as clazz. The check runs first, so a bad retcode is reported
        // ahead of a parse error.
        String respString = readStreamToString(is);

        if (logResponse) {
            checkMEMResponse(context, respString, serializer, retCode, clazz);
        }

        try {
            long startTime = logParseStart();

            resp = serializer.read(clazz, respString, false);

            logParseFinish(startTime);

        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_2, context), "xml parse error: ", e);
        }
        return resp;
    }

    private static <T extends Object> T parseMoveResponse(Class<T> clazz, Serializer serializer, Context context,
            int retCode, InputStream is, boolean logResponse) {

        T resp = null;

        try {

            long startTime = logParseStart();

            // Parsed once, straight from the stream. The retcode check needs the parsed
            // ResponseType, so it runs after parsing.
            resp = serializer.read(clazz, is, false);

            logParseFinish(startTime);

        } catch (Exception e) {
            throw new CommandException(getResourceName(R.string.err_ott_2, context), "xml parse error: ", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (logResponse) {
            checkMOVEResponse(context, resp, serializer, retCode, clazz);
        }

        return resp;
    }

    /**
     * Converts inputstream to string.
     */
    public static String readStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            // Every line ends with '\n', including the last one, so "a\r\nb" becomes "a\nb\n". A
            // read error is printed and the text read so far is returned. The stream is closed
            // either way.
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (r != null) {
                    r.close();
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return sb.toString();
    }

    public static String readStreamToString(InputStream is, int maxSize) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        byte[] buffer = new byte[32];

        try {
            int read;
            // Reading stops before a 32-byte chunk could reach maxSize, so the result stays below
            // it. With maxSize 128 and a long ASCII body, reading stops at 96 characters. The
            // stream is left open.
            while (bytes.size() + buffer.length < maxSize && (read = is.read(buffer, 0, buffer.length)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String(bytes.toByteArray(), Charset.forName("UTF-8"));
    }

}
