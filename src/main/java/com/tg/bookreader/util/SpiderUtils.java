/*
 * Scrapes a book's chapter list and chapter text from web pages described by a BookSource. Both
 * public entry points fetch a page with getData and re-serialise it through Jsoup. ClearFlag then
 * turns it into one line, and GetRegexContent cuts out the region between the source's start and
 * end tag patterns. getAllChapterList pulls anchors from that region, resolves their hrefs with
 * match and pairs each resolved URL by index with the anchor text from getLabelValues;
 * getChapterContent reduces the region to plain text with delHTMLTag. Exceptions are caught and
 * printed, so callers get a list or a string rather than an error.
 */
package com.tg.bookreader.util;

import android.util.Log;

import com.tg.bookreader.Constant;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class SpiderUtils {

    public static List<Chapter> getAllChapterList(BookSource sourceBean) {
        List<Chapter> list = new ArrayList<>();

        try {

            URL baseUrl = new URL(sourceBean.getSource_url());
            // Protocol plus "://" and the authority (host with any port) are passed to match,
            // which prefixes them to root-relative hrefs such as "/c/5.html".
            String source_refer_url = baseUrl.getProtocol() + "://";
            String source_refer_url_host = baseUrl.getAuthority();
            String data = getData(baseUrl, sourceBean.getCharset());
            Document document = Jsoup.parse(data);
            // Flattening to a single line matters because the patterns built in GetRegexContent
            // use "." without DOTALL, so a start tag and end tag on different lines would never
            // match.
            String dataString = ClearFlag(document.toString());

            String innerListData = GetRegexContent(dataString, sourceBean.getList_start_tag(), sourceBean.getList_end_tag());
            if (innerListData.equals("")) {
                Log.e("SPIDERUTILS", "获取目录指定区域内容失败 link=" + sourceBean.getSource_url());
                return list;
            }

            Log.d("SPIDERUTILS", "获取目录指定区域内容成功 link=" + sourceBean.getSource_url());

            // 采集到章节链接列表
            List<String> hrefListDetail = getContentByRegex(innerListData, "<a[^>]*href=\"[^>]*>.*?</a>");
            // match()丢掉的链接（以"/"结尾）连同标题一起去掉，标题和链接才能一一对应
            for (int i = hrefListDetail.size() - 1; i >= 0; i--) {
                // Walking the list backwards keeps removals from shifting the indices still to be
                // visited.
                if (match(hrefListDetail.get(i), "a", "href", sourceBean.getSource_url(), source_refer_url, source_refer_url_host).isEmpty()) hrefListDetail.remove(i);
            }

            List<String> matchUri = match(hrefListDetail.toString(), "a", "href", sourceBean.getSource_url(), source_refer_url, source_refer_url_host);
            List<String> valueList = getLabelValues(hrefListDetail.toString(), "<a[^>]*href=\"[^>]*>.*?</a>");

            // Pairing relies on matchUri and valueList having the same order and length; if
            // valueList were shorter, get(i) would throw and the catch would leave only the
            // chapters added so far.
            if (matchUri != null && matchUri.size() > 0){
                for (int i = 0; i < matchUri.size();i++){
                    String header = matchUri.get(i);
                    Chapter chapter = new Chapter(valueList.get(i),"",header);
                    list.add(chapter);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public static String getChapterContent(Chapter chapter,BookSource sourceBean){

        try {
            URL url = new URL(chapter.getUrl());
            String data = getData(url, sourceBean.getCharset());
            Document document = Jsoup.parse(data);
            String content = ClearFlag(document.toString());

            // When the content tags are not found the region is "", delHTMLTag returns "", and
            // that empty string is logged and still returned.
            String innerListData = GetRegexContent(content, sourceBean.getContent_start_tag(), sourceBean.getContent_end_tag());
            String innerTextContent = delHTMLTag(innerListData);
            if (innerTextContent.equals("")) {
                Log.e("SPIDERUTILS", "获取详情页指定区域内容失败 link=" + chapter.getUrl());

            }

            return innerTextContent;

        } catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }



    //从URL获取内容
    private static String getData(URL url,String charset) throws Exception{
        // Only a connect timeout is set; the request properties are sent as headers with the GET.
        java.net.URLConnection connection = url.openConnection();
        connection.setRequestProperty("Content-Type","text/html");
        connection.setRequestProperty("charset",charset);
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.142 Safari/537.36");
        connection.setDoInput(true);
        connection.setDoOutput(false);
        connection.setUseCaches(false);
        connection.setConnectTimeout(Constant.TimeOut);
        // An unsupported charset name makes InputStreamReader throw, and the exception propagates
        // to the caller's catch.
        Scanner scanner = new Scanner(new java.io.InputStreamReader(connection.getInputStream(),charset));
        StringBuilder builder = new StringBuilder("");
        while (scanner.hasNext()){
            // nextLine drops line terminators, so the returned page has no line breaks between its
            // original lines; hasNext also stops once only whitespace remains.
            builder.append(scanner.nextLine());
        }
        scanner.close();
        return builder.toString();
    }


    // 去除源HTML里面的换行
    public static String ClearFlag(String flagStr){
        // Each line break is removed along with any whitespace on either side, e.g. "<p>\n   text"
        // becomes "<p>text"; spaces inside a line are kept.
        Pattern p = Pattern.compile("[\\s]*([\\r\\n])[\\s]*");
        Matcher m = p.matcher(flagStr);
        return m.replaceAll("").replaceAll("\n","");
    }

    /**
     * start and end are spliced in as raw regex, so metacharacters in a source's tags act as regex
     * syntax, and a pattern of unbounded length is rejected by Java's lookbehind with a
     * PatternSyntaxException. Returns "" when nothing matches.
     */
    public static String GetRegexContent(String str, String start, String end){
        Pattern p = Pattern.compile("(?<=" + start + ").*?(?=" + end + ")");// 提取start到end中间的字符串，且不包括start和end，取最后一个匹配
        Matcher m = p.matcher(str);
        String result = "";
        while (m.find()) {
            result = m.group();
        }
        return result;
    }

    public static List<String> getLabelValues(String text, String regular){
        //解析出每个对象
        List<String> list = new ArrayList<>() ;
        Pattern pt = Pattern.compile(regular);
        Matcher mt = pt.matcher(text);
        while (mt.find()) {
            String group = mt.group();
            // 去掉标签，只保留文本
            group = group.replaceAll("<.*?>", "");
            list.add(group);
        }
        return list;

    }


    /**
     * Collects every non-overlapping whole match in order, with no cleanup.
     */
    public static List<String> getContentByRegex(String str,String regex){
        List<String> list = new ArrayList<>() ;
        Pattern pt = Pattern.compile(regex);
        Matcher mt = pt.matcher(str);
        while (mt.find()) {
            String group = mt.group();
            list.add(group);
        }
        return list;
    }

    public static List<String> match(String str, String htmlTag, String htmlAttr, String testUrl,String protocol,String host)
    {
        List<String> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        //匹配<a*href="*">
        sb.setLength(0);
        sb.append("<");
        sb.append(htmlTag);     //a
        // The assembled pattern is <a[^<>]*?\shref=['"]?(.*?)['"]?(\s.*?)?>, so group 1 is the
        // attribute value without its quotes.
        sb.append("[^<>]*?\\s");
        sb.append(htmlAttr);    //href
        sb.append("=['\"]?(.*?)['\"]?(\\s.*?)?>");
        Pattern pa = Pattern.compile(sb.toString());
        Matcher ma = pa.matcher(str);
        while (ma.find()) {
            String url = ma.group(1);
            // Any value containing "http" is kept as it is; others starting with "/" get protocol
            // and host, and the rest are appended directly to testUrl, so relative names resolve
            // correctly only if testUrl ends with "/".
            if (!url.contains("http") && !url.contains("https")) {
                if (!url.startsWith("/",0)) {
                    url = testUrl + url;
                } else {
                    url = protocol + host + url;
                }
            }

            // Results ending in "/" are dropped, which is why getAllChapterList filters the
            // anchors one at a time first.
            if (url.lastIndexOf("/") != url.length()-1) {
                list.add(url);
            }

        }
        return list;
    }

    //过滤html标签
    public static String delHTMLTag(String htmlStr) {
        String regEx_style="<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_script="<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_html="<[^>]+>"; //定义HTML标签的正则表达式

        // Line breaks are stripped before <br> is converted, so the only line breaks in the result
        // are the "\r\n" produced from exact "<br>" tags.
        Pattern p_html=Pattern.compile("[\\s]*([\\r\\n])[\\s]*",Pattern.CASE_INSENSITIVE);
        Matcher m_html=p_html.matcher(htmlStr);
        htmlStr=m_html.replaceAll(""); //去除换行

        htmlStr=htmlStr.replaceAll("\n","");
        htmlStr=htmlStr.replaceAll("&nbsp;"," ");
        htmlStr=htmlStr.replaceAll("<br>","\r\n");


        // Script and style blocks are removed whole before the generic tag pass, otherwise their
        // inner code would survive as text.
        Pattern p_script=Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE);
        Matcher m_script=p_script.matcher(htmlStr);
        htmlStr=m_script.replaceAll(""); //过滤script标签

        Pattern p_style=Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE);
        Matcher m_style=p_style.matcher(htmlStr);
        htmlStr=m_style.replaceAll(""); //过滤style标签

        Pattern p_html1=Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE);
        Matcher m_html1=p_html1.matcher(htmlStr);
        htmlStr=m_html1.replaceAll(""); //过滤html标签



        // trim also removes leading or trailing "\r\n" left by <br> at the region's edges.
        return htmlStr.trim(); //返回文本字符串
    }

}
