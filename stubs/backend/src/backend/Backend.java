// Stand-in: this replaces the app's real backend for runs and tests on this machine; all state is
// kept in memory. HTTP server (JDK HttpServer), routing under /api/, and the small HTML pages
// (payment page, confirmation link, logos, terms, invoices) the app opens in a browser.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class Backend {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final Store store = new Store();

    private Backend(HttpServer server, ScheduledThreadPoolExecutor pool) {
        this.server = server;
        store.timer = pool;
        Seed.seed(store);
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            // One pool for both the HTTP exchanges and the safes' automatic closing.
            ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(4, r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            Backend b = new Backend(server, pool);
            server.createContext("/", b::handle);
            server.setExecutor(pool);
            server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at http://" + b.host() + "/api/ (mails: http://" + b.host() + "/outbox)");
        new CountDownLatch(1).await();
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- settings and test helpers ----

    public void setSafeCloseDelayMillis(long millis) {
        synchronized (store) {
            store.closeDelayMillis = millis;
        }
    }

    public void setReservationHoldMillis(long millis) {
        synchronized (store) {
            store.holdMillis = millis;
        }
    }

    public void setAndroidBuild(int build) {
        synchronized (store) {
            store.androidBuild = build;
        }
    }

    /** All mails sent so far, oldest first ("To: ...\nSubject: ...\n\nbody"). */
    public List<String> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox());
        }
    }

    /** The newest mail sent to the address, or null. */
    public String lastMailTo(String email) {
        synchronized (store) {
            return store.lastMailTo(email);
        }
    }

    /** What the payment page's pay (true) or fail (false) link does. */
    public void pay(String paymentId, boolean success) {
        synchronized (store) {
            store.pay(paymentId, success);
        }
    }

    /** Confirms the user's pending e-mail address as if the mailed link was followed. */
    public void confirmEmail(String email) {
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (Store.same(u.email, email) || Store.same(u.email_unconfirmed, email)) {
                    if (u.email_unconfirmed != null) store.confirm(u.confirmToken);
                    return;
                }
            }
            throw new IllegalArgumentException("No user " + email);
        }
    }

    /** Gives the user a successful payment and a mandate, as after a paid verification payment. */
    public void markPaid(String email) {
        synchronized (store) {
            Store.User u = store.byEmail(email);
            if (u == null) throw new IllegalArgumentException("No user " + email);
            store.markPaid(u);
        }
    }

    public int deviceCount() {
        synchronized (store) {
            return store.devices.size();
        }
    }

    // ---- HTTP ----

    private static final class Res {
        final int status;
        final JsonElement json;

        Res(int status, JsonElement json) {
            this.status = status;
            this.json = json;
        }
    }

    private static final Res NO_CONTENT = new Res(204, null);

    private static Res ok(JsonElement e) {
        return new Res(200, e);
    }

    private static Res created(JsonElement e) {
        return new Res(201, e);
    }

    /** Method and path segments of one request, matched against patterns like "safes/*\/reports". */
    private static final class Req {
        final String method;
        final String[] seg;

        Req(String method, String path) {
            this.method = method;
            this.seg = path.isEmpty() ? new String[0] : path.split("/");
        }

        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] p = pattern.split("/");
            if (p.length != seg.length) return false;
            for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(seg[i])) return false;
            return true;
        }

        String segment(int i) {
            return seg[i];
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (hostHeader != null && !hostHeader.isEmpty() ? hostHeader : host());
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                String p = path.substring(5);
                while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
                String text = new String(body, StandardCharsets.UTF_8);
                Res res;
                synchronized (store) {
                    res = api(new Req(ex.getRequestMethod(), p), query, text, ex.getRequestHeaders().getFirst("Auth-Token"), base);
                }
                if (res.json == null) {
                    ex.sendResponseHeaders(res.status, -1);
                } else {
                    send(ex, res.status, "application/json; charset=utf-8", store.gson.toJson(res.json));
                }
            } else {
                page(ex, new Req(ex.getRequestMethod(), path.substring(1)), base);
            }
        } catch (Store.ApiError e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", e.code);
            o.addProperty("message", e.getMessage());
            send(ex, e.status, "application/json; charset=utf-8", o.toString());
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("error", "server_error");
            o.addProperty("message", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", o.toString());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JsonObject json(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw Store.err(400, "bad_request", "Body is not valid JSON");
        }
    }

    private static Double dbl(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw Store.err(400, "bad_request", "Not a number: " + s);
        }
    }

    /** The /api/ routes. Runs under the store's lock. */
    private Res api(Req r, Map<String, String> q, String body, String token, String base) {
        Store s = store;
        // Public
        if (r.is("GET", "app_info")) {
            JsonObject o = new JsonObject();
            o.addProperty("android_build", s.androidBuild);
            return ok(o);
        }
        if (r.is("GET", "providers")) return ok(s.providers(base));
        if (r.is("GET", "providers/*")) return ok(s.view(Store.found(s.providers.get(r.segment(1)), "Provider"), base));
        // No key query parameter is read or checked here. The Google Directions web service
        // instead answers a request without a valid key with a REQUEST_DENIED status and no
        // routes.
        if (r.is("GET", "directions/json")) return ok(s.directions(q.get("origin"), q.get("destination")));
        if (r.is("POST", "sessions")) return ok(s.logIn(json(body)));
        if (r.is("POST", "users")) return created(s.signUp(json(body), base));
        if (r.is("DELETE", "email_confirmations/*")) {
            s.confirm(r.segment(1));
            return NO_CONTENT;
        }
        if (r.is("DELETE", "passwords")) {
            s.forgotPassword(json(body));
            return NO_CONTENT;
        }
        if (!knownAuthRoute(r)) throw Store.err(404, "not_found", "No route " + r.method + " /api/" + String.join("/", r.seg));

        Store.User me = s.auth(token);
        if (r.is("GET", "users/current")) return ok(s.view(me, token));
        if (r.is("PUT", "users/current")) return ok(s.updateUser(me, json(body), token, base));
        if (r.is("DELETE", "users/current")) {
            s.deleteUser(me);
            return NO_CONTENT;
        }
        if (r.is("POST", "devices")) return created(s.registerDevice(me, json(body)));
        if (r.is("DELETE", "devices/*")) {
            s.deleteDevice(r.segment(1));
            return NO_CONTENT;
        }
        if (r.is("GET", "locations")) return ok(s.locations(dbl(q.get("latitude")), dbl(q.get("longitude"))));
        if (r.is("GET", "locations/*")) return ok(s.view(Store.found(s.locations.get(r.segment(1)), "Location")));
        if (r.is("GET", "locations/*/safes")) return ok(s.locationSafes(r.segment(1)));
        if (r.is("GET", "safes/*")) return ok(s.tree(Store.found(s.safes.get(r.segment(1)), "Safe")));
        if (r.is("PUT", "safes/*")) return ok(s.updateSafe(me, r.segment(1), json(body)));
        if (r.is("GET", "safes/*/reports")) return ok(s.safeReports(me, r.segment(1)));
        if (r.is("POST", "safes/*/safe_event")) return created(s.safeEvent(me, r.segment(1), action(body)));
        if (r.is("GET", "reservations")) {
            String a = q.get("active");
            return ok(s.reservations(me, a == null || a.isEmpty() ? null : Boolean.valueOf(a), base));
        }
        if (r.is("GET", "reservations/*")) return ok(s.view(s.owned(me, r.segment(1)), base));
        if (r.is("POST", "reservations")) return created(s.createReservation(me, json(body), base));
        if (r.is("DELETE", "reservations/*")) {
            s.deleteReservation(me, r.segment(1));
            return NO_CONTENT;
        }
        if (r.is("POST", "reservations/*/safe_event")) return created(s.reservationEvent(me, r.segment(1), action(body)));
        if (r.is("GET", "invoices")) return ok(s.invoices(me, base));
        if (r.is("GET", "invoices/*")) return ok(s.view(s.ownedInvoice(me, r.segment(1)), base));
        if (r.is("POST", "invoices/*/payments")) return created(s.invoicePayment(me, r.segment(1), base));
        if (r.is("POST", "providers/*/payments")) return created(s.providerPayment(me, r.segment(1), base));
        if (r.is("GET", "mandates")) return ok(s.mandates(me));
        if (r.is("GET", "reports")) return ok(s.reports(me));
        if (r.is("GET", "reports/*")) return ok(s.report(me, r.segment(1)));
        if (r.is("POST", "reports")) return created(s.createReport(me, json(body)));
        if (r.is("PUT", "reports/*")) return ok(s.updateReport(me, r.segment(1), json(body)));
        if (r.is("GET", "report_types")) return ok(s.reportTypes());
        if (r.is("GET", "report_types/*")) return ok(s.tree(Store.found(s.reportTypes.get(r.segment(1)), "Report type")));
        throw Store.err(404, "not_found", "No route");
    }

    private static final String[][] AUTH_ROUTES = {
        {"GET", "users/current"}, {"PUT", "users/current"}, {"DELETE", "users/current"},
        {"POST", "devices"}, {"DELETE", "devices/*"},
        {"GET", "locations"}, {"GET", "locations/*"}, {"GET", "locations/*/safes"},
        {"GET", "safes/*"}, {"PUT", "safes/*"}, {"GET", "safes/*/reports"}, {"POST", "safes/*/safe_event"},
        {"GET", "reservations"}, {"GET", "reservations/*"}, {"POST", "reservations"}, {"DELETE", "reservations/*"},
        {"POST", "reservations/*/safe_event"},
        {"GET", "invoices"}, {"GET", "invoices/*"}, {"POST", "invoices/*/payments"}, {"POST", "providers/*/payments"},
        {"GET", "mandates"}, {"GET", "reports"}, {"GET", "reports/*"}, {"POST", "reports"}, {"PUT", "reports/*"},
        {"GET", "report_types"}, {"GET", "report_types/*"},
    };

    private static boolean knownAuthRoute(Req r) {
        for (String[] a : AUTH_ROUTES) if (r.is(a[0], a[1])) return true;
        return false;
    }

    /** The safe event's action: a form field, as the app sends it. */
    private static String action(String body) {
        return parseForm(body).get("action");
    }

    // ---- pages outside /api/ ----

    private static String html(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>";
    }

    private void page(HttpExchange ex, Req r, String base) throws IOException {
        String type = "text/html; charset=utf-8";
        synchronized (store) {
            Store s = store;
            if (r.is("GET", "outbox")) {
                send(ex, 200, "application/json; charset=utf-8", s.gson.toJson(s.outbox()));
            } else if (r.is("GET", "confirm/*")) {
                send(ex, 200, type, html("E-mailadres bevestigen",
                        "<p>Open deze link in de app, of bevestig hier.</p><form method=\"post\" action=\"/confirm/" + r.segment(1)
                                + "\"><button type=\"submit\">Bevestigen</button></form>"));
            } else if (r.is("POST", "confirm/*")) {
                s.confirm(r.segment(1));
                send(ex, 200, type, html("E-mailadres bevestigd", "<p>Je kunt terug naar de app.</p>"));
            } else if (r.is("GET", "pay/*")) {
                Store.Payment p = Store.found(s.payments.get(r.segment(1)), "Payment");
                send(ex, 200, type, html("Betalen", "<p>Bedrag: &euro; " + String.format(java.util.Locale.ROOT, "%.2f", p.amount)
                        + "</p><p><a id=\"pay\" href=\"/pay/" + p.id + "/paid\">Betalen</a></p>"
                        + "<p><a id=\"fail\" href=\"/pay/" + p.id + "/failed\">Mislukt</a></p>"));
            } else if ((r.method.equals("GET") || r.method.equals("POST"))
                    && r.seg.length == 3 && r.segment(0).equals("pay") && (r.segment(2).equals("paid") || r.segment(2).equals("failed"))) {
                boolean success = r.segment(2).equals("paid");
                s.pay(r.segment(1), success);
                send(ex, 200, type, html(success ? "Betaling gelukt" : "Betaling mislukt",
                        "<p><a id=\"return\" href=\"" + base + "/payment/return\">Terug naar de app</a></p>"));
            } else if (r.is("GET", "payment/return")) {
                send(ex, 200, type, html("Betaling verwerkt", "<p>Ga terug naar de app.</p>"));
            } else if (r.is("GET", "logo/*") && r.segment(1).endsWith(".png")) {
                Store.found(s.providers.get(r.segment(1).substring(0, r.segment(1).length() - 4)), "Provider");
                send(ex, 200, "image/png", PNG);
            } else if (r.is("GET", "terms/*")) {
                Store.Provider p = Store.found(s.providers.get(r.segment(1)), "Provider");
                send(ex, 200, type, html("Voorwaarden " + p.name, "<p>Algemene voorwaarden van " + p.name + " (KvK " + p.kvk + ").</p>"));
            } else if (r.is("GET", "invoices/*") && r.segment(1).endsWith(".pdf")) {
                Store.Invoice i = Store.found(s.invoices.get(r.segment(1).substring(0, r.segment(1).length() - 4)), "Invoice");
                send(ex, 200, "text/plain; charset=utf-8", "Factuur " + i.id + "\nDatum: " + i.invoice_at
                        + "\nBedrag: EUR " + String.format(java.util.Locale.ROOT, "%.2f", i.amount) + "\nStatus: " + i.status + "\n");
            } else {
                throw Store.err(404, "not_found", "No page /" + String.join("/", r.seg));
            }
        }
    }
}
