/*
 * A bottom dialog that offers share targets. Any tap on a target dismisses it. The two WeChat
 * targets then share the image from setImage through the Umeng ShareAction API, using the activity
 * and listener passed in. The layout's link option is hidden at setup, and the QR option only
 * closes the dialog. setImage has to be called before the user taps, because a share with no image
 * does nothing.
 */
package com.tg.bookreader.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;
import com.tg.bookreader.util.fastclick.CheckForDoubleClick;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareWechatView extends BaseDialog implements View.OnClickListener {
    LinearLayout llytWechat, llytFriend, llytQr;
    private UMImage image;
    private UMShareListener shareListener;
    private Activity activity;
private Context mContext;
    public ShareWechatView(@NonNull Context context, Activity activity, UMShareListener shareListener) {
        super(context);
        mContext = context;
        this.activity = activity;
        this.shareListener = shareListener;
        init(context);
    }

    private void init(Context context) {
        View view= getLayoutInflater().inflate(R.layout.view_share_wx,null);
        // Hides the layout's link option, leaving only the three targets that get click handlers
        // below.
        view.findViewById(R.id.llyt_share_link).setVisibility(View.GONE);
        llytWechat = view.findViewById(R.id.llyt_share_wechat);
        llytFriend = view.findViewById(R.id.llyt_share_friend);
        llytQr = view.findViewById(R.id.llyt_share_qr);

        llytQr.setOnClickListener(this);
        llytFriend.setOnClickListener(this);
        llytWechat.setOnClickListener(this);

        setContentView(view);

        // Full width and content height, pinned to the bottom, with the dialog animation style and
        // a transparent window background so the layout's own shape shows.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show() {
        super.show();
    }



    public void dismiss() {
        super.dismiss();
    }

    @CheckForDoubleClick
    @Override
    public void onClick(View v) {
        // Each target dismisses first, so the dialog is already closed when the share screen
        // opens.
        switch (v.getId()){
            case R.id.llyt_share_wechat:
                this.dismiss();
                sharWx();
                break;
            case R.id.llyt_share_friend:
                this.dismiss();
                sharFriend();
                break;

                case R.id.llyt_share_qr:
                this.dismiss();
                shareQr();
                break;
        }
    }

    private void shareQr(){

    }

    private void sharWx(){
        // Each needed value is checked in turn. If the image, the activity or the listener is
        // null, the tap only closes the dialog.
        if (image != null) {
            if (activity != null) {
                if (shareListener != null) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                }
            }
        }
    }

    private void sharFriend(){
        if (image != null) {
            if (activity != null) {
                if (shareListener != null) {
                    // Same as sharWx except the platform: WEIXIN_CIRCLE posts to the WeChat feed
                    // rather than to a chat.
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                }
            }
        }
    }

    public UMImage getImage() {
        return image;
    }

    public void setImage(UMImage image) {
        this.image = image;
    }
}
