// Stand-in: this replaces the app's real backend for runs and tests on this machine; all state is
// kept in memory and lost when the server stops. Holds the data and the API's rules.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** In-memory state. Callers hold the Store's monitor (synchronized (store)) around every call. */
final class Store {

    /** A rule failure, answered as {"error": code, "message": message} with the status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static ApiError err(int status, String code, String message) {
        return new ApiError(status, code, message);
    }

    // Entities: non-transient fields are the JSON fields (Gson, snake_case Java names).
    static final class User {
        String id, name, email, role, email_unconfirmed;
        boolean performed_successful_payment;
        transient String passwordHash, confirmToken;
    }

    static final class Provider {
        String id, name, address, phone, emergency_phone, email, kvk, btw, reservation_confirmation;
        double price_per_hour, max_price_per_day;
        transient boolean hasTerms; // logo_url and terms_url are built per request from the host
    }

    static final class Location {
        String id, name, street, city;
        double latitude, longitude;
        String provider_id;
    }

    static final class Safe {
        String id, name;
        boolean enabled = true;
        String state = "closed", location_id;
        boolean is_rented;
        transient int openSeq;
    }

    static final class Reservation {
        String id, state, reserved_at, start_at, stop_at, expires_at, expired_at, canceled_at;
        String user_id, safe_id, location_id, invoice_id;
        Double amount;
        transient long startMs, expiresMs;
    }

    static final class Invoice {
        String id;
        double amount;
        String invoice_at, paid_at, status, inserted_at, updated_at;
        transient String userId;
    }

    static final class Payment {
        String id, invoice_id;
        double amount;
        String inserted_at, updated_at;
    }

    static final class Mandate {
        String name, content;
        transient String userId;
    }

    static final class Device {
        String id, token, os, locale;
        transient String userId;
    }

    static final class ReportType {
        String id, name, priority;
    }

    static final class Report {
        String id, phone, comment;
        boolean solved;
        String report_type_id, reservation_id, safe_id, user_id, inserted_at, updated_at;
    }

    static final class SafeEvent {
        String id, safe_id, reservation_id, user_id, action;
        boolean success;
        String inserted_at, updated_at;
    }

    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final long HOUR = 3_600_000L, DAY = 24 * HOUR;

    final Gson gson = new Gson();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>(); // auth token -> user id
    final Map<String, Provider> providers = new LinkedHashMap<>();
    final Map<String, Location> locations = new LinkedHashMap<>();
    final Map<String, Safe> safes = new LinkedHashMap<>();
    final Map<String, Reservation> reservations = new LinkedHashMap<>();
    final Map<String, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Mandate> mandates = new ArrayList<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, ReportType> reportTypes = new LinkedHashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final List<SafeEvent> safeEvents = new ArrayList<>();
    final List<String[]> mails = new ArrayList<>(); // {to, text}

    int androidBuild = 1;
    long holdMillis = 15 * 60_000L;
    long closeDelayMillis = 5_000L;
    ScheduledExecutorService timer;

    private final Map<String, Integer> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    // ---- small helpers ----

    String nextId(String kind) {
        return String.valueOf(counters.merge(kind, 1, Integer::sum));
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String iso(long ms) {
        return Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    static boolean same(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    static <T> T found(T t, String what) {
        if (t == null) throw err(404, "not_found", what + " not found");
        return t;
    }

    JsonObject tree(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    void mail(String to, String subject, String body) {
        mails.add(new String[] {to, "To: " + to + "\nSubject: " + subject + "\n\n" + body});
    }

    List<String> outbox() {
        List<String> l = new ArrayList<>();
        for (String[] m : mails) l.add(m[1]);
        return l;
    }

    String lastMailTo(String email) {
        for (int i = mails.size() - 1; i >= 0; i--) if (same(mails.get(i)[0], email)) return mails.get(i)[1];
        return null;
    }

    // ---- users and sessions ----

    User auth(String token) {
        String uid = token == null ? null : tokens.get(token);
        User u = uid == null ? null : users.get(uid);
        if (u == null) throw err(401, "unauthorized", "Missing or invalid Auth-Token");
        return u;
    }

    static void requireMaintenance(User u) {
        if (!"maintenance".equals(u.role)) throw err(403, "forbidden", "Only for maintenance users");
    }

    String newToken(User u) {
        String t = randomHex(20);
        tokens.put(t, u.id);
        return t;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (same(u.email, email)) return u;
        return null;
    }

    User addUser(String name, String email, String password, String role) {
        User u = new User();
        u.id = nextId("user");
        u.name = name;
        u.email = email;
        u.role = role;
        u.passwordHash = hash(password);
        users.put(u.id, u);
        return u;
    }

    int manualCount(User u) {
        int n = 0;
        for (Invoice i : invoices.values()) if (u.id.equals(i.userId) && "manual".equals(i.status)) n++;
        return n;
    }

    JsonObject view(User u, String token) {
        JsonObject o = tree(u);
        o.addProperty("invoices_manual_count", manualCount(u));
        if (token != null) o.addProperty("auth_token", token);
        return o;
    }

    private void checkName(String name) {
        if (name == null || name.trim().isEmpty()) throw err(422, "name_blank", "Name must not be empty");
    }

    private void checkPassword(String pw) {
        if (pw == null || pw.length() < 6) throw err(422, "password_too_short", "Password needs at least 6 characters");
    }

    private void checkNewEmail(String email, User except) {
        if (email == null || !EMAIL.matcher(email).matches()) throw err(422, "email_invalid", "E-mail address is not valid");
        for (User u : users.values()) {
            if (u != except && (same(u.email, email) || same(u.email_unconfirmed, email))) {
                throw err(422, "email_taken", "E-mail address is already in use");
            }
        }
    }

    private void sendConfirmation(User u, String base) {
        u.confirmToken = randomHex(16);
        mail(u.email_unconfirmed, "Bevestig je e-mailadres",
                "Hallo " + u.name + ",\n\nBevestig je e-mailadres met deze link:\n" + base + "/confirm/" + u.confirmToken + "\n");
    }

    JsonObject signUp(JsonObject b, String base) {
        String name = str(b, "name"), email = str(b, "email"), pw = str(b, "password");
        if (email != null) email = email.trim();
        checkName(name);
        checkNewEmail(email, null);
        checkPassword(pw);
        User u = addUser(name.trim(), email, pw, "user");
        u.email_unconfirmed = email;
        sendConfirmation(u, base);
        return view(u, newToken(u));
    }

    JsonObject logIn(JsonObject b) {
        String email = str(b, "email"), pw = str(b, "password");
        User u = byEmail(email == null ? null : email.trim());
        if (u == null) throw err(404, "unknown_email", "No account with this e-mail address");
        if (pw == null || !hash(pw).equals(u.passwordHash)) throw err(401, "invalid_password", "Wrong password");
        return view(u, newToken(u));
    }

    void confirm(String token) {
        for (User u : users.values()) {
            if (token != null && token.equals(u.confirmToken)) {
                u.email = u.email_unconfirmed;
                u.email_unconfirmed = null;
                u.confirmToken = null;
                return;
            }
        }
        throw err(404, "not_found", "Unknown confirmation token");
    }

    JsonObject updateUser(User u, JsonObject b, String token, String base) {
        if (b.has("name") && !b.get("name").isJsonNull()) {
            checkName(str(b, "name"));
            u.name = str(b, "name").trim();
        }
        String pending = str(b, "email_unconfirmed");
        if (pending != null) {
            pending = pending.trim();
            if (same(pending, u.email_unconfirmed)) {
                sendConfirmation(u, base); // resend
            } else if (same(pending, u.email)) {
                u.email_unconfirmed = null; // back to the confirmed address: nothing pending
                u.confirmToken = null;
            } else {
                checkNewEmail(pending, u);
                u.email_unconfirmed = pending;
                sendConfirmation(u, base);
            }
        }
        String pw = str(b, "password");
        if (pw != null) {
            checkPassword(pw);
            u.passwordHash = hash(pw);
        }
        return view(u, token);
    }

    void forgotPassword(JsonObject b) {
        String email = str(b, "email");
        User u = found(byEmail(email == null ? null : email.trim()), "User");
        String pw = randomHex(5);
        u.passwordHash = hash(pw);
        mail(u.email, "Nieuw wachtwoord", "Hallo " + u.name + ",\n\nJe nieuwe wachtwoord is: " + pw + "\n");
    }

    void deleteUser(User u) {
        tokens.values().removeIf(u.id::equals);
        devices.values().removeIf(d -> u.id.equals(d.userId));
        for (Reservation r : reservations.values()) {
            if (u.id.equals(r.user_id) && isActive(r)) safes.get(r.safe_id).is_rented = false;
        }
        users.remove(u.id);
    }

    boolean hasMandate(User u) {
        for (Mandate m : mandates) if (u.id.equals(m.userId)) return true;
        return false;
    }

    void addMandate(User u) {
        if (hasMandate(u)) return;
        Mandate m = new Mandate();
        m.userId = u.id;
        m.name = "Automatische incasso";
        m.content = String.format("NL91 INGB **** %04d (%s)", Math.abs(u.email.hashCode()) % 10000, u.name);
        mandates.add(m);
    }

    void markPaid(User u) {
        u.performed_successful_payment = true;
        addMandate(u);
    }

    JsonArray mandates(User u) {
        JsonArray a = new JsonArray();
        for (Mandate m : mandates) if (u.id.equals(m.userId)) a.add(tree(m));
        return a;
    }

    // ---- devices ----

    JsonObject registerDevice(User u, JsonObject b) {
        String token = str(b, "token");
        if (token == null || token.isEmpty()) throw err(422, "token_blank", "Device token must not be empty");
        Device d = null;
        for (Device x : devices.values()) if (token.equals(x.token)) d = x;
        if (d == null) {
            d = new Device();
            d.id = nextId("device");
            d.token = token;
            devices.put(d.id, d);
        }
        if (str(b, "os") != null) d.os = str(b, "os");
        if (str(b, "locale") != null) d.locale = str(b, "locale");
        d.userId = u.id;
        return tree(d);
    }

    void deleteDevice(String idOrToken) {
        Device d = devices.get(idOrToken);
        if (d == null) for (Device x : devices.values()) if (x.token.equals(idOrToken)) d = x;
        devices.remove(found(d, "Device").id);
    }

    // ---- providers, locations, safes ----

    JsonObject view(Provider p, String base) {
        JsonObject o = tree(p);
        o.addProperty("logo_url", base + "/logo/" + p.id + ".png");
        if (p.hasTerms) o.addProperty("terms_url", base + "/terms/" + p.id);
        return o;
    }

    JsonArray providers(String base) {
        JsonArray a = new JsonArray();
        for (Provider p : providers.values()) a.add(view(p, base));
        return a;
    }

    int available(Location l) {
        int n = 0;
        for (Safe s : safes.values()) if (l.id.equals(s.location_id) && isFree(s)) n++;
        return n;
    }

    static boolean isFree(Safe s) {
        return s.enabled && "closed".equals(s.state) && !s.is_rented;
    }

    JsonObject view(Location l) {
        JsonObject o = tree(l);
        o.addProperty("safes_available", available(l));
        return o;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    JsonArray locations(Double lat, Double lng) {
        List<Location> list = new ArrayList<>(locations.values());
        if (lat != null && lng != null) list.sort(Comparator.comparingDouble(l -> km(lat, lng, l.latitude, l.longitude)));
        JsonArray a = new JsonArray();
        for (Location l : list) a.add(view(l));
        return a;
    }

    JsonArray locationSafes(String locationId) {
        found(locations.get(locationId), "Location");
        JsonArray a = new JsonArray();
        for (Safe s : safes.values()) if (locationId.equals(s.location_id)) a.add(tree(s));
        return a;
    }

    JsonObject updateSafe(User u, String id, JsonObject b) {
        requireMaintenance(u);
        Safe s = found(safes.get(id), "Safe");
        Boolean enabled = bool(b, "enabled");
        if (enabled != null) s.enabled = enabled;
        return tree(s);
    }

    // ---- safe events ----

    JsonObject reservationEvent(User u, String reservationId, String action) {
        Reservation r = owned(u, reservationId);
        checkAction(action);
        if (!"reserved".equals(r.state) && !"rented".equals(r.state)) {
            throw err(422, "reservation_not_active", "The reservation is " + r.state);
        }
        if ("open".equals(action) && "reserved".equals(r.state)) {
            r.state = "rented";
            r.startMs = now();
            r.start_at = iso(r.startMs);
        }
        return event(safes.get(r.safe_id), r, u, action);
    }

    JsonObject safeEvent(User u, String safeId, String action) {
        requireMaintenance(u);
        Safe s = found(safes.get(safeId), "Safe");
        checkAction(action);
        Reservation current = null;
        for (Reservation r : reservations.values()) if (safeId.equals(r.safe_id) && isActive(r)) current = r;
        return event(s, current, u, action);
    }

    private static void checkAction(String action) {
        if (!"open".equals(action)) throw err(422, "invalid_action", "Unknown action: " + action);
    }

    private JsonObject event(Safe s, Reservation r, User u, String action) {
        s.state = "open";
        int seq = ++s.openSeq;
        if (timer != null) {
            timer.schedule(() -> {
                synchronized (Store.this) {
                    if (s.openSeq == seq) s.state = "closed";
                }
            }, closeDelayMillis, TimeUnit.MILLISECONDS);
        }
        SafeEvent e = new SafeEvent();
        e.id = nextId("safe_event");
        e.safe_id = s.id;
        e.reservation_id = r == null ? null : r.id;
        e.user_id = u.id;
        e.action = action;
        e.success = true;
        e.inserted_at = e.updated_at = iso(now());
        safeEvents.add(e);
        return tree(e);
    }

    // ---- reservations ----

    /** Lazy expiry: a reservation still reserved past expires_at becomes expired. */
    void tick() {
        long n = now();
        for (Reservation r : reservations.values()) {
            if ("reserved".equals(r.state) && n >= r.expiresMs) {
                r.state = "expired";
                r.expired_at = iso(r.expiresMs);
            }
        }
    }

