/*
 * Covers the launch path: WelcomeActivity either counts down or is skipped into MainActivity.
 * MainActivity then builds its tab bar and asks for confirmation on back. Each test builds its
 * activity through Robolectric and inspects the next started intent or the latest dialog.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    @Test
    public void welcomeCountsDownIntoMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advancing the main looper by four seconds lets the countdown run out without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen is also expected to be finishing once it has handed over to main.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The skip view is clicked right after setup, with no looper time passed, so the start
        // comes from the click and not from the countdown.
        welcome.findViewById(R.id.tv_welcome_drup).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainShowsFiveTabsAndAsksBeforeExit() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before setup so MainActivity starts with them already held.
        shadowOf(app).grantPermissions(Constant.permsPermission);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        CommonTabLayout tabs = main.findViewById(R.id.tab_menu);
        assertEquals(5, tabs.getChildCount());
        // Back is sent straight to onKeyDown. A shown dialog, not a finish, is what the test
        // expects.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
