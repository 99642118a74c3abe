/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of buying and paying: carts, checkout, addresses, paying.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.parse;
import static backend.Store.find;
import static backend.Store.str;

/**
 * Cart lines (table "cart"): loginid, shopId, goodsId, num. Goods (table "goods") carry the names
 * the shop page reads (goodName, presentPrice, packingFee, className, ...) and their shopid. A shop
 * row adds to the seed's fields: industryid (the userindustry id), ordertasktype (1 pickup, 2
 * delivery, 3 both), startingprice, deliverfee and a full reduction (limitmoney, limitreduce).
 * Orders (table "orders"): orderid, type "2" (a shop order), status ("2" unpaid, "3" paid), loginid
 * and userloginid (the buyer), shopid, isrider ("1" delivered, "0" in the shop), goods (goodsName,
 * price, num), goodsmoney, packfee, shippingfee, limitprice, topay; times in ms.
 */
final class Buying {
    /** The industries whose checkout screens (SubmitOrder_*) ask for toPageBySendType<name>. */
    private static final String[] TO_PAGE = {"Outfood", "Fruit", "Clothes", "Flower", "RestPlay", "Hairbeauty",
            "Education", "YundongJianshen", "Muying", "Hunsha", "JiazhuangJiancai", "ShenghuoFuwu", "Pat", "Car", "Others"};
    /** submit<name>ShopOrder of goods that are delivered: they pay the shop's delivery fee. */
    private static final String[] DELIVERED = {"Outfood", "Fruit", "Clothes", "Flower", "Mobilejd", "Compoffice"};
    /** submit<name>ShopOrder of services booked in the shop or at home, rooms and dine-in: no delivery fee. */
    private static final String[] IN_STORE = {"RestPlay", "Hairbeauty", "Education", "Fitness", "Motherandchilds",
            "Photo", "Housebuilding", "Lifeservice", "Pets", "Cars", "Else", "Doorrepair", "Hotel", "Delfood"};
    static final String UNPAID = "2";
    static final String PAID = "3";

    private final Store store;

    private Buying(Server s) {
        this.store = s.store;
    }

    static void register(Server s) {
        Buying b = new Buying(s);
        // the shop page's detail and goods (Discovery has them too)
        // carts
        s.route("userShopingCar/addShopingCar", true, b::addShopingCar);
        s.route("userShopingCar/getStoreShopCar", true, q -> ok("查询成功", b.storeCart(q.user, q.f("shopId"))));
        s.route("userShopingCar/clearUserShopCar", true, b::clearUserShopCar);
        s.route("userShopingCar/getUserShopCar", true, b::getUserShopCar);
        s.route("userShopingCar/removeShopCarGoods", true, b::removeShopCarGoods);
        s.route("userShopingCart/getShopingCart", true, b::getShopingCart);
        // a shop's order, delivered or picked up
        s.route("businessOrder/getSubmitShopOrderDetail", true, b::getSubmitShopOrderDetail);
        s.route("businessOrder/submitShopOrder", true, b::submitShopOrder);
        // checkout by industry
        for (String name : TO_PAGE) s.route("businessOrder/toPageBySendType" + name, true, b::toPageBySendType);
        s.route("businessOrder/getShopOrderShippingfee", true, b::getShopOrderShippingfee);
        s.route("userAuth/getAboutTime", true, b::getAboutTime);
        for (String name : DELIVERED) s.route("businessOrder/submit" + name + "ShopOrder", true, q -> b.submitIndustryOrder(q, true));
        for (String name : IN_STORE) s.route("businessOrder/submit" + name + "ShopOrder", true, q -> b.submitIndustryOrder(q, false));
        // addresses
        s.route("shops/getAdders", true, b::getAdders);
        s.route("shops/addAdders", true, b::saveAddress);
        s.route("shops/updateAdders", true, b::saveAddress);
        s.route("shops/deleteAdders", true, b::deleteAdders);
        // paying
        s.route("shops/getMyBalance", true, b::getMyBalance);
        s.route("shops/goBalancePay", true, b::goBalancePay);
        s.route("taobusiness/wxpay/mailPayWx", true, q -> b.payRequest(q, "wx"));
        s.route("taobusiness/alipay/mailPayAli", true, q -> b.payRequest(q, "ali"));
    }

    // ---------------------------------------------------------------- shop page

    // ---------------------------------------------------------------- carts

