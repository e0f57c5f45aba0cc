/*
 * Serves the app's JSON API: ROUTES maps each path to a static handler that reads parameters
 * through Req, reads and changes the shared Store, and returns the response body. Handlers report
 * success by returning, with a message in r.msg, and refusal by throwing Fail. Calls that need a
 * user go through login, which resolves r.token in the Store, and list calls cut their data with
 * paged, which also records the page in r.page. Rewards pass through addTime and addCash, which
 * raise a balance and append its log line together, and obj turns key/value pairs into the JSON
 * objects sent back.
 */
package bookserver;

import bookserver.Store.Book;
import bookserver.Store.Category;
import bookserver.Store.Chapter;
import bookserver.Store.Log;
import bookserver.Store.Site;
import bookserver.Store.User;
import bookserver.Store.Withdrawal;
import bookserver.StubServer.Fail;
import bookserver.StubServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The /api/... endpoints of the server stand-in (see StubServer), as the app calls them (params and
 * response fields from its callers). Every answer is worked out from the request and the Store.
 */
class Api {

    /**
     * The shape every route shares: the shared Store and the current request in, the response body
     * out.
     */
    interface Handler {
        JsonObject handle(Store s, Req r);
    }

    /**
     * One handler per full request path, filled once by the static block below; being a HashMap it
     * implies no order among routes.
     */
    static final Map<String, Handler> ROUTES = new HashMap<>();
    /**
     * Used only by smsCode to draw the six-digit codes.
     */
    private static final Random RANDOM = new Random();

    static {
        ROUTES.put("/api/Category/GetAllCategoryList", Api::categories);
        ROUTES.put("/api/Home/Index", Api::home);
        ROUTES.put("/api/Home/ChangeWebNewListById", Api::homeBatch);
        ROUTES.put("/api/News/GetNewsById", Api::detail);
        ROUTES.put("/api/News/UpdateNewsRecommendById", Api::recommend);
        ROUTES.put("/api/News/GetPageList", Api::categoryPage);
        ROUTES.put("/api/News/GetPaiHangList", Api::rank);
        ROUTES.put("/api/BookSource/GetBookSourceListByNewsId", Api::sources);
        ROUTES.put("/api/Search/GetHotSearchList", Api::hotSearch);
        ROUTES.put("/api/Search/GetSearchByKeyword", Api::search);
        ROUTES.put("/api/Login/GetSmsVerificationCode", Api::smsCode);
        ROUTES.put("/api/Login/UserLoginForMobile", Api::loginMobile);
        ROUTES.put("/api/Login/UserLoginForWeChat", Api::loginWeChat);
        ROUTES.put("/api/Reg/CheckReg", Api::register);
        ROUTES.put("/api/User/SignOut", Api::signOut);
        // login throws before user() runs, so a missing or stale token never yields a user object.
        ROUTES.put("/api/User/GetUserInfo", (s, r) -> obj("user", user(s, r.base, login(s, r))));
        ROUTES.put("/api/User/UpdateUserInfo", Api::updateUser);
        ROUTES.put("/api/User/SmsVerification", Api::smsVerify);
        ROUTES.put("/api/User/GetUserPromotionCode", Api::promotion);
        ROUTES.put("/api/User/GetApprenticeTribute", Api::apprentices);
        ROUTES.put("/api/User/BindAalipayAccount", Api::bindAlipay);
        ROUTES.put("/api/User/UpdateAlipay", Api::updateAlipay);
        ROUTES.put("/api/User/GetPrivacyAgreement", (s, r) -> obj("regRulesTxt", s.privacy));
        ROUTES.put("/api/Bookrack/AddBookrackItem", Api::shelfAdd);
        ROUTES.put("/api/Bookrack/DelBookrackItem", Api::shelfDel);
        ROUTES.put("/api/Bookrack/SyncBookrackItems", Api::shelfSync);
        ROUTES.put("/api/Bookrack/GetBookrackList", Api::shelfList);
        ROUTES.put("/api/UserRead/Finsh", Api::readTime);
        ROUTES.put("/api/UserTime/ExchangeTime", Api::exchange);
        ROUTES.put("/api/UserTime/GetUserTimeLogList", Api::timeLogs);
        ROUTES.put("/api/Cash/GetCashDetailList", Api::cashLogs);
        ROUTES.put("/api/UserSign/UserSign", Api::sign);
        ROUTES.put("/api/UserSign/QuerySignBouns", Api::signPool);
        ROUTES.put("/api/UserSign/GetUserSignLog", Api::signLog);
        ROUTES.put("/api/UserSign/GetDividendRankingList", Api::dividendRanking);
        ROUTES.put("/api/UserSign/GetSignDividend", Api::dividend);
        // Sends the configured comma-separated limits as they are; withdraw splits the same string
        // to accept an amount.
        ROUTES.put("/api/UserWithdraw/GetWithdrawLimit", (s, r) -> obj("withdrawlimit", s.config.get("withdrawLimit").getAsString()));
        ROUTES.put("/api/UserWithdraw/CheckUserRealName", Api::realName);
        ROUTES.put("/api/UserWithdraw/ApplyWithdraw", Api::withdraw);
        ROUTES.put("/api/UserWithdraw/UserWithdrawList", Api::withdrawList);
        ROUTES.put("/api/UserWithdraw/GetWithdrawRankingListWithPage", Api::withdrawRank);
        ROUTES.put("/api/UserWithdraw/GetWithdrawScrollList", Api::withdrawScroll);
        ROUTES.put("/api/Activity/GetAllActivityStatus", Api::activities);
        ROUTES.put("/api/Activity/GetBounsForNoviceRedPack", Api::redPack);
        ROUTES.put("/api/Activity/GetBounsForBindPhoneNumber", Api::bindPhone);
        ROUTES.put("/api/Activity/GetBounsForInputInviteCode", Api::inviteCode);
        ROUTES.put("/api/Activity/GetBounsForShowIncome", Api::shareIncome);
        ROUTES.put("/api/Banner/GetAdvertBannerByCallIndex", Api::ads);
        // deepCopy keeps the response from sharing the Store's help tree, since obj adds a
        // JsonElement as is.
        ROUTES.put("/api/Help/GetAllHelpContentList", (s, r) -> obj("helpList", s.help.deepCopy()));
        ROUTES.put("/api/FeedBack/AddFeedBck", Api::feedback);
        ROUTES.put("/api/FeedBack/GetServiceLink", Api::serviceLink);
        ROUTES.put("/api/Update/GetUpdateForAndriod", Api::update);
    }