    static boolean isActive(Reservation r) {
        return "reserved".equals(r.state) || "rented".equals(r.state) || "expired".equals(r.state);
    }

    /** price_per_hour per started hour, at most max_price_per_day for each started day. */
    double price(Reservation r, long until) {
        Provider p = providers.get(locations.get(r.location_id).provider_id);
        long dur = Math.max(0, until - r.startMs);
        long fullDays = dur / DAY;
        long hours = (dur % DAY + HOUR - 1) / HOUR;
        if (fullDays == 0 && hours == 0) hours = 1;
        double a = fullDays * p.max_price_per_day + Math.min(hours * p.price_per_hour, p.max_price_per_day);
        return Math.round(a * 100) / 100.0;
    }

    JsonObject view(Reservation r, String base) {
        JsonObject o = tree(r);
        if ("rented".equals(r.state)) o.addProperty("amount", price(r, now()));
        o.add("safe", tree(safes.get(r.safe_id)));
        o.add("location", view(locations.get(r.location_id)));
        if (r.invoice_id != null) o.add("invoice", view(invoices.get(r.invoice_id), base));
        return o;
    }

    Reservation owned(User u, String id) {
        tick();
        Reservation r = reservations.get(id);
        if (r == null || !u.id.equals(r.user_id)) throw err(404, "not_found", "Reservation not found");
        return r;
    }

