package com.qiyukf.unicorn.f;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class h {

    static Toast c;
    private static Handler b;
    static Context a_3;

    public static void a(Context context) {
        a_3 = context.getApplicationContext();
    }

    public static void a(String msg) {
        b(a_3).post(new k(msg));
    }

    public static void b(int redId) {
        b(a_3).post(new j(redId));
    }

    public static void a(int redId) {
        b(a_3).post(new i(redId));
    }

    private static Handler b(Context context) {
        if (b == null) {
            b = com.qiyukf.nimlib.b.a.a.a(context);
        }
        return b;
    }
}
