/*
 * Stand-in for the shop server that can't be had here: the shop's state (accounts, carts, orders,
 * addresses, board messages, sign-ins, feedback) and the answers to its /app_api calls, with the
 * catalogue read from the seed file. Every answer is {"err":0,"errmsg":"...","data":...}; a refusal
 * has err 1 and a readable errmsg.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Shop {

    private final String seedText;
    JsonObject seed;
    private List<JsonObject> accounts, orders, addresses, messages, feedback;
    private Map<Integer, List<JsonObject>> carts;     // account id -> lines {id (good id), counts}
    private Map<Integer, List<String>> signs;         // account id -> sign-in dates (yyyy-MM-dd)
    private int nextId;

    Shop(String seedText) {
        this.seedText = seedText;
        reset();
    }

    synchronized void reset() {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        accounts = new ArrayList<JsonObject>();
        orders = new ArrayList<JsonObject>();
        addresses = new ArrayList<JsonObject>();
        messages = list("messages");
        feedback = new ArrayList<JsonObject>();
        carts = new HashMap<Integer, List<JsonObject>>();
        signs = new HashMap<Integer, List<String>>();
        nextId = 100;
    }

    /* ---------- answers ---------- */

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err", 0);
        o.addProperty("errmsg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "成功");
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err", 1);
        o.addProperty("errmsg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /* ---------- helpers ---------- */

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        if (seed.has(name))
            for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static int n(Map<String, String> p, String k, int def) {
        try {
            return Integer.parseInt(s(p, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : -1;
    }

    private static JsonObject find(List<JsonObject> l, int id) {
        for (JsonObject o : l) if (id(o) == id) return o;
        return null;
    }

    private static List<JsonObject> where(List<JsonObject> l, String k, int v) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject o : l) if (num(o, k) == v) r.add(o);
        return r;
    }

    /** One page of the list: PageNow (1-based) and PageSize, or the given alternate names; all without them. */
    private static JsonArray page(List<JsonObject> l, Map<String, String> p, String nowKey, String sizeKey) {
        int now = Math.max(1, n(p, nowKey, 1));
        int size = n(p, sizeKey, 0);
        if (size <= 0) size = Integer.MAX_VALUE;
        JsonArray a = new JsonArray();
        long from = (long) (now - 1) * size;
        for (long i = from; i < l.size() && i < from + size; i++) a.add(l.get((int) i));
        return a;
    }

    private static JsonArray page(List<JsonObject> l, Map<String, String> p) {
        return page(l, p, "PageNow", "PageSize");
    }

    private static String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    private JsonObject account(Map<String, String> p) {
        return find(accounts, n(p, "accuntId", -1));
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject a : accounts) if (phone.equals(a.get("phoneNum").getAsString())) return a;
        return null;
    }

    private List<JsonObject> cart(int account) {
        List<JsonObject> c = carts.get(account);
        if (c == null) carts.put(account, c = new ArrayList<JsonObject>());
        return c;
    }

    /** The cart's lines with their goods' title, picture and price (CartInfo / OderInfo). */
    private JsonArray cartLines(int account) {
        JsonArray a = new JsonArray();
        for (JsonObject line : cart(account)) {
            JsonObject g = find(list("products"), id(line));
            JsonObject o = new JsonObject();
            o.addProperty("id", id(line));
            o.addProperty("title", g.get("title").getAsString());
            o.addProperty("thumburl", g.get("thumburl").getAsString());
            o.addProperty("price", g.get("price").getAsDouble());
            o.addProperty("counts", line.get("counts").getAsInt());
            a.add(o);
        }
        return a;
    }

    private int cartCount(int account) {
        int c = 0;
        for (JsonObject line : cart(account)) c += line.get("counts").getAsInt();
        return c;
    }

    private JsonObject member(JsonObject a) {
        JsonObject m = new JsonObject();
        m.addProperty("name", a.get("nickname").getAsString());
        m.addProperty("memberNo", a.get("memberNo").getAsString());
        m.addProperty("balance", a.get("balance").getAsDouble());
        m.addProperty("score", a.get("score").getAsInt());
        m.addProperty("phoneNum", a.get("phoneNum").getAsString());
        return m;
    }

    private JsonObject login(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "phoneNum", "nickname", "password"}) o.add(k, a.get(k));
        return o;
    }

    private JsonObject defaultAddress(int account) {
        for (JsonObject o : where(addresses, "accuntId", account))
            if ("1".equals(o.get("isDefault").getAsString())) return o;
        return null;
    }

    /* ---------- home, catalogue, content ---------- */

    synchronized JsonObject getimage(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("navigation", seed.get("navigation"));
        d.add("design", seed.get("design"));
        return ok(d);
    }

    synchronized JsonObject getgoodc(Map<String, String> p) {
        return ok(page(list("categories"), p));
    }

    synchronized JsonObject getgoodchild(Map<String, String> p) {
        return ok(page(where(list("subcategories"), "parentsid", n(p, "parentsid", -1)), p));
    }

    synchronized JsonObject getgoodl(Map<String, String> p) {
        List<JsonObject> l = list("products");
        if (!s(p, "category").isEmpty()) l = where(l, "category", n(p, "category", -1));
        return ok(page(l, p));
    }

    synchronized JsonObject getgoodlistbychild(Map<String, String> p) {
        return ok(page(where(list("products"), "childid", n(p, "child", -2)), p));
    }

    synchronized JsonObject getgoodlByKeyword(Map<String, String> p) {
        String k = s(p, "keyword");
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject o : list("products"))
            if (!k.isEmpty() && o.get("title").getAsString().contains(k)) l.add(o);
        return ok(page(l, p));
    }

    synchronized JsonObject getgoodp(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list("themes")) {
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.add("title", t.get("title"));
            a.add(o);
        }
        return ok(a);
    }

    synchronized JsonObject getgoodt(Map<String, String> p) {
        JsonObject t = find(list("themes"), n(p, "productID", -1));
        if (t == null) return fail("专题不存在");
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonElement g : t.getAsJsonArray("goods")) l.add(find(list("products"), g.getAsInt()));
        return ok(page(l, p));
    }

    synchronized JsonObject getgoodi(Map<String, String> p) {
        JsonObject g = find(list("products"), n(p, "GoodID", -1));
        return g == null ? fail("商品不存在") : ok(g);
    }

    synchronized JsonObject getbranchl(Map<String, String> p) {
        return ok(page(list("branches"), p));
    }

    synchronized JsonObject getalbuml(Map<String, String> p) {
        return ok(page(list("albums"), p));
    }

    synchronized JsonObject getalbumi(Map<String, String> p) {
        int album = n(p, "category", -1);
        if (find(list("albums"), album) == null) return fail("相册不存在");
        return ok(page(where(list("pictures"), "album", album), p));
    }

    synchronized JsonObject getbolgc(Map<String, String> p) {
        return ok(page(list("sections"), p));
    }

    synchronized JsonObject getChildList(Map<String, String> p) {
        return ok(page(where(list("subsections"), "cateid", n(p, "cateid", -1)), p));
    }

    synchronized JsonObject getChildBlog(Map<String, String> p) {
        List<JsonObject> l = where(list("articles"), "bolgid", n(p, "cateid", -1));
        return ok(page(where(l, "childid", n(p, "childid", -2)), p));
    }

    synchronized JsonObject getbolgl(Map<String, String> p) {
        return ok(page(where(list("articles"), "bolgid", n(p, "bolgid", -1)), p));
    }

    synchronized JsonObject getbolgi(Map<String, String> p) {
        JsonObject a = find(list("articles"), n(p, "bolgID", -1));
        return a == null ? fail("文章不存在") : ok(a);
    }

    synchronized String payPassword(String phone) {
        JsonObject a = byPhone(phone);
        return a == null ? null : a.get("defrayPwd").getAsString();
    }

    synchronized List<String> feedback() {
        List<String> l = new ArrayList<String>();
        for (JsonObject f : feedback) l.add(f.get("content").getAsString());
        return l;
    }

    /** About-us text, or, with a "content" parameter (the feedback screen), keeps the feedback. */
    synchronized JsonObject getAboutUs(Map<String, String> p) {
        if (p.containsKey("content")) {
            if (s(p, "content").isEmpty()) return fail("反馈内容不能为空");
            JsonObject f = new JsonObject();
            f.addProperty("content", s(p, "content"));
            f.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            feedback.add(f);
            return ok(null, "感谢您的反馈");
        }
        JsonObject d = new JsonObject();
        d.add("content", seed.get("aboutUs"));
        return ok(d);
    }

    synchronized JsonObject getPushmsgList(Map<String, String> p) {
        return ok(page(list("pushmsgs"), p, "page", "pageSize"));
    }

    synchronized JsonObject getPushmsgdesc(Map<String, String> p) {
        JsonObject m = find(list("pushmsgs"), n(p, "id", -1));
        return m == null ? fail("消息不存在") : ok(m);
    }

    /* ---------- accounts, sign-in ---------- */

    synchronized JsonObject register(Map<String, String> p) {
        String phone = s(p, "telephone"), pwd = s(p, "pwd");
        if (phone.isEmpty() || pwd.isEmpty()) return fail("手机号和密码不能为空");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        JsonObject a = new JsonObject();
        a.addProperty("id", accounts.size() + 1);
        a.addProperty("phoneNum", phone);
        a.addProperty("password", pwd);
        a.addProperty("defrayPwd", s(p, "DefrayPWD"));
        a.addProperty("nickname", s(p, "name").isEmpty() ? phone : s(p, "name"));
        a.addProperty("memberNo", String.format("M%06d", accounts.size() + 1));
        a.addProperty("balance", seed.get("newMemberBalance").getAsDouble());
        a.addProperty("score", 0);
        accounts.add(a);
        return ok(null, "注册成功");
    }

    synchronized JsonObject login(Map<String, String> p) {
        JsonObject a = byPhone(s(p, "telephone"));
        if (a == null) return fail("该手机号未注册");
        if (!s(p, "pwd").equals(a.get("password").getAsString())) return fail("密码错误");
        return ok(login(a), "登录成功");
    }

    synchronized JsonObject mycenter(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("用户不存在，请重新登录");
        JsonObject d = new JsonObject();
        d.add("memberInfo", member(a));
        List<String> days = signs.get(id(a));
        d.addProperty("isSignin", days != null && days.contains(now("yyyy-MM-dd")) ? "1" : "0");
        return ok(d);
    }

    synchronized JsonObject singing(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("用户不存在，请重新登录");
        List<String> days = signs.get(id(a));
        if (days == null) signs.put(id(a), days = new ArrayList<String>());
        String today = now("yyyy-MM-dd");
        if (days.contains(today)) return fail("今天已经签到过了");
        days.add(today);
        int add = seed.get("signScore").getAsInt();
        a.addProperty("score", a.get("score").getAsInt() + add);
        JsonObject d = new JsonObject();
        d.addProperty("score", a.get("score").getAsInt());
        d.addProperty("add", add);
        d.addProperty("date", today);
        return ok(d, "签到成功");
    }

    synchronized JsonObject GetSignRecord(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("用户不存在，请重新登录");
        JsonArray d = new JsonArray();
        List<String> days = signs.get(id(a));
        if (days != null) for (String day : days) d.add(day);
        return ok(d);
    }

    /* ---------- cart ---------- */

    synchronized JsonObject putcart(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        JsonObject g = find(list("products"), n(p, "goodId", -1));
        if (g == null) return fail("商品不存在");
        JsonObject line = find(cart(id(a)), id(g));
        int counts = line == null ? 1 : line.get("counts").getAsInt() + 1;
        if (counts > g.get("inventory").getAsInt()) return fail("库存不足");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", id(g));
            cart(id(a)).add(line);
        }
        line.addProperty("counts", counts);
        return ok(new JsonPrimitive(String.valueOf(cartCount(id(a)))), "已加入购物车");
    }

    synchronized JsonObject shopCartNum(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        return ok(new JsonPrimitive(cartCount(id(a))));
    }

    synchronized JsonObject getshopcart(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        return ok(cartLines(id(a)));
    }

    synchronized JsonObject updateGoodNum(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        JsonObject line = find(cart(id(a)), n(p, "goodId", -1));
        if (line == null) return fail("购物车中没有该商品");
        int plan = n(p, "plan", 0);
        if (plan < 1) return fail("数量不能小于1");
        if (plan > find(list("products"), id(line)).get("inventory").getAsInt()) return fail("库存不足");
        line.addProperty("counts", plan);
        return ok(null, "修改成功");
    }

    synchronized JsonObject deleteShop(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        JsonObject line = find(cart(id(a)), n(p, "goodId", -1));
        if (line == null) return fail("购物车中没有该商品");
        cart(id(a)).remove(line);
        return ok(null, "删除成功");
    }

    /* ---------- orders ---------- */

    synchronized JsonObject orderCofirm(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        if (cart(id(a)).isEmpty()) return fail("购物车是空的");
        JsonObject d = new JsonObject();
        d.add("OrderInfo", cartLines(id(a)));
        d.add("payway", seed.get("payway"));
        d.add("postage", seed.get("postage"));
        d.add("address", defaultAddress(id(a)));
        return ok(d);
    }

    /**
     * Turns the cart into an order. Cash (1, paid on delivery) and member-card (4, paid from the
     * balance) orders count as shipped at once; WeChat (2) and Alipay (3) orders wait unpaid.
     */
    synchronized JsonObject saveOrder(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        int pay = n(p, "payment", 0);
        if (pay < 1 || pay > 4) return fail("请选择支付方式");
        if (s(p, "address").isEmpty()) return fail("请选择收货地址");
        if (cart(id(a)).isEmpty()) return fail("购物车是空的");
        JsonArray lines = cartLines(id(a));
        double money = seed.get("postage").getAsDouble();
        for (JsonElement e : lines)
            money += e.getAsJsonObject().get("price").getAsDouble() * e.getAsJsonObject().get("counts").getAsInt();
        money = Math.round(money * 100) / 100.0;
        if (pay == 4) {
            double balance = a.get("balance").getAsDouble();
            if (balance < money) return fail("会员卡余额不足");
            a.addProperty("balance", Math.round((balance - money) * 100) / 100.0);
        }
        for (JsonElement e : lines) {
            JsonObject g = find(list("products"), e.getAsJsonObject().get("id").getAsInt());
            int c = e.getAsJsonObject().get("counts").getAsInt();
            g.addProperty("inventory", g.get("inventory").getAsInt() - c);
            g.addProperty("sales", g.get("sales").getAsInt() + c);
        }
        int oid = ++nextId;
        JsonObject o = new JsonObject();
        o.addProperty("id", oid);
        o.addProperty("orderNo", now("yyyyMMddHHmmss") + oid);
        o.addProperty("accuntId", id(a));
        o.addProperty("state", pay == 1 || pay == 4 ? 1 : 0);
        o.addProperty("receiveState", 0);
        o.addProperty("goldState", pay == 4 ? 1 : 0);
        o.addProperty("payway", pay);
        o.addProperty("goldCount", money);
        o.add("postage", seed.get("postage"));
        o.addProperty("address", s(p, "address"));
        o.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        JsonObject entry = new JsonObject();
        entry.add("order", o);
        entry.add("cart", lines);
        orders.add(0, entry);
        cart(id(a)).clear();
        return ok(new JsonPrimitive(oid), "提交成功");
    }

    synchronized JsonObject myorder(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        JsonArray d = new JsonArray();
        for (JsonObject e : orders)
            if (num(e.getAsJsonObject("order"), "accuntId") == id(a)) d.add(e);
        return ok(d);
    }

    private JsonObject order(Map<String, String> p) {
        for (JsonObject e : orders)
            if (id(e.getAsJsonObject("order")) == n(p, "id", -1)) return e.getAsJsonObject("order");
        return null;
    }

    synchronized JsonObject quxiaoOrder(Map<String, String> p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        if (num(o, "goldState") == -1) return fail("订单已取消");
        if (num(o, "state") != 0 || num(o, "goldState") == 1) return fail("订单已发货或已支付，不能取消");
        o.addProperty("goldState", -1);
        return ok(null, "订单已取消");
    }

    synchronized JsonObject shouhuo(Map<String, String> p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        if (num(o, "goldState") == -1) return fail("订单已取消");
        if (num(o, "state") == 0) return fail("订单尚未发货");
        if (num(o, "receiveState") == 1) return fail("已经确认收货");
        o.addProperty("receiveState", 1);
        return ok(null, "已确认收货");
    }

    /* ---------- addresses ---------- */

    synchronized JsonObject addressl(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        JsonArray d = new JsonArray();
        for (JsonObject o : where(addresses, "accuntId", id(a))) d.add(o);
        return ok(d);
    }

    synchronized JsonObject createAddress(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        if (s(p, "name").isEmpty() || s(p, "phone").isEmpty() || s(p, "address").isEmpty())
            return fail("请填写完整的收货信息");
        JsonObject o;
        if (s(p, "id").isEmpty()) {
            o = new JsonObject();
            o.addProperty("id", ++nextId);
            o.addProperty("accuntId", id(a));
            o.addProperty("isDefault", "0");
            addresses.add(o);
        } else {
            o = find(addresses, n(p, "id", -1));
            if (o == null || num(o, "accuntId") != id(a)) return fail("地址不存在");
        }
        o.addProperty("name", s(p, "name"));
        o.addProperty("phone", s(p, "phone"));
        o.addProperty("address", s(p, "address"));
        // the first address of an account is its default
        if ("1".equals(s(p, "isDefault")) || defaultAddress(id(a)) == null) makeDefault(o);
        else if ("0".equals(s(p, "isDefault"))) o.addProperty("isDefault", "0");
        return ok(null, "保存成功");
    }

    private void makeDefault(JsonObject o) {
        for (JsonObject x : where(addresses, "accuntId", num(o, "accuntId"))) x.addProperty("isDefault", "0");
        o.addProperty("isDefault", "1");
    }

    synchronized JsonObject deleteAddress(Map<String, String> p) {
        JsonObject o = find(addresses, n(p, "id", -1));
        if (o == null) return fail("地址不存在");
        addresses.remove(o);
        return ok(null, "删除成功");
    }

    synchronized JsonObject setDefault(Map<String, String> p) {
        JsonObject o = find(addresses, n(p, "id", -1));
        if (o == null) return fail("地址不存在");
        makeDefault(o);
        return ok(null, "设置成功");
    }

    /* ---------- message board ---------- */

    synchronized JsonObject leave(Map<String, String> p) {
        List<JsonObject> l = s(p, "accuntId").isEmpty() ? messages : where(messages, "accuntId", n(p, "accuntId", -1));
        return ok(page(l, p));
    }

    synchronized JsonObject createleave(Map<String, String> p) {
        JsonObject a = account(p);
        if (a == null) return fail("请先登录");
        if (s(p, "question").isEmpty()) return fail("留言内容不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("accuntId", id(a));
        m.addProperty("nickname", s(p, "nickname").isEmpty() ? a.get("nickname").getAsString() : s(p, "nickname"));
        m.addProperty("question", s(p, "question"));
        m.addProperty("answer", "");
        m.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        messages.add(0, m);
        return ok(null, "留言成功");
    }
}
