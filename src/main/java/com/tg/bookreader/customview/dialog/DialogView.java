/*
 * General confirm dialog with a title, content text, cancel and confirm buttons, and an optional
 * remember checkbox row. Callers fill it through setTitle, setContent and setContentColor, toggle
 * the row with hideRemeber and showRemeber, and read the checkbox through getChxRember. Cancel
 * only dismisses. Confirm dismisses and then calls the registered DialogSureClick, if one is set.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;
import com.tg.bookreader.util.fastclick.SingleClick;

public class DialogView extends BaseDialog implements View.OnClickListener {
    /**
     * May be null; onClick checks it before calling it, so a dialog without a callback just closes
     * on confirm.
     */
    DialogSureClick dialogSureClick;
    private View contentView;
    private TextView tvTitle, tvContent, tvCannal, tvSure;
    private LinearLayout llyt_remeber;
    private CheckBox chxRember;

    public DialogView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        contentView = getLayoutInflater().inflate(R.layout.dialog_common, null);

        tvTitle = contentView.findViewById(R.id.dialog_title_tv);
        tvContent = contentView.findViewById(R.id.dialog_content_tv);
        tvCannal = contentView.findViewById(R.id.dialog_cannal_tv);
        tvSure = contentView.findViewById(R.id.dialog_sure_tv);
        llyt_remeber = contentView.findViewById(R.id.llyt_remeber);
        chxRember = contentView.findViewById(R.id.chx_rember);
        tvCannal.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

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
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_cannal_tv:
                dismiss();
                break;
            case R.id.dialog_sure_tv:
                // Dismissal happens first, so the callback runs with this dialog already
                // dismissed.
                dismiss();
                if(dialogSureClick!=null)
                    dialogSureClick.sureClick();
                break;
        }
    }

    public DialogSureClick getDialogSureClick() {
        return dialogSureClick;
    }

    public void setDialogSureClick(DialogSureClick dialogSureClick) {
        this.dialogSureClick = dialogSureClick;
    }

    public void setContent(String s){
        tvContent.setText(s);
    }

    public void setContentColor(int color){
        tvContent.setTextColor(color);
    }

    public void setTitle(String str){
        tvTitle.setText(str);
    }

    public void hideRemeber(){
        llyt_remeber.setVisibility(View.GONE);
    }

    public void showRemeber(){
        llyt_remeber.setVisibility(View.VISIBLE);
    }

    /**
     * True only while the row is VISIBLE; both INVISIBLE and GONE give false.
     */
    public boolean isShowRember(){
        return (llyt_remeber.getVisibility()==View.VISIBLE);
    }

    public CheckBox getChxRember() {
        return chxRember;
    }

    /**
     * Replacing the field changes only what getChxRember returns; the checkbox inside the inflated
     * layout stays where it is.
     */
    public void setChxRember(CheckBox chxRember) {
        this.chxRember = chxRember;
    }

    /**
     * Callback for the confirm button, registered through setDialogSureClick and called after
     * dismissal.
     */
    public interface DialogSureClick{
        void sureClick();
    }
}