    // ---- books

    static JsonObject categories(Store s, Req r) {
        JsonArray arr = new JsonArray();
        for (Category c : s.categories) {
            int n = 0;
            // The count is worked out again on each call by scanning every book, so it follows
            // books added or moved without extra bookkeeping.
            for (Book b : s.books) if (s.inCategory(b, c)) n++;
            arr.add(obj("id", c.id, "category_name", c.category_name, "call_index", c.call_index,
                    "newsCount", String.valueOf(n), "categoryImgUrl", img(r.base, c.color, 120, 160, "category" + c.id)));
        }
        return obj("categoryResultList", arr);
    }

    /** The home tables: hot, finished, serial (the "tuijian" table, by recommendations) and new. */
    static JsonObject home(Store s, Req r) {
        Category c = category(s, r);
        // Each table is cut from its own freshly sorted list: four books each, eight new ones,
        // fewer when the category has fewer.
        return obj("bestHotBookList", books(s, r, first(sorted(s, c, "remen"), 4)),
                "finshHotBookList", books(s, r, first(sorted(s, c, "wanben"), 4)),
                "serialHotBookList", books(s, r, first(sorted(s, c, "lianzai"), 4)),
                "newRecommendBookList", books(s, r, first(sorted(s, c, "xinshu"), 8)));
    }

    /** "Change batch" of one home table: each call hands out the next window of that table's books. */
    static JsonObject homeBatch(Store s, Req r) {
        Category c = category(s, r);
        String type = r.get("type");
        // "tuijian" is served from the lianzai list so a batch matches the serial table of the
        // home page; any type sorted does not know makes it throw Fail.
        List<Book> all = sorted(s, c, type.equals("tuijian") ? "lianzai" : type);
        int size = type.equals("xinshu") ? 8 : 4;
        // merge starts the counter at 1 on the first call and adds 1 after that, per category and
        // type, so the first change already skips the window the home page showed; a short table
        // (not longer than one batch) starts at the batch number instead of a multiple of the
        // size.
        int batch = s.batches.merge(c.id + "/" + type, 1, Integer::sum);
        // a table no longer than a batch is shown again from the next book on
        int start = all.size() <= size ? batch : batch * size;
        List<Book> list = new ArrayList<>();
        // The modulo wraps so a batch is full whenever the table has at least size books: 10
        // books, size 4, batch 2 gives start 8 and books 8, 9, 0, 1; 3 books, batch 1 gives 1, 2,
        // 0. An empty table runs the loop zero times, so no modulo by zero happens.
        for (int i = 0; i < Math.min(size, all.size()); i++) list.add(all.get((start + i) % all.size()));
        return obj("resultList", books(s, r, list));
    }

    static JsonObject detail(Store s, Req r) {
        Book b = book(s, r.get("newsId"));
        // Each detail view raises hot, which the remen and wanben orders sort by.
        b.hot++;
        // Falls back to the first key of the book's source map when the requested call index is
        // not one of its sources.
        String key = b.sources.containsKey(r.get("sourceCallIndex")) ? r.get("sourceCallIndex") : b.sources.keySet().iterator().next();
        List<Book> sameAuthor = new ArrayList<>(), similar = new ArrayList<>();
        // Walking all books in hot order makes both lists hottest first; the book itself is
        // skipped, and a book by the same author in the same category lands in both.
        for (Book o : sorted(s, null, "remen")) {
            if (o == b) continue;
            if (o.author.equals(b.author)) sameAuthor.add(o);
            if (o.category_id.equals(b.category_id)) similar.add(o);
        }
        return obj("news", book(s, r.base, b), "bookSource", source(s, r.base, b, key),
                "otherBookList", books(s, r, sameAuthor), "recommendList", books(s, r, similar),
                "shareUrl", r.base + "/page/book/" + b.id);
    }

    static JsonObject recommend(Store s, Req r) {
        // Each call adds one to recommend, which the lianzai and tuijian orders sort by.
        book(s, r.get("newsId")).recommend++;
        r.msg = "推荐成功";
        return new JsonObject();
    }

    static JsonObject categoryPage(Store s, Req r) {
        Category c = category(s, r);
        List<Book> list = sorted(s, c, "remen");
        // List.sort is stable, so books with equal updateDate keep their hot order; b before a
        // puts the larger value first.
        list.sort((a, b) -> b.updateDate.compareTo(a.updateDate));
        return obj("newsList", paged(r, books(s, r, list), 10));
    }

    static JsonObject rank(Store s, Req r) {
        // type picks the order (sorted throws Fail for an unknown one); pages hold 20 books unless
        // pageSize says otherwise.
        return obj("newsList", paged(r, books(s, r, sorted(s, category(s, r), r.get("type"))), 20));
    }

    static JsonObject sources(Store s, Req r) {
        Book b = book(s, r.get("newsId"));
        JsonArray arr = new JsonArray();
        for (String key : b.sources.keySet()) arr.add(source(s, r.base, b, key));
        return obj("bookSourceList", arr);
    }

    static JsonObject hotSearch(Store s, Req r) {
        List<Book> list = new ArrayList<>(s.books);
        // Sorts a copy so the Store's book order stays as it is; highest searchCount first.
        list.sort((a, b) -> b.searchCount - a.searchCount);
        return obj("hotSearchList", books(s, r, first(list, 10)));
    }

    /** Title or author containing the keyword; books found on a first page count towards hot searches. */
    static JsonObject search(Store s, Req r) {
        // Lower-casing with Locale.ROOT keeps matching the same whatever the server's default
        // locale is.
        String key = r.get("keyWord").toLowerCase(Locale.ROOT);
        // Refused because an empty keyword would be contained in every title.
        if (key.isEmpty()) throw new Fail("请输入搜索内容");
        List<Book> found = new ArrayList<>();
        for (Book b : sorted(s, null, "remen")) {
            if (b.title.toLowerCase(Locale.ROOT).contains(key) || b.author.toLowerCase(Locale.ROOT).contains(key)) found.add(b);
        }
        JsonArray page = paged(r, books(s, r, found), 10);
        // Reads the index paged has just stored in r.page (already raised to at least 1), so it
        // must follow paged; on page one every match counts, also those beyond the page shown.
        if (r.page.get("pageindex").getAsInt() == 1) for (Book b : found) b.searchCount++;
        return obj("searchResultList", page);
    }

    // ---- users

