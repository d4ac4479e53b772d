/*
 * Stand-in: the one store of users and sessions behind the account API and RegPortal replacements,
 * which the real servers are one backend for: a user registered at either signs in at both, and an
 * AuthID that either hands out is known to the other. Kept in memory.
 */
package stubs.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class UserStore {

    public static final class User {
        public String email, password, pin, mtid, token, postPaymentData;
        public boolean confirmed, newsletter, recommendation, paymentPin, coverPin, tokenUsed, loggedOut,
                loanNotification, favoritesNotification;
        public int blockCategory = 1000; // no age limit: the value the app saves for "none"
        public String paymentMode = "NONE";
    }

    /** Users by e-mail. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The e-mail of each signed-in AuthID. */
    public final Map<Long, String> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextAuthId = new AtomicLong(1000);

    /** A new session of this user: its AuthID. */
    public long signIn(User user) {
        long authId = nextAuthId.incrementAndGet();
        sessions.put(authId, user.email);
        return authId;
    }

    /** The user of this AuthID, or null. */
    public User session(long authId) {
        String email = sessions.get(authId);
        return email == null ? null : users.get(email);
    }
}