    JsonObject createReservation(User u, JsonObject b, String base) {
        String locationId = str(b, "location_id");
        Location l = found(locationId == null ? null : locations.get(locationId), "Location");
        tick();
        for (Reservation r : reservations.values()) {
            if (u.id.equals(r.user_id) && isActive(r)) {
                throw err(422, "one_reservation_allowed", "Only one active reservation is allowed");
            }
        }
        if (u.email_unconfirmed != null) throw err(422, "email_unconfirmed", "Confirm your e-mail address first");
        if (!u.performed_successful_payment) throw err(422, "no_successful_payment", "A successful payment is needed first");
        if (manualCount(u) > 0) throw err(422, "open_invoices", "Pay your open invoices first");
        Safe safe = null;
        for (Safe s : safes.values()) if (safe == null && l.id.equals(s.location_id) && isFree(s)) safe = s;
        if (safe == null) throw err(422, "no_safe_available", "No safe available at this location");
        long n = now();
        Reservation r = new Reservation();
        r.id = nextId("reservation");
        r.state = "reserved";
        r.reserved_at = iso(n);
        r.expiresMs = n + holdMillis;
        r.expires_at = iso(r.expiresMs);
        r.user_id = u.id;
        r.safe_id = safe.id;
        r.location_id = l.id;
        r.amount = 0.0;
        safe.is_rented = true;
        reservations.put(r.id, r);
        return view(r, base);
    }

