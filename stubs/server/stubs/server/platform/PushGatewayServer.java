/*
 * Stand-in: replacement of the push gateway the push client talks to (under /push/). Keeps the
 * devices that logged in, their channels, the messages a sender posted and the events the client
 * reported, in memory. Every call needs the client's Basic authorization.
 */
package stubs.server.platform;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes every request under /push/ through one handler. Without a Basic Authorization header it
 * answers 401, and a malformed POST body gets 400; otherwise the path picks the branch. Login
 * stores the device's channels, fields and push identifier; device calls replace its channels,
 * check a confirmation for hashedToken, or forget the device; a message path stores a posted body
 * or returns the stored one; events are appended under a lock. All state is static, so
 * pushIdentifier and deviceProperty read what logins left, and reply sends no body when given
 * null.
 */
public class PushGatewayServer {

    private static final Pattern DEVICE_CALL = Pattern.compile("/push/devices/([^/]+)/(channels|confirmation|delete)");
    private static final Pattern MESSAGE = Pattern.compile("/push/messages/([^/]+)");

    /** deviceId to the channels it holds */
    static final Map<String, JsonElement> DEVICES = new ConcurrentHashMap<>();
    /** deviceId to the push identifier (the FCM token) it last logged in with */
    static final Map<String, String> PUSH_IDENTIFIERS = new ConcurrentHashMap<>();
    /** deviceId to the device fields (its properties: app version, OS version, model...) it last logged in with */
    static final Map<String, JsonObject> DEVICE_FIELDS = new ConcurrentHashMap<>();
    /** messageId to its body */
    static final Map<String, String> MESSAGES = new ConcurrentHashMap<>();
    static final List<JsonElement> EVENTS = new ArrayList<>();

    public static void register(HttpServer server, String baseUrl) {
        server.createContext("/push/", PushGatewayServer::handle);
    }

    /** The push identifier the device last logged in with, or null if it never logged in with one. */
    public static String pushIdentifier(String deviceId) {
        return PUSH_IDENTIFIERS.get(deviceId);
    }

    /** The first value of the device's property of that name at its last login, or null. */
    public static String deviceProperty(String deviceId, String name) {
        JsonObject fields = DEVICE_FIELDS.get(deviceId);
        JsonElement properties = fields == null ? null : fields.get("properties");
        if (properties != null && properties.isJsonArray()) {
            for (JsonElement property : properties.getAsJsonArray()) {
                JsonObject named = property.getAsJsonObject();
                if (name.equals(named.get("name").getAsString())) {
                    JsonElement value = named.getAsJsonArray("values").get(0);
                    return value.isJsonNull() ? null : value.getAsString();
                }
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            reply(exchange, 401, null);
            return;
        }
        JsonElement body;
        try {
            body = "POST".equals(exchange.getRequestMethod())
                    ? new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) : null;
        } catch (JsonParseException e) {
            reply(exchange, 400, new JsonObject());
            return;
        }
        Matcher device = DEVICE_CALL.matcher(path);
        Matcher message = MESSAGE.matcher(path);
        if (path.equals("/push/login") && body != null && body.isJsonObject()) {
            JsonObject setup = body.getAsJsonObject();
            JsonElement deviceFields = setup.get("device");
            if (deviceFields == null || !deviceFields.isJsonObject() || !deviceFields.getAsJsonObject().has("deviceId")) {
                reply(exchange, 400, new JsonObject());
                return;
            }
            JsonElement channels = setup.has("channels") ? setup.get("channels") : new JsonObject();
            String deviceId = deviceFields.getAsJsonObject().get("deviceId").getAsString();
            DEVICES.put(deviceId, channels);
            DEVICE_FIELDS.put(deviceId, deviceFields.getAsJsonObject());
            JsonElement pushIdentifier = setup.get("pushIdentifier");
            if (pushIdentifier != null && pushIdentifier.isJsonPrimitive()) {
                PUSH_IDENTIFIERS.put(deviceId, pushIdentifier.getAsString());
            }
            JsonObject answer = new JsonObject();
            answer.add("channels", channels);
            reply(exchange, 201, answer);
        } else if (device.matches()) {
            String deviceId = device.group(1);
            if (!DEVICES.containsKey(deviceId)) {
                reply(exchange, 404, new JsonObject());
            } else if (device.group(2).equals("channels") && body != null && body.isJsonObject()) {
                JsonElement channels = body.getAsJsonObject().get("channels");
                DEVICES.put(deviceId, channels != null ? channels : new JsonObject());
                JsonObject answer = new JsonObject();
                answer.add("channels", DEVICES.get(deviceId));
                reply(exchange, 200, answer);
            } else if (device.group(2).equals("confirmation")) {
                boolean hashed = body != null && body.isJsonObject() && body.getAsJsonObject().has("hashedToken");
                reply(exchange, hashed ? 200 : 400, new JsonObject());
            } else {
                DEVICES.remove(deviceId);
                reply(exchange, 200, new JsonObject());
            }
        } else if (message.matches()) {
            String messageId = message.group(1);
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has("body")) {
                MESSAGES.put(messageId, body.getAsJsonObject().get("body").getAsString());
                reply(exchange, 201, new JsonObject());
            } else if (MESSAGES.containsKey(messageId)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("body", MESSAGES.get(messageId));
                reply(exchange, 200, answer);
            } else {
                reply(exchange, 404, new JsonObject());
            }
        } else if (path.equals("/push/events") && body != null && body.isJsonArray()) {
            synchronized (EVENTS) {
                body.getAsJsonArray().forEach(EVENTS::add);
            }
            reply(exchange, 200, new JsonObject());
        } else {
            reply(exchange, 400, new JsonObject());
        }
    }

    private static void reply(HttpExchange exchange, int code, JsonElement answer) throws IOException {
        byte[] bytes = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
