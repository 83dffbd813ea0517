/*
 * Stand-in for the game's server (not rebuilt; used by the tests only). JDK's HTTP server on
 * 127.0.0.1 at a free port: it keeps users, scores and video links in memory and answers the
 * ranking pages in the HTML the app reads (<result0>, <result1>, ...), computed from the requests.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public class GameServerStandIn {
    public static final String PATH = "/php/client/tv/";

    /** One saved score. */
    public static class Score {
        public int id;
        public String appId;
        public String userId;
        public int character;
        public int score;
        public String countryEn;
        public String countryJa;
        public String countryCn;
        public String date;
        public final String[] videos = {"", "", ""};
    }

    /** One entry of the ad list: its media and ad ids, its display target, and the counts reported. */
    public static class Ad {
        public int mediaId;
        public String adId;
        public int target;
        public int displays;
        public int performs;
        /** Its web ad page answers 404. */
        public boolean broken;

        public Ad(int mediaId, String adId, int target) {
            this.mediaId = mediaId;
            this.adId = adId;
            this.target = target;
        }
    }

    public final Map<String, String> passwords = new HashMap<>();
    public final List<Ad> ads = new ArrayList<>();
    /** Machines whose task is registered, by user; the task's ratio and its two pairs of values. */
    public final Map<String, Integer> tasks = new HashMap<>();
    public int taskRatio = 60;
    public int[] taskValues = {3, 30, 1, 10};
    public final List<Score> scores = new ArrayList<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Answers 10000 (maintenance) to the ranking pages while set. */
    public boolean maintenance;
    private final Map<String, Function<Map<String, String>, String>> pages = new LinkedHashMap<>();
    private HttpServer server;

    public GameServerStandIn() {
        page("202105/getranking.php", this::getRanking);
        page("2023/getrankingmachine.php", this::getRanking);
        page("202105/setranking.php", this::setRanking);
        page("2023/setrankingmachine.php", q -> {
            passwords.putIfAbsent(q.getOrDefault("user_id", ""), q.getOrDefault("user_pass", ""));
            return setRanking(q);
        });
        page("2023/settaskmachine.php", this::setTask);
        page("2023/resettaskmachine.php", this::resetTask);
        page("202105/getvideo.php", this::getVideo);
        page("202105/setvideo.php", this::setVideo);
        page("2022/getmydata_2022.php", this::getMyData);
        page("2022/getdataone_2022.php", this::getDataOne);
        page("2022/imobile2022/imobile2022and.php", q -> webAd("i-mobile", q.get("pid"), q.get("asid")));
        page("2022/zucks2022/zucks2022and.php", q -> webAd("Zucks", q.get("htmltag"), ""));
        page("2022/nend2022/nend2022and.php", q -> webAd("nend", q.get("media"), q.get("spot")));
        pages.put("/selfad/and_debug/ad1_tmp.html", q -> "<a href=\"http://shop.example/\">Self ad</a>");
    }

    /** A web ad's page: one link to its advertiser; none (404) for a broken ad. */
    String webAd(String network, String first, String spot) {
        for (Ad ad : ads) {
            if (ad.broken && ad.adId.startsWith(first)) {
                return null;
            }
        }
        return "<a href=\"http://ads.example/" + network + "/" + first + spot + "\">" + network + " ad " + first + spot + "</a>";
    }

    /** Registers a machine's task: code|registrations|ratio|a|b|c|d; 9001 without a user. */
    String setTask(Map<String, String> q) {
        String user = q.getOrDefault("user_id", "");
        if (user.isEmpty()) {
            return results(List.of("9001"));
        }
        int count = tasks.merge(user, 1, Integer::sum);
        return results(List.of("1000|" + count + "|" + taskRatio + "|" + taskValues[0] + "|" + taskValues[1] + "|"
                + taskValues[2] + "|" + taskValues[3]));
    }

    /** Resets a registered machine's task: 1000, or 9001 when it has none. */
    String resetTask(Map<String, String> q) {
        return results(List.of(tasks.remove(q.getOrDefault("user_id", "")) != null ? "1000" : "9001"));
    }

    /** The ad list: <datainfo>code|0|0|frequency</datainfo>, then a <resultN> per ad; 9999 when empty. */
    String getMyData(Map<String, String> q) {
        if (ads.isEmpty()) {
            return "<datainfo>9999|0|0|10</datainfo>";
        }
        List<String> rows = new ArrayList<>();
        for (Ad ad : ads) {
            rows.add(ad.mediaId + "|" + ad.adId + "|" + ad.target + "|" + ad.displays + "|" + ad.performs);
        }
        return "<datainfo>1000|0|0|10</datainfo>" + results(rows);
    }

    /**
     * Adds each log[]=adId|displays|performs to its ad and answers for the ad asked about:
     * <datainfo>adId|displays|performs</datainfo> with what was added for it, or broad_end once
     * its displays reach the target.
     */
    String getDataOne(Map<String, String> q) {
        int addedDisplays = 0;
        int addedPerforms = 0;
        String asked = q.getOrDefault("advert_id", "");
        for (String log : q.getOrDefault("log[]", "").split("\n")) {
            String[] f = log.split("\\|");
            if (f.length != 3) {
                continue;
            }
            for (Ad ad : ads) {
                if (ad.adId.equals(f[0])) {
                    ad.displays += Integer.parseInt(f[1]);
                    ad.performs += Integer.parseInt(f[2]);
                    if (ad.adId.equals(asked)) {
                        addedDisplays += Integer.parseInt(f[1]);
                        addedPerforms += Integer.parseInt(f[2]);
                    }
                }
            }
        }
        for (Ad ad : ads) {
            if (ad.adId.equals(asked) && ad.displays >= ad.target) {
                return "<datainfo>broad_end|0|0</datainfo>";
            }
        }
        return "<datainfo>" + asked + "|" + addedDisplays + "|" + addedPerforms + "</datainfo>";
    }

    /** Adds or replaces a page under /php/client/tv/. */
    public void page(String path, Function<Map<String, String>, String> answer) {
        pages.put(PATH + path, answer);
    }

    /** Starts on 127.0.0.1 at a free port; returns "127.0.0.1:port". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        Function<Map<String, String>, String> answer = pages.get(path);
        byte[] body;
        int status = 200;
        if (answer == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            String html;
            synchronized (this) {
                html = answer.apply(query(exchange.getRequestURI().getRawQuery()));
            }
            status = html == null ? 404 : 200;
            body = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query's parameters, decoded; a repeated name keeps each value, joined by a newline. */
    public static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.merge(name, value, (a, b) -> a + "\n" + b);
        }
        return params;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static String results(List<String> rows) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            html.append("<result").append(i).append('>').append(rows.get(i)).append("</result").append(i).append('>');
        }
        return html.toString();
    }

    private List<Score> world(String appId) {
        List<Score> list = new ArrayList<>();
        for (Score s : scores) {
            if (s.appId.equals(appId)) {
                list.add(s);
            }
        }
        list.sort((a, b) -> b.score != a.score ? Integer.compare(b.score, a.score) : Integer.compare(a.id, b.id));
        return list;
    }

    /** Rows score_id|rank|user|character|score|country_ja|country_en|date|country_zh|video|world rank. */
    String getRanking(Map<String, String> q) {
        if (maintenance) {
            return results(List.of("10000"));
        }
        List<Score> world = world(q.getOrDefault("app_id", ""));
        String country = q.getOrDefault("country_nm", "");
        String user = q.getOrDefault("user_id", "");
        boolean top = "1".equals(q.get("istop"));
        List<String> rows = new ArrayList<>();
        for (Score s : world) {
            if ((!country.isEmpty() && !country.equals(s.countryEn)) || (!user.isEmpty() && !user.equals(s.userId))) {
                continue;
            }
            if (top && rows.size() == 10) {
                break;
            }
            boolean video = !(s.videos[0] + s.videos[1] + s.videos[2]).isEmpty();
            rows.add(s.id + "|" + (rows.size() + 1) + "|" + s.userId + "|" + s.character + "|" + s.score + "|" + s.countryJa
                    + "|" + s.countryEn + "|" + s.date + "|" + s.countryCn + "|" + (video ? 1 : 0) + "|" + (world.indexOf(s) + 1));
        }
        return results(rows.isEmpty() ? List.of("9999") : rows);
    }

    /** flg_reg 0 saves for a known user, 1 registers a new one, 2 moves a known one here. */
    String setRanking(Map<String, String> q) {
        String user = q.getOrDefault("user_id", "");
        String pass = q.getOrDefault("user_pass", "");
        String known = passwords.get(user);
        int flag = Integer.parseInt(q.getOrDefault("flg_reg", "0"));
        if (flag == 1) {
            if (known != null) {
                return results(List.of("1001"));
            }
            passwords.put(user, pass);
        } else if (known == null) {
            return results(List.of("1002"));
        } else if (!known.equals(pass)) {
            return results(List.of("1003"));
        }
        Score s = new Score();
        s.id = scores.size() + 1;
        s.appId = q.getOrDefault("app_id", "");
        s.userId = user;
        s.character = Integer.parseInt(q.getOrDefault("character_cd", "0"));
        s.score = Integer.parseInt(q.getOrDefault("score", "0"));
        s.countryEn = q.getOrDefault("country_nm_en", "");
        s.countryJa = q.getOrDefault("country_nm_ja", "");
        s.countryCn = q.getOrDefault("country_nm_cn", "");
        s.date = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        scores.add(s);
        return results(List.of("1000|" + s.id));
    }

    private Score score(String id) {
        for (Score s : scores) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The score's three links, "url1|url2|url3". */
    String getVideo(Map<String, String> q) {
        Score s = score(q.get("score_id"));
        return results(List.of(s == null ? "9999" : String.join("|", s.videos)));
    }

    /** mode 1 sets link video_no, mode 2 clears it; only the score's own user may. */
    String setVideo(Map<String, String> q) {
        Score s = score(q.get("score_id"));
        int no = Integer.parseInt(q.getOrDefault("video_no", "0"));
        if (s == null || !s.userId.equals(q.get("user_id")) || no < 1 || no > 3) {
            return results(List.of("9001"));
        }
        s.videos[no - 1] = "1".equals(q.get("mode")) ? q.getOrDefault("url", "") : "";
        return results(List.of("1000"));
    }
}