    JsonArray reservations(User u, Boolean active, String base) {
        tick();
        List<Reservation> list = new ArrayList<>();
        for (Reservation r : reservations.values()) {
            if (u.id.equals(r.user_id) && (active == null || active == isActive(r))) list.add(0, r);
        }
        JsonArray a = new JsonArray();
        for (Reservation r : list) a.add(view(r, base));
        return a;
    }

    void deleteReservation(User u, String id) {
        Reservation r = owned(u, id);
        long n = now();
        switch (r.state) {
            case "reserved":
                r.state = "canceled";
                r.canceled_at = iso(n);
                break;
            case "rented":
                r.state = "ended";
                r.stop_at = iso(n);
                r.amount = price(r, n);
                Invoice i = newInvoice(u, r.amount);
                if (hasMandate(u)) {
                    i.status = "paid";
                    i.paid_at = i.invoice_at;
                } else {
                    i.status = "manual";
                }
                r.invoice_id = i.id;
                break;
            case "expired":
                r.state = "expired_deleted";
                break;
            default:
                throw err(422, "reservation_not_active", "The reservation is " + r.state);
        }
        safes.get(r.safe_id).is_rented = false;
    }

    // ---- invoices, payments ----

    Invoice newInvoice(User u, double amount) {
        Invoice i = new Invoice();
        i.id = nextId("invoice");
        i.userId = u.id;
        i.amount = amount;
        i.invoice_at = i.inserted_at = i.updated_at = iso(now());
        i.status = "open";
        invoices.put(i.id, i);
        return i;
    }

