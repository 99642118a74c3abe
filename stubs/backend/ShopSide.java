/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of the shop owner's side.
 * The shop of a user is the row of "shops" whose loginid is the user's. Its orders are the rows of
 * "orders" with its shopid (the buyer in loginid or userloginid, the goods lines goodsName, price,
 * num); its goods the rows of "goods", in the fields the shop page reads (goodName, presentPrice,
 * costPrice, packingFee, goodsPic, remark, restCount, className) plus classid, tag, goodsstatus ("0"
 * on sale, "1" off sale), goodsspec and industrytype; its goods groups "goodsgroups" (id, shopid,
 * name); its album categories "albums" (id, shopid, name, imgs: the urls; a photo's id is
 * "<album id>-<1-based index>"). Endpoints that another area serves too are added only when that
 * area has not added them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Store.find;
import static backend.Store.str;

final class ShopSide {
    /** The shop entry fee, paid once after the application. */
    static final double ENTRY_FEE = 600;

    private final Server s;

    private ShopSide(Server s) {
        this.s = s;
    }

    static void register(Server s) {
        ShopSide h = new ShopSide(s);
        // certification and entry fee
        s.route("user/getIndustryList", false, q -> ok("查询成功", Store.array(s.store.table("industrylist"))));
        s.route("shops/getUserShopAuth", true, h::getUserShopAuth);
        s.route("shops/authShop", true, h::authShop);
        // the master certification fee goes through these too: what is not the user's shop goes on
        h.forShop("shops/goShopAuthPay", h::goShopAuthPay);
        h.forShop("taobusiness/wxpay/ShopAuthPayWx", q -> h.prepay(q, "wx"));
        h.forShop("taobusiness/alipay/ShopAuthPayAli", q -> h.prepay(q, "ali"));
        // workbench and the incoming orders; buyers' and riders' lists go to the route there was
        Server.Route others = s.routes.remove("businessOrder/getOrderHomePage");
        s.route("businessOrder/getOrderHomePage", true, q -> "2".equals(q.f("isbuyer")) ? h.sellerOrders(q)
                : others != null ? others.handle(q) : fail("100", "暂无数据", null));
        s.route("businessShopOrder/orderCount", true, h::orderCount);
        // seller actions
        s.route("businessShopOrder/confirmOrder", true, q -> h.move(q, false, "3", "5", "接单成功"));
        s.route("businessOrder/notifyRider", true, q -> h.move(q, true, "3", "4", "已通知骑手"));
        s.route("refundOrder/ShoperCancelOrder", true, h::cancel);
        s.route("refundOrder/NeederCancelOrder", true, h::cancel);
        s.route("businessOrder/addTip", true, h::addTip);
        s.route("businessShopOrder/sendOrder", true, h::sendOrder);
        s.route("businessOrder/comfirmUseAr", true, h::confirmUseByCode);
        // goods
        s.route("userShopManager/getPutAwayGoods", true, q -> h.goodsList(q, "0"));
        s.route("userShopManager/getUnSaleGoods", true, q -> h.goodsList(q, "1"));
        s.route("userShopManager/total", true, h::total);
        s.route("userShopManager/goodsPutAway", true, h::goodsPutAway);
        s.route("userShopManager/addShopGroup", true, h::addShopGroup);
        s.route("userShopManager/queryShopGroupInfo", true, h::queryShopGroupInfo);
        s.route("userShopManager/deleteShopGroup", true, h::deleteShopGroup);
        s.route("userShopManager/editShopGoods", true, h::editShopGoods);
        s.route("userShopManager/getGoodsTags", true, q -> ok("查询成功", Store.array(s.store.table("goodstags"))));
        s.route("userShopManager/saveShopGoods", true, h::saveShopGoods);
        s.route("shops/addGoods", true, h::addGoods);
        s.route("shops/findSpecs", true, h::findSpecs);
        // album
        s.route("shops/findBusAlbumType", false, h::findBusAlbumType);
        s.route("shops/getBusAlbumType", false, h::getBusAlbumType);
        s.route("shops/addBusAlbumType", true, h::addBusAlbumType);
        s.route("shops/deleteBusAlbumType", true, h::deleteBusAlbumType);
        s.route("shops/addOrDelBusAlbumTypeImg", true, h::addOrDelAlbumImg);
    }

