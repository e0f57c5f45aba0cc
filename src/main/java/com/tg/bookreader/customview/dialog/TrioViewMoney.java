/*
 * Shows a dialog that fetches a reward amount from the server each time it is shown, acting as its
 * own HTTP callback. show() resets the text and background and then calls getTrioGold, and the
 * outcome arrives later in one of the five callbacks. On success the amount is written into the
 * text view and two EventBus messages go out: one to refresh user data and one to update the
 * status of BookTask.THREE. On a server failure the dialog closes, shows the server message and
 * still posts that status update. The token, error and timeout callbacks only show the given text
 * and close the dialog.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.bramerel.api.Apis;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.domain.BookTask;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TrioViewMoney extends BaseDialog implements HttpCallbackListener{
    private Context mContext;
    private RelativeLayout llyt_trio_bgview;
    private TextView tvMoney;

    /**
     * The view is built in the constructor, so both view fields are set before show() or any
     * callback can use them.
     */
    public TrioViewMoney(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init(mContext);
    }
    private void init(Context context){
        View view = getLayoutInflater().inflate(R.layout.dialog_trio,null);
        llyt_trio_bgview =  view.findViewById(R.id.llyt_trio_bgview);
        tvMoney =  view.findViewById(R.id.tv_trio_money);
        setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp =dialogWindow.getAttributes();
        // Wrap-content sizing lets the window shrink to the layout. The transparent window
        // background set below leaves only the layout's own background drawable visible.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    @Override
    public void show() {
        super.show();
        // super.show() runs first, then the text and background are reset on every show, so a
        // reopened dialog does not keep the amount from an earlier request while the new one is
        // pending.
        tvMoney.setText("正在获取");
        llyt_trio_bgview.setBackgroundResource(R.mipmap.icon_tiro_money_input);
        tvMoney.setVisibility(View.VISIBLE);
        getTrioGold();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void getTrioGold(){
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(19),
                Apis.USER_TRIOGOLD, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        // The amount is read from data.redPack.bouns as a string and wrapped in the fixed text.
        // For example, bouns "0.5" produces 获得0.5元.
        JsonObject data =  ((BaseResponse)o).getData();
        JsonObject redPacket = data.get("redPack").getAsJsonObject();
        String bouns = redPacket.get("bouns").getAsString();
        tvMoney.setText("获得"+bouns+"元");
        EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_USER_DATA));
        EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_STATUS, BookTask.THREE.getType()));
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        // The toast uses the stored context rather than the dialog window, so it still appears
        // after the dialog is dismissed. Unlike onSuccess, this path posts no UPDATE_USER_DATA
        // message.
        this.dismiss();
        Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_STATUS,BookTask.THREE.getType()));
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String s) {
        Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
        this.dismiss();
    }

    @Override
    public void onError(RequestInfo requestInfo, String s) {
        Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
        this.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String s) {
        Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
        this.dismiss();
    }
}
