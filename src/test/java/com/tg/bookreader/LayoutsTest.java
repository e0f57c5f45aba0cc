package com.tg.bookreader;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LayoutsTest extends AppTestBase {

    /** Every layout the app ships inflates through R with the app's theme and views. */
    @Test
    public void everyLayoutInflates() {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        String[] names = new File("src/main/res/layout").list();
        for (String name : names) {
            String layout = name.replace(".xml", "");
            int id = ctx.getResources().getIdentifier(layout, "layout", ctx.getPackageName());
            assertNotEquals(layout, 0, id);
            try {
                LayoutInflater.from(ctx).inflate(id, new FrameLayout(ctx), true);
            } catch (RuntimeException e) {
                failed.add(layout + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        assertTrue(names.length > 100);
    }
}
