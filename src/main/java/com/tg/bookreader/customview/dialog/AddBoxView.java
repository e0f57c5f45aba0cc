/*
 * Confirmation dialog asking whether to add the current book, shown at content size on a
 * transparent background. The caller sets the book and chapter before the user clicks. Cancel
 * dismisses and posts BOOKREADER_CLOSE. Commit dismisses, then posts BOOK_ADD and BOOK_ADD_CLOUD
 * with the book when both book and chapter are set, or shows a toast otherwise. In both commit
 * cases it then posts BOOKREADER_CLOSE. All events go out as MessageEvent on the default EventBus.
 */
package com.tg.bookreader.customview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.util.fastclick.SingleClick;

import org.greenrobot.eventbus.EventBus;

public class AddBoxView extends BaseDialog implements View.OnClickListener {
    TextView tvCannal;
    TextView tvCommit;
    private LayoutInflater inflater;
    private Book book;
    private Context mContext;
    /**
     * The chapter is only checked for null before adding; the posted events carry the book alone.
     */
    private BookChapter bookChapter;

    @SuppressLint("WrongConstant")
    public AddBoxView(@NonNull Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        init();
    }


    private void init() {
        View view = getLayoutInflater().inflate(R.layout.view_addbox, null);
        tvCannal = view.findViewById(R.id.viet_addbox_cannal);
        tvCommit = view.findViewById(R.id.viet_addbox_commit);

        tvCannal.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        setContentView(view);
        // WRAP_CONTENT on both axes sizes the window to the inflated layout, and the transparent
        // background removes the default window frame around it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viet_addbox_cannal:
                dismiss();
                EventBus.getDefault().post(new MessageEvent(MessageTag.BOOKREADER_CLOSE));
                break;
            case R.id.viet_addbox_commit:
                dismiss();
                // Both fields must have been set through their setters; either one still null
                // turns the commit into a toast with no add events.
                if (book != null && bookChapter != null) {
                    EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_ADD, book));
                    EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_ADD_CLOUD, book));
                } else {
                    Toast.makeText(mContext, "无法加入书籍", Toast.LENGTH_SHORT).show();
                }
                // The close event is posted after the add events, and also after the toast when
                // nothing was added, so commit always ends the same way as cancel.
                EventBus.getDefault().post(new MessageEvent(MessageTag.BOOKREADER_CLOSE));
                break;
        }

    }


    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public BookChapter getBookChapter() {
        return bookChapter;
    }

    public void setBookChapter(BookChapter bookChapter) {
        this.bookChapter = bookChapter;
    }
}
