/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of home and discovery: shops, goods, technicians, projects, follows, likes, favourites.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Server.distanceKm;
import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.page;
import static backend.Server.parse;
import static backend.Store.str;

/**
 * Serves the home and discovery endpoints of this stub server from the in-memory JSON tables of
 * Store, with no real backend behind them. register binds each path to a handler, and handlers
 * read request fields through q.f and answer through ok or fail. Likes and follows are rows keyed
 * by loginid, kind and targetid. mark adds or removes those rows, and marked, count,
 * getMyFollowShop and getMyFans read the same rows back, so a follow set through one endpoint
 * shows up in the others.
 */
final class Discovery {
    private final Server s;
    private final Store store;

    private Discovery(Server s) {
        this.s = s;
        this.store = s.store;
    }

    static void register(Server s) {
        Discovery d = new Discovery(s);
        // the districts of a city and the industries, for the filters
        s.route("user/findAreaList", false, d::findAreaList);
        // a shop
        s.route("user/getShopDetail", false, d::getShopDetail);
        s.route("user/findShopGoods", false, d::findShopGoods);
        s.route("shops/getGoodsDetail", false, d::getGoodsDetail);
        s.route("user/findShopComment", false, d::findShopComment);
        s.route("shops/followShop", true, d::followShop);
        s.route("spread/getMySpreadShop", true, q -> d.share(d.row("shops", q.f("shopid")), "shopname", "shopic", "shop"));
        s.route("userShopingCart/addShopingCart", true, d::addShopingCart);
        // a technician
        s.route("user/getJishiDetail", false, d::getJishiDetail);
        s.route("shops/likeJishi", true, q -> d.mark(q, "likes", "jishi", q.f("jishiid"), "1".equals(q.f("type")), "点赞"));
        s.route("shops/followJishi", true, q -> d.mark(q, "follows", "jishi", q.f("jishiid"), "1".equals(q.f("type")), "关注"));
        s.route("spread/getMySpreadJishi", true, q -> d.share(Store.find(s.store.technicians, "loginid", q.f("riderloginid")), "nickname", "headimg", "jishi"));
        s.route("user/getJishiSkill", false, d::getJishiSkill);
        s.route("user/serviceClause", false, d::serviceClause);
        s.route("user/privacy", false, d::serviceClause);
        // projects
        s.route("user/getShishiSkill", false, d::getShishiSkill);
        s.route("user/getProjectById", false, d::getProjectById);
        s.route("spread/getMySpreadProject", true, q -> d.share(d.row("projects", q.f("projectid")), "label", "thumbImg", "project"));
        // my lists and a user's page
        s.route("userAuth/myCollection", true, d::myCollection);
        s.route("shops/getMyFollowShop", true, d::getMyFollowShop);
        s.route("shops/getMyFans", true, d::getMyFans);
        s.route("user/getUserInfoByUserid", false, d::getUserInfo);
    }

    private JsonObject row(String table, String id) {
        return Store.find(store.table(table), "id", id);
    }

    // ---------------------------------------------------------------- filters

    /** The districts of the city that its shops and technicians lie in, and the industries. */
    private JsonObject findAreaList(Server.Req q) {
        String city = q.f("checkedcitycode").isEmpty() ? q.f("citycode") : q.f("checkedcitycode");
        Set<String> codes = new LinkedHashSet<>();
        JsonArray areas = new JsonArray();
        List<JsonObject> places = new ArrayList<>(store.technicians);
        places.addAll(store.shops);
        for (JsonObject p : places) {
            String code = str(p, "districtcode");
            if (code.isEmpty() || !city.isEmpty() && !Server.sameCity(city, code) || !codes.add(code)) continue;
            JsonObject area = obj("code", code);
            area.addProperty("name", str(p, "nowdistrict"));
            areas.add(area);
        }
        JsonObject r = new JsonObject();
        r.add("areaList", areas);
        r.add("zhinengList", new JsonArray());
        r.add("projectsortList", new JsonArray());
        r.add("indusList", Store.array(store.industries));
        return ok("查询成功", r);
    }

