/*
 * Drives the recruit screen and its apprentice list against the stub server's store. master()
 * seeds a logged-in user and two more users whose masterId points at it, which gives the screen a
 * count and the list its rows. tap() moves the shadow clock forward before each share click so
 * that the screen's tap guard passes every click. Each test builds the activity with Robolectric
 * and polls with waitUntil until the asynchronous load arrives before asserting.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.tg.bookreader.activity.ApprenticeTriActivity;
import com.tg.bookreader.activity.RecruitActivity;
import com.tg.bookreader.model.bean.User;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

/** Inviting friends and the apprentice tribute list. */
public class RecruitTest extends AppTestBase {

    /** A logged-in master with two apprentices on the stand-in. */
    private static Store.User master() {
        Store.User su = logIn("师父");
        // Both new users get masterId = su.id, which is why the recruit count expected below is 2
        // and the tribute list has two rows.
        for (String name : new String[]{"徒弟甲", "徒弟乙"}) StubServer.store().newUser(name).masterId = su.id;
        return su;
    }

    /** Taps a share option (the screen ignores taps closer than 500 ms to the last one, even another test's). */
    private static void tap(Activity a, int id) {
        // An hour is far past the 500 ms guard, whatever time an earlier tap left on the shadow
        // clock.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        a.findViewById(R.id.view_recruit_share).findViewById(id).performClick();
    }

    /** The recruit count, the QR image, sharing and copying the invite link. */
    @Test
    public void inviteFriendsShowsQrAndCopiesLink() {
        Store.User su = master();
        RecruitActivity a = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        TextView count = a.findViewById(R.id.tv_recruit_count);
        // The count comes from the server asynchronously and equals the two users seeded by
        // master().
        waitUntil(() -> count.getText().toString().equals("2"));
        tap(a, R.id.llyt_share_qr);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(a, R.id.llyt_share_link);
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the server base from the bookreader.server system property, then
        // /page/invite/, then the logged-in user's invite code.
        assertEquals(System.getProperty("bookreader.server") + "/page/invite/" + su.inviteCode(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Resetting here makes the count below cover only the two taps that follow, which must
        // show no toast at all.
        ShadowToast.reset();
        tap(a, R.id.llyt_share_wechat);
        tap(a, R.id.llyt_share_friend);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** "Look at my apprentices" lists each with registration date and the minutes they gave back. */
    @Test
    public void apprenticeTributeListsApprentices() {
        master();
        RecruitActivity a = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        a.findViewById(R.id.tv_recruit_lookdisciple).performClick();
        // The click only starts an intent, so the list screen is built by hand from that intent to
        // receive the same extras.
        Intent intent = shadowOf(a).getNextStartedActivity();
        ApprenticeTriActivity list = Robolectric.buildActivity(ApprenticeTriActivity.class, intent).setup().get();
        ListView lv = list.findViewById(R.id.apprenticetr_listview);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        // The adapter builds row 0 directly with no convertView, so no layout pass is needed to
        // read it.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("徒弟甲", ((TextView) row.findViewById(R.id.tv_item_apprenticetr_name)).getText().toString());
        // Rows follow the seeding order, and no tribute has been recorded, so the first row shows
        // a zero amount.
        assertEquals("0分钟", ((TextView) row.findViewById(R.id.tv_item_apprenticetr_money)).getText().toString());
    }
}
