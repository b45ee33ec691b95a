package app.zalletix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the shop's remote API server, which can't be had here. A plain HTTP server on
 * 127.0.0.1:PORT (the port of SERVEL_URL_Test in res/values/strings_backend.xml):
 * POST /api with form params method (e.g. "EasySupport.Login"), data (JSON request) and version
 * answers {"Code":"000"|"001","Message":..,"Result":..}; POST /live/&lt;method&gt; with data is the
 * live-show server; GET /h5/.. answers a small HTML page and GET /img/.. a PNG.
 * Data comes from seed.json beside this file; what users change lives in memory until stop().
 * Each service is a static method named like the service, taking the request JSON and returning
 * the Result (or throwing fail(..)).
 */
public class ShopServer {
    public static final int PORT = 18088;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    static final String SEED = "stubs/app/zalletix/stub/seed.json";
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN4kaWDFTEMLQkAf/NfgduahT0AAAAASUVORK5CYII=");

    private static HttpServer server;
    static JSONObject seed;
    static Map<String, String> smsCodes = new HashMap<>();
    static Map<Integer, Long> sessions = new HashMap<>();
    static Map<Integer, JSONArray> carts = new HashMap<>();
    static Map<String, JSONObject> orders = new LinkedHashMap<>();
    static Map<Integer, List<Integer>> favors = new HashMap<>();
    static Map<Integer, List<Integer>> coupons = new HashMap<>();
    static Map<String, JSONObject> lastRequests = new HashMap<>();
    /** Each customer's last SubmitBuyItem: the check page's submit files its order under the group it was for. */
    static Map<Integer, JSONObject> buys = new HashMap<>();
    static int nextId = 5000;