    // ---------------------------------------------------------------- shops

    /** ShopDetail: the shop with its rating, distance from lat/lng and whether the user follows it. */
    private JsonObject getShopDetail(Server.Req q) {
        JsonObject shop = row("shops", q.f("shopid"));
        if (shop == null) return fail("-1", "店铺不存在", null);
        JsonObject d = new JsonObject();
        d.addProperty("shopid", str(shop, "id"));
        d.addProperty("shopname", str(shop, "shopname"));
        d.addProperty("shopheadpic", str(shop, "shopic"));
        d.addProperty("shopaddress", str(shop, "shopaddress"));
        d.addProperty("shopphone", str(shop, "shopphone"));
        d.addProperty("shopindustry", str(shop, "industryid"));
        d.addProperty("industrytype", str(shop, "shoptype"));
        d.addProperty("ordertasktype", str(shop, "ordertasktype").isEmpty() ? "1" : str(shop, "ordertasktype"));
        d.addProperty("isfollow", marked(q.user, "follows", "shop", str(shop, "id")) ? "1" : "0");
        List<JsonObject> comments = shopComments(str(shop, "id"));
        d.addProperty("starlevel", comments.isEmpty() && !str(shop, "starlevel").isEmpty() ? str(shop, "starlevel")
                : String.format("%.1f", rating(comments)));
        d.addProperty("startingprice", str(shop, "startingprice").isEmpty() ? "0" : str(shop, "startingprice"));
        double km = distanceKm(parse(q.f("lng")), parse(q.f("lat")), parse(str(shop, "longitude")), parse(str(shop, "latitude")));
        d.addProperty("distance", Double.isNaN(km) ? "" : String.format("%.2fkm", km));
        d.addProperty("notice", str(shop, "notice"));
        JsonArray limits = new JsonArray();
        if (parse(str(shop, "limitreduce")) > 0) limits.add("满" + str(shop, "limitmoney") + "减" + str(shop, "limitreduce"));
        d.addProperty("hasLimit", limits.size() > 0);
        d.addProperty("hasSeckill", false);
        d.add("limitArr", limits);
        d.add("seckillArr", new JsonArray());
        return ok("查询成功", d);
    }

