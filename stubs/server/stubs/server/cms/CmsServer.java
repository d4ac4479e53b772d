/*
 * Stand-in: replacement of the CMS API. Answers POST /api/pages{path} with the page stored for that
 * path in stubs/server/data/cms/pages.json (widgets filled from items.json, paged by the offset and
 * limit sent; a widget whose "items" is "liveTv" holds the programmes running now) or, for an
 * item's url, its details page (a season or episode nested in its series comes with its siblings);
 * /api/pages/kereses with the items whose texts hold every word of "q" (narrowed by the filter
 * parameters sent; its search block's filter items carry the value sent for each), and
 * /api/pages/tv-epg with the channels of epg.json and their programmes in the
 * time range, channel and channel type asked (an archive channel's programmes are isArchive). Each programme's url, /tv-musor/<channel id>/<day>/<n>
 * (or .../most for the one running now), opens its details page; its externalId is its MEM playbill. An unknown path answers 404. Every image, /api/imageresizer/<width>/<path>, is the one plain
 * placeholder.png.
 */
package stubs.server.cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.server.StubServers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves the CMS page API from the JSON files under DATA. handle takes the path after /api/pages
 * and the posted contentRequest.parameters, and passes them to search, epg, collection or page;
 * page falls back to details for item and programme urls. The result is wrapped as {success,
 * data}, with a 404 body when nothing matches and a 500 body on a RuntimeException. epg.json holds
 * no dated programmes, only each channel's daily list of start times and lengths, which
 * programme() lays onto any day counted from now. Every widget list goes through fill, which pages
 * it by the offset and limit sent.
 */
public class CmsServer {

