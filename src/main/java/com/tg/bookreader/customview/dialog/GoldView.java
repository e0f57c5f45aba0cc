/*
 * Shows a dialog that the back key and outside taps cannot close. Its single commit button is the
 * only way out: it closes the dialog and opens BookCheckinActivity from the context given at
 * construction.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookCheckinActivity;

public class GoldView extends BaseDialog implements View.OnClickListener {
    /**
     * Kept from the constructor because onClick needs it to start the check-in screen.
     */
    private Context mContext;

    public GoldView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        View view = getLayoutInflater().inflate(R.layout.dialog_gold, null);
        view.findViewById(R.id.tv_dialog_gold_commit).setOnClickListener(this);
        setContentView(view);
        // With both flags set, the user has to press the commit button to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_gold_commit:
                dismiss();
                mContext.startActivity(new Intent(mContext, BookCheckinActivity.class));
                break;
        }
    }
}
