/*
 * Stand-in: replacement of the registration portal (RegPortal: the XML user, registration, package,
 * order, payment-mode, voucher and security services under /regportal/) and of the OMW content API
 * (pages, panels and content lists under /omw/api/request, placeholder images under /omw/image/).
 * RegPortal answers are built from the request and from the users and sessions that the account
 * API's replacement shares (stubs.server.UserStore): the same users sign in at both, and an AuthID
 * of either is known to both; an AuthID that neither handed out gets a blank account of its own.
 * Packages come from stubs/server/data/portal/packages.xml. Orders and
 * payments always answer unpaid, vouchers are never valid, and "what is my IP" answers the caller's
 * own address. OMW pages and content come from stubs/server/data/portal/omw.xml, filtered by the
 * request's parameters (a search page keeps the items matching the query's words); each content
 * item is also served at its href as a detail page; every page carries the site's page menu; a paged
 * list answers each page number from one list; live programmes are placed around the current time.
 * The static info pages (FAQ, imprint...) are served from stubs/server/data/portal/static under
 * /static/, the settings' static_html_url.
 */
package stubs.server.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.server.StubServers;
import stubs.server.UserStore;
import stubs.server.UserStore.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * RegPortal calls take their method from the path after /regportal/ and their answer element from
 * the request's root, so FooRequest gets FooResponse around the Reply's code, message and body.
 * Commands that need no session run first; the others need an AuthID, and whatever is left falls
 * through to packages, which serves package lists and details without one but fails everything
 * else for guests. OMW requests reread omw.xml each time with {{BASE}} replaced, and each
 * contentRequest's elements are copied, filled, searched and, for lists, paged. register stores
 * the instance in current, which mailedToken reads.
 */
public class PortalServer {

    static final String DATA = "stubs/server/data/portal/";

    /** Result codes the commands branch on (see the regportal commands). */
    static final int OK = 0, TOKEN_INVALID = 2, TOKEN_USED = 511, TOKEN_MISSING = 1031,
            EMAIL_TAKEN = 1001, UNKNOWN_EMAIL = 1002, BAD_PASSWORD = 135, BAD_OLD_PIN = 980,
            NO_PIN = 981, SESSION_ENDED = 21, NOT_FOUND = 404, MTID_INVALID = 1401,
            LIVE_UNPAID = 10050, SVOD_UNPAID = 10051, VOD_UNPAID = 10054, VOUCHER_INVALID = 1501,
            PAYMENT_UNAVAILABLE = 1600, NOT_ORDERED = 1700, BAD_REQUEST = 400, NOT_MOVE_USER = 979,
            PENDING_USER = 1201, BAD_LOGIN = 1101;

    private static volatile PortalServer current;

    private final UserStore store;
    private final Map<String, User> unknownSessions = new ConcurrentHashMap<>();
    private final Map<String, User> byEmail;
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final String baseUrl;

    private PortalServer(String baseUrl, UserStore store) {
        this.baseUrl = baseUrl;
        this.store = store;
        this.byEmail = store.users;
    }

    public static void register(HttpServer server, String baseUrl, UserStore store) {
        PortalServer portal = new PortalServer(baseUrl, store);
        current = portal;
        server.createContext("/regportal/", ex -> portal.serve(ex, true));
        server.createContext("/omw/", ex -> portal.serve(ex, false));
        server.createContext("/static/", ex -> {
            java.nio.file.Path page = Paths.get(DATA + "static", ex.getRequestURI().getPath().substring("/static/".length()));
            boolean found = !page.toString().contains("..") && Files.isRegularFile(page);
            send(ex, found ? 200 : 404, "text/html; charset=utf-8", found ? Files.readAllBytes(page) : new byte[0]);
        });
    }

    /** The registration token "mailed" to this address, as the user would find it in the mail. */
    public static String mailedToken(String email) {
        User a = current == null ? null : current.byEmail.get(email);
        return a == null ? null : a.token;
    }

