/*
 * Stand-in for the app maker's feed server, which cannot be had here. Plain JDK, loopback only.
 *
 * It serves, from a data folder, the home JSON (data/home.json, in which every "{{BASE}}" becomes
 * this server's base URL, so all base-URL keys point back here) and every endpoint the home JSON
 * names. Each reply is computed from the request and the data: lists are filtered (section,
 * language, category, keyword, dates) and paged, details are looked up by id. Bookmarks are kept
 * in memory while the server runs, as is the live contest's state (Contest). Payment status endpoints
 * always answer unpaid ("New User"); hash endpoints sign the request's fields with the stand-in
 * merchant salt of payu.json (PayU's stand-in then reports the payment failed); the profile never
 * holds a subscription.
 *
 * Use: FeedServer.start(dataDir, port) (port 0 = a free port), baseUrl(), stop();
 * alone: java feedserver.FeedServer <data dir> [port]. The app is pointed at it with the system
 * property feed.base.url=<baseUrl()>, read by DataConstant.baseUrl.
 *
 * Data folder (each file optional; "{{BASE}}" is replaced in all of them):
 *   home.json            the home JSON as served
 *   articles.json        [article]: the app's Doc fields (ID, TITLE, LANGUAGE_ID "1"/"2", PUBLISH_DATE
 *                        "yyyy-MM-ddTHH:mm:ssZ", ...) plus "sections": [section keys]
 *   quizzes.json         {"quizzes": [QuizListItem + category_hn, subcatid, lang "en"/"hi", date],
 *                         "questions": [question + quiz_id], "subjects": [{catID, catName, subCat}]}
 *   videos.json          {"layout": video home layout, "videos": [video + category]}
 *   webstories.json      {"categories": [{id, category_name, category_name_en}], "stories": [story + category]}
 *   ebooks.json          {"ebooks": [...]}
 *   epaper.json          {"categories": [...], "editions": {"<ecode>": {"name", "issues": {"<date>": [page]}}}}
 *   notifications.json   [notification + lang "E"/"H"]
 *   ams.json             the ad configuration {"AMD": {...}}
 *   subscriptions.json   {"packages": {...}, "faq": {...}}
 *   contest.json         {"contests": [...], "questions": [QuizDoc + "test_id": [quizid]]} (see Contest)
 *   payu.json            {"merchant_key", "salt"}: the stand-in merchant's settings (no real salt)
 *   files/               PDFs, images and pages, served at <base>files/<name>
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static feedserver.Bookmarks.map;
import static feedserver.Bookmarks.str;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class FeedServer {

    /** Every path is served under this prefix; the base URL ends with it. */
    private static final String ROOT = "/mobileapp/";
    /** Page size when the request names none (the app's article list pages by 10). */
    private static final int PAGE = 10;
    /** Doc fields the app reads, filled with "" when an article lacks them. */
    private static final String[] DOC_FIELDS = {"ID", "TITLE", "SUMMARY", "BODY", "PATH", "THUMBNAIL_PATH",
            "PUBLISH_DATE", "AUTHOR", "QUIZ_ID", "LANGUAGE_ID", "URL_TITLE", "SHARE_URL", "YOUTUBE_VIDEO_ID",
            "WHAT", "WHEN", "WHO", "WHERE", "WHY", "IMP_CA", "INDEXED_TYPE"};
    private static final String UNPAID = "New User", EXPIRED = "Validity Expired";

    private final File dataDir;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Bookmarks bookmarks = new Bookmarks();
    private final Contest contest = new Contest();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private FeedServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "feedserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** Starts a server on 127.0.0.1 serving dataDir; port 0 picks a free port. */
    public static FeedServer start(File dataDir, int port) throws IOException {
        FeedServer s = new FeedServer(dataDir, port);
        s.http.start();
        return s;
    }

    /** e.g. "http://127.0.0.1:PORT/mobileapp/": the value for the feed.base.url property. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Method, path and query of every request received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java feedserver.FeedServer <data dir> [port]");
            System.exit(2);
        }
        FeedServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Feed server stand-in serving " + new File(args[0]).getAbsolutePath());
        System.out.println("Home JSON: " + s.baseUrl() + "joshjson/ca_home_feed_new_v3.json");
        System.out.println("Point the app at it with -Dfeed.base.url=" + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private record Reply(int code, String type, byte[] body) {
    }

    private static final Reply NOT_FOUND = new Reply(404, "text/plain", "not found".getBytes(UTF_8));

    private static Reply json(Object o) {
        return o == null ? NOT_FOUND : new Reply(200, "application/json; charset=utf-8", Json.write(o).getBytes(UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            Reply reply;
            try {
                reply = path.startsWith(ROOT) ? route(new Req(ex, path.substring(ROOT.length()))) : NOT_FOUND;
            } catch (IllegalArgumentException e) {
                reply = new Reply(400, "text/plain", String.valueOf(e.getMessage()).getBytes(UTF_8));
            } catch (Exception e) {
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            // HEAD (the download services ask the size first): the length of the GET reply, no body.
            boolean head = ex.getRequestMethod().equals("HEAD");
            if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body().length));
            ex.sendResponseHeaders(reply.code(), head || reply.body().length == 0 ? -1 : reply.body().length);
            if (!head && reply.body().length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body());
                }
            }
        } finally {
            ex.close();
        }
    }

    /** One request: route (path after the base), query parameters (decoded), body. */
    private static final class Req {
        final String method, route, contentType, body;
        final Map<String, List<String>> query;

        Req(HttpExchange ex, String route) throws IOException {
            this.method = ex.getRequestMethod();
            this.route = route;
            this.query = params(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            this.contentType = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
            this.body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        }

        /** First value of a query parameter, or "" (the app sometimes repeats lang). */
        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? "" : v.get(0).trim();
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean isForm() {
            return contentType.startsWith("application/x-www-form-urlencoded");
        }

        /** A form field's value, or "". */
        String field(String name) {
            List<String> v = params(body).get(name);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        /** The body (or, for forms, the "bookmark" field) parsed as JSON; empty gives null. */
        Object json() {
            String t = isForm() ? field("bookmark") : body;
            return t.isBlank() ? null : Json.parse(t);
        }

        /** A query parameter, or else a form field. */
        String param(String name) {
            String v = q(name);
            return v.isEmpty() && isForm() ? field(name).trim() : v;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> jsonObject() {
            Object o = json();
            return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        }
    }

    static Map<String, List<String>> params(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private Reply route(Req r) throws IOException {
        boolean post = r.method.equals("POST");
        boolean needsPost = r.route.startsWith("bookmarks/") || r.route.equals("user/profile")
                || r.route.matches("payment/(status|hash|test-hash|device-detail)");
        if (needsPost && !post) return new Reply(405, "text/plain", "POST only".getBytes(UTF_8));
        return switch (r.route) {
            case "joshjson/ca_home_feed_new_v3.json" -> json(load("home.json"));
            case "livequiz/status.json" -> json(liveQuiz());
            case "contest/ws" -> json(contest.call(load("contest.json"), r.q("wsfunction"), r::param));
            case "contest/questions" -> json(contestQuestions(r));
            case "feed/list" -> json(articleList(r));
            case "feed/detail" -> json(articleDetail(r));
            case "feed/search" -> json(search(r));
            case "videos/docs" -> json(videoDocs(r));
            case "vapi/app/layout/education" -> json(part(load("videos.json"), "layout"));
            case "vapi/app/listing" -> json(videoListing(r));
            case "quiz/list" -> json(quizList(r));
            case "quiz/content" -> json(quizContent(r));
            case "quiz/questions" -> json(quizQuestions(r));
            case "quiz/subjects" -> json(maps(load("quizzes.json"), "subjects"));
            case "webstory/categories" -> json(webstoryCategories(r));
            case "webstory/list" -> json(webstories(r));
            case "ebooks/list" -> json(map("ebooks", maps(load("ebooks.json"), "ebooks")));
            case "epaper/categories" -> json(map("epaperitems",
                    map("epapercategories", maps(load("epaper.json"), "categories"))));
            case "epaper/feed" -> json(epaperFeed(r));
            case "notifications/feed" -> json(notifications(r));
            case "ads/ams.json" -> json(load("ams.json"));
            case "payment/packages" -> json(part(load("subscriptions.json"), "packages"));
            case "payment/faq" -> json(part(load("subscriptions.json"), "faq"));
            // Billing stand-in: nobody has paid and no subscription exists; a checkout's hash is signed.
            case "payment/status", "payment/device-detail" -> json(map("response", expired(r) ? EXPIRED : UNPAID));
            case "payment/hash" -> json(map("payment_hash", payuHash(r), "response", UNPAID));
            case "payment/test-hash" -> json(map("result", map("payment_hash", payuHash(r)), "response", UNPAID));
            case "user/profile" -> json(map("email", "", "name", "", "package", "", "start_date", "", "end_date", ""));
            case "bookmarks/v2/add" -> json(bookmarks.add2(r.jsonObject()));
            case "bookmarks/v2/get" -> json(r.isForm() ? bookmarks.list1(r.json()) : bookmarks.get2(r.jsonObject()));
            case "bookmarks/v2/all" -> json(bookmarks.all2(r.jsonObject()));
            case "bookmarks/v2/delete" -> json(bookmarks.delete2(r.jsonObject()));
            case "bookmarks/add" -> json(bookmarks.add1(r.json()));
            case "bookmarks/delete" -> json(bookmarks.delete1(r.json()));
            case "bookmarks/get" -> json(bookmarks.list1(r.json()));
            default -> r.route.startsWith("files/") ? file(r.route.substring(6)) : NOT_FOUND;
        };
    }

    // ---------------------------------------------------------------- data

    /** A data file parsed as JSON after "{{BASE}}" is replaced; null when absent. */
    private Object load(String name) throws IOException {
        File f = new File(dataDir, name);
        if (!f.isFile()) return null;
        return Json.parse(new String(Files.readAllBytes(f.toPath()), UTF_8).replace("{{BASE}}", baseUrl));
    }

    @SuppressWarnings("unchecked")
    private static Object part(Object o, String key) {
        return o instanceof Map ? ((Map<String, Object>) o).get(key) : null;
    }

    /** The objects of a list: o itself when it is a list, else o[key]; missing gives an empty list. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o, String key) {
        Object l = o instanceof List || key == null ? o : part(o, key);
        List<Map<String, Object>> out = new ArrayList<>();
        if (l instanceof List) for (Object e : (List<Object>) l) if (e instanceof Map) out.add((Map<String, Object>) e);
        return out;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) if (p.test(m)) out.add(m);
        return out;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> l, String dateKey) {
        l.sort(Comparator.comparing((Map<String, Object> m) -> str(m, dateKey)).reversed());
        return l;
    }

    private static <T> List<T> page(List<T> l, int start, int rows) {
        int from = Math.max(0, Math.min(start, l.size()));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(rows, 0))));
    }

    private static Map<String, Object> without(Map<String, Object> m, String... keys) {
        Map<String, Object> c = new LinkedHashMap<>(m);
        for (String k : keys) c.remove(k);
        return c;
    }

    private static boolean has(Map<String, Object> m, String key, String value) {
        Object v = m.get(key);
        if (v instanceof List) {
            for (Object o : (List<?>) v) if (value.equals(String.valueOf(o))) return true;
            return false;
        }
        return value.equals(str(m, key));
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    // ---------------------------------------------------------------- articles

    /** An article as the app's Doc: every field it reads present, the server's "sections" left out. */
    private static Map<String, Object> doc(Map<String, Object> a) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : DOC_FIELDS) d.put(f, a.get(f) == null ? "" : a.get(f));
        for (Map.Entry<String, Object> e : a.entrySet()) if (!e.getKey().equals("sections")) d.putIfAbsent(e.getKey(), e.getValue());
        return d;
    }

    /** {"responseData":{"numFound":N,"start":S,"docs":[page]}}: the MainResponse the app parses. */
    private static Map<String, Object> docs(List<Map<String, Object>> all, Req r) {
        int start = r.num("start", 0);
        List<Object> docs = new ArrayList<>();
        for (Map<String, Object> a : page(all, start, r.num("rows", PAGE))) docs.add(doc(a));
        return map("responseData", map("numFound", (long) all.size(), "start", (long) start, "docs", docs));
    }

    private List<Map<String, Object>> articles(String lang) throws IOException {
        return newestFirst(filter(maps(load("articles.json"), "articles"),
                a -> blank(lang) || lang.equals(str(a, "LANGUAGE_ID"))), "PUBLISH_DATE");
    }

    /** feed/list?section=K&lang=1|2&start=N[&rows=R]: a section's articles, newest first. */
    private Object articleList(Req r) throws IOException {
        String section = r.q("section");
        return docs(filter(articles(r.q("lang")), a -> has(a, "sections", section)), r);
    }

    /** feed/detail?type=T&id=ID&lang=L: one article; ids from links may end in "_1"/"_2". */
    private Object articleDetail(Req r) throws IOException {
        String id = r.q("id"), lang = r.q("lang");
        List<Map<String, Object>> all = articles("");
        List<Map<String, Object>> hit = filter(all, a -> id.equals(str(a, "ID")));
        if (hit.isEmpty() && id.matches(".+_[12]")) {
            String base = id.substring(0, id.length() - 2);
            String linkLang = id.substring(id.length() - 1);
            hit = filter(all, a -> base.equals(str(a, "ID")));
            if (blank(lang)) lang = linkLang;
        }
        String l = lang;
        hit.sort(Comparator.comparing((Map<String, Object> a) -> !l.equals(str(a, "LANGUAGE_ID"))));
        return docs(hit.isEmpty() ? hit : hit.subList(0, 1), r);
    }

    /** feed/search?param=KEYWORD[&startDate=D][&enddate=D]&lang=L&start=N: keyword and date range. */
    private Object search(Req r) throws IOException {
        String kw = r.q("param").toLowerCase(Locale.ROOT);
        String from = day(r.q("startDate")), to = day(r.q("enddate"));
        return docs(filter(articles(r.q("lang")), a -> {
            String text = (str(a, "TITLE") + "\n" + str(a, "SUMMARY") + "\n" + str(a, "BODY")).toLowerCase(Locale.ROOT);
            String d = day(str(a, "PUBLISH_DATE"));
            return text.contains(kw)
                    && (from == null || (d != null && d.compareTo(from) >= 0))
                    && (to == null || (d != null && d.compareTo(to) <= 0));
        }), r);
    }

    /** "yyyy-MM-dd" from an ISO date or date-time, or null. */
    private static String day(String s) {
        return s != null && s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? s.substring(0, 10) : null;
    }

    // ---------------------------------------------------------------- videos

    private List<Map<String, Object>> videos(String category) throws IOException {
        return newestFirst(filter(maps(load("videos.json"), "videos"),
                v -> blank(category) || category.equals(str(v, "category"))), "pub_date");
    }

    /** videos/docs?category=K&lang=L: a video category as article Docs, for the home video rows. */
    private Object videoDocs(Req r) throws IOException {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : videos(r.q("category"))) {
            l.add(map("ID", str(v, "id"), "TITLE", str(v, "headline"), "SUMMARY", str(v, "description"),
                    "YOUTUBE_VIDEO_ID", str(v, "youtube_video_id"), "PUBLISH_DATE", str(v, "pub_date"),
                    "SHARE_URL", str(v, "share_url"), "type", "video"));
        }
        return docs(l, r);
    }

    /** vapi/app/listing?category=K[&pageNumber=P&pagePerRecords=R]: pages count from 1. */
    private Object videoListing(Req r) throws IOException {
        List<Map<String, Object>> l = videos(r.q("category"));
        int size = r.num("pagePerRecords", 0);
        if (size > 0) l = page(l, (Math.max(r.num("pageNumber", 1), 1) - 1) * size, size);
        return map("responseData", map("docList", l));
    }

    // ---------------------------------------------------------------- quizzes

    /**
     * quiz/list?search[0][category]=C&search[0][quiztype]=T&search[0][subcatid]=S&search[0][lang]=en|hi
     * &search[0][page]=P (from 0): quizzes filtered by what the request names, newest first.
     */
    private Object quizList(Req r) throws IOException {
        String cat = r.q("search[0][category]"), type = r.q("search[0][quiztype]");
        String sub = r.q("search[0][subcatid]"), lang = r.q("search[0][lang]");
        List<Map<String, Object>> l = newestFirst(filter(maps(load("quizzes.json"), "quizzes"), q ->
                (blank(cat) || cat.equalsIgnoreCase(str(q, "category")) || cat.equalsIgnoreCase(str(q, "category_hn")))
                        && (blank(type) || type.equals("0") || type.equals(str(q, "quiztype")))
                        && (blank(sub) || sub.equals(str(q, "subcatid")))
                        && (blank(lang) || blank(str(q, "lang")) || lang.equals(str(q, "lang")))), "date");
        int size = r.num("search[0][perpage]", PAGE);
        return page(l, Math.max(r.num("search[0][page]", 0), 0) * size, size);
    }

    /** quiz/content?testid=ID: [the quiz] or []. */
    private Object quizContent(Req r) throws IOException {
        String id = r.q("testid");
        return filter(maps(load("quizzes.json"), "quizzes"), q -> id.equals(str(q, "testId")));
    }

    /** quiz/questions?quizid=ID&rows=N: {"response":{"docs":[questions of the quiz]}}. */
    private Object quizQuestions(Req r) throws IOException {
        String id = r.q("quizid");
        List<Map<String, Object>> l = filter(maps(load("quizzes.json"), "questions"), q -> id.equals(str(q, "quiz_id")));
        int rows = r.num("rows", l.size());
        return map("response", map("numFound", (long) l.size(), "start", 0L, "docs", page(l, 0, rows)));
    }

    /** contest/questions?testid=ID&rows=N: the contest questions whose test_id lists ID, as QuizContestRoot. */
    private Object contestQuestions(Req r) throws IOException {
        String id = r.q("testid");
        List<Map<String, Object>> l = filter(maps(load("contest.json"), "questions"), q -> has(q, "test_id", id));
        return map("responseHeader", map("status", 0L, "QTime", 0L, "params", map("q", "test_id:" + id, "rows", r.q("rows"), "start", "0")),
                "response", map("numFound", (long) l.size(), "start", 0L, "docs", page(l, 0, r.num("rows", l.size()))));
    }

    // ---------------------------------------------------------------- payment

    /**
     * PayU's payment hash, sha512(key|txnid|amount|productinfo|firstname|email|udf1..udf5||||||SALT), from the
     * request's form fields (the quiz checkout sends product_info and first_name); key and salt are payu.json's.
     * No salt, another merchant's key or a missing required field: nothing is signed ("").
     */
    /** A user whose subscription the data lists as lapsed ("expired" e-mails in subscriptions.json). */
    private boolean expired(Req r) throws IOException {
        Object list = part(load("subscriptions.json"), "expired");
        return list instanceof List<?> l && !r.field("email").isEmpty() && l.contains(r.field("email"));
    }

    private String payuHash(Req r) throws IOException {
        Object s = load("payu.json");
        String key = String.valueOf(part(s, "merchant_key")), salt = String.valueOf(part(s, "salt"));
        String product = r.field("productinfo").isEmpty() ? r.field("product_info") : r.field("productinfo");
        String first = r.field("firstname").isEmpty() ? r.field("first_name") : r.field("firstname");
        List<String> f = new ArrayList<>(List.of(key, r.field("txnid"), r.field("amount"), product, first, r.field("email")));
        if (part(s, "salt") == null || part(s, "merchant_key") == null || f.contains("") || !(r.field("key").isEmpty() || r.field("key").equals(key))) return "";
        for (int i = 1; i <= 5; i++) f.add(r.field("udf" + i));
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest((String.join("|", f) + "||||||" + salt).getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- web stories, e-paper, notifications

    /** webstory/categories?&lang=L: categories, each with the sub_key the app appends a page number to. */
    private Object webstoryCategories(Req r) throws IOException {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : maps(load("webstories.json"), "categories")) {
            l.add(map("category_name", str(c, "category_name"), "category_name_en", str(c, "category_name_en"),
                    "sub_key", "webstory/list?category=" + URLEncoder.encode(str(c, "id"), UTF_8)
                            + "&lang=" + URLEncoder.encode(r.q("lang"), UTF_8) + "&page="));
        }
        return map("categories", l);
    }

    /** webstory/list?category=ID&lang=L&page=P (from 1): the category's stories, newest first. */
    private Object webstories(Req r) throws IOException {
        String cat = r.q("category");
        List<Map<String, Object>> l = newestFirst(filter(maps(load("webstories.json"), "stories"),
                s -> cat.equals(str(s, "category"))), "created_date");
        List<Object> out = new ArrayList<>();
        int size = r.num("rows", PAGE);
        for (Map<String, Object> s : page(l, (Math.max(r.num("page", 1), 1) - 1) * size, size)) out.add(without(s, "category"));
        return map("web_stroies", out);
    }

    /**
     * epaper/feed?ecode=K[&edate=D]: the edition's issue of that date (latest when none), as
     * [{"edition":[...],"Pages":[...]}]; an unknown edition gives [].
     */
    private Object epaperFeed(Req r) throws IOException {
        Object ed = part(part(load("epaper.json"), "editions"), r.q("ecode"));
        if (!(ed instanceof Map)) return new ArrayList<>();
        @SuppressWarnings("unchecked") Map<String, Object> edition = (Map<String, Object>) ed;
        Object issues = part(edition, "issues");
        List<String> dates = new ArrayList<>();
        if (issues instanceof Map) for (Object k : ((Map<?, ?>) issues).keySet()) dates.add(String.valueOf(k));
        dates.sort(Comparator.reverseOrder());
        String date = blank(r.q("edate")) ? (dates.isEmpty() ? "" : dates.get(0)) : r.q("edate");
        List<Map<String, Object>> pages = maps(part(issues, date), null);
        return List.of(map(
                "edition", List.of(map("editionName", str(edition, "name"), "latest_edition", dates.isEmpty() ? "" : dates.get(0),
                        "todaysDate", date, "otherDates", String.join(",", dates), "totalPages", String.valueOf(pages.size()))),
                "Pages", pages));
    }

    /** notifications/feed?lang=E|H&device=D: that language's notifications, in data order. */
    private Object notifications(Req r) throws IOException {
        String lang = r.q("lang");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : maps(load("notifications.json"), "notifications")) {
            if (lang.equalsIgnoreCase(str(n, "lang"))) out.add(without(n, "lang"));
        }
        return out;
    }

    /** {"live_quiz":{"is_live_quiz_active":...}} taken from the home JSON's own flag. */
    @SuppressWarnings("unchecked")
    private Object liveQuiz() throws IOException {
        Object items = part(load("home.json"), "items");
        String active = items instanceof Map ? str((Map<String, Object>) items, "is_live_quiz_active") : "";
        return map("live_quiz", map("is_live_quiz_active", blank(active) ? "no" : active));
    }

    // ---------------------------------------------------------------- files

    private Reply file(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9][A-Za-z0-9._-]*")) return NOT_FOUND;
        File f = new File(new File(dataDir, "files"), name);
        if (!f.isFile()) return NOT_FOUND;
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : n.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(f.toPath()));
    }
}