    private List<JsonObject> goodsOf(String shopid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : store.table("goods")) if (shopid.equals(str(g, "shopid"))) list.add(g);
        return list;
    }

    /** The shop's goods on sale (not taken down: goodsstatus "1"), each with its category in className; "100" when it sells none. */
    private JsonObject findShopGoods(Server.Req q) {
        List<JsonObject> goods = goodsOf(q.f("shopid"));
        goods.removeIf(g -> "1".equals(str(g, "goodsstatus")));
        if (goods.isEmpty()) return fail("100", "暂无商品", null);
        JsonObject r = new JsonObject();
        r.add("shopGoodsArr", Store.array(goods));
        return ok("查询成功", r);
    }

    private List<JsonObject> shopComments(String shopid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("comments")) if (shopid.equals(str(c, "shopid"))) list.add(c);
        return list;
    }

    private static double rating(List<JsonObject> comments) {
        double sum = 0;
        for (JsonObject c : comments) sum += parse(str(c, "starnum"));
        return comments.isEmpty() ? 5.0 : sum / comments.size();
    }

    /** The shop's reviews, newest first, paged (ShopCommentM). */
    private JsonObject findShopComment(Server.Req q) {
        List<JsonObject> list = shopComments(q.f("shopid"));
        list.sort(Comparator.comparing((JsonObject c) -> str(c, "createDate")).reversed());
        return ok("查询成功", Store.array(page(list, q)));
    }

    /** The reviews of one goods (GetGoodsDetailData.commentList). */
    private JsonObject getGoodsDetail(Server.Req q) {
        JsonObject goods = row("goods", q.f("goodsid"));
        if (goods == null) return fail("-1", "商品不存在", null);
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.table("comments")) if (q.f("goodsid").equals(str(c, "goodsid"))) comments.add(c);
        JsonObject r = goods.deepCopy();
        r.add("commentList", comments);
        return ok("查询成功", r);
    }

    /** Follows the shop (type 0) or takes the follow back (type 1). */
    private JsonObject followShop(Server.Req q) {
        if (row("shops", q.f("shopid")) == null) return fail("-1", "店铺不存在", null);
        return mark(q, "follows", "shop", q.f("shopid"), "0".equals(q.f("type")), "关注");
    }

    /**
     * Puts the goods (goodsDetail, the app's JSON of it) in the user's cart with its
     * purchaseQuantity; 0 removes the line. Answers the shop's cart total: sum and money.
     */
    private JsonObject addShopingCart(Server.Req q) {
        JsonObject detail;
        try {
            detail = JsonParser.parseString(q.f("goodsDetail")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("-1", "商品信息有误", null);
        }
        String shopId = q.f("shopId"), loginid = str(q.user, "loginid");
        JsonObject goods = row("goods", str(detail, "id"));
        if (goods == null || !shopId.equals(str(goods, "shopid"))) return fail("-1", "商品不存在", null);
        int num = (int) parse(str(detail, "purchaseQuantity"));
        List<JsonObject> cart = store.cart;
        cart.removeIf(l -> loginid.equals(str(l, "loginid")) && str(goods, "id").equals(str(l, "goodsId")));
        if (num > 0) {
            JsonObject line = obj("loginid", loginid);
            line.addProperty("shopId", shopId);
            line.addProperty("goodsId", str(goods, "id"));
            line.addProperty("num", num);
            cart.add(line);
        }
        int sum = 0;
        double money = 0;
        for (JsonObject l : cart) {
            if (!loginid.equals(str(l, "loginid")) || !shopId.equals(str(l, "shopId"))) continue;
            JsonObject g = row("goods", str(l, "goodsId"));
            sum += l.get("num").getAsInt();
            money += l.get("num").getAsInt() * (g == null ? 0 : parse(str(g, "presentPrice")));
        }
        JsonObject r = obj("sum", sum);
        r.addProperty("money", String.format("%.2f", money));
        return ok("添加成功", r);
    }

    // ---------------------------------------------------------------- likes, follows, shares

    private boolean marked(JsonObject user, String table, String kind, String target) {
        return user != null && find(table, str(user, "loginid"), kind, target) != null;
    }

    private JsonObject find(String table, String loginid, String kind, String target) {
        for (JsonObject m : store.table(table)) {
            if (loginid.equals(str(m, "loginid")) && kind.equals(str(m, "kind")) && target.equals(str(m, "targetid"))) return m;
        }
        return null;
    }

    private int count(String table, String kind, String target) {
        int n = 0;
        for (JsonObject m : store.table(table)) if (kind.equals(str(m, "kind")) && target.equals(str(m, "targetid"))) n++;
        return n;
    }

    /** Sets (on) or takes back a like or follow of the user, kept once per user and target. */
    private JsonObject mark(Server.Req q, String table, String kind, String target, boolean on, String what) {
        if ("jishi".equals(kind) && Store.find(store.technicians, "id", target) == null) return fail("-1", "技师不存在", null);
        JsonObject m = find(table, str(q.user, "loginid"), kind, target);
        if (on && m == null) {
            m = obj("loginid", str(q.user, "loginid"));
            m.addProperty("kind", kind);
            m.addProperty("targetid", target);
            m.addProperty("time", System.currentTimeMillis());
            store.table(table).add(m);
        } else if (!on && m != null) {
            store.table(table).remove(m);
        }
        return ok(on ? what + "成功" : "已取消" + what, obj("count", count(table, kind, target)));
    }

    /** ShareData for a shop, technician or project: its name, picture and a link to its page. */
    private JsonObject share(JsonObject thing, String nameKey, String picKey, String kind) {
        if (thing == null) return fail("-1", "分享内容不存在", null);
        String id = "jishi".equals(kind) ? str(thing, "loginid") : str(thing, "id");
        JsonObject r = obj("logo", str(thing, picKey));
        r.addProperty("title", str(thing, nameKey));
        r.addProperty("content", str(thing, "content").isEmpty() ? str(thing, "lifeintroduce") : str(thing, "content"));
        r.addProperty("spreadUrl", s.address() + "share/" + kind + "/" + id);
        r.addProperty("spreadShopUrl", s.address() + "share/" + kind + "/" + id);
        r.addProperty("circleUrl", s.address() + "share/" + kind + "/" + id);
        return ok("查询成功", r);
    }

    // ---------------------------------------------------------------- technicians

    private List<JsonObject> techComments(String loginid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("comments")) if (loginid.equals(str(c, "riderloginid"))) list.add(c);
        return list;
    }

    /** JishiM: the technician (by loginid) with the counts of likes, follows, reviews and projects. */
    private JsonObject getJishiDetail(Server.Req q) {
        JsonObject t = Store.find(store.technicians, "loginid", q.f("jishiid"));
        if (t == null) return fail("-1", "技师不存在", null);
        String id = str(t, "id");
        JsonObject info = t.deepCopy();
        info.remove("projectids");
        info.addProperty("usertag", str(t, "tag"));
        info.addProperty("lifeimage", str(t, "lifeimage"));
        JsonObject r = new JsonObject();
        r.add("userinfo", info);
        r.addProperty("isfollow", marked(q.user, "follows", "jishi", id) ? "1" : "0");
        r.addProperty("islike", marked(q.user, "likes", "jishi", id) ? "1" : "0");
        r.addProperty("likecollection", String.valueOf(count("likes", "jishi", id)));
        r.addProperty("countcollection", String.valueOf(count("follows", "jishi", id)));
        r.addProperty("firstTime", str(t, "firstTime"));
        r.addProperty("saleOrders", str(t, "saleOrders"));
        r.addProperty("pingjiacounts", String.valueOf(techComments(str(t, "loginid")).size()));
        JsonArray projects = t.getAsJsonArray("projectids");
        r.addProperty("jishiprojectcounts", String.valueOf(projects == null ? 0 : projects.size()));
        r.add("userskill", new JsonArray());
        return ok("查询成功", r);
    }

    /** A project as the screens read it: its picture and service time also under their other names. */
    private static JsonObject project(JsonObject p) {
        JsonObject bean = p.deepCopy();
        bean.addProperty("service_time", str(p, "serviceTime"));
        bean.addProperty("imgGaller", str(p, "thumbImg"));
        bean.addProperty("imgGallery", str(p, "thumbImg"));
        return bean;
    }

    private static JsonObject projectsAnswer(List<JsonObject> projects, Server.Req q) {
        JsonArray beans = new JsonArray();
        for (JsonObject p : page(projects, q)) beans.add(project(p));
        JsonObject r = new JsonObject();
        r.add("projects", beans);
        return ok("查询成功", r);
    }

    /** The projects that the technician (riderloginid) offers, paged (HomeData.projects). */
    private JsonObject getJishiSkill(Server.Req q) {
        JsonObject t = Store.find(store.technicians, "loginid", q.f("riderloginid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.projects) {
            if (t != null && Server.contains(t.getAsJsonArray("projectids"), str(p, "id"))) list.add(p);
        }
        return projectsAnswer(list, q);
    }

    /** The text of an agreement of the given type (1 the booking notes). */
    private JsonObject serviceClause(Server.Req q) {
        JsonObject c = Store.find(store.table("clauses"), "type", q.f("type"));
        return c == null ? fail("100", "暂无内容", null) : ok("查询成功", str(c, "content"));
    }

    // ---------------------------------------------------------------- projects

    /**
     * Real-time bookable projects of the industry (skilltype), within the price and service-time
     * bounds, sorted by sortType (0 sales then id, 1 price up, 2 price down, 3 sales), paged.
     */
    private JsonObject getShishiSkill(Server.Req q) {
        String industry = q.f("skilltype");
        double minPrice = parse(q.f("minPrice")), maxPrice = parse(q.f("maxPrice"));
        double minTime = parse(q.f("minServiceTime")), maxTime = parse(q.f("maxServiceTime"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.projects) {
            if (!industry.isEmpty() && !"0".equals(industry) && !industry.equals(str(p, "industryid"))) continue;
            double price = parse(str(p, "price")), time = parse(str(p, "serviceTime"));
            if (price < minPrice || price > maxPrice || time < minTime || time > maxTime) continue;
            list.add(p);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> parse(str(p, "price")));
        Comparator<JsonObject> bySales = Comparator.comparingDouble((JsonObject p) -> parse(str(p, "sales"))).reversed();
        switch (q.num("sortType", 0)) {
            case 1:
                list.sort(byPrice);
                break;
            case 2:
                list.sort(byPrice.reversed());
                break;
            default:
                list.sort(bySales);
        }
        return projectsAnswer(list, q);
    }

    /** One project (HomeData.projectBeans), with its service time under the name the detail reads. */
    private JsonObject getProjectById(Server.Req q) {
        JsonObject p = row("projects", q.f("id"));
        if (p == null) return fail("-1", "项目不存在", null);
        JsonObject r = new JsonObject();
        r.add("projectBeans", project(p));
        return ok("查询成功", r);
    }

    // ---------------------------------------------------------------- my lists

    /** The user's favourites, newest first, paged (MyCollectionData). */
    private JsonObject myCollection(Server.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("collections")) if (str(q.user, "loginid").equals(str(c, "loginid"))) list.add(c);
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("update_date").getAsLong()).reversed());
        return ok("查询成功", Store.array(page(list, q)));
    }

    /** The technicians the user follows, nearest to the position sent first, paged (RiderLevelData.jishis). */
    private JsonObject getMyFollowShop(Server.Req q) {
        double lng = parse(q.f("shoplongitude")), lat = parse(q.f("shoplatitude"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.table("follows")) {
            if (!str(q.user, "loginid").equals(str(m, "loginid")) || !"jishi".equals(str(m, "kind"))) continue;
            JsonObject t = Store.find(store.technicians, "id", str(m, "targetid"));
            if (t == null) continue;
            JsonObject j = t.deepCopy();
            double km = distanceKm(lng, lat, parse(str(t, "longitude")), parse(str(t, "latitude")));
            if (!Double.isNaN(km)) { // no distance without a position, as the technician list answers
                j.addProperty("cdistance", String.format("%.2f", km));
                j.addProperty("distance", String.format("%.2fkm", km));
            }
            list.add(j);
        }
        list.sort(Comparator.comparingDouble(j -> j.has("cdistance") ? parse(str(j, "cdistance")) : Double.MAX_VALUE));
        JsonObject r = new JsonObject();
        r.add("jishis", Store.array(page(list, q)));
        return ok("查询成功", r);
    }

    /** My fans: the users who follow me as a technician or follow my shop, paged (MyFansData). */
    private JsonObject getMyFans(Server.Req q) {
        String me = str(q.user, "loginid");
        Set<String> fans = new LinkedHashSet<>();
        for (JsonObject m : store.table("follows")) {
            JsonObject target = "jishi".equals(str(m, "kind")) ? Store.find(store.technicians, "id", str(m, "targetid"))
                    : row("shops", str(m, "targetid"));
            if (target != null && me.equals(str(target, "loginid"))) fans.add(str(m, "loginid"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (String loginid : fans) {
            JsonObject u = Store.find(store.users, "loginid", loginid);
            if (u == null) continue;
            JsonObject f = obj("loginid", loginid);
            f.addProperty("nickname", str(u, "nickname"));
            f.addProperty("headimg", str(u, "headimg"));
            list.add(f);
        }
        return ok("查询成功", Store.array(page(list, q)));
    }

    /** A user's public page, by loginid or userid (userID). */
    private JsonObject getUserInfo(Server.Req q) {
        JsonObject u = Store.find(store.users, "loginid", q.f("userID"));
        if (u == null) u = Store.find(store.users, "userid", q.f("userID"));
        return u == null ? fail("-1", "用户不存在", null) : ok("查询成功", Server.profile(u));
    }
}