    private void serve(HttpExchange ex, boolean regPortal) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (regPortal) {
                send(ex, 200, "text/xml; charset=utf-8", regPortal(path.substring("/regportal/".length()), readAll(ex), ex));
            } else if (path.startsWith("/omw/image/")) {
                send(ex, 200, "image/png", Files.readAllBytes(Paths.get(DATA + "placeholder.png")));
            } else if (path.equals("/omw/api/request")) {
                send(ex, 200, "text/xml; charset=utf-8", omw(readAll(ex)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- RegPortal

    /** One answer: result code and message, then the body elements in order. */
    static final class Reply {
        int code = OK;
        String message = "OK";
        final StringBuilder body = new StringBuilder();

        Reply fail(int code, String message) {
            this.code = code;
            this.message = message;
            return this;
        }

        Reply add(String name, Object value) {
            if (value != null) {
                body.append('<').append(name).append('>').append(esc(String.valueOf(value)))
                        .append("</").append(name).append('>');
            }
            return this;
        }

        Reply raw(String xml) {
            body.append(xml);
            return this;
        }
    }

    byte[] regPortal(String method, byte[] body, HttpExchange ex) throws Exception {
        Element req = body.length == 0 ? null : parse(body).getDocumentElement();
        String root = req == null ? method.substring(method.indexOf('/') + 1) + "Request" : req.getTagName();
        String respName = root.endsWith("Request") ? root.substring(0, root.length() - 7) + "Response" : root + "Response";
        Reply r = new Reply();
        handle(method, req, r, ex);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + respName + "><ResultCode>" + r.code
                + "</ResultCode><ResultMessage>" + esc(r.message) + "</ResultMessage>" + r.body + "</" + respName + ">";
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private User session(Element req) {
        String id = text(req, "AuthID");
        if (id == null) {
            return null;
        }
        User known = id.matches("\\d{1,18}") ? store.session(Long.parseLong(id)) : null;
        return known != null ? known : unknownSessions.computeIfAbsent(id, k -> new User());
    }

    private void handle(String method, Element req, Reply r, HttpExchange ex) throws Exception {
        User a = session(req);
        switch (method) {
            case "SecurityService/WhatIsMyIPForClient":
                r.add("YourIPAddress", ex.getRemoteAddress().getAddress().getHostAddress());
                return;
            case "UserService/keepAlive":
                if (a == null || a.loggedOut) {
                    r.fail(SESSION_ENDED, "Session ended");
                } else {
                    r.add("Email", a.email);
                    settings(r, a);
                    r.add("NeedQueryContent", false);
                }
                r.add("ValidUntil", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                        .format(new Date(System.currentTimeMillis() + 300000)));
                return;
            case "LoginService/LogoutUser":
                if (a != null) {
                    a.loggedOut = true;
                }
                return;
            // --- classic sign-in: an e-mail unknown here is not yet a user of this API (979), and
            // registrateAndLoginUser makes it one; a registration not confirmed yet is pending.
            case "LoginService/LoginUser": {
                User n = byEmail.get(String.valueOf(text(req, "Email")));
                if (n == null) {
                    r.fail(NOT_MOVE_USER, "Not a user of this service yet");
                } else if (!n.confirmed) {
                    r.fail(PENDING_USER, "Registration not confirmed");
                } else if (!n.password.equals(text(req, "Password"))) {
                    r.fail(BAD_LOGIN, "Wrong email or password");
                } else {
                    login(n, r);
                }
                return;
            }
            case "UserRegistrationServiceNew/registrateAndLoginUser": {
                String email = text(req, "Email"), pass = text(req, "Password");
                if (email == null || pass == null) {
                    r.fail(BAD_REQUEST, "Email and password are required");
                    return;
                }
                User n = new User();
                n.email = email;
                n.password = pass;
                n.confirmed = true;
                n.newsletter = "TRUE".equals(text(req, "NewsletterSubscription"));
                n.recommendation = bool(req, "HasRecommendation", "TRUE".equals(text(req, "HasRecommendation")));
                n.recoAnswered = recoAnswered(req);
                User old = byEmail.putIfAbsent(email, n);
                if (old != null && !old.password.equals(pass)) {
                    r.fail(BAD_LOGIN, "Wrong email or password");
                } else {
                    login(old != null ? old : n, r);
                }
                return;
            }
            // --- registration
            case "UserRegistrationServiceNew/checkSSO": {
                String email = text(req, "Email");
                User known = email == null ? null : byEmail.get(email);
                r.raw("<UserData>" + new Reply().add("Email", email)
                        .add("HasSSO", known != null ? "TRUE" : "FALSE")
                        .add("HasRegPortal", known != null ? "TRUE" : "FALSE").body + "</UserData>");
                return;
            }
            case "UserRegistrationServiceNew/registrateMoveAPIAndCreateToken": {
                String email = text(req, "Email"), pass = text(req, "Password");
                if (email == null || pass == null) {
                    r.fail(BAD_REQUEST, "Email and password are required");
                    return;
                }
                User n = new User();
                n.email = email;
                n.password = pass;
                n.newsletter = "TRUE".equals(text(req, "NewsletterSubscription"));
                n.recommendation = "TRUE".equals(text(req, "HasRecommendation"));
                n.recoAnswered = recoAnswered(req);
                n.token = UUID.randomUUID().toString();
                if (byEmail.putIfAbsent(email, n) != null) {
                    r.fail(EMAIL_TAKEN, "Email already registered");
                    return;
                }
                byToken.put(n.token, n);
                System.out.println("RegPortal mail to " + email + ": registration token " + n.token);
                r.raw("<UserData>" + new Reply().add("Email", email).body + "</UserData>");
                return;
            }
            case "UserRegistrationServiceNew/continueRegistration": {
                String token = text(req, "Token");
                User n = token == null ? null : byToken.get(token);
                if (token == null || token.isEmpty()) {
                    r.fail(TOKEN_MISSING, "Missing token");
                } else if (n == null) {
                    r.fail(TOKEN_INVALID, "Invalid token");
                } else if (n.tokenUsed) {
                    r.fail(TOKEN_USED, "Token already used");
                } else {
                    n.tokenUsed = true;
                    n.confirmed = true;
                }
                return;
            }
            case "UserService/reSendEmailToken": {
                User n = byEmail.get(String.valueOf(text(req, "Email")));
                if (n == null) {
                    r.fail(UNKNOWN_EMAIL, "Unknown email");
                } else if (n.confirmed) {
                    r.fail(TOKEN_USED, "Registration already confirmed");
                } else {
                    System.out.println("RegPortal mail to " + n.email + ": registration token " + n.token);
                }
                return;
            }
            case "SecurityService/sendPwdReset":
                if (!byEmail.containsKey(String.valueOf(text(req, "Email")))) {
                    r.fail(UNKNOWN_EMAIL, "Unknown email");
                }
                return;
            case "EmailService/SendNoteEmail":
                System.out.println("RegPortal note from " + text(req, "EmailAddress") + " [" + text(req, "SelectedTopic")
                        + "]: " + text(req, "UserNote"));
                return;
            case "MaileonService/getUserData": {
                User n = byEmail.get(String.valueOf(text(req, "Email")));
                r.add("ContactResult", n != null && n.newsletter ? "SUBSCRIBED" : "UNSUBSCRIBED");
                return;
            }
        }
        if (a == null) {
            r.fail(BAD_REQUEST, "AuthID is required");
            packages(method, req, r);
            return;
        }
        switch (method) {
            // --- user settings
            case "UserService/getusersettings":
                settings(r, a);
                return;
            case "UserService/updateUser":
                a.mtid = or(text(req, "MTID"), a.mtid);
                a.pin = or(text(req, "PIN"), a.pin);
                a.newsletter = bool(req, "IsNewsLetterSubscription", a.newsletter);
                a.blockCategory = Integer.parseInt(or(text(req, "BlockedCategory"), String.valueOf(a.blockCategory)));
                a.paymentPin = bool(req, "PaymentPinNeeded", a.paymentPin);
                a.coverPin = bool(req, "CoverPinNeeded", a.coverPin);
                a.loanNotification = bool(req, "HasLoanNotification", a.loanNotification);
                a.favoritesNotification = bool(req, "HasFavoritesNotification", a.favoritesNotification);
                a.recommendation = bool(req, "HasRecommendation", a.recommendation);
                return;
            case "UserService/SetRecoSettings":
                a.recommendation = bool(req, "HasRecommendation", a.recommendation);
                a.recoAnswered |= text(req, "HasRecommendation") != null;
                r.add("Email", a.email == null ? "" : a.email).add("HasRecommendation", a.recommendation);
                return;
            case "UserService/getNotificationStatus":
                r.add("HasLoanNotification", a.loanNotification).add("HasFavoritesNotification", a.favoritesNotification);
                return;
            case "UserService/changeNotificationStatus":
                a.loanNotification = bool(req, "HasLoanNotification", a.loanNotification);
                a.favoritesNotification = bool(req, "HasFavoritesNotification", a.favoritesNotification);
                return;
            case "NewsletterService/checkNewsletterStatus":
                r.add("HasNewsletterSubscription", a.newsletter);
                return;
            case "NewsletterService/changeNewsletterStatus":
                a.newsletter = "true".equalsIgnoreCase(text(req, "NewsletterSubscriptionStatus"))
                        || "TRUE".equals(text(req, "NewsletterSubscriptionStatus"));
                return;
            case "UserService/getChildLockStatus":
                r.add("BlockedCategory", a.blockCategory).add("PaymentPinNeeded", a.paymentPin).add("CoverPinNeeded", a.coverPin);
                return;
            case "UserService/existPin":
                r.add("IsExist", a.pin != null);
                return;
            case "UserService/checkPin":
                if (a.pin == null) {
                    r.fail(NO_PIN, "No PIN set");
                } else {
                    r.add("IsValidPin", a.pin.equals(text(req, "PIN")));
                }
                return;
            case "UserService/changePin": {
                // The password is the sign-in service's; a password this portal has seen (from a
                // registration or a change here) must match.
                String pass = text(req, "Password");
                if (pass == null || pass.isEmpty() || (a.password != null && !a.password.equals(pass))) {
                    r.fail(BAD_PASSWORD, "Wrong password");
                } else {
                    a.pin = text(req, "NewPIN");
                }
                return;
            }
            case "UserService/changePinWithOldPin":
                if (a.pin != null && !a.pin.equals(text(req, "OldPIN"))) {
                    r.fail(BAD_OLD_PIN, "Wrong PIN");
                } else {
                    a.pin = text(req, "NewPIN");
                }
                return;
            case "UserService/SendForgottenPINEmailToken":
                if (a.pin == null) {
                    r.fail(NO_PIN, "No PIN set");
                }
                return;
            case "SecurityService/changePassword": {
                String old = text(req, "OldPassword");
                if (old == null || old.isEmpty() || (a.password != null && !a.password.equals(old))) {
                    r.fail(BAD_PASSWORD, "Wrong password");
                } else {
                    a.password = text(req, "NewPassword");
                }
                return;
            }
            // --- payment mode: the billing stand-in keeps the chosen mode, but takes no payment
            case "PaymentModeService/GetPaymentModeDataByEmail":
                if (a.postPaymentData != null) {
                    r.raw(a.postPaymentData);
                }
                r.add("HasValidUPSData", false).add("PaymentMode", a.paymentMode);
                return;
            case "PaymentModeService/SetPaymentModeForAddress":
                if (descendants(req, "PostPaymentData").isEmpty()) {
                    r.fail(BAD_REQUEST, "PostPaymentData is required");
                    return;
                }
                a.postPaymentData = xml(descendants(req, "PostPaymentData").get(0));
                a.mtid = or(text(req, "MTID"), a.mtid);
                a.paymentMode = "MT";
                return;
            case "PaymentModeService/SetPaymentModeForOTT":
            case "PaymentService/GetUPSRegistrationUrl":
                r.fail(PAYMENT_UNAVAILABLE, "Card payment is not available");
                return;
            case "PaymentModeService/PaymentModeAuthByMTID":
            case "PaymentModeService/PaymentModeAuthByToken":
            case "UserCareService/checkMTIDForUserCare":
                r.fail(MTID_INVALID, "Unknown contract");
                return;
            case "UserCareService/rollbackUserCare":
                return;
            case "RegionCheckService/checkAuthorityToPlay":
                r.add("IsAuthorityToContent", true);
                return;
        }
        packages(method, req, r);
    }

    private void login(User n, Reply r) {
        boolean first = !n.signedIn;
        long authId = store.signIn(n);
        n.loggedOut = false;
        String country = store.country(n);
        // the EPG sign-in's answer, as the account API's epgAuthRespJson: this server is the Verimatrix server
        String host = baseUrl.replaceAll("^http://|:\\d+$", ""), port = baseUrl.replaceAll(".*:", "");
        Reply verimatrix = new Reply().add("company", "stub").add("serveraddr", host).add("serverport", port)
                .add("vksaddr", host).add("csmip", host).add("csmport", port);
        r.add("AuthID", authId).add("HuaweiEmail", n.email).add("EPGUrl", baseUrl).add("EPGHttpsUrl", baseUrl)
                .add("EPGAuthRespXml", "<AuthenticateResp><retcode>0</retcode><ca><verimatrix>" + verimatrix.body
                        + "</verimatrix></ca><isFirstLogin>" + (first ? 1 : 0) + "</isFirstLogin></AuthenticateResp>")
                .add("HuaweiSessionId", UUID.randomUUID().toString()).add("MTID", n.mtid)
                .add("ShowRecommendationAtFirstLogin", !n.recoAnswered)
                .add("CountryCode", country).add("CountryInEU", store.inEu(country)).add("IsAuthorityToContent", true)
                .add("ShowEuInfoPopup", store.euInfoOnce(n))
                .add("HuaweiCSessionID", UUID.randomUUID().toString()).add("PaymentModeType", n.paymentMode);
        settings(r, n);
    }

    /** A registration answered the recommendation question unless it sent no answer or UNDEFINED. */
    private static boolean recoAnswered(Element req) {
        String reco = text(req, "HasRecommendation");
        return reco != null && !reco.equals("UNDEFINED");
    }

    private static void settings(Reply r, User a) {
        r.add("ParentalBlockCategory", a.blockCategory).add("PaymentPINNeeded", a.paymentPin)
                .add("CoverPINNeeded", a.coverPin).add("HasLoanNotification", a.loanNotification)
                .add("HasFavoritesNotification", a.favoritesNotification)
                .add("HasRecommendation", a.recommendation).add("HasNewsletterSubscription", a.newsletter);
    }

    /** Package lists and details (open to guests), orders and vouchers (always unpaid). */
    private void packages(String method, Element req, Reply r) throws Exception {
        boolean guest = r.code != OK;
        r.code = OK;
        r.message = "OK";
        switch (method) {
            case "SVODService/getSVODListForUser":
                r.raw("<SVODList><pageTitle>Csomagok</pageTitle><pageSVODList>" + items("svod", null, "SVODItem")
                        + "</pageSVODList></SVODList>");
                return;
            case "SVODService/getTVListForUser":
                r.raw("<TVList><pageTVList>" + items("tv", null, "TVItem") + "</pageTVList></TVList>");
                return;
            case "SVODService/getSVODItemDetailForUser":
                detail(r, "svod", "id", text(req, "CsavarId"), "SVODDetail");
                return;
            case "SVODService/getSVODItemDetailForUserByServiceUrl":
                detail(r, "svod", "pkgDescriptionUrl", text(req, "ServiceUrl"), "SVODItemDetail");
                return;
            case "SVODService/getTVItemDetailForUser":
                detail(r, "tv", "id", text(req, "CsavarId"), "TVItemDetail");
                return;
            case "SVODService/getTVItemDetailForUserByServiceUrl":
                detail(r, "tv", "pkgDescriptionUrl", text(req, "ServiceUrl"), "TVItemDetail");
                return;
            case "SVODService/getSVODItemPromotionDescUrlForUser":
                Element promoted = findPackage("svod", "huaweiId", text(req, "HuaweiId"));
                if (promoted == null) {
                    r.fail(NOT_FOUND, "Unknown package " + text(req, "HuaweiId"));
                } else {
                    r.add("HuaweiId", promoted.getAttribute("huaweiId")).add("DescriptionUrl", text(promoted, "pkgDescriptionUrl"));
                }
                return;
            case "PaymentService/getUserProducts":
            case "VoucherService/queryLabels":
                return;
            case "TVODService/trailerUrl": {
                // The trailer plays from the platform the request names (the MEM address).
                String platform = text(req, "PlatformUrl");
                r.add("PlayUrl", (platform == null || platform.isEmpty() ? baseUrl : platform)
                        + "/EPG/stream/trailer-" + text(req, "ContentID") + "-" + text(req, "MediaID") + ".m3u8");
                return;
            }
        }
        if (guest) {
            r.fail(BAD_REQUEST, "AuthID is required");
            return;
        }
        switch (method) {
            case "SVODService/orderSVODForUser":
                r.fail(SVOD_UNPAID, "Payment required");
                return;
            case "SVODService/orderTVForUser":
                r.fail(LIVE_UNPAID, "Payment required");
                return;
            case "TVODService/orderVod":
            case "TVODService/orderArchive":
                r.fail(VOD_UNPAID, "Payment required");
                return;
            case "SVODService/disclaimSVODForUser":
            case "SVODService/disclaimTVForUser":
                r.fail(NOT_ORDERED, "Package not ordered");
                return;
            case "VoucherService/checkVoucher":
            case "VoucherService/orderPackageWithVoucher":
            case "VoucherService/orderTVODWithCoupon":
                r.fail(VOUCHER_INVALID, "Invalid or expired voucher");
                return;
            default:
                r.fail(NOT_FOUND, "Unknown service " + method);
        }
    }

    /** Entries of one kind (or just the one given): the package's fields, its status, priority. */
    private String items(String kind, Element only, String entry) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Element p : only != null ? Arrays.asList(only) : children(packages(), kind)) {
            Reply e = new Reply().add("pkgCsavarId", p.getAttribute("id"));
            for (Element f : children(p, null)) {
                e.raw(xml(f));
            }
            e.add("pkgStatus", "Available").add("pkgPriority", p.getAttribute("priority"));
            sb.append('<').append(entry).append('>').append(e.body).append("</").append(entry).append('>');
        }
        return sb.toString();
    }

    private static Element packages() throws Exception {
        return parse(Files.readAllBytes(Paths.get(DATA + "packages.xml"))).getDocumentElement();
    }

    private void detail(Reply r, String kind, String attr, String value, String name) throws Exception {
        Element p = findPackage(kind, attr, value);
        if (p == null) {
            r.fail(NOT_FOUND, "Unknown package " + value);
        } else {
            r.raw(items(kind, p, name));
        }
    }

    /** The package of that kind whose attribute, or else child element, of that name holds value; null if none. */
    private static Element findPackage(String kind, String attr, String value) throws Exception {
        for (Element p : children(packages(), kind)) {
            if (String.valueOf(value).equals(p.hasAttribute(attr) ? p.getAttribute(attr) : text(p, attr))) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- OMW

    String omw(byte[] body) throws Exception {
        Document req = parse(body);
        Document data = parse(new String(Files.readAllBytes(Paths.get(DATA + "omw.xml")), StandardCharsets.UTF_8)
                .replace("{{BASE}}", baseUrl).getBytes(StandardCharsets.UTF_8));
        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = out.createElement("moveResponse");
        out.appendChild(root);
        String created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(new Date());
        for (Element cr : children(req.getDocumentElement(), "contentRequest")) {
            Element resp = out.createElement("contentResponse");
            resp.setAttribute("id", cr.getAttribute("id"));
            resp.setAttribute("created", created);
            root.appendChild(resp);
            String type = text(cr, "contentType");
            Map<String, String> p = new ConcurrentHashMap<>();
            Element params = children(cr, "parameters").isEmpty() ? null : children(cr, "parameters").get(0);
            if (params != null) {
                for (Element pe : children(params, "parameter")) {
                    p.put(pe.getAttribute("name"), pe.getTextContent());
                }
            }
            List<Element> found = omwContent(data, String.valueOf(type), p);
            if (found == null) {
                Element err = out.createElement("error");
                err.setAttribute("code", "404");
                err.setTextContent("No " + type + " for " + p);
                resp.appendChild(err);
                continue;
            }
            int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(p.getOrDefault("limit", "1000"));
            if (!"page".equals(type) && !"panel".equals(type)) {
                resp.setAttribute("total", String.valueOf(found.size()));
                resp.setAttribute("offset", String.valueOf(offset));
                resp.setAttribute("limit", String.valueOf(limit));
                found = found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit));
            }
            for (Element e : found) {
                Element answer = search(fill(data, e), p.get("q"));
                if ("page".equals(type)) { // every page carries the site's page menu, first
                    for (Element menu : children(data.getDocumentElement(), "menu")) {
                        answer.insertBefore(menu.cloneNode(true), answer.getFirstChild());
                    }
                }
                resp.appendChild(out.importNode(answer, true));
            }
        }
        return xml(out.getDocumentElement());
    }

    /** The elements answering one content request, or null when nothing of that id exists. */
    private List<Element> omwContent(Document data, String type, Map<String, String> p) throws Exception {
        Element root = data.getDocumentElement();
        switch (type) {
            case "page":
            case "panel": {
                String id = p.get("id");
                for (Element e : descendants(root, type)) {
                    if (e.getAttribute("id").equals(id)) {
                        return new ArrayList<>(Arrays.asList(e));
                    }
                }
                if (!"page".equals(type)) {
                    return null;
                }
                List<Element> detail = detailPage(data, id);
                return detail != null ? detail : pageOfList(root, id);
            }
            case "content": {
                // the item's externalId, or one of its versions' (the MEM content ids the app knows a film or series by)
                String ext = p.get("externalId");
                List<Element> found = new ArrayList<>();
                for (String kind : Arrays.asList("movie", "series", "liveTv")) {
                    for (Element e : children(root, kind)) {
                        if (e.getAttribute("externalId").equals(ext) || descendants(e, "version").stream()
                                .anyMatch(v -> v.getAttribute("externalId").equals(ext))) {
                            found.add(e);
                        }
                    }
                }
                return found;
            }
            case "liveTvChannels":
                return withChannel(children(root, "channel"), p.get("channelId"), "id");
            case "channelprogramlist": {
                // Each channel with its programmes in the EPG window ("start".."end"), as the grid reads them.
                List<Element> channels = withChannel(children(root, "channel"), p.get("channelId"), "id");
                for (Element channel : channels) {
                    Element programmes = data.createElement("channelPrograms");
                    for (Element l : onAir(withChannel(children(root, "liveTv"), channel.getAttribute("id"), "channelId"), p)) {
                        programmes.appendChild(l.cloneNode(true));
                    }
                    channel.appendChild(programmes);
                }
                return channels;
            }
            case "liveTvList":
                return onAir(withChannel(children(root, "liveTv"), p.get("channelId"), "channelId"), p);
            case "recopanel": { // the recommendation panels, or the one of the scenario asked
                List<Element> panels = new ArrayList<>();
                for (Element panel : descendants(root, "panel")) {
                    if (panel.hasAttribute("scenarioId") && (p.get("scenarioid") == null || p.get("scenarioid").equals(panel.getAttribute("scenarioId")))) {
                        panels.add(panel);
                    }
                }
                return panels;
            }
            default: {
                String kind = type.endsWith("List") ? type.substring(0, type.length() - 4) : type;
                kind = kind.equals("season") || kind.equals("episode") ? "series" : kind;
                List<Element> found = new ArrayList<>();
                for (Element e : children(root, kind)) {
                    if ((p.get("category") == null || inCategory(data, e, p.get("category")))
                            && (p.get("seriesId") == null || p.get("seriesId").equals(e.getAttribute("id")))
                            && (p.get("movieId") == null || p.get("movieId").equals(e.getAttribute("id")))) {
                        found.add(e);
                    }
                }
                // the A-Z lists ask for the titles' alphabetical order
                String order = p.containsKey("order") ? p.get("order") : p.getOrDefault("sort", "");
                if (order.startsWith("alpha_")) {
                    java.text.Collator hungarian = java.text.Collator.getInstance(new Locale("hu"));
                    found.sort((a, b) -> hungarian.compare(text(a, "title"), text(b, "title")) * (order.endsWith("desc") ? -1 : 1));
                }
                return found;
            }
        }
    }

    /** An item is in a category of its genre, and in the one its kind's collection page is named by ("/filmek/": "filmek"). */
    private static boolean inCategory(Document data, Element item, String category) {
        for (Element page : children(data.getDocumentElement(), "page")) {
            if (page.getAttribute("id").equals("/" + category + "/")) {
                for (Element panel : descendants(page, "panel")) {
                    if (Arrays.asList(panel.getAttribute("fill").split(" ")).contains(item.getTagName())) {
                        return true;
                    }
                }
            }
        }
        return hasText(item, "genre", category);
    }

    /** A content item's href is a detail page: one panel of the item's kind holding the item. */
    private static List<Element> detailPage(Document data, String href) {
        for (Element item : children(data.getDocumentElement(), null)) {
            if (String.valueOf(href).equals(text(item, "href"))) {
                String kind = item.getTagName();
                Element page = data.createElement("page"), panel = data.createElement("panel"),
                        title = data.createElement("title"), boxes = data.createElement("boxes");
                page.setAttribute("id", href);
                page.setAttribute("type", "article".equals(kind) ? "article" : "detail");
                panel.setAttribute("id", item.getAttribute("id"));
                panel.setAttribute("type", kind);
                title.setTextContent(text(item, "title"));
                boxes.appendChild(item.cloneNode(true));
                panel.appendChild(title);
                panel.appendChild(boxes);
                page.appendChild(panel);
                return new ArrayList<>(Arrays.asList(page));
            }
        }
        return null;
    }

    /** Page n of a paged list (".../3"): the list page ".../{n}" with the n-th pageSize items of its boxes, or null when it has none. */
    private static List<Element> pageOfList(Element root, String href) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.*/)(\\d+)").matcher(String.valueOf(href));
        for (Element page : children(root, "page")) {
            if (m.matches() && page.getAttribute("id").equals(m.group(1) + "{n}")) {
                Element copy = (Element) page.cloneNode(true);
                int size = Integer.parseInt(copy.getAttribute("pageSize")), from = (Integer.parseInt(m.group(2)) - 1) * size;
                copy.setAttribute("id", href);
                copy.removeAttribute("pageSize");
                for (Element boxes : descendants(copy, "boxes")) {
                    List<Element> items = children(boxes, null);
                    if (from < 0 || from >= items.size()) {
                        return null;
                    }
                    for (int i = 0; i < items.size(); i++) {
                        if (i < from || i >= from + size) {
                            boxes.removeChild(items.get(i));
                        }
                    }
                }
                return new ArrayList<>(Arrays.asList(copy));
            }
        }
        return null;
    }

