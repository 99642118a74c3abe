/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of circle, chat, adverts, promotion and referrals.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.parse;
import static backend.Store.find;
import static backend.Store.str;

final class Social {
    private static final Pattern MENTION = Pattern.compile("@([^\\s@:：,，]+)");

    private final Server s;
    private final Store store;

    private Social(Server s) {
        this.s = s;
        this.store = s.store;
    }

    static void register(Server s) {
        Social m = new Social(s);
        // circle
        s.route("userCircleFriends/saveCircleFriends", true, m::saveCircle);
        s.route("userCircleFriends/getCircleList", false, m::circleList);
        s.route("userCircleFriends/getCircleFriendsDetails", false, q -> m.withCircle(q, c -> ok("查询成功", m.view(c, q.user))));
        s.route("userCircleFriends/thumbsUp", true, q -> m.withCircle(q, c -> m.thumbsUp(q, c)));
        s.route("userCircleFriends/commentOrReply", true, q -> m.withCircle(q, c -> m.comment(q, c)));
        s.route("userCircleFriends/delCircleFriends", true, q -> m.withCircle(q, c -> m.delCircle(q, c)));
        s.route("spread/shareCircleFriends", true, q -> m.withCircle(q, c -> m.shareCircle(q, c)));
        // the IM server's custom notifications of likes, comments and mentions (a stand-in: not the app backend's)
        s.route("wangYiYunApi/getCircleNotices", true, m::notices);
        // chat
        s.route("wangYiYunApi/getUsrChatByGps", false, m::nearby);
        s.route("wangYiYunApi/addYiYunFriends", true, m::addFriend);
        // nearby adverts
        s.route("advertisement/getAdvertisementPaymoney", true, q -> m.withPrice(q, p -> ok("查询成功", obj("paymoney", money(p)))));
        s.route("shops/goBalanceAdPay", true, q -> m.withPrice(q, p -> m.balanceAdPay(q, p)));
        s.route("taobusiness/wxpay/adPayWx", true, q -> m.withPrice(q, p -> m.adPay(q, p, true)));
        s.route("taobusiness/alipay/adPayAli", true, q -> m.withPrice(q, p -> m.adPay(q, p, false)));
        // promotion and referrals
        s.route("spread/getMySpreadCode", true, m::spreadCode);
        s.route("user/getSharePic", false, m::sharePics);
        s.route("spread/getSpreadTotal", true, m::spreadTotal);
        s.route("spread/getMySpreadDetails", true, m::spreadDetails);
        s.route("spread/getMySpreadDetailsNew", true, m::spreadJishi);
        s.route("spread/recommendShop", true, m::recommendShop);
        s.route("spread/spreadMoneyWithdraw", true, m::withdraw);
    }

    interface CircleRoute {
        JsonObject handle(JsonObject circle) throws Exception;
    }

    interface PriceRoute {
        JsonObject handle(double price) throws Exception;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JsonObject user(String loginid) {
        return find(store.users, "loginid", loginid);
    }

    // ---------------------------------------------------------------- circle

    /** Stores a moment (text and/or uploaded photos, with the place) first in the circle; @nickname mentions notify. */
    private JsonObject saveCircle(Server.Req q) {
        String content = q.f("content"), imgurl = q.f("imgurl");
        if (content.isEmpty() && imgurl.isEmpty()) return fail("-1", "发送内容不能为空", null);
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.addProperty("loginid", str(q.user, "loginid"));
        c.addProperty("content", content);
        c.addProperty("imgurl", imgurl);
        for (String k : new String[]{"address", "longitude", "latitude", "type"}) c.addProperty(k, q.f(k));
        c.addProperty("create_date", System.currentTimeMillis());
        store.table("circles").add(0, c);
        mention(q.user, c, content);
        return ok("发布成功", obj("id", str(c, "id")));
    }

    /** One user's moments, newest first. */
    private JsonObject circleList(Server.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("circles")) {
            if (str(c, "loginid").equals(q.f("loginid"))) list.add(view(c, q.user));
        }
        return ok("查询成功", Store.array(list));
    }