    static JsonObject smsCode(Store s, Req r) {
        String mobile = r.get("mobile");
        // Eleven digits starting with 1.
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        // %06d keeps leading zeros, so a draw of 4821 becomes 004821.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        // A new code replaces any earlier one for the same number, so only the latest works.
        s.smsCodes.put(mobile, code);
        // The code is printed to standard output, not sent anywhere.
        System.out.println("[bookserver] SMS code for " + mobile + ": " + code);
        r.msg = "验证码已发送";
        return new JsonObject();
    }

    static JsonObject loginMobile(Store s, Req r) {
        String mobile = r.get("mobile");
        // checkCode throws before any user is looked up or made, and removes the code on success,
        // so each code logs in once.
        checkCode(s, mobile, r.get("verificationCode"));
        User u = s.userByMobile(mobile);
        if (u == null) {
            // A new account is named from the fixed prefix plus the number's last four digits:
            // 13812345678 ends in 5678.
            u = s.newUser("书友" + mobile.substring(mobile.length() - 4));
            u.mobile = mobile;
        }
        return loggedIn(s, r, u);
    }

    /** Any code logs in the user keyed by it, created on first use (with the inviter's code, if any). */
    static JsonObject loginWeChat(Store s, Req r) {
        String code = r.get("wxCode");
        if (code.isEmpty()) throw new Fail("微信授权失败");
        User u = null;
        // A linear scan; if several users matched, the last in the map's iteration wins.
        for (User o : s.users.values()) if (o.weixin.equals("wx_" + code)) u = o;
        if (u == null) {
            // The name is set afterwards because it needs the id that newUser assigns.
            u = s.newUser(null);
            u.name = "微信用户" + u.id;
            u.weixin = "wx_" + code;
            // The invite code is applied only when the account is created here; bindMaster's
            // checks still hold.
            if (!r.get("inviteCode").isEmpty()) {
                try {
                    bindMaster(s, u, r.get("inviteCode"));
                } catch (Fail ignored) {
                    // a wrong invite code does not stop the login
                }
            }
        }
        String mobile = r.get("mobile");
        // The mobile sent along is taken only when this user has none and no other user holds it;
        // otherwise it is dropped without an error.
        if (!mobile.isEmpty() && u.mobile.isEmpty() && s.userByMobile(mobile) == null) u.mobile = mobile;
        return loggedIn(s, r, u);
    }

    /** One session per user: a new login makes the user's older token invalid. */
    private static JsonObject loggedIn(Store s, Req r, User u) {
        // removeIf on the values view deletes those entries from tokens itself, so every earlier
        // token of this user stops resolving.
        s.tokens.values().removeIf(id -> id.equals(u.id));
        // A random UUID with its dashes removed: 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.id);
        JsonObject user = user(s, r.base, u);
        // The token is sent both inside the user object and beside it.
        user.addProperty("token", token);
        r.msg = "登录成功";
        return obj("user", user, "token", token);
    }

    static JsonObject register(Store s, Req r) {
        String name = r.get("username"), pass = r.get("userpass");
        // Length ranges are inclusive: 3 to 20 for the name, 6 to 16 for the password.
        if (name.length() < 3 || name.length() > 20) throw new Fail("用户名长度为3-20位");
        if (pass.length() < 6 || pass.length() > 16) throw new Fail("密码长度为6-16位");
        // Names must differ exactly (case counts); updateUser does no such check.
        for (User o : s.users.values()) if (o.name.equals(name)) throw new Fail("用户名已存在");
        // Creates the account only; no token is issued here.
        s.newUser(name).password = pass;
        r.msg = "注册成功";
        return new JsonObject();
    }

    static JsonObject signOut(Store s, Req r) {
        User u = login(s, r);
        // Drops every token of the user, as loggedIn does before a new one.
        s.tokens.values().removeIf(id -> id.equals(u.id));
        r.msg = "已退出登录";
        return new JsonObject();
    }

    static JsonObject updateUser(Store s, Req r) {
        User u = login(s, r);
        String name = r.get("userName");
        // 1 to 20 characters; the name is not checked against other users.
        if (name.isEmpty() || name.length() > 20) throw new Fail("昵称长度为1-20个字");
        u.name = name;
        r.msg = "修改成功";
        return new JsonObject();
    }

    /** Checks the code sent to the user's own phone; a later UpdateAlipay relies on it. */
    static JsonObject smsVerify(Store s, Req r) {
        User u = login(s, r);
        // Needs a bound number, since the code is looked up under it.
        if (u.mobile.isEmpty()) throw new Fail("请先绑定手机号");
        checkCode(s, u.mobile, r.get("verificationCode"));
        // updateAlipay accepts the change for ten minutes after this time.
        u.smsVerifiedAt = System.currentTimeMillis();
        r.msg = "验证成功";
        return new JsonObject();
    }

    static JsonObject bindPhone(Store s, Req r) {
        User u = login(s, r);
        String mobile = r.get("mobile");
        User other = s.userByMobile(mobile);
        // Refused before checkCode, so the code sent stays unused and can still be tried.
        if (other != null && other != u) throw new Fail("该手机号已绑定其他账号");
        checkCode(s, mobile, r.get("verificationCode"));
        // Only a first binding pays bindPhoneMinutes; changing the number pays nothing.
        boolean first = u.mobile.isEmpty();
        u.mobile = mobile;
        if (!first) {
            r.msg = "手机号已更换";
            return new JsonObject();
        }
        int minutes = s.config.get("bindPhoneMinutes").getAsInt();
        addTime(s, u, minutes, "绑定手机号奖励");
        r.msg = "绑定成功，获得" + minutes + "分钟阅读时长";
        return new JsonObject();
    }

    static JsonObject inviteCode(Store s, Req r) {
        bindMaster(s, login(s, r), r.get("inviteCode"));
        r.msg = "邀请码填写成功";
        return new JsonObject();
    }

    /** Makes the code's owner the user's master, who gets the invite bonus in cash. */
    static void bindMaster(Store s, User u, String code) {
        // An empty masterId means no master yet; a master once set is never replaced here.
        if (!u.masterId.isEmpty()) throw new Fail("你已经填写过邀请码");
        User master = null;
        // Codes match ignoring case; if several matched, the last one found wins.
        for (User o : s.users.values()) if (o.inviteCode().equalsIgnoreCase(code)) master = o;
        if (master == null) throw new Fail("邀请码不存在");
        if (master == u) throw new Fail("不能填写自己的邀请码");
        // Blocks a direct pair: a user cannot take the code of their own apprentice.
        if (master.masterId.equals(u.id)) throw new Fail("不能填写徒弟的邀请码");
        // The apprentice list is read before masterId is set, so this user does not count yet: the
        // first apprentice pays firstInviteBonus, later ones inviteBonus.
        double bonus = s.config.get(s.apprentices(master).isEmpty() ? "firstInviteBonus" : "inviteBonus").getAsDouble();
        u.masterId = master.id;
        // inviteIncome only feeds the totals shown; addCash is what raises the cash balance and
        // writes the cash log.
        master.inviteIncome += bonus;
        addCash(s, master, bonus, "邀请好友" + u.name);
    }

