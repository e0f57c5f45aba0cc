package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory data of the server stand-in (see StubServer), seeded from the class-path resource
 * /bookserver/seed.json. Plain public fields: tests read and change them through StubServer.store().
 */
public class Store {

    public static class Site {
        public String key, name, charset, color;
        public String list_start_tag, list_end_tag, content_start_tag, content_end_tag;
    }

    public static class Category {
        public String id, category_name, call_index, color;
    }

    public static class Chapter {
        public String title;
        public List<String> paras;
    }

    public static class Book {
        public String id, title, author, zhaiyao, book_status, category_id, channel, color, addDate, updateDate;
        public int hot, recommend, searchCount;
        /** site key -> chapters as that site serves them */
        public LinkedHashMap<String, List<Chapter>> sources;
    }

    public static class Ad {
        public String id, callIndex, title, downContent, color, book;
        public int w, h;
    }

    /** One line of a cash, commission or time log; amount is the signed text shown, e.g. "+0.75". */
    public static class Log {
        public String remarks, addTime, amount;

        Log(String remarks, String addTime, String amount) {
            this.remarks = remarks;
            this.addTime = addTime;
            this.amount = amount;
        }
    }

    public static class Withdrawal {
        public String serialNo, userId, time, state, remarks;
        public int type;
        public double amount;
    }

    public static class User {
        public String id, name, color, regTime;
        public String mobile = "", weixin = "", password = "", masterId = "";
        public String realName = "", alipayAccount = "";
        public boolean alipayBound, realNameChecked, redPackTaken;
        public int alipayModifyCount, continueCount, exchangeRatio;
        public double cash, commission, timeCount, rebateMinutes, inviteIncome;
        public String lastSignDay = "", lastShareDay = "", lastReadDay = "";
        public long smsVerifiedAt;
        public Set<String> claimedDays = new HashSet<>();
        /** book id -> time added (ms), in order of adding */
        public LinkedHashMap<String, Long> shelf = new LinkedHashMap<>();
        public List<Log> cashLogs = new ArrayList<>(), commissionLogs = new ArrayList<>(), timeLogs = new ArrayList<>();

        public String inviteCode() {
            return "RD" + id; // the app takes codes of 6 characters or more
        }
    }

    public final JsonObject config;
    public final List<Site> sites;
    public final List<Category> categories;
    public final List<Book> books;
    public final List<Ad> ads;
    public final JsonArray help;
    public final String privacy;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** token -> user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** mobile -> last SMS code sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** day (yyyy-MM-dd) -> ids of the users who signed in that day */
    public final Map<String, List<String>> signers = new HashMap<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** userId, content, qq, time */
    public final List<String[]> feedbacks = new ArrayList<>();
    /** "categoryId/type" -> how many batches were handed out, for the home page's "change batch" */
    public final Map<String, Integer> batches = new HashMap<>();
    public String latestVersion, updateDescription;
    public int nextUserId = 10001, nextSerial = 1;

    public Store() {
        Gson gson = new Gson();
        JsonObject seed;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/bookserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found on the class path", e);
        }
        config = seed.getAsJsonObject("config");
        sites = gson.fromJson(seed.get("sites"), new TypeToken<List<Site>>() { }.getType());
        categories = gson.fromJson(seed.get("categories"), new TypeToken<List<Category>>() { }.getType());
        books = gson.fromJson(seed.get("books"), new TypeToken<List<Book>>() { }.getType());
        ads = gson.fromJson(seed.get("ads"), new TypeToken<List<Ad>>() { }.getType());
        help = seed.getAsJsonArray("help");
        privacy = seed.get("privacy").getAsString();
        latestVersion = config.get("latestVersion").getAsString();
        updateDescription = config.get("updateDescription").getAsString();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsString();
            u.name = o.get("user_name").getAsString();
            u.color = o.get("color").getAsString();
            u.regTime = o.get("regTime").getAsString();
            u.masterId = o.get("master").getAsString();
            u.exchangeRatio = config.get("exchangeRatio").getAsInt();
            int n = 0;
            for (JsonElement a : o.getAsJsonArray("withdrawals")) {
                Withdrawal w = withdraw(u, 1, a.getAsDouble(), "提现到支付宝");
                w.time = day(-(10 + 3 * n++)) + " 10:30";
                w.state = "已到账";
            }
            for (JsonElement d : o.getAsJsonArray("signDaysAgo")) {
                String day = day(-d.getAsInt());
                signers.computeIfAbsent(day, k -> new ArrayList<>()).add(u.id);
                u.claimedDays.add(day);
            }
            users.put(u.id, u);
        }
    }

    public LocalDate today() {
        return LocalDate.now();
    }

    /** The day `delta` days from today, as yyyy-MM-dd. */
    public String day(int delta) {
        return today().plusDays(delta).toString();
    }

    public String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    public Book book(String id) {
        for (Book b : books) if (b.id.equals(id)) return b;
        return null;
    }

    public Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    public Site site(String key) {
        for (Site s : sites) if (s.key.equals(key)) return s;
        return null;
    }

    /** A channel (call_index boy/girl) holds the books of that channel, any other category its own books. */
    public boolean inCategory(Book b, Category c) {
        return c.call_index.equals("boy") || c.call_index.equals("girl") ? c.call_index.equals(b.channel) : c.id.equals(b.category_id);
    }

    public User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User newUser(String name) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.name = name == null ? "书友" + u.id : name;
        u.color = String.format("%06x", (u.id.hashCode() * 2654435761L) & 0x7f7f7f);
        u.regTime = today().toString();
        u.exchangeRatio = config.get("exchangeRatio").getAsInt();
        users.put(u.id, u);
        return u;
    }

    public List<User> apprentices(User master) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.masterId.equals(master.id)) list.add(u);
        return list;
    }

    public Withdrawal withdraw(User u, int type, double amount, String remarks) {
        Withdrawal w = new Withdrawal();
        w.serialNo = "TX" + today().toString().replace("-", "") + String.format("%05d", nextSerial++);
        w.userId = u.id;
        w.type = type;
        w.amount = amount;
        w.time = now();
        w.state = "审核中";
        w.remarks = remarks;
        withdrawals.add(w);
        return w;
    }

    /** Each signer's share of a day's dividend pool, in cents rounded down. */
    public double dividendShare(String day) {
        List<String> ids = signers.get(day);
        if (ids == null || ids.isEmpty()) return 0;
        return Math.floor(config.get("dividendPool").getAsDouble() * 100 / ids.size()) / 100;
    }

    /** Days before today on which the user signed in and has not yet claimed the dividend. */
    public List<String> unclaimedDays(User u) {
        List<String> days = new ArrayList<>();
        String today = today().toString();
        for (Map.Entry<String, List<String>> e : signers.entrySet()) {
            if (e.getKey().compareTo(today) < 0 && e.getValue().contains(u.id) && !u.claimedDays.contains(e.getKey())) {
                days.add(e.getKey());
            }
        }
        return days;
    }
}
