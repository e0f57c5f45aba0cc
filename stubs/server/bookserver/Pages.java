package bookserver;

import bookserver.Store.Book;
import bookserver.Store.Chapter;
import bookserver.Store.Site;
import bookserver.Store.User;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Non-API pages of the server stand-in (see StubServer): the book sites the app scrapes
 * (util/SpiderUtils with the tags of each BookSource), solid-colour PNG images, the web pages the
 * app links to, and the update APK.
 */
class Pages {

    static class Reply {
        final String type;
        final byte[] body;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final Pattern IMG = Pattern.compile("/img/([0-9a-fA-F]{6})/(\\d{1,4})x(\\d{1,4})/[\\w-]+\\.png");
    private static final Pattern SITE = Pattern.compile("/site/(\\w+)/book/(\\w+)/(?:(\\d+)\\.html)?");

    static Reply serve(Store s, String base, String path, Map<String, String> q) {
        Matcher m = IMG.matcher(path);
        if (m.matches()) {
            int w = Math.min(1024, Integer.parseInt(m.group(2))), h = Math.min(1024, Integer.parseInt(m.group(3)));
            return new Reply("image/png", png(Math.max(1, w), Math.max(1, h), Integer.parseInt(m.group(1), 16)));
        }
        m = SITE.matcher(path);
        if (m.matches()) return site(s, m.group(1), m.group(2), m.group(3));
        String[] parts = path.split("/");
        if (path.startsWith("/download/app-") && path.endsWith(".apk")) {
            return new Reply("application/vnd.android.package-archive", apk(path.substring(14, path.length() - 4)));
        }
        if (parts.length < 3 || !parts[1].equals("page")) return null;
        String title, body;
        switch (parts[2]) {
            case "book": {
                Book b = s.book(parts.length > 3 ? parts[3] : "");
                if (b == null) return null;
                title = b.title;
                body = "<img src=\"" + Api.img(base, b.color, 180, 240, "cover" + b.id) + "\"><p>" + esc(b.author) + " 著 · " + esc(b.book_status)
                        + "</p><p>" + esc(b.zhaiyao) + "</p>" + (q.containsKey("inviteCode") ? "<p>邀请码：" + esc(q.get("inviteCode")) + "</p>" : "");
                break;
            }
            case "ad": {
                Store.Ad ad = null;
                for (Store.Ad a : s.ads) if (parts.length > 3 && a.id.equals(parts[3])) ad = a;
                if (ad == null) return null;
                Book b = s.book(ad.book);
                title = ad.title;
                body = "<img src=\"" + Api.img(base, ad.color, ad.w, ad.h, "ad" + ad.id) + "\">"
                        + (b != null ? "<p>《" + esc(b.title) + "》" + esc(b.author) + " 著</p><p>" + esc(b.zhaiyao) + "</p>" : "<p>" + esc(ad.title) + "</p>");
                break;
            }
            case "invite":
                title = "邀请你一起读书赚钱";
                body = "<p>登录后填写邀请码：<b>" + esc(parts.length > 3 ? parts[3] : "") + "</b></p>";
                break;
            case "kefu": {
                User u = s.users.get(q.getOrDefault("uid", ""));
                StringBuilder sb = new StringBuilder("<p>" + (u != null ? esc(u.name) + "，" : "") + "您好，请问有什么可以帮您？</p>");
                for (int i = 0; i < s.help.size(); i++) {
                    sb.append("<h4>").append(esc(s.help.get(i).getAsJsonObject().get("categoryName").getAsString())).append("</h4>");
                }
                title = "在线客服";
                body = sb.toString();
                break;
            }
            case "game": {
                User u = s.userByToken(q.get("token"));
                title = "玩游戏赚现金";
                body = "<p>" + (u != null ? esc(u.name) + "，当前余额 " + Api.fmt(u.cash) + " 元" : "登录后参与") + "</p>";
                break;
            }
            default:
                return null;
        }
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>", StandardCharsets.UTF_8);
    }