    /** Starts the server with fresh state from the seed; does nothing when it runs already. A copy of this class in another Robolectric sandbox holding the port is asked to let go (/stop). */
    public static synchronized void start() {
        if (server != null) return;
        try {
            load();
            for (int i = 0; server == null; i++) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                } catch (java.net.BindException e) {
                    if (i == 30) throw e;
                    if (i == 0) try {
                        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BASE + "/stop").openConnection();
                        c.setRequestMethod("POST");
                        c.getResponseCode();
                    } catch (Exception ignored) {
                    }
                    Thread.sleep(100);
                }
            }
            server.createContext("/", ShopServer::handle);
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException("ShopServer: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** The SMS code last "sent" to this mobile and not yet used, or null. */
    public static synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The data of the last request of this service (short name, e.g. "Login"), or null. */
    public static synchronized JSONObject lastRequest(String service) {
        return lastRequests.get(service);
    }

    /** Only a test may mark an order paid; the pay services answer unpaid. */
    public static synchronized void markPaid(String orderNo) {
        JSONObject o = orders.get(orderNo);
        if (o != null) o.putAll(of("payStatus", 1, "payTime", now("yyyy-MM-dd HH:mm:ss")));
    }

    static void load() throws Exception {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream(SEED);
        try (InputStream i = in) {
            seed = JSON.parseObject(new String(read(i), "UTF-8").replace("\"/img/", "\"" + BASE + "/img/"));
        }
        // the seed files beside seed.json (seed-<what they hold>.json) add their tables
        java.io.File[] more = new java.io.File(SEED).getParentFile().listFiles((dir, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        if (more != null) for (java.io.File f : more) try (InputStream i = new FileInputStream(f)) {
            seed.putAll(JSON.parseObject(new String(read(i), "UTF-8").replace("\"/img/", "\"" + BASE + "/img/")));
        }
        smsCodes.clear(); sessions.clear(); carts.clear(); orders.clear(); favors.clear(); coupons.clear(); lastRequests.clear(); buys.clear();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            String type = "application/json; charset=utf-8";
            if (path.equals("/stop")) {
                ex.sendResponseHeaders(200, -1);
                ex.close();
                synchronized (ShopServer.class) {
                    HttpServer s = server;
                    server = null;
                    if (s != null) new Thread(() -> s.stop(0)).start();
                }
                return;
            }
            if (path.startsWith("/img/")) {
                body = PNG;
                type = "image/png";
            } else if (path.startsWith("/h5")) {
                body = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>乐选生活</h3><p>"
                        + path + "</p></body></html>").getBytes("UTF-8");
                type = "text/html; charset=utf-8";
            } else {
                Map<String, String> form = new HashMap<>();
                String q = new String(read(ex.getRequestBody()), "UTF-8");
                if (ex.getRequestURI().getRawQuery() != null) q = ex.getRequestURI().getRawQuery() + "&" + q;
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
                String method = path.startsWith("/live/") ? "Live." + path.substring(6) : form.get("method");
                body = call(method, form.get("data")).toJSONString().getBytes("UTF-8");
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    /** The classes of this package that hold service handlers (static methods named like the service). */
    static final String[] SERVICES = {"ShopServer", "AccountServices", "MemberServices", "MainServices", "HomeServices",
            "PromoServices", "GoodsServices", "DetailServices", "CartServices", "OrderServices", "CouponServices", "StoreServices"};

    /** The dispatcher: the service's short name names the handler method. */
    static synchronized JSONObject call(String method, String data) {
        JSONObject r = new JSONObject();
        String name = method == null ? "" : method.substring(method.indexOf('.') + 1);
        try {
            JSONObject d = data == null || data.trim().isEmpty() ? new JSONObject() : JSON.parseObject(data);
            lastRequests.put(name, d);
            Method m = null;
            for (String c : SERVICES) {
                try {
                    m = Class.forName("app.zalletix.stub." + c).getDeclaredMethod(name, JSONObject.class);
                    break;
                } catch (NoSuchMethodException | ClassNotFoundException e) {
                    // next class of handlers
                }
            }
            if (m == null) throw fail("服务不存在: " + method);
            m.setAccessible(true);
            Object result = m.invoke(null, d);
            r.put("Code", "000");
            r.put("Message", result instanceof JSONObject && ((JSONObject) result).get("Msg") != null ? ((JSONObject) result).get("Msg") : "");
            r.put("Result", result == null ? new JSONObject() : result);
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            r.put("Code", t instanceof Fail ? ((Fail) t).code : "001");
            r.put("Message", t instanceof Fail ? t.getMessage() : "服务器错误: " + t);
            r.put("Result", t instanceof Fail ? ((Fail) t).result : "");
            if (!(t instanceof Fail)) t.printStackTrace();
        }
        return r;
    }

    static class Fail extends RuntimeException {
        final String code;
        Object result = "";

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        /** A failure whose Result the app reads (e.g. the goods it refuses). */
        Fail with(Object result) {
            this.result = result;
            return this;
        }
    }

    static Fail fail(String msg) {
        return new Fail("001", msg);
    }

    // ---------------------------------------------------------------- helpers

    /** The numbers in a JSON id list such as JsonItemCartIds. */
    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(s == null ? "" : s);
        while (m.find()) l.add(m.group());
        return l;
    }

    /** The query of an H5 page's URL. */
    static java.util.Map<String, String> query(String url) {
        java.util.Map<String, String> q = new java.util.HashMap<>();
        for (String kv : String.valueOf(url).substring(String.valueOf(url).indexOf('?') + 1).split("&"))
            if (kv.contains("=")) q.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        return q;
    }

    static JSONObject find(String table, String key, Object value) {
        for (Object o : seed.getJSONArray(table)) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(j.get(key)).equals(String.valueOf(value))) return j;
        }
        return null;
    }

    /** The row find gives, or the failure msg when there is none. */
    static JSONObject need(String table, String key, Object value, String msg) {
        JSONObject j = find(table, key, value);
        if (j == null) throw fail(msg);
        return j;
    }

    static JSONObject customer(JSONObject d) {
        return need("customers", "customerId", d.getIntValue("CustomerId"), "用户不存在");
    }

    static JSONObject store(Object storeId) {
        JSONObject s = find("stores", "storeId", storeId);
        return s != null ? s : seed.getJSONArray("stores").getJSONObject(0);
    }

    /** The store asked for, else the customer's store, else the first. */
    static JSONObject store(JSONObject d) {
        if (d.getIntValue("StoreId") > 0) return store(d.getIntValue("StoreId"));
        JSONObject c = find("customers", "customerId", d.getIntValue("CustomerId"));
        return store(c == null ? 0 : c.get("storeId"));
    }

    static JSONObject goods(Object id) {
        return need("goods", "localItemId", id, "商品不存在");
    }

    static JSONArray page(List<?> list, JSONObject d) {
        int size = d.getIntValue("PageSize") > 0 ? d.getIntValue("PageSize") : 20;
        int from = (Math.max(d.getIntValue("PageIndex"), 1) - 1) * size;
        JSONArray a = new JSONArray();
        for (int i = from; i < list.size() && i < from + size; i++) a.add(list.get(i));
        return a;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static JSONObject of(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    static boolean passwordOk(JSONObject c, String given) throws Exception {
        String p = c.getString("password");
        return given != null && !given.isEmpty() && (given.equals(p) || given.equalsIgnoreCase(md5(p)));
    }

    static String newCode(String mobile) {
        String code = String.valueOf(100000 + new Random().nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    static int cartNum(int customerId) {
        int n = 0;
        for (Object o : carts.getOrDefault(customerId, new JSONArray())) n += ((JSONObject) o).getIntValue("num");
        return n;
    }

    /** The customer as CustomerAnalysis reads it, plus the app settings the login screens save. */
    static JSONObject loginResult(JSONObject c) {
        sessions.put(c.getIntValue("customerId"), System.currentTimeMillis());
        JSONObject s = store(c.get("storeId")), b = seed.getJSONObject("business");
        return of("customerId", c.get("customerId"), "customerName", c.get("customerName"), "nickName", c.get("nickName"),
                "customerLogo", c.get("customerLogo"), "appLogo", b.get("businessLogo"), "mobile", c.get("mobile"),
                "registerTime", c.get("registerTime"), "registerType", 0, "isBusinessActive", 0, "isGuiderActive", 0,
                "storeId", s.get("storeId"), "guiderId", s.get("guiderId"), "guiderCode", s.get("guiderCode"),
                "guiderNick", s.get("guiderNick"), "guiderLogo", BASE + "/img/g" + s.get("guiderId") + ".png",
                "guiderShopId", s.get("storeId"), "guiderShopName", s.get("storeName"), "guiderShopLogo", s.get("logo"),
                "guiderShopNotice", s.get("notice"), "guiderNotice", s.get("notice"), "guiderBack", "", "guiderShopBack", "",
                "businessId", b.get("businessId"), "businessName", b.get("businessName"), "businessLogo", b.get("businessLogo"),
                "businessCode", b.get("businessCode"), "businessMobile", b.get("businessMobile"),
                "customerServiceNick", b.get("customerServiceNick"), "isOpenCustomerService", 0, "customerServiceType", "0",
                "contactType", 0, "html5Url", BASE + "/h5", "isNewHome", 1, "homeRefreshMinutes", 30, "isOpenBrand", "1",
                "isOpenNewItem", "1", "isOpenBrandFilter", "1", "itemListShowType", "1", "foundPageType", 0,
                "guiderAlias", "导购", "isExistIMAccount", 0, "isShareTips", "0");
    }

    // ---------------------------------------------------------------- start

    static Object GetCustomerVersionInfo(JSONObject d) {
        JSONObject v = seed.getJSONObject("version").clone();
        if (d.getString("Version") != null && !v.getBooleanValue("updateFlag")) v.put("versionCode", d.getString("Version"));
        return v;
    }

    static Object GetCustomerVersionInfoTest(JSONObject d) {
        return GetCustomerVersionInfo(d);
    }

    static Object GetAppAdvertisementInfo(JSONObject d) {
        return seed.getJSONObject("splashAd");
    }

    static Object IsExistIMAccount(JSONObject d) {
        customer(d);
        return of("isExistIMAccount", 0);
    }

    // ---------------------------------------------------------------- login, register

    static Object GetVisitorInfoByVersion(JSONObject d) {
        return of("isOpenStoreScanCode", 0, "isOpenWXLogin", "0");
    }

    /** Type 0 register (mobile must be new), 1 forgot password, 2 SMS login (mobile must exist). */
    static Object GetVerifyCode(JSONObject d) {
        String mobile = d.getString("Mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("手机号码不正确");
        boolean known = find("customers", "mobile", mobile) != null;
        if (d.getIntValue("Type") == 0 && known) throw fail("该手机号已注册");
        if (d.getIntValue("Type") != 0 && !known) throw fail("该手机号未注册");
        return of("checkCode", newCode(mobile));
    }

    static JSONObject newCustomer(String mobile, String password, String nick) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("手机号码不正确");
        if (password == null || password.isEmpty()) throw fail("请输入密码");
        JSONObject c = of("customerId", ++nextId, "mobile", mobile, "password", password, "customerName", mobile,
                "nickName", nick == null ? "" : nick, "customerLogo", "", "registerTime", "2016-10-12 12:00:00", "storeId", 1,
                "points", 0, "accountAmount", "0.00", "currentVIPLevel", "普通会员", "currentGrowthValue", 0, "nextLevelGrowthValue", 500);
        seed.getJSONArray("customers").add(c);
        return c;
    }

    static Object Register(JSONObject d) {
        String mobile = d.getString("Mobile");
        if (find("customers", "mobile", mobile) != null) throw fail("该手机号已注册");
        if (smsCodes.remove(mobile) == null) throw fail("验证码错误，请重新获取");
        return loginResult(newCustomer(mobile, d.getString("Password"), d.getString("NickName")));
    }

    static Object GetMobileUpatePwd(JSONObject d) {
        JSONObject c = need("customers", "mobile", d.getString("Mobile"), "该手机号未注册");
        if (d.getString("Password") == null || d.getString("Password").isEmpty()) throw fail("请输入密码");
        c.put("password", d.getString("Password"));
        return of("isSuccess", 1);
    }

    static Object BindNickAndMobile(JSONObject d) {
        JSONObject c = customer(d), other = find("customers", "mobile", d.getString("Mobile"));
        if (other != null && other != c) throw fail("该手机号码已被使用");
        c.put("mobile", d.getString("Mobile"));
        if (d.getString("UserNick") != null && !d.getString("UserNick").trim().isEmpty()) c.put("nickName", d.getString("UserNick"));
        if (d.getString("Password") != null && !d.getString("Password").trim().isEmpty()) c.put("password", d.getString("Password"));
        return loginResult(c);
    }

    static Object CheckThreeLoginIsBind(JSONObject d) {
        return of("checkResult", "0");
    }

    static Object GetShareTips(JSONObject d) {
        return of("isShareTips", "0");
    }

    /** A goods row as the lists read it (ModularData and friends). */
    static JSONObject item(JSONObject g, JSONObject d) {
        List<Integer> f = favors.getOrDefault(d.getIntValue("CustomerId"), new ArrayList<>());
        int stock = 0;
        for (Object o : g.getJSONArray("skus")) stock += ((JSONObject) o).getIntValue("stock");
        return of("localItemId", g.get("localItemId"), "itemId", g.get("localItemId"), "title", g.get("title"),
                "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png", "price", new BigDecimal(g.getString("price")),
                "memberPrice", g.get("memberPrice"), "originalPrice", g.get("originalPrice"), "stock", stock,
                "saleNum", g.get("saleNum"), "likeNum", String.valueOf(g.getIntValue("saleNum") / 10), "itemType", 0,
                "hasLike", f.contains(g.getInteger("localItemId")) ? 1 : 0, "isPreSale", 0, "itemStatus", stock > 0 ? 0 : 2,
                "itemTradeType", 0, "discount", "", "storeId", g.get("storeId"), "categoryId", g.get("categoryId"), "brandId", g.get("brandId"),
                "goodsName", g.get("title"), "salesPrice", g.get("price"), "promotionPrice", g.get("price"), "stockNum", stock);
    }

    // ---------------------------------------------------------------- main

    static Object GetShopCartCount(JSONObject d) {
        return of("num", cartNum(d.getIntValue("CustomerId")));
    }

    // ---------------------------------------------------------------- goods tab, search


    /** Goods filtered by keyword / first and second level category / brand ids, sorted: sort 1 likes, 2 sales, 3 price desc, 4 price asc. */
    static List<JSONObject> goodsList(JSONObject d, String keyword, int parent, int child, String brands, int sort) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o, cat = find("categories", "categoryId", g.get("categoryId"));
            if (keyword != null && !keyword.isEmpty() && !g.getString("title").contains(keyword)
                    && !cat.getString("name").contains(keyword)) continue;
            if (parent > 0 && cat.getIntValue("parentId") != parent && cat.getIntValue("categoryId") != parent) continue;
            if (child > 0 && g.getIntValue("categoryId") != child) continue;
            if (brands != null && brands.matches(".*\\d.*") && !brands.matches(".*\\b" + g.get("brandId") + "\\b.*")) continue;
            list.add(item(g, d));
        }
        if (sort == 1 || sort == 2) list.sort((a, b) -> b.getIntValue("saleNum") - a.getIntValue("saleNum"));
        if (sort == 3) list.sort((a, b) -> b.getBigDecimal("price").compareTo(a.getBigDecimal("price")));
        if (sort == 4) list.sort((a, b) -> a.getBigDecimal("price").compareTo(b.getBigDecimal("price")));
        return list;
    }

    // ---------------------------------------------------------------- product detail

    static JSONObject sku(JSONObject g, Object skuId) {
        for (Object o : g.getJSONArray("skus"))
            if (skuId == null || "".equals(skuId) || ((JSONObject) o).getString("skuId").equals(String.valueOf(skuId))) return (JSONObject) o;
        throw fail("规格不存在");
    }

    static Object AddShoppingCart(JSONObject d) {
        JSONArray cart = carts.computeIfAbsent(customer(d).getIntValue("customerId"), k -> new JSONArray());
        JSONObject g = goods(d.getIntValue("ItemId")), k = sku(g, d.get("SkuId")), line = null;
        int n = Math.max(d.getIntValue("ItemCount"), 1);
        for (Object o : cart) if (((JSONObject) o).getString("skuId").equals(k.getString("skuId"))) line = (JSONObject) o;
        int total = n + (line == null ? 0 : line.getIntValue("num"));
        if (total > k.getIntValue("stock")) throw fail("库存不足");
        if (line == null) cart.add(line = of("itemCartId", ++nextId, "localItemId", g.get("localItemId"), "skuId", k.getString("skuId"), "num", 0, "selected", 1));
        line.put("num", total);
        return of("localItemId", g.getString("localItemId"), "itemNum", total, "sku", g.getJSONArray("skus").size() > 1 ? 1 : 0,
                "shopCartNum", cartNum(d.getIntValue("CustomerId")));
    }

    /** Buy now checks the purchase only: the app then opens the H5 order check page, whose submit (CartServices.SubmitOrder) makes the order. */
    static Object SubmitBuyItem(JSONObject d) {
        buys.put(customer(d).getIntValue("customerId"), d);
        JSONObject k = sku(goods(d.getIntValue("ItemId")), d.get("SkuId"));
        if (Math.max(d.getIntValue("ItemCount"), 1) > k.getIntValue("stock")) throw fail("库存不足");
        return of("overLimitTips", "");
    }

    /** The delivery types a goods detail shows. */
    static JSONArray deliveryTypes() {
        return new JSONArray(List.of(of("deliveryTypeId", "1", "deliveryTypeName", "快递配送", "deliveryBusinessType", 1),
                of("deliveryTypeId", "2", "deliveryTypeName", "门店自提", "deliveryBusinessType", 2)));
    }
}