    static JsonObject promotion(Store s, Req r) {
        User u = login(s, r);
        // Income and apprentice count go out as strings, unlike the numbers in user().
        return obj("promotionCode", obj("androidPromotionCode", r.base + "/page/invite/" + u.inviteCode(),
                "totalIncome", fmt(u.inviteIncome), "subordCount", String.valueOf(s.apprentices(u).size())));
    }

    static JsonObject apprentices(Store s, Req r) {
        User u = login(s, r);
        JsonArray arr = new JsonArray();
        for (User a : s.apprentices(u)) {
            // rebateMinutes is the reading time this apprentice has earned the master so far (see
            // readTime).
            arr.add(obj("id", a.id, "avatar", avatar(r.base, a), "user_name", a.name, "regTime", a.regTime,
                    "rebateCount", fmt(a.rebateMinutes) + "分钟"));
        }
        return obj("apprenticeTributeList", paged(r, arr, 20));
    }

    static JsonObject bindAlipay(Store s, Req r) {
        User u = login(s, r);
        // Binding happens once; changes go through updateAlipay, which reads the snake_case
        // parameter names instead.
        if (u.alipayBound) throw new Fail("已绑定支付宝账号");
        setAlipay(u, r.get("realName"), r.get("alipayAccount"));
        r.msg = "支付宝绑定成功";
        return new JsonObject();
    }

    /** Allowed once, after the SMS code was checked (SmsVerification). */
    static JsonObject updateAlipay(Store s, Req r) {
        User u = login(s, r);
        if (!u.alipayBound) throw new Fail("尚未绑定支付宝");
        if (u.alipayModifyCount >= 1) throw new Fail("支付宝账号只能修改一次");
        // 10 * 60 * 1000 ms is ten minutes since smsVerify; a smsVerifiedAt of 0 (never checked,
        // or already used) is always too old.
        if (System.currentTimeMillis() - u.smsVerifiedAt > 10 * 60 * 1000) throw new Fail("请先完成短信验证");
        setAlipay(u, r.get("real_name"), r.get("alipay_account"));
        u.alipayModifyCount++;
        // Reset so one SMS check covers one change.
        u.smsVerifiedAt = 0;
        r.msg = "支付宝修改成功";
        return new JsonObject();
    }

    private static void setAlipay(User u, String name, String account) {
        // Both checks run before any field changes, so a failure leaves the user as it was.
        if (name.length() < 2) throw new Fail("请填写真实姓名");
        if (account.length() < 2) throw new Fail("请填写支付宝账号");
        u.realName = name;
        u.alipayAccount = account;
        u.alipayBound = true;
        // A new name or account must pass CheckUserRealName again before a withdrawal.
        u.realNameChecked = false;
    }

    // ---- shelf

    static JsonObject shelfAdd(Store s, Req r) {
        User u = login(s, r);
        Book b = book(s, r.get("newsId"));
        // The message is chosen before putIfAbsent, which keeps the first add time of a book
        // already on the shelf.
        r.msg = u.shelf.containsKey(b.id) ? "已在书架中" : "已加入书架";
        u.shelf.putIfAbsent(b.id, System.currentTimeMillis());
        return new JsonObject();
    }

    static JsonObject shelfDel(Store s, Req r) {
        User u = login(s, r);
        // remove returns null when the id is not on the shelf, which turns into Fail; the book
        // itself need not exist.
        if (u.shelf.remove(r.get("newsId")) == null) throw new Fail("书架中没有这本书");
        r.msg = "已从书架移除";
        return new JsonObject();
    }

    /** jsonData = [{"news_id":"…","add_time":"<ms>"}]: adds the books the cloud shelf lacks. */
    static JsonObject shelfSync(Store s, Req r) {
        User u = login(s, r);
        JsonArray items;
        try {
            // A parse error or JSON that is not an array becomes one Fail.
            items = JsonParser.parseString(r.get("jsonData")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("书架数据格式错误");
        }
        int added = 0;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String id = o.has("news_id") ? o.get("news_id").getAsString() : "";
            // Unknown ids and books already on the cloud shelf are skipped, so existing entries
            // keep their time.
            if (s.book(id) == null || u.shelf.containsKey(id)) continue;
            long time;
            try {
                // A missing or non-numeric add_time throws inside the try and falls back to now.
                time = Long.parseLong(o.get("add_time").getAsString());
            } catch (RuntimeException ex) {
                time = System.currentTimeMillis();
            }
            u.shelf.put(id, time);
            added++;
        }
        r.msg = "同步成功，新增" + added + "本";
        return new JsonObject();
    }

