/*
 * A search-bar layout that inflates view_search into itself and binds its children. Tapping the
 * search area or the ranks label starts SearchActivity or BookRanksActivity from the context given
 * at construction. Tapping the girl area only forwards to a MaleOrSale callback that an outside
 * caller sets.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookRanksActivity;
import com.tg.bookreader.activity.SearchActivity;
import com.tg.bookreader.interfaces.MaleOrSale;

public class SearchView extends LinearLayout {
    private Context mContext;
    /**
     * ButterKnife.bind writes these fields directly, so they cannot be private and are filled only
     * after the constructor's bind call.
     */
    @BindView(R.id.bookcity_search)
    RelativeLayout rlytSearch;
    @BindView(R.id.bookcity_ranks)
    TextView tvRanks;
    @BindView(R.id.bookcity_girl)
    RelativeLayout rlyt_girl;
    @BindView(R.id.bookcity_girl_img)
    public ImageView iv_girl;
    private MaleOrSale maleOrSale;
    /**
     * Delegates to the two-argument constructor with no attributes, so every construction path
     * inflates and binds.
     */
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        // Passing this as the root attaches the layout's children to this LinearLayout, which is
        // what lets the bind call below find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_search,this);
        // Must follow inflate; a required id missing from view_search makes this throw.
        ButterKnife.bind(this);
        initView();

    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        LayoutInflater.from(context).inflate(R.layout.view_search,this);
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){

    }
    @OnClick(R.id.bookcity_search)
    public void bookcitysearch(){
        // Uses the stored construction context to start the activity, so the screen opens from
        // whatever context created this view.
        mContext.startActivity(new Intent(mContext, SearchActivity.class));

    }
    @OnClick(R.id.bookcity_ranks)
    public void bookcity_ranks(){
        mContext.startActivity(new Intent(mContext, BookRanksActivity.class));

    }
    @OnClick(R.id.bookcity_girl)
    public void bookcity_girl(){
        // With no callback set, a tap on the girl area does nothing.
        if (maleOrSale!=null){
            maleOrSale.onchange();
        }

    }

    public MaleOrSale getMaleOrSale() {
        return maleOrSale;
    }

    /**
     * Replaces any earlier callback; passing null turns later taps on the girl area into no-ops.
     */
    public void setMaleOrSale(MaleOrSale maleOrSale) {
        this.maleOrSale = maleOrSale;
    }
}
