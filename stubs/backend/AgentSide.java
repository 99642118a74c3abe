/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the agent's side and
 * feedback. An agent serves an area (the user's "agentarea", a district or city
 * code); the figures and bills are counted from the users, technicians and orders of that area
 * whose "createtime" lies in the period asked. Seed rows may give "daysago" instead of a
 * createtime, so that they fall on the same days whenever the backend starts.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static backend.Store.str;

final class AgentSide {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private AgentSide() {
    }

    static void register(Server s) {
        Store store = s.store;
        for (String table : new String[]{"users", "technicians", "orders"}) {
            for (JsonObject row : store.table(table)) {
                if (row.has("daysago") && str(row, "createtime").isEmpty()) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_MONTH, -row.get("daysago").getAsInt());
                    row.addProperty("createtime", new SimpleDateFormat(TIME, Locale.CHINA).format(c.getTime()));
                }
            }
        }
        s.route("needOrder/getCountAgentBytime", true, q -> countByTime(store, q));
        s.route("needOrder/getAgentOrdersList", true, q -> ordersList(store, q));
        s.route("userAuth/userComplain", true, q -> complain(store, q));
    }

    /** For an agent: new users, technicians and orders of the area (citycode sent, else the agent's own) in the period. */
    private static JsonObject countByTime(Store store, Server.Req q) {
        if (str(q.user, "agentarea").isEmpty()) return Server.fail("-1", "您还不是代理", null);
        String area = q.f("citycode").isEmpty() ? str(q.user, "agentarea") : q.f("citycode");
        String from = q.f("starttime"), to = q.f("endtime");
        int users = 0, jishis = 0, orders = 0;
        for (JsonObject u : store.users) if (inPeriod(u, from, to) && inArea(u, area)) users++;
        for (JsonObject t : store.technicians) if (inPeriod(t, from, to) && inArea(t, area)) jishis++;
        for (JsonObject o : store.table("orders")) if (inPeriod(o, from, to) && inArea(o, area)) orders++;
        JsonObject r = new JsonObject();
        r.addProperty("countusers", String.valueOf(users));
        r.addProperty("countjishs", String.valueOf(jishis));
        r.addProperty("countorders", String.valueOf(orders));
        return Server.ok("查询成功", r);
    }

    /**
     * The agent's bills in the period, by ordertype: "1" the orders of users registered in the
     * area, "2" the orders served by the area's technicians, "3" outside customers' orders placed
     * in the area, "4" the area's customers' orders placed elsewhere. Newest first, paged.
     */
    private static JsonObject ordersList(Store store, Server.Req q) {
        String area = str(q.user, "agentarea");
        if (area.isEmpty()) return Server.fail("-1", "您还不是代理", null);
        String type = q.f("ordertype");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            if (!inPeriod(o, q.f("starttime"), q.f("endtime"))) continue;
            JsonObject buyer = Store.find(store.users, "loginid", first(o, "loginid", "userloginid"));
            JsonObject rider = Store.find(store.users, "loginid", str(o, "riderloginid"));
            boolean localBuyer = buyer != null && inArea(buyer, area);
            boolean placedHere = inArea(o, area);
            boolean match;
            switch (type) {
                case "1": match = localBuyer; break;
                case "2": match = rider != null && inArea(rider, area); break;
                case "3": match = !localBuyer && placedHere; break;
                case "4": match = localBuyer && !placedHere; break;
                default: return Server.fail("-1", "订单类型错误", null);
            }
            if (!match) continue;
            JsonObject bill = new JsonObject();
            bill.addProperty("orderid", first(o, "orderid", "id"));
            bill.addProperty("orderstatus", first(o, "orderstatus", "status"));
            bill.addProperty("ridername", rider == null ? "" : str(rider, "nickname"));
            bill.addProperty("username", buyer == null ? "" : str(buyer, "nickname"));
            bill.addProperty("sendtime", str(o, "createtime"));
            bill.addProperty("paytotal", first(o, "paytotal", "topay"));
            found.add(bill);
        }
        found.sort((a, b) -> str(b, "sendtime").compareTo(str(a, "sendtime")));
        return Server.ok("查询成功", Store.array(Server.page(found, q)));
    }

    /**
     * Stores a complaint, a suggestion or an agent application (AppealM) as sent. target 1 names a
     * user by userID; 2 and 3 may name an order by orderNumber.
     */
    private static JsonObject complain(Store store, Server.Req q) {
        if (q.f("question").isEmpty()) return Server.fail("-1", "请填写内容", null);
        String target = q.f("target");
        if (!target.equals("1") && !target.equals("2") && !target.equals("3")) return Server.fail("-1", "请选择对象", null);
        if (!q.f("userID").isEmpty() && Store.find(store.users, "userid", q.f("userID")) == null) {
            return Server.fail("-1", "该用户不存在", null);
        }
        if (!q.f("orderNumber").isEmpty() && Store.find(store.table("orders"), "orderid", q.f("orderNumber")) == null
                && Store.find(store.table("orders"), "id", q.f("orderNumber")) == null) {
            return Server.fail("-1", "该订单不存在", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.addProperty("loginid", str(q.user, "loginid"));
        for (String k : new String[]{"target", "question", "uploadPicture", "userID", "orderNumber"}) c.addProperty(k, q.f(k));
        c.addProperty("createtime", new SimpleDateFormat(TIME, Locale.CHINA).format(Calendar.getInstance().getTime()));
        store.table("complaints").add(c);
        return Server.ok("", null);
    }

    /** createtime within [from, to]; both are "yyyy-MM-dd HH:mm:ss", so text order is time order. */
    private static boolean inPeriod(JsonObject row, String from, String to) {
        String t = str(row, "createtime");
        return !t.isEmpty() && t.compareTo(from) >= 0 && (to.isEmpty() || t.compareTo(to) <= 0);
    }

    /**
     * A row lies in the area when one of its codes is the area's, or when the area is a city
     * (ending in "00") and the code is of a district of it.
     */
    private static boolean inArea(JsonObject row, String area) {
        for (String k : new String[]{"areacode", "districtcode", "citycode", "distcode"}) {
            String code = str(row, k);
            if (code.isEmpty()) continue;
            if (code.equals(area)) return true;
            if (area.length() == 6 && area.endsWith("00") && code.length() == 6 && code.startsWith(area.substring(0, 4))) {
                return true;
            }
        }
        return false;
    }

    private static String first(JsonObject row, String... keys) {
        for (String k : keys) if (!str(row, k).isEmpty()) return str(row, k);
        return "";
    }
}
