/*
 * Builds a menu dialog pinned to the top-right of the screen with five entries, and every entry
 * closes the menu before it does anything else. Import starts FileSystemActivity. Cloud sync posts
 * a SYNC_CLOUD event on the default EventBus for its subscribers. Export starts BookCloudActivity.
 * Cloud sync and export act only after AppSpUtils.isLogin passes, and show a toast otherwise. The
 * context from construction is kept to start activities and show toasts.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookCloudActivity;
import com.tg.bookreader.activity.FileSystemActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.util.AppSpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Top-right menu. Import opens the local-file screen; WLAN and my books only close it. Cloud sync
 * and export also require a logged-in user.
 */
public class HeadPupView extends BaseDialog implements View.OnClickListener {

    private View contentView;
    private Context mContext;

    private TextView tvImport;//导入书籍
    private TextView tvWlan;//WLAN传书
    private TextView tvMybook;//我的书籍
    private TextView tvSyncCloud;//同步书架
    private TextView tvExport; //导出书籍

    public HeadPupView(@NonNull Context context) {
        super(context, R.style.dialog_trans);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        contentView = getLayoutInflater().inflate(R.layout.dialog_main_menu, null);

        tvImport = contentView.findViewById(R.id.tv_dialog_import);
        tvWlan = contentView.findViewById(R.id.tv_dialog_wlan);
        tvMybook = contentView.findViewById(R.id.tv_dialog_mybook);
        tvSyncCloud = contentView.findViewById(R.id.tv_dialog_cloud);
        tvExport = contentView.findViewById(R.id.tv_dialog_export);

        tvImport.setOnClickListener(this);
        tvWlan.setOnClickListener(this);
        tvMybook.setOnClickListener(this);
        tvSyncCloud.setOnClickListener(this);
        tvExport.setOnClickListener(this);
        setContentView(contentView);
        Window mWindow = getWindow();
        // With TOP|RIGHT gravity, x and y become offsets from the top-right corner: x = 0 keeps
        // the menu against the right edge and y = 100 moves it 100 pixels down.
        mWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams dialogLp = mWindow.getAttributes();
        dialogLp.x = 0;
        dialogLp.y = 100;
        mWindow.setAttributes(dialogLp);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Import opens the local-file screen; the next two only close the menu.
            case R.id.tv_dialog_import:
                dismiss();
                mContext.startActivity(new Intent(mContext, FileSystemActivity.class));
                break;
            case R.id.tv_dialog_wlan:
                dismiss();
                break;
            case R.id.tv_dialog_mybook:
                dismiss();
                break;
            case R.id.tv_dialog_cloud:
                // Dismissal comes before the login check, so the menu closes even when the user is
                // not logged in, and only the toast appears.
                dismiss();
                if (!AppSpUtils.isLogin(null, null, null)) {
                    Toast.makeText(mContext, "登录后才能同步云书架", Toast.LENGTH_SHORT).show();
                    // Returning here instead of breaking skips the EventBus post; either way the
                    // switch ends.
                    return;
                }
                // Only the event is posted; the sync itself is left to whatever subscribes to
                // SYNC_CLOUD.
                EventBus.getDefault().post(new MessageEvent(MessageTag.SYNC_CLOUD));
                break;
            case R.id.tv_dialog_export:
                dismiss();
                // This uses the same login gate and the same toast text as cloud sync.
                if (!AppSpUtils.isLogin(null, null, null)) {
                    Toast.makeText(mContext, "登录后才能同步云书架", Toast.LENGTH_SHORT).show();
                    return;
                }
                mContext.startActivity(new Intent(mContext, BookCloudActivity.class));
                break;
        }
    }


}
