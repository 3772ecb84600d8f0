/*
 * The state and replies of the stand-in for the company's server (see StubServer), written for this
 * project's tests and its start command. Master data comes from stubs/data.json; jobs, inspector
 * allocations and sessions live in memory. Every reply is computed from those, in the shapes the app's
 * callers parse: JSON arrays of rows, the details array with one object, or plain text "status|...".
 * Dates: jobs store dd/MM/yyyy (as the app sends them); details and inspector replies give yyyy-MM-dd,
 * which the callers cut up with substring; list rows give dd/MM/yyyy, which the callers only show.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class VesselStore {

    private static final DateTimeFormatter DMY =
            DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    /** Save parameters that carry JSON lists; they are stored parsed. */
    private static final Set<String> LIST_PARAMS = new HashSet<>(Arrays.asList(
            "prevJobListNo", "officeGrid", "officeGridHold", "paramList", "colThirdParty"));
    /** Request parameters that are not job fields. */
    private static final Set<String> NOT_STORED = new HashSet<>(Arrays.asList("action", "token", "jobId", "jobNo"));

    private final JSONObject data;
    private final List<JSONObject> jobs = new ArrayList<>();
    private final Map<String, JSONObject> allocations = new LinkedHashMap<>(); // by jobId
    private final Map<String, String> sessions = new HashMap<>();              // token -> user name
    private final SecureRandom random = new SecureRandom();
    private int lastJobId, lastJobSeq, lastInspectionId;

    VesselStore(JSONObject data) throws JSONException {
        this.data = data;
        JSONArray list = data.optJSONArray("jobs");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject job = list.getJSONObject(i);
            jobs.add(job);
            lastJobId = Math.max(lastJobId, number(job.optString("jobId")));
            lastJobSeq = Math.max(lastJobSeq, number(job.optString("jobNo").replaceAll(".*\\D", "")));
        }
        JSONArray allocs = data.optJSONArray("allocations");
        for (int i = 0; allocs != null && i < allocs.length(); i++) {
            JSONObject a = allocs.getJSONObject(i);
            allocations.put(a.getString("jobId"), a);
            lastInspectionId = Math.max(lastInspectionId, number(a.optString("inspectionId")));
        }
    }

    // ---- sessions ----

    synchronized JSONObject login(String userName, String password) throws JSONException {
        JSONObject user = user(userName);
        JSONObject reply = new JSONObject();
        if (user == null || password == null || !password.equals(user.optString("password"))) {
            return reply.put("status", "fail").put("msg", "Invalid User Name or Password");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), user.getString("userName"));
        return reply.put("status", "success").put("userName", user.getString("userName"))
                .put("fullName", user.optString("fullName")).put("token", token.toString());
    }

    synchronized JSONObject logout(String userName) throws JSONException {
        String name = userName == null ? "" : userName.trim();
        int closed = 0;
        for (Iterator<String> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().equalsIgnoreCase(name)) {
                it.remove();
                closed++;
            }
        }
        return new JSONObject().put("msg", closed > 0 ? "Logged out successfully" : "No open session for " + name);
    }

    synchronized boolean sessionOpen(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** The token must be open and, when a user is sent, belong to that user. */
    private boolean sessionValid(Map<String, String> p) {
        String user = sessions.get(p.getOrDefault("token", ""));
        String sent = p.getOrDefault("defaultUser", "").trim();
        return user != null && (sent.isEmpty() || sent.equalsIgnoreCase(user));
    }

    // ---- master lists ----

    synchronized JSONArray userBgs(String userName) throws JSONException {
        return pick(user(userName), "bgIds", data.getJSONArray("businessGroups"), "bgId");
    }

    synchronized JSONArray userOffices(String userName) throws JSONException {
        return pick(user(userName), "officeIds", data.getJSONArray("offices"), "officeId");
    }

    synchronized JSONArray commodities(String bgId) throws JSONException {
        return copy(listIn("commodities", bgId));
    }

    synchronized JSONArray countries() throws JSONException {
        return copy(data.getJSONArray("countries"));
    }

    synchronized JSONArray reports(String countryId) throws JSONException {
        return copy(listIn("reports", countryId));
    }

    synchronized JSONArray chemUoms() throws JSONException {
        return copy(data.getJSONArray("chemUoms"));
    }

    /** Ports of one office: {comboId, comboText, officeId}. */
    synchronized JSONArray ports(String officeId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray list = listIn("ports", officeId.trim());
        for (int i = 0; i < list.length(); i++) {
            out.put(new JSONObject(list.getJSONObject(i).toString()).put("officeId", officeId.trim()));
        }
        return out;
    }

    /** Customers whose name contains the text, ignoring case: {comboId, comboText}. */
    synchronized JSONArray customers(String text) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray list = data.getJSONArray("customers");
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            if (contains(c.getString("custName"), text)) {
                out.put(new JSONObject().put("comboId", c.getString("custId")).put("comboText", c.getString("custName")));
            }
        }
        return out;
    }

    /** One row {feedbackMail: "a,b"}: the app keeps only the last row, so all mails go in one. */
    synchronized JSONArray feedbackMails(String custId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject c = find(data.getJSONArray("customers"), "custId", custId);
        JSONArray mails = c == null ? null : c.optJSONArray("feedbackMails");
        if (mails != null && mails.length() > 0) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < mails.length(); i++) all.append(i > 0 ? "," : "").append(mails.getString(i));
            out.put(new JSONObject().put("feedbackMail", all.toString()));
        }
        return out;
    }

    /** Parameters of a group type (D, R, P, C), each marked slected when it is a default. */
    synchronized JSONArray parameters(String grpType) throws JSONException {
        return parameterList(grpType, null);
    }

    // ---- jobs ----

    synchronized JSONArray searchJobs(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject job : matching(p)) out.put(row(job));
        return out;
    }

    /** One row per port of each matching job, with siteNm (port name) and portId. */
    synchronized JSONArray searchResults(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject job : matching(p)) {
            JSONArray grid = array(job, "officeGrid");
            for (int k = 0; k < grid.length(); k++) {
                JSONObject port = grid.getJSONObject(k);
                out.put(row(job).put("portId", port.optString("portId"))
                        .put("siteNm", portName(port.optString("portId"))));
            }
        }
        return out;
    }

    /** Active jobs with the sent load flag, commodity and job type, except the job number sent. */
    synchronized JSONArray previousJobs(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = jobs.size() - 1; i >= 0; i--) {
            JSONObject j = jobs.get(i);
            if (isCancelled(j) || !same(j, "load", p.get("loadFlag")) || !same(j, "commNm", p.get("commId"))
                    || !same(j, "jobType", p.get("jobType")) || j.optString("jobNo").equals(p.get("jobNo"))) {
                continue;
            }
            out.put(new JSONObject().put("jobId", j.getString("jobId")).put("jobNo", j.optString("jobNo"))
                    .put("jobDt", j.optString("jobDt")).put("custName", customerName(j.optString("custmerIdP")))
                    .put("vesselNm", j.optString("vesselNm"))
                    .put("workCountry", comboText(data.getJSONArray("countries"), j.optString("workCountry")))
                    .put("officeNm", officeName(j.optString("defaultOffice"))).put("seleceted", "false"));
        }
        return out;
    }

    /** New job when jobId is empty or "0" (reply "0|jobNo"), else update; "200" bad session, "1" refused. */
    synchronized String saveJob(Map<String, String> p) throws JSONException {
        if (!sessionValid(p)) return "200";
        String id = p.getOrDefault("jobId", "").trim();
        boolean isNew = id.isEmpty() || id.equals("0");
        JSONObject job = isNew ? new JSONObject() : findJob(id);
        if (job == null || isCancelled(job)) return "1";
        JSONObject fields = new JSONObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (NOT_STORED.contains(e.getKey())) continue;
            if (LIST_PARAMS.contains(e.getKey())) {
                try {
                    String v = e.getValue().trim();
                    fields.put(e.getKey(), new JSONArray(v.isEmpty() ? "[]" : v));
                } catch (JSONException bad) {
                    return "1";
                }
            } else {
                fields.put(e.getKey(), e.getValue());
            }
        }
        LocalDate jobDate = date(fields.has("jobDt") ? fields.getString("jobDt") : job.optString("jobDt"));
        if (jobDate == null) return "1";
        if (isNew) {
            job.put("jobId", String.valueOf(++lastJobId));
            job.put("jobNo", String.format(Locale.ROOT, "VJ-%d-%04d", jobDate.getYear(), ++lastJobSeq));
            job.put("activeStatus", "A").put("dorFlag", "0");
            jobs.add(job);
        }
        for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
            String key = it.next();
            job.put(key, fields.get(key));
        }
        return "0|" + job.getString("jobNo");
    }

    /** activeStatus "C" cancels: "0|jobNo"; "200" bad session; "1" unknown, DOR-locked or other status. */
    synchronized String cancelJob(Map<String, String> p) throws JSONException {
        if (!sessionValid(p)) return "200";
        JSONObject job = findJob(p.get("jobId"));
        if (job == null || isCancelled(job) || "1".equals(job.optString("dorFlag"))
                || !"C".equals(p.get("activeStatus"))) {
            return "1";
        }
        job.put("activeStatus", "C");
        return "0|" + job.optString("jobNo");
    }

    /** [ {the job, under the keys the edit dialog reads} ], or [] for an unknown id. */
    synchronized JSONArray details(String jobId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject j = findJob(jobId);
        if (j == null) return out;
        JSONObject o = new JSONObject();
        o.put("jobId", j.getString("jobId")).put("jobNo", j.optString("jobNo"))
                .put("jobDt", iso(j.optString("jobDt"))).put("activeStatus", j.optString("activeStatus", "A"))
                .put("dorFlag", j.optString("dorFlag", "0"));
        o.put("custId1", idOrZero(j, "custmerIdP")).put("custName1", customerName(j.optString("custmerIdP")))
                .put("saleNo1", j.optString("sapP"));
        o.put("custId2", idOrZero(j, "custmerIdS")).put("custName2", customerName(j.optString("custmerIdS")))
                .put("saleNo2", j.optString("sapS"));
        o.put("custOrderRef", j.optString("custOrdRef")).put("blNo", j.optString("blNo"))
                .put("vesselNm", j.optString("vesselNm"));
        o.put("vesselJobType", idOrZero(j, "jobType")).put("commId", idOrZero(j, "commNm"))
                .put("loadDischarge", idOrZero(j, "load")).put("sourceCountry", idOrZero(j, "workCountry"))
                .put("reportId", idOrZero(j, "reportNeed")).put("destCountry", idOrZero(j, "despCountry"))
                .put("prevJobId", idOrZero(j, "prevJobId"));
        JSONArray prev = new JSONArray();
        JSONArray prevIds = array(j, "prevJobListNo");
        for (int i = 0; i < prevIds.length(); i++) {
            JSONObject pj = findJob(prevIds.getJSONObject(i).optString("jobId"));
            if (pj == null) continue;
            prev.put(new JSONObject().put("jobId", pj.getString("jobId")).put("jobNo", pj.optString("jobNo"))
                    .put("jobDt", pj.optString("jobDt")).put("vesselNm", pj.optString("vesselNm"))
                    .put("officeNm", officeName(pj.optString("defaultOffice")))
                    .put("custName", customerName(pj.optString("custmerIdP"))));
        }
        o.put("prevJobDetls", prev);
        o.put("isConversion", j.optString("costalJob", "N")).put("isSplit", j.optString("splittedJob", "N"))
                .put("isDraft", j.optString("draftJob", "N")).put("isPort", j.optString("isPort", "N"));
        JSONArray grid = new JSONArray();
        JSONArray saved = array(j, "officeGrid");
        for (int i = 0; i < saved.length(); i++) {
            JSONObject r = saved.getJSONObject(i);
            grid.put(new JSONObject().put("officeId", r.optString("officeId")).put("portId", r.optString("portId"))
                    .put("portNm", portName(r.optString("portId")))
                    .put("expectedDt", iso(r.optString("expectedDt"))).put("exeDt", iso(r.optString("exeDt")))
                    .put("noOfContainer", r.optString("noOfContainer")).put("quantity", r.optString("quantity"))
                    .put("uomId", r.optString("uomId"))
                    .put("uomNm", comboText(data.getJSONArray("uoms"), r.optString("uomId")))
                    .put("remark", r.optString("remark")).put("dorFlag", r.optString("dorFlag", "0")));
        }
        o.put("officeGrid", grid);
        o.put("email", j.optString("email")).put("scopeWork", j.optString("scopeOfWork"))
                .put("remark", j.optString("remarks")).put("feedbackMail", j.optString("feedBackMail"));
        o.put("dorList", parameterList("B".equals(j.optString("jobType")) ? "D" : "R", chosen(j, "D")));
        o.put("isSample", j.optString("isPhy", "N")).put("phyParaList", parameterList("P", chosen(j, "P")));
        o.put("isLab", j.optString("isChem", "N")).put("chemParaList", parameterList("C", chosen(j, "C")));
        o.put("thirdPList", copy(array(j, "colThirdParty")));
        return out.put(o);
    }

    // ---- inspector allocation ----

    /** [ {inspectionId, startDt yyyy-MM-dd (null when none), remark (null when none), userDtls} ], [] for an unknown job. */
    synchronized JSONArray inspectors(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject job = findJob(p.get("jobId"));
        if (job == null) return out;
        String office = p.getOrDefault("defaultOffice", "").trim();
        if (office.isEmpty()) office = job.optString("defaultOffice");
        JSONObject alloc = allocations.get(job.getString("jobId"));
        Set<String> chosen = new HashSet<>();
        JSONArray users = alloc == null ? new JSONArray() : array(alloc, "userDtls");
        for (int i = 0; i < users.length(); i++) chosen.add(users.getJSONObject(i).optString("userId"));
        JSONArray list = new JSONArray();
        JSONArray staff = listIn("inspectors", office);
        for (int i = 0; i < staff.length(); i++) {
            JSONObject s = staff.getJSONObject(i);
            list.put(new JSONObject().put("comboId", s.getString("userId")).put("comboText", s.optString("userName"))
                    .put("selected", chosen.contains(s.getString("userId"))));
        }
        out.put(new JSONObject()
                .put("jobId", job.getString("jobId"))
                .put("inspectionId", alloc == null ? JSONObject.NULL : alloc.optString("inspectionId"))
                .put("startDt", alloc == null ? JSONObject.NULL : iso(alloc.optString("startDt")))
                .put("remark", alloc == null ? JSONObject.NULL : alloc.optString("remark"))
                .put("userDtls", list));
        return out;
    }

    /** "0" stored; "200" bad session; "1" unknown/cancelled job, bad date, remark over 100, no inspector. */
    synchronized String saveAllocation(Map<String, String> p) throws JSONException {
        if (!sessionValid(p)) return "200";
        JSONObject job = findJob(p.get("jobId"));
        String startDt = p.getOrDefault("startDt", "").trim();
        String remark = p.getOrDefault("remark", "");
        if (job == null || isCancelled(job) || date(startDt) == null || remark.length() > 100) return "1";
        JSONArray users;
        try {
            users = new JSONArray(p.getOrDefault("userDtls", "[]"));
        } catch (JSONException bad) {
            return "1";
        }
        if (users.length() == 0) return "1";
        String jobId = job.getString("jobId");
        JSONObject old = allocations.get(jobId);
        String inspectionId = old != null ? old.optString("inspectionId")
                : !p.getOrDefault("inspectionId", "").trim().isEmpty() ? p.get("inspectionId").trim()
                : String.valueOf(++lastInspectionId);
        allocations.put(jobId, new JSONObject().put("inspectionId", inspectionId).put("jobId", jobId)
                .put("officeId", p.getOrDefault("officeId", "")).put("startDt", startDt).put("remark", remark)
                .put("userDtls", users).put("defaultUser", p.getOrDefault("defaultUser", "")));
        return "0";
    }

    // ---- read-only views for tests ----

    synchronized JSONObject job(String jobId) {
        JSONObject j = findJob(jobId);
        return j == null ? null : copy(j);
    }

    synchronized JSONArray jobs() {
        JSONArray out = new JSONArray();
        for (JSONObject j : jobs) out.put(copy(j));
        return out;
    }

    synchronized JSONObject allocation(String jobId) {
        JSONObject a = allocations.get(jobId);
        return a == null ? null : copy(a);
    }

    // ---- helpers ----

    /** The jobs a search matches, newest job date first (then highest id); none without an open session. */
    private List<JSONObject> matching(Map<String, String> p) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        if (!sessionValid(p)) return found;
        for (JSONObject j : jobs) if (matches(j, p)) found.add(j);
        found.sort(Comparator.comparing((JSONObject j) -> date(j.optString("jobDt")),
                        Comparator.nullsLast(Comparator.<LocalDate>reverseOrder()))
                .thenComparing(j -> -number(j.optString("jobId"))));
        return found;
    }

    /** Search filters: every non-empty parameter must match; cancelled jobs never do. */
    private boolean matches(JSONObject j, Map<String, String> p) throws JSONException {
        if (isCancelled(j)) return false;
        String cust = p.get("custNm");
        LocalDate day = date(j.optString("jobDt"));
        LocalDate from = date(p.get("fromDate"));
        LocalDate to = date(p.get("toDate"));
        return contains(j.optString("jobNo"), p.get("jobNo"))
                && (contains(customerName(j.optString("custmerIdP")), cust)
                    || !blank(j.optString("custmerIdS")) && contains(customerName(j.optString("custmerIdS")), cust))
                && contains(j.optString("vesselNm"), p.get("vesselNm"))
                && (from == null || day != null && !day.isBefore(from))
                && (to == null || day != null && !day.isAfter(to))
                && same(j, "defaultOffice", p.get("defaultOffice"))
                && same(j, "defaultCommodity", p.get("defaultCommodity"));
    }

    /** A search row: the keys the paginators read (all strings). flag = load type text. */
    private JSONObject row(JSONObject j) throws JSONException {
        return new JSONObject().put("jobId", j.getString("jobId")).put("jobNo", j.optString("jobNo"))
                .put("jobDt", j.optString("jobDt")).put("custName", customerName(j.optString("custmerIdP")))
                .put("commNm", commodityName(j.optString("commNm"))).put("vesselNm", j.optString("vesselNm"))
                .put("country", comboText(data.getJSONArray("countries"), j.optString("workCountry")))
                .put("flag", "D".equals(j.optString("load")) ? "Discharge" : "L".equals(j.optString("load")) ? "Load" : "");
    }

    /** {pGrpId, pGrpNm, pId, pName, slected}: slected = pId in chosen, or the default when chosen is null. */
    private JSONArray parameterList(String grpType, Set<String> chosen) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray list = listIn("parameters", grpType == null ? "" : grpType.trim());
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            boolean on = chosen == null ? r.optBoolean("default") : chosen.contains(r.getString("pId"));
            out.put(new JSONObject().put("pGrpId", r.getString("pGrpId")).put("pGrpNm", r.getString("pGrpNm"))
                    .put("pId", r.getString("pId")).put("pName", r.getString("pName")).put("slected", on));
        }
        return out;
    }

    /** The ids of a job's paramList entries of one paramType. */
    private Set<String> chosen(JSONObject j, String type) throws JSONException {
        Set<String> ids = new HashSet<>();
        JSONArray list = array(j, "paramList");
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            if (type.equals(r.optString("paramType"))) ids.add(r.optString("paramId"));
        }
        return ids;
    }

    private JSONObject user(String userName) throws JSONException {
        if (userName == null) return null;
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userName").equalsIgnoreCase(userName.trim())) return users.getJSONObject(i);
        }
        return null;
    }

    /** The rows of master whose idKey is listed in the user's idsKey array. */
    private static JSONArray pick(JSONObject user, String idsKey, JSONArray master, String idKey) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray ids = user == null ? null : user.optJSONArray(idsKey);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject row = find(master, idKey, ids.getString(i));
            if (row != null) out.put(new JSONObject(row.toString()));
        }
        return out;
    }

    private JSONObject findJob(String jobId) {
        if (jobId == null) return null;
        for (JSONObject j : jobs) if (j.optString("jobId").equals(jobId.trim())) return j;
        return null;
    }

    private JSONArray listIn(String section, String key) {
        JSONObject map = data.optJSONObject(section);
        JSONArray list = map == null || key == null ? null : map.optJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private String customerName(String custId) throws JSONException {
        JSONObject c = find(data.getJSONArray("customers"), "custId", custId);
        return c == null ? "" : c.optString("custName");
    }

    private String officeName(String officeId) throws JSONException {
        JSONObject o = find(data.getJSONArray("offices"), "officeId", officeId);
        return o == null ? "" : o.optString("officeName");
    }

    private String commodityName(String commId) throws JSONException {
        JSONObject all = data.getJSONObject("commodities");
        for (Iterator<String> it = all.keys(); it.hasNext(); ) {
            String name = comboText(all.getJSONArray(it.next()), commId);
            if (!name.isEmpty()) return name;
        }
        return "";
    }

    private String portName(String portId) throws JSONException {
        JSONObject all = data.getJSONObject("ports");
        for (Iterator<String> it = all.keys(); it.hasNext(); ) {
            String name = comboText(all.getJSONArray(it.next()), portId);
            if (!name.isEmpty()) return name;
        }
        return "";
    }

    private static String comboText(JSONArray combos, String comboId) throws JSONException {
        JSONObject c = find(combos, "comboId", comboId);
        return c == null ? "" : c.optString("comboText");
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        if (value == null || value.isEmpty()) return null;
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value.trim())) return rows.getJSONObject(i);
        }
        return null;
    }

    private static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static boolean isCancelled(JSONObject j) {
        return "C".equals(j.optString("activeStatus"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Case-insensitive "contains"; an empty filter matches everything. */
    private static boolean contains(String value, String filter) {
        return blank(filter) || value.toLowerCase(Locale.ROOT).contains(filter.trim().toLowerCase(Locale.ROOT));
    }

    /** Exact match of a stored field; an empty filter matches everything. */
    private static boolean same(JSONObject j, String key, String filter) {
        return blank(filter) || j.optString(key).equals(filter.trim());
    }

    private static String idOrZero(JSONObject j, String key) {
        String v = j.optString(key).trim();
        return v.isEmpty() ? "0" : v;
    }

    /** dd/MM/yyyy to a date, or null when empty or not that format. */
    private static LocalDate date(String dmy) {
        if (blank(dmy)) return null;
        try {
            return LocalDate.parse(dmy.trim(), DMY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** dd/MM/yyyy to yyyy-MM-dd; "" when empty or unreadable (the callers treat only "" as no date). */
    private static String iso(String dmy) {
        LocalDate d = date(dmy);
        return d == null ? "" : d.toString();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray copy(JSONArray a) {
        try {
            return new JSONArray(a.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
