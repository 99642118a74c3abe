/*
 * Stand-in for the app's backend data: the in-memory store behind backend.Server, seeded at start
 * from seed.json (users, shops, industries, projects, technicians, adverts, red packets, weather,
 * common settings, cart) and then from each seed-*.json beside it, whose arrays add rows to the
 * tables of the same name. Sessions, captcha and SMS codes and uploaded files live here too.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    /** Every table by name: the seed's arrays, and the ones the endpoints make. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final List<JsonObject> users = table("users");
    final List<JsonObject> shops = table("shops");
    final List<JsonObject> industries = table("industries");
    final List<JsonObject> projects = table("projects");
    final List<JsonObject> technicians = table("technicians");
    final List<JsonObject> adverts = table("adverts");
    final List<JsonObject> redpackets = table("redpackets");
    /** Cart lines: loginid, shopId, goodsId, num. */
    final List<JsonObject> cart = table("cart");
    JsonObject weather = new JsonObject();
    JsonObject common = new JsonObject();

    /** loginid -> ticket of the user's current session; a new login replaces the old ticket. */
    final Map<String, String> tickets = new HashMap<>();
    /** phone -> code; read by tests from another thread. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    /** file name -> uploaded file, served under /files/. */
    final Map<String, Server.Upload> files = new HashMap<>();
    /** loginid -> ids of the red packets already taken from that user's red-packet car. */
    final Map<String, Set<String>> redTaken = new HashMap<>();

    private long nextId;

    /** A new id, above every id the seed holds. */
    String newId() {
        return String.valueOf(nextId++);
    }
    private long nextUserid;

    /** The table of that name, made empty on first use. */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static Store load(Path seed) throws IOException {
        Store s = new Store();
        List<Path> files = new ArrayList<>();
        files.add(seed);
        try (DirectoryStream<Path> more = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path p : more) files.add(p);
        }
        Collections.sort(files.subList(1, files.size()));
        for (Path file : files) {
            JsonObject root;
            try (Reader r = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(r).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) s.fill(root, e.getKey(), s.table(e.getKey()));
            }
            if (root.has("weather")) s.weather = root.getAsJsonObject("weather");
            if (root.has("common")) s.common = root.getAsJsonObject("common");
        }
        long max = 0, maxUserid = 88000000L;
        for (List<JsonObject> list : s.tables.values()) {
            for (JsonObject o : list) {
                max = Math.max(max, num(str(o, "id")));
                max = Math.max(max, num(str(o, "loginid")));
                max = Math.max(max, num(str(o, "redpacketInfoid")));
                max = Math.max(max, num(str(o, "orderid")));
            }
        }
        for (JsonObject u : s.users) maxUserid = Math.max(maxUserid, num(str(u, "userid")));
        s.nextId = max + 1;
        s.nextUserid = maxUserid + 1;
        return s;
    }

    private void fill(JsonObject root, String key, List<JsonObject> into) {
        if (!root.has(key)) return;
        for (JsonElement e : root.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The field as text, "" when missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : list) if (value.equals(str(o, key))) return o;
        return null;
    }

    /** The user whose loginid and ticket headers match a live session, or null. */
    JsonObject session(String loginid, String ticket) {
        if (loginid == null || ticket == null || ticket.isEmpty()) return null;
        if (!ticket.equals(tickets.get(loginid))) return null;
        return find(users, "loginid", loginid);
    }

    /** Opens a new session for the user and returns its ticket. */
    String login(JsonObject user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(str(user, "loginid"), ticket);
        return ticket;
    }

    JsonObject addUser(String phone, String password) {
        JsonObject u = new JsonObject();
        String userid = String.valueOf(nextUserid++);
        u.addProperty("loginid", String.valueOf(nextId++));
        u.addProperty("userid", userid);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("paypassword", "");
        u.addProperty("usertpye", "1");
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        for (String k : new String[]{"name", "headimg", "age", "agenum", "city", "signature", "company", "industry",
                "statecontent", "salecount", "idcard", "jobjingli", "idcardimga", "tokenid", "wxid", "qqid", "sinaid"}) {
            u.addProperty(k, "");
        }
        u.addProperty("sex", "0");
        u.addProperty("ischeck", 1);
        u.addProperty("iscommit", "0");
        u.addProperty("ridestatus", 0);
        u.addProperty("skillstatus", "0");
        u.addProperty("isservice", "0");
        u.addProperty("onlinestate", "0");
        u.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        users.add(u);
        return u;
    }

    /** Removes the user with the session, cart lines, red-packet record and technician entry. */
    void removeUser(JsonObject user) {
        String loginid = str(user, "loginid");
        users.remove(user);
        tickets.remove(loginid);
        redTaken.remove(loginid);
        cart.removeIf(c -> loginid.equals(str(c, "loginid")));
        technicians.removeIf(t -> loginid.equals(str(t, "loginid")));
    }

    /** The red packets still waiting in the user's red-packet car. */
    List<JsonObject> redCar(JsonObject user) {
        Set<String> taken = redTaken.get(str(user, "loginid"));
        List<JsonObject> car = new ArrayList<>();
        for (JsonObject p : redpackets) {
            if (taken == null || !taken.contains(str(p, "redpacketInfoid"))) car.add(p);
        }
        return car;
    }

    void takeRed(JsonObject user, JsonObject packet) {
        redTaken.computeIfAbsent(str(user, "loginid"), k -> new HashSet<>()).add(str(packet, "redpacketInfoid"));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
