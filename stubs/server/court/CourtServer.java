/*
 * CourtServer: a stand-in for the app's backend (http://<host>/lawsuits/CourtSystem/<name>), written from what the
 * app sends and reads (api/lawsuit/impl, json/RequestJson, bean/**, and the screens that read the replies), not from
 * any server code. Everything is kept in memory. Seed data (types, causes, banners, discovery tiles, news/answer URLs,
 * enterprises, stored cases, trial/order defaults) is read from a JSON file at start.
 * Run: java court.CourtServer [port=9180] [dataFile=stubs/server/court-data.json]   (binds to 127.0.0.1 only)
 * getSMSCode sends no SMS: it prints the code to stdout and returns it as "SMSCode" in the reply.
 * Clerk calls (no token): POST /admin/setStatus {bizID, status?, comments?, money?, submitDate?, any other field such
 * as courtSessionTime/courtSessionAddress/judge/recorder/materials/redirectURL/broadcastTime/user/password/broadcastURL}
 * and POST /admin/certify {phone, isCertified}. Uploaded files are served back at GET /files/<id>.jpeg, the seed
 * pictures (stubs/server/pictures, named in the seed data by path) at GET /pictures/<name>, as URLs on the Host asked.
 * GET /RateCalculator/calculator.html serves the interest calculator page (stubs/server/calculator.html).
 */
