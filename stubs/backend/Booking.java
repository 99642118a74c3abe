/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of booking technicians and projects: need orders, time slots, paying.
 * A need order is a row of the table "orders", its buyer in loginid and userloginid: type "0" a
 * booking, "1" a real-time order, "2" a published need; status "1" open for bids, "2" unpaid, "3"
 * paid and waiting for a technician to take it, "5" paid and waiting for the chosen technician, "8"
 * cancelled. A technician's time settings are rows of "jishitimes": 48 half-hour slots (isSel 1 =
 * free), the default pattern (isDefault "1") or one day ("0", timeDate "MM-dd").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.parse;
import static backend.Store.find;
import static backend.Store.str;

final class Booking {
    private static final String UNPAID = "2";

    private Booking() {
    }

    static void register(Server s) {
        Store st = s.store;
        // the project, its technicians and their free time
        s.route("user/getJishiFromOrderList", true, q -> jishiFromOrder(st, q));
        s.route("user/getIseService", true, q -> isService(st, q));
        s.route("needOrder/getJishiGps", true, q -> jishiGps(st, q));
        s.route("userAuth/getJishiTime", false, q -> ok("查询成功", jishiTime(st, q.f("userloginid"), q.f("issetdefault"), null)));
        // the order: created, given a technician, filled in, shown
        s.route("needOrder/addNeedNew", true, q -> addNeedNew(st, q));
        s.route("needOrder/setOrderRider", true, q -> setRider(st, q, false));
        s.route("needOrder/setOrderRiderByUser", true, q -> setRider(st, q, true));
        s.route("needOrder/setOrderInfo", true, q -> setOrderInfo(st, q));
        s.route("needOrder/getneedOrderDetailBer", true, q -> needOrderDetail(st, q));
        // paying: from the balance, or a WeChat / Alipay request that billing leaves unpaid
        s.route("needOrder/confirmBidNew", true, q -> payFromBalance(q, find(mine(st.table("orders"), q), "bidid", q.f("bidid"))));
        s.route("needOrder/confirmShishiOrder", true, q -> payFromBalance(q, myOrder(st, q)));
        s.route("taobusiness/wxpay/mailPayWxShishi", true, q -> payRequest(st, q, true));
        s.route("taobusiness/alipay/mailPayAliShishi", true, q -> payRequest(st, q, false));
        // publishing a need and the need hall
        s.route("needOrder/addNeed", true, q -> addNeed(s, q));
    }

    // ---------------------------------------------------------------- projects and technicians

