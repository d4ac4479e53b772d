/*
 * Stand-in: replacement of the account API (the ixraRa swagger client's user, registration,
 * payment, region, VOD and package services, under /account/) and of the SSO password pages
 * (under /sso/). Users, sessions, PINs and mailed tokens are kept in memory; a "mail" is printed
 * and can be read back with mailedToken. Sign-in is a plain check of the stored password; an
 * address that only the SSO knows (stubs/server/data/account/sso.json) answers 38002, which sends
 * the app to its silent registration. The TV contracts that a subscriber's MT id (with its password)
 * or IPTV code finds are in contracts.json. Ordering, renting and paying always answer unpaid.
 * packages.json's ACTIVE package is every account's (MEM's subscription is not per user; a guest
 * finds it AVAILABLE); an account's disclaim of it is kept, and the package then shows IN_DISCLAIM.
 * Users and sessions are kept in one store with RegPortal's replacement (stubs.server.UserStore).
 */
package stubs.server.account;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.server.UserStore;
import stubs.server.UserStore.User;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the account API and the SSO reset pages from one in-memory state. Tokens map to e-mails
 * in one map per purpose, and the mailbox keeps only the latest token per address. Each reply is a
 * JSON object whose resultCode and resultMessage come from result().
 */
public class AccountServer {

    /** Result codes of this replacement; 7 is the session error the app renews its session on. */
    static final int OK = 0, SESSION_EXPIRED = 7, BAD_CREDENTIALS = 38001, SSO_ONLY = 38002, UNKNOWN_EMAIL = 38004,
            NOT_CONFIRMED = 38024, EMAIL_TAKEN = 38006, BAD_TOKEN = 38007, BAD_PASSWORD = 38008,
            ALREADY_CONFIRMED = 38011, NO_CONTRACT = 38031, BAD_REQUEST = 38099, BAD_PIN = 40001, NO_PIN = 40002,
            UNPAID = 50001, NOT_ORDERED = 50002;

    /**
     * Set by each register call and read by the static mailedToken. It is volatile so a test
     * thread sees the instance that the server's threads use.
     */
    private static volatile AccountServer current;

    private final String baseUrl;
    private final UserStore store;
    /**
     * The same maps as the shared UserStore's, so users and sessions made here are the ones the
     * portal replacement sees, and the reverse.
     */
    private final Map<String, User> users;
    private final Map<Long, String> sessions;
    /**
     * Token to e-mail for registration confirmations. A resend adds a new token without removing
     * older ones, so any token sent still confirms until one is used.
     */
    private final Map<String, String> regTokens = new ConcurrentHashMap<>();
    /**
     * Token to e-mail for password resets. The API calls and the SSO pages both read this map, so
     * a token used by either one is spent for both.
     */
    private final Map<String, String> passTokens = new ConcurrentHashMap<>();
    private final Map<String, String> pinTokens = new ConcurrentHashMap<>();
    /**
     * E-mail to the last token mailed to it, of any kind. A newer mail replaces the entry.
     */
    private final Map<String, String> mailbox = new ConcurrentHashMap<>();
    /** The packages each account has disclaimed, by e-mail. */
    private final Map<String, Set<String>> disclaimed = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private AccountServer(String baseUrl, UserStore store) {
        this.baseUrl = baseUrl;
        this.store = store;
        this.users = store.users;
        this.sessions = store.sessions;
    }

    public static void register(HttpServer server, String baseUrl, UserStore store) {
        AccountServer account = new AccountServer(baseUrl, store);
        // Only the last registered instance is reachable through mailedToken, so with two servers
        // in one JVM the earlier one's mail can't be read back.
        current = account;
        server.createContext("/account/", account::handle);
        server.createContext("/sso/", account::handleSso);
    }

    /** The last token "mailed" to this address (registration, password reset or PIN), or null. */
    public static String mailedToken(String email) {
        return current == null ? null : current.mailbox.get(email);
    }

    private String mail(Map<String, String> tokens, String email, String what) {
        // A random UUID without dashes, 32 hex characters, used as the token.
        String token = UUID.randomUUID().toString().replace("-", "");
        // The token goes both into the purpose's map, where the calls look it up, and into the
        // mailbox, so tests can fetch it without parsing the printed line.
        tokens.put(token, email);
        mailbox.put(email, token);
        System.out.println("[account] mail to " + email + ": " + what + " token " + token);
        return token;
    }

