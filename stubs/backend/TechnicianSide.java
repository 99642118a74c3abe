/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the technician's and the rider's side.
 *
 * Tables: the skills are the projects by industry plus "skills" (id, label, group, isrider: the
 * rider skills), "sites" (rider delivery areas),
 * "jishiauths" (one technician application per loginid, siteManage/authJishi, with feepaid once the
 * fee is paid), "skillauths" (one skill / rider application per loginid: status 1 under review,
 * 2 certified, 3 refused), "jishitimes" (time slots: loginid, timeDate "MM-dd" or "" for the default
 * week, isDefault 1 / 0, selTimes), "comments" (reviews buyers gave: riderloginid and tologinid the
 * technician or rider, shopid the shop, starnum, comment, ratetag), "follows" (kind "jishi",
 * targetid the technician), "bids" (a bid on a need: orderid, loginid, bidprice, myadvantage,
 * bidtime), "sosalarms", "insurances" (loginid, image). Orders are rows of "orders": type "2" shop
 * orders (isrider "1" delivered; status 4 with isnotice "1" once the seller has called a rider; a
 * grab gives riderloginid and status 5, 待取货); service orders have no shopid (riderloginid the
 * technician, addtimemoney the added time); a published need has ordertext and, open for bids,
 * status 1. The user row carries ridestatus / skillstatus (0 none, 1 applied, 2 certified,
 * 3 refused), isrider ("1" a certified rider), iswork (rider on duty) and balance.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.parse;
import static backend.Store.find;
import static backend.Store.str;

final class TechnicianSide {
    /** The master certification fee that JishiCertificationActivity asks for. */
    static final double JISHI_FEE = 600;

    private TechnicianSide() {
    }

    static void register(Server s) {
        Store st = s.store;
        // applications
        s.route("userAuth/getUserSkill", false, q -> getUserSkill(st));
        s.route("siteManage/authJishi", true, q -> authJishi(st, q));
        s.route("userAuth/UserSkillAuth", true, q -> skillAuth(st, q, true));
        s.route("userAuth/UserSkillAuthNew", true, q -> skillAuth(st, q, false));
        s.route("userAuth/getUserSkillAuth", true, q -> getUserSkillAuth(st, q));
        // master certification and its fee
        s.route("siteManage/getRideDetailsNew", true, q -> {
            JsonObject r = Server.obj("ridestatus", str(q.user, "ridestatus"));
            r.addProperty("ispay", str(find(st.table("jishiauths"), "loginid", str(q.user, "loginid")), "feepaid"));
            return ok("查询成功", r);
        });
        s.route("shops/goShopAuthPay", true, q -> goShopAuthPay(st, q));
        s.route("taobusiness/wxpay/ShopAuthPayWx", true, q -> ok("下单成功", wxOrder(st, q)));
        s.route("taobusiness/alipay/ShopAuthPayAli", true, q -> ok("下单成功",
                Server.obj("orderString", "app_id=stand-in&out_trade_no=" + st.newId() + "&total_amount=" + fee(st, q))));
        // workbench figures
        s.route("businessShopOrder/jishiOrderCount", true, q -> jishiOrderCount(st, q));
        // time slots
        s.route("userAuth/setJishiTime", true, q -> setJishiTime(st, q));
        // reviews
        s.route("shops/toJishiComment", false, q -> toJishiComment(st, q));
        s.route("shops/toShopComment", true, q -> toShopComment(st, q));
        // safety
        s.route("user/SosHelp", true, q -> sosHelp(st, q));
        s.route("user/getBaoxian", true, q -> {
            JsonObject policy = find(st.table("insurances"), "loginid", str(q.user, "loginid"));
            return policy == null ? fail("100", "暂无保险信息", null) : ok("查询成功", str(policy, "image"));
        });
        // rider hall
        s.route("user/riderNeedHall", true, q -> riderNeedHall(st, q));
        s.route("needOrder/robbingAtonce", true, q -> robbingAtonce(st, q));
        s.route("userAuth/setRiderWorkStatus", true, q -> {
            if (!isRider(q.user)) return notRider();
            q.user.addProperty("iswork", "1".equals(q.f("iswork")) ? "1" : "0");
            return ok("1".equals(q.f("iswork")) ? "已开工" : "已收工", null);
        });
        // industry need hall and bids
        s.route("user/industryNeedHall", true, q -> industryNeedHall(st, q));
        s.route("needOrder/needOrderDetailBer", true, q -> needOrderDetailBer(st, q));
        s.route("needOrder/saveOrUpdateBidPrice", true, q -> saveBid(st, q));
    }

