/*
 * Stand-in: replacement of the MEM API (EPG server) under /EPG/, in both of its forms: /EPG/JSON/<Op>
 * (the Retrofit TvgoOperations) and /EPG/XML/<Op> (the classic MEMService commands). Channels,
 * programmes, VODs and devices come from stubs/server/data/mem/mem.json; favourites, bookmarks,
 * devices and sessions are kept in memory. A favourite is kept under its content's own type
 * (VIDEO_VOD, VIDEO_CHANNEL...); listing or clearing "VOD" or "CHANNEL" takes every type of that
 * kind. A client without a JSESSIONID cookie gets a new session (Set-Cookie); a session id it has
 * not seen yet (handed out by the sign-in) is taken on. A session left idle longer than the timeout
 * (system property stubs.mem.sessionTimeoutMillis, default 30 minutes) has expired: it answers
 * retcode -2 from then on. Play answers a stream address on this server (for a channel
 * "live|time-shift"); QueryBill lists the data's rentals as bills; QueryMyContent lists the VODs and
 * channels the user may play, of the kinds asked, each under its own type. Prices and orders answer unpaid:
 * nothing is ever bought, so only content that is part of the subscription, or rented in the data's
 * "rentals" (started that many minutes before this server started), plays; a rental ends its VOD's
 * rentperiod (seconds) after it started, and a rented VOD's details give the seconds left of it as
 * its rentperiod.
 */
package stubs.server.mem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

public class MemServer {

    /** Result codes of this replacement; -2 is the one the app treats as an expired session. */
    static final int OK = 0, SESSION_EXPIRED = -2, UNKNOWN_CONTENT = 85983514, NOT_SUBSCRIBED = 85983527,
            NO_DEVICE = 85983300, BAD_REQUEST = 85983001;

    /** Root element of each XML answer, by operation. */
    private static final Map<String, String> XML_ROOTS = new LinkedHashMap<>();

    static {
        for (String[] op : new String[][]{{"AllChannel", "AllChannelResp"}, {"ContentDetail", "ContentDetailResp"},
                {"FavoriteManagement", "FavoMgmtResp"}, {"GetFavorite", "GetFavoResp"}, {"QueryBookmark", "QueryBookmarkResp"},
                {"GetDeviceList", "GetDeviceResp"}, {"ModifyDeviceName", "ModifyDeviceNameResp"},
                {"ReplaceDevice", "ReplaceDeviceResp"}, {"GetMinimumPrice", "GetMinimumPriceResp"},
                {"QueryPrices", "QueryPricesResp"}, {"QueryMyContent", "QueryMyContentResp"}, {"Play", "PlayResp"},
                {"Authorization", "AuthorizationResp"}, {"HeartBit", "HeartBitResp"}, {"QueryBill", "QueryBillResp"},
                {"Authenticate", "AuthenticateResp"}}) {
            XML_ROOTS.put(op[0], op[1]);
        }
    }

    /** Request elements that hold a list (the others are lists when they end in "list"). */
    private static final Set<String> LIST_FIELDS = new java.util.HashSet<>(Arrays.asList("bookmarkList", "productIds"));

    private final String baseUrl;
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> playbills = new LinkedHashMap<>();
    private final Map<String, JsonObject> vods = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> favourites = new LinkedHashMap<>();
    private final Map<String, JsonObject> bookmarks = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** Start of each rental (ms), by content id. */
    private final Map<String, Long> rentals = new LinkedHashMap<>();
    private final Set<String> expired = ConcurrentHashMap.newKeySet();
    private final AtomicInteger favoVersion = new AtomicInteger(1), bookmarkVersion = new AtomicInteger(1);
    private final Gson gson = new Gson();