    static JsonObject shelfList(Store s, Req r) {
        User u = login(s, r);
        List<Map.Entry<String, Long>> list = new ArrayList<>(u.shelf.entrySet());
        // Latest add time first.
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, Long> e : list) {
            JsonObject o = book(s, r.base, s.book(e.getKey()));
            // Overrides book()'s islocal 0 with 1 and adds the shelf time.
            o.addProperty("islocal", 1);
            o.addProperty("time", e.getValue());
            arr.add(o);
        }
        return obj("bookrackList", arr);
    }

    // ---- reading time and money

    /** time_count seconds of reading become minutes of time; the master gets the rebate share on top. */
    static JsonObject readTime(Store s, Req r) {
        User u = login(s, r);
        // intParam truncates fractions and gives 0 for a value that does not parse, which the next
        // check rejects.
        int seconds = intParam(r, "time_count", 0);
        if (seconds <= 0) throw new Fail("阅读时长无效");
        Book b = s.book(r.get("news_id"));
        if (b != null) b.hot++;
        // The sent title wins; otherwise the book's title, or empty when the id is unknown.
        String title = !r.get("news_title").isEmpty() ? r.get("news_title") : b != null ? b.title : "";
        // Kept fractional: 90 seconds give 1.5 minutes.
        double minutes = seconds / 60.0;
        addTime(s, u, minutes, "阅读《" + title + "》");
        // Marks today for the kxszq task in activities.
        u.lastReadDay = s.day(0);
        User master = s.users.get(u.masterId);
        if (master != null) {
            // The master's share comes on top; the reader's own credit is not reduced: with rate
            // 0.1, 1.5 minutes give the master 0.15.
            double rebate = minutes * s.config.get("rebateRate").getAsDouble();
            addTime(s, master, rebate, "徒弟" + u.name + "阅读回馈");
            u.rebateMinutes += rebate;
        }
        r.msg = "阅读时长已记录";
        return new JsonObject();
    }

    /** Same sums as the app's dialog: ratio/100 minutes per cent, whole cents only; the master earns commission on it. */
    static JsonObject exchange(Store s, Req r) {
        User u = login(s, r);
        // Integer division: ratio 600 gives 6 minutes per cent. With timeCount 50.5 the cast gives
        // 8 cents, cash 0.08, and 48 minutes are taken, leaving 2.5.
        int perCent = u.exchangeRatio / 100;
        int cents = (int) (u.timeCount / perCent);
        if (cents <= 0) throw new Fail("阅读时长不足，无法兑换");
        double cash = cents / 100.0;
        // Only the minutes actually paid for are taken; the remainder stays for later.
        u.timeCount -= perCent * cents;
        u.timeLogs.add(new Log("兑换现金", s.now(), "-" + perCent * cents + "分钟"));
        addCash(s, u, cash, "阅读时长兑换");
        User master = s.users.get(u.masterId);
        if (master != null) {
            // money rounds the share to whole cents before it is credited.
            double commission = money(cash * s.config.get("rebateRate").getAsDouble());
            // Commission raises the withdrawable commission balance and the income promotion
            // shows, and goes to commissionLogs, not the cash log.
            master.commission += commission;
            master.inviteIncome += commission;
            master.commissionLogs.add(new Log("徒弟" + u.name + "兑换提成", s.now(), "+" + fmt(commission)));
        }
        r.msg = "兑换成功，获得" + fmt(cash) + "元";
        // Returns the user after the change so the client can refresh its balances.
        return obj("user", user(s, r.base, u));
    }

    static JsonObject timeLogs(Store s, Req r) {
        JsonArray arr = new JsonArray();
        // reversed works on a copy, so the newest entry comes first without touching the stored
        // log.
        for (Log l : reversed(login(s, r).timeLogs)) {
            // tradeAmount stays empty for time entries; the minutes go in tradeSecond.
            arr.add(obj("remarks", l.remarks, "addTime", l.addTime, "tradeAmount", "", "tradeSecond", l.amount));
        }
        return obj("userTimeLogList", paged(r, arr, 20));
    }

    /** type 1 = cash, 2 = commission (domain.Cash). */
    static JsonObject cashLogs(Store s, Req r) {
        User u = login(s, r);
        String type = r.get("type");
        // Any other type is refused rather than read as one of the two.
        if (!type.equals("1") && !type.equals("2")) throw new Fail("类型错误");
        JsonArray arr = new JsonArray();
        for (Log l : reversed(type.equals("1") ? u.cashLogs : u.commissionLogs)) {
            arr.add(obj("remarks", l.remarks, "addTime", l.addTime, "tradeAmount", l.amount, "tradeSecond", ""));
        }
        return obj("userAmountLogList", paged(r, arr, 20));
    }

    // ---- sign-in: a bonus in reading time that grows over a 7-day streak, and a daily dividend
    // pool shared by that day's signers, claimable from the next day on

    static JsonObject sign(Store s, Req r) {
        User u = login(s, r);
        String today = s.day(0);
        if (u.lastSignDay.equals(today)) throw new Fail("今天已经签到过了");
        // The streak goes on only when the last sign-in was yesterday, and % 7 + 1 wraps day 7
        // back to 1: continueCount 3 gives 4, 7 gives 1; a gap restarts at 1.
        int streak = u.lastSignDay.equals(s.day(-1)) ? u.continueCount % 7 + 1 : 1;
        // bonusMinutes reads index streak - 1, so signBonusMinutes needs at least seven entries.
        int minutes = bonusMinutes(s, streak);
        u.continueCount = streak;
        u.lastSignDay = today;
        addTime(s, u, minutes, "签到奖励");
        // Adds the user to today's signers, the list the Store's dividend methods read for this
        // day.
        s.signers.computeIfAbsent(today, k -> new ArrayList<>()).add(u.id);
        r.msg = "签到成功，获得" + minutes + "分钟阅读时长";
        // isDividend says whether earlier unclaimed dividend days exist.
        return obj("signBouns", obj("isSign", true, "continueCount", String.valueOf(streak), "bonusTime", minutes + "分钟",
                "signReward", "", "isDividend", !s.unclaimedDays(u).isEmpty(), "statusCode", String.valueOf(StubServer.STATUS_SUCCESS)));
    }

    static JsonObject signPool(Store s, Req r) {
        // userByToken instead of login, so a caller without a session still gets the pool, with
        // isParticipated false.
        User u = s.userByToken(r.token);
        List<String> today = s.signers.getOrDefault(s.day(0), Collections.emptyList());
        // Two decimals with a dot whatever the default locale.
        return obj("bonusAmount", obj("bonusAmount", String.format(Locale.ROOT, "%.2f", s.config.get("dividendPool").getAsDouble()),
                "isParticipated", String.valueOf(u != null && today.contains(u.id))));
    }

    static JsonObject signLog(Store s, Req r) {
        User u = login(s, r);
        boolean signed = u.lastSignDay.equals(s.day(0));
        boolean yesterday = u.lastSignDay.equals(s.day(-1));
        // The streak shown stays while it can still go on (signed today or yesterday) and is 0
        // after a gap.
        int streak = signed || yesterday ? u.continueCount : 0;
        // The streak day whose bonus is shown: today's when already signed, otherwise the next
        // one, so streak 0 gives 1 and 7 gives 1.
        int next = signed ? streak : streak % 7 + 1;
        double pending = 0;
        for (String day : s.unclaimedDays(u)) pending += s.dividendShare(day);
        return obj("userSignLog", signUser(r.base, u, signed, streak, bonusMinutes(s, next) + "分钟", fmt(pending), pending > 0));
    }

    /** Everybody's dividends so far (days before today), largest first. */
    static JsonObject dividendRanking(Store s, Req r) {
        Map<User, Double> totals = new LinkedHashMap<>();
        String today = s.day(0);
        for (Map.Entry<String, List<String>> e : s.signers.entrySet()) {
            // Days whose key is not before today's as a string are skipped, so only closed days
            // count.
            if (e.getKey().compareTo(today) >= 0) continue;
            // Totals are keyed by User and include claimed days; LinkedHashMap keeps first-seen
            // order, which the stable sort keeps for ties.
            for (String id : e.getValue()) totals.merge(s.users.get(id), s.dividendShare(e.getKey()), Double::sum);
        }
        List<Map.Entry<User, Double>> list = new ArrayList<>(totals.entrySet());
        list.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray arr = new JsonArray();
        for (Map.Entry<User, Double> e : first(list, 10)) {
            arr.add(signUser(r.base, e.getKey(), false, 0, "", fmt(e.getValue()), false));
        }
        return obj("dividendRankingList", arr);
    }

    static JsonObject dividend(Store s, Req r) {
        User u = login(s, r);
        List<String> days = s.unclaimedDays(u);
        if (days.isEmpty()) throw new Fail("暂无可领取的分红");
        double total = 0;
        for (String day : days) total += s.dividendShare(day);
        // Rounded once after summing, not per day.
        total = money(total);
        // The days are marked claimed before paying, so the next call finds them gone and throws.
        u.claimedDays.addAll(days);
        addCash(s, u, total, "签到分红");
        r.msg = "领取成功";
        return obj("signBouns", signUser(r.base, u, true, u.continueCount, "", fmt(total), false));
    }

    /**
     * One shape for the sign log, the ranking and the claim; callers pass fixed values where a
     * field does not apply.
     */
    private static JsonObject signUser(String base, User u, boolean signed, int streak, String bonusTime, String reward, boolean dividend) {
        return obj("isSign", signed, "continueCount", streak, "bonusTime", bonusTime, "signUserAvatar", avatar(base, u),
                "signUserName", u.name, "signReward", reward, "isDividend", dividend);
    }

    private static int bonusMinutes(Store s, int streak) {
        // Streak 1 to 7 reads index 0 to 6 of signBonusMinutes.
        return s.config.getAsJsonArray("signBonusMinutes").get(streak - 1).getAsInt();
    }

    // ---- withdrawals (type 1 = cash, 2 = commission)

    static JsonObject realName(Store s, Req r) {
        User u = login(s, r);
        if (!u.alipayBound) throw new Fail("请先绑定支付宝");
        // Must equal the bound name exactly.
        if (!r.get("realName").equals(u.realName)) throw new Fail("姓名与支付宝实名不一致");
        // Good for one withdrawal: withdraw clears it again.
        u.realNameChecked = true;
        r.msg = "实名校验通过";
        return new JsonObject();
    }

    /** One of the withdraw limits, from the chosen balance, after Alipay, phone and real-name checks. */
    static JsonObject withdraw(Store s, Req r) {
        User u = login(s, r);
        String type = r.get("type");
        if (!type.equals("1") && !type.equals("2")) throw new Fail("提现类型错误");
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            throw new Fail("提现金额错误");
        }
        boolean allowed = false;
        // The amount must equal one of the configured tiers as a number: with "1,5,10", "5.0"
        // passes and "4.99" fails. |= checks every tier without stopping early.
        for (String limit : s.config.get("withdrawLimit").getAsString().split(",")) allowed |= Double.parseDouble(limit) == amount;
        if (!allowed) throw new Fail("提现金额不在可选档位内");
        // Setup checks come after the amount check, so an off-tier amount is reported first.
        if (!u.alipayBound) throw new Fail("请先绑定支付宝");
        if (u.mobile.isEmpty()) throw new Fail("请先绑定手机号");
        if (!u.realNameChecked) throw new Fail("请先完成实名校验");
        boolean cash = type.equals("1");
        // Compares against the balance of the chosen type.
        if ((cash ? u.cash : u.commission) < amount) throw new Fail("余额不足");
        if (cash) u.cash -= amount;
        else u.commission -= amount;
        // The Store records the withdrawal; its time also stamps the balance log line, which goes
        // to the matching log.
        Withdrawal w = s.withdraw(u, Integer.parseInt(type), amount, "提现到支付宝 " + u.alipayAccount);
        (cash ? u.cashLogs : u.commissionLogs).add(new Log("提现", w.time, "-" + fmt(amount)));
        u.realNameChecked = false;
        r.msg = "提现申请已提交，请等待审核";
        return new JsonObject();
    }

    static JsonObject withdrawList(Store s, Req r) {
        User u = login(s, r);
        JsonArray arr = new JsonArray();
        for (Withdrawal w : reversed(s.withdrawals)) {
            // Filters on the user and on type compared as text, so a missing type matches nothing.
            if (!w.userId.equals(u.id) || !String.valueOf(w.type).equals(r.get("type"))) continue;
            arr.add(obj("serial_no", w.serialNo, "withdrawTime", w.time, "state", w.state, "amount", fmt(w.amount), "remarks", w.remarks));
        }
        return obj("withdrawList", paged(r, arr, 10));
    }

    static JsonObject withdrawRank(Store s, Req r) {
        Map<String, Double> totals = new HashMap<>();
        // Sums every withdrawal of each user, whatever its type.
        for (Withdrawal w : s.withdrawals) totals.merge(w.userId, w.amount, Double::sum);
        List<Map.Entry<String, Double>> list = new ArrayList<>(totals.entrySet());
        list.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, Double> e : list) {
            User u = s.users.get(e.getKey());
            // effectiveUser is that user's apprentice count.
            arr.add(obj("userAvatar", avatar(r.base, u), "userName", u.name, "withdrawTotal", fmt(e.getValue()),
                    "effectiveUser", String.valueOf(s.apprentices(u).size())));
        }
        return obj("withdrawList", paged(r, arr, 20));
    }

    static JsonObject withdrawScroll(Store s, Req r) {
        List<Withdrawal> list = new ArrayList<>(s.withdrawals);
        // reversed() on the comparator puts the largest time first.
        list.sort(Comparator.comparing((Withdrawal w) -> w.time).reversed());
        JsonArray arr = new JsonArray();
        for (Withdrawal w : first(list, 10)) arr.add(obj("userName", s.users.get(w.userId).name, "amount", fmt(w.amount)));
        return obj("userWithdrawScrollList", arr);
    }

    // ---- tasks

    /** The tasks of domain.BookTask plus the game page (WYXZXJ), finished as the user's data says. */
    static JsonObject activities(Store s, Req r) {
        // userByToken, not login, so without a session every task comes back unfinished.
        User u = s.userByToken(r.token);
        String today = s.day(0);
        // Each row pairs a call index with whether it is finished; rcrw, ST and WYXZXJ are always
        // false here.
        Object[][] all = {
                {"XSHB", u != null && u.redPackTaken},
                {"SCST", u != null && !s.apprentices(u).isEmpty()},
                {"BDSJH", u != null && !u.mobile.isEmpty()},
                {"rcrw", false},
                {"kxszq", u != null && u.lastReadDay.equals(today)},
                {"ST", false},
                {"SSR", u != null && u.lastShareDay.equals(today)},
                {"WYXZXJ", false}};
        JsonArray arr = new JsonArray();
        for (Object[] a : all) {
            // An empty callIndex returns every task, otherwise only the matching one.
            if (!r.get("callIndex").isEmpty() && !r.get("callIndex").equals(a[0])) continue;
            // Only WYXZXJ gets a link, to this server's game page.
            arr.add(obj("callIndex", a[0], "isFinish", a[1], "linkUrl", a[0].equals("WYXZXJ") ? r.base + "/page/game" : "", "isShow", 1));
        }
        return obj("activityList", arr);
    }

    static JsonObject redPack(Store s, Req r) {
        User u = login(s, r);
        // Once per user; the flag is set before crediting.
        if (u.redPackTaken) throw new Fail("新手红包已经领取过了");
        double amount = s.config.get("noviceRedPack").getAsDouble();
        u.redPackTaken = true;
        addCash(s, u, amount, "新手红包");
        r.msg = "领取成功";
        return obj("redPack", obj("bouns", fmt(amount)));
    }

    static JsonObject shareIncome(Store s, Req r) {
        User u = login(s, r);
        // Only the exact text "true" counts.
        if (!r.get("isSuccess").equals("true")) throw new Fail("分享未完成");
        // One reward per day, keyed on lastShareDay.
        if (u.lastShareDay.equals(s.day(0))) throw new Fail("今天已经领取过晒收入奖励");
        int minutes = s.config.get("shareMinutes").getAsInt();
        u.lastShareDay = s.day(0);
        addTime(s, u, minutes, "晒收入奖励");
        r.msg = "分享成功，获得" + minutes + "分钟阅读时长";
        return new JsonObject();
    }

    // ---- misc

    /** A download ad (one with downContent) links to an APK, the others to their page. */
    static JsonObject ads(Store s, Req r) {
        JsonArray arr = new JsonArray();
        for (Store.Ad a : s.ads) {
            // Only ads placed under the requested call index.
            if (!a.callIndex.equals(r.get("callIndex"))) continue;
            // Download ads link to an APK path, the others to an ad page; every ad gets a 48×48
            // icon.
            arr.add(obj("title", a.title, "filePath", img(r.base, a.color, a.w, a.h, "ad" + a.id),
                    "linkUrl", r.base + (a.downContent.isEmpty() ? "/page/ad/" + a.id : "/download/app-ad" + a.id + ".apk"), "downContent", a.downContent, "downIco", img(r.base, a.color, 48, 48, "adicon" + a.id)));
        }
        return obj("advertBanner", arr);
    }

    static JsonObject feedback(Store s, Req r) {
        String content = r.get("content");
        if (content.isEmpty()) throw new Fail("反馈内容不能为空");
        User u = s.userByToken(r.token);
        // The userId parameter is used only when there is no valid session; each record holds user
        // id, content, qq and time in that order.
        s.feedbacks.add(new String[]{u != null ? u.id : r.get("userId"), content, r.get("qq"), s.now()});
        r.msg = "感谢您的反馈，我们会尽快处理";
        return new JsonObject();
    }

    static JsonObject serviceLink(Store s, Req r) {
        User u = s.userByToken(r.token);
        // The uid is empty when no one is logged in.
        return obj("serviceLink", r.base + "/page/kefu?uid=" + (u != null ? u.id : ""));
    }

    /** An update only when a newer version is configured (StubServer.setLatestVersion). */
    static JsonObject update(Store s, Req r) {
        // An empty latestVersion means no update is offered; otherwise it must be strictly newer
        // than the version sent.
        if (s.latestVersion.isEmpty() || compareVersions(s.latestVersion, r.get("version")) <= 0) throw new Fail("已是最新版本");
        r.msg = "发现新版本";
        // android_hash is the MD5 of the bytes Pages.apk gives for that version.
        return obj("updateAndroidInfo", obj("android_version", s.latestVersion, "updateDescription", s.updateDescription,
                "apkUrl", r.base + "/download/app-" + s.latestVersion + ".apk", "android_hash", md5(Pages.apk(s.latestVersion))));
    }

    static int compareVersions(String a, String b) {
        // Splits on runs of non-digits and compares part by part as numbers, a missing part
        // counting as 0: "1.10" against "1.9" gives 1, "1.2" against "1.2.0" gives 0.
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // An empty part (from a leading non-digit) or one too large for int reads as 0.
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- helpers

    static User login(Store s, Req r) {
        User u = s.userByToken(r.token);
        // TOKEN_INVALID either way; the message tells an absent token from a stale one.
        if (u == null) throw new Fail(StubServer.TOKEN_INVALID, r.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    private static void checkCode(Store s, String mobile, String code) {
        // The code must be non-empty and equal the last one sent to that number; a wrong code
        // leaves the stored one valid, a right one is removed so it works once.
        if (code.isEmpty() || !code.equals(s.smsCodes.get(mobile))) throw new Fail("验证码错误");
        s.smsCodes.remove(mobile);
    }

    private static void addTime(Store s, User u, double minutes, String remarks) {
        // The balance changes and the log line is appended together; the log shows at most two
        // decimals of the minutes.
        u.timeCount += minutes;
        u.timeLogs.add(new Log(remarks, s.now(), "+" + fmt(minutes) + "分钟"));
    }

    private static void addCash(Store s, User u, double amount, String remarks) {
        // The amount is stored as given; only the log text is formatted.
        u.cash += amount;
        u.cashLogs.add(new Log(remarks, s.now(), "+" + fmt(amount)));
    }

    private static Book book(Store s, String id) {
        Book b = s.book(id);
        if (b == null) throw new Fail("书籍不存在");
        return b;
    }

    private static Category category(Store s, Req r) {
        Category c = s.category(r.get("categoryId"));
        if (c == null) throw new Fail("分类不存在");
        return c;
    }

    /** Books of a category (all when null) in the order of a list type: remen, wanben, lianzai, tuijian, xinshu. */
    private static List<Book> sorted(Store s, Category c, String type) {
        List<Book> list = new ArrayList<>();
        // A fresh list each call, so callers may sort or trim it without touching s.books.
        for (Book b : s.books) if (c == null || s.inCategory(b, c)) list.add(b);
        // Descending: b minus a puts the higher hot first.
        Comparator<Book> hot = (a, b) -> b.hot - a.hot;
        switch (type) {
            case "remen":
                list.sort(hot);
                break;
            case "wanben":
                // Keeps only finished books before sorting.
                list.removeIf(b -> !b.book_status.equals("完结"));
                list.sort(hot);
                break;
            case "lianzai":
                list.removeIf(b -> !b.book_status.equals("连载"));
                list.sort((a, b) -> b.recommend - a.recommend);
                break;
            case "tuijian":
                list.sort((a, b) -> b.recommend - a.recommend);
                break;
            case "xinshu":
                list.sort((a, b) -> b.addDate.compareTo(a.addDate));
                break;
            default:
                // Any other type is refused, which rank and homeBatch pass through to the client.
                throw new Fail("未知的榜单类型");
        }
        return list;
    }

    private static JsonObject book(Store s, String base, Book b) {
        // islocal is 0 here; shelfList sets it to 1.
        return obj("id", b.id, "title", b.title, "author", b.author, "zhaiyao", b.zhaiyao,
                "img_url", img(base, b.color, 180, 240, "cover" + b.id), "book_status", b.book_status,
                "category_name", s.category(b.category_id).category_name, "islocal", 0);
    }

    private static List<JsonObject> books(Store s, Req r, List<Book> list) {
        List<JsonObject> out = new ArrayList<>();
        for (Book b : list) out.add(book(s, r.base, b));
        return out;
    }

    /** A source points at this server's pages for the book on that site; its tags match Pages' markup. */
    private static JsonObject source(Store s, String base, Book b, String key) {
        Site site = s.site(key);
        List<Chapter> chapters = b.sources.get(key);
        String list = base + "/site/" + key + "/book/" + b.id + "/";
        // Chapter pages are numbered from 1, so the last of 12 chapters is at 12.html; the chapter
        // list must not be empty.
        return obj("id", b.id + "-" + key, "url", base + "/site/" + key + "/",
                "list_start_tag", site.list_start_tag, "list_end_tag", site.list_end_tag,
                "content_start_tag", site.content_start_tag, "content_end_tag", site.content_end_tag,
                "source_url", list, "source_img", img(base, site.color, 64, 64, "site-" + key), "source_status", "1",
                "latest_chapter", chapters.get(chapters.size() - 1).title, "latest_chapter_url", list + chapters.size() + ".html",
                "latest_time", b.updateDate, "charset", site.charset, "callIndex", key);
    }

    private static JsonObject user(Store s, String base, User u) {
        // cash, commission and timeCount go out rounded to cents as numbers; rebateCount as text
        // with its unit.
        return obj("id", u.id, "user_name", u.name, "avatar", avatar(base, u), "mobile", u.mobile, "weixin", u.weixin,
                "inviteCode", u.inviteCode(), "cashAmount", money(u.cash), "subordCount", s.apprentices(u).size(),
                "commission", money(u.commission), "exchageratio", u.exchangeRatio, "timeCount", money(u.timeCount),
                "isNeedBindWechat", u.weixin.isEmpty(), "rebateCount", fmt(u.rebateMinutes) + "分钟", "regTime", u.regTime,
                "isBindAliPayAccount", u.alipayBound, "alipay_account", u.alipayAccount, "real_name", u.realName,
                "alipay_modify_count", u.alipayModifyCount);
    }

    static String img(String base, String color, int w, int h, String name) {
        // Example: color ff0000, 120×160, name category3 gives base +
        // "/img/ff0000/120x160/category3.png".
        return base + "/img/" + color + "/" + w + "x" + h + "/" + name + ".png";
    }

    private static String avatar(String base, User u) {
        return img(base, u.color, 96, 96, "avatar" + u.id);
    }

    /** pageIndex (1-based) and pageSize as the app sends them; sets the response's page. */
    private static JsonArray paged(Req r, List<JsonObject> all, int defaultSize) {
        // An index below 1 becomes 1; a size that is 0, negative or unparsable falls back to the
        // default.
        int index = Math.max(1, intParam(r, "pageIndex", 1));
        int size = intParam(r, "pageSize", defaultSize);
        if (size <= 0) size = defaultSize;
        JsonArray arr = new JsonArray();
        // Index 2, size 10 over 25 items gives items 10 to 19; index 3 gives 20 to 24; index 4
        // gives none, while total still says 25.
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) arr.add(all.get(i));
        // Handlers read the page back from r.page (search does).
        r.page = obj("pageindex", index, "pagesize", size, "total", all.size());
        return arr;
    }

    private static JsonArray paged(Req r, JsonArray all, int defaultSize) {
        List<JsonObject> list = new ArrayList<>();
        // Every element must be an object, or getAsJsonObject throws.
        for (JsonElement e : all) list.add(e.getAsJsonObject());
        return paged(r, list, defaultSize);
    }

    private static int intParam(Req r, String key, int def) {
        try {
            // Parsed as a double then cast, so "2.7" gives 2.
            return (int) Double.parseDouble(r.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static <T> List<T> first(List<T> list, int n) {
        // A copy, so later changes do not reach the source list; n above the size gives all of it.
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static double money(double d) {
        // Rounds to cents with Math.round: 0.123 gives 0.12, 0.125 gives 0.13.
        return Math.round(d * 100) / 100.0;
    }

    static String fmt(double d) {
        // At most two decimals, no trailing zeros, dot separator: 2.0 gives "2", 1.236 gives
        // "1.24".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d);
    }

    private static String md5(byte[] bytes) {
        try {
            // %032x puts back the leading zeros BigInteger drops, so the hash is always 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            // Every Java platform must support MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** {"k": v, ...} from key/value pairs; null becomes "". */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys at even indexes, values right after them; an odd count of arguments fails on
            // the missing value.
            String k = (String) kv[i];
            Object v = kv[i + 1];
            // Added as is, not copied, so the object shares that element.
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof List) {
                JsonArray arr = new JsonArray();
                // List elements must already be JsonElements.
                for (Object e : (List<?>) v) arr.add((JsonElement) e);
                o.add(k, arr);
            } else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }
}