    /** Routes the requests about the user's own shop (shopid) here, the others to the route there was. */
    private void forShop(String path, Server.Route r) {
        Server.Route other = s.routes.remove(path);
        s.route(path, true, q -> other == null || isMyShop(q) ? r.handle(q) : other.handle(q));
    }

    private boolean isMyShop(Server.Req q) {
        JsonObject shop = myShop(q);
        return shop != null && str(shop, "id").equals(q.f("shopid"));
    }

    private List<JsonObject> t(String name) {
        return s.store.table(name);
    }

    private JsonObject myShop(Server.Req q) {
        return find(s.store.shops, "loginid", str(q.user, "loginid"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Pay password check shared by the balance payments: null when it matches. */
    static JsonObject checkPayPassword(JsonObject user, String md5) {
        if (str(user, "paypassword").isEmpty()) return fail("457", "您还未设置交易密码", null);
        if (!str(user, "paypassword").equalsIgnoreCase(md5)) return fail("-1", "交易密码错误", null);
        return null;
    }

    // ---------------------------------------------------------------- certification and entry fee

    static double balance(JsonObject user) {
        return amount(user, "balance");
    }

    /** A money field, 0 when missing. */
    static double amount(JsonObject o, String key) {
        double v = Server.parse(str(o, key));
        return Double.isNaN(v) ? 0 : v;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The user's shop application, "" when there is none; the message tells its state. */
    private JsonObject getUserShopAuth(Server.Req q) {
        JsonObject shop = myShop(q);
        if (shop == null) return ok("", "");
        String msg = "2".equals(str(shop, "shopstatus")) ? "审核未通过：" + str(shop, "statecontent")
                : !"1".equals(str(shop, "ispay")) ? "请支付入驻费" + (int) ENTRY_FEE + "元"
                : "1".equals(str(shop, "shopstatus")) ? "您的店铺已认证" : "您的店铺正在审核中";
        return ok(msg, shop.deepCopy());
    }

    private static final String[] AUTH_FIELDS = {"shopname", "shopaddress", "shopaddressdetail", "shopphone",
            "shopheadpic", "shoproompic", "shopruningpic", "shopindustry", "shopsort", "perCapitaCost"};

    /** Stores the application with its photos; the shop then waits for review ("0") and its fee. */
    private JsonObject authShop(Server.Req q) {
        for (String k : AUTH_FIELDS) if (q.f(k).isEmpty()) return fail("-1", "请填写完整的店铺信息", null);
        JsonObject shop = myShop(q);
        if (shop != null && "1".equals(str(shop, "shopstatus"))) return fail("-1", "您的店铺已认证", null);
        if (!s.checkSms(q.f("shopphone"), q.f("phonecode"))) return fail("-1", "验证码错误", null);
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("id", s.store.newId());
            shop.addProperty("loginid", str(q.user, "loginid"));
            shop.addProperty("ispay", "0");
            shop.addProperty("spreadcode", q.f("spreadcode"));
            s.store.shops.add(shop);
        }
        for (String k : AUTH_FIELDS) shop.addProperty(k, q.f(k));
        shop.addProperty("shoplongitude", q.f("shoplongitude"));
        shop.addProperty("shoplatitude", q.f("shoplatitude"));
        shop.addProperty("longitude", q.f("shoplongitude"));
        shop.addProperty("latitude", q.f("shoplatitude"));
        shop.addProperty("citycode", q.f("citycode"));
        shop.addProperty("districtcode", q.f("areacode"));
        shop.addProperty("industryid", q.f("shopsort"));
        shop.addProperty("shopic", q.f("shopheadpic"));
        shop.addProperty("shopstatus", "0");
        return ok("提交成功，请等待审核", obj("shopid", str(shop, "id")));
    }

    /** Pays the entry fee from the balance after the pay password is checked. */
    private JsonObject goShopAuthPay(Server.Req q) {
        if (!isMyShop(q)) return fail("-1", "店铺不存在", null);
        JsonObject shop = myShop(q);
        if ("1".equals(str(shop, "ispay"))) return fail("-1", "入驻费已支付", null);
        JsonObject refused = checkPayPassword(q.user, q.f("paypassword"));
        if (refused != null) return refused;
        if (balance(q.user) < ENTRY_FEE) return fail("-1", "余额不足", null);
        q.user.addProperty("balance", money(balance(q.user) - ENTRY_FEE));
        shop.addProperty("ispay", "1");
        shop.addProperty("paytime", now());
        return ok("支付成功", null);
    }

    /** A WeChat or Alipay payment order for the fee; the payment itself is the provider's. */
    private JsonObject prepay(Server.Req q, String kind) {
        if (!isMyShop(q)) return fail("-1", "店铺不存在", null);
        JsonObject shop = myShop(q);
        if ("1".equals(str(shop, "ispay"))) return fail("-1", "入驻费已支付", null);
        String payid = s.store.newId();
        JsonObject pay = new JsonObject();
        pay.addProperty("id", payid);
        pay.addProperty("shopid", str(shop, "id"));
        pay.addProperty("kind", kind);
        pay.addProperty("money", ENTRY_FEE);
        pay.addProperty("paid", "0");
        t("prepays").add(pay);
        JsonObject r = new JsonObject();
        if (kind.equals("ali")) {
            r.addProperty("orderString", "out_trade_no=" + payid + "&total_amount=" + (int) ENTRY_FEE);
        } else {
            r.addProperty("prepayid", payid);
            r.addProperty("noncestr", payid);
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return ok("下单成功", r);
    }

    // ---------------------------------------------------------------- workbench and incoming orders

    /** The orders the user sells: those of the user's shop and the need orders the user took. */
    private List<JsonObject> sold(Server.Req q) {
        List<JsonObject> list = shopOrders(myShop(q));
        for (JsonObject o : t("orders")) {
            if (!"2".equals(str(o, "type")) && str(o, "riderloginid").equals(str(q.user, "loginid"))) list.add(o);
        }
        return list;
    }

    /** Delivered by a rider: a delivery shop order, or a need order with a rider (isnotice "1"). */
    private static boolean delivered(JsonObject o) {
        return "1".equals(str(o, "isrider")) || !"2".equals(str(o, "type")) && "1".equals(str(o, "isnotice"));
    }

    private List<JsonObject> shopOrders(JsonObject shop) {
        List<JsonObject> list = new ArrayList<>();
        if (shop == null) return list;
        for (JsonObject o : t("orders")) if (str(shop, "id").equals(str(o, "shopid"))) list.add(o);
        return list;
    }

    /** The seller tab that an order is in: "6" to accept, "3" to deliver, "4" delivering, "7" to consume. */
    private static boolean inTab(JsonObject o, String tab) {
        String st = str(o, "status");
        boolean rider = delivered(o);
        switch (tab) {
            case "6": return st.equals("3");
            case "3": return rider && (st.equals("4") || st.equals("5"));
            case "4": return rider && st.equals("6");
            case "7": return !rider && st.equals("5");
            default: return !st.equals("2");
        }
    }

    /** The buyers' orders for the user's shop in the tab's status, newest first, paged. */
    private JsonObject sellerOrders(Server.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : sold(q)) {
            if (!inTab(o, q.f("orderstatus"))) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"orderid", "type", "status", "isrider", "shopid", "topay", "goodsmoney",
                    "shippingfee", "paytime", "endplace"}) r.addProperty(k, str(o, k));
            r.addProperty("isnotice", str(o, "isnotice").isEmpty() ? "0" : str(o, "isnotice"));
            r.addProperty("ordertype", str(o, "type"));
            r.addProperty("name", buyerName(o));
            r.addProperty("industryname", goodsNames(o));
            r.addProperty("starttime", str(o, "starttime"));
            rows.add(0, r);
        }
        List<JsonObject> page = Server.page(rows, q);
        if (page.isEmpty()) return fail("100", "暂无数据", null);
        return ok("查询成功", list("orderhomepage", page));
    }

    private static JsonObject list(String key, List<JsonObject> rows) {
        JsonObject r = new JsonObject();
        r.add(key, Store.array(rows));
        return r;
    }

    private String buyerName(JsonObject o) {
        JsonObject buyer = find(s.store.users, "loginid", buyerId(o));
        return buyer == null ? "" : str(buyer, "nickname");
    }

    private static String goodsNames(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        JsonArray goods = o.getAsJsonArray("goods");
        if (goods != null) for (int i = 0; i < goods.size(); i++) {
            sb.append(i > 0 ? "、" : "").append(line(goods.get(i).getAsJsonObject(), "goodsName", "goodsname"));
        }
        return sb.toString();
    }

    /** Today's orders and income of the user's shop, the orders to accept and a count per tab. */
    private JsonObject orderCount(Server.Req q) {
        JsonObject shop = myShop(q);
        if (shop == null) return fail("-1", "您还没有店铺", null);
        String today = now().substring(0, 10);
        int todayCount = 0;
        double todayMoney = 0;
        for (JsonObject o : shopOrders(shop)) {
            if (!str(o, "paytime").startsWith(today)) continue;
            todayCount++;
            todayMoney += amount(o, "topay");
        }
        JsonObject r = new JsonObject();
        r.addProperty("shopname", str(shop, "shopname"));
        r.addProperty("todayOrderCount", todayCount);
        r.addProperty("todayOrderMoney", money(todayMoney));
        r.addProperty("wantConfirmOrderCount", count(shop, "6"));
        JsonArray other = new JsonArray();
        String[][] tabs = {{"6", "待接单"}, {"3", "待配送"}, {"4", "配送中"}, {"7", "待消费"}, {"1", "全部订单"}};
        for (String[] tab : tabs) {
            JsonObject c = new JsonObject();
            c.addProperty("showNum", count(shop, tab[0]));
            c.addProperty("showStr", tab[1]);
            other.add(c);
        }
        r.add("other", other);
        return ok("查询成功", r);
    }

    private int count(JsonObject shop, String tab) {
        int n = 0;
        for (JsonObject o : shopOrders(shop)) if (inTab(o, tab)) n++;
        return n;
    }

    // ---------------------------------------------------------------- seller actions

    /** The buyer of the order: loginid, or userloginid as the shop checkout writes it. */
    static String buyerId(JsonObject o) {
        return str(o, "loginid").isEmpty() ? str(o, "userloginid") : str(o, "loginid");
    }

    /** A goods line's field under either spelling. */
    private static String line(JsonObject g, String key, String other) {
        return str(g, key).isEmpty() ? str(g, other) : str(g, key);
    }

    /** The order with the orderid that the user sells. */
    private JsonObject sellerOrder(Server.Req q) {
        return find(sold(q), "orderid", q.f("orderid"));
    }

    /** Moves an order the user sells, delivered by a rider or not, from one status to the next. */
    private JsonObject move(Server.Req q, boolean byRider, String from, String to, String done) {
        JsonObject o = sellerOrder(q);
        if (o == null) return fail("-1", "订单不存在", null);
        if (!from.equals(str(o, "status")) || byRider != delivered(o) || "1".equals(str(o, "refundstatus"))) {
            return fail("-1", "订单状态已变更，无法操作", null);
        }
        o.addProperty("status", to);
        if (to.equals("5")) o.addProperty("confirmtime", now());
        if (to.equals("4")) o.addProperty("isnotice", "1");
        return ok(done, null);
    }

    /** The seller cancels an order no rider has taken yet (a shop or a need order); the buyer gets the money back. */
    private JsonObject cancel(Server.Req q) {
        JsonObject o = sellerOrder(q);
        if (o == null) return fail("-1", "订单不存在", null);
        if (!Arrays.asList("3", "4").contains(str(o, "status"))) return fail("-1", "订单状态已变更，无法撤销", null);
        JsonObject buyer = find(s.store.users, "loginid", buyerId(o));
        if (buyer != null) buyer.addProperty("balance", money(balance(buyer) + amount(o, "topay")));
        o.addProperty("status", "8");
        o.addProperty("canceltime", now());
        return ok("撤单成功", null);
    }

    /** Adds a tip for the rider to an order waiting for one, paid from the seller's balance. */
    private JsonObject addTip(Server.Req q) {
        JsonObject o = sellerOrder(q);
        if (o == null) return fail("-1", "订单不存在", null);
        if (!"4".equals(str(o, "status"))) return fail("-1", "订单状态已变更，无法添加配送费", null);
        double tip = Server.parse(q.f("toaddtip"));
        if (Double.isNaN(tip) || tip <= 0) return fail("-1", "请输入配送费", null);
        JsonObject refused = checkPayPassword(q.user, q.f("paypassword"));
        if (refused != null) return refused;
        if (balance(q.user) < tip) return fail("-1", "余额不足", null);
        q.user.addProperty("balance", money(balance(q.user) - tip));
        o.addProperty("tip", money(amount(o, "tip") + tip));
        return ok("支付成功", null);
    }

    /** Consumes an in-store order with its code: the order is done and the seller is paid. */
    private JsonObject consume(Server.Req q, JsonObject o, String code) {
        if (code.isEmpty() || !code.equals(str(o, "conusecode"))) return fail("-1", "消费码错误", null);
        if ("7".equals(str(o, "status"))) return fail("-1", "该消费码已使用", null);
        if (!"5".equals(str(o, "status")) || "1".equals(str(o, "refundstatus"))) return fail("-1", "订单状态已变更，无法消费", null);
        o.addProperty("status", "7");
        o.addProperty("finishtime", now());
        q.user.addProperty("balance", money(balance(q.user) + amount(o, "topay")));
        return ok("确认消费成功", obj("orderid", str(o, "orderid")));
    }

    private JsonObject sendOrder(Server.Req q) {
        JsonObject o = sellerOrder(q);
        if (o == null) return fail("-1", "订单不存在", null);
        return consume(q, o, q.f("conusecode"));
    }

    /** A scanned code: the in-store order of the user's shop that has it. */
    private JsonObject confirmUseByCode(Server.Req q) {
        String code = q.f("conusecode");
        for (JsonObject o : shopOrders(myShop(q))) {
            if (code.isEmpty() || !code.equals(str(o, "conusecode"))) continue;
            JsonObject r = consume(q, o, code);
            if ("000".equals(str(r, "resultCode"))) {
                r.getAsJsonObject("resultObj").addProperty("ordertype", str(o, "type"));
            }
            return r;
        }
        return fail("-1", "消费码错误", null);
    }

    // ---------------------------------------------------------------- goods

    private List<JsonObject> myGoods(Server.Req q) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject shop = myShop(q);
        if (shop != null) for (JsonObject g : t("goods")) if (str(shop, "id").equals(str(g, "shopid"))) list.add(g);
        return list;
    }

