/*
 * Exercises the app's push handling by broadcasting intents built like JPush notifications to a
 * running MainActivity, then checks what the app shows or starts. notification builds the intent
 * from an action suffix, the app category, an alert and a JSON extra. push sends the "received"
 * variant, and main grants the app's permissions before returning a fully set-up MainActivity. The
 * tests cover received system-message and update pushes, and an opened withdraw push whose
 * follow-up screen depends on whether a user is logged in.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.activity.WithdrawDetailActivity;
import com.tg.bookreader.domain.Cash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PushTest extends AppTestBase {

    static Intent notification(String action, String extra) {
        // The action is the JPush intent prefix plus the given suffix. The EXTRA string is the
        // JSON payload that picks the app's reaction.
        return new Intent("cn.jpush.android.intent." + action).addCategory("com.tg.bookreader")
                .putExtra("cn.jpush.android.ALERT", "通知").putExtra("cn.jpush.android.EXTRA", extra);
    }

    /** JPush delivers a notification with these extras to the app's push receiver. */
    static void push(MainActivity main, String extra) {
        main.sendBroadcast(notification("NOTIFICATION_RECEIVED", extra));
        // The condition is already true, so this waits only for waitUntil's own first pass, giving
        // the broadcast time to be handled.
        waitUntil(() -> true);
    }

    static MainActivity main() {
        // Grants Constant.permsPermission before setup, so MainActivity starts with those
        // permissions already held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void systemMessageAndUpdatePushesShowTheirDialogs() {
        MainActivity main = main();
        push(main, "{\"SystemMessage\":\"今晚十点停服维护\"}");
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("今晚十点停服维护", ((TextView) message.findViewById(R.id.dialog_content_tv)).getText().toString());
        // The dialog's confirm button is pressed before the next push arrives.
        message.findViewById(R.id.dialog_sure_tv).performClick();

        // An UpdateVersion payload opens the update dialog, which AppWideTest finds; its version
        // field shows VersionName.
        push(main, "{\"UpdateVersion\":\"http://127.0.0.1/app.apk\",\"VersionName\":\"2.0.0\",\"Description\":\"更快\"}");
        assertEquals("2.0.0", ((TextView) AppWideTest.updateDialog().findViewById(R.id.tv_dialog_update_vname)).getText().toString());
    }

    @Test
    public void openingAWithdrawPushShowsTheWithdrawDetailsOnlyWhenLoggedIn() {
        MainActivity main = main();
        Intent opened = notification("NOTIFICATION_OPENED", "{\"UserWithdraw\":\"1\",\"WithdrawType\":\"Cash\"}");
        // Opening the notification relaunches MainActivity through the application, carrying the
        // payload in the intent.
        main.sendBroadcast(opened);
        waitUntil(() -> true);
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // With nobody logged in, the relaunched MainActivity starts nothing further.
        assertNull(shadowOf(fromPush).getNextStartedActivity());

        // Logs in user 9001, after which the same intent leads on to the withdraw details.
        MineTest.loggedIn("9001", "");
        MainActivity loggedIn = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent detail = shadowOf(loggedIn).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), detail.getComponent().getClassName());
        // WithdrawType "Cash" arrives as the Cash.CASH enum under the "type" extra.
        assertEquals(Cash.CASH, detail.getSerializableExtra("type"));
    }
}
