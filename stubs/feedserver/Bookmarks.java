/*
 * Part of the stand-in for the app maker's feed server (see FeedServer): the users' bookmarks,
 * kept in memory while the server runs. Two stores, as the app uses two APIs:
 * - "v2" (JSON bodies): article bookmarks keyed by siteName, email and projectid (the article id);
 * - "v1" (form field "bookmark" holding JSON): article and quiz-question bookmarks keyed by
 *   EMAIL_ID, BOOKMARK_SECTION, ID and QUIZ_ID.
 * Replies carry the words the app tests for: "SUCCESS" / "Already Bookmarked" /
 * "Bookmark Deleted Successfully" in "data" (v2), "Successfully" in "message" (v1).
 */
package feedserver;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bookmarks {

    private final List<Map<String, Object>> v2 = new ArrayList<>();
    private final List<Map<String, Object>> v1 = new ArrayList<>();
    private long seq;

    // ---- v2: add_bookmark_new, get_bookmark_new, getall_bookmark_new, delete_bookmark_new ----

    synchronized Map<String, Object> add2(Map<String, Object> req) {
        String email = str(req, "email"), id = str(req, "projectid");
        if (email.isEmpty() || id.isEmpty()) return reply("email and projectid are required", "0", "Invalid Request");
        if (!find2(req, true).isEmpty()) return reply("Already Bookmarked", "1", "Already Bookmarked");
        String now = now();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("__v", 0L);
        r.put("_id", String.format("%024x", ++seq));
        r.put("createdAt", now);
        r.put("email", email);
        r.put("headline", str(req, "headline"));
        r.put("imgurl", str(req, "imgurl"));
        r.put("lastUpdate", now);
        r.put("projectid", id);
        r.put("siteName", str(req, "siteName"));
        r.put("summary", str(req, "summary"));
        r.put("updatedAt", now);
        r.put("url", str(req, "url"));
        v2.add(r);
        return reply("Bookmark Added Successfully", "1", "SUCCESS");
    }

    /** Bookmarks of one article for one user: a non-empty "data" list means bookmarked. */
    synchronized Map<String, Object> get2(Map<String, Object> req) {
        return map("data", find2(req, true), "status", 1L);
    }

    /** All bookmarks of one user, newest first. */
    synchronized Map<String, Object> all2(Map<String, Object> req) {
        List<Map<String, Object>> l = find2(req, false);
        java.util.Collections.reverse(l);
        return map("data", map("result", l), "status", 1L);
    }

    synchronized Map<String, Object> delete2(Map<String, Object> req) {
        List<Map<String, Object>> l = find2(req, true);
        if (l.isEmpty()) return reply("Bookmark Not Found", "0", "Bookmark Not Found");
        v2.removeAll(l);
        return reply("Bookmark Deleted Successfully", "1", "Bookmark Deleted Successfully");
    }

    private List<Map<String, Object>> find2(Map<String, Object> req, boolean byArticle) {
        List<Map<String, Object>> l = new ArrayList<>();
        String email = str(req, "email");
        if (email.isEmpty()) return l;
        for (Map<String, Object> r : v2) {
            if (r.get("email").equals(email) && r.get("siteName").equals(str(req, "siteName"))
                    && (!byArticle || r.get("projectid").equals(str(req, "projectid")))) l.add(r);
        }
        return l;
    }

    // ---- v1: add_bookmark, delete_bookmark, get_bookmark (and get_bookmark_new sent as a form) ----

    synchronized Map<String, Object> add1(Object body) {
        int added = 0, known = 0;
        for (Map<String, Object> req : items(body)) {
            if (str(req, "EMAIL_ID").isEmpty() || str(req, "ID").isEmpty()) continue;
            if (find1(req).isEmpty()) {
                v1.add(new LinkedHashMap<>(req));
                added++;
            } else {
                known++;
            }
        }
        if (added > 0) return reply("Bookmark Added Successfully", "1", "");
        if (known > 0) return reply("Already Bookmarked", "1", "");
        return reply("EMAIL_ID and ID are required", "0", "");
    }

    synchronized Map<String, Object> delete1(Object body) {
        int removed = 0;
        for (Map<String, Object> req : items(body)) {
            for (Iterator<Map<String, Object>> it = v1.iterator(); it.hasNext(); ) {
                Map<String, Object> r = it.next();
                if (str(r, "EMAIL_ID").equals(str(req, "EMAIL_ID")) && str(r, "ID").equals(str(req, "ID"))
                        && (str(req, "QUIZ_ID").isEmpty() || str(r, "QUIZ_ID").equals(str(req, "QUIZ_ID")))) {
                    it.remove();
                    removed++;
                }
            }
        }
        return removed > 0 ? reply("Bookmark Deleted Successfully", "1", "")
                : reply("Bookmark Not Found", "0", "");
    }

    /** {"bookmarks":[...]} of one user and one BOOKMARK_SECTION (article_doc_type / quiz_doc_type). */
    synchronized Map<String, Object> list1(Object body) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> req : items(body)) {
            for (Map<String, Object> r : v1) {
                if (!str(r, "EMAIL_ID").isEmpty() && str(r, "EMAIL_ID").equals(str(req, "EMAIL_ID"))
                        && str(r, "BOOKMARK_SECTION").equals(str(req, "BOOKMARK_SECTION"))) {
                    Map<String, Object> c = new LinkedHashMap<>(r);
                    c.remove("EMAIL_ID");
                    c.remove("FB_ID");
                    out.add(c);
                }
            }
        }
        return map("bookmarks", out);
    }

    private List<Map<String, Object>> find1(Map<String, Object> req) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : v1) {
            if (str(r, "EMAIL_ID").equals(str(req, "EMAIL_ID")) && str(r, "ID").equals(str(req, "ID"))
                    && str(r, "BOOKMARK_SECTION").equals(str(req, "BOOKMARK_SECTION"))
                    && str(r, "QUIZ_ID").equals(str(req, "QUIZ_ID"))) l.add(r);
        }
        return l;
    }

    // ---- helpers ----

    /** The body as a list of objects: one object, or an array of them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Object body) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (body instanceof Map) l.add((Map<String, Object>) body);
        if (body instanceof List) for (Object o : (List<Object>) body) if (o instanceof Map) l.add((Map<String, Object>) o);
        return l;
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static Map<String, Object> reply(String message, String status, String data) {
        return map("message", message, "status", status, "data", data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Instant.now().atOffset(ZoneOffset.UTC));
    }
}