    /**
     * A site's pages in the site's charset. yuedu: list in <div id="list">, text in <div id="content">;
     * wenku: list in <ul class="chapters">, text in <div class="txt">. Chapter links are relative
     * ("1.html"; wenku's list opens with a link back to the site, ending in "/"), paragraphs end in
     * <br>, which SpiderUtils turns into line breaks.
     */
    private static Reply site(Store s, String key, String bookId, String chapter) {
        Site site = s.site(key);
        if (site == null) return null;
        StringBuilder sb = new StringBuilder();
        boolean yuedu = key.equals("yuedu");
        Book b = s.book(bookId);
        List<Chapter> chapters = b == null ? null : b.sources.get(key);
        if (chapters == null) return null;
        if (chapter == null) {
            if (yuedu) {
                sb.append("<div class=\"info\"><h1>").append(esc(b.title)).append("</h1><p>作者：").append(esc(b.author))
                        .append("</p><p>最新章节：<a href=\"").append(chapters.size()).append(".html\">")
                        .append(esc(chapters.get(chapters.size() - 1).title)).append("</a></p></div>\n<div id=\"list\"><dl>\n");
                for (int i = 0; i < chapters.size(); i++) {
                    sb.append("<dd><a href=\"").append(i + 1).append(".html\">").append(esc(chapters.get(i).title)).append("</a></dd>\n");
                }
                sb.append("</dl></div>\n");
            } else {
                sb.append("<div class=\"book\"><h2>").append(esc(b.title)).append("</h2><span>").append(esc(b.author))
                        .append("</span></div>\n<ul class=\"chapters\">\n<li><a href=\"/site/").append(key).append("/\">返回书库</a></li>\n");
                for (int i = 0; i < chapters.size(); i++) {
                    // this site links its chapters from its root
                    sb.append("<li><a href=\"/site/").append(key).append("/book/").append(bookId).append("/").append(i + 1).append(".html\" title=\"").append(esc(chapters.get(i).title)).append("\">")
                            .append(esc(chapters.get(i).title)).append("</a></li>\n");
                }
                sb.append("</ul>\n");
            }
            return page(site, b.title, sb);
        }
        int n = Integer.parseInt(chapter);
        if (n < 1 || n > chapters.size()) return null;
        Chapter c = chapters.get(n - 1);
        sb.append(yuedu ? "<div class=\"bookname\"><h1>" : "<div class=\"title\"><h2>").append(esc(c.title))
                .append(yuedu ? "</h1></div>\n<div id=\"content\">" : "</h2></div>\n<div class=\"txt\">");
        for (String p : c.paras) sb.append("\u3000\u3000").append(esc(p)).append("<br>\n");
        sb.append("</div>\n<div class=\"nav\">");
        if (n > 1) sb.append("<a href=\"").append(n - 1).append(".html\">上一章</a> ");
        sb.append("<a href=\"./\">目录</a>");
        if (n < chapters.size()) sb.append(" <a href=\"").append(n + 1).append(".html\">下一章</a>");
        sb.append("</div>\n");
        return page(site, c.title, sb);
    }

    private static Reply page(Site site, String title, CharSequence body) {
        Charset cs = Charset.forName(site.charset);
        return html("<!DOCTYPE html>\n<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + site.charset
                + "\"><title>" + esc(title) + "_" + esc(site.name) + "</title></head>\n<body>\n" + body + "</body></html>\n", cs);
    }

    private static Reply html(String html, Charset cs) {
        return new Reply("text/html; charset=" + cs.name(), html.getBytes(cs));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The "APK" offered by an update: a placeholder whose bytes (and so MD5) depend on the version. */
    static byte[] apk(String version) {
        return ("placeholder package of the book reader, version " + version + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A w×h PNG of one colour (8-bit RGB, no filter). */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
