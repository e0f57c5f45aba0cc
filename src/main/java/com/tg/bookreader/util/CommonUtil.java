/*
 * Static helpers with no shared state: version name lookup, regex checks for phone numbers and
 * email addresses, a check whether a fixed package is installed, and length-based truncation.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/**
 * 版本号、手机号/邮箱校验、微信是否安装、文字截断。
 */
public class CommonUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    //应用版本名，取不到时为空串
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //中国大陆手机号：1 开头 11 位
    public static boolean checkPhone(String phone) {
        // The second digit must be 3 to 9, so a number starting with 12 fails; null is rejected
        // without matching.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isWeChatAppInstalled(Context context) {
        try {
            // Being found by the package manager counts as installed; the returned info itself is
            // not used.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 超过 length 个字的截断并加 "..."，如 subString("一二三四五", 3) = "一二三..."
     */
    public static String subString(String str, int length) {
        if (str == null) {
            return "";
        }
        // Length counts UTF-16 chars; a string exactly length long comes back unchanged with no
        // "...".
        return str.length() > length ? str.substring(0, length) + "..." : str;
    }
}
