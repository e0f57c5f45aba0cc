/*
 * Reads and writes the app's default SharedPreferences file, named by Constant.SP_NAME. Plain
 * values go in as String, Boolean or Integer; the User object is serialized with Java
 * serialization, Base64-encoded and stored as a string under Constant.SP_USER, then decoded on
 * read. Getters return empty, zero or false defaults when a key is missing.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.fragment.app.FragmentManager;

import com.tg.bookreader.Constant;
import com.tg.bookreader.MyApplication;
import com.tg.bookreader.customview.dialog.LoginView;
import com.tg.bookreader.model.bean.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Sharedpreference工具类
 */
public class AppSpUtils {

    /**
     * Reads MyApplication.mContext, so that field must be set before any call.
     */
    public static SharedPreferences getSharedPreferences(String spName) {
        return MyApplication.mContext.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
    }

    /**
     * 保存基本数据类型
     *
     * @param key
     * @param object
     */
    public static void setValue(String key, Object object) {
        try {
            SharedPreferences.Editor editor = getSP().edit();
            if (editor != null) {
                // Values of any other type are not stored, though apply() still runs on the empty
                // edit.
                if (object instanceof String) {
                    editor.putString(key, (String) object);

                } else if (object instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) object);

                } else if (object instanceof Integer) {
                    editor.putInt(key, (int) object);

                }
                editor.apply();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 获取默认SP
     *
     * @return
     */
    public static SharedPreferences getSP() {
        return getSharedPreferences(Constant.SP_NAME);
    }

    public static boolean isLogin(LoginView loginView, FragmentManager mFragmentManager, String tag) {
        User user = AppSpUtils.getUser();
        // Logged in means a non-empty token; otherwise the login dialog is shown when one is
        // given, and false is returned.
        if (user.getToken().length() > 0) return true;
        if (loginView != null)
            loginView.show(mFragmentManager, tag);
        return false;
    }

    public static User getUser() {
        // A missing or undecodable entry yields null and is replaced by a fresh User.
        User user = (User) get(Constant.SP_USER);
        if (user == null) {
            return new User();
        }
        return user;
    }

    /**
     * synchronized orders concurrent saveUser calls against each other only.
     */
    public synchronized static void saveUser(User user) {
        if (user != null) {
            save(Constant.SP_USER, user);
        }
    }

    /**
     * Stores a blank User rather than removing the key, so getUser then returns that blank object.
     */
    public static void clearUser() {
        save(Constant.SP_USER, new User());
    }


    public static String getStringValue(String key) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            return sp.getString(key, "");
        } else {
            return "";
        }
    }

    public static long getLongValue(String key) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            return sp.getLong(key, 0);
        } else {
            return 0;
        }
    }

    public static boolean getBoolValue(String key) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            return sp.getBoolean(key, false);
        } else {
            return false;
        }
    }

    public static int getIntValue(String key) {
        SharedPreferences sp = getSP();

        if (sp != null) {
            return sp.getInt(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * 将object转换为字符串
     *
     * @param obj
     * @return
     */
    private static String Object2String(Object obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64.DEFAULT wraps lines, and decoding with the same flag accepts them.
            String s = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
            return s;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On failure null is returned, and save() then passes null to putString, which removes the
        // key.
        return null;
    }

    /**
     * 从字符串转换为Object
     *
     * @param str
     * @return
     */
    private static Object String2Object(String str) {
        // Reverses Object2String: Base64 decode, then readObject; any failure is printed and gives
        // null.
        byte[] base64Bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 对象序列化后存入SP
     *
     * @param key   键
     * @param value 值
     */
    private static void save(String key, Object value) {
        SharedPreferences sp = getSP();
        // apply() writes to disk asynchronously, but the in-memory value is visible to get() at
        // once.
        SharedPreferences.Editor editor = sp.edit();
        String str = Object2String(value);
        editor.putString(key, str);
        editor.apply();
    }

    /**
     * 从SP读取并反序列化对象
     *
     * @param key 键
     * @return 值
     */
    private static Object get(String key) {
        SharedPreferences sp = getSP();
        // A missing key gives null without attempting to decode.
        String str = sp.getString(key, null);
        if (str != null)
            return String2Object(str);
        else
            return null;
    }
}
