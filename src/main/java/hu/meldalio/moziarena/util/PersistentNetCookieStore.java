/*
 * Keeps a java.net.CookieStore in memory as a map from a host-only http URI to its cookies, and
 * mirrors changes into private SharedPreferences so cookies survive restarts. The constructor
 * rebuilds the map from a comma-joined list of keys plus one string set per key. Add, remove and
 * expiry pruning write back through saveStoreEntry, which re-encodes one key's cookies with
 * getParseableCookie. The public methods lock on the instance, and add and remove normalise the
 * URI with cookiesUri before touching the map.
 */
package hu.meldalio.moziarena.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersistentNetCookieStore implements CookieStore {

    /**
     * Keys come from cookiesUri (scheme http plus host) or are null; add keeps at most one cookie
     * per name, domain and path in each list by removing an equal HttpCookie before appending.
     */
    private final HashMap<URI, List<HttpCookie>> map;
    private final SharedPreferences cookiePrefs;

    private final static String COOKIE_PREFS = "CookiePrefsFile";
    // We have to store cookie in separate entry per URL to handle the caseof same cookie names in different domain/URL
    private static final String COOKIE_NAME_PREFIX = "cookie_";
    private static final String COOKIE_NAME_STORE = "names";

    /**
     * Construct a persistent cookie store.
     *
     * @param context
     *            Context to attach cookie store to
     */
    public PersistentNetCookieStore(Context context) {
        // Preferences are read only here; afterwards the in-memory map is what the methods query,
        // and storage only receives writes.
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        map = new HashMap<URI, List<HttpCookie>>();

        // Read in Persisted Cookies
        String storedCookieNames = cookiePrefs.getString(COOKIE_NAME_STORE, null);
        if (storedCookieNames != null) {
            String[] cookieNames = TextUtils.split(storedCookieNames, ",");
            for (String name : cookieNames) {
                try {
                    Set<String> encodedCookies = cookiePrefs.getStringSet(COOKIE_NAME_PREFIX + name, null);
                    if (encodedCookies != null) {
                        try {
                            map.put(new URI(name), decodeCookies(encodedCookies));
                        } catch (URISyntaxException e) {
                            Log.e(COOKIE_PREFS, "cookie read error: ", e);
                        }
                    }
                } catch (ClassCastException e) {
                    // Malformat data is found in storage. Discard all saved
                    // cookies
                    Log.e(COOKIE_PREFS, "cookie read error: ", e);
                    // getStringSet throws ClassCastException when the entry holds another type;
                    // removeAll then clears the keys loaded so far and the stored names list.
                    removeAll();
                }
            }
        }
    }

    /** Appends a property=value attribute to a StringBuilder */
    static private void appendAttribute(StringBuilder builder, String property, String value) {
        // Skips null values, so an absent Path, Domain or Port adds nothing; a present value is
        // always quoted.
        if (value != null && builder != null) {
            // Property
            builder.append(";").append(property);
            // Value
            builder.append("=\"").append(value).append("\"");
        }
    }

    private URI cookiesUri(URI uri) {
        if (uri == null) {
            return null;
        }
        try {
            return new URI("http", uri.getHost(), null, null);
        } catch (URISyntaxException e) {
            return uri;
        }
    }

    private List<HttpCookie> decodeCookies(Set<String> encodedCookies) {
        List<HttpCookie> list = new ArrayList<HttpCookie>();
        for (String encoded : encodedCookies) {
            // HttpCookie.parse returns a list, so one stored string may yield several cookies; all
            // are merged into the key's list.
            list.addAll(HttpCookie.parse(encoded));
        }
        return list;
    }

    /**
     * Encode cookies from list.
     * int list cookies will have the same name but with different domain & path attribute then the cookies will not be overwritten
     *
     * @param cookies
     *            List of cookies to process
     * @return The encoded cookies as a set of strings
     */
    protected static Set<String> encodeCookies(List<HttpCookie> cookies) {
        // A set, so two cookies that encode to the same string are stored once.
        Set<String> cookiesObj = new HashSet<String>();
        for (HttpCookie cookie : cookies) {
            cookiesObj.add(getParseableCookie(cookie));
        }
        return cookiesObj;
    }

    /**
     * Get a cookie in string format can be parsed by {@link HttpCookie#parse}
     *
     * @param cookie
     * @return Parseable cookie
     */
    public static String getParseableCookie(HttpCookie cookie) {
        // Builds name="value" then quoted attributes; e.g. name sid, value abc, path /, no domain
        // or port, version 1, max-age 3600 gives sid="abc";Path="/";Version="1";Max-age="3600".
        // Version and Max-age always appear because their strings are never null.
        StringBuilder builder = new StringBuilder();
        // Name
        builder.append(cookie.getName());
        builder.append("=");
        builder.append("\"");
        // Value
        builder.append(cookie.getValue());
        builder.append("\"");
        // Path
        appendAttribute(builder, "Path", cookie.getPath());
        // Domain
        appendAttribute(builder, "Domain", cookie.getDomain());
        // Port
        appendAttribute(builder, "Port", cookie.getPortlist());
        // Version
        appendAttribute(builder, "Version", Integer.toString(cookie.getVersion()));
        // Max-Age sample "Max-Age="0""
        appendAttribute(builder, "Max-age", Long.toString(cookie.getMaxAge()));
        return builder.toString();
    }

    /** Writes single cookie store entry into shared preferences. */
    private SharedPreferences.Editor saveStoreEntry(SharedPreferences.Editor editor, URI uri) {
        // Callers pass an open editor to batch this with other edits, or null to get a fresh one;
        // either way the caller must commit the returned editor.
        if (editor == null) {
            editor = cookiePrefs.edit();
        }
        // Save cookie into persistent store
        List<HttpCookie> uriCookies = map.get(uri);
        // A missing or emptied list deletes the key's preference instead of storing an empty set.
        if (uriCookies != null && !uriCookies.isEmpty()) {
            Set<String> encodedCookies = encodeCookies(uriCookies);
            editor.putStringSet(COOKIE_NAME_PREFIX + uri, encodedCookies);
        } else {
            editor.remove(COOKIE_NAME_PREFIX + uri);
        }
        return editor;
    }

    @Override
    synchronized public void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }

        uri = cookiesUri(uri);

        List<HttpCookie> cookies = map.get(uri);
        if (cookies == null) {
            cookies = new ArrayList<HttpCookie>();
            map.put(uri, cookies);
        } else {
            // HttpCookie equality compares name, domain and path, so a newer cookie with the same
            // three values replaces the old one.
            cookies.remove(cookie);
        }
        cookies.add(cookie);

        SharedPreferences.Editor editor = cookiePrefs.edit();
        // The names list is rewritten alongside the entry so the constructor can find every key;
        // both go out in one commit.
        editor.putString(COOKIE_NAME_STORE, TextUtils.join(",", map.keySet()));
        saveStoreEntry(editor, uri).commit();
    }

    @Override
    synchronized public List<HttpCookie> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }

        List<HttpCookie> result = new ArrayList<HttpCookie>();
        // Retrieve all cookies for a given URI...
        List<HttpCookie> cookiesForUri = map.get(uri);
        if (cookiesForUri != null) {
            Iterator<HttpCookie> iterator = cookiesForUri.iterator();
            boolean modified = false;

            while (iterator.hasNext()) {
                HttpCookie cookie = iterator.next();
                // Expired cookies are pruned from memory here and, through saveStoreEntry, from
                // storage.
                if (cookie.hasExpired()) {
                    iterator.remove();
                    modified = true;

                    continue;
                }
                result.add(cookie);
            }

            if (modified) {
                saveStoreEntry(null, uri).commit();
            }
        }

        for (Map.Entry<URI, List<HttpCookie>> entry : map.entrySet()) {
            URI key = entry.getKey();

            if (uri.equals(key)) {
                continue;
            }

            Iterator<HttpCookie> it = entry.getValue().iterator();
            boolean modified = false;

            while (it.hasNext()) {
                HttpCookie cookie = it.next();

                if (!HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                    continue;
                }

                if (cookie.hasExpired()) {
                    it.remove();
                    modified = true;
                } else if (!result.contains(cookie)) {
                    result.add(cookie);
                }
            }

            if (modified) {
                saveStoreEntry(null, key).commit();
            }
        }

        // Read-only view, so callers cannot change the store through the returned list.
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<HttpCookie> getCookies() {
        synchronized (this) {
            List<HttpCookie> result = new ArrayList<HttpCookie>();
            for (Map.Entry<URI, List<HttpCookie>> entry : map.entrySet()) {
                // Same expiry pruning as get, committing once for each key that lost a cookie;
                // equal cookies under different keys are returned once.
                boolean commit = false;
                Iterator<HttpCookie> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    HttpCookie cookie = it.next();
                    if (cookie.hasExpired()) {
                        commit = true;
                        it.remove();
                    } else if (!result.contains(cookie)) {
                        result.add(cookie);
                    }
                }
                if (commit) {
                    saveStoreEntry(null, entry.getKey()).commit();
                }
            }
            return Collections.unmodifiableList(result);
        }
    }

    @Override
    synchronized public List<URI> getURIs() {
        List<URI> result = new ArrayList<URI>(map.keySet());
        // Remove 'most-universal' key in the map for cookies without a URI
        result.remove(null);
        return Collections.unmodifiableList(result);
    }

    @Override
    synchronized public boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }
        // Normalised like add, so the uri passed need only share the host of the one used when
        // adding.
        uri = cookiesUri(uri);
        List<HttpCookie> cookies = map.get(uri);
        if (cookies != null) {
            boolean result = cookies.remove(cookie);
            // The entry is rewritten even when nothing was removed; the names list is left as is,
            // so an emptied key stays listed with no stored set.
            saveStoreEntry(null, uri).commit();
            return result;
        }
        return false;
    }

    @Override
    public boolean removeAll() {
        synchronized (this) {
            // True when the map held any key, even if its lists were empty.
            boolean result = !map.isEmpty();
            SharedPreferences.Editor editor = cookiePrefs.edit();
            for (URI uri : map.keySet()) {
                // Deletes each key's set and then the names list in one commit, so the next
                // constructor finds nothing to load.
                editor.remove(COOKIE_NAME_PREFIX + uri);
            }
            map.clear();
            editor.remove(COOKIE_NAME_STORE);
            editor.commit();
            return result;
        }
    }

}
