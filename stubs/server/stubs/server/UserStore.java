/*
 * Stand-in: the one store of users and sessions behind the account API and RegPortal replacements,
 * which the real servers are one backend for: a user registered at either signs in at both, and an
 * AuthID that either hands out is known to the other. Kept in memory. The country each account
 * signs in from is in stubs/server/data/account/countries.json (an account it does not name signs
 * in from the service's own country).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class UserStore {

    public static final class User {
        public String email, password, pin, mtid, token, postPaymentData;
        public boolean confirmed, newsletter, recommendation, paymentPin, coverPin, tokenUsed, loggedOut,
                loanNotification, favoritesNotification, recoAnswered, euInfoSeen, signedIn;
        public int blockCategory = 1000; // no age limit: the value the app saves for "none"
        public String paymentMode = "NONE";
    }

    /** Users by e-mail. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The e-mail of each signed-in AuthID. */
    public final Map<Long, String> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextAuthId = new AtomicLong(1000);
    /** countries.json: the service's own country, the EU countries, the country each account signs in from. */
    private final JsonObject countries = readCountries();

    /** A new session of this user: its AuthID. */
    public long signIn(User user) {
        long authId = nextAuthId.incrementAndGet();
        sessions.put(authId, user.email);
        user.signedIn = true;
        return authId;
    }

    /** The user of this AuthID, or null. */
    public User session(long authId) {
        String email = sessions.get(authId);
        return email == null ? null : users.get(email);
    }

    /** The country this user signs in from: the one countries.json names for the account, else the service's own. */
    public String country(User user) {
        JsonElement country = countries.getAsJsonObject("accounts").get(user.email);
        return country != null ? country.getAsString() : countries.get("service").getAsString();
    }

    public boolean inEu(String country) {
        return countries.getAsJsonArray("eu").contains(new JsonPrimitive(country));
    }

    /** Whether this sign-in shows the one-time EU info: the first one of an account from another EU country than the service's own. */
    public boolean euInfoOnce(User user) {
        String country = country(user);
        boolean show = !user.euInfoSeen && inEu(country) && !country.equals(countries.get("service").getAsString());
        user.euInfoSeen |= show;
        return show;
    }

    private static JsonObject readCountries() {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/account/countries.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("countries.json not readable", e);
        }
    }
}