    private MemServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data/mem/mem.json")), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        index(data.getAsJsonArray("channels"), channels, "id");
        index(data.getAsJsonArray("playbills"), playbills, "id");
        index(data.getAsJsonArray("vods"), vods, "id");
        index(data.getAsJsonArray("devices"), devices, "deviceId");
        for (JsonElement rental : data.getAsJsonArray("rentals")) {
            JsonObject r = rental.getAsJsonObject();
            rentals.put(r.get("id").getAsString(), System.currentTimeMillis() - r.get("startedMinutesAgo").getAsLong() * 60000L);
        }
    }

    /** When the rental of this content ends (ms), or 0 if it was never rented. */
    private long rentalEnd(String id) {
        Long start = rentals.get(id);
        return start == null || !vods.containsKey(id) ? 0 : start + vods.get(id).get("rentperiod").getAsLong() * 1000L;
    }

    /** Part of the subscription, or rented and not yet ended. */
    private boolean entitled(JsonObject content) {
        return content.get("issubscribed").getAsInt() == 1 || rentalEnd(content.get("id").getAsString()) > System.currentTimeMillis();
    }

    private static void index(JsonArray items, Map<String, JsonObject> into, String key) {
        for (JsonElement item : items) {
            into.put(item.getAsJsonObject().get(key).getAsString(), item.getAsJsonObject());
        }
    }

    public static void register(HttpServer server, String baseUrl) {
        try {
            server.createContext("/EPG/", new MemServer(baseUrl)::handle);
        } catch (IOException e) {
            throw new IllegalStateException("MEM data not readable", e);
        }
    }

    private String newSession() {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, System.currentTimeMillis());
        return id;
    }

    /** False once the session has been idle too long; a session not seen before is taken on. */
    private boolean touch(String session) {
        long now = System.currentTimeMillis();
        Long last = sessions.put(session, now);
        if (expired.contains(session) || last != null
                && now - last > Long.getLong("stubs.mem.sessionTimeoutMillis", 30 * 60 * 1000L)) {
            sessions.remove(session);
            expired.add(session);
            return false;
        }
        return true;
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        boolean xml = parts.length > 2 && "XML".equals(parts[2]);
        try {
            // "", "EPG", format, operation (or "stream", file)
            if (parts.length == 4 && "stream".equals(parts[2])) {
                send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-ENDLIST\n");
                return;
            }
            if (parts.length != 4 || !("JSON".equals(parts[2]) || "XML".equals(parts[2]))) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            String op = parts[3];
            byte[] body = readAll(ex.getRequestBody());
            JsonObject req = body.length == 0 ? new JsonObject() : xml ? fromXml(body) : new JsonParser().parse(
                    new String(body, StandardCharsets.UTF_8)).getAsJsonObject();

            JsonObject resp;
            String session = cookie(ex, "JSESSIONID");
            if ("Authenticate".equals(op) || session == null) {
                String id = newSession();
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
                ex.getResponseHeaders().add("Set-Cookie", "CSESSIONID=C" + id + "; Path=/");
            }
            if (session != null && !"Authenticate".equals(op) && !touch(session)) {
                resp = result(SESSION_EXPIRED, "session timeout");
            } else {
                resp = answer(op, req);
            }
            if (resp == null) {
                send(ex, 404, "text/plain", "unknown operation " + op);
            } else {
                reply(ex, xml, op, resp);
            }
        } catch (RuntimeException e) {
            reply(ex, xml, null, result(BAD_REQUEST, String.valueOf(e)));
        }
    }

    private void reply(HttpExchange ex, boolean xml, String op, JsonObject resp) throws IOException {
        if (xml) {
            String root = XML_ROOTS.containsKey(op) ? XML_ROOTS.get(op) : "Result";
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            toXml(sb, root, resp);
            send(ex, 200, "text/xml; charset=utf-8", sb.toString());
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(resp));
        }
    }

    private JsonObject answer(String op, JsonObject req) {
        switch (op) {
            case "Authenticate": {
                JsonObject resp = result(OK, null);
                resp.addProperty("userid", str(req, "userid"));
                return resp;
            }
            case "HeartBit": {
                JsonObject resp = result(OK, null);
                resp.addProperty("uservalid", "true");
                resp.addProperty("nextcallinterval", 900);
                resp.addProperty("channelversion", "1|1"); // two channel list versions: the heartbeat splits them at "|"
                resp.addProperty("favoversion", String.valueOf(favoVersion.get()));
                resp.addProperty("bookmarkversion", String.valueOf(bookmarkVersion.get()));
                return resp;
            }
            case "AllChannel": {
                JsonObject resp = result(OK, null);
                JsonArray list = new JsonArray();
                for (JsonObject channel : channels.values()) {
                    list.add(withFavourite(channel));
                }
                resp.addProperty("counttotal", list.size());
                resp.add("channellist", list);
                return resp;
            }
            case "ContentDetail": {
                JsonObject resp = result(OK, null);
                resp.add("vodlist", lookup(vods, str(req, "vod")));
                resp.add("channellist", lookup(channels, str(req, "channel")));
                JsonArray playbillList = lookup(playbills, str(req, "playbill"));
                // a live item's details ask by its externalId among the vods: the playbill of that id answers too
                playbillList.addAll(lookup(playbills, str(req, "vod")));
                resp.add("playbilllist", playbillList);
                return resp;
            }
            case "FavoriteManagement":
                return manageFavourites(req);
            case "GetFavorite": {
                JsonObject resp = result(OK, null);
                String type = str(req, "contenttype");
                JsonArray list = new JsonArray();
                synchronized (favourites) {
                    for (JsonObject favourite : favourites.values()) {
                        if (ofType(favourite.get("type").getAsString(), type)) {
                            list.add(favourite);
                        }
                    }
                }
                resp.add("favoritelist", list);
                return resp;
            }
            case "AddBookmark": {
                JsonArray list = req.has("bookmarkList") ? req.getAsJsonArray("bookmarkList") : new JsonArray();
                for (JsonElement item : list) {
                    JsonObject bookmark = item.getAsJsonObject();
                    if (find(str(bookmark, "contentId")) == null) {
                        return result(UNKNOWN_CONTENT, "no such content");
                    }
                    JsonObject stored = new JsonObject();
                    stored.addProperty("bookmarkType", bookmark.has("bookmarkType") ? bookmark.get("bookmarkType").getAsInt() : 0);
                    stored.addProperty("contentId", str(bookmark, "contentId"));
                    stored.addProperty("rangeTime", str(bookmark, "rangeTime"));
                    stored.addProperty("updateTime", now());
                    synchronized (bookmarks) {
                        bookmarks.put(stored.get("bookmarkType").getAsString() + ":" + str(bookmark, "contentId"), stored);
                    }
                }
                bookmarkVersion.incrementAndGet();
                return result(OK, null);
            }
            case "DeleteBookmark": {
                String key = (req.has("bookmarkType") ? req.get("bookmarkType").getAsInt() : 0) + ":" + str(req, "contentId");
                synchronized (bookmarks) {
                    if (bookmarks.remove(key) == null) {
                        return result(UNKNOWN_CONTENT, "no such bookmark");
                    }
                }
                bookmarkVersion.incrementAndGet();
                return result(OK, null);
            }
            case "QueryBookmark": {
                JsonObject resp = result(OK, null);
                JsonArray list = new JsonArray();
                synchronized (bookmarks) {
                    for (JsonObject bookmark : bookmarks.values()) {
                        list.add(bookmark);
                    }
                }
                resp.addProperty("countTotal", list.size());
                resp.add("bookmarkList", list);
                return resp;
            }
            case "GetDeviceList": {
                JsonObject resp = result(OK, null);
                JsonArray list = new JsonArray();
                synchronized (devices) {
                    for (JsonObject device : devices.values()) {
                        list.add(device);
                    }
                }
                resp.add("deviceList", list);
                return resp;
            }
            case "ModifyDeviceName": {
                synchronized (devices) {
                    JsonObject device = devices.get(str(req, "deviceid"));
                    if (device == null) {
                        return result(NO_DEVICE, "no such device");
                    }
                    device.addProperty("deviceName", str(req, "deviceName"));
                }
                return result(OK, null);
            }
            case "ReplaceDevice": {
                // the device given takes the place of orgDeviceId; without one, the calling device
                String id = str(req, "destDeviceId") != null ? str(req, "destDeviceId") : "dev-" + UUID.randomUUID();
                synchronized (devices) {
                    if (devices.remove(str(req, "orgDeviceId")) == null) {
                        return result(NO_DEVICE, "no such device");
                    }
                    JsonObject device = new JsonObject();
                    device.addProperty("deviceId", id);
                    device.addProperty("physicalDeviceId", id);
                    device.addProperty("deviceType", "2");
                    device.addProperty("isonline", 1);
                    device.addProperty("isSupportPVR", 0);
                    device.addProperty("terminalType", str(req, "terminalType") != null ? str(req, "terminalType") : "AndroidPhone");
                    devices.put(id, device);
                }
                return result(OK, null);
            }
            case "GetMinimumPrice": {
                JsonObject vod = vods.get(str(req, "contentId"));
                if (vod == null) {
                    return result(UNKNOWN_CONTENT, "no such content");
                }
                JsonObject resp = result(OK, null);
                Integer lowest = null;
                for (JsonElement product : vod.getAsJsonArray("products")) {
                    int price = product.getAsJsonObject().get("offerPrice").getAsInt();
                    lowest = lowest == null ? price : Math.min(lowest, price);
                }
                if (lowest != null) {
                    resp.addProperty("offerPrice", String.valueOf(lowest));
                }
                resp.addProperty("status", 0);
                return resp;
            }
            case "QueryPrices": {
                JsonObject vod = vods.get(str(req, "contentId"));
                if (vod == null) {
                    return result(UNKNOWN_CONTENT, "no such content");
                }
                List<String> wanted = new ArrayList<>();
                if (req.has("productIds")) {
                    for (JsonElement id : req.getAsJsonArray("productIds")) {
                        wanted.add(id.getAsString());
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonElement item : vod.getAsJsonArray("products")) {
                    JsonObject price = item.getAsJsonObject().deepCopy();
                    if (wanted.isEmpty() || wanted.contains(price.get("productId").getAsString())) {
                        price.addProperty("status", 0);
                        list.add(price);
                    }
                }
                JsonObject resp = result(OK, null);
                resp.addProperty("status", 0);
                resp.add("priceList", list);
                return resp;
            }
            case "QueryMyContent": {
                String types = str(req, "contenttype");
                JsonArray list = new JsonArray();
                // the subscription runs to the end of the month; -1 marks it, 1 a rental
                java.util.Calendar month = java.util.Calendar.getInstance();
                month.set(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1, 1, 0, 0, 0);
                // the VODs, then the channels, each under its own type for the kind asked ("VOD": VIDEO_VOD...; "CHANNEL": VIDEO_CHANNEL...)
                List<JsonObject> contents = new ArrayList<>(vods.values());
                contents.addAll(channels.values());
                for (JsonObject vod : contents) {
                    boolean rented = vod.get("issubscribed").getAsInt() != 1;
                    if (entitled(vod) && (types == null || Arrays.stream(types.split(",")).anyMatch(t -> ofType(vod.get("type").getAsString(), t)))) {
                        JsonObject content = new JsonObject();
                        content.addProperty("id", vod.get("id").getAsString());
                        content.addProperty("name", vod.get("name").getAsString());
                        content.addProperty("type", vod.get("type").getAsString());
                        content.addProperty("businesstype", rented ? 1 : -1);
                        content.addProperty("serendtime", time(rented ? rentalEnd(vod.get("id").getAsString()) : month.getTimeInMillis()));
                        list.add(content);
                    }
                }
                JsonObject resp = result(OK, null);
                resp.addProperty("counttotal", list.size());
                resp.add("contentlist", list);
                return resp;
            }
            case "Play":
                return play(req);
            case "AuthorizeAndPlay":
            case "Authorization": {
                String id = "AuthorizeAndPlay".equals(op) ? str(req, "contentId") : str(req, "contentid");
                JsonObject content = find(id);
                if (content == null) {
                    return result(UNKNOWN_CONTENT, "no such content");
                }
                if (!entitled(content)) {
                    JsonObject resp = result(NOT_SUBSCRIBED, "not subscribed");
                    // the rental offers, which the rent page lists
                    JsonArray offers = new JsonArray();
                    for (JsonElement product : content.has("products") ? content.getAsJsonArray("products") : new JsonArray()) {
                        JsonObject offer = new JsonObject();
                        offer.addProperty("id", product.getAsJsonObject().get("productId").getAsString());
                        offer.addProperty("price", product.getAsJsonObject().get("offerPrice").getAsString());
                        offer.addProperty("name", product.getAsJsonObject().get("name").getAsString());
                        offer.addProperty("contentid", id);
                        offers.add(offer);
                    }
                    resp.add("timelist", offers);
                    return resp;
                }
                JsonObject resp = result(OK, null);
                if ("AuthorizeAndPlay".equals(op)) {
                    resp.addProperty("playUrl", streamUrl(id));
                }
                return resp;
            }
            case "PlayRecord":
                return result(OK, null);
            case "QueryBill":
                return bills(req);
            default:
                return null;
        }
    }

    private JsonObject manageFavourites(JsonObject req) {
        String action = str(req, "action");
        String type = str(req, "contenttype");
        String ids = str(req, "contentid");
        JsonObject resp;
        synchronized (favourites) {
            if ("CLEAR".equals(action)) {
                favourites.values().removeIf(f -> ofType(f.get("type").getAsString(), type));
                resp = result(OK, null);
            } else if (ids == null || type == null) {
                resp = result(BAD_REQUEST, "contentid and contenttype are required");
            } else if ("ADD".equals(action)) {
                JsonObject content = find(ids);
                if (content == null) {
                    resp = result(UNKNOWN_CONTENT, "no such content");
                } else {
                    // kept under the content's own type (VIDEO_VOD, VIDEO_CHANNEL...), whichever form was sent
                    JsonObject favourite = new JsonObject();
                    favourite.addProperty("id", ids);
                    favourite.addProperty("type", content.get("type").getAsString());
                    favourite.addProperty("favoId", "f" + ids);
                    favourite.addProperty("collectTime", now());
                    favourites.put(ids, favourite);
                    resp = result(OK, null);
                }
            } else if ("DELETE".equals(action)) {
                for (String id : ids.split(",")) {
                    favourites.remove(id);
                }
                resp = result(OK, null);
            } else {
                resp = result(BAD_REQUEST, "unknown action");
            }
        }
        if (resp.get("retcode").getAsInt() == OK) {
            favoVersion.incrementAndGet();
        }
        resp.add("errorCode", resp.get("retcode"));
        return resp;
    }

    /** Whether a content type is the one asked or of its kind ("VOD": VIDEO_VOD, AUDIO_VOD...; "CHANNEL": VIDEO_CHANNEL...); null asks for all. */
    private static boolean ofType(String type, String asked) {
        return asked == null || type.equals(asked) || type.endsWith("_" + asked);
    }

    /**
     * The rentals (product type 1, by the piece) that started in the month ("yyyyMM") or between
     * the days ("yyyyMMdd") asked, each at its film's lowest price; nothing else is ever bought.
     */
    private JsonObject bills(JsonObject req) {
        String month = str(req, "month"), from = str(req, "fromDate"), to = str(req, "toDate"), type = str(req, "productType");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> rental : rentals.entrySet()) {
            String day = time(rental.getValue()).substring(0, 8);
            JsonObject vod = vods.get(rental.getKey());
            if (vod == null || (type != null && !type.equals("1")) || (month != null && !day.startsWith(month))
                    || (from != null && day.compareTo(from) < 0) || (to != null && day.compareTo(to) > 0)) {
                continue;
            }
            int fee = Integer.MAX_VALUE;
            for (JsonElement product : vod.getAsJsonArray("products")) {
                fee = Math.min(fee, product.getAsJsonObject().get("offerPrice").getAsInt());
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("name", vod.get("name").getAsString());
            bill.addProperty("fee", String.valueOf(fee));
            bill.addProperty("time", time(rental.getValue()));
            bill.addProperty("contenttype", vod.get("type").getAsString());
            bill.addProperty("producttype", "1");
            bill.addProperty("feetype", "0");
            list.add(bill);
        }
        JsonObject resp = result(OK, null);
        resp.add("billlist", list);
        return resp;
    }

    /** playtype 1: a VOD by id, 2: a live channel, 4: a past programme (catch-up) of a channel. */
    private JsonObject play(JsonObject req) {
        int playtype = req.has("playtype") ? req.get("playtype").getAsInt() : 0;
        String id = playtype == 4 ? str(req, "playbillid") : str(req, "contentid");
        JsonObject content = playtype == 1 ? vods.get(id) : playtype == 2 ? channels.get(id) : playtype == 4 ? playbills.get(id) : null;
        if (content == null) {
            return result(UNKNOWN_CONTENT, "no such content");
        }
        if (!entitled(content)) {
            return result(NOT_SUBSCRIBED, "not subscribed");
        }
        JsonObject resp = result(OK, null);
        // a channel answers "live address|time-shift address", the form the app reads for channels
        resp.addProperty("url", streamUrl(id) + (playtype == 2 ? "|" + (content.has("catchupMediaId")
                ? streamUrl(content.get("catchupMediaId").getAsString()) : "") : ""));
        return resp;
    }

    private String streamUrl(String id) {
        return baseUrl + "/EPG/stream/" + id + ".m3u8";
    }

    private JsonObject find(String id) {
        if (id == null) {
            return null;
        }
        JsonObject content = vods.get(id);
        if (content == null) {
            content = channels.get(id);
        }
        return content != null ? content : playbills.get(id);
    }

    private JsonObject withFavourite(JsonObject content) {
        JsonObject copy = content.deepCopy();
        synchronized (favourites) {
            copy.addProperty("isfavorited", favourites.containsKey(content.get("id").getAsString()) ? 1 : 0);
        }
        copy.remove("products");
        if (entitled(content)) {
            copy.addProperty("issubscribed", 1);
            if (content.get("issubscribed").getAsInt() != 1) {
                // a rental: the seconds left of it, which the details count down from this answer
                copy.addProperty("rentperiod", (rentalEnd(content.get("id").getAsString()) - System.currentTimeMillis()) / 1000);
            }
        }
        return copy;
    }

    private JsonArray lookup(Map<String, JsonObject> from, String ids) {
        JsonArray list = new JsonArray();
        if (ids != null) {
            for (String id : ids.split(",")) {
                JsonObject content = from.get(id.trim());
                if (content != null) {
                    list.add(withFavourite(content));
                }
            }
        }
        return list;
    }

    private static JsonObject result(int retcode, String retmsg) {
        JsonObject result = new JsonObject();
        result.addProperty("retcode", retcode);
        if (retmsg != null) {
            result.addProperty("retmsg", retmsg);
        }
        return result;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(millis));
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    /** A request element: leaves become strings, list elements arrays, the others objects. */
    private static JsonObject fromXml(byte[] body) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body)).getDocumentElement();
            JsonElement request = toJson(root);
            return request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("bad XML request", e);
        }
    }

    private static JsonElement toJson(Element element) {
        List<Element> children = new ArrayList<>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                children.add((Element) n);
            }
        }
        String name = element.getTagName();
        if (LIST_FIELDS.contains(name) || name.toLowerCase(Locale.ENGLISH).endsWith("list")) {
            JsonArray array = new JsonArray();
            for (Element child : children) {
                array.add(toJson(child));
            }
            return array;
        }
        if (children.isEmpty()) {
            return new com.google.gson.JsonPrimitive(element.getTextContent());
        }
        JsonObject object = new JsonObject();
        for (Element child : children) {
            object.add(child.getTagName(), toJson(child));
        }
        return object;
    }

    /** Renders an answer the way the XML entities read it; list entries take the singular name. */
    private static void toXml(StringBuilder sb, String name, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return;
        }
        sb.append('<').append(name).append('>');
        if (value.isJsonArray()) {
            String entry = name.replaceAll("(?i)list$|s$", "");
            for (JsonElement item : value.getAsJsonArray()) {
                toXml(sb, entry.isEmpty() ? "item" : entry, item);
            }
        } else if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                toXml(sb, field.getKey(), field.getValue());
            }
        } else {
            sb.append(value.getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        sb.append("</").append(name).append('>');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