    /** The shop's goods on sale ("0") or off sale ("1"). */
    private JsonObject goodsList(Server.Req q, String status) {
        if (myShop(q) == null) return fail("-1", "您还没有店铺", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : myGoods(q)) {
            if (!status.equals(str(g, "goodsstatus"))) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "goodsname", "goodspic", "presentprice", "restcount"}) r.addProperty(k, str(g, stored(k)));
            rows.add(r);
        }
        return ok("查询成功", Store.array(rows));
    }

    private JsonObject total(Server.Req q) {
        int on = 0, off = 0;
        for (JsonObject g : myGoods(q)) {
            if ("0".equals(str(g, "goodsstatus"))) on++;
            else off++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("putAwayCount", on);
        r.addProperty("unSaleCount", off);
        return ok("查询成功", r);
    }

    /** Puts away (type "0") or takes down (type "1") the shop's goods with the comma-joined ids. */
    private JsonObject goodsPutAway(Server.Req q) {
        String type = q.f("type");
        if (!type.equals("0") && !type.equals("1")) return fail("-1", "参数错误", null);
        List<JsonObject> mine = myGoods(q), chosen = new ArrayList<>();
        for (String id : q.f("goodsArr").split(",")) {
            JsonObject g = find(mine, "id", id.trim());
            if (g == null) return fail("-1", "商品不存在", null);
            chosen.add(g);
        }
        for (JsonObject g : chosen) g.addProperty("goodsstatus", type);
        return ok(type.equals("0") ? "上架成功" : "下架成功", null);
    }

    private List<JsonObject> myGroups(Server.Req q) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject shop = myShop(q);
        if (shop != null) for (JsonObject g : t("goodsgroups")) if (str(shop, "id").equals(str(g, "shopid"))) list.add(g);
        return list;
    }

    private JsonObject addShopGroup(Server.Req q) {
        JsonObject shop = myShop(q);
        String name = q.f("groupName");
        if (shop == null) return fail("-1", "您还没有店铺", null);
        if (name.isEmpty()) return fail("-1", "请输入分组名称", null);
        if (find(myGroups(q), "name", name) != null) return fail("-1", "该分组已存在", null);
        JsonObject g = new JsonObject();
        g.addProperty("id", s.store.newId());
        g.addProperty("shopid", str(shop, "id"));
        g.addProperty("name", name);
        t("goodsgroups").add(g);
        return ok("添加成功", null);
    }

    /** The shop's goods groups with the number of goods in each. */
    private JsonObject queryShopGroupInfo(Server.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> goods = myGoods(q);
        for (JsonObject g : myGroups(q)) {
            int n = 0;
            for (JsonObject item : goods) if (str(g, "id").equals(str(item, "classid"))) n++;
            JsonObject r = new JsonObject();
            r.addProperty("id", str(g, "id"));
            r.addProperty("name", str(g, "name"));
            r.addProperty("goodsNum", n);
            rows.add(r);
        }
        return ok("查询成功", Store.array(rows));
    }

    /** Deletes a group that holds no goods. */
    private JsonObject deleteShopGroup(Server.Req q) {
        JsonObject g = find(myGroups(q), "id", q.f("groupId"));
        if (g == null) return fail("-1", "分组不存在", null);
        if (find(myGoods(q), "classid", str(g, "id")) != null) return fail("-1", "该分组下还有商品，无法删除", null);
        t("goodsgroups").remove(g);
        return ok("删除成功", null);
    }

    /** One goods item of the shop for the edit form (GoodsM_GoodsManager). */
    private JsonObject editShopGoods(Server.Req q) {
        JsonObject g = find(myGoods(q), "id", q.f("id"));
        if (g == null) return fail("-1", "商品不存在", null);
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "goodsname", "goodspic", "presentprice", "costprice", "restcount",
                "goodsremark", "packingfee", "classid"}) r.addProperty(k, str(g, stored(k)));
        r.addProperty("tag", (int) Server.parse(str(g, "tag").isEmpty() ? "0" : str(g, "tag")));
        r.addProperty("groupName", str(g, "className"));
        return ok("查询成功", r);
    }

    /** The goods form's field names and the names the goods rows keep them under. */
    private static final String[][] GOODS_FIELDS = {{"goodsname", "goodName"}, {"goodspic", "goodsPic"},
            {"presentprice", "presentPrice"}, {"costprice", "costPrice"}, {"restcount", "restCount"},
            {"goodsremark", "remark"}, {"packingfee", "packingFee"}};

    private static String stored(String formField) {
        for (String[] f : GOODS_FIELDS) if (f[0].equals(formField)) return f[1];
        return formField;
    }

    /** Checks a goods form: name, a present price above 0 and not above the original price, if one (above 0) is given. */
    private static String goodsFormError(Server.Req q) {
        if (q.f("goodsname").isEmpty()) return "请输入商品名称";
        double price = Server.parse(q.f("presentprice")), cost = Server.parse(q.f("costprice"));
        if (Double.isNaN(price) || price <= 0) return "请输入商品价格";
        if (cost > 0 && cost < price) return "商品现价不能高于原价";
        return null;
    }

    /** Writes the form into the goods row (a new one when id is empty); answers the row or an error. */
    private Object saveGoods(Server.Req q, String id, String... keys) {
        String error = goodsFormError(q);
        if (error != null) return error;
        JsonObject shop = myShop(q);
        if (shop == null) return "您还没有店铺";
        if (!q.f("classid").isEmpty() && find(myGroups(q), "id", q.f("classid")) == null) return "分组不存在";
        JsonObject g;
        if (id.isEmpty()) {
            g = new JsonObject();
            g.addProperty("id", s.store.newId());
            g.addProperty("shopid", str(shop, "id"));
            g.addProperty("goodsstatus", "0");
            g.addProperty("orderCount", "0");
            g.addProperty("goodsType", 1);
            g.addProperty("isCommonGoods", true);
            t("goods").add(g);
        } else {
            g = find(myGoods(q), "id", id);
            if (g == null) return "商品不存在";
        }
        for (String k : keys) g.addProperty(stored(k), q.f(k));
        g.addProperty("className", str(find(myGroups(q), "id", str(g, "classid")), "name"));
        return g;
    }

    /** The generic goods form: saved on sale ("0") or into the store room ("1"). */
    private JsonObject saveShopGoods(Server.Req q) {
        if (!q.f("goodsstatus").equals("0") && !q.f("goodsstatus").equals("1")) return fail("-1", "参数错误", null);
        Object g = saveGoods(q, q.f("id"), "goodsname", "goodspic", "classid", "costprice", "presentprice",
                "goodsstatus", "tag", "restcount", "goodsremark", "packingfee");
        return g instanceof String ? fail("-1", (String) g, null) : ok("保存成功", null);
    }

    /** The industry goods forms (hotel, food, phone, on-site, takeout): goodsspec is their JSON. */
    private JsonObject addGoods(Server.Req q) {
        if (!isMyShop(q)) return fail("-1", "店铺不存在", null);
        Object g = saveGoods(q, q.f("goodsid"), "goodsname", "goodsremark", "presentprice", "costprice", "goodspic",
                "packingfee", "restcount", "goodsspec", "classid", "industrytype");
        return g instanceof String ? fail("-1", (String) g, null) : ok(q.f("goodsid").isEmpty() ? "添加成功" : "修改成功", null);
    }

    /** The sizes and tastes of the industry's food specs. */
    private JsonObject findSpecs(Server.Req q) {
        JsonArray sizes = new JsonArray(), tastes = new JsonArray();
        for (JsonObject spec : t("specs")) {
            if (!q.f("industryType").equals(str(spec, "industrytype"))) continue;
            JsonObject r = obj("id", str(spec, "id"));
            r.addProperty("label", str(spec, "label"));
            ("taste".equals(str(spec, "kind")) ? tastes : sizes).add(r);
        }
        JsonObject r = new JsonObject();
        r.add("foodSizes", sizes);
        r.add("foodTastes", tastes);
        return ok("查询成功", r);
    }

    // ---------------------------------------------------------------- album

    private List<JsonObject> albums(String shopid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : t("albums")) if (shopid.equals(str(a, "shopid"))) list.add(a);
        return list;
    }

    private static JsonArray imgs(JsonObject album) {
        if (!album.has("imgs")) album.add("imgs", new JsonArray());
        return album.getAsJsonArray("imgs");
    }

    /** The shop's album categories with their photo counts, and all its photos. */
    private JsonObject findBusAlbumType(Server.Req q) {
        JsonArray all = new JsonArray(), types = new JsonArray();
        for (JsonObject a : albums(q.f("shopid"))) {
            for (int i = 0; i < imgs(a).size(); i++) all.add(obj("url", imgs(a).get(i).getAsString()));
            JsonObject r = obj("busAlbumid", str(a, "id"));
            r.addProperty("name", str(a, "name"));
            r.addProperty("count", String.valueOf(imgs(a).size()));
            types.add(r);
        }
        JsonObject allAlbum = obj("name", "全部");
        allAlbum.addProperty("count", String.valueOf(all.size()));
        JsonObject r = new JsonObject();
        r.add("allImg", all);
        r.add("allBusAlbum", allAlbum);
        r.add("busAlbumType", types);
        return ok("查询成功", r);
    }

    private JsonObject getBusAlbumType(Server.Req q) {
        JsonObject a = find(t("albums"), "id", q.f("id"));
        if (a == null) return fail("-1", "相册分类不存在", null);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < imgs(a).size(); i++) {
            JsonObject img = obj("id", str(a, "id") + "-" + (i + 1));
            img.addProperty("url", imgs(a).get(i).getAsString());
            rows.add(img);
        }
        return ok("查询成功", list("imgs", rows));
    }

    /** The user's own album category with the id. */
    private JsonObject myAlbum(Server.Req q) {
        JsonObject shop = myShop(q);
        JsonObject a = find(t("albums"), "id", q.f("busAlbumTypeId"));
        return shop != null && a != null && str(shop, "id").equals(str(a, "shopid")) ? a : null;
    }

    /** Adds a category, or renames the one with busAlbumTypeId. */
    private JsonObject addBusAlbumType(Server.Req q) {
        String name = q.f("name");
        if (!isMyShop(q)) return fail("-1", "店铺不存在", null);
        if (name.isEmpty()) return fail("-1", "请输入分类名称", null);
        JsonObject same = find(albums(q.f("shopid")), "name", name);
        if (same != null && !str(same, "id").equals(q.f("busAlbumTypeId"))) return fail("-1", "该分类已存在", null);
        if (!q.f("busAlbumTypeId").isEmpty()) {
            JsonObject a = myAlbum(q);
            if (a == null) return fail("-1", "相册分类不存在", null);
            a.addProperty("name", name);
            return ok("修改成功", null);
        }
        JsonObject a = obj("id", s.store.newId());
        a.addProperty("shopid", q.f("shopid"));
        a.addProperty("name", name);
        a.add("imgs", new JsonArray());
        t("albums").add(a);
        return ok("添加成功", null);
    }

    private JsonObject deleteBusAlbumType(Server.Req q) {
        JsonObject a = myAlbum(q);
        if (a == null) return fail("-1", "相册分类不存在", null);
        t("albums").remove(a);
        return ok("删除成功", null);
    }

    /** Adds the comma-joined photo urls (type "1") or deletes the photos with the comma-joined ids (type "2"). */
    private JsonObject addOrDelAlbumImg(Server.Req q) {
        JsonObject a = myAlbum(q);
        if (a == null) return fail("-1", "相册分类不存在", null);
        JsonArray imgs = imgs(a);
        if ("1".equals(q.f("type"))) {
            if (q.f("addPhotos").isEmpty()) return fail("-1", "请选择照片", null);
            for (String url : q.f("addPhotos").split(",")) imgs.add(url.trim());
            return ok("添加成功", null);
        }
        if ("2".equals(q.f("type"))) {
            List<String> ids = Arrays.asList(q.f("delPhotos").split(","));
            for (int i = imgs.size() - 1; i >= 0; i--) {
                if (ids.contains(str(a, "id") + "-" + (i + 1))) imgs.remove(i);
            }
            return ok("删除成功", null);
        }
        return fail("-1", "参数错误", null);
    }
}
