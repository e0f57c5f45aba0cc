package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.activity.BookReadActivity;
import com.tg.bookreader.model.bean.TRPage;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.service.BookLookService;
import com.tg.bookreader.service.SaveChapterService;
import com.tg.bookreader.util.AppSpUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        long t0 = System.currentTimeMillis();
        BookReadActivity reader = openReader("101");
        System.out.println("T open " + (System.currentTimeMillis() - t0));
        Object factory = field(reader, "pageFactoryNetWork");
        waitUntil(() -> field(factory, "currentPage") != null);
        TRPage page = (TRPage) field(factory, "currentPage");
        System.out.println("LINES " + page.getLines());
        System.out.println("CHAPTERS " + ((java.util.List) field(factory, "chapterList")).size());
        System.out.println("T page " + (System.currentTimeMillis() - t0));
        shot(reader, "page1");
        android.view.View w = reader.findViewById(R.id.bookpage);
        tap(w, w.getWidth() * 3 / 4, w.getHeight() / 8);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        shot(reader, "page2");
        tap(w, w.getWidth() / 2, w.getHeight() / 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shot(reader, "menu");
        reader.findViewById(R.id.bookread_llyt_setting).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        shot(reader, "setting");
    }

    static void tap(android.view.View v, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static void shot(android.app.Activity a, String name) throws Exception {
        android.view.View d = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(d.getWidth(), d.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        d.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/j9/" + name + ".png")) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the book's details, taps "read" and starts the reader with the intent details hands on. */
    static BookReadActivity openReader(String bookId) {
        Application app = RuntimeEnvironment.getApplication();
        AppSpUtils.setValue(Constant.isRember, true);
        Book book = new Book();
        book.setId(bookId);
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class,
                new Intent(app, BookDetailsActivity.class).putExtra("data", book)).setup().get();
        TextView source = (TextView) field(details, "tvSource");
        waitUntil(() -> source.getText().toString().startsWith("当前源:"));
        details.findViewById(R.id.bookdetail_openreader).performClick();
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        bindService(app, BookLookService.class, Robolectric.setupService(BookLookService.class).onBind(null));
        bindService(app, SaveChapterService.class, Robolectric.setupService(SaveChapterService.class).onBind(null));
        return Robolectric.buildActivity(BookReadActivity.class, intent).setup().get();
    }

    private static void bindService(Application app, Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
