/*
 * Bottom-anchored action sheet for one book, offering details, delete and add-to-cloud. The caller
 * must call setBook before show: setBook styles the add-to-cloud row, and show does nothing while
 * book is null. Each row click posts a MessageEvent carrying the book on the default EventBus and
 * then dismisses. Details posts TO_BOOKDETAILS, delete posts BOOK_DELETE then BOOK_DELETE_CLOUD,
 * and add posts BOOK_ADD_CLOUD. The window spans the full width, wraps its height and sits on a
 * transparent background.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.domain.CloudBook;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.util.fastclick.SingleClick;

import org.greenrobot.eventbus.EventBus;

public class ControlView extends BaseDialog implements View.OnClickListener {
    LinearLayout llytDetails;
    LinearLayout llytDelete;
    LinearLayout llytAddCloud;
    private Book book;
    /**
     * Its text color is switched together with the add-to-cloud row's enabled state in setBook.
     */
    private TextView tvImport;
    private Context mContext;

    public ControlView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext=mContext;
        View view = getLayoutInflater().inflate(R.layout.dialog_contral, null);
        llytDetails = view.findViewById(R.id.llyt_dialogcontral_detail);
        llytDelete = view.findViewById(R.id.llyt_dialogcontral_delete);
        llytAddCloud = view.findViewById(R.id.llyt_dialogcontral_addcloud);
        // tvImport gets no listener; only the three rows respond to clicks.
        tvImport = view.findViewById(R.id.tv_contral_import);
        llytDetails.setOnClickListener(this);
        llytDelete.setOnClickListener(this);
        llytAddCloud.setOnClickListener(this);

        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim); //设置窗口弹出动画
        // Bottom gravity with MATCH_PARENT width pins the sheet along the screen's bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        // A dialog with no book stays hidden, so a click cannot post these events without setBook
        // having been called.
        if (book == null) return;

        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_dialogcontral_detail:
                EventBus.getDefault().post(new MessageEvent(MessageTag.TO_BOOKDETAILS, book));
                dismiss();
                break;
            case R.id.llyt_dialogcontral_delete:
                EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_DELETE, book));//删除本地书籍
                EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_DELETE_CLOUD, book));//删除云端书籍
                dismiss();
                break;
            case R.id.llyt_dialogcontral_addcloud:
                EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_ADD_CLOUD, book));//加入云端
                dismiss();
                break;
        }
    }

    public Book getBook() {
        return book;
    }

    /**
     * book must not be null, since getIslocal is called without a check. A null book is stored in
     * the field first and then throws. The text color comes from resources through the stored
     * context, which init sets in the constructor.
     */
    public void setBook(Book book) {
        this.book = book;
        // Only books whose islocal is not 1 can be added to the cloud. Cloud books get the lighter
        // grey text and a disabled row.
        if(book.getIslocal() != CloudBook.Cloud){
            tvImport.setTextColor( mContext.getResources().getColor(R.color.color_text_gray));
            llytAddCloud.setEnabled(true);
        }else {
            tvImport.setTextColor( mContext.getResources().getColor(R.color.color_text_gray_qian));
            llytAddCloud.setEnabled(false);
        }
    }
}
