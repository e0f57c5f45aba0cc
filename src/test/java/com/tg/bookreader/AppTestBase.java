package com.tg.bookreader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import com.bramerel.core.RequestQueueHelper;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.local.DaoDbHelper;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.ActivityManagerUtils;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.UpdateManager;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;
import com.tg.bookreader.wxapi.WXEntryActivity;

import java.util.HashMap;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.Store;
import bookserver.StubServer;

/** Starts the server stand-in once per JVM and points the app at it before Apis is loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        int port = StubServer.start(0);
        System.setProperty("bookreader.server", "http://127.0.0.1:" + port);
    }

    /** Each Robolectric sandbox runs its own stand-in: the app's base URL (read when Apis loads) is this one's. */
    @Before
    public void resetServer() {
        System.setProperty("bookreader.server", "http://127.0.0.1:" + StubServer.start(0));
        StubServer.reset();
    }

    /**
     * Each test is a new device: the app's singletons outlive Robolectric's application, so they are
     * dropped after each test and the next application makes its own (database, settings, queues, the
     * EventBus with earlier screens subscribed, ButterKnife's and the double-click guards).
     */
    @After
    public void freshDevice() throws Exception {
        for (Class<?> c : new Class<?>[]{Config.class, DaoDbHelper.class, LocalRepository.class, HttpHelper.class,
                RequestQueueHelper.class, UpdateManager.class, ActivityManagerUtils.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) set(c, f.getName(), null);
            }
        }
        set(EventBus.class, "defaultInstance", null);
        set(FileProvider.class, "sCache", new HashMap<>());
        set(DebouncingOnClickListener.class, "enabled", true);
        set(NoDoubleClickUtils.class, "lastClickTime", 0L);
        set(WXEntryActivity.class, "authListener", null);
        set(WXEntryActivity.class, "shareListener", null);
    }

    private static void set(Class<?> c, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** A user on the stand-in, stored on the device as the app's login stores it. */
    static Store.User logIn(String name) {
        Store.User su = StubServer.store().newUser(name);
        StubServer.store().tokens.put("token" + su.id, su.id);
        User user = new User();
        user.setToken("token" + su.id);
        user.setUser_name(name);
        user.setInviteCode(su.inviteCode());
        AppSpUtils.saveUser(user);
        return su;
    }

    /** Runs the main looper until the condition holds (requests answer on Volley's threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
