/*
 * A stand-in for the company's server, written for this project's tests and its start command.
 * It answers, on 127.0.0.1, every path the app calls (LoginService, mskims, ImsService), computing each
 * reply from stubs/data.json plus what was saved while it runs (see VesselStore for the logic).
 *
 *   start:   java -cp <classes>:<android-all jar> stubs.StubServer [port]   (default 8089; prints the base URL)
 *   tests:   StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();
 *   data:    system property stub.data, else stubs/data.json relative to the working directory.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    private static final String CUSTOMER_PREFIX = "ImsService/rest/list/custVesselJsonByKey/";
    private static final String PORT_PREFIX = "ImsService/rest/list/portbyofficejson/";

    private final HttpServer http;
    private final VesselStore store;
    private volatile boolean verbose;

    private StubServer(HttpServer http, VesselStore store) {
        this.http = http;
        this.store = store;
    }

    /** Loads the data file and starts listening on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        String file = System.getProperty("stub.data", "stubs/data.json");
        VesselStore store;
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            store = new VesselStore(new JSONObject(text));
        } catch (JSONException e) {
            throw new IOException("Bad stub data file " + file + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer server = new StubServer(http, store);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- read-only views of the in-memory state, for tests (copies; changing them changes nothing) ----

    /** The stored job as saved (save-parameter names, JSON list params as JSONArrays), or null. */
    public JSONObject job(String jobId) {
        return store.job(jobId);
    }

    /** Every stored job, cancelled ones included, in storage order. */
    public JSONArray jobs() {
        return store.jobs();
    }

    /** The stored inspector allocation of a job (inspectionId, jobId, officeId, startDt, remark, userDtls), or null. */
    public JSONObject allocation(String jobId) {
        return store.allocation(jobId);
    }

    public boolean sessionOpen(String token) {
        return store.sessionOpen(token);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        server.verbose = true;
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = ex.getRequestBody().readAllBytes();
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Object reply = route(path, params);
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + path + " " + params.getOrDefault("action", "")
                        + " -> " + (reply == null ? "404" : abbreviate(reply.toString())));
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "Not found: " + path + " " + params.getOrDefault("action", ""));
            } else if (reply instanceof String) {
                send(ex, 200, "text/plain", (String) reply);
            } else {
                send(ex, 200, "application/json", reply.toString());
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", "Stub error: " + e);
        } finally {
            ex.close();
        }
    }

    /** Path (without the base) plus the action query parameter picks the reply; null means 404. */
    private Object route(String path, Map<String, String> p) throws JSONException {
        String action = p.getOrDefault("action", "");
        switch (path) {
            case "LoginService/rest/login/validate":
                return store.login(p.get("userName"), p.get("password"));
            case "LoginService/rest/login/logout":
                return store.logout(p.get("user"));
            case "mskims/commonJson.htm":
                switch (action) {
                    case "getBgMobile": return store.userBgs(p.get("defaultUser"));
                    case "getOfficeMobile": return store.userOffices(p.get("defaultUser"));
                    case "getCommodityMobile": return store.commodities(p.get("commGrpId"));
                    case "getCountry": return store.countries();
                    case "getReportNeededMobile": return store.reports(p.get("countryId"));
                    case "getChemUomMobile": return store.chemUoms();
                    default: return null;
                }
            case "mskims/jobHostingVesselAction.htm":
                switch (action) {
                    case "getVesselAllJobHostingMobile": return store.searchJobs(p);
                    case "saveJobHostingMobile": return store.saveJob(p);
                    case "getHostingDetailsByJobIdMobile": return store.details(p.get("jobId"));
                    case "cancelJobHostingMobile": return store.cancelJob(p);
                    case "getHostingParameterMobile": return store.parameters(p.get("grpType"));
                    case "getVesselPreviousJobMobile": return store.previousJobs(p);
                    case "getCustomerFeedbackMailMobile": return store.feedbackMails(p.get("custId"));
                    default: return null;
                }
            case "mskims/inspectorAllocationAction.htm":
                switch (action) {
                    case "getAllJobHostingMobile": return store.searchJobs(p);
                    case "getInspectorMobile": return store.inspectors(p);
                    case "saveInspectionMobile": return store.saveAllocation(p);
                    default: return null;
                }
            case "mskims/resultVesselAction.htm":
                return "getAllJobResultMobile".equals(action) ? store.searchResults(p) : null;
            default:
                if (path.startsWith(CUSTOMER_PREFIX)) return store.customers(path.substring(CUSTOMER_PREFIX.length()));
                if (path.startsWith(PORT_PREFIX)) return store.ports(path.substring(PORT_PREFIX.length()));
                return null;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String abbreviate(String s) {
        return s.length() <= 160 ? s : s.substring(0, 157) + "...";
    }
}
