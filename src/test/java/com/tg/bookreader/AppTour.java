/*
 * Walks through the app as a user would, under Robolectric with native graphics. It grants
 * permissions, opens the welcome screen, lets its delayed work run, then starts the main screen
 * from the intent the welcome screen fired. It then selects the five tabs in turn. After every
 * step, show prints the visible texts and writes a 1080×1920 PNG to target/screens. Nothing is
 * asserted; the output is what gets inspected.
 */
package com.tg.bookreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Run the app" (README): the host's part only. Starts from the launcher activity against the server
 * stand-in, goes through the welcome screen to the main screen, visits each tab, prints what each screen
 * shows and writes a screenshot of each to target/screens/. Run with: mvn -B test -Dtest=AppTour
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour extends AppTestBase {

    @Test
    public void tour() throws Exception {
        // Permissions are granted up front, so a permission request does not stand between the
        // screens and their content.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("welcome", welcome);
        // Advances the main looper's clock by four seconds so the welcome screen's posted work
        // runs; the next line expects it to have started an activity by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Building from the captured intent gives the main screen whatever extras the welcome
        // screen put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tab_menu);
        String[] names = {"shelf", "bookcity", "categories", "tasks", "mine"};
        for (int i = 0; i < names.length; i++) {
            tabs.setCurrentTab(i);
            // Three seconds of wall-clock time with repeated idling, because server answers arrive
            // on other threads and are only delivered when the main looper idles.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            show(names[i], main);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ": " + texts);
        // An exact measure and layout at 1080×1920 gives the tree a size before drawing, so every
        // screenshot has the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with its whole subtree, so text from tabs that are not
        // shown is not printed; the depth-first walk lists texts in view-tree order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
