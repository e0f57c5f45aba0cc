/*
 * Drives FileSystemActivity under Robolectric against real files written beneath the emulated
 * external storage root, and reads what the RecyclerView of BookImportSystemFragment lists. After
 * each tap the main looper is idled, so posted adapter and label updates land before the
 * assertions run.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tg.bookreader.activity.FileSystemActivity;
import com.tg.bookreader.fragment.BookImportSystemFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** Local import: the folder browser lists .txt books, selects and deletes them. */
public class ImportTest extends AppTestBase {

    /**
     * Creates the folder first because the books sit in folders that may not exist yet. The text
     * is written as UTF-8, so an empty string gives the zero-byte file that empty.txt needs.
     */
    private static File write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /**
     * Precondition: the row at position must already be bound. Idling after the click lets the
     * adapter's posted refresh finish before the caller counts rows.
     */
    private static void tapItem(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Only non-empty .txt files and the folders holding files show; tap folder, check, delete. */
    @Test
    public void folderBrowserListsSelectsAndDeletesTxtBooks() throws Exception {
        // Layout: root/novels holds two non-empty .txt books and a .jpg, and root itself holds an
        // empty .txt. Root should therefore list only the novels folder, and novels only a.txt and
        // b.txt.
        File root = Environment.getExternalStorageDirectory();
        File novels = new File(root, "novels");
        File a = write(novels, "a.txt", "第一章");
        write(novels, "b.txt", "第二章");
        write(novels, "cover.jpg", "x");
        write(root, "empty.txt", "");

        FileSystemActivity activity = Robolectric.buildActivity(FileSystemActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_filesystem)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        BookImportSystemFragment system = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookImportSystemFragment) system = (BookImportSystemFragment) f;
        }
        RecyclerView rv = system.getView().findViewById(R.id.bookimport_system);
        // The one row at root is the novels folder; empty.txt is not counted.
        assertEquals(1, rv.getAdapter().getItemCount());

        // Opening the folder shows its path after the storage label and lists its two .txt books,
        // leaving out cover.jpg.
        tapItem(rv, 0);
        assertEquals("存储卡：" + novels.getPath(), ((TextView) system.getView().findViewById(R.id.bookimport_system_path)).getText().toString());
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 inside novels is a.txt. Checking it raises the add-to-shelf count to 1.
        tapItem(rv, 0);
        TextView add = system.getView().findViewById(R.id.filesystem_menu_addbookbox);
        assertEquals("加入书架(1)", add.getText().toString());
        assertEquals(a, system.getCheckedFiles().get(0));

        // Delete removes the checked file from disk, drops its row and resets the count to 0.
        system.getView().findViewById(R.id.filesystem_menu_delete).performClick();
        assertFalse(a.exists());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("加入书架(0)", add.getText().toString());

        // Back at root the folder still lists because b.txt remains in it.
        system.getView().findViewById(R.id.bookimport_system_uplevel).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(new File(novels, "b.txt").exists());
    }

    /** Storage that can't be read (unmounted, or no permission) lists nothing. */
    @Test
    public void unreadableStorageListsNothing() {
        // Points external storage at a folder that was never created, so the browser has nothing
        // to read.
        ShadowEnvironment.setExternalStorageDirectory(new File(Environment.getExternalStorageDirectory(), "unmounted").toPath());
        FileSystemActivity activity = Robolectric.buildActivity(FileSystemActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_filesystem)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.bookimport_system);
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