    private void handle(HttpExchange ex) throws IOException {
        // ApiUrlInterceptor may leave a double slash after the context path
        String path = ex.getRequestURI().getPath().substring("/account".length()).replaceAll("^/+", "");
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        JsonObject in = new JsonObject();
        // Only a POST body is parsed. A body that is not a JSON object leaves `in` as an empty
        // object, so lookups in it give null rather than failing.
        if ("POST".equals(ex.getRequestMethod())) {
            try (InputStreamReader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement body = new JsonParser().parse(reader);
                if (body != null && body.isJsonObject()) {
                    in = body.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                // A body Gson can't parse gets a 400 with an empty JSON object, and no result
                // code.
                send(ex, 400, "application/json", "{}");
                return;
            }
        }
        JsonObject out = answer(path, in, query);
        // A null from answer means the path is unknown here, which becomes a 404.
        if (out == null) {
            send(ex, 404, "application/json", "{}");
        } else {
            send(ex, 200, "application/json", gson.toJson(out));
        }
    }

    private JsonObject answer(String path, JsonObject in, Map<String, String> query) {
        switch (path) {
            // The calls in this first switch need no session. Any e-mail for them comes from the
            // body or, for the resend, reset and packages calls, from the query string.
            case "userservice/login":
                return login(str(in, "email"), str(in, "password"));
            case "registrationservice/registration":
                return registration(in.getAsJsonObject("userInfo"), false);
            case "registrationservice/silentregistration":
                return registration(in.getAsJsonObject("userInfo"), true);
            case "registrationservice/confirmregistration": {
                // remove makes the token single-use. nz turns a missing token into "", because
                // ConcurrentHashMap rejects a null key.
                String email = regTokens.remove(nz(str(in, "token")));
                // The token may outlive its user after userservice/delete, which is why the user
                // is checked again.
                if (email == null || !users.containsKey(email)) {
                    return result(BAD_TOKEN, "A megerősítő kód érvénytelen.");
                }
                users.get(email).confirmed = true;
                return result(OK, "SUCCESS");
            }
            case "registrationservice/resendregistrationtoken": {
                User user = users.get(nz(query.get("email")));
                if (user == null) {
                    return result(UNKNOWN_EMAIL, "Ismeretlen e-mail cím.");
                }
                if (user.confirmed) {
                    return result(ALREADY_CONFIRMED, "A regisztráció már meg van erősítve.");
                }
                mail(regTokens, user.email, "registration");
                return result(OK, "SUCCESS");
            }
            case "userservice/passwordreset": {
                User user = users.get(nz(query.get("email")));
                if (user == null) {
                    return result(UNKNOWN_EMAIL, "Ismeretlen e-mail cím.");
                }
                mail(passTokens, user.email, "password reset");
                return result(OK, "SUCCESS");
            }
            case "userservice/validatepassresettoken":
                // Checking leaves the token in place. Only passwordresetbytoken or the SSO form
                // spends it.
                return passTokens.containsKey(nz(str(in, "token"))) ? result(OK, "SUCCESS")
                        : result(BAD_TOKEN, "A jelszó-visszaállító kód érvénytelen.");
            case "userservice/passwordresetbytoken": {
                String newPassword = str(in, "newPassword");
                // The new password is checked before the token is removed, so a request without a
                // password does not use up the token.
                if (newPassword == null || newPassword.isEmpty()) {
                    return result(BAD_REQUEST, "Hiányzó jelszó.");
                }
                String email = passTokens.remove(nz(str(in, "token")));
                if (email == null || !users.containsKey(email)) {
                    return result(BAD_TOKEN, "A jelszó-visszaállító kód érvénytelen.");
                }
                users.get(email).password = newPassword;
                return result(OK, "SUCCESS");
            }
            case "packageservice/packages":
                // The account here is picked by the e-mail in the query, not by a session. An
                // unknown or missing e-mail gets the guest view.
                return packages(users.get(nz(query.get("email"))));
            case "geoipservice/checksenderip":
                return result(OK, "SUCCESS");
            case "userservice/writetous": // the contact form carries no session
                if (str(in, "emailAddress") == null || !str(in, "emailAddress").contains("@")) {
                    return result(BAD_REQUEST, "Hiányzó e-mail cím.");
                }
                if (str(in, "userNote") == null || str(in, "userNote").trim().isEmpty()) {
                    return result(BAD_REQUEST, "Üres üzenet.");
                }
                System.out.println("[account] message from " + str(in, "emailAddress") + ": " + str(in, "userNote"));
                return result(OK, "SUCCESS");
            default:
                break;
        }
        // every other call needs a session
        if (!path.matches("(userservice|paymentservice|regionservice|vodservice|packageservice)/[a-z]+")) {
            return null;
        }
        User user = null;
        if (in.has("authId") && !in.get("authId").isJsonNull()) {
            // The AuthID is read as a long from the body. A session removed by logout or delete no
            // longer resolves, so the caller gets SESSION_EXPIRED.
            String email = sessions.get(in.get("authId").getAsLong());
            user = email == null ? null : users.get(email);
        }
        if (user == null) {
            return result(SESSION_EXPIRED, "A munkamenet lejárt.");
        }
        return sessionCall(path, in, user);
    }

    private JsonObject sessionCall(String path, JsonObject in, User user) {
        switch (path) {
            case "userservice/logout":
                // Only this AuthID is ended; other sessions of the same user stay valid.
                sessions.remove(in.get("authId").getAsLong());
                return result(OK, "SUCCESS");
            case "userservice/keepalive": {
                JsonObject out = settings(result(OK, "SUCCESS"), user);
                // keepalive answers like usersettings but also names the session's e-mail.
                out.addProperty("email", user.email);
                return out;
            }
            case "userservice/usersettings":
                return settings(result(OK, "SUCCESS"), user);
            case "userservice/update": {
                String pin = str(in, "pin");
                // A wrong PIN only blocks the update when both a PIN is sent and the user has one.
                // Without a stored PIN, any or no PIN passes.
                if (pin != null && user.pin != null && !pin.equals(user.pin)) {
                    return result(BAD_PIN, "Hibás PIN kód.");
                }
                // bool keeps the stored value for each flag the request leaves out, so a partial
                // update changes only the flags it names.
                user.newsletter = bool(in, "newsLetterSubscription", user.newsletter);
                user.recommendation = bool(in, "hasRecommendation", user.recommendation);
                user.paymentPin = bool(in, "paymentPinNeeded", user.paymentPin);
                user.coverPin = bool(in, "coverPinNeeded", user.coverPin);
                if (in.has("blockedCategory") && !in.get("blockedCategory").isJsonNull()) {
                    user.blockCategory = in.get("blockedCategory").getAsInt();
                }
                return result(OK, "SUCCESS");
            }
            case "userservice/recosettings": {
                user.recommendation = bool(in, "hasRecommendation", user.recommendation);
                // The prompt counts as answered as soon as hasRecommendation is present, whatever
                // its value. This turns off showRecommendationAtFirstLogin on later sign-ins.
                user.recoAnswered |= str(in, "hasRecommendation") != null;
                JsonObject out = result(OK, "SUCCESS");
                out.addProperty("hasRecommendation", user.recommendation);
                return out;
            }
            case "userservice/changepassword":
                // Reversed comparison: a missing oldPassword gives null, which never equals the
                // stored password, so it is rejected as BAD_PASSWORD.
                if (!user.password.equals(str(in, "oldPassword"))) {
                    return result(BAD_PASSWORD, "A jelenlegi jelszó hibás.");
                }
                if (str(in, "newPassword") == null || str(in, "newPassword").isEmpty()) {
                    return result(BAD_REQUEST, "Hiányzó jelszó.");
                }
                user.password = str(in, "newPassword");
                return result(OK, "SUCCESS");
            case "userservice/existspin": {
                JsonObject out = result(OK, "SUCCESS");
                out.addProperty("exist", user.pin != null);
                return out;
            }
            case "userservice/checkpin":
                if (user.pin == null) {
                    return result(NO_PIN, "Nincs beállított PIN kód.");
                }
                return user.pin.equals(str(in, "pin")) ? result(OK, "SUCCESS") : result(BAD_PIN, "Hibás PIN kód.");
            case "userservice/changepinwitholdpin": {
                String newPin = str(in, "newPIN");
                // The new PIN must be four to eight digits only: "123" and "12a4" are rejected,
                // "1234" is accepted.
                if (newPin == null || !newPin.matches("\\d{4,8}")) {
                    return result(BAD_REQUEST, "A PIN kód 4-8 számjegy.");
                }
                // the first PIN is set without an old one
                if (user.pin != null && !user.pin.equals(str(in, "oldPIN"))) {
                    return result(BAD_PIN, "Hibás PIN kód.");
                }
                user.pin = newPin;
                return result(OK, "SUCCESS");
            }
            case "userservice/forgottenpintoken":
                mail(pinTokens, user.email, "PIN reset");
                return result(OK, "SUCCESS");
            case "userservice/validateforgottenpintoken": {
                String email = pinTokens.get(nz(str(in, "token")));
                // The token must have been mailed to this session's own user. Another user's
                // token, or an unknown one (null), gives BAD_TOKEN.
                if (!user.email.equals(email)) {
                    return result(BAD_TOKEN, "A PIN-visszaállító kód érvénytelen.");
                }
                // The token is removed and the PIN cleared, so the next changepinwitholdpin sets a
                // new PIN without an old one.
                pinTokens.remove(str(in, "token"));
                user.pin = null;
                return result(OK, "SUCCESS");
            }
            case "userservice/delete":
                users.remove(user.email);
                // Every session of the deleted user ends, not just the calling one, so its other
                // AuthIDs then get SESSION_EXPIRED.
                sessions.values().removeIf(user.email::equals);
                return result(OK, "SUCCESS");
            case "userservice/childlockstatus":
            case "userservice/platformauthenticator":
            case "regionservice/checkauthtoplay":
                return result(OK, "SUCCESS");
            case "paymentservice/paymentmode": {
                JsonObject out = result(OK, "SUCCESS");
                out.addProperty("paymentMode", user.paymentMode);
                return out;
            }
            case "paymentservice/servicelistbymtid":
            case "paymentservice/servicelistbytoken": {
                // the contracts of the MT id whose password is given, or of the IPTV code
                boolean byMtid = path.endsWith("bymtid");
                JsonArray found = new JsonArray();
                for (JsonElement c : data("contracts.json")) {
                    // Each contract is a deep copy and the file is re-read on every call, so
                    // removing the secret fields below changes neither the file nor later lookups.
                    JsonObject contract = c.getAsJsonObject().deepCopy();
                    boolean match = byMtid ? contract.get("mtid").getAsString().equals(str(in, "mtid"))
                            && contract.get("mtidpin").getAsString().equals(str(in, "mtidpin"))
                            : contract.get("token").getAsString().equals(str(in, "token"));
                    // The match is decided before mtidpin and token are removed, so the reply
                    // never carries either secret.
                    contract.remove("mtidpin");
                    contract.remove("token");
                    if (match) {
                        found.add(contract);
                    }
                }
                if (found.size() == 0) {
                    return result(NO_CONTRACT, byMtid ? "Hibás MT azonosító vagy jelszó." : "Ismeretlen IPTV kód.");
                }
                JsonObject out = result(OK, "SUCCESS");
                out.add("contract", found);
                return out;
            }
            case "paymentservice/pairing":
            case "paymentservice/upsregistrationurl":
            // Every order and payment setup in this group answers UNPAID, so nothing is ever
            // bought or paid here.
            case "paymentservice/setmodeott": // card payment needs a card that the bank registered
            case "vodservice/ordervod":
            case "vodservice/orderarchive":
            case "packageservice/ordertv":
            case "packageservice/ordersvod":
                return result(UNPAID, "A fizetés nem sikerült.");
            case "packageservice/disclaimtv":
            case "packageservice/disclaimsvod": {
                // an active package of the kind the call disclaims, not disclaimed yet
                String csavarId = nz(str(in, "csavarId"));
                for (JsonElement p : data("packages.json")) {
                    JsonObject pkg = p.getAsJsonObject();
                    // The package's type picks the call that may disclaim it: an SVOD package only
                    // through disclaimsvod, any other only through disclaimtv. The && order means
                    // the e-mail's set is created only once the package qualifies.
                    if (pkg.get("pkgCsavarId").getAsString().equals(csavarId) && "ACTIVE".equals(pkg.get("pkgStatus").getAsString())
                            && path.endsWith("SVOD".equals(pkg.get("packageType").getAsString()) ? "svod" : "tv")
                            && disclaimed.computeIfAbsent(user.email, e -> ConcurrentHashMap.newKeySet()).add(csavarId)) {
                        return result(OK, "SUCCESS");
                    }
                }
                return result(NOT_ORDERED, "Nincs ilyen megrendelt csomag.");
            }
            default:
                return null;
        }
    }

    private JsonObject registration(JsonObject info, boolean silent) {
        // A missing userInfo object counts as missing e-mail and password.
        String email = info == null ? null : str(info, "email");
        String password = info == null ? null : str(info, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return result(BAD_REQUEST, "Hiányzó e-mail cím vagy jelszó.");
        }
        User user = users.get(email);
        if (user != null) {
            // a silent registration of a known user signs it in
            return silent ? login(email, password) : result(EMAIL_TAKEN, "Ez az e-mail cím már regisztrált.");
        }
        user = new User();
        user.email = email;
        user.password = password;
        user.newsletter = bool(info, "newsletterSubscription", false);
        user.recommendation = bool(info, "hasRecommendation", false);
        // Whether the registration form carried the recommendation answer at all. If not, the
        // first sign-in asks for it.
        user.recoAnswered = str(info, "hasRecommendation") != null;
        // A silent registration is confirmed at once and signed in. A normal one stays unconfirmed
        // until the mailed token is sent back to confirmregistration.
        user.confirmed = silent;
        users.put(email, user);
        if (silent) {
            return login(email, password);
        }
        mail(regTokens, email, "registration");
        return result(OK, "SUCCESS");
    }

    private JsonObject login(String email, String password) {
        User user = email == null ? null : users.get(email);
        if (user == null) {
            // sso.json is consulted only for e-mails this store does not know. A match there gives
            // SSO_ONLY, and any other unknown address falls through to BAD_CREDENTIALS.
            for (JsonElement account : data("sso.json")) {
                if (account.getAsJsonObject().get("email").getAsString().equals(email)
                        && account.getAsJsonObject().get("password").getAsString().equals(password)) {
                    return result(SSO_ONLY, "Az SSO fiókkal még nincs regisztráció.");
                }
            }
        }
        if (user == null || !user.password.equals(password)) {
            return result(BAD_CREDENTIALS, "Hibás e-mail cím vagy jelszó.");
        }
        // Unconfirmed accounts are reported only after the password matched, so a wrong password
        // never reveals that the account is unconfirmed.
        if (!user.confirmed) {
            return result(NOT_CONFIRMED, "A regisztráció még nincs megerősítve.");
        }
        // Each successful login opens a new session from UserStore's counter, which starts at
        // 1000, so the first AuthID is 1001. Earlier sessions stay open.
        long authId = store.signIn(user);
        JsonObject out = settings(result(OK, "SUCCESS"), user);
        out.addProperty("authID", authId);
        // The EPG addresses point back at this same server.
        out.addProperty("epgHttpsUrl", baseUrl);
        out.addProperty("epgUrl", baseUrl);
        out.addProperty("huaweiEmail", email);
        out.addProperty("huaweiSessionId", UUID.randomUUID().toString());
        out.addProperty("huaweiCSessionID", UUID.randomUUID().toString());
        out.addProperty("paymentMode", user.paymentMode);
        // euInfoOnce records that the popup was shown, so only the first qualifying sign-in gets
        // true.
        out.addProperty("showEuInfoPopup", store.euInfoOnce(user));
        out.addProperty("showRecommendationAtFirstLogin", !user.recoAnswered);
        out.addProperty("epgAuthRespJson", "{\"retcode\":\"0\",\"ca\":{\"verimatrix\":{\"company\":\"stub\",\"csmip\":\""
                + baseUrl.replaceAll("^http://|:\\d+$", "") + "\",\"csmport\":" + baseUrl.replaceAll(".*:", "") + "}}}");
        return out;
    }

    /** The packages as this account (null: a guest) finds them. */
    private JsonObject packages(User user) {
        // The file is read afresh on each call, so the status changes below apply only to this
        // reply.
        JsonArray list = data("packages.json");
        for (JsonElement p : list) {
            JsonObject pkg = p.getAsJsonObject();
            // Only ACTIVE packages change. Other statuses are shown as the file has them, to
            // guests and accounts alike.
            if (!"ACTIVE".equals(pkg.get("pkgStatus").getAsString())) {
                continue;
            }
            if (user == null) {
                // A guest sees the active package as AVAILABLE, and without the prepaid end date.
                pkg.addProperty("pkgStatus", "AVAILABLE");
                pkg.remove("pkgPrepaidEndDate");
            } else if (disclaimed.getOrDefault(user.email, Collections.emptySet()).contains(pkg.get("pkgCsavarId").getAsString())) {
                pkg.addProperty("pkgStatus", "IN_DISCLAIM");
            }
        }
        JsonObject out = result(OK, "SUCCESS");
        out.add("packages", list);
        return out;
    }

    /** A list in stubs/server/data/account. */
    private static JsonArray data(String name) {
        try {
            // Paths are relative to the working directory, so the server must run from the folder
            // that holds stubs/server/data. An unreadable file becomes an IllegalStateException,
            // and that request gets no reply.
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data/account", name)),
                    StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(name + " not readable", e);
        }
    }

    /**
     * Adds the five account flags to a reply that already has its result fields, and returns that
     * same object. login, keepalive and usersettings share it so they report the flags under the
     * same names.
     */
    private static JsonObject settings(JsonObject out, User user) {
        out.addProperty("coverPINNeeded", user.coverPin);
        out.addProperty("paymentPINNeeded", user.paymentPin);
        out.addProperty("parentalBlockCategory", user.blockCategory);
        out.addProperty("hasNewsletterSubscription", user.newsletter);
        out.addProperty("hasRecommendation", user.recommendation);
        return out;
    }

    /** The SSO password-reset pages: a form for a valid reset token, then the new password. */
    private void handleSso(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            // Form fields of a POST body are added after the query's, so a body field overrides a
            // query field of the same name.
            params.putAll(parseForm(new String(readAll(ex), StandardCharsets.UTF_8)));
        }
        String token = params.get("token");
        // The same passTokens map as the API reset calls. An unknown token, or one whose account
        // was deleted, gets the invalid-link page on either page.
        String email = token == null ? null : passTokens.get(token);
        String page;
        if (email == null || !users.containsKey(email)) {
            page = "<p>A jelszó-visszaállító link érvénytelen vagy lejárt.</p>";
        } else if (path.endsWith("/ValidateTokenServlet")) {
            page = "<form method=\"post\" action=\"PasswordServlet\"><input type=\"hidden\" name=\"token\" value=\"" + token
                    + "\"><input type=\"password\" name=\"password\"><input type=\"password\" name=\"password2\"></form>";
        } else if (path.endsWith("/PasswordServlet")) {
            String password = params.get("password");
            // If the two passwords are empty or differ, the token stays valid, so the form can be
            // sent again.
            if (password == null || password.isEmpty() || !password.equals(params.get("password2"))) {
                page = "<p>A két jelszó nem egyezik.</p>";
            } else {
                // A successful change spends the token, so the link and any API call with it then
                // fail.
                passTokens.remove(token);
                users.get(email).password = password;
                page = "<p>Az új jelszót beállítottuk.</p>";
            }
        } else {
            // Any other path under /sso/ with a valid token gets an empty 404.
            send(ex, 404, "text/html", "");
            return;
        }
        send(ex, 200, "text/html; charset=UTF-8", "<html><body>" + page + "</body></html>");
    }

    private static JsonObject result(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultMessage", message);
        return out;
    }

    private static String str(JsonObject in, String name) {
        JsonElement e = in.get(name);
        // Gives null both for an absent field and for JSON null. Numbers and booleans come back as
        // their text, for example true as "true".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject in, String name, boolean old) {
        JsonElement e = in.get(name);
        // Gives the caller's old value when the field is absent or JSON null, which lets updates
        // leave omitted flags unchanged.
        return e == null || e.isJsonNull() ? old : e.getAsBoolean();
    }

    private static String nz(String s) {
        // Turns null into "", so that lookups in the token and user maps never pass a null key,
        // which ConcurrentHashMap rejects.
        return s == null ? "" : s;
    }

    private static Map<String, String> parseForm(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                // A pair without '=' maps its decoded name to "", and a repeated name keeps its
                // last value. For example "a=1&b" gives a="1" and b="".
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads the request body until end of stream, 4096 bytes at a time.
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        // HttpServer takes -1 as "no body", so an empty body is sent without content. Otherwise
        // the exact byte length is declared.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        // Closing the response stream in try-with-resources completes the exchange.
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