    JsonObject view(Invoice i, String base) {
        JsonObject o = tree(i);
        o.addProperty("invoice_url", base + "/invoices/" + i.id + ".pdf");
        return o;
    }

    Invoice ownedInvoice(User u, String id) {
        Invoice i = invoices.get(id);
        if (i == null || !u.id.equals(i.userId)) throw err(404, "not_found", "Invoice not found");
        return i;
    }

    JsonArray invoices(User u, String base) {
        JsonArray a = new JsonArray();
        List<Invoice> list = new ArrayList<>();
        for (Invoice i : invoices.values()) if (u.id.equals(i.userId)) list.add(0, i);
        for (Invoice i : list) a.add(view(i, base));
        return a;
    }

    JsonObject newPayment(Invoice i, String base) {
        Payment p = new Payment();
        p.id = nextId("payment");
        p.invoice_id = i.id;
        p.amount = i.amount;
        p.inserted_at = p.updated_at = iso(now());
        payments.put(p.id, p);
        return view(p, base);
    }

    JsonObject view(Payment p, String base) {
        JsonObject o = tree(p);
        o.addProperty("payment_url", base + "/pay/" + p.id);
        return o;
    }

    JsonObject invoicePayment(User u, String invoiceId, String base) {
        Invoice i = ownedInvoice(u, invoiceId);
        if ("paid".equals(i.status)) throw err(422, "invoice_paid", "This invoice is already paid");
        return newPayment(i, base);
    }

    JsonObject providerPayment(User u, String providerId, String base) {
        found(providers.get(providerId), "Provider");
        return newPayment(newInvoice(u, 0.01), base);
    }

