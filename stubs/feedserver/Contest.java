/*
 * Part of the stand-in for the app maker's feed server (see FeedServer): the live quiz contest's
 * web service, one path whose "wsfunction" names the call (status, registration, result, claim).
 * Data (contest.json): {"contests": [{"quizid", "lang" "en"/"hi", "quiz_type", "start", "end",
 * "timelimit" (seconds), "winners" (how many top ranks may claim a prize)}], "questions": [...]}.
 * "start"/"end" are local date-times "yyyy-MM-dd HH:mm[:ss]" or daily times "HH:mm" (today), read
 * against this server's clock, so the data decides whether a contest is upcoming, running or closed.
 * Registrations, points per user and quiz, and prize claims are kept in memory while the server runs.
 */
package feedserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

import static feedserver.Bookmarks.map;
import static feedserver.Bookmarks.str;

final class Contest {

    /** quizid -> userid -> {points, time_taken, quiz_date}. */
    private final Map<String, Map<String, Map<String, Object>>> results = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Set<String> claims = new HashSet<>();

    /** One call by its wsfunction; p gives a request parameter (query or form) or "". Unknown: null. */
    synchronized Object call(Object data, String function, UnaryOperator<String> p) {
        List<Map<String, Object>> contests = FeedServer.maps(data, "contests");
        return switch (function) {
            case "local_leaderboard_check_servertime" -> status(contests, p.apply("lang"), p.apply("quiz_type"));
            case "local_leaderboard_user_registration" -> register(p);
            case "local_leaderboard_quiz_result" -> result(contests, p);
            case "local_leaderboard_claim_profile" -> claim(contests, p);
            default -> null;
        };
    }

    /** [{quiz_status, quizid, start_time, close_time, current_time (epoch seconds), timelimit}]: the
     *  first contest of that language and type not yet closed, else the last closed one; none gives []. */
    private static List<Object> status(List<Map<String, Object>> contests, String lang, String type) {
        long now = now();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : contests) if (fits(c, "lang", lang) && fits(c, "quiz_type", type)) l.add(c);
        if (l.isEmpty()) return List.of();
        l.sort(Comparator.comparingLong(c -> time(c, "start")));
        Map<String, Object> c = l.stream().filter(x -> time(x, "end") >= now).findFirst().orElse(l.get(l.size() - 1));
        long start = time(c, "start"), end = time(c, "end");
        return List.of(map("success", "true", "quiz_status", now < start ? "upcoming" : now <= end ? "running" : "closed",
                "quizid", str(c, "quizid"), "start_time", start, "close_time", end, "current_time", now,
                "timelimit", Long.parseLong(str(c, "timelimit").isEmpty() ? "0" : str(c, "timelimit"))));
    }

    /** Registers userid (name, email, lang); [the user] or [] without a userid. */
    private List<Object> register(UnaryOperator<String> p) {
        String id = p.apply("userid");
        if (id.isEmpty()) return List.of();
        Map<String, Object> u = map("userid", id, "name", p.apply("name"), "email", p.apply("email"), "lang", p.apply("lang"));
        users.put(id, u);
        return List.of(u);
    }

    /** With quizid and points, stores the user's result for that quiz; always answers the user's history. */
    private List<Object> result(List<Map<String, Object>> contests, UnaryOperator<String> p) {
        String user = p.apply("userid"), quiz = p.apply("quizid"), points = p.apply("points");
        if (user.isEmpty()) return List.of();
        if (!quiz.isEmpty() && !points.isEmpty()) {
            results.computeIfAbsent(quiz, k -> new LinkedHashMap<>()).put(user, map("points", Long.parseLong(points),
                    "time_taken", Long.parseLong(p.apply("time_taken").isEmpty() ? "0" : p.apply("time_taken")), "quiz_date", now()));
        }
        List<Map<String, Object>> history = new ArrayList<>();
        for (String q : results.keySet()) {
            Map<String, Object> r = results.get(q).get(user);
            if (r == null) continue;
            history.add(map("quiz_id", q, "points", str(r, "points"), "time_taken", str(r, "time_taken"),
                    "quiz_date", str(r, "quiz_date"), "rank", String.valueOf(rank(q, user)), "claim_status", claimStatus(contests, q, user)));
        }
        history.sort(Comparator.comparing((Map<String, Object> h) -> Long.parseLong(str(h, "quiz_date"))).reversed());
        return List.of(map("userid", user, "name", str(users.get(user), "name"), "quiz_history", history));
    }

    /** Stores a prize claim when the user may claim that quiz's prize and gave every detail; else []. */
    private List<Object> claim(List<Map<String, Object>> contests, UnaryOperator<String> p) {
        String user = p.apply("userid"), quiz = p.apply("quizid");
        for (String f : new String[]{"name", "email", "mobile", "address"}) if (p.apply(f).isEmpty()) return List.of();
        if (!claimStatus(contests, quiz, user).equals("1")) return List.of();
        claims.add(quiz + "|" + user);
        return List.of(map("userid", user, "quizid", quiz, "status", "submitted"));
    }

    /** 1 + how many did better: more points, or as many in less time. */
    private int rank(String quiz, String user) {
        Map<String, Map<String, Object>> all = results.get(quiz);
        Map<String, Object> mine = all.get(user);
        int rank = 1;
        for (Map<String, Object> r : all.values()) {
            long dp = (Long) r.get("points") - (Long) mine.get("points");
            if (dp > 0 || (dp == 0 && (Long) r.get("time_taken") < (Long) mine.get("time_taken"))) rank++;
        }
        return rank;
    }

    /** "2" claim sent; "1" the contest has closed and the rank wins a prize; else "0". */
    private String claimStatus(List<Map<String, Object>> contests, String quiz, String user) {
        if (claims.contains(quiz + "|" + user)) return "2";
        if (!results.containsKey(quiz) || !results.get(quiz).containsKey(user)) return "0";
        for (Map<String, Object> c : contests) {
            if (quiz.equals(str(c, "quizid")) && now() > time(c, "end")
                    && rank(quiz, user) <= Long.parseLong(str(c, "winners").isEmpty() ? "0" : str(c, "winners"))) return "1";
        }
        return "0";
    }

    private static boolean fits(Map<String, Object> c, String key, String wanted) {
        return wanted.isEmpty() || str(c, key).isEmpty() || wanted.equalsIgnoreCase(str(c, key));
    }

    /** A contest time in epoch seconds: "HH:mm" is today, else a local date-time. */
    private static long time(Map<String, Object> c, String key) {
        String s = str(c, key).trim().replace(' ', 'T');
        LocalDateTime t = s.matches("\\d{2}:\\d{2}(:\\d{2})?") ? LocalDate.now().atTime(LocalTime.parse(s)) : LocalDateTime.parse(s);
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
