/*
 * Shows a non-cancellable dialog that lists permissions in a ListView and has one action button.
 * setBtbText sets the button's label, its handler and the visibility of the description together.
 * The dialog stays open until the caller dismisses it.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.DialogPermissionAdapter;
import com.tg.bookreader.model.bean.PermissionModel;

import java.util.ArrayList;
import java.util.List;

public class PermissionView extends BaseDialog  {

    private View view;
    private ListView lvPermission;
    private TextView tvReload;
    /**
     * Public, and the only way to reach the list; it starts bound to the empty data list created
     * in the constructor.
     */
    public DialogPermissionAdapter mAdapter;
    private Context mContext;
    private List<PermissionModel> data;
    private int status = 1;//1重新授权 2前往开启
    private TextView tvDesc;
    private View.OnClickListener onClickListener;

    public PermissionView(Context context) {
        super(context);
        this.mContext = context;
        mAdapter = new DialogPermissionAdapter(mContext);
        data = new ArrayList<PermissionModel>();
        init(context);
    }

    private void init(Context context) {
        // With both flags off, neither the back key nor an outside tap closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        view = getLayoutInflater().inflate(R.layout.dialog_permission, null);
        lvPermission = view.findViewById(R.id.lv_dialog_permission);
        tvReload = view.findViewById(R.id.tv_dialog_permission_reload);
        tvDesc = view.findViewById(R.id.tv_dialog_permission_des);
        mAdapter.setItems(data);
        lvPermission.setAdapter(mAdapter);
        setContentView(view);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        super.show();
    }


    public void setBtbText(int status,View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // A click on the button runs only the given listener, so closing the dialog is left to
        // that listener.
        this.tvReload.setOnClickListener(this.onClickListener);
        this.status = status;
        // Status 1 shows 重新授权 and hides the description, and 2 shows 前往开启 and shows it. Any other
        // value is still stored, but the text and the description stay as they were.
        switch (this.status) {
            case 1:
                tvReload.setText("重新授权");
                tvDesc.setVisibility(View.GONE);
                break;
            case 2:
                tvReload.setText("前往开启");
                tvDesc.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
