/*
 * Shows a confirmation dialog with a message, a cancel button and an OK button. Cancel only closes
 * it; OK closes it and then runs the callback registered through setDialogSureClick, if there is
 * one.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tg.bookreader.R;

public class ExitView extends BaseDialog implements View.OnClickListener {
    private TextView tvContent;
    private TextView tvCannal;
    private TextView tvSure;
    private View contentView;
    /**
     * Optional; when it is null, OK just closes the dialog.
     */
    DialogSureClick dialogSureClick;

    public ExitView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        contentView = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        setContentView(contentView);

        tvContent = contentView.findViewById(R.id.tv_dialog_info);
        tvCannal = contentView.findViewById(R.id.tv_dialog_cancel);
        tvSure = contentView.findViewById(R.id.tv_dialog_ok);
        tvCannal.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        setContentView(contentView);
        // The window attributes are changed after the content view is set, so the dialog's window
        // wraps its content in both directions, and the transparent background lets the layout's
        // own shape show.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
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
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_ok:
                // The dialog is closed before the callback runs, so the callback always runs with
                // this dialog already dismissed.
                dismiss();
                if (dialogSureClick != null){
                    dialogSureClick.sureClick();
                }
                break;
        }
    }

    public void setDialogSureClick(DialogSureClick dialogSureClick) {
        this.dialogSureClick = dialogSureClick;
    }

    public interface DialogSureClick{
        public void sureClick();
    }
}
