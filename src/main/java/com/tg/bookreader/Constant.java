/*
 * Collects app-wide values as public static fields: preference and key names, request and result
 * codes, file and directory names, contact details and a permission list. Apart from DB_NAME, none
 * of them are final, so any code can reassign them at runtime.
 */
package com.tg.bookreader;

public class Constant {
    public static String VersionName = "";
    public static int TimeOut = 1000;
    public static String  APP_NAME = "看小说赚钱";
    public static String WEB_URL = "https://www.site.example";
    /**
     * The request and result codes use distinct values, 9999 and 9998, so the two are never
     * confused when compared.
     */
    public static int TOLOGIN_REQUEST = 9999;
    public static int FROMLOGIN_RESULT = 9998;
    public static String ROOT_PATH = "/";
    public static String DIR_PATH = "readmakemoney";
    public static String APK_NAME = "readmakemoney.apk";
    public static String SP_NAME = "readmakemoney";
    public static String REGISTRATION_ID = "resitrationid";
    public static String IVITED_CODE = "IVITED_CODE";
    public static String SP_USER = "sp_user";
    public static String channel = "";
    public static String invite_code = "";
    public static String isRember = "isRember";
    public static String isTrio = "isTrio";
    public static String isSync = "isSync";
    public static String isLoadedBox = "isloadedbox";
    public static String isLoadedTips = "isLoadedTips";
    public static String EMAIL = "contact@mail.example";
    public static String PHONE = "13000000000";
    public static String JPUSH_ALIAS = "prd_cas_";
    public static final String DB_NAME = "readmakemoney_db";
    /**
     * Holds two runtime permission names as plain manifest strings in one array.
     */
    public static String[] permsPermission = {
            "android.permission.WRITE_EXTERNAL_STORAGE",

            "android.permission.READ_PHONE_STATE"};
}
