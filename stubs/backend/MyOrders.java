/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the buyer's orders: lists by status, details, refunds, ratings.
 *
 * Tables. "orders", one row per order: orderid; type "0" booked / "1" real-time service or need
 * order, "2" shop order; ordertype (the shop order's kind); status 2 unpaid, 3 paid, 4 accepted /
 * taken, 5 waiting (delivery, use or consumption), 6 on the way, 21 / 22 / 20 the technician set
 * out / arrived / serves, 7 done, 8 cancelled or refunded; isrider "0" in store / "1" delivered;
 * isnotice "1" a need delivered by a rider; loginid (or userloginid) the buyer, shopid, riderloginid the rider or
 * technician; refundstatus "0" none / "1" asked / "4" refunded / "6" refused; ispingjia, iscomment;
 * topay and the goods (goodsname, num, price); times in ms. "refunds": refundid, orderid, ordertype
 * ("1" need / service, "2" shop), refundstatus, refundmoney, refundreason, applytime, dealtime,
 * finishtime, loginid the buyer, sellerloginid. "comments": the ratings of shops (shopid) and of
 * riders / technicians (riderloginid and tologinid). "ratetags": the tags offered for rating (kind shop / rider).
 * The user's balance is the field "balance" of the user row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.parse;
import static backend.Store.str;

final class MyOrders {
    private MyOrders() {
    }

    static void register(Server s) {
        MyOrders m = new MyOrders();
        m.s = s;
        s.route("businessOrder/getOrderHomePage", true, m::getOrderHomePage);
        s.route("businessOrder/deleteOrderFromUser", true, q -> m.move(q, "1", "2,7,8", null));
        s.route("businessOrder/getBusinessOrderDetail", true, m::getBusinessOrderDetail);
        s.route("businessOrder/getShopOrder", true, m::getShopOrder);
        s.route("user/getNeedOrderDetail", true, m::getNeedOrderDetail);
        s.route("businessShopOrder/userRefuseOrder", true, q -> m.move(q, "1", "6", "8"));
        s.route("refundOrder/cancelShopOrderNoRider", true, q -> m.move(q, "1", "4,5", "8"));
        s.route("refundOrder/cancelNeedOrderRiderBe", true, q -> m.move(q, "1", "4", "8"));
        s.route("businessOrder/comfirmReceive", true, q -> m.move(q, "1", "5,6", "7"));
        s.route("businessOrder/comfirmUse", true, q -> m.move(q, "123", "5,21,6,22", "7"));
        s.route("businessOrder/riderConfirmGet", true, q -> m.move(q, "3", "4,5", "6"));
        s.route("needOrder/setOrderStatus", true, m::setOrderStatus);
        s.route("businessOrder/deleteOrderFromJishi", true, q -> m.move(q, "3", "7", null));
        s.route("refundOrder/toApplyShopCancelOrder", true, q -> m.askRefund(q, "3,5,6"));
        s.route("refundOrder/toNeedRefund", true, q -> m.askRefund(q, "5,6"));
        s.route("refundOrder/myCancelOrder", true, m::myCancelOrder);
        s.route("refundOrder/myCancelOrderDetails", true, q -> m.refundDetail(q, m.refundOf(q.f("orderid"))));
        s.route("refundOrder/toSchedule", true, q -> m.refundDetail(q, Store.find(m.refunds(), "refundid", q.f("refundid"))));
        s.route("refundOrder/agreeNeedRefund", true, q -> m.answerRefund(q, Store.find(m.refunds(), "refundid", q.f("refundid")), true));
        s.route("refundOrder/refuseNeedRefund", true, q -> m.answerRefund(q, Store.find(m.refunds(), "refundid", q.f("refundid")), false));
        s.route("refundOrder/toShoperRefund", true, q -> m.answerRefund(q, m.refundOf(q.f("orderid")), true));
        s.route("businessOrder/toShopCommentPageNew", true, m::toShopCommentPage);
        s.route("businessOrder/addOrderComment", true, q -> m.comment(q, q.f("comment"), q.f("starnum"), q.f("greatemark"), "", "", ""));
        s.route("businessOrder/addOrderCommentAndRiderComment", true, q -> m.comment(q, q.f("shopcomment"), q.f("shopstarnum"), "",
                q.f("jishicomment"), q.f("riderstarnum"), q.f("rederreatemark")));
    }

    private Server s;

    private List<JsonObject> orders() {
        return s.store.table("orders");
    }

    private List<JsonObject> refunds() {
        return s.store.table("refunds");
    }

    private static boolean in(String value, String csv) {
        return Arrays.asList(csv.split(",")).contains(value);
    }

    /** A time in ms as "yyyy-MM-dd HH:mm"; a time already written out stays as it is. */
    private static String time(String ms) {
        double t = parse(ms);
        return Double.isNaN(t) ? ms : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) t));
    }

    /** A time in ms, also from one written out ("yyyy-MM-dd HH:mm[:ss]"), which the list rows parse; "" when none. */
    private static String ms(String time) {
        if (!Double.isNaN(parse(time))) return time;
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** The first of the fields that the row gives, "" when none. */
    private static String first(JsonObject row, String... keys) {
        for (String k : keys) if (!str(row, k).isEmpty()) return str(row, k);
        return "";
    }

    /** The buyer's loginid (loginid, or userloginid as the shop checkout writes it). */
    static String buyer(JsonObject order) {
        return first(order, "loginid", "userloginid");
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private JsonObject shopOf(JsonObject order) {
        return Store.find(s.store.shops, "id", str(order, "shopid"));
    }

    private JsonObject userOf(String loginid) {
        return Store.find(s.store.users, "loginid", loginid);
    }

    /** The roles the user has on the order: "1" buyer, "2" seller (owner of its shop), "3" rider or technician. */
    private String roles(JsonObject order, JsonObject user) {
        String me = str(user, "loginid"), r = "";
        if (me.equals(buyer(order))) r += "1";
        if (me.equals(str(shopOf(order), "loginid"))) r += "2";
        if (me.equals(str(order, "riderloginid"))) r += "3";
        return r;
    }

    /** The order with the id (orderid, orderId or shoporderid) when the user has one of the roles on it, else null. */
    private JsonObject order(Server.Req q, String roles) {
        String id = !q.f("orderid").isEmpty() ? q.f("orderid") : !q.f("orderId").isEmpty() ? q.f("orderId") : q.f("shoporderid");
        JsonObject o = Store.find(orders(), "orderid", id);
        if (o == null) return null;
        for (char r : roles(o, q.user).toCharArray()) if (roles.indexOf(r) >= 0) return o;
        return null;
    }

    private void credit(String loginid, double amount) {
        JsonObject u = userOf(loginid);
        if (u == null || amount <= 0) return;
        double balance = parse(str(u, "balance"));
        u.addProperty("balance", String.format("%.2f", (Double.isNaN(balance) ? 0 : balance) + amount));
    }

    /**
     * Moves the order (of a user with one of the roles) from one of the statuses to the next;
     * next null takes it off the list of the role that asks (the buyer's, "1", or the technician's,
     * "3"), and the other list keeps it. A cancel or refusal of a paid order pays the buyer
     * back, less 20% once a shop order waits for consumption.
     */
    private JsonObject move(Server.Req q, String roles, String from, String next) {
        JsonObject o = order(q, roles);
        if (o == null) return fail("-1", "订单不存在", null);
        String status = str(o, "status");
        if (!in(status, from)) return fail("-1", "当前订单状态不能进行该操作", null);
        if (next == null) {
            o.addProperty(roles.equals("1") ? "userdeleted" : "jishideleted", "1");
            if (status.equals("2")) o.addProperty("status", "8");
            return ok("操作成功", null);
        }
        o.addProperty("status", next);
        String stamp = next.equals("7") ? "finishtime" : next.equals("8") ? "canceltime" : next.equals("6") ? "sendtime" : null;
        if (stamp != null) o.addProperty(stamp, now());
        if (next.equals("8") && !status.equals("2")) {
            double topay = parse(str(o, "topay"));
            credit(buyer(o), "2".equals(str(o, "type")) && status.equals("5") ? topay * 0.8 : topay);
        }
        return ok("操作成功", null);
    }

    /** The technician moves his order one step on (orderstatus): 5 to 21 (accepted), 21 to 6 (set out), 6 to 22 (arrived). */
    private JsonObject setOrderStatus(Server.Req q) {
        String next = q.f("orderstatus");
        String from = next.equals("21") ? "5" : next.equals("6") ? "21" : next.equals("22") ? "6" : null;
        if (from == null) return fail("-1", "当前订单状态不能进行该操作", null);
        return move(q, "3", from, next);
    }

    /** The page of the user's orders in the role isbuyer and the list's status (the tab's title tells "1", "2" and "7" apart). */
    private JsonObject getOrderHomePage(Server.Req q) {
        String role = q.f("isbuyer"), code = q.f("orderstatus"), title = q.f("title");
        if (in(code, "1,2,7") && !title.isEmpty()) {
            code = title.equals("待接单") ? "220" : title.equals("进行中") ? "200" : title.equals("已完成") ? "250" : code;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = orders().size() - 1; i >= 0; i--) {
            JsonObject o = orders().get(i);
            if (!roles(o, q.user).contains(role) || role.equals("1") && "1".equals(str(o, "userdeleted"))
                    || role.equals("3") && "1".equals(str(o, "jishideleted"))) continue;
            if (listed(o, code)) rows.add(row(o, q));
        }
        JsonObject r = new JsonObject();
        r.add("orderhomepage", Store.array(Server.page(rows, q)));
        return ok("查询成功", r);
    }

    private static boolean listed(JsonObject o, String code) {
        String st = str(o, "status");
        boolean inStore = "2".equals(str(o, "type")) && "0".equals(str(o, "isrider"));
        switch (code) {
            case "1": return true;
            case "2": return st.equals("2");
            case "3": return in(st, "3,4,5") && !inStore;
            case "4": return in(st, "6,20,21,22");
            case "5": case "250": case "260": return st.equals("7");
            case "6": return st.equals("3");
            case "7": return in(st, "3,4,5") && inStore;
            case "220": return in(st, "3,4,5");
            case "200": return in(st, "6,20,21,22");
            case "230": return in(st, "3,4,5,6,20,21,22");
            case "210": case "240": return st.equals("7") && !"1".equals(str(o, "iscomment"));
            case "270": return st.equals("8") || !"0".equals(str(o, "refundstatus")) && !str(o, "refundstatus").isEmpty();
            default: return false;
        }
    }

    /** A list row (OrderListM's orderhomepage bean). */
    private JsonObject row(JsonObject o, Server.Req q) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"orderid", "type", "ordertype", "status", "isnotice", "isbid", "isrider", "shopid", "industryid",
                "industryname", "riderloginid", "thumb_img", "servicetime", "topay", "goodsmoney", "shippingfee", "originaddress",
                "endplace", "endplacedetail"}) {
            r.addProperty(k, str(o, k));
        }
        for (String k : new String[]{"starttime", "endtime", "paytime"}) r.addProperty(k, ms(str(o, k)));
        for (String k : new String[]{"addtimemoney", "roadmoney"}) r.addProperty(k, str(o, k).isEmpty() ? "0.00" : str(o, k));
        r.addProperty("isallocation", "1".equals(str(o, "isallocation")) ? "1" : "0");
        r.addProperty("asksendtime", time(str(o, "asksendtime")));
        r.addProperty("ispingjia", "1".equals(str(o, "iscomment")) ? 1 : 0);
        r.addProperty("isfrozen", 0);
        JsonObject shop = shopOf(o), rider = userOf(str(o, "riderloginid"));
        r.addProperty("name", shop != null ? str(shop, "shopname") : str(rider, "nickname"));
        r.addProperty("jishiname", str(rider, "nickname"));
        r.addProperty("riderimg", str(rider, "headimg"));
        r.addProperty("destance", distance(shop, q, "lng", "lat"));
        return r;
    }

    private static String distance(JsonObject shop, Server.Req q, String lng, String lat) {
        double km = Server.distanceKm(parse(q.f(lng).isEmpty() ? q.f("longitude") : q.f(lng)), parse(q.f(lat).isEmpty() ? q.f("latitude") : q.f(lat)),
                parse(str(shop, "longitude")), parse(str(shop, "latitude")));
        return Double.isNaN(km) ? "" : String.format("%.2fkm", km);
    }

    private static double total(JsonObject o, String k) {
        double v = parse(str(o, k));
        return Double.isNaN(v) ? 0 : v;
    }

    /** A shop order for the buyer, its shop or its rider (ShopOrderDetail). */
    private JsonObject getBusinessOrderDetail(Server.Req q) {
        JsonObject o = order(q, "123");
        if (o == null || !"2".equals(str(o, "type"))) return fail("-1", "订单不存在", null);
        JsonObject shop = shopOf(o), buyer = userOf(buyer(o));
        JsonObject r = new JsonObject();
        r.addProperty("orderId", str(o, "orderid"));
        r.addProperty("orderStatus", str(o, "status"));
        r.addProperty("orderRefundStatus", str(o, "refundstatus"));
        r.addProperty("shopId", str(o, "shopid"));
        r.addProperty("shopName", str(shop, "shopname"));
        r.addProperty("shopPhone", str(shop, "phone"));
        r.addProperty("shopAddress", str(shop, "shopaddress"));
        r.addProperty("shoplatitude", str(shop, "latitude"));
        r.addProperty("shoplongitude", str(shop, "longitude"));
        r.addProperty("distance", distance(shop, q, "lng", "lat"));
        r.addProperty("hasLimit", false);
        r.addProperty("packing", str(o, "packfee"));
        r.addProperty("deliverFee", str(o, "shippingfee"));
        r.addProperty("orderPrice", str(o, "topay"));
        r.addProperty("orderRemark", str(o, "msg"));
        r.addProperty("customername", str(o, "consignee").isEmpty() ? str(buyer, "nickname") : str(o, "consignee"));
        r.addProperty("customerPhone", str(buyer, "phone"));
        r.addProperty("customerAddress", str(o, "useraddress"));
        r.addProperty("subOrderTime", time(first(o, "createtime", "create_date", "starttime")));
        r.addProperty("payOrderTime", time(str(o, "paytime")));
        r.addProperty("confirmOrderTime", time(str(o, "confirmtime")));
        r.addProperty("riderSendOrderTime", time(str(o, "sendtime")));
        r.addProperty("orderSendedTime", time(str(o, "finishtime")));
        JsonObject refund = refundOf(str(o, "orderid"));
        r.addProperty("backOrderBeginTime", refund == null ? "" : time(str(refund, "applytime")));
        r.addProperty("backOrderEndTime", refund == null ? "" : time(str(refund, "finishtime")));
        r.addProperty("conuseCode", str(o, "conusecode"));
        JsonArray info = new JsonArray();
        int count = 0;
        for (JsonElement e : goods(o)) {
            JsonObject g = e.getAsJsonObject(), line = new JsonObject();
            line.addProperty("goodsName", str(g, "goodsname"));
            line.addProperty("num", str(g, "num"));
            line.addProperty("price", str(g, "price"));
            count += (int) total(g, "num");
            info.add(line);
        }
        r.addProperty("countnum", String.valueOf(count));
        r.add("info", info);
        return ok("查询成功", r);
    }

    private static JsonArray goods(JsonObject o) {
        return o.has("goods") ? o.getAsJsonArray("goods") : new JsonArray();
    }

    /** The order's goods lines as the detail screens read them. */
    private JsonArray goodsSpec(JsonObject o) {
        JsonArray spec = new JsonArray();
        for (JsonElement e : goods(o)) {
            JsonObject g = e.getAsJsonObject(), line = new JsonObject();
            line.addProperty("goodsname", str(g, "goodsname"));
            line.addProperty("purchaseQuantity", (int) total(g, "num"));
            line.addProperty("presentprice", str(g, "price"));
            spec.add(line);
        }
        return spec;
    }

    /**
     * An order for its buyer, shop or rider (OrderDetailM): the row with the shop, the buyer, the
     * goods and the consume code; a booking without a shop gives its contact (name, mobile) and
     * technician (jishiname), as the booking screen reads them.
     */
    private JsonObject getShopOrder(Server.Req q) {
        JsonObject o = order(q, "123");
        if (o == null) return fail("-1", "订单不存在", null);
        JsonObject shop = shopOf(o), buyer = userOf(buyer(o)), rider = userOf(str(o, "riderloginid"));
        JsonObject r = o.deepCopy();
        r.addProperty("orderid", str(o, "orderid"));
        r.addProperty("orderstatus", str(o, "status"));
        r.addProperty("refundstatus", str(o, "refundstatus"));
        r.addProperty("iscomment", str(o, "iscomment"));
        r.addProperty("phone", shop != null ? str(shop, "phone") : str(o, "mobile"));
        r.addProperty("userphone", str(buyer, "phone"));
        r.addProperty("riderphone", str(rider, "phone"));
        r.addProperty("consignee", shop != null ? str(o, "consignee") : str(o, "name"));
        r.addProperty("nickname", shop != null ? str(buyer, "nickname") : str(o, "jishiname"));
        r.addProperty("buyernickname", str(buyer, "nickname"));
        r.addProperty("buyerheadimg", str(buyer, "headimg"));
        r.addProperty("age", str(buyer, "agenum"));
        r.addProperty("sex", str(o, "sex").isEmpty() ? str(buyer, "sex") : str(o, "sex"));
        r.addProperty("useraddress", str(o, "useraddress"));
        r.addProperty("shopname", str(shop, "shopname"));
        r.addProperty("shopheadpic", str(shop, "shopic"));
        r.addProperty("shopaddress", str(shop, "shopaddress"));
        r.addProperty("shopaddressdetail", str(shop, "shopaddress"));
        r.addProperty("shoplatitude", str(shop, "latitude"));
        r.addProperty("shoplongitude", str(shop, "longitude"));
        r.addProperty("distance", distance(shop, q, "lng", "lat"));
        double stars = 0;
        int rated = 0, sales = 0;
        for (JsonObject c : s.store.table("comments")) {
            if (shop != null && str(o, "shopid").equals(str(c, "shopid"))) {
                stars += parse(str(c, "starnum"));
                rated++;
            }
        }
        for (JsonObject other : orders()) if (str(o, "shopid").equals(str(other, "shopid")) && "7".equals(str(other, "status"))) sales++;
        r.addProperty("starlevel", String.format("%.1f", rated == 0 ? 5 : stars / rated));
        r.addProperty("comment_count", String.valueOf(rated));
        r.addProperty("sales", String.valueOf(sales));
        r.addProperty("conusecode", str(o, "conusecode"));
        r.addProperty("packfee", str(o, "packfee"));
        r.addProperty("shippingfee", str(o, "shippingfee"));
        r.addProperty("topay", str(o, "topay"));
        r.addProperty("subtime", time(str(o, "starttime")));
        r.addProperty("sendtime", time(str(o, "sendtime")));
        r.addProperty("create_date", time(first(o, "createtime", "create_date", "starttime")));
        r.addProperty("paytime", time(str(o, "paytime")));
        r.add("goodsspec", goodsSpec(o));
        JsonObject sub = new JsonObject();
        sub.addProperty("appointmentTime", time(str(o, "starttime")));
        sub.add("delifoodHall", new JsonArray());
        sub.add("delifoodRoom", new JsonArray());
        r.add("subinfo", sub);
        return ok("查询成功", r);
    }

    /**
     * A need or service order (XuQiuOrderDetailM), which the need hall shows to every user: the row
     * with its publisher, its rider / technician and its distance from the caller.
     */
    private JsonObject getNeedOrderDetail(Server.Req q) {
        JsonObject o = Store.find(orders(), "orderid", q.f("orderid"));
        if (o == null || "2".equals(str(o, "type"))) return fail("-1", "订单不存在", null);
        JsonObject buyer = userOf(buyer(o)), rider = userOf(str(o, "riderloginid"));
        JsonObject r = o.deepCopy();
        double km = Server.distanceKm(parse(q.f("longitude")), parse(q.f("latitude")),
                parse(str(o, "destinationlongitude")), parse(str(o, "destinationlatitude")));
        r.addProperty("destance", Double.isNaN(km) ? "" : String.format("%.2fkm", km));
        r.addProperty("orderstatus", str(o, "status"));
        r.addProperty("nickname", str(buyer, "nickname"));
        r.addProperty("headimg", str(buyer, "headimg"));
        r.addProperty("phone", str(buyer, "phone"));
        r.addProperty("riderphone", str(rider, "phone"));
        r.addProperty("bidernickname", str(rider, "nickname"));
        r.addProperty("biderheadimg", str(rider, "headimg"));
        r.addProperty("biderphone", str(rider, "phone"));
        r.addProperty("bidprice", first(o, "bidprice", "topay"));
        r.addProperty("shippingfee", str(o, "shippingfee").isEmpty() ? "0.00" : str(o, "shippingfee"));
        r.addProperty("createdate", time(first(o, "createtime", "createdate", "create_date")));
        r.addProperty("paytime", time(str(o, "paytime")));
        r.addProperty("sendtime", time(str(o, "sendtime")));
        r.addProperty("starttime", time(str(o, "starttime")));
        r.addProperty("endtime", time(str(o, "endtime")));
        r.addProperty("finishtime", time(str(o, "finishtime")));
        return ok("查询成功", r);
    }

    // ---------------------------------------------------------------- refunds

    /** The latest refund of the order, or null. */
    private JsonObject refundOf(String orderid) {
        JsonObject found = null;
        for (JsonObject r : refunds()) if (orderid.equals(str(r, "orderid"))) found = r;
        return found;
    }

    /** The buyer asks for a refund of a paid order, with a reason, from one of the statuses. */
    private JsonObject askRefund(Server.Req q, String from) {
        JsonObject o = order(q, "1");
        if (o == null) return fail("-1", "订单不存在", null);
        if (q.f("refundreason").isEmpty()) return fail("-1", "请输入退款原因", null);
        if (!in(str(o, "status"), from) || in(str(o, "refundstatus"), "1,4")) return fail("-1", "当前订单状态不能申请退款", null);
        JsonObject shop = shopOf(o);
        JsonObject r = new JsonObject();
        r.addProperty("refundid", s.store.newId());
        r.addProperty("orderid", str(o, "orderid"));
        r.addProperty("ordertype", "2".equals(str(o, "type")) ? "2" : "1");
        r.addProperty("refundstatus", "1");
        r.addProperty("refundmoney", str(o, "topay"));
        r.addProperty("refundreason", q.f("refundreason"));
        r.addProperty("applytime", now());
        r.addProperty("loginid", buyer(o));
        r.addProperty("sellerloginid", shop != null ? str(shop, "loginid") : str(o, "riderloginid"));
        refunds().add(r);
        o.addProperty("refundstatus", "1");
        return ok("申请成功", null);
    }

    /** refundtype "1": the refunds the user asked for; "2": those asked of the user as seller. */
    private JsonObject myCancelOrder(Server.Req q) {
        String me = str(q.user, "loginid"), type = q.f("refundtype");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = refunds().size() - 1; i >= 0; i--) {
            JsonObject r = refunds().get(i);
            boolean buyer = me.equals(str(r, "loginid")), seller = me.equals(str(r, "sellerloginid"));
            if (type.equals("1") ? !buyer : !seller) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"orderid", "ordertype", "refundid", "refundstatus"}) row.addProperty(k, str(r, k));
            row.addProperty("refundtype", type);
            row.addProperty("phone", str(userOf(str(r, buyer ? "sellerloginid" : "loginid")), "phone"));
            rows.add(row);
        }
        List<JsonObject> page = Server.page(rows, q);
        return page.isEmpty() ? ok("暂无数据", "") : ok("查询成功", Store.array(page));
    }

    /** A refund for its buyer or seller (TuiKuan_Detail_Shop_M). */
    private JsonObject refundDetail(Server.Req q, JsonObject r) {
        String me = str(q.user, "loginid");
        if (r == null || !me.equals(str(r, "loginid")) && !me.equals(str(r, "sellerloginid"))) return fail("-1", "退款不存在", null);
        JsonObject o = Store.find(orders(), "orderid", str(r, "orderid"));
        JsonObject shop = shopOf(o), buyer = userOf(str(r, "loginid"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"orderid", "ordertype", "refundid", "refundstatus", "refundmoney", "refundreason"}) d.addProperty(k, str(r, k));
        for (String k : new String[]{"applytime", "dealtime", "finishtime"}) d.addProperty(k, time(str(r, k)));
        d.addProperty("nickname", str(buyer, "nickname"));
        d.addProperty("phone", str(userOf(str(r, me.equals(str(r, "loginid")) ? "sellerloginid" : "loginid")), "phone"));
        d.addProperty("shopname", shop != null ? str(shop, "shopname") : str(userOf(str(o, "riderloginid")), "nickname"));
        d.add("goodsspec", goodsSpec(o));
        return ok("查询成功", d);
    }

    /** The seller agrees (the buyer gets the money back, the order ends refunded) or refuses an open refund. */
    private JsonObject answerRefund(Server.Req q, JsonObject r, boolean agree) {
        if (r == null || !str(q.user, "loginid").equals(str(r, "sellerloginid"))) return fail("-1", "退款不存在", null);
        if (!"1".equals(str(r, "refundstatus"))) return fail("-1", "该退款已处理", null);
        JsonObject o = Store.find(orders(), "orderid", str(r, "orderid"));
        String status = agree ? "4" : "6";
        r.addProperty("refundstatus", status);
        r.addProperty("dealtime", now());
        r.addProperty("finishtime", now());
        o.addProperty("refundstatus", status);
        if (agree) {
            o.addProperty("status", "8");
            credit(str(r, "loginid"), parse(str(r, "refundmoney")));
        }
        return ok(agree ? "已同意退款" : "已拒绝退款", null);
    }

    // ---------------------------------------------------------------- ratings

    /** What a done order's buyer rates: its shop (or technician), its rider or technician, the tags offered. */
    private JsonObject toShopCommentPage(Server.Req q) {
        JsonObject o = order(q, "1");
        if (o == null) return fail("-1", "订单不存在", null);
        JsonObject shop = shopOf(o), rider = userOf(str(o, "riderloginid"));
        JsonObject tech = Store.find(s.store.technicians, "loginid", str(o, "riderloginid"));
        JsonObject r = new JsonObject();
        double star = parse(str(tech, "starlevel"));
        r.addProperty("starnum", Double.isNaN(star) ? 5 : star);
        JsonObject shopinfo = new JsonObject();
        shopinfo.addProperty("shopid", str(o, "shopid"));
        shopinfo.addProperty("shopname", shop != null ? str(shop, "shopname") : str(rider, "nickname"));
        shopinfo.addProperty("shopheadpic", shop != null ? str(shop, "shopic") : str(rider, "headimg"));
        r.add("shopinfo", shopinfo);
        JsonObject riderinfo = new JsonObject();
        riderinfo.addProperty("riderloginid", str(o, "riderloginid"));
        riderinfo.addProperty("ridernickname", str(rider, "nickname"));
        riderinfo.addProperty("riderheadimg", str(rider, "headimg"));
        r.add("riderinfo", riderinfo);
        r.add("shopratetag", tags("shop"));
        r.add("riderratetag", tags("rider"));
        return ok("查询成功", r);
    }

    private JsonArray tags(String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject t : s.store.table("ratetags")) {
            if (!kind.equals(str(t, "kind"))) continue;
            JsonObject tag = new JsonObject();
            tag.addProperty("selected", false);
            tag.addProperty("name", str(t, "name"));
            a.add(tag);
        }
        return a;
    }

    /**
     * Rates a done order once: the shop (stars and text or tags, needed) and, when the order has
     * one and riderStars are given, its rider or technician. Tags come as the JSON of the chosen
     * tags, the rider's URL-encoded.
     */
    private JsonObject comment(Server.Req q, String text, String stars, String shopTags, String riderText, String riderStars, String riderTags)
            throws Exception {
        JsonObject o = order(q, "1");
        if (o == null) return fail("-1", "订单不存在", null);
        if (!"7".equals(str(o, "status")) || "1".equals(str(o, "iscomment"))) return fail("-1", "该订单不能评价", null);
        double star = parse(stars);
        if (Double.isNaN(star) || star <= 0) return fail("-1", "请为店铺评分", null);
        if (text.isEmpty() && riderText.isEmpty()) return fail("-1", "请填写评价内容", null);
        String anonymous = q.f("isNoname");
        JsonObject shopComment = newComment(q, o, text, stars, labels(shopTags), anonymous);
        shopComment.addProperty("shopid", shopOf(o) != null ? str(o, "shopid") : "");
        shopComment.addProperty("riderloginid", shopOf(o) != null ? "" : str(o, "riderloginid"));
        shopComment.addProperty("tologinid", str(shopComment, "riderloginid"));
        s.store.table("comments").add(shopComment);
        if (!str(o, "riderloginid").isEmpty() && !riderStars.isEmpty() && shopOf(o) != null) {
            JsonObject riderComment = newComment(q, o, riderText.isEmpty() ? text : riderText, riderStars,
                    labels(URLDecoder.decode(riderTags, "UTF-8")), anonymous);
            riderComment.addProperty("riderloginid", str(o, "riderloginid"));
            riderComment.addProperty("tologinid", str(o, "riderloginid"));
            s.store.table("comments").add(riderComment);
        }
        o.addProperty("iscomment", "1");
        return ok("评论成功", null);
    }

    private JsonObject newComment(Server.Req q, JsonObject o, String text, String stars, JsonArray tags, String anonymous) {
        JsonObject c = new JsonObject();
        c.addProperty("id", s.store.newId());
        c.addProperty("orderid", str(o, "orderid"));
        c.addProperty("loginid", str(q.user, "loginid"));
        c.addProperty("isNoname", anonymous);
        c.addProperty("username", "1".equals(anonymous) ? "匿名用户" : str(q.user, "nickname"));
        c.addProperty("userlogo", "1".equals(anonymous) ? "" : str(q.user, "headimg"));
        c.addProperty("comment", text);
        c.addProperty("starnum", stars);
        c.addProperty("image", q.f("image"));
        c.addProperty("projectname", str(o, "industryname"));
        c.addProperty("createDate", time(now()));
        c.addProperty("createtime", now());
        c.add("ratetag", tags);
        return c;
    }

    /** The names of the chosen tags in a JSON list of {name, selected}, [] when there is none. */
    private static JsonArray labels(String json) {
        JsonArray names = new JsonArray();
        if (json.isEmpty()) return names;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) names.add(str(e.getAsJsonObject(), "name"));
        return names;
    }
}
