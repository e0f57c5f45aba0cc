/*
 * A Glide extension whose @GlideOption method lets one generated option apply the same default
 * picture as placeholder, error and fallback image.
 */
package com.tg.bookreader.glide;

import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;
import com.tg.bookreader.R;

public class MyGlideExtension {

    private MyGlideExtension() { }

    @GlideOption
    public static void defaultAndError(RequestOptions options) {
        options
                .placeholder(R.mipmap.icon_default_pic)
                .error(R.mipmap.icon_default_pic)
                .fallback(R.mipmap.icon_default_pic);
    }
}
