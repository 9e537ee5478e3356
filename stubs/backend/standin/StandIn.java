/*
 * Stand-in for the SDK's backend: the HTTPS server that the SDK's own host names (all of them are
 * in stubs/mkcert.sh) reach on 127.0.0.1:443. Here: the server, the routes and the public API;
 * Backend.java answers the QRIS, payment, paylater and promotion services, Auth.java the
 * authentication service; the data comes from data.properties.
 *
 * Run alone: bash stubs/mkcert.sh target/standin
 *            javac -d /tmp/standin-classes stubs/backend/standin/*.java
 *            java -cp /tmp/standin-classes standin.StandIn
 * System properties: standin.keystore (target/standin/server.p12), standin.storepass (changeit),
 * standin.port (443), standin.data (data file; default the class path's standin/data.properties,
 * then stubs/backend/standin/data.properties).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {
    private static StandIn running;
    /** System property (JVM-wide) holding the stop of the stand-in that has the port now. */
    private static final String HOLDER = "standin.holder";

    private final HttpsServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private Backend backend;
    private Auth auth;
    private final Runnable stopper = this::stop;

    /**
     * Starts the server once per class loader; later calls return the running one. Robolectric
     * loads this class once per sandbox (tests with another graphics mode or SDK get another), so
     * the port's holder is kept in the system properties, which every loader shares: a start
     * stops another loader's server first, and that one starts again when its tests call start().
     */
    public static synchronized StandIn start() {
        if (running == null) {
            if (System.getProperties().get(HOLDER) instanceof Runnable other) other.run();
            try {
                running = new StandIn();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend could not start: " + e, e);
            }
            System.getProperties().put(HOLDER, running.stopper);
        }
        return running;
    }

    public void stop() {
        synchronized (StandIn.class) {
            server.stop(0);
            executor.shutdownNow();
            if (running == this) running = null;
            System.getProperties().remove(HOLDER, stopper);
            log("stopped");
        }
    }

    /** Reloads the data file and forgets every inquiry, transaction, OTP, lock and session. */
    public synchronized void reset() {
        backend = new Backend(loadData());
        auth = new Auth(backend);
    }

    public int port() { return server.getAddress().getPort(); }

    /** The account's balance now. */
    public synchronized double balance() { return backend.balance; }

    /** The paylater limit left now. */
    public synchronized double paylaterLimit() { return backend.paylaterLimit; }

    /** The last OTP code sent (transaction or authentication), as also printed to the log. */
    public synchronized String lastOtp() { return backend.lastOtp; }

    /** The last CPM QR content issued (POST /qris-service/cpm). */
    public synchronized String lastCpm() { return backend.lastCpm; }

    public static void main(String[] args) throws InterruptedException {
        StandIn s = start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        log("sample static QR: " + Qris.sample("ID.CO.JALDEZO.WWW", "93600822", null, "01"));
        log("sample dynamic QR: " + Qris.sample("ID.CO.BANKNUSANTARA.WWW", "93600521", "25000", null));
        new CountDownLatch(1).await();
    }

    private StandIn() throws Exception {
        reset();
        String ksPath = System.getProperty("standin.keystore", "target/standin/server.p12");
        char[] pass = System.getProperty("standin.storepass", "changeit").toCharArray();
        int port = Integer.getInteger("standin.port", 443);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(ksPath))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        routes();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        log("listening on https://127.0.0.1:" + port() + " (key store " + ksPath + ")");
    }

    // ---- routing --------------------------------------------------------------------------------

    private enum Access { PUBLIC, USER, SDK }

    private interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, Pattern path, Access access, Handler handler) {}

    private void on(String method, String path, Access access, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{[a-zA-Z]+}", "([^/]+)")), access, h));
    }

    private void routes() {
        // QRIS (paygate hosts)
        on("POST", "/qris-service/inquiries", Access.SDK, r -> backend.inquiry(r));
        on("GET", "/qris-service/me/features", Access.SDK, r -> backend.features());
        on("POST", "/qris-service/transactions", Access.SDK, r -> backend.createTransaction(r));
        on("POST", "/qris-service/transactions/otps/{otpId}", Access.SDK, r -> backend.submitOtp(r));
        on("GET", "/qris-service/inquiries/{id}/otps", Access.SDK, r -> backend.resendOtp(r));
        on("GET", "/qris-service/me/transactions", Access.SDK, r -> backend.transactionDetail(r));
        on("POST", "/qris-service/cpm", Access.SDK, r -> backend.cpm(r));
        // balance and paylater (paygate and service hosts)
        on("GET", "/payment-service/me/balance", Access.SDK, r -> Json.obj("balance", backend.balance));
        on("GET", "/qris-service/inquiries/{token}/paymentMethods/payLater", Access.SDK, r -> backend.paylaterLimitV1(r));
        on("GET", "/qris-service/v2/inquiries/{token}/paymentMethods/payLater", Access.SDK, r -> backend.paylaterInquiry(r));
        on("PATCH", "/qris-service/paylater-service/transactions/{id}/paylater", Access.SDK, r -> backend.paylaterPatch(r));
        on("GET", "/paylater-service/partners/maucash/tenor", Access.SDK, r -> backend.tenors(r));
        on("GET", "/paylater-service/v1/me/partners/{partnerId}/transactions", Access.SDK, r -> backend.paylaterStatus(r));
        on("GET", "/biller-service/newinquiries/{inquiryId}/payment-methods/paylater", Access.SDK, r -> backend.billerPaylaterInquiry(r));
        // promotions
        on("GET", "/promotion-service/me/coupons/inquiry", Access.SDK, r -> backend.vouchers(r));
        // authentication (wallet hosts)
        on("GET", "/authentication-service/v1/otp-attempts/{phone}", Access.USER, r -> auth.attempts(r));
        on("POST", "/authentication-service/v1/otps", Access.USER, r -> auth.sendOtp(r));
        on("POST", "/authentication-service/v1/otps/{referenceNumber}", Access.USER, r -> auth.verify(r, null));
        on("POST", "/authentication-service/v1/sessions/{accessSessionId}/otps/{referenceNumber}", Access.USER,
                r -> auth.verify(r, r.param(0)));
        on("HEAD", "/authentication-service/sessions", Access.USER, r -> auth.newSession());
        on("POST", "/authentication-service/sessions/{sessionId}", Access.USER, r -> auth.accessSession(r));
        // web pages: the paylater partner's page and the top-up page
        on("GET", "/standin/paylater/{id}", Access.PUBLIC, r -> backend.paylaterPage(r));
        on("GET", "/webviews/top-up/top-up-method", Access.PUBLIC, r -> backend.topUpPage(r));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(new Req(ex));
        } catch (Fail f) {
            reply = Reply.json(f.status, errorBody(f, ex.getRequestURI().getPath()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("status", 500, "error", "Internal Server Error", "message", e.toString()));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status()
                + (reply.status() >= 400 ? " " + reply.body() : ""));
        reply.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.type());
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        boolean noBody = bytes.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status(), noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Reply dispatch(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(req.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) req.params.add(m.group(i));
            synchronized (this) {
                if (route.access() == Access.SDK && !backend.cfg("sdk.token").equals(req.header("X-SDK-Token")))
                    throw new Fail(400, "InvalidSdkToken", "SDK token not valid");
                if (route.access() != Access.PUBLIC
                        && !("Bearer " + backend.cfg("auth.token")).equals(req.header("Authorization")))
                    throw new Fail(401, "Unauthorized", "Session invalid / expired.");
                Object result = route.handler().handle(req);
                return result instanceof Reply ? (Reply) result : Reply.json(200, result);
            }
        }
        if (pathKnown) throw new Fail(405, "MethodNotAllowed", req.method + " not allowed on " + req.path);
        throw new Fail(404, "NotFound", "No endpoint " + req.method + " " + req.path);
    }

    private static Map<String, Object> errorBody(Fail f, String path) {
        Map<String, Object> body = Json.obj("path", path, "timestamp", LocalDateTime.now().toString(),
                "status", f.status, "error", f.status == 400 ? "Bad Request" : f.status == 401 ? "Unauthorized"
                        : f.status == 404 ? "Not Found" : "Error", "message", f.getMessage());
        if (f.status == 400) {
            List<Object> extra = new ArrayList<>();
            for (int i = 0; i < f.additional.length; i += 2)
                extra.add(Json.obj("key", f.additional[i], "value", String.valueOf(f.additional[i + 1])));
            Map<String, Object> detail = Json.obj("code", f.code, "defaultMessage", f.getMessage());
            if (!extra.isEmpty()) detail.put("additionalData", extra);
            body.put("details", Json.list(detail));
        }
        return body;
    }

    // ---- small shared types and helpers ---------------------------------------------------------

    /** One request: method, decoded path, query, body, path parameters. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String body;
        final Map<String, String> query = new LinkedHashMap<>();
        final List<String> params = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null && !q.isEmpty()) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String param(int i) { return params.get(i); }

        /** A required query parameter. */
        String q(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw new Fail(400, "MissingParameter", "query parameter " + name + " is required");
            return v;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            try {
                Object o = Json.parse(body);
                if (o instanceof Map) return (Map<String, Object>) o;
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "InvalidRequest", "body is not valid JSON: " + e.getMessage());
            }
            throw new Fail(400, "InvalidRequest", "body must be a JSON object");
        }

        String host() {
            String h = header("Host");
            return h == null ? "127.0.0.1" : h;
        }
    }

    /** An error answer: 400 gives BadRequestResponse{details:[{code, defaultMessage, additionalData when there is some}]}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final Object[] additional;

        /** additional: key, value, key, value ... for additionalData. */
        Fail(int status, String code, String message, Object... additional) {
            super(message);
            this.status = status;
            this.code = code;
            this.additional = additional;
        }
    }

    /** A non-error answer; handlers return a Reply for HTML or headers, any other value is sent as JSON. */
    record Reply(int status, String type, String body, Map<String, String> headers) {
        Reply(int status, String type, String body) {
            this(status, type, body, new LinkedHashMap<>());
        }

        static Reply json(int status, Object body) {
            return new Reply(status, "application/json", Json.write(body));
        }
    }

    /** data.properties as key → value, in file order. */
    static Map<String, String> loadData() {
        String file = System.getProperty("standin.data");
        try {
            InputStream found = file != null ? Files.newInputStream(Path.of(file)) : StandIn.class.getResourceAsStream("data.properties");
            Map<String, String> data = new LinkedHashMap<>();
            try (InputStream in = found != null ? found : Files.newInputStream(Path.of("stubs/backend/standin/data.properties"))) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    int eq = line.indexOf('=');
                    if (!line.trim().startsWith("#") && eq > 0) data.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file not readable: " + e, e);
        }
    }

    static void log(String message) {
        System.out.println("[standin] " + message);
    }
}