    private static List<Element> withChannel(List<Element> all, String channel, String attr) {
        List<Element> found = new ArrayList<>();
        for (Element e : all) {
            if (channel == null || channel.equals(e.getAttribute(attr))) {
                found.add(e);
            }
        }
        return found;
    }

    /** The programmes on air at "running", or within "start".."end" (the EPG's window), when given. */
    private static List<Element> onAir(List<Element> all, Map<String, String> p) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        String running = p.get("running");
        long from = running != null ? f.parse(running).getTime() : p.containsKey("start") ? f.parse(p.get("start")).getTime() : Long.MIN_VALUE;
        long to = running != null ? from + 1 : p.containsKey("end") ? f.parse(p.get("end")).getTime() : Long.MAX_VALUE;
        long now = System.currentTimeMillis() / 60000 * 60000;
        List<Element> found = new ArrayList<>();
        for (Element l : all) {
            long start = start(l, now);
            if (start < to && start + Long.parseLong(l.getAttribute("lasts")) * 60000 > from) {
                found.add(l);
            }
        }
        return found;
    }

    /**
     * With a search query, only the items whose title holds every word of it stay (case and accents
     * aside); a panel's total is the number of its items that stay.
     */
    private static Element search(Element e, String query) {
        if (query != null) {
            for (String kind : Arrays.asList("movie", "series", "liveTv", "article", "trailer")) {
                for (Element item : descendants(e, kind)) {
                    String title = plain(text(item, "title"));
                    for (String word : plain(query).split("\\s+")) {
                        if (!title.contains(word)) {
                            item.getParentNode().removeChild(item);
                            break;
                        }
                    }
                }
            }
            for (Element boxes : descendants(e, "boxes")) {
                ((Element) boxes.getParentNode()).setAttribute("total", String.valueOf(children(boxes, null).size()));
            }
        }
        return e;
    }

    private static String plain(String s) {
        return Normalizer.normalize(String.valueOf(s), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** A live programme's start: "startsIn" minutes from now, or at "at" (HH:mm) on the "day"-th day from today. */
    private static long start(Element l, long now) {
        if (!l.hasAttribute("at")) {
            return now + Long.parseLong(l.getAttribute("startsIn")) * 60000;
        }
        Calendar start = Calendar.getInstance();
        start.setTime(StubServers.startOfDay(new Date(now), Integer.parseInt(l.getAttribute("day"))));
        String[] at = l.getAttribute("at").split(":");
        start.add(Calendar.MINUTE, Integer.parseInt(at[0]) * 60 + Integer.parseInt(at[1]));
        return start.getTimeInMillis();
    }

    /**
     * Copies an element and fills it: a panel with fill="kinds" gets the catalogue's items of those
     * kinds (up to limit) in its boxes; a live programme with its start (see start) and "lasts" minutes gets its dates.
     */
    private Element fill(Document data, Element e) {
        Element copy = (Element) e.cloneNode(true);
        List<Element> panels = descendants(copy, "panel");
        if ("panel".equals(copy.getTagName())) {
            panels.add(copy); // a panel asked for by itself (panel, recopanel)
        }
        for (Element panel : panels) {
            String kind = panel.getAttribute("fill");
            if (!kind.isEmpty()) {
                int limit = panel.hasAttribute("limit") ? Integer.parseInt(panel.getAttribute("limit")) : 1000;
                String genre = panel.getAttribute("genre");
                Element boxes = copy.getOwnerDocument().createElement("boxes");
                panel.appendChild(boxes);
                for (Element item : children(data.getDocumentElement(), null)) {
                    if (Arrays.asList(kind.split(" ")).contains(item.getTagName()) && (genre.isEmpty() || hasText(item, "genre", genre))
                            && limit-- > 0) {
                        boxes.appendChild(copy.getOwnerDocument().importNode(item, true));
                    }
                }
                panel.removeAttribute("fill");
                panel.removeAttribute("limit");
                panel.removeAttribute("genre");
            }
        }
        List<Element> programmes = descendants(copy, "liveTv");
        if ("liveTv".equals(copy.getTagName())) {
            programmes.add(copy);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (Element l : programmes) {
            if (l.hasAttribute("lasts")) {
                long start = start(l, now);
                l.setAttribute("startDate", f.format(new Date(start)));
                l.setAttribute("endDate", f.format(new Date(start + Long.parseLong(l.getAttribute("lasts")) * 60000)));
                l.removeAttribute("startsIn");
                l.removeAttribute("day");
                l.removeAttribute("at");
                l.removeAttribute("lasts");
            }
        }
        // a live match list tells whether one of its programmes is on air, and when the next one starts
        for (Element panel : descendants(copy, "panel")) {
            if ("matchLiveTvList".equals(panel.getAttribute("type"))) {
                String onAir = "0", next = null, time = f.format(new Date(now));
                for (Element l : descendants(panel, "liveTv")) {
                    if (l.getAttribute("startDate").compareTo(time) <= 0 && l.getAttribute("endDate").compareTo(time) > 0) {
                        onAir = "1";
                    } else if (l.getAttribute("startDate").compareTo(time) > 0 && (next == null || l.getAttribute("startDate").compareTo(next) < 0)) {
                        next = l.getAttribute("startDate");
                    }
                }
                panel.setAttribute("hasLiveMatch", onAir);
                if (next != null) {
                    panel.setAttribute("nextMatchStartDate", next);
                }
            }
        }
        return copy;
    }

    // ---------------------------------------------------------------- XML helpers

    static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    /** Text of the first descendant with this tag, or null. */
    static String text(Element e, String tag) {
        if (e == null) {
            return null;
        }
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static boolean hasText(Element e, String tag, String value) {
        for (Element c : descendants(e, tag)) {
            if (c.getTextContent().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<Element> children(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) {
                l.add((Element) n);
            }
        }
        return l;
    }

    private static List<Element> descendants(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        NodeList nl = e.getElementsByTagName(tag);
        for (int i = 0; i < nl.getLength(); i++) {
            l.add((Element) nl.item(i));
        }
        return l;
    }

    private static boolean bool(Element req, String tag, boolean old) {
        String v = text(req, tag);
        return v == null ? old : Boolean.parseBoolean(v.trim());
    }

    private static String or(String v, String old) {
        return v == null ? old : v;
    }

    static String xml(Element e) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(e), new StreamResult(w));
        return w.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