package court;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CourtServer {
    static final String P = "/lawsuits/CourtSystem/";
    /** Calls that work without a token (the rest answer {"reason":"403 forbidden"} for a missing/unknown one). */
    static final Set<String> OPEN = new HashSet<String>(Arrays.asList("getAllHlLoop", "caseSearch", "login", "register",
            "reason", "getNews", "getDiscoveryContent", "custom", "getSMSCode", "resetPWD", "upload/upLoadCredential"));
    /** kind, bizID prefix, submit, update, list, detail. */
    static final String[][] KINDS = {
        {"lawsuit", "LS", "submitLawsuitReq", "updateLawsuitReq", "getAllMyLawsuitReqs", "getLawsuitDetialByID"},
        {"preservation", "PP", "submitPropertyPreservationReq", "updatePropertyPreservationReq", "getAllMyPropertyPreservations", "getPropertyPreservationDetailByID"},
        {"enforcement", "EF", "submitEnforcementReq", "updateEnforcementReq", "getAllMyEnforcements", "getEnforcementDetailByID"},
        {"warrant", "WR", "submitWarrantReq", "updateWarrantReq", "getAllMyWarrantReqs", "getWarrantReqByID"},
        {"judicial", "JI", "submitJudicialIdentificateReq", "updateJudicialIdentificateReq", "getAllMyJudicialIdentificateReqs", "getJudicialIdentificateReqByID"}};
    /** Upload name (path segment after upload/) -> reply field. */
    static final Map<String, String> UPLOADS = new HashMap<String, String>();
    static {
        String[] u = {"upLoadSnapshot", "snapshotsURL", "upLoadCredential", "credentialsURL", "upLoadProfilePic", "profilePicURL",
            "upLoadEvidence", "evidencesURL", "upLoadPowerOfAttorneyInAgent", "powerOfAttorneyURL",
            "upLoadRelationshipDocInAgent", "relationshipDocURL", "upLoadAttorneysLetterInAgent", "attorneysLetterURL",
            "upLoadCredentialInAgent", "credentialsURL", "upLoadTrusteeIDCardInAgent", "trusteeIDCardURL"};
        for (int i = 0; i < u.length; i += 2) UPLOADS.put(u[i], u[i + 1]);
    }
    static final List<String> EDITABLE = Arrays.asList("已提交", "需修改", "已修改");
    static final List<String> TRIAL = Arrays.asList("待庭审", "已判决");
    static final List<String> ROLES = Arrays.asList("法人", "自然人", "律师事务所", "律师");
    static final String[] PROFILE_KEYS = {"role", "profilePic", "name", "idNum", "phone", "email", "address", "orgName", "licenseNum"};

    static final class App {
        String id, kind, owner, date, status = "已提交", comments = "", money = "";
        JsonObject body, extra = new JsonObject();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final int requestedPort;
    private final Path pictures;
    private HttpServer server;
    private ExecutorService executor;
    private int seq;
    private final Map<String, JsonObject> profiles = new HashMap<String, JsonObject>(); // phone -> CourtUserInfo
    private final Map<String, String> passwords = new HashMap<String, String>();        // phone -> pwd
    private final Map<String, String> tokens = new HashMap<String, String>();           // token -> phone
    private final Map<String, String> smsCodes = new HashMap<String, String>();         // phone -> last code issued
    private final Map<String, App> apps = new LinkedHashMap<String, App>();             // bizID -> application
    private final Map<String, JsonObject> orders = new HashMap<String, JsonObject>();   // bizID -> OrderBean
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();            // id -> bytes

    public CourtServer(int port, String dataFile) {
        this.requestedPort = port;
        this.pictures = Paths.get(dataFile).resolveSibling("pictures");
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            this.data = strings(new JsonParser().parse(r)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read data file " + dataFile, e);
        }
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "application/json", json(reason("服务器内部错误: " + e)));
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9180;
        CourtServer s = new CourtServer(port, args.length > 1 ? args[1] : "stubs/server/court-data.json");
        s.start();
        String base = "http://127.0.0.1:" + s.getPort();
        System.out.println("Court server at " + base + " (API " + base + P + ", app: -Dfaku.server=" + base + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] f;
            synchronized (this) { f = files.get(path.substring(7).replaceAll("\\.jpe?g$", "")); }
            if (f == null) send(ex, 404, "application/json", json(reason("文件不存在")));
            else send(ex, 200, "image/jpeg", f);
            return;
        }
        if (path.startsWith("/pictures/")) {
            Path f = pictures.resolve(Paths.get(path).getFileName().toString());
            if (Files.isRegularFile(f)) send(ex, 200, "image/png", Files.readAllBytes(f));
            else send(ex, 404, "application/json", json(reason("文件不存在")));
            return;
        }
        if (path.equals("/RateCalculator/calculator.html")) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(pictures.resolveSibling("calculator.html")));
            return;
        }
        String name = path.startsWith(P) ? path.substring(P.length()) : path.startsWith("/admin/") ? path.substring(1) : null;
        if (name == null) {
            send(ex, 404, "application/json", json(reason("未知路径: " + path)));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("access-token"), host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host);
        Object out;
        int code = 200;
        synchronized (this) {
            String user = token == null ? null : tokens.get(token);
            String openName = name.startsWith("upload/upLoadCredential/") ? "upload/upLoadCredential" : name;
            if (user == null && !OPEN.contains(openName) && !name.startsWith("admin/")) {
                out = reason("403 forbidden");
            } else if (name.startsWith("upload/")) {
                out = upload(name.substring(7).split("/")[0], ex.getRequestHeaders().getFirst("Content-Type"), body, base);
            } else {
                JsonElement in;
                try {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    in = text.isEmpty() ? new JsonObject() : strings(new JsonParser().parse(text));
                } catch (RuntimeException e) {
                    in = null;
                }
                if (in == null || !in.isJsonObject()) {
                    code = 400;
                    out = reason("请求格式错误：需要 JSON 对象");
                } else {
                    out = route(name, in.getAsJsonObject(), user, base);
                }
            }
        }
        if (out instanceof String) send(ex, 200, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        else send(ex, out == null ? 404 : code, "application/json", json(out == null ? reason("未知接口: " + name) : (JsonElement) out));
    }

    private byte[] json(JsonElement e) {
        return gson.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.contains("charset") || type.startsWith("image") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- routes (called under the lock)

    /** A JsonElement is sent as JSON, a String as raw text, null as an unknown call. */
    private Object route(String name, JsonObject in, String user, String base) {
        switch (name) {
            case "getSMSCode": return smsCode(s(in, "phone"));
            case "register": return register(in);
            case "login": return login(s(in, "phone"), s(in, "pwd"));
            case "resetPWD": return resetPassword(s(in, "SMSCode"), s(in, "pwd"));
            case "getUserProfile": return profiles.get(user);
            case "consummateUserProfile": return updateProfile(profiles.get(user), in);
            case "getAlternativeTypes": return data.get("alternativeTypes");
            case "reason": return obj("data", data.get("reasons"));
            case "getAllHlLoop": return hosted(data.getAsJsonArray("banners"), "picURL", base);
            case "getNews": return obj("newURL", data.get("newsURL"));
            case "getDiscoveryContent": return hosted(first(data.getAsJsonArray("discovery"), 6), "iconURL", base);
            case "answer": return s(data, "answerURL");
            case "custom": return s(data, "customURL");
            case "caseSearch": return caseSearch(in);
            case "getEnterpriseRegistrationInfo": return enterprises(s(in, "name"));
            case "getAllMyTrialInfo": return trials(user, s(in, "status"));
            case "getTrialDetialByID": return trialDetail(own(s(in, "bizID"), user, "lawsuit"));
            case "getMyJudgmentReportByID": return judgment(own(s(in, "ID"), user, "lawsuit"), s(in, "ID"));
            case "createOrder": return createOrder(own(s(in, "bizID"), user, null), s(in, "bizID"));
            case "getOrderInfo": return orderInfo(own(s(in, "bizID"), user, null), s(in, "bizID"));
            case "prepareOrder": return prepareOrder(order(s(in, "orderID"), user));
            case "createPayString": return payString(order(s(in, "orderID"), user));
            case "admin/setStatus": return setStatus(apps.get(s(in, "bizID")), in);
            case "admin/certify": return certify(profiles.get(s(in, "phone")), s(in, "isCertified"));
            default:
        }
        for (String[] k : KINDS) {
            if (name.equals(k[2])) return submit(k, in, user);
            if (name.equals(k[3])) return update(own(s(in, "bizID"), user, k[0]), in);
            if (name.equals(k[4])) return list(k[0], in, user);
            if (name.equals(k[5])) return detail(own(s(in, "bizID"), user, k[0]));
        }
        return null;
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement smsCode(String phone) {
        if (!phone.matches("1\\d{10}")) return reason("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[court] SMS code for " + phone + ": " + code);
        return obj("reason", "验证码已发送", "SMSCode", code);
    }

    private JsonElement register(JsonObject in) {
        String phone = s(in, "phone"), pwd = s(in, "pwd"), role = s(in, "role");
        if (!phone.matches("1\\d{10}")) return reason("手机号格式不正确");
        if (profiles.containsKey(phone)) return reason("该手机号已注册");
        if (s(in, "SMSCode").isEmpty() || !s(in, "SMSCode").equals(smsCodes.get(phone))) return reason("验证码错误");
        if (pwd.isEmpty()) return reason("密码不能为空");
        if (!pwd.equals(s(in, "verifyPwd"))) return reason("两次输入的密码不一致");
        if (!ROLES.contains(role)) return reason("账户类型错误");
        smsCodes.remove(phone);
        JsonObject p = new JsonObject();
        for (String k : PROFILE_KEYS) p.addProperty(k, s(in, k));
        JsonArray creds = urls(in, "credentialsURLs");
        p.add("credentialsURLs", creds);
        p.addProperty("isCertified", creds.size() > 0 ? "3" : "0");
        profiles.put(phone, p);
        passwords.put(phone, pwd);
        return obj("reason", "注册成功", "access-token", newToken(phone));
    }

    private JsonElement login(String phone, String pwd) {
        if (!passwords.containsKey(phone)) return reason("该手机号尚未注册");
        if (!passwords.get(phone).equals(pwd)) return reason("手机号或密码错误");
        return obj("reason", "登录成功", "access-token", newToken(phone));
    }

    /** Plain text: ForgetPasswordActivity toasts the reply as it comes. */
    private String resetPassword(String code, String pwd) {
        String phone = null;
        for (Map.Entry<String, String> e : smsCodes.entrySet()) if (e.getValue().equals(code)) phone = e.getKey();
        if (code.isEmpty() || phone == null) return "验证码错误";
        if (!passwords.containsKey(phone)) return "该手机号尚未注册";
        if (pwd.isEmpty()) return "密码不能为空";
        smsCodes.remove(phone);
        passwords.put(phone, pwd);
        tokens.values().removeAll(Collections.singleton(phone)); // old sessions end with the old password
        return "密码重置成功";
    }

    private String newToken(String phone) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, phone);
        return t;
    }

    private JsonElement updateProfile(JsonObject p, JsonObject in) {
        for (String k : PROFILE_KEYS) if (!k.equals("phone") && in.has(k)) p.addProperty(k, s(in, k));
        if (!ROLES.contains(s(p, "role"))) return reason("账户类型错误");
        String key = in.has("credentialsUrls") ? "credentialsUrls" : in.has("credentialsURLs") ? "credentialsURLs" : null;
        if (key != null) {
            JsonArray creds = urls(in, key);
            if (!creds.equals(p.get("credentialsURLs")) && creds.size() > 0
                    && ("0".equals(s(p, "isCertified")) || "2".equals(s(p, "isCertified")))) p.addProperty("isCertified", "3");
            p.add("credentialsURLs", creds);
        }
        return reason("资料已更新");
    }

    private JsonElement certify(JsonObject p, String state) {
        if (p == null) return reason("用户不存在");
        if (!Arrays.asList("0", "1", "2", "3").contains(state)) return reason("isCertified 须为 0/1/2/3");
        p.addProperty("isCertified", state);
        return obj("reason", "success", "phone", s(p, "phone"), "isCertified", state);
    }

    // ---------------------------------------------------------------- applications

    private JsonElement submit(String[] kind, JsonObject in, String user) {
        App a = new App();
        a.kind = kind[0];
        a.id = kind[1] + LocalDate.now().toString().replace("-", "") + String.format("%04d", ++seq);
        a.owner = user;
        a.date = LocalDate.now().toString();
        a.body = in;
        in.remove("bizID");
        apps.put(a.id, a);
        return obj("reason", "提交成功", "bizID", a.id);
    }

    private JsonElement update(App a, JsonObject in) {
        if (a == null) return reason("业务不存在");
        if (!EDITABLE.contains(a.status)) return reason("当前状态（" + a.status + "）不可修改");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equals("bizID")) a.body.add(e.getKey(), e.getValue());
        if ("需修改".equals(a.status)) a.status = "lawsuit".equals(a.kind) ? "已修改" : "已提交";
        return obj("reason", "更新成功", "bizID", a.id);
    }

    private JsonElement list(String kind, JsonObject in, String user) {
        String status = s(in, "status"), date = normDate(s(in, "submitDate")), type = s(in, "lawsuitType");
        Map<String, JsonArray> groups = new TreeMap<String, JsonArray>(Collections.<String>reverseOrder());
        List<App> all = new ArrayList<App>(apps.values());
        Collections.reverse(all);
        for (App a : all) {
            String lawsuitType = a.body.has("baseInfo") && a.body.get("baseInfo").isJsonObject() ? s(a.body.getAsJsonObject("baseInfo"), "lawsuitType") : "";
            if (!a.kind.equals(kind) || !a.owner.equals(user) || (!status.isEmpty() && !status.equals(a.status))
                    || !a.date.startsWith(date) || (!type.isEmpty() && !type.equals(lawsuitType))) continue;
            JsonObject item = obj("bizID", a.id, "status", a.status, "title", title(a));
            if ("lawsuit".equals(kind)) item.addProperty("lawsuitType", lawsuitType);
            if (!groups.containsKey(a.date)) groups.put(a.date, new JsonArray());
            groups.get(a.date).add(item);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) out.add(obj("submitDate", g.getKey(), "datas", g.getValue()));
        return out;
    }

    private JsonElement detail(App a) {
        if (a == null) return reason("业务不存在");
        JsonObject r = a.body.deepCopy();
        for (Map.Entry<String, JsonElement> e : a.extra.entrySet()) r.add(e.getKey(), e.getValue());
        r.addProperty("title", title(a));
        r.addProperty("bizID", a.id);
        r.addProperty("status", a.status);
        r.addProperty("comments", a.comments);
        r.addProperty("submitDate", a.date);
        if ("lawsuit".equals(a.kind)) r.addProperty("money", a.money);
        return r;
    }

    private JsonElement setStatus(App a, JsonObject in) {
        if (a == null) return reason("业务不存在");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            String k = e.getKey(), v = s(in, k);
            if (k.equals("status") && !v.isEmpty()) a.status = v;
            else if (k.equals("comments")) a.comments = v;
            else if (k.equals("money")) a.money = v;
            else if (k.equals("submitDate") && !v.isEmpty()) a.date = normDate(v);
            else if (!k.equals("bizID")) a.extra.addProperty(k, v);
        }
        if ("未付款".equals(a.status)) orders.remove(a.id); // a new payment request replaces an unpaid order
        return obj("reason", "success", "bizID", a.id, "status", a.status);
    }

    /** The user's own application of that kind (any kind for null), or null. */
    private App own(String bizID, String user, String kind) {
        App a = apps.get(bizID);
        return a != null && a.owner.equals(user) && (kind == null || kind.equals(a.kind)) ? a : null;
    }

    /** The lawsuit form always sends "title":"" (LawsuitUploader.buildSubmitJson), so a lawsuit is named by its cause. */
    private static String title(App a) {
        String t = s(a.body, "title");
        JsonObject b = a.body.has("baseInfo") && a.body.get("baseInfo").isJsonObject() ? a.body.getAsJsonObject("baseInfo") : new JsonObject();
        for (String k : new String[]{"lawReasonName", "causeOfAction", "lawCategoryName", "lawsuitType"}) if (t.isEmpty()) t = s(b, k);
        return t.isEmpty() ? "诉讼申请" : t;
    }

    // ---------------------------------------------------------------- trials, judgments

    private JsonElement trials(String user, String status) {
        JsonArray out = new JsonArray();
        for (App a : apps.values())
            if ("lawsuit".equals(a.kind) && a.owner.equals(user) && TRIAL.contains(a.status) && (status.isEmpty() || status.equals(a.status)))
                out.add(obj("bizID", a.id, "courtSessionTime", trial(a, "courtSessionTime"), "status", a.status, "title", title(a)));
        return out;
    }

    private JsonElement trialDetail(App a) {
        if (a == null) return reason("业务不存在");
        if (!TRIAL.contains(a.status)) return reason("暂无开庭信息");
        JsonObject r = obj("bizID", a.id, "lawsuitName", title(a), "plaintiff", names(a.body.get("plaintiffs")),
                "defendant", names(a.body.get("defendants")));
        for (String k : new String[]{"courtSessionAddress", "courtSessionTime", "judge", "recorder", "materials"}) r.addProperty(k, trial(a, k));
        return r;
    }

    private String trial(App a, String key) {
        return a.extra.has(key) ? s(a.extra, key) : s(data.getAsJsonObject("trialDefaults"), key);
    }

    private JsonElement judgment(App a, String id) {
        if (a == null) return reason("业务不存在");
        if (!"已判决".equals(a.status)) return obj("reason", "尚未判决", "ID", id, "redirectURL", "");
        String url = a.extra.has("redirectURL") ? s(a.extra, "redirectURL") : s(data, "judgmentReportURL").replace("{ID}", id);
        return obj("ID", id, "redirectURL", url);
    }

    // ---------------------------------------------------------------- orders

    private JsonElement createOrder(App a, String bizID) {
        if (a == null) return obj("reason", "业务不存在", "bizID", bizID, "message", "FAIL");
        if (!"未付款".equals(a.status) || orders.containsKey(a.id)) // FAIL makes the app ask getOrderInfo
            return obj("reason", orders.containsKey(a.id) ? "订单已存在" : "当前状态无需付款", "bizID", bizID, "message", "FAIL");
        JsonObject d = data.getAsJsonObject("orderDefaults");
        JsonObject o = obj("bizID", a.id, "message", "SUCCESS", "orderID", "OD" + System.currentTimeMillis() + String.format("%04d", ++seq),
                "orderName", s(d, "orderName"), "orderDescription", title(a) + " - " + s(d, "orderDescription"),
                "orderMoney", a.money.isEmpty() ? s(d, "money") : a.money, "payType", s(d, "payType"));
        orders.put(a.id, o);
        return o;
    }

    private JsonElement orderInfo(App a, String bizID) {
        if (a == null) return obj("reason", "业务不存在", "bizID", bizID, "message", "NONE");
        JsonObject o = orders.get(a.id);  // never "FAIL" here: the app would ask again forever
        return o != null ? o : obj("reason", "订单不存在", "bizID", bizID, "message", "NONE");
    }

    private JsonObject order(String orderID, String user) {
        for (JsonObject o : orders.values())
            if (s(o, "orderID").equals(orderID) && own(s(o, "bizID"), user, null) != null) return o;
        return null;
    }

    private JsonElement prepareOrder(JsonObject o) {
        if (o == null) return reason("订单不存在");
        JsonObject pay = data.getAsJsonObject("pay");
        // The prepayId is random hex made here. A WeChat Pay prepay id comes from WeChat's
        // unified-order call, so WeChat knows no such id.
        JsonObject r = obj("appId", s(pay, "wxAppId"), "partnerId", s(pay, "wxPartnerId"), "prepayId", "wx" + hex(12),
                "packageValue", "Sign=WXPay", "nonceStr", hex(16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        // The signed string uses these field names (appId, packageValue and so on). WeChat's
        // app-pay signature is taken over appid, partnerid, prepayid, package, noncestr and
        // timestamp, so WeChat would not accept this sign.
        for (String k : new TreeSet<String>(r.keySet())) sb.append(k).append('=').append(s(r, k)).append('&');
        r.addProperty("sign", md5(sb + "key=" + s(pay, "signKey")));
        r.addProperty("orderID", s(o, "orderID"));
        r.addProperty("reason", "success");
        return r;
    }

    private Object payString(JsonObject o) {
        if (o == null) return reason("订单不存在");
        JsonObject pay = data.getAsJsonObject("pay");
        JsonObject biz = obj("out_trade_no", s(o, "orderID"), "total_amount", s(o, "orderMoney"), "subject", s(o, "orderName"),
                "body", s(o, "orderDescription"), "product_code", "QUICK_MSECURITY_PAY");
        // The query follows Alipay's app-pay form, but its timestamp is a date only, where Alipay
        // expects date and time as yyyy-MM-dd HH:mm:ss.
        String q = "app_id=" + s(pay, "alipayAppId") + "&biz_content=" + gson.toJson(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + LocalDate.now() + "&version=1.0";
        // The sign is an MD5 hex of the query plus signKey, not the SHA256-with-RSA signature that
        // sign_type=RSA2 names in Alipay's scheme.
        return q + "&sign=" + md5(q + s(pay, "signKey"));
    }

    // ---------------------------------------------------------------- search

    private JsonElement caseSearch(JsonObject in) {
        List<String> keys = new ArrayList<String>();
        if (in.has("keywords") && in.get("keywords").isJsonArray())
            for (JsonElement k : in.getAsJsonArray("keywords")) if (!k.getAsString().trim().isEmpty()) keys.add(k.getAsString().trim());
        List<Object[]> hits = new ArrayList<Object[]>();
        for (JsonElement e : data.getAsJsonArray("cases")) {
            JsonObject c = e.getAsJsonObject();
            String cat = s(c, "caseType"), cause = s(c, "causeOfAction"), group = s(c, "causeCategory");
            // causeOfAction holds the cause the user picked (a category such as 合同纠纷, or a cause itself).
            if (!fits(s(in, "causeOfAction"), cause, group) || !fits(s(in, "caseType"), cat)
                    || !fits(s(in, "location"), s(c, "location"))) continue;
            String text = s(c, "title") + " " + cause + " " + s(c, "content");
            int score = 0;
            String first = null;
            for (String k : keys) if (text.contains(k)) { score++; if (first == null) first = k; }
            if (score > 0) hits.add(new Object[]{score, obj("title", s(c, "title"), "highLight", snippet(s(c, "content"), first), "redirectURI", s(c, "redirectURI"))});
        }
        Collections.sort(hits, (x, y) -> (Integer) y[0] - (Integer) x[0]);
        JsonArray out = new JsonArray();
        for (Object[] h : hits) out.add((JsonObject) h[1]);
        return out;
    }

    private static boolean fits(String want, String... have) {
        if (want.isEmpty()) return true;
        for (String h : have) if (!h.isEmpty() && (h.contains(want) || want.contains(h))) return true;
        return false;
    }

    private static String snippet(String text, String key) {
        int i = Math.max(0, text.indexOf(key));
        int from = Math.max(0, i - 20), to = Math.min(text.length(), i + key.length() + 40);
        return (from > 0 ? "…" : "") + text.substring(from, to) + (to < text.length() ? "…" : "");
    }

    private JsonElement enterprises(String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("enterprises"))
            if (s(e.getAsJsonObject(), "name").toLowerCase().contains(name.trim().toLowerCase())) out.add(e);
        return out;
    }

    // ---------------------------------------------------------------- uploads

    private JsonElement upload(String kind, String contentType, byte[] body, String base) {
        String field = UPLOADS.get(kind);
        if (field == null) return null;
        byte[] file = filePart(contentType, body);
        if (file == null || file.length == 0) return reason("未收到文件（需要 multipart/form-data 中名为 file 的部分）");
        String id = hex(12);
        files.put(id, file);
        return obj("reason", "上传成功", field, base + "/files/" + id + ".jpeg");
    }

    /** The bytes of the part named "file" (else the first part with a filename) of a multipart body. */
    static byte[] filePart(String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes are byte offsets
        String boundary = null;
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b >= 0) boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        else if (text.startsWith("--") && text.indexOf("\r\n") > 2) boundary = text.substring(2, text.indexOf("\r\n"));
        if (boundary == null) return null;
        String delim = "--" + boundary;
        byte[] fallback = null;
        for (int pos = text.indexOf(delim); pos >= 0; ) {
            int hs = pos + delim.length(), he = text.indexOf("\r\n\r\n", hs);
            if (text.startsWith("--", hs) || he < 0) break;
            int end = text.indexOf("\r\n" + delim, he + 4);
            if (end < 0) break;
            String headers = text.substring(hs, he);
            byte[] part = Arrays.copyOfRange(body, he + 4, end);
            if (headers.contains("name=\"file\"")) return part;
            if (fallback == null && headers.contains("filename=")) fallback = part;
            pos = end + 2;
        }
        return fallback;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Every primitive becomes a string (the app's beans are all String fields); null becomes "". */
    static JsonElement strings(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonPrimitive("");
        if (e.isJsonPrimitive()) return new JsonPrimitive(e.getAsString());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(strings(x));
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), strings(x.getValue()));
        return o;
    }

    /** A string field, "" when missing or not a primitive. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1]
                    : kv[i + 1] == null ? JsonNull.INSTANCE : new JsonPrimitive(String.valueOf(kv[i + 1])));
        return o;
    }

    static JsonObject reason(String r) {
        return obj("reason", r);
    }

    private static JsonArray urls(JsonObject in, String key) {
        JsonArray out = new JsonArray();
        if (in.has(key) && in.get(key).isJsonArray())
            for (JsonElement e : in.getAsJsonArray(key)) if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) out.add(e);
        return out;
    }

    private static JsonArray first(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < a.size() && i < n; i++) out.add(a.get(i));
        return out;
    }

    /** Copies of the items whose picture, named by a path on this server, becomes a URL on it. */
    private static JsonArray hosted(JsonArray items, String key, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (s(o, key).startsWith("/")) o.addProperty(key, base + s(o, key));
            out.add(o);
        }
        return out;
    }

    private static String names(JsonElement parties) {
        StringBuilder sb = new StringBuilder();
        if (parties != null && parties.isJsonArray())
            for (JsonElement p : parties.getAsJsonArray())
                if (p.isJsonObject() && !s(p.getAsJsonObject(), "name").isEmpty()) sb.append(sb.length() > 0 ? "、" : "").append(s(p.getAsJsonObject(), "name"));
        return sb.toString();
    }

    /** "2018-3-5" -> "2018-03-05", "2018-3" -> "2018-03" (a prefix of the stored yyyy-MM-dd). */
    static String normDate(String d) {
        StringBuilder sb = new StringBuilder();
        for (String part : d.trim().split("\\D+"))
            if (!part.isEmpty()) sb.append(sb.length() > 0 ? "-" : "").append(sb.length() > 0 && part.length() < 2 ? "0" + part : part);
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
