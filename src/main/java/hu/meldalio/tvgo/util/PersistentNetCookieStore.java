/*
 * Implements java.net.CookieStore with an in-memory map from a host-only http URI to its cookies,
 * mirrored into the private SharedPreferences file "CookiePrefsFile". Each key's cookies are saved
 * as a string set of quoted cookie strings under "cookie_" plus the URI. add also rewrites a
 * comma-joined list of every key under "names", which the constructor reads to rebuild the map.
 * Lookups drop expired cookies and write the shrunk entries back. Public methods synchronize on
 * the instance, and construction needs OTTClientApplication.getInstance() to return the running
 * application.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import hu.meldalio.tvgo.base.OTTClientApplication;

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

/**
 * Keeps session related cookies in shared preferences.
 */
public class PersistentNetCookieStore implements CookieStore {

    /**
     * Name of the preferences file; it is also the log tag for read errors.
     */
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String COOKIE_NAME_STORE = "names";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    private final SharedPreferences cookiePrefs;
    /**
     * Keys come from cookiesUri, so cookies added for any path or scheme on one host share one
     * list; a null key appears when add is given a null URI.
     */
    private final HashMap<URI, List<HttpCookie>> map;

    public PersistentNetCookieStore() {
        OTTClientApplication app = OTTClientApplication.getInstance();
        cookiePrefs = app.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        map = new HashMap<>();
        // The names list is absent on first run or after removeAll, and the store then starts
        // empty.
        String storedCookieNames = cookiePrefs.getString(COOKIE_NAME_STORE, null);
        if (storedCookieNames != null) {
            // Each name is a URI string written by add, split back on the commas that joined them.
            String[] cookieNames = TextUtils.split(storedCookieNames, ",");
            for (String name : cookieNames) {
                try {
                    Set<String> encodedCookies = cookiePrefs.getStringSet(COOKIE_NAME_PREFIX + name, null);
                    // A name whose entry saveStoreEntry removed because its list went empty has no
                    // set and is skipped.
                    if (encodedCookies != null) {
                        try {
                            map.put(new URI(name), decodeCookies(encodedCookies));
                        } catch (URISyntaxException e) {
                            Log.e(COOKIE_PREFS, "cookie read error: ", e);
                        }
                    }
                } catch (ClassCastException e) {
                    // getStringSet throws when the key holds another type; removeAll then drops
                    // the entries loaded so far and the names list, and the loop goes on with the
                    // remaining names.
                    Log.e(COOKIE_PREFS, "cookie read error: ", e);
                    removeAll();
                }
            }
        }
    }

    /**
     * Writes ;name="value" and skips null values, so an unset Path or Port leaves no attribute at
     * all.
     */
    private static void appendAttribute(StringBuilder sb, String name, String value) {
        if (value != null && sb != null) {
            sb.append(";");
            sb.append(name);
            sb.append("=");
            sb.append("\"");
            sb.append(value);
            sb.append("\"");
        }
    }

    private URI cookiesUri(URI uri) {
        if (uri == null) {
            return null;
        }
        try {
            // cookies may be registered for the whole domain family, for
            // instance ".mydomain.com" which is applicable to "a.mydomain.com",
            // "b.mydomain.com", etc.
            // "http" is good enough for getting a cookie domain.
            return new URI("http", uri.getHost(), null, null);
        } catch (URISyntaxException e) {
            return uri;
        }
    }

    /**
     * HttpCookie.parse returns a list, so one stored string may yield several cookies; a string it
     * cannot parse throws IllegalArgumentException to the caller.
     */
    private List<HttpCookie> decodeCookies(Set<String> rawCookies) {
        List<HttpCookie> cookies = new ArrayList<>();
        for (String rawCookie : rawCookies) {
            cookies.addAll(HttpCookie.parse(rawCookie));
        }
        return cookies;
    }

    /**
     * Collects into a HashSet, so cookies that serialize to the same string are saved once.
     */
    protected static Set<String> encodeCookies(List<HttpCookie> cookies) {
        Set<String> rawCookies = new HashSet<>();
        for (HttpCookie cookie : cookies) {
            rawCookies.add(getParseableCookie(cookie));
        }
        return rawCookies;
    }

    public static String getParseableCookie(HttpCookie cookie) {
        // The value is always quoted so that it can be read back by HttpCookie.parse.
        StringBuilder sb = new StringBuilder();
        sb.append(cookie.getName());
        sb.append("=");
        sb.append("\"");
        sb.append(cookie.getValue());
        sb.append("\"");
        appendAttribute(sb, "Path", cookie.getPath());
        appendAttribute(sb, "Domain", cookie.getDomain());
        appendAttribute(sb, "Port", cookie.getPortlist());
        // Version and Max-age are always written because their numbers are never null; a cookie
        // sid=abc with domain x.hu, no path and unset max-age gives
        // sid="abc";Domain="x.hu";Version="0";Max-age="-1".
        appendAttribute(sb, "Version", Integer.toString(cookie.getVersion()));
        appendAttribute(sb, "Max-age", Long.toString(cookie.getMaxAge()));
        return sb.toString();
    }