    // ---------------------------------------------------------------- applications

    /**
     * The delivery areas and the skills (UserSkillM, MajorM): the projects under their industry's
     * name, then the rider skills under their group.
     */
    private static JsonObject getUserSkill(Store st) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject p : st.projects) {
            JsonObject industry = find(st.industries, "id", str(p, "industryid"));
            if (industry == null) continue;
            JsonObject two = Server.obj("id", str(p, "id"));
            two.addProperty("label", str(p, "label"));
            two.addProperty("isrider", "0");
            two.addProperty("check", false);
            groups.computeIfAbsent(str(industry, "name"), k -> new JsonArray()).add(two);
        }
        for (JsonObject skill : st.table("skills")) {
            JsonObject two = skill.deepCopy();
            two.addProperty("check", false);
            groups.computeIfAbsent(str(skill, "group"), k -> new JsonArray()).add(two);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject one = Server.obj("label", g.getKey());
            one.add("userTwoSkillList", g.getValue());
            list.add(one);
        }
        JsonObject r = new JsonObject();
        r.add("siteList", Store.array(st.table("sites")));
        r.add("userskillList", list);
        return ok("查询成功", r);
    }

    /**
     * The technician application (IdentifyJishiOneActivity) or the master certification
     * (JishiCertificationActivity, whose ID photo is jishicardimg): name, phone and an ID photo are
     * required. The user becomes an applicant (ridestatus 1) with the profile filled in.
     */
    private static JsonObject authJishi(Store st, Server.Req q) {
        String idPhoto = q.f("jishicardimg").isEmpty() ? q.f("idcardimga") : q.f("jishicardimg");
        if (q.f("jishiname").isEmpty()) return fail("-1", "请输入姓名", null);
        if (q.f("jishimobile").isEmpty()) return fail("-1", "请输入手机号", null);
        if (idPhoto.isEmpty()) return fail("-1", "请上传手持身份证照片", null);
        if ("1".equals(str(q.user, "ridestatus")) || "2".equals(str(q.user, "ridestatus"))) {
            return fail("-1", "您已提交过技师认证", null);
        }
        JsonObject app = upsert(st.table("jishiauths"), str(q.user, "loginid"));
        for (Map.Entry<String, String> e : q.fields.entrySet()) app.addProperty(e.getKey(), e.getValue().trim());
        app.addProperty("idcardimga", idPhoto);
        app.addProperty("feepaid", "0");
        app.addProperty("createDate", now("yyyy-MM-dd HH:mm"));
        q.user.addProperty("ridestatus", 1);
        q.user.addProperty("statecontent", "");
        q.user.addProperty("name", q.f("jishiname"));
        q.user.addProperty("idcardimga", idPhoto);
        if (!q.f("idcard").isEmpty()) q.user.addProperty("idcard", q.f("idcard"));
        if (!q.f("jishijianli").isEmpty()) q.user.addProperty("jobjingli", q.f("jishijianli"));
        if (!q.f("userskill").isEmpty()) saveSkills(st, q, q.f("userskill"));
        return ok("提交成功，请等待审核", null);
    }

    /**
     * A skill application: with the ID form (UserSkillAuth, IdentifyMajorActivity) name, ID number
     * and the three photos are required, and a rider skill needs a delivery area; the skills-only
     * form (UserSkillAuthNew, IdentifySkillActivity) sends the skills alone.
     */
    private static JsonObject skillAuth(Store st, Server.Req q, boolean withId) {
        if (withId) {
            if (q.f("name").isEmpty() || q.f("idcard").isEmpty()) return fail("-1", "请输入姓名和身份证号码", null);
            if (q.f("idcardimga").isEmpty() || q.f("idcardimgb").isEmpty() || q.f("faceimg").isEmpty()) {
                return fail("-1", "请上传三张照片", null);
            }
        }
        if (q.f("userskill").isEmpty()) return fail("-1", "请选择技能", null);
        for (String id : q.f("userskill").split(",")) {
            JsonObject skill = skill(st, id.trim());
            if (skill == null) return fail("-1", "技能不存在", null);
            if (withId && "1".equals(str(skill, "isrider")) && q.f("siteid").isEmpty()) return fail("-1", "请选择配送区域", null);
        }
        JsonObject app = saveSkills(st, q, q.f("userskill"));
        if (withId) {
            for (String k : new String[]{"name", "idcard", "idcardimga", "idcardimgb", "faceimg", "siteid", "usertpye"}) {
                app.addProperty(k, q.f(k));
            }
        }
        return ok("提交成功，请等待审核", null);
    }

    /** Stores the skills on the user's skill application, which goes (back) under review. */
    private static JsonObject saveSkills(Store st, Server.Req q, String skillIds) {
        JsonObject app = upsert(st.table("skillauths"), str(q.user, "loginid"));
        app.addProperty("userskill", skillIds);
        app.addProperty("status", "1");
        q.user.addProperty("skillstatus", "1");
        return app;
    }

    /** The user's skill application with its skills (UserSkilAuthlM); none answers resultObj null. */
    private static JsonObject getUserSkillAuth(Store st, Server.Req q) {
        JsonObject app = find(st.table("skillauths"), "loginid", str(q.user, "loginid"));
        if (app == null) return ok("", null);
        JsonObject r = app.deepCopy();
        JsonArray skills = new JsonArray();
        for (String id : str(app, "userskill").split(",")) {
            JsonObject skill = skill(st, id.trim());
            if (skill != null) skills.add(skill);
        }
        r.add("userskill", skills);
        String status = str(app, "status");
        return ok("2".equals(status) ? "您的技能已认证" : "3".equals(status) ? "技能认证未通过：" + str(app, "statecontent")
                : "您的技能认证正在审核中，请耐心等待", r);
    }

    /** A skill: a project, or a rider skill. */
    private static JsonObject skill(Store st, String id) {
        JsonObject p = find(st.projects, "id", id);
        return p != null ? p : find(st.table("skills"), "id", id);
    }

    private static JsonObject upsert(List<JsonObject> table, String loginid) {
        JsonObject row = find(table, "loginid", loginid);
        if (row == null) {
            row = Server.obj("loginid", loginid);
            table.add(row);
        }
        return row;
    }

    // ---------------------------------------------------------------- master certification and its fee

    static double balance(JsonObject user) {
        double b = parse(str(user, "balance"));
        return Double.isNaN(b) ? 0 : b;
    }

    /** The fee of the shop's entry (its authfee) or, with no shopid, of the master certification. */
    private static double fee(Store st, Server.Req q) {
        JsonObject shop = find(st.shops, "id", q.f("shopid"));
        double f = shop == null ? JISHI_FEE : parse(str(shop, "authfee"));
        return Double.isNaN(f) ? JISHI_FEE : f;
    }

    /**
     * Pays the certification fee from the balance after checking the pay password (sent as MD5):
     * "457" when none is set. The paid application (or shop) is marked paid.
     */
    private static JsonObject goShopAuthPay(Store st, Server.Req q) {
        if (str(q.user, "paypassword").isEmpty()) return fail("457", "您还未设置交易密码，", null);
        if (!str(q.user, "paypassword").equalsIgnoreCase(q.f("paypassword"))) return fail("-1", "交易密码错误", null);
        JsonObject paid = q.f("shopid").isEmpty() ? find(st.table("jishiauths"), "loginid", str(q.user, "loginid"))
                : find(st.shops, "id", q.f("shopid"));
        if (paid == null) return fail("-1", "请先提交认证资料", null);
        if ("1".equals(str(paid, "feepaid"))) return fail("-1", "认证费用已支付", null);
        double fee = fee(st, q);
        if (balance(q.user) < fee) return fail("-1", "余额不足", null);
        q.user.addProperty("balance", String.format("%.2f", balance(q.user) - fee));
        paid.addProperty("feepaid", "1");
        return ok("支付成功", null);
    }

    /** A WeChat prepay order for the fee (ChongZhiWxM); the JPay stand-in then answers unpaid. */
    private static JsonObject wxOrder(Store st, Server.Req q) {
        JsonObject r = new JsonObject();
        r.addProperty("appid", "stand-in");
        r.addProperty("partnerid", "stand-in");
        r.addProperty("prepayid", "prepay" + st.newId());
        r.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("sign", String.format("%.2f", fee(st, q)));
        return r;
    }

    // ---------------------------------------------------------------- workbench figures

    /**
     * The workbench figures from the technician's own service orders and reviews: orders taken,
     * fans, the share of orders with added time and the share of reviews with four stars or more.
     */
    private static JsonObject jishiOrderCount(Store st, Server.Req q) {
        String me = str(q.user, "loginid");
        int orders = 0, added = 0, reviews = 0, good = 0, fans = 0;
        for (JsonObject o : st.table("orders")) {
            if (!isService(o, me)) continue;
            orders++;
            if (parse(str(o, "addtimemoney")) > 0) added++;
        }
        for (JsonObject c : st.table("comments")) {
            if (!me.equals(str(c, "riderloginid")) && !me.equals(str(c, "tologinid"))) continue;
            reviews++;
            if (parse(str(c, "starnum")) >= 4) good++;
        }
        JsonObject tech = find(st.technicians, "loginid", me);
        for (JsonObject f : st.table("follows")) {
            String id = str(f, "targetid");
            if ("jishi".equals(str(f, "kind")) && (id.equals(me) || tech != null && id.equals(str(tech, "id")))) fans++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderCount", orders);
        r.addProperty("fensinum", fans);
        r.addProperty("jiazhongrateformat", orders == 0 ? "" : Math.round(100.0 * added / orders) + "%");
        r.addProperty("starlevelformat", reviews == 0 ? "" : Math.round(100.0 * good / reviews) + "%");
        return ok("查询成功", r);
    }

    /** A service order of the technician (not a shop order that a rider delivers). */
    private static boolean isService(JsonObject o, String me) {
        return me.equals(str(o, "riderloginid")) && str(o, "shopid").isEmpty();
    }

    // ---------------------------------------------------------------- time slots

    private static JsonObject slots(Store st, String loginid, String date) {
        for (JsonObject t : st.table("jishitimes")) {
            if (loginid.equals(str(t, "loginid")) && date.equals(str(t, "timeDate"))) return t;
        }
        return null;
    }

    /**
     * Saves the posted days (the JSON array in time, each with seltime): with issetdefault 1 the
     * first one is the default pattern, else each replaces the slots of its timeDate.
     */
    private static JsonObject setJishiTime(Store st, Server.Req q) {
        JsonArray days;
        try {
            days = JsonParser.parseString(q.f("time")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("-1", "时间格式错误", null);
        }
        String who = q.f("userloginid").isEmpty() ? str(q.user, "loginid") : q.f("userloginid");
        boolean isDefault = "1".equals(q.f("issetdefault"));
        for (JsonElement e : days) {
            JsonObject in = e.getAsJsonObject();
            String date = isDefault ? "" : str(in, "timeDate");
            if (!isDefault && date.isEmpty()) continue;
            JsonArray sel = in.has("seltime") ? in.getAsJsonArray("seltime") : in.getAsJsonArray("selTimes");
            if (sel == null || sel.size() < 48) return fail("-1", "时间格式错误", null);
            JsonObject day = slots(st, who, date);
            if (day == null) {
                day = Server.obj("id", st.newId());
                day.addProperty("loginid", who);
                day.addProperty("timeDate", date);
                st.table("jishitimes").add(day);
            }
            day.addProperty("isDefault", isDefault ? 1 : 0);
            JsonArray copy = new JsonArray();
            for (int i = 0; i < 48; i++) {
                JsonObject s = sel.get(i).getAsJsonObject();
                JsonObject slot = new JsonObject();
                slot.addProperty("index", i);
                slot.addProperty("timeStr", str(s, "timeStr"));
                slot.addProperty("isSel", "1".equals(str(s, "isSel")) ? 1 : 0);
                copy.add(slot);
            }
            day.add("selTimes", copy);
            if (isDefault) break;
        }
        return ok("保存成功", null);
    }

    // ---------------------------------------------------------------- reviews

    /** The reviews about tologinid (RiderCommentM, a list) or, without it, about me (JishiCommentData). */
    private static JsonObject toJishiComment(Store st, Server.Req q) {
        String about = q.f("tologinid");
        if (about.isEmpty() && q.user == null) return fail(Server.NOT_LOGGED_IN, "请先登录", null);
        boolean mine = about.isEmpty();
        if (mine) about = str(q.user, "loginid");
        List<JsonObject> found = new ArrayList<>(), given = new ArrayList<>();
        for (JsonObject c : st.table("comments")) {
            if (!about.equals(str(c, "riderloginid")) && !about.equals(str(c, "tologinid"))) continue;
            given.add(c);
            JsonObject author = find(st.users, "loginid", str(c, "loginid"));
            JsonObject r = c.deepCopy();
            boolean anonymous = "1".equals(str(c, "isNoname"));
            // an author with no login id keeps the name the review was stored with
            r.addProperty("username", anonymous ? "匿名用户" : author != null ? str(author, "nickname") : named(c));
            r.addProperty("userimage", anonymous ? "" : author != null ? str(author, "headimg") : str(c, "userimage"));
            r.addProperty("userlogo", str(r, "userimage"));
            r.addProperty("ridername", str(find(st.users, "loginid", about), "nickname"));
            r.addProperty("createtime", str(c, "createDate"));
            r.add("riderratetag", new JsonArray());
            r.add("ratetag", rateTags(Collections.singletonList(c)));
            found.add(r);
        }
        found.sort(Comparator.comparing((JsonObject c) -> str(c, "createDate")).reversed());
        List<JsonObject> page = Server.page(found, q);
        if (!mine) return ok("查询成功", Store.array(page));
        JsonObject r = new JsonObject();
        r.add("commentlist", Store.array(page));
        r.add("ratetag", rateTags(given));
        return ok("查询成功", r);
    }

    private static String named(JsonObject comment) {
        return str(comment, "username").isEmpty() ? "匿名用户" : str(comment, "username");
    }

    /** The reviews of my shop with its figures (ShopCommentData). */
    private static JsonObject toShopComment(Store st, Server.Req q) {
        JsonObject shop = find(st.shops, "loginid", str(q.user, "loginid"));
        if (shop == null) return fail("-1", "您还没有店铺", null);
        List<JsonObject> found = new ArrayList<>();
        double stars = 0;
        for (JsonObject c : st.table("comments")) {
            if (!str(shop, "id").equals(str(c, "shopid")) || !str(c, "riderloginid").isEmpty()) continue;
            JsonObject author = find(st.users, "loginid", str(c, "loginid"));
            JsonObject r = c.deepCopy();
            boolean anonymous = "1".equals(str(c, "isNoname"));
            r.addProperty("username", anonymous ? "匿名用户" : author != null ? str(author, "nickname") : named(c));
            r.addProperty("userlogo", anonymous ? "" : author != null ? str(author, "headimg") : str(c, "userlogo"));
            found.add(r);
            stars += parse(str(c, "starnum"));
        }
        found.sort(Comparator.comparing((JsonObject c) -> str(c, "createDate")).reversed());
        JsonObject r = new JsonObject();
        r.addProperty("shopname", str(shop, "shopname"));
        r.addProperty("shopheadpic", str(shop, "shopic"));
        r.addProperty("starlevel", found.isEmpty() ? "0" : String.format("%.1f", stars / found.size()));
        r.addProperty("commentcCount", String.valueOf(found.size()));
        r.addProperty("sales", str(shop, "sales"));
        r.add("ratetag", rateTags(found));
        r.add("commentlist", Store.array(Server.page(found, q)));
        return ok("查询成功", r);
    }

    /** Each tag the reviews carry, with how many carry it. */
    private static JsonArray rateTags(List<JsonObject> comments) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject c : comments) {
            JsonArray tags = c.getAsJsonArray("ratetag");
            if (tags == null) continue;
            for (JsonElement t : tags) counts.merge(t.getAsString(), 1, Integer::sum);
        }
        JsonArray r = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject tag = Server.obj("label", e.getKey());
            tag.addProperty("count", String.valueOf(e.getValue()));
            r.add(tag);
        }
        return r;
    }

    // ---------------------------------------------------------------- safety

    /** Records an SOS alarm with the position and the order the technician is serving. */
    private static JsonObject sosHelp(Store st, Server.Req q) {
        String me = str(q.user, "loginid");
        if (!"1".equals(str(q.user, "isservice"))) return fail("-1", "未在服务中，不可操作", null);
        String orderid = q.f("orderId");
        if (orderid.isEmpty()) {
            for (JsonObject o : st.table("orders")) {
                if (isService(o, me) && "4".equals(str(o, "status"))) {
                    orderid = str(o, "orderid");
                }
            }
        }
        JsonObject alarm = Server.obj("id", st.newId());
        alarm.addProperty("riderloginid", me);
        alarm.addProperty("orderid", orderid);
        alarm.addProperty("longitude", q.f("longitude").isEmpty() ? str(q.user, "longitude") : q.f("longitude"));
        alarm.addProperty("latitude", q.f("latitude").isEmpty() ? str(q.user, "latitude") : q.f("latitude"));
        alarm.addProperty("createDate", now("yyyy-MM-dd HH:mm:ss"));
        st.table("sosalarms").add(alarm);
        System.out.println("[backend] SOS from " + me + " at " + str(alarm, "longitude") + "," + str(alarm, "latitude"));
        return ok("求救信息已发送，平台将尽快与您联系", null);
    }

    // ---------------------------------------------------------------- rider hall

    private static boolean isRider(JsonObject user) {
        return "1".equals(str(user, "isrider"));
    }

    private static JsonObject notRider() {
        return fail("113", "您还不是骑手，是否去认证？", null);
    }

    /** Delivered shop orders whose seller has called a rider and that have none yet, nearest pick-up first. */
    private static JsonObject riderNeedHall(Store st, Server.Req q) {
        if (!isRider(q.user)) return notRider();
        double lng = parse(q.f("longitude")), lat = parse(q.f("latitude"));
        if (Double.isNaN(lng)) {
            lng = parse(str(q.user, "longitude"));
            lat = parse(str(q.user, "latitude"));
        }
        List<JsonObject> hall = new ArrayList<>();
        for (JsonObject o : st.table("orders")) {
            if (!waitsForRider(o)) continue;
            JsonObject r = o.deepCopy();
            JsonObject shop = find(st.shops, "id", str(o, "shopid"));
            // an order the seller has called a rider for is picked up at the shop
            if (str(o, "lngone").isEmpty() && shop != null) {
                r.addProperty("lngone", str(shop, "longitude"));
                r.addProperty("latone", str(shop, "latitude"));
                r.addProperty("name", str(shop, "shopname"));
                r.addProperty("startplace", str(shop, "shopaddress"));
            }
            // the rider earns the delivery fee and the tips the seller added
            double tip = parse(str(o, "tip"));
            if (!Double.isNaN(tip)) r.addProperty("shippingfee", String.format("%.2f", parse(str(o, "shippingfee")) + tip));
            double toStart = Server.distanceKm(lng, lat, parse(str(r, "lngone")), parse(str(r, "latone")));
            double toEnd = Server.distanceKm(parse(str(r, "lngone")), parse(str(r, "latone")),
                    parse(str(r, "lngtwo")), parse(str(r, "lattwo")));
            r.addProperty("dforstart", Double.isNaN(toStart) ? "" : String.format("%.2fkm", toStart));
            r.addProperty("dforend", Double.isNaN(toEnd) ? "" : String.format("%.2fkm", toEnd));
            r.addProperty("km", Double.isNaN(toStart) ? Double.MAX_VALUE : toStart);
            hall.add(r);
        }
        hall.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
        JsonObject r = new JsonObject();
        r.addProperty("isrider", "1");
        r.addProperty("iswork", "1".equals(str(q.user, "iswork")) ? "1" : "0");
        r.addProperty("isservice", str(q.user, "isservice"));
        r.add("waitingSendNeedOrder", Store.array(Server.page(hall, q)));
        return ok("查询成功", r);
    }

    /** Gives the order to the rider on duty; an order that already has a rider is refused. */
    private static JsonObject robbingAtonce(Store st, Server.Req q) {
        if (!isRider(q.user)) return notRider();
        if (!"1".equals(str(q.user, "iswork"))) return fail("-1", "请先开工再抢单", null);
        JsonObject o = find(st.table("orders"), "orderid", q.f("orderid"));
        if (o == null || !"2".equals(str(o, "type"))) return fail("-1", "订单不存在", null);
        if (!waitsForRider(o)) return fail("-1", "手慢了，订单已被抢", null);
        o.addProperty("riderloginid", str(q.user, "loginid"));
        o.addProperty("ridername", str(q.user, "nickname"));
        o.addProperty("riderphone", str(q.user, "phone"));
        o.addProperty("riderimg", str(q.user, "headimg"));
        o.addProperty("status", "5");
        o.addProperty("jiedantime", now("yyyy-MM-dd HH:mm:ss"));
        return ok("抢单成功", null);
    }

    private static boolean waitsForRider(JsonObject o) {
        return "2".equals(str(o, "type")) && "1".equals(str(o, "isrider")) && "1".equals(str(o, "isnotice"))
                && "4".equals(str(o, "status")) && str(o, "riderloginid").isEmpty();
    }

    // ---------------------------------------------------------------- industry need hall and bids

    /** Published needs that no one has been hired for yet, nearest first (HangYeM). */
    private static JsonObject industryNeedHall(Store st, Server.Req q) {
        double lng = parse(q.f("longitude")), lat = parse(q.f("latitude"));
        List<JsonObject> hall = new ArrayList<>();
        for (JsonObject o : st.table("orders")) {
            if (!isOpenNeed(o)) continue;
            JsonObject r = o.deepCopy();
            double km = Server.distanceKm(lng, lat, parse(str(o, "destinationlongitude")), parse(str(o, "destinationlatitude")));
            r.addProperty("destance", Double.isNaN(km) ? "" : String.format("%.2fkm", km));
            r.addProperty("km", Double.isNaN(km) ? Double.MAX_VALUE : km);
            hall.add(r);
        }
        hall.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
        return ok("查询成功", Store.array(Server.page(hall, q)));
    }

    private static boolean isOpenNeed(JsonObject o) {
        return !str(o, "ordertext").isEmpty() && str(o, "riderloginid").isEmpty() && "1".equals(str(o, "status"));
    }

    /** The bids on a need, sorted (0 as placed, 1 price, 2 newest, 3 nearest the need), and my own bid. */
    private static JsonObject needOrderDetailBer(Store st, Server.Req q) {
        JsonObject need = find(st.table("orders"), "orderid", q.f("orderid"));
        if (need == null) return fail("-1", "订单不存在", null);
        List<JsonObject> bids = new ArrayList<>();
        JsonObject mine = null;
        for (JsonObject b : st.table("bids")) {
            if (!str(need, "orderid").equals(str(b, "orderid"))) continue;
            JsonObject bidder = find(st.users, "loginid", str(b, "loginid"));
            JsonObject r = b.deepCopy();
            r.addProperty("bidernickname", str(bidder, "nickname"));
            r.addProperty("biderheadimg", str(bidder, "headimg"));
            double km = Server.distanceKm(parse(str(need, "destinationlongitude")), parse(str(need, "destinationlatitude")),
                    parse(str(bidder, "longitude")), parse(str(bidder, "latitude")));
            r.addProperty("destance", Double.isNaN(km) ? "" : String.format("%.2fkm", km));
            r.addProperty("km", Double.isNaN(km) ? Double.MAX_VALUE : km);
            bids.add(r);
            if (str(b, "loginid").equals(str(q.user, "loginid"))) mine = r;
        }
        switch (q.f("sortType")) {
            case "1":
                bids.sort(Comparator.comparingDouble(b -> parse(str(b, "bidprice"))));
                break;
            case "2":
                bids.sort(Comparator.comparing((JsonObject b) -> str(b, "bidtime")).reversed());
                break;
            case "3":
                bids.sort(Comparator.comparingDouble(b -> b.get("km").getAsDouble()));
                break;
            default:
                break;
        }
        JsonObject r = new JsonObject();
        r.add("bidList", Store.array(Server.page(bids, q)));
        if (mine != null) r.add("myBid", mine);
        return ok("查询成功", r);
    }

    /** Places my bid on an open need or changes it; the price must be above zero. */
    private static JsonObject saveBid(Store st, Server.Req q) {
        double price = parse(q.f("bidprice"));
        if (Double.isNaN(price) || price <= 0) return fail("-1", "请输入竞价金额", null);
        JsonObject need = find(st.table("orders"), "orderid", q.f("orderid"));
        if (need == null || !isOpenNeed(need)) return fail("-1", "该需求已结束竞价", null);
        String me = str(q.user, "loginid");
        if (me.equals(str(need, "loginid"))) return fail("-1", "不能对自己的需求竞价", null);
        JsonObject bid = null;
        for (JsonObject b : st.table("bids")) {
            if (str(need, "orderid").equals(str(b, "orderid")) && me.equals(str(b, "loginid"))) bid = b;
        }
        if (bid == null) {
            bid = Server.obj("bidid", st.newId());
            bid.addProperty("orderid", str(need, "orderid"));
            bid.addProperty("loginid", me);
            st.table("bids").add(bid);
        }
        bid.addProperty("bidprice", String.format("%.2f", price));
        bid.addProperty("myadvantage", q.f("myadvantage"));
        bid.addProperty("bidtime", now("yyyy-MM-dd HH:mm:ss"));
        return ok("竞价成功", null);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
