/*
 * Persists the reader's display settings in a private SharedPreferences file named by SP_NAME,
 * with one getter and one setter per setting. Object settings (screen, spacing, page mode,
 * background color, font) are stored as Gson JSON strings and parsed back on each read, while font
 * size, brightness level and the two boolean flags are stored as primitives. One shared instance
 * is built by createConfig and later fetched through getInstance. Setters call apply(), so the new
 * value can be read at once while the disk write happens in the background.
 */
package com.tg.bookreader;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tg.bookreader.domain.PageModel;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.domain.ReaderFont;
import com.tg.bookreader.domain.ReaderScreen;
import com.tg.bookreader.domain.ReaderSpace;

/**
 * 全局配置信息
 */
public class Config {

    private static final String SP_NAME = "configs";

    private static final String SCREEN_KEY = "screen";
    private static final String PAGE_MODE_KEY = "pagemode";
    private static final String SYSTEM_LIGHT_KEY = "systemlight";
    private static final String LIGHT_KEY = "light";
    private static final String BOOK_BG_KEY = "bookbg";
    private static final String FONT_TYPE_KEY = "fonttype";
    private static final String FONT_SIZE_KEY = "fontsize";
    private static final String SPACE_KEY = "space";
    private static final String JISHUQI_KEY = "jishuqi";


    private Context mContext;
    private SharedPreferences sp;

    private Config(Context context) {
        // Holding the application context instead of the caller's keeps this long-lived singleton
        // from pinning an Activity.
        mContext = context.getApplicationContext();

        sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static Config config;

    /**
     * Returns null until createConfig has run at least once.
     */
    public static synchronized Config getInstance() {
        return config;
    }

    /**
     * Only the first call's context is used; later calls ignore the argument and return the
     * existing instance.
     */
    public static synchronized Config createConfig(Context context) {
        if (config == null) {
            config = new Config(context);
        }
        return config;
    }

    private Gson gson = new Gson();

    public ReaderScreen getScreen() {
        // The default is the JSON of ReaderScreen.SYSTEM, so a missing key goes through the same
        // fromJson path as a stored value; the other object getters follow this pattern with their
        // own defaults.
        String screen = sp.getString(SCREEN_KEY, gson.toJson(ReaderScreen.SYSTEM));
        return gson.fromJson(screen, ReaderScreen.class);
    }

    public void setReaderScreen(ReaderScreen readerScreen) {
        sp.edit().putString(SCREEN_KEY, gson.toJson(readerScreen)).apply();
    }

    public ReaderSpace getSpace() {
        String space = sp.getString(SPACE_KEY, gson.toJson(ReaderSpace.ZERO_POINT_FIVE));
        return gson.fromJson(space, ReaderSpace.class);
    }

    public void setReaderSpace(ReaderSpace readerSpace) {
        sp.edit().putString(SPACE_KEY, gson.toJson(readerSpace)).apply();
    }

    public boolean getShowJishuqi() {
        return sp.getBoolean(JISHUQI_KEY, false);
    }

    public void setShowJishuqi(boolean show) {
        sp.edit().putBoolean(JISHUQI_KEY, show).apply();
    }

    public PageModel getPageMode() {
        String pageMode = sp.getString(PAGE_MODE_KEY, gson.toJson(PageModel.SIMULATION));
        return gson.fromJson(pageMode, PageModel.class);
    }

    public void setPageMode(PageModel pageMode) {
        sp.edit().putString(PAGE_MODE_KEY, gson.toJson(pageMode)).apply();
    }

    public ReaderColor getReaderColor() {
        String color = sp.getString(BOOK_BG_KEY, gson.toJson(ReaderColor.YELLOW));
        return gson.fromJson(color, ReaderColor.class);
    }

    public void setReaderColor(ReaderColor readerColor) {
        sp.edit().putString(BOOK_BG_KEY, gson.toJson(readerColor)).apply();
    }

    public ReaderFont getReaderFont() {
        String font = sp.getString(FONT_TYPE_KEY, gson.toJson(ReaderFont.DEFAULT));
        return gson.fromJson(font, ReaderFont.class);
    }

    public void setReaderFont(ReaderFont readerFont) {
        sp.edit().putString(FONT_TYPE_KEY, gson.toJson(readerFont)).apply();
    }

    public float getFontSize() {
        // With no stored size, falls back to the reading_default_text_size dimension, which
        // getDimension returns in pixels for the current display.
        return sp.getFloat(FONT_SIZE_KEY, mContext.getResources().getDimension(R.dimen.reading_default_text_size));
    }

    public void setFontSize(float fontSize) {
        sp.edit().putFloat(FONT_SIZE_KEY, fontSize).apply();
    }

    public Boolean isSystemLight() {
        return sp.getBoolean(SYSTEM_LIGHT_KEY, true);
    }

    public void setSystemLight(Boolean systemLight) {
        sp.edit().putBoolean(SYSTEM_LIGHT_KEY, systemLight).apply();
    }

    public int getLight() {
        // Defaults to 10 when no level has been stored.
        return sp.getInt(LIGHT_KEY, 10);
    }

    public void setLight(int light) {
        sp.edit().putInt(LIGHT_KEY, light).apply();
    }
}