    private JsonObject withCircle(Server.Req q, CircleRoute r) throws Exception {
        JsonObject c = find(store.table("circles"), "id", q.f("dynamicid"));
        return c == null ? fail("-1", "该动态不存在", null) : r.handle(c);
    }

    /** The moment as the app reads it: author, photos, likers, comments and whether the viewer likes it. */
    private JsonObject view(JsonObject c, JsonObject viewer) {
        JsonObject v = c.deepCopy();
        JsonObject author = user(str(c, "loginid"));
        v.addProperty("nickname", str(author, "nickname"));
        v.addProperty("headimg", str(author, "headimg"));
        String me = str(viewer, "loginid");
        v.addProperty("isPersion", me.equals(str(c, "loginid")) ? "1" : "0");
        JsonArray likers = new JsonArray();
        boolean liked = false;
        for (JsonObject l : likes(c)) {
            likers.add(obj("nickname", str(user(str(l, "loginid")), "nickname")));
            liked |= str(l, "loginid").equals(me);
        }
        v.addProperty("isthumbsup", liked ? "1" : "0");
        v.add("userlist", likers);
        JsonArray comments = new JsonArray();
        for (JsonObject m : store.table("circlecomments")) {
            if (!str(m, "dynamicid").equals(str(c, "id"))) continue;
            JsonObject row = obj("nickname", str(user(str(m, "loginid")), "nickname"));
            row.addProperty("content", str(m, "content"));
            comments.add(row);
        }
        v.add("commentList", comments);
        v.addProperty("watch", likers.size() + comments.size());
        return v;
    }