    /** The technicians who offer the order's project, nearest to the caller first. */
    private static JsonObject jishiFromOrder(Store st, Server.Req q) {
        JsonObject order = myOrder(st, q);
        if (order == null) return fail("-1", "订单不存在", null);
        double lng = parse(q.f("longitude")), lat = parse(q.f("latitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : st.technicians) {
            if (!Server.contains(t.getAsJsonArray("projectids"), str(order, "skillid"))) continue;
            JsonObject j = t.deepCopy();
            double km = Server.distanceKm(lng, lat, parse(str(t, "longitude")), parse(str(t, "latitude")));
            if (!Double.isNaN(km)) { // no distance without a position, as the technician list answers
                j.addProperty("cdistance", String.format(Locale.US, "%.2f", km));
                j.addProperty("distance", String.format(Locale.US, "%.2fkm", km));
            }
            found.add(j);
        }
        found.sort(Comparator.comparingDouble(j -> j.has("cdistance") ? parse(str(j, "cdistance")) : Double.MAX_VALUE));
        JsonObject r = new JsonObject();
        r.add("jishis", Store.array(Server.page(found, q)));
        return ok("查询成功", r);
    }

    /** A technician can be booked while online. */
    private static JsonObject isService(Store st, Server.Req q) {
        JsonObject t = find(st.technicians, "loginid", q.f("riderloginid"));
        if (t == null) return fail("-1", "该技师不存在", null);
        if (!"1".equals(str(t, "onlinestate"))) return fail("-1", "该技师暂不接单", null);
        return ok("可以预约", null);
    }

    /** Where the technician (jishiid) is now, else the rider of the order (orderid). */
    private static JsonObject jishiGps(Store st, Server.Req q) {
        JsonObject t = find(st.technicians, "loginid", q.f("jishiid"));
        if (t == null) t = find(st.users, "loginid", q.f("jishiid"));
        JsonObject o = find(st.table("orders"), "orderid", q.f("orderid"));
        if (t == null && o != null) t = find(st.users, "loginid", str(o, "riderloginid")); // the order's rider
        if (t == null) return fail("-1", "该技师不存在", null);
        JsonObject r = new JsonObject();
        r.addProperty("longitude", str(t, "longitude"));
        r.addProperty("latitude", str(t, "latitude"));
        return ok("查询成功", r);
    }

    // ---------------------------------------------------------------- time slots

    private static JsonArray noSlots() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < 48; i++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("index", i);
            slot.addProperty("timeStr", i / 2 + (i % 2 == 0 ? ":00" : ":30"));
            slot.addProperty("isSel", 0);
            a.add(slot);
        }
        return a;
    }

    /**
     * issetdefault "1": the technician's default pattern. Otherwise today and the next two days:
     * the day's own setting, else the default pattern, with the slots of orders booked on that day
     * (but the order except) no longer free.
     */
    static JsonArray jishiTime(Store st, String loginid, String issetdefault, JsonObject except) {
        List<JsonObject> rows = st.table("jishitimes");
        JsonObject dflt = null;
        for (JsonObject r : rows) if (loginid.equals(str(r, "loginid")) && "1".equals(str(r, "isDefault"))) dflt = r;
        JsonArray days = new JsonArray();
        if ("1".equals(issetdefault)) {
            if (dflt != null) days.add(dflt);
            return days;
        }
        for (int n = 0; n < 3; n++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, n);
            String date = new SimpleDateFormat("MM-dd", Locale.CHINA).format(c.getTime());
            JsonObject day = null;
            for (JsonObject r : rows) {
                if (loginid.equals(str(r, "loginid")) && "0".equals(str(r, "isDefault")) && date.equals(str(r, "timeDate"))) day = r;
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", day == null ? "" : str(day, "id"));
            d.addProperty("loginid", loginid);
            d.addProperty("timeDate", date);
            d.addProperty("isDefault", "0");
            JsonObject from = day != null ? day : dflt;
            d.add("selTimes", from == null ? noSlots() : from.getAsJsonArray("selTimes").deepCopy());
            for (JsonObject o : st.table("orders")) {
                if (o == except || !loginid.equals(str(o, "riderloginid")) || "8".equals(str(o, "status")) || str(o, "starttime").isEmpty()) continue;
                for (int i : slots(o, c)) d.getAsJsonArray("selTimes").get(i).getAsJsonObject().addProperty("isSel", 0);
            }
            days.add(d);
        }
        return days;
    }

    /** The indexes of the half-hour slots the order takes on the day of c. */
    private static List<Integer> slots(JsonObject order, Calendar day) {
        List<Integer> taken = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(Long.parseLong(str(order, "starttime")));
        long end = Long.parseLong(str(order, "endtime"));
        for (Calendar t = (Calendar) start.clone(); t.getTimeInMillis() < end; t.add(Calendar.MINUTE, 30)) {
            if (t.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) && t.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                taken.add(t.get(Calendar.HOUR_OF_DAY) * 2 + t.get(Calendar.MINUTE) / 30);
            }
        }
        return taken;
    }

    // ---------------------------------------------------------------- orders

    private static List<JsonObject> mine(List<JsonObject> table, Server.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : table) if (str(r, "loginid").equals(str(q.user, "loginid"))) rows.add(r);
        return rows;
    }

    private static JsonObject myOrder(Store st, Server.Req q) {
        return find(mine(st.table("orders"), q), "orderid", q.f("orderid"));
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A new need order of the session's user, as the app's order lists read it. */
    private static JsonObject newOrder(Store st, Server.Req q, String type, String status) {
        JsonObject o = new JsonObject();
        String id = st.newId();
        o.addProperty("id", id);
        o.addProperty("orderid", id);
        o.addProperty("loginid", str(q.user, "loginid"));
        o.addProperty("userloginid", str(q.user, "loginid"));
        o.addProperty("type", type);
        o.addProperty("status", status);
        for (String k : new String[]{"ordertext", "orderpicture", "skillid", "areacode", "endplace", "endplacedetail",
                "destinationlongitude", "destinationlatitude"}) {
            o.addProperty(k, q.f(k));
        }
        for (String k : new String[]{"riderloginid", "jishiname", "riderimg", "starttime", "endtime", "paytime", "bidid"}) {
            o.addProperty(k, "");
        }
        o.addProperty("isfrozen", 0);
        o.addProperty("ispingjia", 0);
        o.addProperty("isbid", "0");
        o.addProperty("isrider", "0");
        o.addProperty("isnotice", "0");
        o.addProperty("createtime", now());
        o.addProperty("create_date", System.currentTimeMillis());
        st.table("orders").add(o);
        return o;
    }

    /** Books a project (skillid): newordertype "0" with a time and technician, "1" real-time; priced from the project. */
    private static JsonObject addNeedNew(Store st, Server.Req q) {
        JsonObject p = find(st.projects, "id", q.f("skillid"));
        if (p == null) return fail("-1", "该项目不存在", null);
        String type = "1".equals(q.f("newordertype")) ? "1" : "0";
        JsonObject o = newOrder(st, q, type, UNPAID);
        o.addProperty("industryid", str(p, "id"));
        o.addProperty("industryname", str(p, "label"));
        o.addProperty("thumb_img", str(p, "thumbImg"));
        o.addProperty("servicetime", str(p, "serviceTime"));
        String price = money(parse(str(p, "price")));
        for (String k : new String[]{"goodsmoney", "paytotal", "topay"}) o.addProperty(k, price);
        o.addProperty("roadmoney", "0");
        if (!q.f("riderloginid").isEmpty()) {
            JsonObject r = assignRider(st, o, q.f("riderloginid"));
            if (r != null) {
                st.table("orders").remove(o);
                return r;
            }
        }
        return ok("下单成功", o);
    }

    /** Gives the order a technician who offers its project; null when done, else the refusal. */
    private static JsonObject assignRider(Store st, JsonObject order, String riderloginid) {
        JsonObject t = find(st.technicians, "loginid", riderloginid);
        if (t == null) return fail("-1", "该技师不存在", null);
        if (!Server.contains(t.getAsJsonArray("projectids"), str(order, "skillid"))) return fail("-1", "该技师不提供此项目", null);
        order.addProperty("riderloginid", riderloginid);
        order.addProperty("jishiname", str(t, "nickname"));
        order.addProperty("riderimg", str(t, "headimg"));
        return null;
    }

    /** Sets the order's technician: before paying, or (byUser) for a paid order that waits for one. */
    private static JsonObject setRider(Store st, Server.Req q, boolean byUser) {
        JsonObject o = myOrder(st, q);
        if (o == null) return fail("-1", "订单不存在", null);
        boolean waits = byUser && ("3".equals(str(o, "status")) || "4".equals(str(o, "status")));
        if (!UNPAID.equals(str(o, "status")) && !waits) return fail("-1", "该订单已不能更换技师", null);
        JsonObject refused = assignRider(st, o, q.f("riderloginid"));
        if (refused != null) return refused;
        if (byUser && !q.f("roadmoney").isEmpty()) {
            o.addProperty("roadmoney", money(parse(q.f("roadmoney"))));
        }
        if (waits) o.addProperty("status", "5");
        return ok("操作成功", o);
    }

    /**
     * Fills in an unpaid order: contact, address and, for a booking, the start time, which must lie
     * in the technician's free slots for the project's whole service time. Answers a bidid to pay by.
     */
    private static JsonObject setOrderInfo(Store st, Server.Req q) throws ParseException {
        JsonObject o = myOrder(st, q);
        if (o == null) return fail("-1", "订单不存在", null);
        if (!UNPAID.equals(str(o, "status"))) return fail("-1", "该订单已支付", null);
        if (q.f("endplace").isEmpty()) return fail("-1", "请选择地址", null);
        if ("0".equals(str(o, "type"))) {
            if (str(o, "riderloginid").isEmpty()) return fail("-1", "请选择技师", null);
            if (q.f("starttime").isEmpty()) return fail("-1", "请选择时间", null);
            Date start = new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.CHINA).parse(q.f("starttime"));
            long minutes = (long) parse(str(o, "servicetime"));
            JsonObject probe = new JsonObject();
            probe.addProperty("starttime", String.valueOf(start.getTime()));
            probe.addProperty("endtime", String.valueOf(start.getTime() + Math.max(30, minutes) * 60000));
            if (!free(st, o, probe)) return fail("-1", "该时间已被预约，请重新选择", null);
            o.addProperty("starttime", str(probe, "starttime"));
            o.addProperty("endtime", str(probe, "endtime"));
        }
        for (String k : new String[]{"name", "mobile", "endplace", "endplacedetail", "destinationlongitude",
                "destinationlatitude", "ridetype", "beizhu", "citycode", "sex"}) {
            o.addProperty(k, q.f(k));
        }
        double road = Math.max(0, parse(q.f("roadmoney")));
        if (Double.isNaN(road)) road = 0;
        o.addProperty("roadmoney", money(road));
        String total = money(parse(str(o, "goodsmoney")) + road);
        o.addProperty("paytotal", total);
        o.addProperty("topay", total);
        o.addProperty("bidid", st.newId());
        return ok("提交成功", o);
    }

    /** True when every slot the probe takes is free in the order's technician's times, other orders booked. */
    private static boolean free(Store st, JsonObject order, JsonObject probe) {
        Calendar day = Calendar.getInstance();
        JsonArray days = jishiTime(st, str(order, "riderloginid"), "0", order);
        for (int n = 0; n < 3; n++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            JsonArray times = days.get(n).getAsJsonObject().getAsJsonArray("selTimes");
            for (int i : slots(probe, day)) if (times.get(i).getAsJsonObject().get("isSel").getAsInt() != 1) return false;
        }
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, 3);
        last.set(Calendar.HOUR_OF_DAY, 0);
        last.set(Calendar.MINUTE, 0);
        return Long.parseLong(str(probe, "starttime")) > System.currentTimeMillis()
                && Long.parseLong(str(probe, "endtime")) <= last.getTimeInMillis();
    }

    /** NeedOrderDetailM: the order's amounts and contact, and the booked project. */
    private static JsonObject needOrderDetail(Store st, Server.Req q) {
        JsonObject o = myOrder(st, q);
        if (o == null) return fail("-1", "订单不存在", null);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"orderid", "paytotal", "topay", "endplacedetail", "create_date"}) d.add(k, o.get(k));
        d.addProperty("couponmoney", "0.00");
        d.addProperty("phone", str(o, "mobile"));
        JsonObject p = find(st.projects, "id", str(o, "skillid"));
        JsonObject skill = new JsonObject();
        skill.addProperty("label", str(p, "label"));
        skill.addProperty("serviceTime", str(p, "serviceTime"));
        skill.addProperty("thumbImg", str(p, "thumbImg"));
        JsonObject r = new JsonObject();
        r.add("orderDetail", d);
        r.add("userSkill", skill);
        return ok("查询成功", r);
    }

    /** Pays the unpaid order from the user's balance after checking the pay password (sent as MD5). */
    private static JsonObject payFromBalance(Server.Req q, JsonObject o) {
        if (o == null) return fail("-1", "订单不存在", null);
        if (!UNPAID.equals(str(o, "status"))) return fail("-1", "该订单已支付", null);
        if ("0".equals(str(o, "type")) && str(o, "starttime").isEmpty()) return fail("-1", "请先填写预约信息", null);
        String pwd = str(q.user, "paypassword");
        if (pwd.isEmpty()) return fail("457", "您还未设置交易密码，", null);
        if (!pwd.equalsIgnoreCase(q.f("paypassword"))) return fail("-1", "交易密码错误", null);
        double have = parse(str(q.user, "balance")), topay = parse(str(o, "topay"));
        if (Double.isNaN(have) || have < topay) return fail("-1", "余额不足", null);
        q.user.addProperty("balance", money(have - topay));
        o.addProperty("status", "0".equals(str(o, "type")) ? "5" : "3");
        o.addProperty("paytime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("paytype", "0");
        return ok("支付成功", null);
    }

    /**
     * The request a WeChat (ChongZhiWxM) or Alipay (orderString) payment of the unpaid order is made
     * with; the order is paid only when the payment service reports it, which billing here never does.
     */
    private static JsonObject payRequest(Store st, Server.Req q, boolean wx) throws Exception {
        JsonObject o = myOrder(st, q);
        if (o == null) return fail("-1", "订单不存在", null);
        if (!UNPAID.equals(str(o, "status"))) return fail("-1", "该订单已支付", null);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        String fee = String.valueOf(Math.round(parse(str(o, "topay")) * 100));
        String prepay = "prepay" + str(o, "orderid") + "x" + fee;
        JsonObject r = new JsonObject();
        if (wx) {
            r.addProperty("appid", "");
            r.addProperty("partnerid", "");
            r.addProperty("prepayid", prepay);
            r.addProperty("noncestr", nonce);
            r.addProperty("timestamp", stamp);
            r.addProperty("sign", md5(prepay + nonce + stamp));
        } else {
            r.addProperty("orderString", "out_trade_no=" + str(o, "orderid") + "&total_amount=" + str(o, "topay")
                    + "&subject=" + str(o, "industryname") + "&timestamp=" + stamp);
        }
        return ok("下单成功", r);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    // ---------------------------------------------------------------- needs

    /** Publishes a need: its text, up to nine photos uploaded here, a skill and an address. */
    private static JsonObject addNeed(Server s, Server.Req q) {
        if (q.f("ordertext").isEmpty()) return fail("-1", "请输入需求内容", null);
        String[] pics = q.f("orderpicture").isEmpty() ? new String[0] : q.f("orderpicture").split(",");
        if (pics.length > 9) return fail("-1", "最多上传9张图片", null);
        for (String pic : pics) {
            String prefix = s.address() + "files/";
            if (!pic.startsWith(prefix) || !s.store.files.containsKey(pic.substring(prefix.length()))) {
                return fail("-1", "图片未上传", null);
            }
        }
        if (find(s.store.projects, "id", q.f("skillid")) == null) return fail("-1", "请选择技能标签", null);
        if (q.f("endplace").isEmpty()) return fail("-1", "请选择地址", null);
        JsonObject o = newOrder(s.store, q, "2", "1");
        o.addProperty("industryid", q.f("skillid"));
        o.addProperty("industryname", str(find(s.store.projects, "id", q.f("skillid")), "label"));
        return ok("发布成功", o);
    }

}
