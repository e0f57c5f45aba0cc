/*
 * Loads images into views or targets with Glide's generated API. Each method builds one request:
 * plain loads with a 500 ms cross-fade, circle-cropped avatars, and GIF, bitmap or drawable loads
 * at the source size with a shared default picture for placeholder, error and null URL.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tg.bookreader.GlideApp;
import com.tg.bookreader.MyApplication;
import com.tg.bookreader.R;

/**
 * 显示图片工具类
 */
public class DisplayImageUtil {

    /**
     * 普通显示
     */
    public static void displayImage(ImageView iv, String url) {
        // Bound to the application context, so the request is not tied to the view's activity
        // lifecycle.
        GlideApp.with(MyApplication.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .defaultAndError()
                .into(iv);
    }

    /**
     * The given resource id is shown while loading, on error, and as the fallback when url is
     * null.
     */
    public static void displayImageDefault(ImageView iv, String url, int id) {
        GlideApp.with(MyApplication.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .placeholder(id)
                .error(id)
                .fallback(id)
                .into(iv);
    }


    /*
     * 圆形显示
     * */

    public static void displayCircle(ImageView iv, String url, Context mContext, int error) {
        // An empty url loads the error resource id itself, still circle-cropped.
        if (url.equals("")) {
            GlideApp.with(mContext).load(Integer.valueOf(error)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        } else {
            GlideApp.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        }
    }


    /**
     * Delivers the loaded image to the caller's Target instead of a view, with no options.
     */
    public static void displayTarget(String url, Context context, Target target) {
        GlideApp.with(context)
                .load(url)
                .into(target);
    }


    //加载gif动画
    public static void displayGif(ImageView iv, String url, Context context) {
        // SIZE_ORIGINAL skips downscaling to the view size, so large images load at full
        // resolution.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .placeholder(R.mipmap.icon_default_pic)
                .error(R.mipmap.icon_default_pic)
                .fallback(R.mipmap.icon_default_pic)
                .override(Target.SIZE_ORIGINAL)
                .into(iv);
    }


    //加载静态图片
    public static void displayBitmap(ImageView iv, String url, Context context) {
        // Same options as displayGif but decodes a static bitmap; an animated source shows its
        // first frame.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.icon_default_pic)
                .error(R.mipmap.icon_default_pic)
                .fallback(R.mipmap.icon_default_pic)
                .override(Target.SIZE_ORIGINAL)
                .into(iv);
    }

    //加载glide支持的资源文件
    public static void displayDrawable(ImageView iv, String url, Context context) {
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .placeholder(R.mipmap.icon_default_pic)
                .error(R.mipmap.icon_default_pic)
                .fallback(R.mipmap.icon_default_pic)
                .override(Target.SIZE_ORIGINAL)
                .into(iv);

    }
}