    private List<JsonObject> likes(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : store.table("circlelikes")) if (str(l, "dynamicid").equals(str(c, "id"))) list.add(l);
        return list;
    }

    /** type "0" likes the moment once per user; any other type takes the like back. */
    private JsonObject thumbsUp(Server.Req q, JsonObject c) {
        String me = str(q.user, "loginid");
        JsonObject mine = null;
        for (JsonObject l : likes(c)) if (str(l, "loginid").equals(me)) mine = l;
        if ("0".equals(q.f("type"))) {
            if (mine != null) return fail("-1", "您已经赞过了", null);
            JsonObject l = obj("dynamicid", str(c, "id"));
            l.addProperty("loginid", me);
            store.table("circlelikes").add(l);
            notice(q.user, str(c, "loginid"), c, "赞了你的动态");
            return ok("点赞成功", null);
        }
        if (mine == null) return fail("-1", "您还没有赞过", null);
        store.table("circlelikes").remove(mine);
        return ok("已取消", null);
    }

    /** A comment on the moment, addressed to endloginid (else the author), who is notified; mentions too. */
    private JsonObject comment(Server.Req q, JsonObject c) {
        String content = q.f("content");
        if (content.isEmpty()) return fail("-1", "评论内容不能为空", null);
        String to = q.f("endloginid").isEmpty() ? str(c, "loginid") : q.f("endloginid");
        JsonObject m = obj("id", store.newId());
        m.addProperty("dynamicid", str(c, "id"));
        m.addProperty("loginid", str(q.user, "loginid"));
        m.addProperty("endloginid", to);
        m.addProperty("content", content);
        m.addProperty("create_date", now());
        store.table("circlecomments").add(m);
        notice(q.user, to, c, content);
        mention(q.user, c, content);
        return ok("评论成功", null);
    }

    private JsonObject delCircle(Server.Req q, JsonObject c) {
        if (!str(c, "loginid").equals(str(q.user, "loginid"))) return fail("-1", "只能删除自己的动态", null);
        store.table("circles").remove(c);
        store.table("circlelikes").removeIf(l -> str(l, "dynamicid").equals(str(c, "id")));
        store.table("circlecomments").removeIf(l -> str(l, "dynamicid").equals(str(c, "id")));
        return ok("删除成功", null);
    }

    private JsonObject shareCircle(Server.Req q, JsonObject c) {
        JsonObject author = user(str(c, "loginid"));
        JsonObject r = obj("logo", str(author, "headimg"));
        r.addProperty("title", str(author, "nickname") + "的动态");
        r.addProperty("content", str(c, "content"));
        String url = s.address() + "circle?dynamicid=" + str(c, "id") + "&spreadcode=" + str(q.user, "userid");
        r.addProperty("circleUrl", url);
        r.addProperty("spreadUrl", url);
        return ok("查询成功", r);
    }

    /** Notifies every user named as @nickname in the text. */
    private void mention(JsonObject from, JsonObject c, String text) {
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            JsonObject to = find(store.users, "nickname", m.group(1));
            if (to != null) notice(from, str(to, "loginid"), c, text);
        }
    }

    /** A like, comment or mention that concerns the user tologinid (not oneself). */
    private void notice(JsonObject from, String tologinid, JsonObject c, String content) {
        if (tologinid.isEmpty() || tologinid.equals(str(from, "loginid"))) return;
        JsonObject n = obj("tologinid", tologinid);
        n.addProperty("dynamicid", str(c, "id"));
        n.addProperty("nickname", str(from, "nickname"));
        n.addProperty("headimg", str(from, "headimg"));
        n.addProperty("content", content);
        n.addProperty("commenttime", now());
        store.table("circlenotices").add(0, n);
    }

    /** The likes, comments and mentions that concern the session's user, newest first. */
    private JsonObject notices(Server.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : store.table("circlenotices")) if (str(n, "tologinid").equals(str(q.user, "loginid"))) list.add(n);
        return ok("查询成功", Store.array(list));
    }

    // ---------------------------------------------------------------- chat

    /** Users with a known position other than oneself, nearest to the position sent first. */
    private JsonObject nearby(Server.Req q) {
        double lng = parse(q.f("longitude")), lat = parse(q.f("latitude"));
        if (Double.isNaN(lng) || Double.isNaN(lat)) return fail("-1", "无法获取您的位置", null);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : store.users) {
            double km = Server.distanceKm(lng, lat, parse(str(u, "longitude")), parse(str(u, "latitude")));
            if (Double.isNaN(km) || u.equals(q.user)) continue;
            JsonObject row = Server.profile(u);
            row.addProperty("distance", String.format("%.2f", km));
            found.add(row);
        }
        found.sort(Comparator.comparingDouble(r -> parse(str(r, "distance"))));
        return ok("查询成功", Store.array(Server.page(found, q)));
    }

    private JsonObject addFriend(Server.Req q) {
        String me = str(q.user, "loginid"), other = q.f("friendloginid");
        if (user(other) == null) return fail("-1", "用户不存在", null);
        if (me.equals(other)) return fail("-1", "不能添加自己为好友", null);
        for (JsonObject f : store.table("friends")) {
            if (str(f, "loginid").equals(me) && str(f, "friendloginid").equals(other)) return fail("-1", "对方已是您的好友", null);
        }
        JsonObject f = obj("loginid", me);
        f.addProperty("friendloginid", other);
        store.table("friends").add(f);
        return ok("添加成功", null);
    }

    // ---------------------------------------------------------------- nearby adverts

    /** The price of the range: by distance (scopetype 1, distance km) or by region (scopetype 2, areatype). */
    private JsonObject withPrice(Server.Req q, PriceRoute r) throws Exception {
        boolean byDistance = "1".equals(q.f("scopetype"));
        for (JsonObject p : store.table("adprices")) {
            if (str(p, "scopetype").equals(q.f("scopetype"))
                    && str(p, byDistance ? "distance" : "areatype").equals(q.f(byDistance ? "distance" : "areatype"))) {
                return r.handle(parse(str(p, "paymoney")));
            }
        }
        return fail("-1", "请选择发布范围", null);
    }

    private JsonObject newAd(Server.Req q, double price, String status) {
        JsonObject ad = obj("id", store.newId());
        ad.addProperty("loginid", str(q.user, "loginid"));
        for (String k : new String[]{"content", "imgurl", "address", "scopetype", "distance", "areatype", "districtcode", "longitude", "latitude"}) {
            ad.addProperty(k, q.f(k));
        }
        ad.addProperty("paymoney", money(price));
        ad.addProperty("status", status);
        ad.addProperty("create_date", now());
        store.table("nearbyads").add(0, ad);
        return ad;
    }

    /** Pays the advert from the balance after checking the pay password ("457" when none is set). */
    private JsonObject balanceAdPay(Server.Req q, double price) {
        if (q.f("content").isEmpty() && q.f("imgurl").isEmpty()) return fail("-1", "发送内容不能为空", null);
        String pay = str(q.user, "paypassword");
        if (pay.isEmpty()) return fail("457", "请先设置交易密码", null);
        if (!pay.equals(q.f("paypassword"))) return fail("-1", "支付密码错误", null);
        double balance = parse(str(q.user, "balance"));
        if (Double.isNaN(balance) || balance < price) return fail("-1", "余额不足", null);
        Wallet.book(store, q.user, -Math.round(price * 100), "周边广告", "4");
        return ok("发布成功", newAd(q, price, "1"));
    }

    /** Keeps the advert unpaid and answers the WeChat Pay or Alipay order for it. */
    private JsonObject adPay(Server.Req q, double price, boolean wx) {
        if (q.f("content").isEmpty() && q.f("imgurl").isEmpty()) return fail("-1", "发送内容不能为空", null);
        String id = str(newAd(q, price, "0"), "id");
        // The orderString in this stub is only out_trade_no and total_amount with no signature,
        // unlike an Alipay app-payment order string, which also carries app_id, method, charset
        // and biz_content and must end in a sign that the Alipay SDK checks before it opens the
        // payment.
        if (!wx) return ok("下单成功", obj("orderString", "out_trade_no=ad" + id + "&total_amount=" + money(price)));
        // This stub fills the app-payment fields with a fixed appid and partnerid, a prepayid
        // built from the advert id, and an empty sign. WeChat Pay differs: its prepayid comes back
        // from the unified-order call, and the parameters must carry a merchant signature, so the
        // WeChat SDK would refuse this payload.
        JsonObject r = obj("appid", "wx-stand-in");
        r.addProperty("partnerid", "stand-in");
        r.addProperty("prepayid", "ad" + id);
        r.addProperty("noncestr", id);
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("sign", "");
        return ok("下单成功", r);
    }

    // ---------------------------------------------------------------- promotion and referrals

    /** The reward of one referral of the kind: "user", "jishi" or "shop". */
    private double reward(String kind) {
        JsonObject r = find(store.table("spreadrewards"), "kind", kind);
        return r == null ? 0 : parse(str(r, "money"));
    }

    /** The users who registered with the user's invite code. */
    private List<JsonObject> invited(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.users) if (str(o, "parentid").equals(str(u, "loginid"))) list.add(o);
        return list;
    }

    private static boolean isJishi(JsonObject u) {
        return "2".equals(str(u, "usertpye"));
    }

    /** Earned by inviting friends (spreadtype 1) or recommending shops (spreadtype 2). */
    private double earned(JsonObject u, String spreadtype) {
        double sum = 0;
        if ("1".equals(spreadtype)) {
            for (JsonObject o : invited(u)) sum += reward(isJishi(o) ? "jishi" : "user");
        } else {
            for (JsonObject shop : store.shops) if (str(shop, "spreadcode").equals(str(u, "userid"))) sum += reward("shop");
        }
        return sum;
    }

    private double withdrawn(JsonObject u, String spreadtype) {
        double sum = 0;
        for (JsonObject w : store.table("spreadwithdrawals")) {
            if (str(w, "loginid").equals(str(u, "loginid")) && str(w, "spreadtype").equals(spreadtype)) sum += parse(str(w, "money"));
        }
        return sum;
    }

    private String spreadUrl(JsonObject u) {
        return s.address() + "register?spreadcode=" + str(u, "userid");
    }

    private JsonObject spreadCode(Server.Req q) {
        JsonObject r = obj("spreadCode", str(q.user, "userid"));
        r.addProperty("spreadUrl", spreadUrl(q.user));
        r.addProperty("friendCount", String.valueOf(invited(q.user).size()));
        r.addProperty("spreadMoney", money(earned(q.user, "1") + earned(q.user, "2")));
        return ok("查询成功", r);
    }

    /** The posters of the share centre (the seed's sharepics) in advertise, paged. */
    private JsonObject sharePics(Server.Req q) {
        JsonObject r = new JsonObject();
        r.add("advertise", Store.array(Server.page(store.table("sharepics"), q)));
        return ok("查询成功", r);
    }

    private JsonObject spreadTotal(Server.Req q) {
        JsonObject r = obj("countpeople", String.valueOf(invited(q.user).size()));
        r.addProperty("countprize", money(earned(q.user, "1") + earned(q.user, "2")));
        return ok("查询成功", r);
    }

    /** Whether the invited user lies in the region asked for (empty codes ask for all). */
    private static boolean inRegion(JsonObject u, Server.Req q) {
        if (!q.f("districtcode").isEmpty()) return q.f("districtcode").equals(str(u, "districtcode"));
        if (!q.f("citycode").isEmpty()) return Server.sameCity(q.f("citycode"), str(u, "citycode"));
        String p = q.f("provincecode");
        return p.length() < 2 || str(u, "provincecode").startsWith(p.substring(0, 2));
    }

    private static JsonObject detail(JsonObject u) {
        JsonObject d = obj("sploginid", str(u, "loginid"));
        d.addProperty("headimg", str(u, "headimg"));
        d.addProperty("nickname", str(u, "nickname"));
        d.addProperty("districtformat", str(u, "address"));
        d.addProperty("phone", str(u, "phone"));
        d.addProperty("create_date", str(u, "create_date"));
        return d;
    }

    /**
     * The user's invited friends in the region (count and a page of mySpreadDetails); with type
     * "0" or "1", also rankLists: every inviter ranked by prize money ("0") or by friends invited ("1").
     */
    private JsonObject spreadDetails(Server.Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject u : invited(q.user)) if (inRegion(u, q)) mine.add(detail(u));
        JsonObject r = obj("count", String.valueOf(mine.size()));
        r.add("mySpreadDetails", Store.array(Server.page(mine, q)));
        if (!q.f("type").isEmpty()) {
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject u : store.users) {
                int people = 0;
                double prize = 0;
                for (JsonObject o : invited(u)) {
                    if (!inRegion(o, q)) continue;
                    people++;
                    prize += reward(isJishi(o) ? "jishi" : "user");
                }
                if (people == 0) continue;
                JsonObject row = detail(u);
                row.addProperty("spreadusers", people);
                row.addProperty("prizemoney", money(prize));
                rank.add(row);
            }
            String key = "1".equals(q.f("type")) ? "spreadusers" : "prizemoney";
            rank.sort(Comparator.comparingDouble((JsonObject o) -> parse(str(o, key))).reversed());
            r.add("rankLists", Store.array(Server.page(rank, q)));
        }
        return ok("查询成功", r);
    }

    /** The technicians the user invited. */
    private JsonObject spreadJishi(Server.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : invited(q.user)) if (isJishi(u)) list.add(detail(u));
        JsonObject r = obj("count", String.valueOf(list.size()));
        r.add("mySpreadDetails", Store.array(Server.page(list, q)));
        return ok("查询成功", r);
    }

    /** The shop-recommend code and QR link, the reward per shop and what is left to withdraw. */
    private JsonObject recommendShop(Server.Req q) {
        JsonObject r = obj("spreadCode", str(q.user, "userid"));
        r.addProperty("spreadUrl", spreadUrl(q.user) + "&type=shop");
        r.addProperty("oncemoney", money(reward("shop")));
        r.addProperty("getmoney", money(earned(q.user, "2") - withdrawn(q.user, "2")));
        r.addProperty("logo", str(q.user, "headimg"));
        r.addProperty("title", "邀请您来开店");
        r.addProperty("content", str(q.user, "nickname") + "邀请您入驻开店");
        return ok("查询成功", r);
    }

    /** Moves what is left of the referral income of the spreadtype to the balance; nothing left is refused. */
    private JsonObject withdraw(Server.Req q) {
        String type = q.f("spreadtype");
        double left = earned(q.user, type) - withdrawn(q.user, type);
        if (left <= 0) return fail("-1", "暂无可提现的奖励金", null);
        JsonObject w = obj("loginid", str(q.user, "loginid"));
        w.addProperty("spreadtype", type);
        w.addProperty("money", money(left));
        w.addProperty("create_date", now());
        store.table("spreadwithdrawals").add(w);
        Wallet.book(store, q.user, Math.round(left * 100), "推广奖励金", "5");
        return ok("提现成功", obj("money", money(left)));
    }
}
