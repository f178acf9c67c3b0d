// Stand-in for the app's API server: JDK HTTP server on loopback, answers computed from stubs/server/api-data.json.
package com.pelnomex.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述:应用接口服务器的替身 (stand-in for the app's API server). 本机回环地址、任意空闲端口,
 * 每个回答都由 stubs/server/api-data.json 计算: 按 cid/关键词 (标题或分类名)/场次/价格筛选、排序、分页,
 * 场次状态取自 clock, 收藏的删除在本次运行内保留. 请求参数的值为 UTF-8 字节的 Base64, 路由为参数 r.
 */
public class ApiStubServer {

    /**
     * 场次状态所用的时钟, 测试可替换
     */
    public static Clock clock = Clock.systemDefaultZone();

    private static final String[] ROUND_SHOW = {"已开抢", "抢购中", "即将开抢"};
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static JsonObject data;
    private static Map<String, JsonObject> goods;
    /**
     * token -> 收藏 ({id, invalid})
     */
    private static Map<String, List<JsonObject>> favourites;

    public static synchronized String start() {
        try {
            if (server == null) {
                load();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/api", ApiStubServer::handle);
                server.start();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        InetSocketAddress address = server.getAddress();
        String base = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
        System.setProperty("api.base.url", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void load() throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/api-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        goods = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            String id = g.get("id").getAsString();
            g.addProperty("final_price", Math.round((num(g, "price") - num(g, "coupon")) * 100) / 100.0);
            g.addProperty("pic", "goods_" + id);
            g.addProperty("link", "http://item.guide.example/" + id);
            goods.put(id, g);
        }
        favourites = new HashMap<>();
        for (JsonElement u : data.getAsJsonArray("users")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement f : u.getAsJsonObject().getAsJsonArray("favourites")) {
                list.add(f.getAsJsonObject());
            }
            favourites.put("token-" + u.getAsJsonObject().get("account").getAsString(), list);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        JsonObject answer;
        try {
            params(exchange.getRequestURI().getRawQuery(), p);
            answer = route(p.getOrDefault("r", ""), p);
        } catch (RuntimeException e) {
            answer = envelope(new HashMap<String, String>(), 1, "参数错误: " + e, 0, JsonNull.INSTANCE);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void params(String query, Map<String, String> p) throws UnsupportedEncodingException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8");
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject route(String r, Map<String, String> p) {
        switch (r) {
            case "home/agg-class":
                return ok(p, data.get("categories"));
            case "home/classify":
                return ok(p, data.get("classify"));
            case "search/category":
                return ok(p, data.get("search_category"));
            case "nine/classify":
                return ok(p, data.get("nine_classify"));
            case "rank/classify":
                return ok(p, data.get("rank_classify"));
            case "home/hot-words":
                return ok(p, data.get("hot_words"));
            case "home/float":
                return ok(p, data.get("float"));
            case "nine/nav":
                return ok(p, data.get("nine_nav"));
            case "home/pick": {
                JsonObject pick = data.getAsJsonObject("pick");
                JsonObject answer = page(p, byIds(pick.getAsJsonArray("goods")));
                JsonObject list = new JsonObject();
                list.add("list", answer.get("data"));
                list.add("saving", pick.get("saving"));
                answer.add("data", list);
                return answer;
            }
            case "goods/list":
                return page(p, sort(ofCid(p), p.get("sort")));
            case "goods/search": {
                String keyword = p.getOrDefault("keyword", "");
                Set<String> cids = new HashSet<>();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    if (c.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                        cids.add(c.getAsJsonObject().get("cid").getAsString());
                    }
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : goods.values()) {
                    if ((g.get("title").getAsString().contains(keyword) || cids.contains(g.get("cid").getAsString()))
                            && ("1".equals(p.get("scope")) || !g.has("net"))) {
                        list.add(g);
                    }
                }
                return page(p, list);
            }
            case "search/suggest":
                return ok(p, suggest(p.getOrDefault("keyword", "")));
            case "ddq/rounds":
                return ok(p, rounds("ddq_rounds"));
            case "ddq/goods":
                return page(p, roundGoods("ddq_rounds", p.get("round")));
            case "half/rounds":
                return ok(p, rounds("half_rounds"));
            case "half/goods":
                return page(p, roundGoods("half_rounds", p.get("round")));
            case "nine/goods": {
                List<JsonObject> list = ofCid(p);
                list.removeIf(g -> num(g, "final_price") > 9.9);
                return page(p, list);
            }
            case "rank/goods":
                return page(p, sort(ofCid(p), "sales"));
            case "user/login": {
                String account = p.getOrDefault("account", "");
                if (account.isEmpty() || p.getOrDefault("code", "").isEmpty()) {
                    return envelope(p, 1, "请输入账号和验证码", 0, JsonNull.INSTANCE);
                }
                favourites.putIfAbsent("token-" + account, new ArrayList<JsonObject>());
                return ok(p, new JsonPrimitive("token-" + account));
            }
            case "collect/list":
            case "collect/delete": {
                List<JsonObject> favs = favourites.get(p.get("token"));
                if (favs == null) {
                    return envelope(p, 1, "请先登录", 0, JsonNull.INSTANCE);
                }
                if (r.equals("collect/delete")) {
                    List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                    favs.removeIf(f -> ids.contains(f.get("id").getAsString()));
                    return ok(p, JsonNull.INSTANCE);
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject f : favs) {
                    JsonObject g = goods.get(f.get("id").getAsString()).deepCopy();
                    g.add("invalid", f.get("invalid"));
                    list.add(g);
                }
                return page(p, list);
            }
            default:
                return envelope(p, 1, "未知接口: " + r, 0, JsonNull.INSTANCE);
        }
    }

    private static JsonObject envelope(Map<String, String> p, int status, String msg, int total, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        answer.addProperty("page", intParam(p, "page", 1));
        answer.addProperty("size", intParam(p, "size", 10));
        answer.addProperty("total", total);
        answer.addProperty("server_time", clock.millis());
        answer.add("data", data);
        return answer;
    }

    private static JsonObject ok(Map<String, String> p, JsonElement data) {
        return envelope(p, 0, "", data.isJsonArray() ? data.getAsJsonArray().size() : 0, data);
    }

    /**
     * 第 page 页 (从 1 开始, 每页 size 条, 默认 10), total 为切片前的总数
     */
    private static JsonObject page(Map<String, String> p, List<JsonObject> list) {
        int size = intParam(p, "size", 10);
        int from = Math.min(list.size(), Math.max(0, (intParam(p, "page", 1) - 1) * size));
        JsonArray slice = new JsonArray();
        for (JsonObject g : list.subList(from, Math.min(list.size(), from + size))) {
            slice.add(g);
        }
        return envelope(p, 0, "", list.size(), slice);
    }

    private static List<JsonObject> ofCid(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (g.get("cid").getAsString().equals(p.get("cid")) && !g.has("net")) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * default: 数据顺序; sales: 销量从高到低; price: 券后价从低到高; new: 最新 (id 从大到小)
     */
    private static List<JsonObject> sort(List<JsonObject> list, String sort) {
        if ("sales".equals(sort)) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "sales")).reversed());
        } else if ("price".equals(sort)) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "final_price")));
        } else if ("new".equals(sort)) {
            list.sort(Comparator.comparingLong((JsonObject g) -> g.get("id").getAsLong()).reversed());
        }
        return list;
    }

    private static List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            list.add(goods.get(id.getAsString()));
        }
        return list;
    }

    /**
     * 最后一个已到时间的场次进行中 (1), 之前的已结束 (0), 之后的即将开始 (2)
     */
    private static JsonArray rounds(String key) {
        JsonArray rounds = data.getAsJsonArray(key);
        LocalTime now = LocalTime.now(clock);
        int current = -1;
        for (int i = 0; i < rounds.size(); i++) {
            if (!LocalTime.parse(roundOf(rounds.get(i))).isAfter(now)) {
                current = i;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < rounds.size(); i++) {
            int status = i < current ? 0 : i == current ? 1 : 2;
            JsonObject round = new JsonObject();
            round.addProperty("round", roundOf(rounds.get(i)));
            round.addProperty("round_show", ROUND_SHOW[status]);
            round.addProperty("status", status);
            list.add(round);
        }
        return list;
    }

    private static List<JsonObject> roundGoods(String key, String round) {
        for (JsonElement r : data.getAsJsonArray(key)) {
            if (roundOf(r).equals(round)) {
                return byIds(r.getAsJsonObject().getAsJsonArray("goods"));
            }
        }
        return new ArrayList<>();
    }

    /**
     * 热词、二级分类名、商品标题中含关键词的词, 去重, 最多 8 个
     */
    private static JsonArray suggest(String keyword) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement w : data.getAsJsonArray("hot_words")) {
            words.add(w.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sub_class")) {
                words.add(s.getAsJsonObject().get("name").getAsString());
            }
        }
        for (JsonObject g : goods.values()) {
            words.add(g.get("title").getAsString());
        }
        JsonArray list = new JsonArray();
        for (String w : words) {
            if (!keyword.isEmpty() && w.contains(keyword) && list.size() < 8) {
                list.add(w);
            }
        }
        return list;
    }

    private static String roundOf(JsonElement round) {
        return round.getAsJsonObject().get("round").getAsString();
    }

    private static double num(JsonObject g, String key) {
        return g.get(key).getAsDouble();
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        return p.containsKey(key) ? Integer.parseInt(p.get(key)) : def;
    }
}
