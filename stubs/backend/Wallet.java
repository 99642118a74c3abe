/*
 * Stand-in for the app's backend, part of backend.Server: the endpoints of red packets and the wallet.
 * Money is the user's "balance" (yuan, two decimals); every change is recorded in the table
 * "consumes" (incometype 1 income, 2 expense). Red packets are rows of "redpackets"; who grabbed
 * what is in "redreceives", likes in "redpraises". Withdrawal accounts are "bankcards", top-up
 * payment orders "payorders", coupons "bonuses".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Store.find;
import static backend.Store.str;

final class Wallet {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Server s;
    private final List<JsonObject> packets;
    private final List<JsonObject> receives;
    private final List<JsonObject> praises;
    private final List<JsonObject> consumes;
    private final List<JsonObject> cards;

    private Wallet(Server s) {
        this.s = s;
        packets = s.store.redpackets;
        receives = s.store.table("redreceives");
        praises = s.store.table("redpraises");
        consumes = s.store.table("consumes");
        cards = s.store.table("bankcards");
    }

    static void register(Server s) {
        Wallet w = new Wallet(s);
        // send a red packet
        s.route("redpacket/beforeSendRedPacket", true, q -> ok("查询成功", obj("flag", w.shopOf(q.user) == null ? "1" : "2")));
        s.route("redpacket/userSendRedPacket", true, q -> w.send(q, null));
        s.route("redpacket/shopSendRedPacket", true, q -> {
            JsonObject shop = w.shopOf(q.user);
            return shop == null ? fail("-1", "您还不是商家", null) : w.send(q, shop);
        });
        // open, like and grab
        s.route("redpacket/getRedpacketInfo", true, w::info);
        s.route("redpacket/thumbsUpForRed", true, w::thumbsUp);
        s.route("redpacket/getRedPacket", true, w::grab);
        // history
        s.route("redpacket/getRedPacketRecord", true, w::record);
        s.route("redpacket/getRedPacketDetail", true, w::detail);
        // balance and details
        s.route("shops/getMyBalanceFromJishi", true, q -> ok("查询成功", w.balanceOf(q.user)));
        s.route("userAuth/getConsumeDetail", true, q -> w.consumeDetail(q, false));
        s.route("userAuth/getConsumeDetailFromAgent", true, q -> w.consumeDetail(q, true));
        s.route("userAuth/myBonus", true, w::myBonus);
        // top up
        s.route("taobusiness/wxpay/fitPayWx", true, q -> w.topUp(q, "1"));
        s.route("taobusiness/alipay/fitPayAli", true, q -> w.topUp(q, "2"));
        // withdraw
        s.route("userAuth/checkPayPassword", true, q -> {
            JsonObject refused = payRefusal(q.user, q.f("payPassword"));
            return refused != null ? refused : ok("验证成功", null);
        });
        s.route("money/toAppDeposite", true, w::toDeposit);
        s.route("money/AppDepositeMoney", true, q -> {
            JsonObject card = find(w.cards, "id", q.f("cardid"));
            if (card == null || !str(card, "loginid").equals(str(q.user, "loginid"))) return fail("-1", "请选择提现卡", null);
            return w.withdraw(q.user, q.f("depositmoney"), q.f("paypassword"), "提现到" + str(card, "openbank"));
        });
        s.route("taobusiness/wxpay/TransferToIndividuals", true, q -> q.f("openid").isEmpty()
                ? fail("-1", "请先绑定微信", null) : w.withdraw(q.user, q.f("money"), q.f("paypassword"), "提现到微信"));
        s.route("taobusiness/alipay/userWithdraw", true, q -> q.f("account").isEmpty() || q.f("name").isEmpty()
                ? fail("-1", "请填写支付宝账号和姓名", null) : w.withdraw(q.user, q.f("money"), q.f("paypassword"), "提现到支付宝"));
        // withdrawal accounts
        s.route("userAuth/getAllBankCard", true, q -> ok("查询成功", Store.array(w.cardsOf(q.user, null))));
        s.route("userAuth/bindingBankCard", true, w::bindCard);
        s.route("userAuth/deleteBankCard", true, q -> {
            JsonObject card = find(w.cards, "id", q.f("cardid"));
            if (card == null || !str(card, "loginid").equals(str(q.user, "loginid"))) return fail("-1", "该账号不存在", null);
            w.cards.remove(card);
            return ok("删除成功", null);
        });
    }

    // ---------------------------------------------------------------- money

    /** Yuan text to cents; -1 when it is not an amount with at most two decimals. */
    static long cents(String yuan) {
        try {
            BigDecimal v = new BigDecimal(yuan.trim()).movePointRight(2);
            return v.stripTrailingZeros().scale() > 0 ? -1 : v.setScale(0).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** The user's balance in cents (0 when none is stored). */
    static long balance(JsonObject user) {
        try {
            return new BigDecimal(str(user, "balance")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The answer refusing a pay password (sent as MD5), or null when it is the user's. */
    static JsonObject payRefusal(JsonObject user, String md5) {
        if (str(user, "paypassword").isEmpty()) return fail("457", "请先设置交易密码", null);
        return str(user, "paypassword").equalsIgnoreCase(md5) ? null : fail("-1", "支付密码错误", null);
    }

    /** Adds the amount in cents (negative for an expense) to the balance and records it in consumes. */
    static void book(Store store, JsonObject user, long amount, String transtype, String type) {
        user.addProperty("balance", yuan(balance(user) + amount));
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.addProperty("loginid", str(user, "loginid"));
        c.addProperty("incometype", amount >= 0 ? "1" : "2");
        c.addProperty("type", type);
        c.addProperty("price", yuan(Math.abs(amount)));
        c.addProperty("transtype", transtype);
        c.addProperty("paytypeformat", "余额");
        c.addProperty("create_date", now());
        store.table("consumes").add(c);
    }

    private JsonObject balanceOf(JsonObject user) {
        long income = 0, withdrawn = 0;
        for (JsonObject c : consumes) {
            if (!str(c, "loginid").equals(str(user, "loginid"))) continue;
            if ("1".equals(str(c, "incometype"))) income += cents(str(c, "price"));
            else if ("3".equals(str(c, "type"))) withdrawn += cents(str(c, "price"));
        }
        JsonObject r = obj("balance", yuan(balance(user)));
        r.addProperty("historyMoney", yuan(income));
        r.addProperty("depositMoney", yuan(withdrawn));
        return r;
    }

    /** The income (incometype 1) or expense (2) records of nowloginid, else the user's; newest first. */
    private JsonObject consumeDetail(Server.Req q, boolean fromAgent) {
        String loginid = q.f("nowloginid").isEmpty() ? str(q.user, "loginid") : q.f("nowloginid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : consumes) {
            if (!loginid.equals(str(c, "loginid")) || !q.f("incometype").equals(str(c, "incometype"))) continue;
            if (fromAgent == str(c, "jishiname").isEmpty()) continue;
            rows.add(0, c);
        }
        return ok("查询成功", Store.array(rows));
    }

    private JsonObject myBonus(Server.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : s.store.table("bonuses")) {
            if (str(b, "loginid").equals(str(q.user, "loginid"))) rows.add(0, b);
        }
        return ok("查询成功", Store.array(Server.page(rows, q)));
    }

    /** Creates the payment order of a top-up; the balance changes only once it is paid. */
    private JsonObject topUp(Server.Req q, String paytype) {
        long amount = cents(q.f("money"));
        if (amount <= 0) return fail("-1", "请输入正确的充值金额", null);
        JsonObject order = new JsonObject();
        String id = s.store.newId();
        order.addProperty("id", id);
        order.addProperty("loginid", str(q.user, "loginid"));
        order.addProperty("money", yuan(amount));
        order.addProperty("paytype", paytype);
        order.addProperty("conreason", q.f("conreason"));
        order.addProperty("status", "0");
        order.addProperty("create_date", now());
        s.store.table("payorders").add(order);
        if ("2".equals(paytype)) {
            // The Alipay order string holds only out_trade_no, total_amount and subject, with the
            // values not URL-encoded and no app_id, method or sign, whereas Alipay's app payment
            // expects an order string signed by the merchant's server.
            return ok("下单成功", obj("orderString", "out_trade_no=" + id + "&total_amount=" + yuan(amount) + "&subject=" + q.f("conreason")));
        }
        // These WeChat app-pay fields are not signed with a merchant key as WeChat Pay requires:
        // appid and partnerid are fixed text, prepayid is made from the order id, and sign is only
        // the hex hashCode of the id joined to the amount.
        JsonObject r = obj("appid", "WX_APP_ID");
        r.addProperty("partnerid", "stand-in");
        r.addProperty("prepayid", "prepay" + id);
        r.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("sign", Integer.toHexString((id + yuan(amount)).hashCode()));
        return ok("下单成功", r);
    }

    private JsonObject withdraw(JsonObject user, String money, String paypassword, String transtype) {
        long amount = cents(money);
        if (amount <= 0) return fail("-1", "请输入正确的提现金额", null);
        JsonObject refused = payRefusal(user, paypassword);
        if (refused != null) return refused;
        if (amount > balance(user)) return fail("-1", "可用余额不足", null);
        book(s.store, user, -amount, transtype, "3");
        return ok("提现", null);
    }

    // ---------------------------------------------------------------- withdrawal accounts

    /** The user's accounts, of one usertype when it is given. */
    private List<JsonObject> cardsOf(JsonObject user, String usertype) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : cards) {
            if (str(c, "loginid").equals(str(user, "loginid")) && (usertype == null || usertype.equals(str(c, "usertype")))) list.add(c);
        }
        return list;
    }

    private JsonObject toDeposit(Server.Req q) {
        JsonObject r = obj("balance", yuan(balance(q.user)));
        r.add("bankCardList", Store.array(cardsOf(q.user, "1")));
        return ok("查询成功", r);
    }

    private JsonObject bindCard(Server.Req q) {
        for (String k : new String[]{"openbank", "cardnum", "openname", "usertype", "phone"}) {
            if (q.f(k).isEmpty()) return fail("-1", "请填写完整信息", null);
        }
        for (JsonObject c : cardsOf(q.user, null)) {
            if (str(c, "cardnum").equals(q.f("cardnum"))) return fail("-1", "该账号已绑定", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.store.newId());
        c.addProperty("loginid", str(q.user, "loginid"));
        for (String k : new String[]{"openbank", "cardnum", "openname", "usertype", "phone"}) c.addProperty(k, q.f(k));
        c.addProperty("bank_bg_id", q.f("bankBgId"));
        c.addProperty("create_date", System.currentTimeMillis());
        cards.add(c);
        return ok("绑定成功", null);
    }

    // ---------------------------------------------------------------- red packets

    private JsonObject shopOf(JsonObject user) {
        return find(s.store.shops, "loginid", str(user, "loginid"));
    }

    /** Checks the form, the pay password and the balance, pays and stores the packet. */
    private JsonObject send(Server.Req q, JsonObject shop) {
        long total = cents(q.f("summoney"));
        int count = q.num("redcount", 0);
        if (total <= 0 || count <= 0) return fail("-1", "请输入红包金额和个数", null);
        if (count > 100) return fail("-1", "一次最多可发100个红包", null);
        if (total > 20000) return fail("-1", "单次红包总额不可超过200元", null);
        if (total < count) return fail("-1", "单个红包金额不可低于0.01元", null);
        JsonObject refused = payRefusal(q.user, q.f("paypassword"));
        if (refused != null) return refused;
        if (total > balance(q.user)) return fail("-1", "余额不足，请先充值", null);
        book(s.store, q.user, -total, "发红包", "1");
        int id = 0;
        for (JsonObject p : packets) id = Math.max(id, (int) Server.parse(str(p, "id")));
        JsonObject p = new JsonObject();
        p.addProperty("id", id + 1);
        p.addProperty("redpacketInfoid", s.store.newId());
        p.addProperty("loginid", str(q.user, "loginid"));
        JsonObject from = shop != null ? shop : q.user;
        p.addProperty("shopid", shop == null ? "" : str(shop, "id"));
        p.addProperty("shopname", shop == null ? str(q.user, "nickname") : str(shop, "shopname"));
        p.addProperty("shopic", shop == null ? str(q.user, "headimg") : str(shop, "shopic"));
        p.addProperty("shopaddress", shop == null ? "" : str(shop, "shopaddress"));
        p.addProperty("longitude", str(from, "longitude"));
        p.addProperty("latitude", str(from, "latitude"));
        p.addProperty("sendtime", now());
        p.addProperty("iscustom", "0");
        p.addProperty("pushtype", "1");
        p.addProperty("isAdminSend", false);
        for (String k : new String[]{"redtype", "sendtype", "note", "img", "fanstype"}) p.addProperty(k, q.f(k));
        p.addProperty("summoney", yuan(total));
        p.addProperty("redcount", count);
        packets.add(p);
        return ok("发红包成功", null);
    }

    private JsonObject packet(String id) {
        return find(packets, "redpacketInfoid", id);
    }

    private List<JsonObject> receivesOf(String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : receives) if (id.equals(str(r, "redpacketInfoid"))) list.add(r);
        return list;
    }

    private JsonObject receiveOf(String id, JsonObject user) {
        for (JsonObject r : receivesOf(id)) if (str(r, "loginid").equals(str(user, "loginid"))) return r;
        return null;
    }

    private JsonObject praiseOf(String id, JsonObject user) {
        for (JsonObject p : praises) {
            if (id.equals(str(p, "redid")) && str(p, "loginid").equals(str(user, "loginid"))) return p;
        }
        return null;
    }

    private int praiseCount(String id) {
        int n = 0;
        for (JsonObject p : praises) if (id.equals(str(p, "redid"))) n++;
        return n;
    }

    /** Cents still in the packet (summoney less what was grabbed) and packets left. */
    private long[] left(JsonObject packet) {
        String id = str(packet, "redpacketInfoid");
        long money = Math.max(0, cents(str(packet, "summoney")));
        List<JsonObject> taken = receivesOf(id);
        for (JsonObject r : taken) money -= cents(str(r, "money"));
        return new long[]{money, Math.max(0, (long) Server.parse(str(packet, "redcount")) - taken.size())};
    }

    /** The packet as the detail screens read it (HongBaoReceiveDetailData); counts a view. */
    private JsonObject info(Server.Req q) {
        JsonObject p = packet(q.f("redid"));
        if (p == null) return fail("-1", "红包不存在", null);
        int views = (int) Math.max(0, Server.parse(str(p, "spanNum"))) + 1;
        p.addProperty("spanNum", String.valueOf(views));
        String id = str(p, "redpacketInfoid");
        JsonObject r = new JsonObject();
        for (String k : new String[]{"redpacketInfoid", "shopname", "shopic", "shopaddress", "sendtime", "note", "img", "spanNum"}) {
            r.addProperty(k, str(p, k));
        }
        double km = Server.distanceKm(Server.parse(str(q.user, "longitude")), Server.parse(str(q.user, "latitude")),
                Server.parse(str(p, "longitude")), Server.parse(str(p, "latitude")));
        r.addProperty("destance", Double.isNaN(km) ? "" : String.format("%.2fkm", km));
        r.addProperty("praiseNum", String.valueOf(praiseCount(id)));
        r.addProperty("isThumbsUp", praiseOf(id, q.user) == null ? 0 : 1);
        r.addProperty("isReceive", receiveOf(id, q.user) == null ? 0 : 1);
        r.addProperty("hasSeckill", false);
        r.addProperty("hasLimit", false);
        return ok("查询成功", r);
    }

    /** type "1" likes the packet, once per user; any other type takes the like back. */
    private JsonObject thumbsUp(Server.Req q) {
        String id = q.f("redid");
        if (packet(id) == null) return fail("-1", "红包不存在", null);
        JsonObject mine = praiseOf(id, q.user);
        if ("1".equals(q.f("type"))) {
            if (mine != null) return fail("-1", "您已经点过赞了", null);
            JsonObject like = obj("redid", id);
            like.addProperty("loginid", str(q.user, "loginid"));
            praises.add(like);
            return ok("点赞成功", null);
        }
        if (mine == null) return fail("-1", "您还没有点赞", null);
        praises.remove(mine);
        return ok("取消点赞成功", null);
    }

    /**
     * Grabs a share of what is left, once per user: an ordinary packet (sendtype 1) splits it
     * evenly, a lucky one at random up to twice the mean; the last share takes the rest. The share
     * goes to the receiver's balance as income. RobRedBagData: code 200 with redMoney, else notice.
     */
    private JsonObject grab(Server.Req q) {
        JsonObject p = packet(q.f("redpacketInfoid"));
        if (p == null) return fail("-1", "红包不存在", null);
        String id = str(p, "redpacketInfoid");
        if (receiveOf(id, q.user) != null) return ok("", notice("201", "您已经领取过该红包了"));
        long[] left = left(p);
        if (left[0] <= 0 || left[1] <= 0) return ok("", notice("202", "手慢了，红包已被领完"));
        long share;
        if (left[1] == 1) share = left[0];
        else if ("1".equals(str(p, "sendtype"))) share = left[0] / left[1];
        else share = 1 + (long) (RANDOM.nextDouble() * (2 * left[0] / left[1] - 1));
        share = Math.max(1, Math.min(share, left[0] - (left[1] - 1)));
        JsonObject r = new JsonObject();
        r.addProperty("redpacketInfoid", id);
        r.addProperty("loginid", str(q.user, "loginid"));
        r.addProperty("money", yuan(share));
        r.addProperty("time", now());
        receives.add(r);
        book(s.store, q.user, share, "抢红包", "2");
        JsonObject won = notice("200", "恭喜您抢到红包");
        won.addProperty("redMoney", yuan(share));
        return ok("领取成功", won);
    }

    private static JsonObject notice(String code, String notice) {
        JsonObject o = obj("code", code);
        o.addProperty("notice", notice);
        return o;
    }

    /**
     * The user's packets of the year by month, newest first: type "1" what was received
     * (ReceiveHongbaoData), else what was sent (HongBaoListD).
     */
    private JsonObject record(Server.Req q) {
        String me = str(q.user, "loginid");
        boolean received = "1".equals(q.f("type"));
        Map<String, JsonArray> months = new LinkedHashMap<>();
        Map<String, Long> sums = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        if (received) {
            for (JsonObject r : receives) if (me.equals(str(r, "loginid"))) rows.add(r);
        } else {
            for (JsonObject p : packets) if (me.equals(str(p, "loginid"))) rows.add(p);
        }
        rows.sort((a, b) -> str(b, received ? "time" : "sendtime").compareTo(str(a, received ? "time" : "sendtime")));
        for (JsonObject row : rows) {
            String time = str(row, received ? "time" : "sendtime");
            if (!time.startsWith(q.f("year") + "-")) continue;
            String month = time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
            JsonObject item = new JsonObject();
            String money;
            if (received) {
                JsonObject p = packet(str(row, "redpacketInfoid"));
                money = str(row, "money");
                item.addProperty("shopname", str(p, "shopname"));
                item.addProperty("shopheadpic", str(p, "shopic"));
                item.addProperty("money", money);
                item.addProperty("time", time);
            } else {
                money = str(row, "summoney");
                item.addProperty("id", str(row, "redpacketInfoid"));
                item.addProperty("sendtime", time);
                item.addProperty("sendtype", str(row, "sendtype"));
                item.addProperty("summoney", money);
            }
            months.computeIfAbsent(month, k -> new JsonArray()).add(item);
            sums.merge(month, cents(money), Long::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : months.entrySet()) {
            JsonObject m = obj("month", e.getKey());
            m.addProperty("sum", yuan(sums.get(e.getKey())));
            m.add("list", e.getValue());
            list.add(m);
        }
        return ok("查询成功", list);
    }

    /** One packet with its sender (a user or a shop), what is grabbed of the whole, and a page of who grabbed. */
    private JsonObject detail(Server.Req q) {
        JsonObject p = packet(q.f("redpacketInfoid"));
        if (p == null) return fail("-1", "红包不存在", null);
        JsonObject r = new JsonObject();
        if (str(p, "shopid").isEmpty()) {
            JsonObject sender = find(s.store.users, "loginid", str(p, "loginid"));
            r.addProperty("shopOrUser", "0");
            JsonObject u = obj("name", sender == null ? str(p, "shopname") : str(sender, "nickname"));
            u.addProperty("headimg", sender == null ? str(p, "shopic") : str(sender, "headimg"));
            r.add("generalUser", u);
        } else {
            r.addProperty("shopOrUser", "1");
            JsonObject shop = obj("shopname", str(p, "shopname"));
            shop.addProperty("shopheadpic", str(p, "shopic"));
            r.add("userShop", shop);
        }
        List<JsonObject> taken = receivesOf(str(p, "redpacketInfoid"));
        long[] left = left(p);
        JsonObject pack = obj("note", str(p, "note"));
        pack.addProperty("alreadycount", String.valueOf(taken.size()));
        // the screen reads 已领取 alreadycount/surpluscount 个，共 alreadymoney/surplusmoney 元: surplus* is the whole packet
        long whole = Math.max(0, cents(str(p, "summoney")));
        pack.addProperty("surpluscount", String.valueOf(taken.size() + left[1]));
        pack.addProperty("alreadymoney", yuan(whole - left[0]));
        pack.addProperty("surplusmoney", yuan(whole));
        r.add("redPack", pack);
        JsonArray list = new JsonArray();
        for (JsonObject t : Server.page(taken, q)) {
            JsonObject user = find(s.store.users, "loginid", str(t, "loginid"));
            JsonObject d = obj("loginid", str(t, "loginid"));
            d.addProperty("nickname", str(user, "nickname"));
            d.addProperty("headimg", str(user, "headimg"));
            d.addProperty("money", str(t, "money"));
            d.addProperty("time", str(t, "time"));
            list.add(d);
        }
        r.add("detailList", list);
        return ok("查询成功", r);
    }
}
