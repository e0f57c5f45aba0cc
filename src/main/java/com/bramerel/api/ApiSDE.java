package com.bramerel.api;

/**
 * Holds the build-mode flags and the base URLs used when the other API classes are initialized.
 */
public class ApiSDE {

    public static String SERVER_URL ;
    public static String WEB_URL ;
    //开发模式
    public static int DEV_TYPE;
    //测试模式
    public static int TEST_TYPE = 1;
    //测试stg 模式
    public static int TEST_STG_TYPE = 2;
    //release 模式
    public static int RELEASE_TYPE = 3;
    static {
        // Picks which branch below sets SERVER_URL. With RELEASE_TYPE, the default assigned next
        // is always replaced.
        DEV_TYPE = RELEASE_TYPE;
        //服务器地址
        SERVER_URL="http://192.168.50.140:9528";
        WEB_URL="";
        if (DEV_TYPE == TEST_TYPE){
            SERVER_URL="http://192.168.50.140:9528";
        }else if (DEV_TYPE == TEST_STG_TYPE){
            //预发地址url
            SERVER_URL="";
        }else if (DEV_TYPE == RELEASE_TYPE){
            //服务正式地址
            SERVER_URL="https://api.example";
        }
        // the JVM property bookreader.server, when set, replaces the address chosen above
        SERVER_URL = System.getProperty("bookreader.server", SERVER_URL);
    }
}
