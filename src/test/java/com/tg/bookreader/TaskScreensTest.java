package com.tg.bookreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.bookreader.activity.BookCheckinActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import bookserver.Store;
import bookserver.StubServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskScreensTest extends AppTestBase {

    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/j10/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void screens() throws Exception {
        Store.User su = StubServer.store().newUser("小明");
        su.cash = 12.5;
        StubServer.store().tokens.put("t1", su.id);
        User u = new User();
        u.setToken("t1");
        AppSpUtils.saveUser(u);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(3);
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_booktask_gold)).getText().length() > 0);
        waitUntil(() -> ((TextView) main.findViewById(R.id.view_head_booktask_cash_tv)).getText().toString().equals("12.5"));
        shot(main, "tasks");
        BookCheckinActivity c = Robolectric.buildActivity(BookCheckinActivity.class).setup().get();
        waitUntil(() -> ((TextView) c.findViewById(R.id.tv_checkin_schedule)).getText().length() > 0);
        shot(c, "checkin");
    }
}
