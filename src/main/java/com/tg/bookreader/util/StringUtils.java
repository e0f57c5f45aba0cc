/*
 * Static helpers for strings: formatting a resource string or a count of seconds, clipboard copy
 * and paste, converting an amount to Chinese uppercase currency words, number checks, splitting,
 * cutting a long text into two display lines, and guessing a charset by round-tripping. The
 * methods share no state. formatString and the clipboard helpers depend on an Android Context,
 * formatString reaching it through MyApplication.getContext().
 */
package com.tg.bookreader.util;

import android.content.ClipboardManager;
import android.content.Context;

import com.tg.bookreader.MyApplication;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String formatString(int resId, Object... args) {
        return String.format(MyApplication.getContext().getResources().getString(resId), args);
    }

    /**
     * 将秒数格式化为 HH:mm:ss
     *
     * @param time   秒数
     * @param format 日期格式，只用于构造 SimpleDateFormat，不影响结果
     */
    public static String getStrTime(long time, String format) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        int hour = 0;
        int minute = 0;
        int second = 0;
        // The int cast keeps only the low 32 bits of larger values. Example: 3725 gives second 5,
        // totalMinutes 62, minute 2, hour 1, so "01:02:05"; a part is zero-padded only when it has
        // one character, so hours above 99 print in full.
        int totalSeconds = (int) time;
        second = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        minute = totalMinutes % 60;
        hour = totalMinutes / 60;
        return (String.valueOf(hour).length() > 1 ? String.valueOf(hour) : "0" + String.valueOf(hour)) + ":" + (String.valueOf(minute).length() > 1 ? String.valueOf(minute) : "0" + String.valueOf(minute)) + ":" + (String.valueOf(second).length() > 1 ? String.valueOf(second) : "0" + String.valueOf(second));
    }

    /**
     * 复制文字到粘贴板
     */
    public static boolean copy(String text, Context context) {
        try {
            // Any exception, including a null text or missing service, is reported as false.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text.trim());
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 从粘贴板粘贴文字
     */
    public static String paste(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 粘贴板为空时返回空字符串
        return cmb.getText() == null ? "" : cmb.getText().toString().trim();
    }

    /**
     * 数字金额大写转换，如10.38转换成壹拾元叁角捌分
     */
    public static String digitUppercase(String s) throws Exception {
        String n = "";
        String sum = "";
        String[] fraction = {"角", "分"};
        String[] digit = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[] unit = {"", "拾", "佰", "仟"};
        String[] upDigit = {"元", "万", "亿", "万亿"};
        // Scaling by 100 and truncating with toBigInteger drops digits past cents, so 0.057
        // becomes 5 (伍分); a negative amount puts '-' into the digits and Integer.valueOf throws.
        // Zero gives "00" after padding, an empty yuan part, and the result "整".
        BigDecimal nums = new BigDecimal(s).multiply(new BigDecimal(100));
        String numsStr = String.valueOf(nums.toBigInteger());
        // 不足一角时补足两位，如0.05得到"05"
        if (numsStr.length() < 2) numsStr = "0" + numsStr;

        String yuanStr = numsStr.substring(0, numsStr.length() - 2);
        String jiaoStr = numsStr.substring(numsStr.length() - 2);
        if ("00".equals(jiaoStr)) {
            sum = sum + "整";
        } else {
            if (!jiaoStr.substring(0, 1).equals("0")) {
                sum = sum + digit[Integer.valueOf(jiaoStr.substring(0, 1))] + "角";
            } else if (jiaoStr.substring(0, 1).equals("0") && !jiaoStr.substring(1, 2).equals("0")) {
                sum = sum + "零";
            }

            if (!jiaoStr.substring(1, 2).equals("0")) {
                sum = sum + digit[Integer.valueOf(jiaoStr.substring(1, 2))] + "分";
            }
        }

        char[] va = yuanStr.toCharArray();
        Map<String, Boolean> zeroMap = new HashMap<String, Boolean>();

        boolean isZero = false;
        // Example "100.05": the cents part "05" gives "零伍分". For yuan "100", i=0 adds "壹佰元", i=1
        // adds one "零" and marks group 0, i=2 is a trailing zero so nothing is added, then 元 is
        // moved to the end and the flagged 零 removed, giving "壹佰元零伍分". An integer part over 16
        // digits indexes past upDigit and throws.
        for (int i = 0; i < va.length; i++) {
            // unitIndex is the position inside a four-digit group (ones, 拾, 佰, 仟). groupIndex is
            // the group index into upDigit.
            int unitIndex = (va.length - 1 - i) % 4;
            int groupIndex = (va.length - 1 - i) / 4;
            String temp = digit[Integer.valueOf(String.valueOf(va[i]))];
            if (!"零".equals(temp)) {
                n = n + temp + unit[unitIndex] + upDigit[groupIndex];
                isZero = false;
            } else if (i != va.length - 1 && zeroMap.get("zero" + groupIndex) == null) {
                n = n + temp;
                isZero = true;
                zeroMap.put("zero" + groupIndex, true);
            } else {
                n = n + "";
            }
            if (groupIndex != 0 || i == va.length - 1) {
                // The group word is appended after each nonzero digit and then stripped and
                // re-appended once here, so it appears only at the end.
                n = n.replaceAll(upDigit[groupIndex], "") + upDigit[groupIndex];
            }
            if (isZero && (va.length - 1 - i) % 4 == 0) {
                n = n.replaceAll("零", "");
            }
        }
        return n + sum;

    }


    /**
     * 判断是否是整数
     */
    public static boolean isInteger(String value) {
        if (value == null || "".equals(value)) {
            return false;
        }
        // Digits are optional, so a lone "+" or "-" also matches; only null and "" are rejected
        // early.
        String regex = "^[-\\+]?[\\d]*$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(value).matches();
    }

    /**
     * 通过特定字符拆分数组成列表
     */
    public static List<String> strToList(String str, String regex) {
        // split drops trailing empty strings, and Arrays.asList gives a fixed-size list that
        // rejects add and remove.
        return Arrays.asList(str.split(regex));
    }

    /**
     * 正则匹配是否是数字
     */
    public static boolean isNumberString(String str) {
        // Requires at least one unsigned digit; a null argument throws NullPointerException from
        // matcher.
        Pattern pattern = Pattern.compile("^\\d+$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    public static List<String> subStringAd(String keywords, int productNameLong) {
        List<String> ad = new ArrayList<String>();
        int num = keywords.length();
        // Example with productNameLong 10: length 25 gives 2.5, so the first 18 chars plus "..."
        // are split into 10 and 11 chars; length 15 splits into 10 and 5; length 10 or less stays
        // one entry.
        double tmpNum = (float) keywords.length() / productNameLong;
        if (tmpNum >= 2) {
            String displayTxt = keywords.substring(0, (productNameLong * 2 - 2)) + "...";
            num = displayTxt.length();
            ad.add(displayTxt.substring(0, productNameLong));
            ad.add(displayTxt.substring(productNameLong, num));
        } else if (tmpNum > 1 && tmpNum < 2) {
            String displayTxt = keywords;
            num = displayTxt.length();
            ad.add(keywords.substring(0, productNameLong));
            ad.add(keywords.substring(productNameLong, num));
        } else if (tmpNum <= 1) {
            ad.add(keywords);
        }
        return ad;
    }

    /**
     * 获取字符串的编码
     */
    public static String getEncoding(String str) {
        // Charsets are tried in a fixed order and the first whose encode/decode round trip
        // reproduces the string wins, so pure ASCII always reports GB2312. UTF-8 round-trips every
        // string without unpaired surrogates, so GBK is reached only for strings containing them;
        // "" if none match.
        String encode = "GB2312";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {      //判断是不是GB2312
                return "GB2312";
            }
        } catch (Exception e) {
        }

        encode = "ISO-8859-1";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {      //判断是不是ISO-8859-1

                return "ISO-8859-1";
            }
        } catch (Exception e) {
        }

        encode = "UTF-8";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {      //判断是不是UTF-8

                return "UTF-8";
            }
        } catch (Exception e) {
        }

        encode = "GBK";
        try {
            if (str.equals(new String(str.getBytes(encode), encode))) {      //判断是不是GBK

                return "GBK";
            }

        } catch (Exception e) {
        }
        return "";
    }
}