    /**
     * The data root can be moved with the stubs.data system property; cms is appended to whatever
     * root it names.
     */
    static final Path DATA = Paths.get(System.getProperty("stubs.data", "stubs/server/data"), "cms");
    /**
     * date() tries these patterns in this order on request parameters. parse() and format() use
     * only the second, so every startTime and endTime this server writes is second-precision local
     * time with no zone, and reads back with the same pattern.
     */
    static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};

    public static void register(HttpServer server, String baseUrl) {
        // A context matches by prefix, so every path starting with /api/pages reaches handle.
        server.createContext("/api/pages", CmsServer::handle);
        // Whatever width and path follow, the answer is the same placeholder.png, read anew for
        // each request, with its byte length as the Content-Length.
        server.createContext("/api/imageresizer/", exchange -> {
            byte[] png = Files.readAllBytes(DATA.resolve("placeholder.png"));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            // Example: /api/pages/kedvencek gives "/kedvencek", and /api/pages alone gives the
            // empty string.
            String path = exchange.getRequestURI().getPath().substring("/api/pages".length());
            JsonObject params = parameters(exchange);
            JsonObject data;
            // The fixed paths are checked first, so an entry for /kereses, /tv-epg, /kedvencek or
            // /kikolcsonzott in pages.json is never served.
            if (path.equals("/kereses")) {
                data = search(params);
            } else if (path.equals("/tv-epg")) {
                data = epg(params);
            } else if (path.equals("/kedvencek") || path.equals("/kikolcsonzott")) {
                data = collection(path, params);
            } else {
                data = page(path, params);
            }
            // Only page() can give null, through details(), when no item or programme has this
            // url.
            if (data == null) {
                send(exchange, 404, "{\"success\":false,\"error\":{\"code\":404,\"message\":\"Page not found\"}}");
                return;
            }
            JsonObject response = new JsonObject();
            response.addProperty("success", true);
            response.add("data", data);
            send(exchange, 200, response.toString());
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"success\":false}");
        }
    }

    /** contentRequest.parameters of the posted body, empty when none were sent. */
    private static JsonObject parameters(HttpExchange exchange) throws IOException {
        // A body that is not an object, or whose contentRequest or parameters is missing or not an
        // object, yields an empty object: no query, no filters and no paging. A body that is not
        // valid JSON throws and answers 500.
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        if (body.isJsonObject() && body.getAsJsonObject().has("contentRequest")) {
            JsonElement request = body.getAsJsonObject().get("contentRequest");
            if (request.isJsonObject() && request.getAsJsonObject().has("parameters")
                    && request.getAsJsonObject().get("parameters").isJsonObject()) {
                return request.getAsJsonObject().getAsJsonObject("parameters");
            }
        }
        return new JsonObject();
    }

    private static JsonObject page(String path, JsonObject params) throws IOException {
        JsonObject pages = read("pages.json").getAsJsonObject();
        JsonElement stored = pages.getAsJsonObject("pages").get(path);
        JsonArray items = read("items.json").getAsJsonArray();
        if (stored == null) {
            return details(path, items, pages);
        }
        JsonObject page = stored.deepCopy().getAsJsonObject();
        page.addProperty("slug", path);
        page.add("menus", pages.get("menus"));
        page.add("search", pages.get("search"));
        for (JsonElement w : page.getAsJsonArray("widgets")) {
            JsonObject widget = w.getAsJsonObject();
            // The selector is removed, so the answer carries widgetItems, total, offset and limit
            // in its place.
            JsonElement ids = widget.remove("items");
            if (ids == null) {
                continue; // the widget holds its own widgetItems
            }
            // There are three selector forms. The string "liveTv" takes runningNow() and skips the
            // item loop by iterating an empty array. Any other string takes every items.json entry
            // of that type that passes the posted filters. An array takes the entries whose id it
            // lists, in items.json order rather than the array's, with no filtering; for example
            // [7, 3], with item 3 before item 7 in the file, yields 3 then 7.
            boolean live = ids.isJsonPrimitive() && "liveTv".equals(ids.getAsString());
            List<JsonObject> chosen = live ? runningNow() : new ArrayList<>();
            for (JsonElement item : live ? new JsonArray() : items) {
                JsonObject o = item.getAsJsonObject();
                if (ids.isJsonPrimitive() ? ids.getAsString().equals(o.get("type").getAsString()) && matchesFilters(o, params)
                        : ids.getAsJsonArray().contains(o.get("id"))) {
                    chosen.add(o);
                }
            }
            // Every widget is paged with the same offset and limit, so each widget on a page gets
            // the same window.
            fill(widget, chosen, params);
        }
        return page;
    }

    /** The details page of the item or programme whose url is path (template and widget "movieDetail", "seriesDetail"...), or null. */
    private static JsonObject details(String path, JsonArray items, JsonObject pages) throws IOException {
        // Programme urls are resolved from epg.json and all others from items.json; a null from
        // either lookup ends as a 404.
        JsonObject item = path.startsWith("/tv-musor/") ? programme(path) : find(path, items);
        if (item == null) {
            return null;
        }
        JsonObject page = new JsonObject();
        page.addProperty("slug", path);
        page.add("title", item.get("title"));
        // The template and the widget type are the item's type plus Detail: "movie" gives
        // "movieDetail", and a programme, whose type is liveTv, gives "liveTvDetail".
        page.addProperty("pageTemplate", item.get("type").getAsString() + "Detail");
        page.add("menus", pages.get("menus"));
        page.add("search", pages.get("search"));
        JsonObject widget = new JsonObject();
        widget.addProperty("type", item.get("type").getAsString() + "Detail");
        JsonArray widgetItems = new JsonArray();
        widgetItems.add(item);
        widget.add("widgetItems", widgetItems);
        JsonArray widgets = new JsonArray();
        widgets.add(widget);
        page.add("widgets", widgets);
        return page;
    }

    /**
     * The item whose url is path, searched in the items and their seasons and episodes. A season
     * comes with its series' seasons, an episode with its season's episodes (without their own
     * lists), so the details page can offer the others.
     */
    private static JsonObject find(String path, JsonArray items) {
        // Each top-level item is checked before its seasons, and each season before its episodes,
        // so the first url in that order wins. Every item, season and episode must carry a url,
        // and every season an episodes array, or the lookup throws.
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (path.equals(item.get("url").getAsString())) {
                return item;
            }
            for (JsonElement s : item.has("seasons") ? item.getAsJsonArray("seasons") : new JsonArray()) {
                JsonObject season = s.getAsJsonObject();
                if (path.equals(season.get("url").getAsString())) {
                    return withSiblings(season, "seasons", item);
                }
                for (JsonElement episode : season.getAsJsonArray("episodes")) {
                    if (path.equals(episode.getAsJsonObject().get("url").getAsString())) {
                        return withSiblings(episode.getAsJsonObject(), "episodes", season);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a copy of item whose list field is the parent's whole list, itself included, with
     * each entry's episodes removed. Example: the second season of a three-season series comes
     * back with seasons holding all three, none with episodes, while its own episodes stay. An
     * episode comes back with episodes holding every episode of its season.
     */
    private static JsonObject withSiblings(JsonObject item, String list, JsonObject parent) {
        JsonObject copy = item.deepCopy();
        JsonArray siblings = new JsonArray();
        for (JsonElement s : parent.getAsJsonArray(list)) {
            JsonObject sibling = s.getAsJsonObject().deepCopy();
            sibling.remove("episodes");
            siblings.add(sibling);
        }
        copy.add(list, siblings);
        return copy;
    }

    /** Favourites or rentals: the items and episodes one of whose version externalIds (a live item's externalId) was posted, one widget a type. */
    private static JsonObject collection(String path, JsonObject params) throws IOException {
        // Both id lists are merged; each must be a JSON array when present, or the cast throws and
        // the request answers 500.
        JsonArray posted = new JsonArray();
        for (String name : new String[]{"versionExternalIds", "liveTvExternalIds"}) {
            if (params.has(name)) {
                posted.addAll(params.getAsJsonArray(name));
            }
        }
        // The candidates are the top-level items and every episode of every season, in file order.
        // Seasons themselves never match, and epg.json programmes are not searched.
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement item : read("items.json").getAsJsonArray()) {
            all.add(item.getAsJsonObject());
            for (JsonElement season : item.getAsJsonObject().has("seasons") ? item.getAsJsonObject().getAsJsonArray("seasons") : new JsonArray()) {
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    all.add(episode.getAsJsonObject());
                }
            }
        }
        java.util.Map<String, List<JsonObject>> byType = new java.util.LinkedHashMap<>();
        for (JsonObject o : all) {
            JsonArray ids = new JsonArray();
            // An object's ids are each version's externalId plus its own externalId, if it has
            // one. The first id found among the posted ones adds the object once, however many
            // match.
            for (JsonElement version : o.has("versions") ? o.getAsJsonArray("versions") : new JsonArray()) {
                ids.add(version.getAsJsonObject().get("externalId").getAsString());
            }
            if (o.has("externalId")) {
                ids.add(o.get("externalId").getAsString());
            }
            for (JsonElement id : ids) {
                if (posted.contains(id)) {
                    String type = o.get("type").getAsString();
                    // movie and liveTv each keep their own widget; every other type, series and
                    // episode alike, is grouped under series. The LinkedHashMap keeps the widgets
                    // in the order their first object appears, so a matching episode that comes
                    // before any movie puts Sorozatok first.
                    byType.computeIfAbsent(type.equals("movie") || type.equals("liveTv") ? type : "series", t -> new ArrayList<>()).add(o);
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("slug", path);
        data.addProperty("title", path.equals("/kedvencek") ? "Kedvencek" : "Kikölcsönzött");
        data.addProperty("pageTemplate", path.equals("/kedvencek") ? "favorites" : "rented");
        JsonObject pages = read("pages.json").getAsJsonObject();
        data.add("menus", pages.get("menus"));
        data.add("search", pages.get("search"));
        JsonArray widgets = new JsonArray();
        for (java.util.Map.Entry<String, List<JsonObject>> entry : byType.entrySet()) {
            JsonObject widget = new JsonObject();
            widget.addProperty("type", entry.getKey() + "ListByExternal");
            widget.addProperty("title", entry.getKey().equals("movie") ? "Filmek" : entry.getKey().equals("series") ? "Sorozatok" : "Tévéműsorok");
            // position counts from 1, in widget order.
            widget.addProperty("position", widgets.size() + 1);
            // An empty parameter object is passed, so collections are never paged: each widget
            // carries all its matches.
            fill(widget, entry.getValue(), new JsonObject());
            widgets.add(widget);
        }
        data.add("widgets", widgets);
        return data;
    }

    private static JsonObject search(JsonObject params) throws IOException {
        // A missing or null q reads as empty, which finds nothing even when filters are sent,
        // because all starts false for a blank query.
        String q = params.has("q") && !params.get("q").isJsonNull() ? params.get("q").getAsString() : "";
        // The query is folded like the item text, then split on runs of whitespace. Example: "
        // Híradó  este" gives ["hirado", "este"]. Each word is a substring test, so "hir" also
        // finds it.
        String[] words = fold(q).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : read("items.json").getAsJsonArray()) {
            JsonObject o = item.getAsJsonObject();
            StringBuilder text = new StringBuilder();
            for (String field : new String[]{"title", "originalTitle", "lead", "genres", "actors", "directors"}) {
                // Each field is taken as its JSON text, so arrays such as genres and actors are
                // searched as JSON, quotes and commas included; a missing field adds only a space.
                text.append(' ').append(o.has(field) ? fold(o.get(field).toString()) : "");
            }
            boolean all = !q.trim().isEmpty();
            for (String word : words) {
                all &= text.indexOf(word) >= 0;
            }
            // Every word must occur somewhere in the combined text, not necessarily in one field,
            // and the item must pass the filters too.
            if (all && matchesFilters(o, params)) {
                found.add(o);
            }
        }
        JsonObject pages = read("pages.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("title", "Keresés");
        data.addProperty("pageTemplate", "search");
        // Writes each sent value into the filters of the freshly read search block, which then
        // goes out as data.search. The file is read anew on the next request, so the values do not
        // carry over.
        for (JsonElement f : pages.getAsJsonObject("search").getAsJsonArray("filterItems")) {
            setValue(f.getAsJsonObject(), params);
        }
        data.add("search", pages.get("search"));
        JsonObject widget = new JsonObject();
        widget.addProperty("type", "searchResults");
        // The results are paged by the posted offset and limit, and total is the full match count.
        fill(widget, found, params);
        JsonArray widgets = new JsonArray();
        widgets.add(widget);
        data.add("widgets", widgets);
        return data;
    }

    /** Channels (of the type and id asked) with their programmes between start and end, or running now. */
    private static JsonObject epg(JsonObject params) throws IOException {
        JsonObject epg = read("epg.json").getAsJsonObject();
        Date now = new Date();
        // running "now" collapses the range to the current instant and switches the test below to
        // an instant test. Otherwise start and end come from the parameters, defaulting to today's
        // and tomorrow's local midnight.
        boolean running = params.has("running") && "now".equals(params.get("running").getAsString());
        Date start = running ? now : date(params, "start", StubServers.startOfDay(now, 0));
        Date end = running ? now : date(params, "end", StubServers.startOfDay(now, 1));
        String type = text(params, "channelType");
        // channelId must be a number or a numeric string; getAsInt throws on anything else, which
        // answers 500.
        Integer channelId = params.has("channelId") ? params.get("channelId").getAsInt() : null;
        List<JsonObject> channels = new ArrayList<>();
        for (JsonElement c : epg.getAsJsonArray("channels")) {
            JsonObject channel = c.getAsJsonObject().deepCopy();
            // A channel is skipped when a type was sent and differs, or an id was sent and
            // differs; with neither sent, every channel is listed.
            if ((type != null && !type.equals(channel.get("channelType").getAsString()))
                    || (channelId != null && channelId != channel.get("id").getAsInt())) {
                continue;
            }
            JsonArray programs = new JsonArray();
            for (int day = -4; day <= 7; day++) { // the day before the guide's first: its night runs into that day's morning
                JsonArray list = channel.getAsJsonArray("programs");
                for (int i = 0; i < list.size(); i++) {
                    // Each entry of the channel's list is laid onto each of the twelve days from
                    // four back to seven ahead. The output is therefore ordered by day, then by
                    // list position, with no sorting by time.
                    JsonObject live = programme(channel, StubServers.startOfDay(now, day), i);
                    Date from = parse(live.get("startTime").getAsString()), to = parse(live.get("endTime").getAsString());
                    // Range mode keeps programmes that overlap the range: they start before end
                    // and end after start. Example: with today's default range, a programme laid
                    // on yesterday at 23:30 for 90 minutes ends at 01:00 today and is kept, while
                    // one starting exactly at tomorrow's midnight is dropped. Running mode keeps
                    // those that start no later than now and end after now.
                    if ((running ? from.after(end) : !from.before(end)) || !to.after(start)) {
                        continue;
                    }
                    programs.add(live);
                }
            }
            channel.remove("programs");
            channel.addProperty("type", "channel");
            // The programmes are not paged: total and limit are their count, and offset is 0.
            JsonObject list = new JsonObject();
            list.addProperty("total", programs.size());
            list.addProperty("offset", 0);
            list.addProperty("limit", programs.size());
            list.add("liveTvs", programs);
            channel.add("channelPrograms", list);
            channels.add(channel);
        }
        JsonObject widget = new JsonObject();
        widget.addProperty("type", "epg");
        widget.addProperty("title", "TV műsor");
        // epg.json's filter is a single object, copied and then given the value sent under its
        // name.
        JsonObject filter = epg.getAsJsonObject("filter").deepCopy();
        setValue(filter, params);
        widget.add("filterItems", filter);
        // offset and limit page the channels, not their programmes.
        fill(widget, channels, params);
        JsonObject data = new JsonObject();
        data.addProperty("title", "TV műsor");
        data.addProperty("pageTemplate", "tvEpg");
        // from and to echo the range used; in running mode they are equal.
        data.addProperty("from", format(start));
        data.addProperty("to", format(end));
        JsonArray widgets = new JsonArray();
        widgets.add(widget);
        data.add("widgets", widgets);
        return data;
    }

    /** The programme of the channel that starts as its index-th entry on that day (a TV day: a start past 24:00 is the next morning's). */
    private static JsonObject programme(JsonObject channel, Date day, int index) {
        // start is hours and minutes split on the colon, and may pass 24:00; it is added to the
        // day's midnight as minutes. Example: "25:30" with 60 minutes gives 01:30 to 02:30 the
        // next morning, and "20:15" with 50 minutes gives 20:15 to 21:05.
        JsonObject program = channel.getAsJsonArray("programs").get(index).getAsJsonObject();
        String[] hm = program.get("start").getAsString().split(":");
        Calendar from = Calendar.getInstance();
        from.setTime(day);
        from.add(Calendar.MINUTE, Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]));
        // minutes is widened to long before the multiplication.
        Date to = new Date(from.getTimeInMillis() + program.get("minutes").getAsInt() * 60000L);
        // The url carries the day passed in, not the start's calendar day. A programme past
        // midnight therefore keeps its guide day, and programme(path) rebuilds it from the same
        // day and index.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day);
        JsonObject live = new JsonObject();
        // The id is channel id * 100000 + (UTC days since the epoch mod 1000) * 100 + index.
        // Example: channel 5, a day count ending in 123 and index 7 give 512307. Ids stay distinct
        // only while indexes are below 100, and the day part repeats every 1000 days.
        live.addProperty("id", channel.get("id").getAsInt() * 100000 + (int) ((day.getTime() / 86400000L) % 1000) * 100 + index);
        live.addProperty("type", "liveTv");
        live.addProperty("title", program.get("title").getAsString());
        live.add("baseinfotext", channel.get("title"));
        JsonArray genres = new JsonArray();
        genres.add(program.get("genre"));
        live.add("genres", genres);
        if (program.has("lead")) {
            live.add("lead", program.get("lead"));
        }
        live.add("externalId", program.get("externalId")); // the MEM playbill its details load by
        live.addProperty("isArchive", channel.has("isArchive") && channel.get("isArchive").getAsBoolean()); // a catch-up channel's programmes can be replayed
        live.addProperty("url", "/tv-musor/" + channel.get("id").getAsInt() + "/" + date + "/" + index);
        live.addProperty("startTime", format(from.getTime()));
        live.addProperty("endTime", format(to));
        live.add("channelId", channel.get("id"));
        live.add("channelExternalId", channel.get("externalId"));
        live.add("channelTitle", channel.get("title"));
        live.add("channelType", channel.get("channelType"));
        live.add("channelPosition", channel.get("position"));
        // Every channel must carry an icon object, or this line throws.
        live.add("channelImageIconSrc", channel.getAsJsonObject("icon").get("src"));
        live.add("wide", channel.get("icon")); // the tile's picture: the data has none per programme
        return live;
    }

    /** The programme a /tv-musor/<channel id>/<yyyy-MM-dd>/<index> or /tv-musor/<channel id>/most url names, or null. */
    private static JsonObject programme(String path) throws IOException {
        // Example: "/tv-musor/5/most" splits into ["", "tv-musor", "5", "most"], and a dated url
        // into five parts. The channel id is compared as text, so "05" matches no channel with id
        // 5.
        String[] parts = path.split("/");
        for (JsonElement c : read("epg.json").getAsJsonObject().getAsJsonArray("channels")) {
            JsonObject channel = c.getAsJsonObject();
            if (parts.length < 4 || !parts[2].equals(channel.get("id").getAsString())) {
                continue;
            }
            if (parts.length == 4 && parts[3].equals("most")) {
                // Takes the first programme runningNow() reports for this channel. When none runs,
                // the loop goes on and the method ends with null.
                for (JsonObject live : runningNow()) {
                    if (live.get("channelId").equals(channel.get("id"))) {
                        return live;
                    }
                }
            } else if (parts.length == 5 && parts[4].matches("\\d+") && Integer.parseInt(parts[4]) < channel.getAsJsonArray("programs").size()) {
                try {
                    return programme(channel, new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(parts[3]), Integer.parseInt(parts[4]));
                } catch (ParseException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The programme of each channel that runs now, in the channels' order. */
    private static List<JsonObject> runningNow() throws IOException {
        List<JsonObject> running = new ArrayList<>();
        Date now = new Date();
        for (JsonElement c : read("epg.json").getAsJsonObject().getAsJsonArray("channels")) {
            JsonObject channel = c.getAsJsonObject();
            // Yesterday's and today's layouts are both checked, so a programme laid on yesterday
            // that runs past midnight, such as one starting at 25:00, is found. A channel yields
            // one entry for each layout that covers now, in day order, then list order.
            for (int day = -1; day <= 0; day++) {
                for (int i = 0; i < channel.getAsJsonArray("programs").size(); i++) {
                    JsonObject live = programme(channel, StubServers.startOfDay(now, day), i);
                    // A programme that ends exactly now is no longer running.
                    if (!parse(live.get("startTime").getAsString()).after(now) && parse(live.get("endTime").getAsString()).after(now)) {
                        running.add(live);
                    }
                }
            }
        }
        return running;
    }

    /**
     * Reads back only the second-precision pattern that format() writes; any other text throws
     * IllegalArgumentException, which answers 500.
     */
    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMATS[1], Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /** Puts the page of items that offset and limit ask into widgetItems, with total, offset and limit. */
    private static void fill(JsonObject widget, List<JsonObject> items, JsonObject params) {
        // offset defaults to 0 and limit to the whole list. Example: 25 items with offset 10 and
        // limit 10 give items 10 to 19 and total 25, while offset 30 gives an empty page that
        // still reports total 25. A negative offset with a positive limit makes items.get throw,
        // which answers 500.
        int offset = params.has("offset") ? params.get("offset").getAsInt() : 0;
        int limit = params.has("limit") ? params.get("limit").getAsInt() : items.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < items.size() && i < offset + limit; i++) {
            page.add(items.get(i));
        }
        widget.add("widgetItems", page);
        // total counts every item, and limit echoes the request rather than the size of this page.
        widget.addProperty("total", items.size());
        widget.addProperty("offset", offset);
        widget.addProperty("limit", limit);
    }

    /** An item passes when, for each filter name of pages.json's search block that was sent, its field holds the value. */
    private static boolean matchesFilters(JsonObject item, JsonObject params) throws IOException {
        // pages.json is read again on every call, which happens once for each candidate item.
        JsonObject search = read("pages.json").getAsJsonObject().getAsJsonObject("search");
        for (JsonElement f : search.getAsJsonArray("filterItems")) {
            String name = f.getAsJsonObject().get("name").getAsString();
            // A filter that was not sent, or was sent as null, empty or an empty array, does not
            // narrow the result; an array narrows by its first element only.
            String value = text(params, name);
            if (value == null) {
                continue;
            }
            JsonElement field = item.get(name);
            // An array field matches when its JSON text holds the value as a quoted string: genres
            // ["Dráma","Vígjáték"] match "Dráma" but not "Drá". Any other field must equal the
            // value as text, so a year 2019 matches "2019". A missing field fails.
            boolean hit = field != null && (field.isJsonArray() ? field.getAsJsonArray().toString().contains("\"" + value + "\"")
                    : value.equals(field.getAsString()));
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** Sets the filter's value to the request parameter of its name, when one was sent: the option the answer is narrowed by. */
    private static void setValue(JsonObject filter, JsonObject params) {
        // Changes filter in place; when nothing was sent, any value already in the file stays.
        String value = text(params, filter.get("name").getAsString());
        if (value != null) {
            filter.addProperty("value", value);
        }
    }

    /**
     * Example: ["a","b"] gives "a", [] and "" give null, and 12 gives "12"; an object value makes
     * getAsString throw.
     */
    private static String text(JsonObject params, String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonArray()) {
            return value.getAsJsonArray().size() > 0 ? value.getAsJsonArray().get(0).getAsString() : null;
        }
        return value.getAsString().isEmpty() ? null : value.getAsString();
    }

    private static Date date(JsonObject params, String name, Date fallback) {
        String value = text(params, name);
        if (value != null) {
            // The patterns are tried longest first. A value without milliseconds fails the first
            // and parses with the second, and one with a space instead of T parses with the third.
            // Values are read in the server's local zone, and a value that no pattern reads falls
            // back silently.
            for (String format : DATE_FORMATS) {
                try {
                    return new SimpleDateFormat(format, Locale.US).parse(value);
                } catch (ParseException e) {
                    // next format
                }
            }
        }
        return fallback;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMATS[1], Locale.US).format(date);
    }

    /** Lower case without accents, so "hirado" finds "Híradó". */
    private static String fold(String s) {
        // NFD splits each accented letter into its base letter and combining marks, which \p{M}
        // strips, so ő and ö both become o. Lowercasing with Locale.ROOT keeps the result
        // independent of the server's locale.
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static JsonElement read(String name) throws IOException {
        // Nothing is cached: each call reads and parses the file again, so edits take effect on
        // the next request, and a missing file raises IOException.
        return new JsonParser().parse(new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        // Content-Length is the UTF-8 byte count, which differs from the character count for
        // accented text such as Keresés; closing the body stream ends the exchange.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