    /** The payment page's outcome: paid (with mandate) or manual. */
    void pay(String paymentId, boolean success) {
        Payment p = found(payments.get(paymentId), "Payment");
        Invoice i = invoices.get(p.invoice_id);
        User u = users.get(i.userId);
        String n = iso(now());
        if (success) {
            i.status = "paid";
            i.paid_at = n;
            if (u != null) markPaid(u);
        } else if (!"paid".equals(i.status)) {
            i.status = "manual";
        }
        i.updated_at = p.updated_at = n;
    }

    // ---- reports ----

    JsonObject view(Report r) {
        JsonObject o = tree(r);
        ReportType t = reportTypes.get(r.report_type_id);
        if (t != null) o.add("reportType", tree(t));
        return o;
    }

    JsonObject createReport(User u, JsonObject b) {
        Reservation res = reservations.get(String.valueOf(str(b, "reservation_id")));
        if (res == null || !u.id.equals(res.user_id)) throw err(422, "invalid_reservation", "Unknown reservation");
        ReportType t = reportTypes.get(String.valueOf(str(b, "report_type_id")));
        if (t == null) throw err(422, "invalid_report_type", "Unknown report type");
        Report r = new Report();
        r.id = nextId("report");
        r.phone = str(b, "phone");
        r.comment = str(b, "comment");
        r.report_type_id = t.id;
        r.reservation_id = res.id;
        r.safe_id = res.safe_id;
        r.user_id = u.id;
        r.inserted_at = r.updated_at = iso(now());
        reports.put(r.id, r);
        return view(r);
    }

    /** Maintenance: all unsolved reports (the app does not filter); users: their own. */
    JsonArray reports(User u) {
        boolean m = "maintenance".equals(u.role);
        JsonArray a = new JsonArray();
        for (Report r : reports.values()) if (m ? !r.solved : u.id.equals(r.user_id)) a.add(view(r));
        return a;
    }

    JsonObject report(User u, String id) {
        Report r = reports.get(id);
        if (r == null || !("maintenance".equals(u.role) || u.id.equals(r.user_id))) throw err(404, "not_found", "Report not found");
        return view(r);
    }

    JsonObject updateReport(User u, String id, JsonObject b) {
        requireMaintenance(u);
        Report r = found(reports.get(id), "Report");
        Boolean solved = bool(b, "solved");
        if (solved != null) r.solved = solved;
        r.updated_at = iso(now());
        return view(r);
    }

    JsonArray safeReports(User u, String safeId) {
        requireMaintenance(u);
        found(safes.get(safeId), "Safe");
        JsonArray a = new JsonArray();
        for (Report r : reports.values()) if (safeId.equals(r.safe_id)) a.add(view(r));
        return a;
    }

    JsonArray reportTypes() {
        JsonArray a = new JsonArray();
        for (ReportType t : reportTypes.values()) a.add(tree(t));
        return a;
    }

    // ---- directions ----

    /** Google-like answer; travel time from the straight distance at about 15 km/h. */
    JsonObject directions(String origin, String destination) {
        // The Directions web service also sends a top-level status field and, for each leg,
        // distance, addresses and steps. This stub builds only routes, legs and duration, and a
        // request it cannot answer comes back as an empty routes array with no status.
        JsonObject o = new JsonObject();
        JsonArray routes = new JsonArray();
        double[] a = latLng(origin), b = latLng(destination);
        if (a != null && b != null) {
            long minutes = Math.max(1, Math.round(km(a[0], a[1], b[0], b[1]) / 15.0 * 60));
            JsonObject duration = new JsonObject();
            duration.addProperty("text", minutes + " min");
            duration.addProperty("value", minutes * 60);
            JsonObject leg = new JsonObject();
            leg.add("duration", duration);
            JsonArray legs = new JsonArray();
            legs.add(leg);
            JsonObject route = new JsonObject();
            route.add("legs", legs);
            routes.add(route);
        }
        o.add("routes", routes);
        return o;
    }

    /**
     * Only "latitude,longitude" text is accepted here. The Directions web service also takes
     * addresses and place IDs, which this stub fails to parse, so such a request gets no route.
     */
    private static double[] latLng(String s) {
        try {
            String[] p = s.split(",");
            return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