    private List<JsonObject> lines(JsonObject user, String shopId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject line : store.cart) {
            if (str(line, "loginid").equals(str(user, "loginid")) && (shopId == null || shopId.equals(str(line, "shopId")))) {
                found.add(line);
            }
        }
        return found;
    }

    private JsonObject goods(JsonObject line) {
        return find(store.table("goods"), "id", str(line, "goodsId"));
    }

    private static int num(JsonObject line) {
        return line.get("num").getAsInt();
    }

    /** Adds one of the goods to the shop cart (operType 1) or takes one off (2); answers the shop's count and total. */
    private JsonObject addShopingCar(Server.Req q) {
        String shopId = q.f("shopId");
        JsonObject g = find(store.table("goods"), "id", q.f("goodsId"));
        if (g == null || !shopId.equals(str(g, "shopid"))) return fail("-1", "商品不存在", null);
        JsonObject line = null;
        for (JsonObject l : lines(q.user, shopId)) {
            if (q.f("goodsId").equals(str(l, "goodsId")) && q.f("skuAttrs").equals(str(l, "skuAttrs"))) line = l;
        }
        if ("1".equals(q.f("operType"))) {
            if (line == null) {
                line = new JsonObject();
                line.addProperty("loginid", str(q.user, "loginid"));
                line.addProperty("shopId", shopId);
                line.addProperty("goodsId", q.f("goodsId"));
                line.addProperty("skuAttrs", q.f("skuAttrs"));
                line.addProperty("num", 0);
                store.cart.add(line);
            }
            line.addProperty("num", num(line) + 1);
        } else if ("2".equals(q.f("operType"))) {
            if (line == null) return fail("-1", "购物车中没有该商品", null);
            line.addProperty("num", num(line) - 1);
            if (num(line) <= 0) store.cart.remove(line);
        } else {
            return fail("-1", "操作类型有误", null);
        }
        JsonObject cart = storeCart(q.user, shopId);
        JsonObject r = new JsonObject();
        r.add("count", cart.get("count"));
        r.add("total", cart.get("totalPrice"));
        return ok("操作成功", r);
    }

    /** The user's cart at one shop (GetStoreShopCarData): count, goods total and a line per goods. */
    private JsonObject storeCart(JsonObject user, String shopId) {
        int count = 0;
        double total = 0;
        JsonArray info = new JsonArray();
        for (JsonObject line : lines(user, shopId)) {
            JsonObject g = goods(line);
            if (g == null) continue;
            JsonObject i = new JsonObject();
            i.addProperty("goodsId", str(g, "id"));
            i.addProperty("goodsName", str(g, "goodName"));
            i.addProperty("goodsType", or(str(g, "goodsType"), "0"));
            i.addProperty("isCommon", g.has("isCommonGoods") && !g.get("isCommonGoods").getAsBoolean() ? 2 : 1);
            i.addProperty("skuAttrs", str(line, "skuAttrs"));
            i.addProperty("attrValue", str(line, "skuAttrs"));
            i.addProperty("price", str(g, "presentPrice"));
            i.addProperty("num", num(line));
            info.add(i);
            count += num(line);
            total += parse(str(g, "presentPrice")) * num(line);
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", count);
        r.addProperty("totalPrice", money(total));
        r.add("info", info);
        return r;
    }

    private JsonObject clearUserShopCar(Server.Req q) {
        store.cart.removeAll(lines(q.user, q.f("shopId")));
        return ok("购物车已清空", null);
    }

    /** The cart across shops (GetUserShopCarData), one entry per shop in the order first added. */
    private JsonObject getUserShopCar(Server.Req q) {
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonObject line : lines(q.user, null)) byShop.computeIfAbsent(str(line, "shopId"), k -> new ArrayList<>()).add(line);
        JsonArray shops = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            JsonObject shop = find(store.shops, "id", e.getKey());
            if (shop == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("shopId", e.getKey());
            o.addProperty("shopName", str(shop, "shopname"));
            o.addProperty("shopPic", str(shop, "shopic"));
            o.addProperty("userindustry", str(shop, "industryid"));
            o.addProperty("ordertasktype", or(str(shop, "ordertasktype"), "1"));
            o.addProperty("startingprice", or(str(shop, "startingprice"), "0"));
            Price p = price(shop, e.getValue(), false);
            o.addProperty("packing", money(p.packing));
            o.addProperty("realPrice", money(p.goods - p.limit));
            o.addProperty("hasLimit", p.limit > 0);
            o.addProperty("limitPrice", money(p.limit));
            JsonArray info = new JsonArray();
            for (JsonObject line : e.getValue()) {
                JsonObject g = goods(line);
                if (g == null) continue;
                JsonObject i = new JsonObject();
                i.addProperty("goodsId", str(g, "id"));
                i.addProperty("goodsName", str(g, "goodName"));
                i.addProperty("price", str(g, "presentPrice"));
                i.addProperty("num", num(line));
                info.add(i);
            }
            o.add("info", info);
            shops.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("shopCarArr", shops);
        return ok("查询成功", r);
    }

    /** Takes the goods (ids joined by commas) off the user's cart at the shop. */
    private JsonObject removeShopCarGoods(Server.Req q) {
        List<String> ids = java.util.Arrays.asList(q.f("goodsId").split(","));
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject line : lines(q.user, q.f("shopId"))) if (ids.contains(str(line, "goodsId"))) gone.add(line);
        if (gone.isEmpty()) return fail("-1", "购物车中没有这些商品", null);
        store.cart.removeAll(gone);
        return ok("删除成功", null);
    }

    /** The cart's goods as the checkout screens read them (ShoppingCartM.Goods). */
    private JsonArray cartGoods(JsonObject user, String shopId) {
        JsonArray list = new JsonArray();
        for (JsonObject line : lines(user, shopId)) {
            JsonObject g = goods(line);
            if (g == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("purchaseQuantity", num(line));
            o.addProperty("presentprice", str(g, "presentPrice"));
            o.addProperty("packingfee", or(str(g, "packingFee"), "0"));
            o.addProperty("goodsname", str(g, "goodName"));
            o.addProperty("goodspic", str(g, "goodsPic"));
            list.add(o);
        }
        return list;
    }

    /** The shop's cart in ShoppingCartM: the shop, and each goods as a JSON string. */
    private JsonObject getShopingCart(Server.Req q) {
        JsonObject shop = find(store.shops, "id", q.f("shopid"));
        if (shop == null) return fail("-1", "店铺不存在", null);
        JsonArray goods = new JsonArray();
        for (JsonElement g : cartGoods(q.user, q.f("shopid"))) goods.add(g.toString());
        if (goods.size() == 0) return fail("100", "购物车为空", "");
        JsonObject o = new JsonObject();
        o.addProperty("shopName", str(shop, "shopname"));
        o.addProperty("shopaddressDetail", str(shop, "shopaddress"));
        o.addProperty("shoplongitude", str(shop, "longitude"));
        o.addProperty("shoplatitude", str(shop, "latitude"));
        o.add("goods", goods);
        JsonArray r = new JsonArray();
        r.add(o);
        return ok("查询成功", r);
    }

    // ---------------------------------------------------------------- pricing and orders

    /** An order's money: goods at their own prices, packing, delivery fee and the shop's full reduction. */
    private static final class Price {
        double goods, packing, delivery, limit;
        final JsonArray lines = new JsonArray();

        double total() {
            return goods + packing + delivery - limit;
        }
    }

    private static boolean hasLimit(JsonObject shop) {
        return parse(str(shop, "limitmoney")) > 0 && parse(str(shop, "limitreduce")) > 0;
    }

    /** Prices the lines (goodsId, num) with the goods of the shop; delivered orders add the shop's delivery fee. */
    private Price price(JsonObject shop, List<JsonObject> lines, boolean delivered) {
        Price p = new Price();
        for (JsonObject line : lines) {
            JsonObject g = goods(line);
            if (g == null || !str(shop, "id").equals(str(g, "shopid")) || num(line) <= 0) continue;
            double each = parse(str(g, "presentPrice")), packing = parse(or(str(g, "packingFee"), "0"));
            p.goods += each * num(line);
            p.packing += packing * num(line);
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", str(g, "id"));
            o.addProperty("goodsName", str(g, "goodName"));
            o.addProperty("goodsname", str(g, "goodName"));
            o.addProperty("goodsPic", str(g, "goodsPic"));
            o.addProperty("attrValue", str(line, "skuAttrs"));
            o.addProperty("price", money(each));
            o.addProperty("num", num(line));
            p.lines.add(o);
        }
        if (delivered) p.delivery = parse(or(str(shop, "deliverfee"), "0"));
        if (hasLimit(shop) && p.goods >= parse(str(shop, "limitmoney"))) p.limit = parse(str(shop, "limitreduce"));
        return p;
    }

    /** Stores a new unpaid shop order of the user and takes its goods off the user's cart at the shop. */
    private JsonObject newOrder(JsonObject user, JsonObject shop, Price p, String deliverytype) {
        JsonObject o = new JsonObject();
        o.addProperty("orderid", store.newId());
        o.addProperty("type", "2");
        o.addProperty("status", UNPAID);
        o.addProperty("loginid", str(user, "loginid"));
        o.addProperty("userloginid", str(user, "loginid"));
        o.addProperty("shopid", str(shop, "id"));
        o.addProperty("name", str(shop, "shopname"));
        o.addProperty("industryid", str(shop, "industryid"));
        o.addProperty("deliverytype", deliverytype);
        o.addProperty("isrider", "2".equals(deliverytype) ? "1" : "0");
        o.add("goods", p.lines);
        o.addProperty("goodsmoney", money(p.goods));
        o.addProperty("packfee", money(p.packing));
        o.addProperty("shippingfee", money(p.delivery));
        o.addProperty("limitprice", money(p.limit));
        o.addProperty("topay", money(p.total()));
        o.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("starttime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("paytime", "");
        store.table("orders").add(o);
        List<String> ordered = new ArrayList<>();
        for (JsonElement e : p.lines) ordered.add(str(e.getAsJsonObject(), "goodsId"));
        store.cart.removeIf(l -> str(l, "loginid").equals(str(user, "loginid")) && str(l, "shopId").equals(str(shop, "id"))
                && ordered.contains(str(l, "goodsId")));
        return o;
    }

    /** The order about to be submitted from the shop cart (GetSubmitShopOrderDetailData); deliveryType 2 is delivered. */
    private JsonObject getSubmitShopOrderDetail(Server.Req q) {
        JsonObject shop = find(store.shops, "id", q.f("shopId"));
        if (shop == null) return fail("-1", "店铺不存在", null);
        Price p = price(shop, lines(q.user, q.f("shopId")), "2".equals(q.f("deliveryType")));
        if (p.lines.size() == 0) return fail("-1", "购物车为空", null);
        JsonObject r = new JsonObject();
        r.addProperty("shopName", str(shop, "shopname"));
        r.addProperty("shopAddress", str(shop, "shopaddress"));
        r.addProperty("shopLat", str(shop, "latitude"));
        r.addProperty("shopLng", str(shop, "longitude"));
        r.addProperty("userPhone", str(q.user, "phone"));
        r.addProperty("packing", money(p.packing));
        r.addProperty("deliverFee", money(p.delivery));
        r.addProperty("hasLimit", p.limit > 0);
        r.addProperty("limitPrice", money(p.limit));
        r.addProperty("realPrice", money(p.total()));
        r.add("info", p.lines);
        return ok("查询成功", r);
    }

    private JsonObject submitShopOrder(Server.Req q) {
        JsonObject shop = find(store.shops, "id", q.f("shopId"));
        if (shop == null) return fail("-1", "店铺不存在", null);
        if (q.f("phone").isEmpty() || q.f("address").isEmpty()) return fail("-1", "请选择收货地址", null);
        Price p = price(shop, lines(q.user, q.f("shopId")), "2".equals(q.f("deliveryType")));
        if (p.lines.size() == 0) return fail("-1", "购物车为空", null);
        JsonObject o = newOrder(q.user, shop, p, q.f("deliveryType"));
        o.addProperty("phone", q.f("phone"));
        o.addProperty("endplace", q.f("address"));
        o.addProperty("useraddress", q.f("address"));
        o.addProperty("msg", q.f("msg"));
        return ok("下单成功", Server.obj("orderId", Store.str(o, "orderid")));
    }

    /** The shop cart's goods for an industry's checkout screen (OrderSubmitInfoM). */
    private JsonObject toPageBySendType(Server.Req q) {
        if (find(store.shops, "id", q.f("shopid")) == null) return fail("-1", "店铺不存在", null);
        JsonArray goods = cartGoods(q.user, q.f("shopid"));
        if (goods.size() == 0) return fail("-1", "购物车为空", null);
        JsonObject r = new JsonObject();
        r.add("resultGoodsList", goods);
        return ok("查询成功", r);
    }

    private JsonObject getShopOrderShippingfee(Server.Req q) {
        JsonObject shop = find(store.shops, "id", q.f("shopid"));
        if (shop == null) return fail("-1", "店铺不存在", null);
        return ok("查询成功", Server.obj("sendprice", money(parse(or(str(shop, "deliverfee"), "0")))));
    }

    /** The delivery window from the shop to the address: the earliest in 30 minutes plus 3 a km, the latest 2 days on. */
    private JsonObject getAboutTime(Server.Req q) {
        JsonObject shop = find(store.shops, "id", q.f("shopid"));
        if (shop == null) return fail("-1", "店铺不存在", null);
        double km = Server.distanceKm(parse(q.f("longitude")), parse(q.f("latitude")), parse(str(shop, "longitude")), parse(str(shop, "latitude")));
        long minutes = 30 + (Double.isNaN(km) ? 0 : Math.round(km * 3));
        JsonObject r = new JsonObject();
        r.addProperty("minTime", now("yyyy-MM-dd HH:mm", minutes));
        r.addProperty("maxTime", now("yyyy-MM-dd HH:mm", minutes + 2 * 24 * 60));
        return ok("查询成功", r);
    }

    /**
     * The checkout screens' submit: goodsspec lists the goods (id, purchasequantity), priced with
     * the goods' own prices; delivered goods, unless picked up (type 1), need the consignee and
     * pay the delivery fee.
     */
    private JsonObject submitIndustryOrder(Server.Req q, boolean deliveredGoods) {
        boolean delivered = deliveredGoods && !"1".equals(q.f("type"));
        JsonObject shop = find(store.shops, "id", q.f("shopid"));
        if (shop == null) return fail("-1", "店铺不存在", null);
        if (delivered && (q.f("consigneename").isEmpty() || q.f("consigneephone").isEmpty())) return fail("-1", "请选择收货地址", null);
        List<JsonObject> lines = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(q.f("goodsspec")).getAsJsonArray()) {
                JsonObject spec = e.getAsJsonObject(), line = new JsonObject();
                line.addProperty("goodsId", str(spec, "id"));
                String n = spec.has("purchasequantity") ? "purchasequantity" : "purchaseQuantity";
                line.addProperty("num", spec.has(n) ? spec.get(n).getAsInt() : 0);
                lines.add(line);
            }
        } catch (RuntimeException e) {
            return fail("-1", "商品信息有误", null);
        }
        Price p = price(shop, lines, delivered);
        p.limit = 0; // toPageBySendType* offers no full reduction: the order costs what its screen showed
        if (p.lines.size() == 0) return fail("-1", "请选择商品", null);
        JsonObject o = newOrder(q.user, shop, p, delivered ? "2" : "1");
        o.addProperty("consignee", q.f("consigneename"));
        o.addProperty("phone", q.f("consigneephone"));
        o.addProperty("endplace", q.f("address"));
        o.addProperty("endplacedetail", q.f("addressdetail"));
        o.addProperty("useraddress", q.f("address") + q.f("addressdetail"));
        o.addProperty("asksendtime", or(q.f("abouttime"), q.f("sendtime")));
        o.addProperty("servicetime", q.f("subtime"));
        o.addProperty("msg", q.f("subinfo"));
        return ok("下单成功", Server.obj("orderid", str(o, "orderid")));
    }

    // ---------------------------------------------------------------- addresses

    private static final String[] ADDRESS_FIELDS = {"name", "sex", "phoneNumber", "address", "addressdetails",
            "serviceaddress", "addresstype", "citycode", "longitude", "latitude"};

    private List<JsonObject> addresses(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.table("addresses")) if (str(a, "loginid").equals(str(user, "loginid"))) mine.add(a);
        return mine;
    }

    private JsonObject getAdders(Server.Req q) {
        return ok("查询成功", Store.array(addresses(q.user)));
    }

    /** Adds an address, or with addressid edits that one of the user's. */
    private JsonObject saveAddress(Server.Req q) {
        if (q.f("name").isEmpty() || q.f("phoneNumber").isEmpty() || q.f("address").isEmpty()) return fail("-1", "请填写完整的地址", null);
        JsonObject a;
        if (q.f("addressid").isEmpty()) {
            a = new JsonObject();
            a.addProperty("addressid", store.newId());
            a.addProperty("loginid", str(q.user, "loginid"));
            store.table("addresses").add(a);
        } else {
            a = find(addresses(q.user), "addressid", q.f("addressid"));
            if (a == null) return fail("-1", "地址不存在", null);
        }
        for (String k : ADDRESS_FIELDS) a.addProperty(k, q.f(k));
        return ok("保存成功", null);
    }

    private JsonObject deleteAdders(Server.Req q) {
        JsonObject a = find(addresses(q.user), "addressid", q.f("addressid"));
        if (a == null) return fail("-1", "地址不存在", null);
        store.table("addresses").remove(a);
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- paying

    private JsonObject getMyBalance(Server.Req q) {
        JsonObject r = new JsonObject();
        r.addProperty("balance", money(balance(q.user)));
        r.addProperty("historyMoney", money(parse(or(str(q.user, "historyMoney"), "0"))));
        r.addProperty("depositMoney", money(parse(or(str(q.user, "depositMoney"), "0"))));
        return ok("查询成功", r);
    }

    private static double balance(JsonObject user) {
        return parse(or(str(user, "balance"), "0"));
    }

    /** The user's unpaid order with the orderid, or null. */
    private JsonObject unpaidOrder(Server.Req q) {
        JsonObject o = find(store.table("orders"), "orderid", q.f("orderid"));
        if (o == null || !MyOrders.buyer(o).equals(str(q.user, "loginid"))) return null;
        return o;
    }

    /**
     * Pays the order from the balance after checking the pay password (MD5, as stored) and the
     * balance; the expense is recorded in "consumes", where the wallet lists it.
     */
    private JsonObject goBalancePay(Server.Req q) {
        JsonObject o = unpaidOrder(q);
        if (o == null) return fail("-1", "订单不存在", null);
        if (!UNPAID.equals(str(o, "status"))) return fail("-1", "订单已支付", null);
        String pay = str(q.user, "paypassword");
        if (pay.isEmpty()) return fail("457", "您还未设置支付密码，", null);
        if (!pay.equalsIgnoreCase(q.f("paypassword"))) return fail("-1", "支付密码错误", null);
        double topay = parse(str(o, "topay")), balance = balance(q.user);
        if (balance < topay) return fail("-1", "余额不足", null);
        q.user.addProperty("balance", money(balance - topay));
        JsonObject c = Server.obj("id", store.newId());
        c.addProperty("loginid", str(q.user, "loginid"));
        c.addProperty("incometype", "2");
        c.addProperty("type", "5");
        c.addProperty("price", money(topay));
        c.addProperty("transtype", "购物");
        c.addProperty("paytypeformat", "余额");
        c.addProperty("create_date", now("yyyy-MM-dd HH:mm:ss", 0));
        store.table("consumes").add(c);
        o.addProperty("status", PAID);
        o.addProperty("paytype", "0");
        o.addProperty("paytime", String.valueOf(System.currentTimeMillis()));
        return ok("支付成功", null);
    }

    /**
     * Creates the WeChat or Alipay payment of the order (table "payments", status unpaid) and
     * answers what the app hands to the billing SDK; the order stays unpaid until billing confirms,
     * which the billing stand-in never does.
     */
    private JsonObject payRequest(Server.Req q, String channel) throws Exception {
        JsonObject o = unpaidOrder(q);
        if (o == null) return fail("-1", "订单不存在", null);
        if (!UNPAID.equals(str(o, "status"))) return fail("-1", "订单已支付", null);
        JsonObject pay = new JsonObject();
        pay.addProperty("id", store.newId());
        pay.addProperty("orderid", str(o, "orderid"));
        pay.addProperty("channel", channel);
        pay.addProperty("amount", str(o, "topay"));
        pay.addProperty("status", "unpaid");
        pay.addProperty("time", now("yyyy-MM-dd HH:mm:ss", 0));
        store.table("payments").add(pay);
        JsonObject r = new JsonObject();
        if ("wx".equals(channel)) {
            r.addProperty("appid", str(store.common, "wxappid"));
            r.addProperty("partnerid", str(store.common, "wxpartnerid"));
            r.addProperty("prepayid", str(pay, "id"));
            r.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is a lowercase MD5 of this JSON text with no merchant key. WeChat Pay
            // instead signs an app payment over its parameters, sorted and joined as key=value
            // pairs with & and with the merchant key appended, so the WeChat SDK will not accept
            // this request as a real payment.
            r.addProperty("sign", md5(r.toString()));
        } else {
            String biz = "{\"out_trade_no\":\"" + str(pay, "id") + "\",\"total_amount\":\"" + str(pay, "amount") + "\"}";
            // Alipay's app payment string carries app_id, charset, sign_type, a timestamp and an
            // RSA or RSA2 signature. This one holds only biz_content and method, and is signed
            // with a plain MD5 of that content.
            String content = "biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&method=alipay.trade.app.pay";
            r.addProperty("orderString", content + "&sign=" + md5(content));
        }
        return ok("下单成功", r);
    }

    // ---------------------------------------------------------------- helpers

    private static String or(String value, String dflt) {
        return value.isEmpty() ? dflt : value;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now(String pattern, long plusMinutes) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(System.currentTimeMillis() + plusMinutes * 60000));
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
