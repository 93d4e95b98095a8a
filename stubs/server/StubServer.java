// Stand-in of the dispatch platform (the app's backend), for running and testing the app on this
// machine: its HTTP API and TCP push link on loopback, state in memory seeded from seed.json.

package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in of the dispatch platform the app talks to, for running and testing the app on this
 * machine. It is not the real platform: it keeps its state in memory, seeded from a small data
 * file (default stubs/server/seed.json, relative to the project root), and answers every call the
 * app makes from that state and the request.
 *
 * - HTTP on 127.0.0.1:9421: the JSON API under /zhpt/app/ (POST v1/.../*.do, every reply an
 *   envelope {"code","message","data"}; code 110 = unknown token), uploaded report pictures served
 *   back under /zhpt/app/files/, and the platform staff's actions under /operator/ (JSON in, JSON
 *   out): alarm, revoke, state, locate, captcha, kick, version, dict.
 * - TCP on 127.0.0.1:29010: the app's long connection (see Tcp): online and heartbeat replies,
 *   track points, and the pushes that state changes imply (alarm, step, state change, location
 *   request, dispatch location, address change).
 *
 * Run from the project root: mvn -q compile exec:java -Dexec.mainClass=server.StubServer
 * (optional arguments: httpPort tcpPort seedFile). SMS codes are printed to the log and can be
 * read through POST /operator/captcha.
 */
public class StubServer {

    static final String BASE = "/zhpt/app/";
    static final int CHARGER = 1;
    static final int EXECUTOR = 2;

    // ---------------------------------------------------------------- state records (Gson names = JSON keys)

    /** An account. Seeded with a plain password; only its md5 is compared. */
    static class User {
        String id;
        String phone;
        String password;
        String username;
        String company;
        int userRole;
        String roleStr;
        Double latitude;   // last known position, BD-09
        Double longitude;
        transient String md5;
    }

    /** The app's Executor model. */
    static class Ex {
        String id;
        String name;
        String sendFlag;
        String sendTime;
        int status;
        String phone;
        String remark;
        String distance;
        String time;
    }

    /** The app's ProcessInfo model: one logged step of an order. */
    static class ProcessInfo {
        String orderId;
        String optId;
        String optName;
        int currentStatus;
        String happenTime;
        String desc;
        List<Ex> executors;
    }

    /** The app's Points model: one track point, BD-09. */
    static class Point {
        String pointId;
        double latitude;
        double longitude;
        String desc;
    }

    /** An order: the app's CommonAlarm fields plus the platform's own bookkeeping (transient). */
    static class Order {
        String orderId;
        int orderType;
        String alarmNo;
        int alarmType;
        int currentStatus;
        double latitude;
        double longitude;
        String happenTime;
        int happenDuration;
        String alarmFrom;
        List<Ex> executors = new ArrayList<>();
        List<String> alarmLoc;
        List<String> oldAddress;
        double oldLat;
        double oldLon;
        String acceptTime;
        int acceptDuration;
        String finishTime;
        String rescueEndTime;
        String repairTime;
        String restRepairDays;
        String arriveTime;

        transient String chargerId;
        transient String remark;
        transient long happenMillis;
        transient long acceptMillis;
        transient List<ProcessInfo> log = new ArrayList<>();
        transient Map<String, Integer> steps = new HashMap<>();
        transient Map<String, JsonObject> refusals = new HashMap<>();
        transient Map<String, List<Point>> traces = new LinkedHashMap<>();
        transient Set<String> pushed = new HashSet<>();
        transient JsonObject detail = new JsonObject();
        transient String rescueSituation;
        transient String rescueSituationName;
        transient String newLocationAddress;
        transient String newTownCode;
    }

    /** An uploaded report picture. */
    static class Resource {
        String id;
        String orderId;
        String fileName;
        String contentType;
        byte[] data;
    }

    /** A reply with a non-zero code. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final String[] STATUS_TEXT = {"未知", "待负责人接警", "负责人已接警", "待执行人员接警", "执行人员已接警",
            "已出动", "已到达", "救援已完成", "维修完成", "报告已提交，待审核", "报告已审核", "负责人已拒警",
            "执行人员已拒警", "已撤销", "救援站任务已结束", "救援站任务已结束", "负责人标记误报", "执行人员标记误报"};

    static final String[] REPORT_FIELDS = {"isUpdateAddr", "faultTypeNo", "faultTypeDesc", "faultReasonNo",
            "faultReasonDesc", "repairResult", "repairReason", "repairReasonDesc", "expectRepairTime", "casualties",
            "hurtNum", "lossNum", "partName", "rescueVisitCode", "rescueVisitName", "rescueNum", "rescueSituation",
            "rescueSituationName", "deviceNo", "reportType", "optType"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> reports = new HashMap<>();        // orderId -> ReportInfo fields
    private final Map<String, List<String>> reportFiles = new HashMap<>();  // orderId -> resource ids
    private final Map<String, Resource> files = new HashMap<>();
    private final Map<String, String[]> commands = new HashMap<>();         // executorId -> {chargerId, orderId}
    private JsonObject dict = new JsonObject();
    private int seq = 0;

    private HttpServer http;
    private ExecutorService pool;
    private Tcp tcp;
    private int httpPort;

    // ---------------------------------------------------------------- start / stop

    public static void main(String[] args) {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 9421;
        int tcpPort = args.length > 1 ? Integer.parseInt(args[1]) : 29010;
        String seed = args.length > 2 ? args[2] : "stubs/server/seed.json";
        start(httpPort, tcpPort, seed);
    }

    /** The loopback address to listen on: the app's server-address setting, 127.0.0.1 by default. */
    static InetAddress address() throws IOException {
        return InetAddress.getByName(System.getProperty("eisp.server.ip", "127.0.0.1"));
    }

    /** Starts both servers on address() with the state seeded from seedFile. */
    public static StubServer start(int httpPort, int tcpPort, String seedFile) {
        StubServer s = new StubServer();
        try {
            s.load(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
            InetAddress lo = address();
            s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
            s.http.createContext("/", s::handle);
            s.pool = Executors.newFixedThreadPool(8);
            s.http.setExecutor(s.pool);
            s.http.start();
            s.httpPort = s.http.getAddress().getPort();
            s.tcp = new Tcp(s, tcpPort);
            log("dispatch platform stand-in: http://" + lo.getHostAddress() + ":" + s.httpPort + BASE
                    + ", tcp " + lo.getHostAddress() + ":" + s.tcp.port() + ", seed " + seedFile);
        } catch (IOException e) {
            s.stop();
            throw new UncheckedIOException(e);
        }
        for (User u : s.users.values()) {
            log("  account " + u.phone + " / " + u.password + " (" + u.roleStr + ", id " + u.id + ")");
        }
        return s;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (pool != null) {
            pool.shutdownNow();
        }
        if (tcp != null) {
            tcp.stop();
        }
    }

    static void log(String msg) {
        System.out.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " [server] " + msg);
    }

    // ---------------------------------------------------------------- seed

    private void load(String json) {
        JsonObject seed = new JsonParser().parse(json).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            u.md5 = md5(u.password);
            users.put(u.id, u);
        }
        if (seed.has("alarms")) {
            for (JsonElement e : seed.getAsJsonArray("alarms")) {
                JsonObject a = e.getAsJsonObject();
                Order o = newOrder(a, userByPhone(str(a, "chargerPhone")));
                int status = a.has("currentStatus") ? a.get("currentStatus").getAsInt() : 1;
                if (a.has("executors")) {
                    for (JsonElement p : a.getAsJsonArray("executors")) {
                        User x = userByPhone(p.getAsString());
                        Ex ex = entryFor(o, x);
                        ex.sendFlag = "1";
                        ex.sendTime = o.happenTime;
                        o.steps.put(x.id, Math.min(Math.max(status, 3), 8));
                    }
                }
                if (status > 1) {
                    o.acceptMillis = o.happenMillis + 60000;
                    o.acceptTime = fmt(o.acceptMillis);
                }
                if (status >= 7 && status != 12) {
                    o.finishTime = fmt(o.happenMillis + 40 * 60000);
                    o.rescueEndTime = o.finishTime;
                }
                if (status != 1) {
                    addLog(o, users.get(o.chargerId), status, STATUS_TEXT[status], null);
                }
                o.currentStatus = status;
            }
        }
        seed.remove("users");
        seed.remove("alarms");
        dict = seed;
    }

    /** Creates an order from seed or operator fields (chargerPhone, alarmType, orderType, ...). */
    private Order newOrder(JsonObject a, User charger) {
        if (charger == null) {
            for (User u : users.values()) {
                if (u.userRole == CHARGER) {
                    charger = u;
                    break;
                }
            }
        }
        Order o = new Order();
        o.orderId = str(a, "orderId");
        if (o.orderId == null) {
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            do {
                o.orderId = day + String.format("%06d", ++seq);
            } while (orders.containsKey(o.orderId));
        }
        o.alarmNo = a.has("alarmNo") ? str(a, "alarmNo") : "GJ" + o.orderId;
        o.orderType = a.has("orderType") ? a.get("orderType").getAsInt() : 1;
        o.alarmType = a.has("alarmType") ? a.get("alarmType").getAsInt() : 9000001;
        o.latitude = a.has("latitude") ? a.get("latitude").getAsDouble() : 30.2741;
        o.longitude = a.has("longitude") ? a.get("longitude").getAsDouble() : 120.1551;
        long minutesAgo = a.has("minutesAgo") ? a.get("minutesAgo").getAsLong() : 0;
        o.happenMillis = System.currentTimeMillis() - minutesAgo * 60000;
        o.happenTime = fmt(o.happenMillis);
        o.alarmFrom = a.has("alarmFrom") ? str(a, "alarmFrom") : "电话报警";
        o.alarmLoc = a.has("alarmLoc") ? strings(a.get("alarmLoc")) : new ArrayList<>(Arrays.asList("", "", ""));
        o.remark = str(a, "remark");
        o.restRepairDays = str(a, "restRepairDays");
        o.chargerId = charger != null ? charger.id : null;
        o.currentStatus = 1;
        JsonObject d = a.has("detail") ? a.getAsJsonObject("detail") : new JsonObject();
        if (!d.has("locationAddress")) {
            d.addProperty("locationAddress", String.join("", o.alarmLoc));
        }
        if (!d.has("remark") && o.remark != null) {
            d.addProperty("remark", o.remark);
        }
        o.detail = d;
        orders.put(o.orderId, o);
        addLog(o, null, 1, "平台生成" + alarmTypeName(o.alarmType) + "，" + o.alarmFrom, null);
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith(BASE + "files/") && "GET".equals(ex.getRequestMethod())) {
                Resource r;
                synchronized (this) {
                    r = files.get(path.substring((BASE + "files/").length()));
                }
                if (r == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, r.contentType, r.data);
                }
            } else if (path.startsWith(BASE) && "POST".equals(ex.getRequestMethod())) {
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + httpPort) + BASE;
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                JsonObject req;
                Map<String, Part> parts = null;
                if (ct != null && ct.startsWith("multipart/")) {
                    parts = multipart(body, ct);
                    req = new JsonObject();
                    for (Part p : parts.values()) {
                        if (p.fileName == null) {
                            req.addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
                        }
                    }
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    req = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                }
                String endpoint = path.substring(BASE.length());
                log("http " + endpoint + " " + req);
                JsonObject out = new JsonObject();
                try {
                    JsonElement data;
                    synchronized (this) {
                        data = api(endpoint, req, parts, base);
                    }
                    out.addProperty("code", 0);
                    out.addProperty("message", "");
                    out.add("data", data);
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("message", f.getMessage());
                    out.add("data", new JsonObject());
                }
                String json = gson.toJson(out);
                log("http " + endpoint + " -> " + json);
                reply(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/operator/")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject req = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                log("operator " + path + " " + req);
                int status = 200;
                JsonElement out;
                try {
                    synchronized (this) {
                        out = operator(path.substring("/operator/".length()), req);
                    }
                } catch (Fail f) {
                    status = 400;
                    JsonObject err = new JsonObject();
                    err.addProperty("error", f.getMessage());
                    out = err;
                }
                reply(ex, status, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("http " + path + " failed: " + e);
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** The app's API. Returns the envelope's data; throws Fail for a non-zero code. */
    private JsonElement api(String ep, JsonObject req, Map<String, Part> parts, String base) {
        switch (ep) {
            case "v1/user/login.do": return login(req);
            case "v1/user/captcha.do": return captcha(req);
            case "v1/user/resetPassword.do": return resetPassword(req);
            case "v1/user/version.do": return version();
            case "v1/user/logout.do": return logout(req);
            default: break;
        }
        User u = auth(req);
        switch (ep) {
            case "v1/charger/pendAlarmList.do": return chargerList(u, req, true);
            case "v1/charger/revAlarmList.do": return chargerList(u, req, false);
            case "v1/charger/process.do": return chargerProcess(u, req);
            case "v1/charger/acceptTask.do": return acceptTask(u, req);
            case "v1/charger/executorList.do": return rescuerList(req);
            case "v1/charger/command.do": return command(u, req);
            case "v1/charger/refuseTask.do": return chargerRefuse(u, req);
            case "v1/charger/alarmTrack.do": return alarmTrack(req);
            case "v1/charger/resetAddress.do": return resetAddress(u, req);

            case "v1/executor/pendAlarmList.do": return executorPending(u);
            case "v1/executor/alarmList.do": return executorList(u, req);
            case "v1/executor/process.do": return executorProcess(u, req);
            case "v1/executor/refuseTask.do": return executorRefuse(u, req);

            case "v1/common/getAlarmDetails.do": return one("alarmDetails", order(req).detail);
            case "v1/common/refuseReason.do": return refuseReasons(req);
            case "v1/common/repairReason.do": return one("dataDictionaryList", dictArray("repairReasons"));
            case "v1/common/rescueSituation.do": return one("rescueSituationList", dictArray("rescueSituations"));
            case "v1/common/liftPosition.do": return liftPosition(req);
            case "v1/common/faultType.do": return faultType(req);
            case "v1/common/sysParams.do": return one("sysParams", dict.has("sysParams") ? dict.get("sysParams") : new JsonObject());
            case "v1/common/distanceSwitch.do": return one("dataDictionaryList", dict.has("distanceSwitch") ? dict.get("distanceSwitch") : new JsonObject());
            case "v1/common/executorRefuseInfo.do": return refuseInfo(req);
            case "v1/common/reportSubmit.do": return reportSubmit(u, req);
            case "v1/common/reportPicSubmit.do": return reportPicSubmit(req, parts, base);
            case "v1/common/reportView.do": return reportView(req, base);
            case "v1/common/historyLocation.do": return historyLocation(req);
            case "v1/common/historyDetail.do": return historyDetail(u, req);
            case "v1/common/recordSubmit.do": return recordSubmit(u, req);
            default: throw new Fail(404, "未知接口 " + ep);
        }
    }

    // ---------------------------------------------------------------- user

    private User auth(JsonObject req) {
        String token = str(req, "userToken");
        String id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new Fail(110, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    private JsonElement login(JsonObject req) {
        User u = userByPhone(str(req, "account"));
        if (u == null || !u.md5.equalsIgnoreCase(String.valueOf(str(req, "password")))) {
            throw new Fail(1, "账号或密码错误");
        }
        return loginResponse(u);
    }

    private JsonObject loginResponse(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject info = new JsonObject();
        info.addProperty("id", u.id);
        info.addProperty("username", u.username);
        info.addProperty("phone", u.phone);
        info.addProperty("company", u.company);
        info.addProperty("userRole", u.userRole);
        info.addProperty("roleStr", u.roleStr);
        JsonObject data = new JsonObject();
        data.addProperty("userToken", token);
        data.add("userInfo", info);
        return data;
    }

    private JsonElement captcha(JsonObject req) {
        User u = userByPhone(str(req, "account"));
        if (u == null) {
            throw new Fail(1, "账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(u.phone, code);
        log("SMS to " + u.phone + ": verification code " + code);
        return new JsonObject();
    }

    /** ResetPwdRequest is not in the app's tree; its keys are taken from the likely names. */
    private JsonElement resetPassword(JsonObject req) {
        String phone = first(req, "account", "phone", "userCode", "mobile");
        String code = first(req, "identifyCode", "verifyCode", "code", "captcha");
        String pwd = first(req, "newPassword", "password", "newPwd");
        User u = userByPhone(phone);
        if (u == null) {
            throw new Fail(1, "账号不存在");
        }
        if (code == null || !code.equals(smsCodes.get(u.phone))) {
            throw new Fail(1, "验证码错误");
        }
        if (pwd == null || pwd.isEmpty()) {
            throw new Fail(1, "新密码不能为空");
        }
        smsCodes.remove(u.phone);
        setPassword(u, pwd);
        return loginResponse(u);
    }

    /** Takes either the md5 hex the app sends for passwords, or the plain text. */
    private void setPassword(User u, String pwd) {
        u.md5 = pwd.matches("[0-9a-fA-F]{32}") ? pwd.toLowerCase() : md5(pwd);
        u.password = pwd.matches("[0-9a-fA-F]{32}") ? "(changed)" : pwd;
        log("password of " + u.phone + " changed");
    }

    private JsonElement logout(JsonObject req) {
        String token = str(req, "userToken");
        String id = token == null ? null : tokens.remove(token);
        if (id != null) {
            tcp.drop(id);
        }
        return new JsonObject();
    }

    private JsonElement version() {
        return dict.has("version") ? dict.get("version") : new JsonObject();
    }

    // ---------------------------------------------------------------- charger

    private JsonElement chargerList(User u, JsonObject req, boolean pending) {
        int alarmType = intv(req, "alarmType", 0);
        int listType = intv(req, "listType", 0);
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!u.id.equals(o.chargerId) || (alarmType != 0 && o.alarmType != alarmType)) {
                continue;
            }
            int s = o.currentStatus;
            boolean open = (s >= 2 && s <= 9) || s == 12;
            if (pending ? (s == 1 || s == 2 || s == 3 || s == 12)
                    : listType == 1 ? open : listType != 2 || (!open && s != 1)) {
                list.add(o);
            }
        }
        return alarmList(u, list, req);
    }

    private JsonElement chargerProcess(User u, JsonObject req) {
        Order o = openOrder(req);
        int st = intv(req, "currentStatus", 0);
        if (st < 2 || st > 8 || st == 3 || st == 4) {
            throw new Fail(1, "不支持的状态 " + st);
        }
        if (st == 2 && o.currentStatus != 1) {
            return new JsonObject(); // already taken: nothing changes
        }
        Ex self = entry(o, u.id);
        if (self != null) {
            o.steps.put(u.id, st);
        }
        o.currentStatus = st;
        stamp(o, st);
        addLog(o, u, st, STATUS_TEXT[st], null);
        for (Ex e : o.executors) {
            if ("1".equals(e.sendFlag) && !e.id.equals(u.id)) {
                pushStep(o, e.id, self, st);
            }
        }
        return new JsonObject();
    }

    private JsonElement acceptTask(User u, JsonObject req) {
        Order o = openOrder(req);
        JsonElement list = req.get("executors");
        List<Ex> sent = new ArrayList<>();
        if (list == null || !list.isJsonArray()) {
            // The charger goes himself.
            Ex self = entryFor(o, u);
            self.sendFlag = "1";
            self.sendTime = now();
            self.status = 2;
            o.steps.put(u.id, 4);
            o.currentStatus = 4;
            if (o.acceptTime == null) {
                stamp(o, 2);
            }
            sent.add(self);
            addLog(o, u, 4, "负责人自行出动", sent);
            return new JsonObject();
        }
        for (JsonElement e : list.getAsJsonArray()) {
            Ex in = gson.fromJson(e, Ex.class);
            User x = in.id != null ? users.get(in.id) : userByPhone(in.phone);
            if (x == null) {
                throw new Fail(1, "执行人员不存在: " + (in.id != null ? in.id : in.phone));
            }
            Ex ex = entryFor(o, x);
            ex.sendFlag = "1";
            ex.sendTime = in.sendTime != null ? in.sendTime : now();
            ex.remark = in.remark;
            ex.distance = in.distance;
            ex.time = in.time;
            o.steps.put(x.id, 3);
            sent.add(ex);
        }
        if (o.acceptTime == null) {
            stamp(o, 2);
        }
        o.currentStatus = 3;
        addLog(o, u, 3, "派遣" + names(sent) + (bool(req, "smsFlag") ? "，短信通知" : "") + (bool(req, "voiceFlag") ? "，语音通知" : ""), sent);
        for (Ex ex : sent) {
            pushAlarm(o, ex.id);
        }
        pushStep(o, u.id, sent.isEmpty() ? null : sent.get(0), 3);
        return new JsonObject();
    }

    private JsonElement rescuerList(JsonObject req) {
        Order o = orders.get(str(req, "orderId"));
        JsonArray arr = new JsonArray();
        for (User x : users.values()) {
            if (x.userRole != EXECUTOR) {
                continue;
            }
            Ex ex = new Ex();
            Ex on = o == null ? null : entry(o, x.id);
            ex.id = x.id;
            ex.name = x.username;
            ex.phone = x.phone;
            ex.status = busy(x.id) ? 2 : 1;
            if (on != null) {
                ex.sendFlag = on.sendFlag;
                ex.sendTime = on.sendTime;
                ex.remark = on.remark;
            }
            if (o != null && x.latitude != null && x.longitude != null) {
                double km = km(o.latitude, o.longitude, x.latitude, x.longitude);
                ex.distance = String.format("%.1f公里", km);
                ex.time = Math.max(1, Math.round(km / 30 * 60)) + "分钟";
            }
            arr.add(gson.toJsonTree(ex));
        }
        return one("executors", arr);
    }

    private JsonElement command(User u, JsonObject req) {
        Order o = openOrder(req);
        int distance = intv(req, "distance", 2);
        double[] gcj = bdToGcj(o.latitude, o.longitude);
        JsonObject ask = new JsonObject();
        ask.addProperty("latitude", gcj[0]);
        ask.addProperty("longitude", gcj[1]);
        ask.addProperty("distance", distance);
        int asked = 0;
        for (User x : users.values()) {
            if (x.userRole == EXECUTOR && tcp.isOnline(x.id)) {
                commands.put(x.id, new String[]{u.id, o.orderId});
                if (tcp.push(x.id, 9, gson.toJson(ask))) {
                    asked++;
                }
            }
        }
        log("command on " + o.orderId + ": location asked of " + asked + " online rescuer(s) within " + distance + " km");
        return new JsonObject();
    }

    private JsonElement chargerRefuse(User u, JsonObject req) {
        Order o = openOrder(req);
        o.refusals.put(u.id, refusal(req, CHARGER));
        o.currentStatus = 11;
        o.finishTime = now();
        addLog(o, u, 11, "负责人拒警：" + String.join("，", strings(o.refusals.get(u.id).get("refuseReasons"))), null);
        for (Ex e : o.executors) {
            if ("1".equals(e.sendFlag)) {
                pushState(o, e.id, 11, null, STATUS_TEXT[11], "报警" + o.alarmNo + STATUS_TEXT[11]);
            }
        }
        return new JsonObject();
    }

    private JsonElement alarmTrack(JsonObject req) {
        Order o = order(req);
        String id = str(req, "executorId");
        JsonArray arr = new JsonArray();
        for (ProcessInfo p : o.log) {
            boolean match = id == null || id.isEmpty() || id.equals(p.optId) || p.optId == null;
            if (!match && p.executors != null) {
                for (Ex e : p.executors) {
                    match |= id.equals(e.id);
                }
            }
            if (match) {
                arr.add(gson.toJsonTree(p));
            }
        }
        return one("processInfoList", arr);
    }

    private JsonElement resetAddress(User u, JsonObject req) {
        Order o = openOrder(req);
        if (o.oldAddress == null) {
            o.oldAddress = o.alarmLoc;
            o.oldLat = o.latitude;
            o.oldLon = o.longitude;
        }
        o.latitude = dbl(req, "newLat", o.latitude);
        o.longitude = dbl(req, "newLon", o.longitude);
        if (req.has("newAddress")) {
            o.alarmLoc = strings(req.get("newAddress"));
        }
        o.newLocationAddress = str(req, "newLocationAddress");
        o.newTownCode = str(req, "newTownCode");
        o.detail.addProperty("locationAddress", o.newLocationAddress != null ? o.newLocationAddress : String.join("", o.alarmLoc));
        addLog(o, u, o.currentStatus, "修改报警地址为" + String.join("", o.alarmLoc), null);
        JsonObject push = new JsonObject();
        push.addProperty("orderId", o.orderId);
        push.addProperty("alarmNo", o.alarmNo);
        push.addProperty("newLat", o.latitude);
        push.addProperty("newLon", o.longitude);
        push.add("newAddress", gson.toJsonTree(o.alarmLoc));
        if (o.newLocationAddress != null) {
            push.addProperty("newLocationAddress", o.newLocationAddress);
        }
        for (Ex e : o.executors) {
            if ("1".equals(e.sendFlag) && !e.id.equals(u.id)) {
                tcp.push(e.id, 18, gson.toJson(push));
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- executor

    private JsonElement executorPending(User u) {
        JsonObject data = new JsonObject();
        for (Order o : orders.values()) {
            Ex e = entry(o, u.id);
            if (e != null && "1".equals(e.sendFlag) && myStatus(o, u.id) == 3) {
                data.add("commonAlarm", view(o, u));
                break;
            }
        }
        return data;
    }

    private JsonElement executorList(User u, JsonObject req) {
        int alarmType = intv(req, "alarmType", 0);
        int listType = intv(req, "listType", 0);
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (entry(o, u.id) == null || (alarmType != 0 && o.alarmType != alarmType)) {
                continue;
            }
            int s = myStatus(o, u.id);
            boolean open = s >= 4 && s <= 8;
            if (listType == 1 ? open : listType != 2 || (!open && s != 3)) {
                list.add(o);
            }
        }
        return alarmList(u, list, req);
    }

    private JsonElement executorProcess(User u, JsonObject req) {
        Order o = openOrder(req);
        Ex e = entry(o, u.id);
        if (e == null || !"1".equals(e.sendFlag)) {
            throw new Fail(1, "您未被派遣此报警");
        }
        int st = intv(req, "currentStatus", 0);
        if (st < 4 || st > 8) {
            throw new Fail(1, "不支持的状态 " + st);
        }
        o.steps.put(u.id, st);
        e.status = st <= 6 ? 2 : 1;
        stamp(o, st);
        settleStatus(o);
        String expect = str(req, "expectTime");
        String desc = u.username + STATUS_TEXT[st] + (expect != null && !expect.isEmpty() ? "，预计" + expect + "分钟到达" : "");
        addLog(o, u, st, desc, Collections.singletonList(e));
        pushStep(o, o.chargerId, e, st);
        return new JsonObject();
    }

    private JsonElement executorRefuse(User u, JsonObject req) {
        Order o = openOrder(req);
        Ex e = entry(o, u.id);
        if (e == null) {
            throw new Fail(1, "您未被派遣此报警");
        }
        e.sendFlag = "0";
        e.status = 1;
        o.steps.put(u.id, 12);
        o.refusals.put(u.id, refusal(req, EXECUTOR));
        settleStatus(o);
        addLog(o, u, 12, u.username + "拒警：" + String.join("，", strings(o.refusals.get(u.id).get("refuseReasons"))),
                Collections.singletonList(e));
        pushStep(o, o.chargerId, e, 12);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- common

    private JsonElement refuseReasons(JsonObject req) {
        JsonObject byType = dict.has("refuseReasons") ? dict.getAsJsonObject("refuseReasons") : new JsonObject();
        String type = String.valueOf(intv(req, "clientType", EXECUTOR));
        return one("refuseReasonList", byType.has(type) ? byType.get(type) : new JsonArray());
    }

    private JsonElement liftPosition(JsonObject req) {
        String q = str(req, "queryStr");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : dictArray("liftPositions")) {
            if (q == null || q.isEmpty() || e.toString().contains(q)) {
                hits.add(e);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonElement e : page(hits, req, 100)) {
            arr.add(e);
        }
        return one("dataDictionaryList", arr);
    }

    private JsonElement faultType(JsonObject req) {
        String parent = str(req, "parentId");
        JsonArray arr = new JsonArray();
        for (JsonElement e : dictArray("faultTypes")) {
            String p = str(e.getAsJsonObject(), "parentId");
            boolean root = parent == null || parent.isEmpty();
            if (root ? (p == null || p.isEmpty()) : parent.equals(p)) {
                arr.add(e);
            }
        }
        return one("dataDictionaryList", arr);
    }

    private JsonElement refuseInfo(JsonObject req) {
        Order o = order(req);
        String who = str(req, "userId");
        User x = users.containsKey(who) ? users.get(who) : userByPhone(who);
        JsonObject r = x == null ? null : o.refusals.get(x.id);
        return r != null ? r : new JsonObject();
    }

    private JsonElement reportSubmit(User u, JsonObject req) {
        Order o = order(req);
        JsonObject r = reports.get(o.orderId);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("handleNo", "BG" + o.orderId);
            reports.put(o.orderId, r);
            reportFiles.put(o.orderId, new ArrayList<>());
        }
        for (String f : REPORT_FIELDS) {
            if (req.has(f) && !req.get(f).isJsonNull()) {
                r.add(f, req.get(f));
            }
        }
        if (!r.has("rescueSituation") && o.rescueSituation != null) {
            r.addProperty("rescueSituation", o.rescueSituation);
            r.addProperty("rescueSituationName", o.rescueSituationName);
        }
        if (req.has("alarmLoc") && req.get("alarmLoc").isJsonArray()) {
            r.add("alarmLoc", req.get("alarmLoc"));
            if ("1".equals(str(req, "isUpdateAddr"))) {
                o.alarmLoc = strings(req.get("alarmLoc"));
            }
        }
        if (req.has("deletedResId") && req.get("deletedResId").isJsonArray()) {
            for (String id : strings(req.get("deletedResId"))) {
                files.remove(id);
                reportFiles.get(o.orderId).remove(id);
            }
        }
        boolean audit = "2".equals(str(req, "optType")) && o.currentStatus == 9;
        int st = audit ? 10 : Math.max(o.currentStatus, 9);
        if (st != o.currentStatus && !isClosed(o.currentStatus) && o.currentStatus != 12) {
            o.currentStatus = st;
            if (o.finishTime == null) {
                o.finishTime = now();
            }
            addLog(o, u, st, STATUS_TEXT[st], null);
            if (st == 9 && !u.id.equals(o.chargerId)) {
                pushStep(o, o.chargerId, entry(o, u.id), 9);
            }
            if (st == 10) {
                for (Ex e : o.executors) {
                    if ("1".equals(e.sendFlag) && !e.id.equals(u.id)) {
                        pushState(o, e.id, 10, null, STATUS_TEXT[10], "报警" + o.alarmNo + "的报告已审核");
                    }
                }
            }
        }
        return one("handleNo", new JsonPrimitive(str(r, "handleNo")));
    }

    private JsonElement reportPicSubmit(JsonObject req, Map<String, Part> parts, String base) {
        String handleNo = str(req, "handleNo");
        String orderId = null;
        for (Map.Entry<String, JsonObject> e : reports.entrySet()) {
            if (String.valueOf(handleNo).equals(str(e.getValue(), "handleNo"))) {
                orderId = e.getKey();
            }
        }
        if (orderId == null) {
            throw new Fail(1, "报告不存在: " + handleNo);
        }
        Part file = parts == null ? null : parts.get("filedata");
        if (file == null || file.data.length == 0) {
            throw new Fail(1, "缺少图片");
        }
        Resource r = new Resource();
        r.id = "R" + (++seq);
        r.orderId = orderId;
        r.fileName = file.fileName;
        r.contentType = file.contentType == null || file.contentType.startsWith("multipart/") ? "image/jpeg" : file.contentType;
        r.data = file.data;
        files.put(r.id, r);
        reportFiles.get(orderId).add(r.id);
        log("stored picture " + r.id + " (" + r.data.length + " bytes) for report " + handleNo);
        return one("resourceInfo", resourceInfo(r, base));
    }

    private JsonElement reportView(JsonObject req, String base) {
        Order o = order(req);
        JsonObject r = reports.get(o.orderId);
        if (r == null) {
            return new JsonObject();
        }
        JsonObject info = r.deepCopy();
        JsonArray res = new JsonArray();
        for (String id : reportFiles.get(o.orderId)) {
            res.add(resourceInfo(files.get(id), base));
        }
        info.add("resourceInfoList", res);
        return one("reportInfo", info);
    }

    private JsonObject resourceInfo(Resource r, String base) {
        JsonObject j = new JsonObject();
        j.addProperty("id", r.id);
        j.addProperty("resourceUrl", base + "files/" + r.id);
        j.addProperty("thumbUrl", base + "files/" + r.id + "?thumb=1");
        return j;
    }

    private JsonElement historyLocation(JsonObject req) {
        Order o = order(req);
        List<String> ids = req.has("rescueIds") && req.get("rescueIds").isJsonArray() ? strings(req.get("rescueIds")) : null;
        if (ids == null || ids.isEmpty()) {
            ids = new ArrayList<>();
            for (Ex e : o.executors) {
                ids.add(e.id);
            }
        }
        return one("traceInfoList", traces(o, ids, -1));
    }

    private JsonElement historyDetail(User u, JsonObject req) {
        Order o = order(req);
        JsonObject data = new JsonObject();
        data.add("commonAlarm", view(o, u));
        data.add("processInfoList", gson.toJsonTree(o.log));
        return data;
    }

    private JsonElement recordSubmit(User u, JsonObject req) {
        Order o = order(req);
        o.rescueSituation = str(req, "rescueSituation");
        o.rescueSituationName = str(req, "rescueSituationName");
        JsonObject r = reports.get(o.orderId);
        if (r != null) {
            r.addProperty("rescueSituation", o.rescueSituation);
            r.addProperty("rescueSituationName", o.rescueSituationName);
        }
        addLog(o, u, o.currentStatus, "救援情况：" + o.rescueSituationName, null);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- TCP packets (called by Tcp)

    synchronized void onPacket(Tcp t, Tcp.Session s, int type2, String body) {
        log("tcp <- " + (s.userId != null ? s.userId : "?") + " type " + type2 + " " + body);
        JsonObject b;
        try {
            b = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            b = new JsonObject();
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("code", 0);
        switch (type2) {
            case 1: // heartbeat
                t.send(s, 1, gson.toJson(ok));
                break;
            case 2: { // online
                String token = str(b, "userToken");
                String id = token == null ? null : tokens.get(token);
                if (id == null) {
                    JsonObject no = new JsonObject();
                    no.addProperty("code", 110);
                    no.addProperty("message", "登录已失效，请重新登录");
                    t.send(s, 2, gson.toJson(no));
                    break;
                }
                t.bind(s, id);
                t.send(s, 2, gson.toJson(ok));
                for (Order o : orders.values()) {
                    Ex e = entry(o, id);
                    if ((id.equals(o.chargerId) && o.currentStatus == 1)
                            || (e != null && "1".equals(e.sendFlag) && myStatus(o, id) == 3)) {
                        pushAlarm(o, id);
                    }
                }
                break;
            }
            case 4: { // track point of the sender, BD-09
                Order o = orders.get(str(b, "orderId"));
                if (s.userId == null || o == null) {
                    break;
                }
                Point p = new Point();
                p.pointId = String.valueOf(++seq);
                p.latitude = dbl(b, "latitude", 0);
                p.longitude = dbl(b, "longitude", 0);
                p.desc = now();
                List<Point> list = o.traces.get(s.userId);
                if (list == null) {
                    list = new ArrayList<>();
                    o.traces.put(s.userId, list);
                }
                list.add(p);
                User u = users.get(s.userId);
                u.latitude = p.latitude;
                u.longitude = p.longitude;
                break;
            }
            case 6: { // live track of the given rescuers, points after maxPointId
                Order o = orders.get(str(b, "orderId"));
                long after;
                try {
                    after = Long.parseLong(String.valueOf(str(b, "maxPointId")));
                } catch (NumberFormatException e) {
                    after = -1;
                }
                JsonObject data = new JsonObject();
                data.add("traceInfoList", o == null ? new JsonArray()
                        : traces(o, b.has("rescueIds") ? strings(b.get("rescueIds")) : new ArrayList<>(o.traces.keySet()), after));
                JsonObject w = new JsonObject();
                w.addProperty("code", "0");
                w.add("data", data);
                w.addProperty("message", "");
                t.send(s, 6, gson.toJson(w));
                break;
            }
            case 16: { // a rescuer's answer to a location request, GCJ-02
                User u = b.has("phone") ? userByPhone(str(b, "phone")) : null;
                if (u == null && s.userId != null) {
                    u = users.get(s.userId);
                }
                if (u == null) {
                    break;
                }
                double[] bd = gcjToBd(dbl(b, "latitude", 0), dbl(b, "longitude", 0));
                u.latitude = bd[0];
                u.longitude = bd[1];
                String[] cmd = commands.get(u.id);
                Order o = cmd == null ? null : orders.get(cmd[1]);
                if (o != null) {
                    Ex on = entry(o, u.id);
                    JsonObject d = new JsonObject();
                    d.addProperty("guid", Long.parseLong(u.id.replaceAll("\\D", "0")));
                    d.addProperty("id", u.id);
                    d.addProperty("name", u.username);
                    d.addProperty("phone", u.phone);
                    d.addProperty("status", busy(u.id) ? 2 : 1);
                    d.addProperty("state", on != null && "1".equals(on.sendFlag) || busy(u.id) ? "2" : "1");
                    if (on != null) {
                        d.addProperty("sendFlag", on.sendFlag);
                        d.addProperty("remark", on.remark);
                    }
                    d.addProperty("latitude", bd[0]);
                    d.addProperty("longitude", bd[1]);
                    tcp.push(cmd[0], 17, gson.toJson(d));
                }
                break;
            }
            default: // 5 (history location) has no client handler; nothing to answer
                break;
        }
    }

    // ---------------------------------------------------------------- operator actions

    private JsonElement operator(String action, JsonObject req) {
        switch (action) {
            case "alarm": {
                // Raise an alarm for a charger: status 1, pushed over TCP if the charger is online.
                User c = req.has("chargerPhone") ? userByPhone(str(req, "chargerPhone")) : null;
                if (req.has("chargerPhone") && (c == null || c.userRole != CHARGER)) {
                    throw new Fail(1, "no charger with phone " + str(req, "chargerPhone"));
                }
                Order o = newOrder(req, c);
                if (o.chargerId == null) {
                    throw new Fail(1, "no charger account");
                }
                boolean pushed = pushAlarm(o, o.chargerId);
                JsonObject out = view(o, users.get(o.chargerId)).getAsJsonObject();
                out.addProperty("pushed", pushed);
                return out;
            }
            case "revoke":
            case "state": {
                // revoke: status 13 (or 14..17) and a state push; state: optional new status,
                // handleType "1" = stop alarm, 10 = report audited.
                Order o = order(req);
                boolean revoke = action.equals("revoke");
                int st = revoke ? intv(req, "status", 13) : intv(req, "currentStatus", o.currentStatus);
                if (revoke && (st < 13 || st > 17)) {
                    throw new Fail(1, "revoke status must be 13..17");
                }
                if (st != o.currentStatus) {
                    o.currentStatus = st;
                    if (isClosed(st) && o.finishTime == null) {
                        o.finishTime = now();
                    }
                    addLog(o, null, st, STATUS_TEXT[st < STATUS_TEXT.length ? st : 0] + "（平台）", null);
                }
                String handleType = revoke ? null : str(req, "handleType");
                String title = req.has("title") ? str(req, "title")
                        : "1".equals(handleType) ? "报警已停止" : STATUS_TEXT[st < STATUS_TEXT.length ? st : 0];
                String content = req.has("content") ? str(req, "content")
                        : revoke ? "报警已撤销,请停止救援" : "报警" + o.alarmNo + "：" + title;
                JsonArray to = new JsonArray();
                List<String> ids = new ArrayList<>();
                ids.add(o.chargerId);
                for (Ex e : o.executors) {
                    if ("1".equals(e.sendFlag) && !ids.contains(e.id)) {
                        ids.add(e.id);
                    }
                }
                for (String id : ids) {
                    if (pushState(o, id, st, handleType, title, content)) {
                        to.add(id);
                    }
                }
                JsonObject out = new JsonObject();
                out.addProperty("orderId", o.orderId);
                out.addProperty("currentStatus", o.currentStatus);
                out.add("pushedTo", to);
                return out;
            }
            case "locate": {
                // Ask a rescuer for his position (type 9); the answer updates his stored position.
                User x = userByPhone(str(req, "phone"));
                if (x == null) {
                    throw new Fail(1, "no user with phone " + str(req, "phone"));
                }
                Order o = orders.get(str(req, "orderId"));
                double lat = o != null ? o.latitude : dbl(req, "latitude", x.latitude != null ? x.latitude : 0);
                double lon = o != null ? o.longitude : dbl(req, "longitude", x.longitude != null ? x.longitude : 0);
                double[] gcj = bdToGcj(lat, lon);
                JsonObject ask = new JsonObject();
                ask.addProperty("latitude", gcj[0]);
                ask.addProperty("longitude", gcj[1]);
                ask.addProperty("distance", dbl(req, "distance", 2));
                JsonObject out = new JsonObject();
                out.addProperty("pushed", tcp.push(x.id, 9, gson.toJson(ask)));
                if (x.latitude != null) {
                    out.addProperty("lastLatitude", x.latitude);
                    out.addProperty("lastLongitude", x.longitude);
                }
                return out;
            }
            case "version": {
                // Publish an app version {newVersion, versionSize, functions}; a "package" text is
                // served as its update package, at the url the version check returns.
                if (req.has("package")) {
                    Resource r = new Resource();
                    r.id = "eisp96333-" + str(req, "newVersion") + ".apk";
                    r.contentType = "application/vnd.android.package-archive";
                    r.data = str(req, "package").getBytes(StandardCharsets.UTF_8);
                    files.put(r.id, r);
                    req.remove("package");
                    req.addProperty("url", "http://" + System.getProperty("eisp.server.ip", "127.0.0.1") + ":" + httpPort + BASE + "files/" + r.id);
                }
                dict.add("version", req);
                return req;
            }
            case "captcha": {
                String phone = str(req, "phone");
                JsonObject out = new JsonObject();
                out.addProperty("phone", phone);
                out.addProperty("code", smsCodes.get(phone));
                return out;
            }
            case "kick": {
                // code 100 drops the connection (the app reconnects); 110 also ends the login.
                User x = userByPhone(str(req, "phone"));
                if (x == null) {
                    throw new Fail(1, "no user with phone " + str(req, "phone"));
                }
                int code = intv(req, "code", 110);
                JsonObject msg = new JsonObject();
                msg.addProperty("code", code);
                msg.addProperty("message", code == 110 ? "账号已在别处登录或已失效" : "连接已断开");
                boolean pushed = tcp.push(x.id, 2, gson.toJson(msg));
                if (code == 110) {
                    tokens.values().removeIf(x.id::equals);
                }
                JsonObject out = new JsonObject();
                out.addProperty("pushed", pushed);
                return out;
            }
            case "dict": {
                // Replace dictionary entries (e.g. distanceSwitch); answers the entries replaced.
                JsonObject old = new JsonObject();
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    if (dict.has(e.getKey())) {
                        old.add(e.getKey(), dict.get(e.getKey()));
                    }
                    dict.add(e.getKey(), e.getValue());
                }
                return old;
            }
            default:
                throw new Fail(1, "unknown operator action " + action);
        }
    }

    // ---------------------------------------------------------------- pushes

    /** Type 3, once per order and user: the app swallows a repeat of the same orderId. */
    private boolean pushAlarm(Order o, String userId) {
        if (o.pushed.contains(userId)) {
            return false;
        }
        Ex e = entry(o, userId);
        JsonObject a = new JsonObject();
        a.addProperty("alarmNo", o.alarmNo);
        a.addProperty("orderId", o.orderId);
        a.addProperty("orderType", o.orderType);
        a.addProperty("title", alarmTypeName(o.alarmType));
        a.addProperty("content", String.join("", o.alarmLoc));
        a.addProperty("alarmType", o.alarmType);
        a.addProperty("latitude", o.latitude);
        a.addProperty("longitude", o.longitude);
        String remark = e != null && e.remark != null ? e.remark : o.remark;
        if (remark != null) {
            a.addProperty("remark", remark);
        }
        a.addProperty("alarmFrom", o.alarmFrom);
        a.add("addrDesc", gson.toJsonTree(o.alarmLoc));
        a.addProperty("happenTime", o.happenTime);
        a.addProperty("happenDuration", seconds(o.happenMillis));
        JsonObject r = reports.get(o.orderId);
        if (r != null) {
            a.addProperty("handleNo", str(r, "handleNo"));
        }
        if (tcp.push(userId, 3, gson.toJson(a))) {
            o.pushed.add(userId);
            return true;
        }
        return false;
    }

    /** Type 7: a step of the order (the executor who took it, if any). */
    private boolean pushStep(Order o, String userId, Ex ex, int status) {
        JsonObject p = new JsonObject();
        p.addProperty("alarmNo", o.alarmNo);
        p.addProperty("orderId", o.orderId);
        p.addProperty("orderType", o.orderType);
        p.addProperty("title", STATUS_TEXT[status]);
        p.addProperty("content", (ex != null ? ex.name : "") + STATUS_TEXT[status] + "：" + String.join("", o.alarmLoc));
        p.addProperty("alarmType", o.alarmType);
        if (ex != null) {
            p.add("executor", gson.toJsonTree(ex));
        }
        p.addProperty("currentStatus", status);
        return tcp.push(userId, 7, gson.toJson(p));
    }

    /** Type 8: a state change decided by the platform. */
    private boolean pushState(Order o, String userId, int status, String handleType, String title, String content) {
        JsonObject p = new JsonObject();
        p.addProperty("alarmNo", o.alarmNo);
        p.addProperty("orderId", o.orderId);
        p.addProperty("orderType", o.orderType);
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("alarmType", o.alarmType);
        p.addProperty("currentStatus", status);
        if (handleType != null) {
            p.addProperty("handleType", handleType);
        }
        return tcp.push(userId, 8, gson.toJson(p));
    }

    // ---------------------------------------------------------------- order helpers

    private Order order(JsonObject req) {
        Order o = orders.get(str(req, "orderId"));
        if (o == null) {
            throw new Fail(1, "工单不存在: " + str(req, "orderId"));
        }
        return o;
    }

    /** An order that may still be acted on; 824 once refused, revoked, ended or audited. */
    private Order openOrder(JsonObject req) {
        Order o = order(req);
        if (isClosed(o.currentStatus)) {
            throw new Fail(824, "该报警已结束（" + STATUS_TEXT[o.currentStatus] + "），无法操作");
        }
        return o;
    }

    static boolean isClosed(int s) {
        return s == 10 || s == 11 || (s >= 13 && s <= 17);
    }

    private static Ex entry(Order o, String userId) {
        for (Ex e : o.executors) {
            if (e.id.equals(userId)) {
                return e;
            }
        }
        return null;
    }

    private static Ex entryFor(Order o, User u) {
        Ex e = entry(o, u.id);
        if (e == null) {
            e = new Ex();
            e.id = u.id;
            e.name = u.username;
            e.phone = u.phone;
            e.status = 1;
            o.executors.add(e);
        }
        return e;
    }

    /** The order's status as one rescuer sees it: his own step while the order is running. */
    private static int myStatus(Order o, String userId) {
        Ex e = entry(o, userId);
        if (e == null) {
            return o.currentStatus;
        }
        if ("0".equals(e.sendFlag)) {
            return 12;
        }
        if (o.currentStatus >= 9 && o.currentStatus != 12) {
            return o.currentStatus;
        }
        Integer st = o.steps.get(userId);
        return st != null ? st : o.currentStatus;
    }

    /** After a rescuer's step: the furthest step of those still sent, or 12 when all refused. */
    private static void settleStatus(Order o) {
        int max = 0;
        boolean anyRefused = false;
        for (Ex e : o.executors) {
            if ("1".equals(e.sendFlag)) {
                Integer st = o.steps.get(e.id);
                max = Math.max(max, st != null ? st : 3);
            } else if ("0".equals(e.sendFlag)) {
                anyRefused = true;
            }
        }
        if (max > 0) {
            o.currentStatus = max;
        } else if (anyRefused) {
            o.currentStatus = 12;
        }
    }

    private boolean busy(String userId) {
        for (Order o : orders.values()) {
            Ex e = entry(o, userId);
            if (e != null && "1".equals(e.sendFlag) && !isClosed(o.currentStatus)) {
                int s = myStatus(o, userId);
                if (s >= 4 && s <= 6) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void stamp(Order o, int st) {
        String now = now();
        if (st == 2) {
            o.acceptTime = now;
            o.acceptMillis = System.currentTimeMillis();
        } else if (st == 6) {
            o.arriveTime = now;
        } else if (st == 7) {
            o.rescueEndTime = now;
        } else if (st == 8) {
            o.repairTime = now;
            o.finishTime = now;
        }
    }

    private void addLog(Order o, User actor, int status, String desc, List<Ex> exs) {
        ProcessInfo p = new ProcessInfo();
        p.orderId = o.orderId;
        p.optId = actor != null ? actor.id : null;
        p.optName = actor != null ? actor.username : "平台";
        p.currentStatus = status;
        p.happenTime = now();
        p.desc = desc;
        p.executors = exs == null ? null : new ArrayList<>(exs);
        o.log.add(p);
    }

    private JsonObject refusal(JsonObject req, int clientType) {
        List<String> ids = req.has("refuseReasonIds") && req.get("refuseReasonIds").isJsonArray()
                ? strings(req.get("refuseReasonIds")) : new ArrayList<>();
        JsonObject byType = dict.has("refuseReasons") ? dict.getAsJsonObject("refuseReasons") : new JsonObject();
        JsonArray known = byType.has(String.valueOf(clientType)) ? byType.getAsJsonArray(String.valueOf(clientType)) : new JsonArray();
        List<String> texts = new ArrayList<>();
        for (String id : ids) {
            String text = id;
            for (JsonElement k : known) {
                if (id.equals(str(k.getAsJsonObject(), "id"))) {
                    text = str(k.getAsJsonObject(), "reasonDes");
                }
            }
            texts.add(text);
        }
        String other = str(req, "otherDes");
        if (texts.isEmpty() && other != null && !other.isEmpty()) {
            texts.add(other);
        }
        JsonObject r = new JsonObject();
        r.add("refuseReasonIds", gson.toJsonTree(ids));
        r.add("refuseReasons", gson.toJsonTree(texts));
        if (other != null) {
            r.addProperty("otherDes", other);
        }
        return r;
    }

    /** The CommonAlarm JSON of an order as the given user sees it. */
    private JsonElement view(Order o, User viewer) {
        o.happenDuration = seconds(o.happenMillis);
        o.acceptDuration = o.acceptMillis == 0 ? 0 : (int) ((o.acceptMillis - o.happenMillis) / 1000);
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        // The app reads sendFlag null as sent but not answered yet, "1" as accepted, "0" as refused.
        for (JsonElement e : j.getAsJsonArray("executors")) {
            if ("1".equals(str(e.getAsJsonObject(), "sendFlag")) && myStatus(o, str(e.getAsJsonObject(), "id")) == 3) {
                e.getAsJsonObject().remove("sendFlag");
            }
        }
        if (viewer != null && viewer.userRole == EXECUTOR) {
            j.addProperty("currentStatus", myStatus(o, viewer.id));
        }
        return j;
    }

    /** {commonAlarmList}, newest first, one page (page from 1). */
    private JsonElement alarmList(User u, List<Order> list, JsonObject req) {
        list.sort((a, b) -> Long.compare(b.happenMillis, a.happenMillis));
        JsonArray arr = new JsonArray();
        for (Order o : page(list, req, 10)) {
            arr.add(view(o, u));
        }
        return one("commonAlarmList", arr);
    }

    private static <T> List<T> page(List<T> list, JsonObject req, int defaultSize) {
        int page = intv(req, "page", 1);
        int size = intv(req, "pageSize", defaultSize);
        if (page < 1 || size < 1) {
            throw new Fail(1, "页数必须大于等于1");
        }
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private JsonArray traces(Order o, List<String> ids, long after) {
        JsonArray arr = new JsonArray();
        for (String id : ids) {
            User x = users.get(id);
            if (x == null) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("rescueId", x.id);
            t.addProperty("rescueName", x.username);
            t.addProperty("phone", x.phone);
            JsonArray pts = new JsonArray();
            List<Point> list = o.traces.get(id);
            if (list != null) {
                for (Point p : list) {
                    if (Long.parseLong(p.pointId) > after) {
                        pts.add(gson.toJsonTree(p));
                    }
                }
            }
            t.add("points", pts);
            arr.add(t);
        }
        return arr;
    }

    private JsonArray dictArray(String key) {
        return dict.has(key) ? dict.getAsJsonArray(key) : new JsonArray();
    }

    private User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private static String names(List<Ex> list) {
        List<String> n = new ArrayList<>();
        for (Ex e : list) {
            n.add(e.name);
        }
        return String.join("、", n);
    }

    static String alarmTypeName(int type) {
        return type == 9000001 ? "困人告警" : type == 9000002 ? "故障告警" : type == 9000003 ? "伤人告警" : "其它告警";
    }

    // ---------------------------------------------------------------- small utilities

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static int seconds(long since) {
        return (int) Math.max(0, (System.currentTimeMillis() - since) / 1000);
    }

    /** As the app's CommonUtils.md5: the low byte of each char, lowercase hex. */
    static String md5(String s) {
        try {
            char[] cs = s.toCharArray();
            byte[] in = new byte[cs.length];
            for (int i = 0; i < cs.length; i++) {
                in[i] = (byte) cs[i];
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(in)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** BD-09 (the platform's coordinates) to GCJ-02 (the map and device fixes): {lat, lon}. */
    static double[] bdToGcj(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /** GCJ-02 to BD-09: {lat, lon}. */
    static double[] gcjToBd(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject one(String key, JsonElement value) {
        JsonObject j = new JsonObject();
        j.add(key, value);
        return j;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (str(o, k) != null) {
                return str(o, k);
            }
        }
        return null;
    }

    static int intv(JsonObject o, String key, int def) {
        String s = str(o, key);
        try {
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        try {
            return s == null ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonNull() ? "" : x.getAsString());
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = line.replaceAll(".*[; ]name=\"([^\"]*)\".*", "$1");
                    if (line.contains("filename=")) {
                        p.fileName = line.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                    }
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring("content-type:".length()).trim();
                }
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (p.name != null) {
                parts.put(p.name, p);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
