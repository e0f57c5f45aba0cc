package com.tg.bookreader;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;

public class ConfigTest extends AppTestBase {

    @Test
    public void defaultFontSizeComesFromTheAppsDimension() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(ctx.getResources().getDimension(R.dimen.reading_default_text_size),
                Config.getInstance().getFontSize(), 0.01f);
    }
}
