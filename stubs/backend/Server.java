/*
 * Stand-in for the app's backend (BaseUrl.BASEURL = BaseUrl.DomainName + "business1.2.0/"), which
 * can't be had: a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver). It takes the
 * app's form and multipart POSTs and answers in its envelope {resultCode, message, resultObj} for
 * the account endpoints (captcha, SMS code, register, login, phone binding, forgotten, changed and
 * pay password, profile, avatar upload, settings) and the home page ones (adverts, recommended
 * projects and technicians, industries, weather, GPS, cart count, red-packet car). Data lives in
 * Store, seeded from seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static backend.Store.str;

public class Server {
    /** Every endpoint path is BaseUrl.BASEURL + "business/..."; routes are keyed by the rest. */
    private static final String PREFIX = "/business1.2.0/business/";
    static final String NOT_LOGGED_IN = "109";

    interface Route {
        JsonObject handle(Req q) throws Exception;
    }

    /** One uploaded multipart file. */
    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A parsed request: form fields, uploaded files and the session's user (null if none). */
    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonObject user;

        String f(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int dflt) {
            try {
                return Integer.parseInt(f(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int fileCount;

    /** Loads the seed from the system property backend.seed, else stubs/backend/seed.json. */
    public Server() throws IOException {
        store = Store.load(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        // account
        route("user/getImageCode", false, this::getImageCode);
        route("user/verifyImageCode", false, this::verifyImageCode);
        route("user/getPhoneCode", false, this::getPhoneCode);
        route("user/register", false, this::register);
        route("user/login", false, this::login);
        route("user/bindPhone", false, this::bindPhone);
        route("user/forgetPassword", false, this::forgetPassword);
        route("user/CreateYiYunID", true, this::createYiYunId);
        route("user/uploadImg", false, this::uploadImg);
        route("user/CancelUser", true, this::cancelUser);
        route("userAuth/getGeneral", true, q -> ok("查询成功", profile(q.user)));
        route("userAuth/updateGeneral", true, this::updateGeneral);
        route("userAuth/supplyPersonalData", true, this::supplyPersonalData);
        route("userAuth/UpdatePayPassword", true, this::updatePayPassword);
        route("userAuth/modifyPassword", true, this::modifyPassword);
        route("userAuth/uploadLineState", true, this::uploadLineState);
        // home and the red-packet car
        route("user/userCommonDetails", false, q -> ok("查询成功", store.common));
        route("user/getHomeAdvertiseTianList", false, q -> ok("查询成功", Store.array(adverts("2"))));
        route("user/getHomeTuijianSkill", false, this::getHomeTuijianSkill);
        route("user/getJishiList", false, this::getJishiList);
        route("user/getWeather", false, this::getWeather);
        route("user/pageGetAllIndustry", false, q -> ok("查询成功", Store.array(store.industries)));
        route("userAuth/uploadGps", true, this::uploadGps);
        route("userShopingCar/getShopCarCount", true, this::getShopCarCount);
        route("redpacket/redCarCount", true, this::redCarCount);
        route("redpacket/getRedPacketByCar", true, this::getRedPacketByCar);
        // the other areas, each in a file of its own
        Discovery.register(this);
        Buying.register(this);
        Booking.register(this);
        MyOrders.register(this);
        Wallet.register(this);
        Social.register(this);
        TechnicianSide.register(this);
        ShopSide.register(this);
        AgentSide.register(this);
    }

    /** The first handler given for a path stays; a later one for the same path is ignored. */
    void route(String path, boolean needsLogin, Route r) {
        routes.putIfAbsent(path, needsLogin ? q -> q.user == null ? fail(NOT_LOGGED_IN, "请先登录", null) : r.handle(q) : r);
    }

    /** Starts on 127.0.0.1 at the port, 0 for any free port. */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for BaseUrl.DomainName. */
    public String address() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for the phone (also printed to the console). */
    public String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The code drawn in the last captcha image issued for the phone. */
    public String imageCode(String phone) {
        return store.imageCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8089"));
        Server server = new Server().start(port);
        System.out.println("backend listening on " + server.address() + " (BaseUrl.DomainName)");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void serve(HttpExchange ex) throws IOException {
        // As the real server does, a doubled slash (BASEURL + "/business/...") stands for one.
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        try {
            if (path.startsWith("/files/")) {
                Upload up = store.files.get(path.substring("/files/".length()));
                if (up == null) {
                    send(ex, 404, "application/octet-stream", new byte[0]);
                } else {
                    send(ex, 200, up.contentType, up.bytes);
                }
                return;
            }
            Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            if (route == null) {
                reply(ex, 404, fail("-1", "接口不存在", null));
                return;
            }
            Req q = parse(ex);
            q.user = store.session(ex.getRequestHeaders().getFirst("loginid"), ex.getRequestHeaders().getFirst("ticket"));
            reply(ex, 200, route.handle(q));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, fail("-1", "服务器异常，请稍后再试", null));
        }
    }

    private void reply(HttpExchange ex, int status, JsonObject envelope) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), q.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), q);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), q.fields);
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    /** Splits a multipart/form-data body into text fields and files (kept in memory). */
    private static void parseMultipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, Math.max(headEnd + blank.length, next - 2));
            Matcher name = PART_NAME.matcher(head);
            if (name.find()) {
                Matcher file = PART_FILE.matcher(head);
                if (file.find()) {
                    Matcher type = PART_TYPE.matcher(head);
                    q.files.put(name.group(1), new Upload(file.group(1),
                            type.find() ? type.group(1).trim() : "application/octet-stream", content));
                } else {
                    q.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject ok(String message, Object resultObj) {
        return envelope("000", message, resultObj);
    }

    static JsonObject fail(String code, String message, Object resultObj) {
        return envelope(code, message, resultObj);
    }

    private static JsonObject envelope(String code, String message, Object resultObj) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("message", message);
        o.add("resultObj", resultObj == null ? JsonNull.INSTANCE
                : resultObj instanceof JsonElement ? (JsonElement) resultObj : new JsonPrimitive(resultObj.toString()));
        return o;
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, value == null ? "" : value.toString());
        return o;
    }

    // ---------------------------------------------------------------- account

    /** Issues a 4-digit captcha for the phone; resultObj.imageCode is the PNG in Base64. */
    private JsonObject getImageCode(Req q) throws IOException {
        String phone = q.f("phone");
        if (phone.isEmpty()) return fail("-1", "请输入手机号", null);
        return ok("获取成功", obj("imageCode", newCaptcha(phone)));
    }

    /** Checks the captcha; a wrong one answers "1001" with a new image. */
    private JsonObject verifyImageCode(Req q) throws IOException {
        String phone = q.f("phone");
        String code = store.imageCodes.get(phone);
        if (code != null && code.equalsIgnoreCase(q.f("code"))) {
            store.imageCodes.remove(phone);
            return ok("验证成功", null);
        }
        if (phone.isEmpty()) return fail("-1", "请输入手机号", null);
        return fail("1001", "图形验证码错误", obj("imageCode", newCaptcha(phone)));
    }

    /** Issues a 6-digit SMS code for the phone; the "SMS" is the console line. */
    private JsonObject getPhoneCode(Req q) {
        String phone = q.f("phone");
        if (phone.isEmpty()) return fail("-1", "请输入手机号", null);
        String code = digits(6);
        store.smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** True when the code is the one last sent to the phone; a matching code is used up. */
    boolean checkSms(String phone, String code) {
        String sent = store.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        store.smsCodes.remove(phone);
        return true;
    }

    private JsonObject register(Req q) {
        String phone = q.f("phone");
        String password = q.f("password");
        if (phone.isEmpty()) return fail("-1", "请输入手机号", null);
        if (password.isEmpty()) return fail("-1", "请输入密码", null);
        if (Store.find(store.users, "phone", phone) != null) return fail("-1", "该手机号已注册", null);
        JsonObject inviter = null;
        if (!q.f("spreadcode").isEmpty()) {
            inviter = Store.find(store.users, "userid", q.f("spreadcode"));
            if (inviter == null) return fail("-1", "邀请码不存在", null);
        }
        if (!checkSms(phone, q.f("validateCode"))) return fail("-1", "验证码错误", null);
        JsonObject user = store.addUser(phone, password);
        user.addProperty("parentid", inviter == null ? "" : str(inviter, "loginid"));
        for (String k : new String[]{"sex", "channelid", "distcode", "provincecode", "citycode", "districtcode", "address"}) {
            if (!q.f(k).isEmpty()) user.addProperty(k, q.f(k));
        }
        return ok("注册成功", session(user));
    }

    /**
     * Phone login checks the password that register stored. A third-party login (qqid, wxid or
     * sinaid with an empty phone) finds the user bound to that id, else answers "110".
     */
    private JsonObject login(Req q) {
        JsonObject user;
        if (!q.f("phone").isEmpty()) {
            user = Store.find(store.users, "phone", q.f("phone"));
            if (user == null) return fail("-1", "该手机号尚未注册", null);
            // A user made by bindPhone has no password until one is set through forgetPassword.
            String password = str(user, "password");
            if (password.isEmpty() || !password.equals(q.f("password"))) return fail("-1", "账号或密码错误", null);
        } else {
            String key = platformKey(q);
            if (key == null) return fail("-1", "请输入手机号", null);
            user = Store.find(store.users, key, q.f(key));
            if (user == null) return fail("110", "该账号尚未绑定手机号", null);
        }
        for (String k : new String[]{"channelid", "lastposition", "lastminute"}) {
            if (!q.f(k).isEmpty()) user.addProperty(k, q.f(k));
        }
        // An empty message on success: the phone-login screen then keeps the session globals and
        // shows its own "登录成功".
        return ok("", session(user));
    }

    /**
     * Binds the QQ, WeChat or Weibo id (qqid, wxid or sinaid) to the user with the phone, checked
     * by its SMS code; a phone without a user gets a new user with the platform's name, sex and
     * image. Answers with a session, as login does.
     */
    private JsonObject bindPhone(Req q) {
        String phone = q.f("phone");
        String key = platformKey(q);
        if (phone.isEmpty()) return fail("-1", "请输入手机号", null);
        if (key == null) return fail("-1", "缺少第三方账号", null);
        if (!checkSms(phone, q.f("code"))) return fail("-1", "验证码错误", null);
        JsonObject user = Store.find(store.users, "phone", phone);
        if (user == null) {
            user = store.addUser(phone, "");
            if (!q.f("name").isEmpty()) user.addProperty("nickname", q.f("name"));
            if (!q.f("sex").isEmpty()) user.addProperty("sex", q.f("sex"));
            user.addProperty("headimg", q.f("img"));
        }
        user.addProperty(key, q.f(key));
        if (!q.f("channelid").isEmpty()) user.addProperty("channelid", q.f("channelid"));
        return ok("绑定成功", session(user));
    }

    /** The one of qqid, wxid and sinaid that the request gives, or null. */
    private static String platformKey(Req q) {
        for (String key : new String[]{"qqid", "wxid", "sinaid"}) if (!q.f(key).isEmpty()) return key;
        return null;
    }

    /** Opens a session: the answer of login and register (LoginM / RegisterM resultObj). */
    private JsonObject session(JsonObject user) {
        JsonObject s = new JsonObject();
        String loginid = str(user, "loginid");
        s.addProperty("id", loginid);
        s.addProperty("loginid", loginid);
        s.addProperty("ticket", store.login(user));
        s.addProperty("loginTerminal", "1");
        s.addProperty("userid", str(user, "userid"));
        s.addProperty("usertpye", str(user, "usertpye"));
        s.addProperty("phone", str(user, "phone"));
        s.addProperty("tokenid", str(user, "tokenid"));
        s.addProperty("nickname", str(user, "nickname"));
        s.addProperty("headimg", str(user, "headimg"));
        return s;
    }

    private JsonObject forgetPassword(Req q) {
        String phone = q.f("phone");
        JsonObject user = Store.find(store.users, "phone", phone);
        if (user == null) return fail("-1", "该手机号尚未注册", null);
        if (q.f("newPassWord").isEmpty()) return fail("-1", "请输入新密码", null);
        if (!checkSms(phone, q.f("validateCode"))) return fail("-1", "验证码错误", null);
        user.addProperty("password", q.f("newPassWord"));
        return ok("密码修改成功", null);
    }

    /** Changes the session user's login password after checking the old one (both plain, as login sends it). */
    private JsonObject modifyPassword(Req q) {
        if (q.f("newPassword").isEmpty()) return fail("-1", "请输入新密码", null);
        if (!str(q.user, "password").equals(q.f("oldPassword"))) return fail("-1", "原密码错误", null);
        q.user.addProperty("password", q.f("newPassword"));
        return ok("密码修改成功", null);
    }

    /** Sets the pay password (sent as MD5) after checking the SMS code of the user's own phone. */
    private JsonObject updatePayPassword(Req q) {
        String phone = q.f("phone");
        if (!phone.equals(str(q.user, "phone"))) return fail("-1", "手机号与当前账号不一致", null);
        if (q.f("payPassWord").isEmpty()) return fail("-1", "请输入交易密码", null);
        if (!checkSms(phone, q.f("validateCode"))) return fail("-1", "验证码错误", null);
        q.user.addProperty("paypassword", q.f("payPassWord"));
        return ok("交易密码设置成功", null);
    }

    /** The user's profile (UserMagM resultObj) without the passwords. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        p.remove("paypassword");
        return p;
    }

    /** Saves the profile fields that are given; empty ones keep their stored value. */
    private JsonObject updateGeneral(Req q) {
        for (String k : new String[]{"headimg", "nickname", "sex", "signature", "company", "industry", "age", "city"}) {
            if (!q.f(k).isEmpty()) q.user.addProperty(k, q.f(k));
        }
        if (!q.f("age").isEmpty()) q.user.addProperty("agenum", ageOf(q.f("age")));
        return ok("提交成功", null);
    }

    /** Completes the profile after the first login; answers the saved head image in urls. */
    private JsonObject supplyPersonalData(Req q) {
        for (String k : new String[]{"headimg", "nickname", "sex", "age", "industry"}) {
            if (!q.f(k).isEmpty()) q.user.addProperty(k, q.f(k));
        }
        if (!q.f("companyname").isEmpty()) q.user.addProperty("company", q.f("companyname"));
        if (!q.f("age").isEmpty()) q.user.addProperty("agenum", ageOf(q.f("age")));
        return ok("资料完善成功", obj("urls", str(q.user, "headimg")));
    }

    /** Years since a "yyyy-MM-dd" birth date, "" when it does not parse. */
    private static String ageOf(String birth) {
        try {
            int year = Integer.parseInt(birth.substring(0, 4));
            return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - year);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Keeps the multipart "image" in memory and answers its URL in urls. */
    JsonObject uploadImg(Req q) {
        Upload up = q.files.get("image");
        if (up == null || up.bytes.length == 0) return fail("-1", "请选择图片", null);
        String name = up.filename;
        int dot = name.lastIndexOf('.');
        String file = "img" + (++fileCount) + (dot >= 0 ? name.substring(dot) : ".jpg");
        store.files.put(file, up);
        return ok("上传成功", obj("urls", address() + "files/" + file));
    }

    private JsonObject cancelUser(Req q) {
        store.removeUser(q.user);
        return ok("注销成功", null);
    }

    /** Stores the online state on the user and on the technician entry of the same login. */
    private JsonObject uploadLineState(Req q) {
        String state = q.f("onlinestate");
        q.user.addProperty("onlinestate", state);
        JsonObject tech = Store.find(store.technicians, "loginid", str(q.user, "loginid"));
        if (tech != null) tech.addProperty("onlinestate", state);
        return ok("操作成功", null);
    }

    /** Gives the user a NetEase IM token (RegisterYiYun resultObj.token). */
    private JsonObject createYiYunId(Req q) {
        String token = UUID.randomUUID().toString().replace("-", "");
        q.user.addProperty("tokenid", token);
        return ok("创建成功", obj("token", token));
    }

    // ---------------------------------------------------------------- home

    /** Adverts of one kind: "1" the home banner, "2" the grid under it. */
    private List<JsonObject> adverts(String adtype) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.adverts) if (adtype.equals(str(a, "adtype"))) list.add(a);
        return list;
    }

    /** Banner adverts plus a page of the projects, filtered by industryid when given. */
    private JsonObject getHomeTuijianSkill(Req q) {
        String industryid = q.f("industryid");
        List<JsonObject> projects = new ArrayList<>();
        for (JsonObject p : store.projects) {
            if (industryid.isEmpty() || industryid.equals(str(p, "industryid"))) projects.add(p);
        }
        JsonObject r = new JsonObject();
        r.add("advertise", Store.array(adverts("1")));
        r.add("projects", Store.array(page(projects, q)));
        return ok("查询成功", r);
    }

    /**
     * Technicians filtered by city (checkedcitycode, else citycode), projectid, istuijian,
     * shaixuansex and the distance (shaixuandistance, minDistance, maxDistance km), sorted by
     * paixusel (nearest first when the caller's position is given), then paged.
     */
    private JsonObject getJishiList(Req q) {
        String city = q.f("checkedcitycode").isEmpty() ? q.f("citycode") : q.f("checkedcitycode");
        String projectid = q.f("projectid");
        String sex = q.f("shaixuansex");
        double lng = parse(q.f("longitude")), lat = parse(q.f("latitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : store.technicians) {
            if (!city.isEmpty() && !sameCity(city, str(t, "citycode"))) continue;
            if (!projectid.isEmpty() && !contains(t.getAsJsonArray("projectids"), projectid)) continue;
            if ("1".equals(q.f("istuijian")) && !"1".equals(str(t, "istuijian"))) continue;
            if (("0".equals(sex) || "1".equals(sex)) && !sex.equals(str(t, "sex"))) continue;
            JsonObject j = t.deepCopy();
            double km = distanceKm(lng, lat, parse(str(t, "longitude")), parse(str(t, "latitude")));
            if (!Double.isNaN(km)) {
                j.addProperty("cdistance", String.format("%.2f", km));
                j.addProperty("distance", String.format("%.2fkm", km));
            }
            double near = parse(q.f("shaixuandistance")), max = parse(q.f("maxDistance"));
            if (Double.isNaN(max) || near < max) max = near;
            if (!Double.isNaN(km) && (km > max || km < parse(q.f("minDistance")))) continue;
            found.add(j);
        }
        found.sort(Comparator.comparingDouble(j -> j.has("cdistance") ? parse(str(j, "cdistance")) : Double.MAX_VALUE));
        // paixusel 3 the best rated first, 4 the most orders first; else (1, 2) the nearest first
        if ("3".equals(q.f("paixusel"))) found.sort(Comparator.comparingDouble(j -> -parse(str(j, "starlevel"))));
        if ("4".equals(q.f("paixusel"))) found.sort(Comparator.comparingDouble(j -> -parse(str(j, "saleOrders"))));
        JsonObject r = new JsonObject();
        r.add("jishis", Store.array(page(found, q)));
        return ok("查询成功", r);
    }

    /** Same code, or two 6-digit area codes of the same city (their first four digits agree). */
    static boolean sameCity(String a, String b) {
        return a.equals(b) || a.length() >= 4 && b.length() >= 4 && a.substring(0, 4).equals(b.substring(0, 4));
    }

    static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    static List<JsonObject> page(List<JsonObject> list, Req q) {
        int pageNo = Math.max(1, q.num("pageNo", 1));
        int pageSize = Math.max(1, q.num("pageSize", 10));
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km, NaN when a position is missing. */
    static double distanceKm(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The seed's weather for the city, with or without the trailing "市". */
    private JsonObject getWeather(Req q) {
        String city = q.f("cityName");
        String bare = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        for (String key : new String[]{city, bare, bare + "市"}) {
            if (!key.isEmpty() && store.weather.has(key)) return ok("查询成功", store.weather.get(key));
        }
        JsonObject none = obj("city", city);
        none.addProperty("info", "");
        none.addProperty("temperature", "");
        return fail("100", "暂无该城市的天气信息", none);
    }

    /** Stores the position on the user and on the technician entry of the same login. */
    private JsonObject uploadGps(Req q) {
        JsonObject tech = Store.find(store.technicians, "loginid", str(q.user, "loginid"));
        for (String k : new String[]{"longitude", "latitude", "nowdistrict", "citycode"}) {
            if (q.f(k).isEmpty()) continue;
            q.user.addProperty(k, q.f(k));
            if (tech != null && !k.equals("citycode")) tech.addProperty(k, q.f(k));
        }
        return ok("上传成功", null);
    }

    private JsonObject getShopCarCount(Req q) {
        int count = 0;
        for (JsonObject line : store.cart) {
            if (str(line, "loginid").equals(str(q.user, "loginid"))) count += line.get("num").getAsInt();
        }
        return ok("查询成功", obj("count", count));
    }

    private JsonObject redCarCount(Req q) {
        return ok("查询成功", obj("count", store.redCar(q.user).size()));
    }

    /**
     * Takes the next red packet off the user's red-packet car (HongBaoM, with destance from the
     * user's last GPS upload). An empty car answers resultObj "".
     */
    private JsonObject getRedPacketByCar(Req q) {
        List<JsonObject> car = store.redCar(q.user);
        if (car.isEmpty()) return ok("暂无红包", "");
        JsonObject packet = car.get(0);
        store.takeRed(q.user, packet);
        JsonObject r = packet.deepCopy();
        r.addProperty("time", str(packet, "sendtime"));
        double km = distanceKm(parse(str(q.user, "longitude")), parse(str(q.user, "latitude")),
                parse(str(packet, "longitude")), parse(str(packet, "latitude")));
        r.addProperty("destance", Double.isNaN(km) ? "" : String.format("%.2fkm", km));
        return ok("", r);
    }

    // ---------------------------------------------------------------- captcha image

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** 3x5 bitmaps of the digits 0-9, row by row. */
    private static final String[] GLYPHS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** Keeps a new 4-digit code for the phone and draws it; the PNG is returned in Base64. */
    private String newCaptcha(String phone) throws IOException {
        String code = digits(4);
        store.imageCodes.put(phone, code);
        System.out.println("[backend] captcha for " + phone + ": " + code);
        int scale = 5;
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        for (int d = 0; d < code.length(); d++) {
            String glyph = GLYPHS[code.charAt(d) - '0'];
            int x0 = 12 + d * 27, y0 = 4 + random.nextInt(12);
            g.setColor(new Color(random.nextInt(0x80), random.nextInt(0x80), random.nextInt(0x80)));
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) == '1') g.fillRect(x0 + cell % 3 * scale, y0 + cell / 3 * scale, scale, scale);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
