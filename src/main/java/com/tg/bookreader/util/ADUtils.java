package com.tg.bookreader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.util.upload.DownloadAndUpload;

/**
 * Opens an ad's link: URLs containing ".apk" are handed to a system download with the ad's text
 * and icon, and any other link is shown through an app chooser.
 */
public class ADUtils {
    /*
     * 广告跳转
     * */
    public static void startAd(Context context, Ad ad) {
        try {

            if (ad.getLinkUrl().contains(".apk")) {
                DownloadAndUpload.DownloadForSystem(context, ad.getLinkUrl(), ad.getDownContent(), ad.getDownIco());
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ad.getLinkUrl()));
                context.startActivity(Intent.createChooser(intent, "选择打开方式"));
            }
        } catch (Exception e) {
            // Any failure, including a null link or no app able to open it, is only printed.
            e.printStackTrace();
        }
    }
}
