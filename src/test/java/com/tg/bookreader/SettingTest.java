/*
 * Runs the settings screen through clearing book files, clearing other cache, opening the
 * disclaimer and logging out. file() creates files of a set length without writing data, so the
 * size label has a known value, and text() reads a TextView. The screen is reached from the Me tab
 * through MineTest and LoginTest helpers, and waitUntil covers the asynchronous logout.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tg.bookreader.activity.DisclaimerActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bookserver.StubServer;

public class SettingTest extends AppTestBase {

    /**
     * Creates any missing directories, then sets the file length with no data written; an existing
     * file is resized.
     */
    static void file(File dir, String name, long size) throws IOException {
        dir.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, name), "rw")) {
            f.setLength(size);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsClearBookFilesAndCacheShowDisclaimerAndLogOut() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File books = new File(FileUtils.getBookRootPath(app));
        // Only the 2048-byte book file is counted in the size shown, which gives 2.00K; the
        // 4096-byte cache file is not part of that figure.
        file(new File(books, "101/site1"), "1.html", 2048);
        file(app.getCacheDir(), "img.tmp", 4096);
        MineTest.loggedIn("9001", "");
        MainActivity main = LoginTest.mainOnMeTab();
        Activity setting = MineTest.open(main, R.id.llyt_mine_setting);
        assertEquals("2.00K", text(setting, R.id.tv_setting_cachedefault));

        MineTest.click(setting, R.id.llyt_mine_clearbookcache);
        // Each clear action asks for confirmation, and pressing the dialog's confirm view carries
        // it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        assertEquals("0B", text(setting, R.id.tv_setting_cachedefault));
        // The book root is emptied but is kept as a directory.
        assertEquals(0, books.list().length);
        assertTrue(books.isDirectory());
        MineTest.click(setting, R.id.llyt_setting_clearother);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        assertFalse(new File(app.getCacheDir(), "img.tmp").exists());

        MineTest.click(setting, R.id.llyt_setting_disclaimer);
        assertEquals(DisclaimerActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        MineTest.click(setting, R.id.tv_setting_exit);
        // The token is cleared asynchronously, and the server's token map must end up empty as
        // well.
        waitUntil(() -> AppSpUtils.getUser().getToken().isEmpty());
        assertTrue(StubServer.store().tokens.isEmpty());
        // After logout the exit button is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_setting_exit).getVisibility());
        // The Me tab's login label goes back to the not-logged-in string.
        assertEquals(main.getString(R.string.str_mine_login_none), text(main, R.id.mine_login));
    }
}
