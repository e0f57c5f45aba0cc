/*
 * Robolectric tests that cover the app as a whole against the stub server: the permission gate
 * before the version check, the forced update's download and install, quitting on refusal, the APK
 * hash check, logout when a token is rejected, ad links, and the help centre. Each test sets the
 * server's state through StubServer before building MainActivity, because the screens query the
 * server while starting. The shared helpers wait for the update dialog, tap with the double-click
 * guard already past, and open the Tasks tab.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.customview.dialog.PermissionView;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bookserver.StubServer;

public class AppWideTest extends AppTestBase {

    /** The update dialog, once it shows. */
    static Dialog updateDialog() {
        // Several dialogs can appear one after another, so the update dialog is recognised by its
        // commit button rather than taken as the first dialog shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_update_commit) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        // Moves SystemClock 600 ms ahead, past NoDoubleClickUtils' 500 ms window, so this tap is
        // not dropped as a repeat of an earlier click.
        SystemClock.sleep(600);
        dialog.findViewById(id).performClick();
    }

    @Test
    public void permissionGateDeniedShowsTheDialogGrantedChecksTheVersion() {
        // The server advertises this version, which these tests expect the app to offer as an
        // update.
        StubServer.setLatestVersion("9.9.9", "新版本");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup requests every permission in Constant.permsPermission in one call.
        assertEquals(Constant.permsPermission.length, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Feeding a denied result back through the callback is what shows the PermissionView gate.
        main.onRequestPermissionsResult(0, Constant.permsPermission, denied);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof PermissionView && gate.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time the gate is still the latest dialog, so no update dialog
        // was opened while permission was refused.
        assertTrue(gate == ShadowDialog.getLatestDialog()); // no version check while denied

        // The shadow grant comes first so that later permission checks agree with the granted
        // result passed in next.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        main.onRequestPermissionsResult(0, Constant.permsPermission, granted);
        assertFalse(gate.isShowing());
        assertEquals("9.9.9", ((TextView) updateDialog().findViewById(R.id.tv_dialog_update_vname)).getText().toString());
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndInstallsIt() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        StubServer.setLatestVersion("9.9.9", "新版本");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        Dialog update = updateDialog();
        // A dialog that cannot be cancelled is what makes this update forced.
        assertFalse(shadowOf(update).isCancelable());
        tap(update, R.id.tv_dialog_update_commit);
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_progress_text);
        // The progress text turns to "√" once the download has finished.
        waitUntil(() -> progress.getText().toString().equals("√"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // installs 2 s after the download
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is left under the download root with the name the app uses for it.
        assertTrue(new File(FileUtils.getDownloadRootPath(main), Constant.APK_NAME).exists());

        // offered again on a new main screen after the first is gone, the download box opens on the new one
        first.pause().stop().destroy();
        // The first main screen is destroyed first; the new one must then own the download dialog,
        // as the base-context check below shows, not the dead screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(updateDialog(), R.id.tv_dialog_update_commit);
        assertSame(again, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void refusingTheForcedUpdateQuitsTheApp() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        StubServer.setLatestVersion("9.9.9", "新版本");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(updateDialog(), R.id.tv_dialog_update_exit);
        // Two seconds of looper time let the exit run; the screen must then be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anApkWhoseHashDiffersIsDeletedAndOneThatMatchesIsInstalledAtOnce() throws IOException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File apk = new File(FileUtils.getDownloadRootPath(main), Constant.APK_NAME);
        String url = System.getProperty("bookreader.server") + "/download/app-9.9.9.apk";
        // A pushed update whose hash the served file does not match: the download runs, the file
        // is deleted and nothing is installed.
        PushTest.push(main, "{\"UpdateVersion\":\"" + url + "\",\"Hash\":\"0123456789abcdef0123456789abcdef\"}");
        tap(updateDialog(), R.id.tv_dialog_update_commit);
        Dialog download = ShadowDialog.getLatestDialog();
        waitUntil(() -> !download.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(apk.exists());

        // Second case: a file already on disk whose MD5 matches is installed at once. The URL
        // points to port 1 on the local host, so the install cannot have come from a new download.
        Files.write(apk.toPath(), "kept from an earlier download".getBytes());
        PushTest.push(main, "{\"UpdateVersion\":\"http://127.0.0.1:1/gone.apk\",\"Hash\":\"" + FileUtils.getFileMD5(apk) + "\"}");
        tap(updateDialog(), R.id.tv_dialog_update_commit);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOut() {
        MineTest.loggedIn("9001", "");
        MainActivity main = LoginTest.mainOnMeTab();
        TextView name = main.findViewById(R.id.mine_login);
        assertEquals("书虫阿杰", name.getText().toString());
        // With the server's token table cleared, the saved token is no longer recognised on the
        // next request.
        StubServer.store().tokens.clear();
        MineTest.open(main, R.id.tv_bookmine_edit);
        // The app reacts to the rejection by emptying the stored token, and the Mine tab then
        // shows its logged-out text.
        waitUntil(() -> AppSpUtils.getUser().getToken().isEmpty());
        assertEquals(main.getString(R.string.str_mine_login_none), name.getText().toString());
    }

    /** The Tasks tab's header, where the help and withdraw-ranking entries are. */
    static MainActivity mainOnTasksTab() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(3);
        waitUntil(() -> main.findViewById(R.id.tv_booktask_helper) != null);
        return main;
    }

    @Test
    public void adLinksOpenInTheBrowserAndApkLinksDownloadAndInstall() throws IOException {
        MainActivity main = mainOnTasksTab();
        Activity rank = MineTest.open(main, R.id.llyt_booktask_cashout);
        waitUntil(() -> {
            // The click is repeated inside the wait because it does nothing until the banner data
            // has loaded.
            MineTest.click(rank, R.id.iv_withdrawrank_ad); // nothing happens until the banner arrives
            return shadowOf(rank).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(rank).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The browser intent arrives wrapped in a chooser.
        Intent browse = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(browse.getDataString().endsWith("/page/ad/6"));

        // Index 5 in the store's list is the ad whose page ends in /ad/6; giving it download
        // content makes the same click download an APK instead of opening the browser.
        StubServer.store().ads.get(5).downContent = "游戏下载";
        Activity rank2 = MineTest.open(main, R.id.llyt_booktask_cashout);
        DownloadManager downloads = (DownloadManager) rank2.getSystemService(Context.DOWNLOAD_SERVICE);
        waitUntil(() -> {
            MineTest.click(rank2, R.id.iv_withdrawrank_ad);
            return shadowOf(downloads).getRequestCount() > 0;
        });
        assertNull(shadowOf(rank2).getNextStartedActivity());
        DownloadManager.Request request = null;
        // The shadow's request ids are not known in advance, so ids are scanned from 0 upward
        // until a request turns up.
        for (long id = 0; request == null; id++) request = shadowOf(downloads).getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/download/app-ad6.apk"));
        // the download manager finishes: the APK is installed
        Files.write(new File(FileUtils.getDownloadRootPath(rank2), "app-ad6.apk").toPath(), "apk".getBytes());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        rank2.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        // A condition that is always true makes waitUntil idle the main looper once, delivering
        // the broadcast.
        waitUntil(() -> true);
        Intent install = shadowOf(rank2).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void helpCentreListsTheServersQuestions() {
        Activity helper = MineTest.open(mainOnTasksTab(), R.id.tv_booktask_helper);
        ExpandableListView list = helper.findViewById(R.id.exlv_helper);
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        int questions = 0;
        for (int i = 0; i < StubServer.store().help.size(); i++) {
            questions += StubServer.store().help.get(i).getAsJsonObject().getAsJsonArray("helpContentList").size();
        }
        // One list group per question, so the group count must equal the questions summed over the
        // server's help categories.
        assertEquals(questions, list.getExpandableListAdapter().getGroupCount());
    }
}