    /**
     * Stages the current list for uri into the given editor, or a new one when null, and returns
     * it; nothing is written until the caller commits. An empty or missing list removes the key,
     * while the names list is left as is, which the constructor's null check covers.
     */
    private SharedPreferences.Editor saveStoreEntry(SharedPreferences.Editor prefs, URI uri) {
        if (prefs == null) {
            prefs = cookiePrefs.edit();
        }
        List store = map.get(uri);
        if (store == null || store.isEmpty()) {
            prefs.remove(COOKIE_NAME_PREFIX + uri); // remove uri
        } else {
            prefs.putStringSet(COOKIE_NAME_PREFIX + uri, encodeCookies(store));
        }
        return prefs;
    }

    /**
     * Saves the session cookie in preference
     *
     * @param name   name of cookie
     * @param value  value of cookie
     * @param domain domain of cookie
     */
    public void storeCookie(String name, String value, String domain) {
        TvgoLog.i("Store cookie", name + ", " + value + ", " + domain);
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setVersion(0);
        cookie.setDomain(domain);
        try {
            add(new URI("http://" + domain + "/EPG/"), cookie);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }
        uri = cookiesUri(uri);
        List<HttpCookie> cookies = map.get(uri);
        if (cookies == null) {
            cookies = new ArrayList<>();
            map.put(uri, cookies);
        } else {
            // replace an equal cookie stored before
            cookies.remove(cookie);
        }
        cookies.add(cookie);

        TvgoLog.i("Add Cookie: ", cookie.getName() + ", Value: " + cookie.getValue());

        /*
          update the cookie stores
         */
        SharedPreferences.Editor prefs = cookiePrefs.edit();

        // The full key list and the changed entry go through one editor and one synchronous
        // commit, so the stored names and entries are written together.
        prefs.putString(COOKIE_NAME_STORE, TextUtils.join(",", map.keySet()));

        saveStoreEntry(prefs, uri).commit();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }
        List<HttpCookie> result = new ArrayList<>();
        List<HttpCookie> cookiesForUri;
        boolean hasExpiredCookie = false;

        // First the cookies filed under exactly this URI key, taken without any domain check.
        cookiesForUri = map.get(uri);
        if (cookiesForUri != null) {
            Iterator<HttpCookie> it = cookiesForUri.iterator();
            while (it.hasNext()) {
                HttpCookie cookie = it.next();
                if (cookie.hasExpired()) {
                    it.remove();
                    hasExpiredCookie = true;
                } else {
                    result.add(cookie);
                }
            }
            // Pruning changed the in-memory list, so the shrunk entry is committed at once.
            if (hasExpiredCookie) {
                saveStoreEntry(null, uri).commit();
            }
        }

        // get all cookies that domain matches the URI
        for (Map.Entry<URI, List<HttpCookie>> entry : map.entrySet()) {
            // That key's list was handled above; skipping it avoids walking it twice.
            if (uri.equals(entry.getKey())) {
                continue;
            }
            Iterator<HttpCookie> it = entry.getValue().iterator();
            hasExpiredCookie = false;

            while (it.hasNext()) {
                HttpCookie cookie = it.next();
                // Keeps cookies whose Domain matches the host, so a cookie for .mydomain.com filed
                // under another key is returned for a URI with host a.mydomain.com.
                if (!HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                    continue;
                }
                if (cookie.hasExpired()) {
                    it.remove();
                    hasExpiredCookie = true;
                } else if (!result.contains(cookie)) {
                    result.add(cookie);
                }
            }
            if (hasExpiredCookie) {
                saveStoreEntry(null, entry.getKey()).commit();
            }
        }

        // The list is read-only, but its HttpCookie objects are the stored ones.
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<HttpCookie> getCookies() {
        synchronized (this) {
            List<HttpCookie> accumulator = new ArrayList<>();

            for (Map.Entry<URI, List<HttpCookie>> entry : map.entrySet()) {
                boolean hasExpiredCookie = false;
                Iterator<HttpCookie> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    HttpCookie cookie = it.next();
                    if (cookie.hasExpired()) {
                        hasExpiredCookie = true;
                        it.remove();
                    } else {
                        // The same cookie may sit under several keys; equality keeps one copy in
                        // the result.
                        if (!accumulator.contains(cookie)) {
                            accumulator.add(cookie);
                        }
                    }
                }
                if (hasExpiredCookie) {
                    saveStoreEntry(null, entry.getKey()).commit();
                }
            }
            return Collections.unmodifiableList(accumulator);
        }
    }

    @Override
    public synchronized List<URI> getURIs() {
        // A copy of the keys without the null key that add can create.
        List<URI> uris = new ArrayList<URI>(map.keySet());
        uris.remove(null);
        return Collections.unmodifiableList(uris);
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }
        // Normalized as in add, so any URI on the cookie's host finds the list it was filed in.
        uri = cookiesUri(uri);
        List<HttpCookie> cookies = map.get(uri);
        if (cookies != null) {
            boolean result = cookies.remove(cookie);
            // The entry is rewritten even when nothing was removed; a list left empty deletes its
            // preference key.
            saveStoreEntry(null, uri).commit();
            return result;
        }
        return false;
    }

    @Override
    public boolean removeAll() {
        synchronized (this) {
            // True only if the in-memory map held any key, whatever the preferences file
            // contained.
            boolean result = !map.isEmpty();

            SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
            for (URI uri : map.keySet()) {
                prefsWriter.remove(COOKIE_NAME_PREFIX + uri);
            }

            map.clear();
            // Dropping the names list means a later constructor finds nothing to load.
            prefsWriter.remove(COOKIE_NAME_STORE);
            prefsWriter.commit();

            return result;
        }
    }
}
