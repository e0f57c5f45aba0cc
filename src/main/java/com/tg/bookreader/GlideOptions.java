package com.tg.bookreader;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.tg.bookreader.glide.MyGlideExtension;

/**
 * Automatically generated from {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * @see RequestOptions
 * @see MyGlideExtension
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * @see MyGlideExtension#defaultAndError(RequestOptions)
     */
    @CheckResult
    @NonNull
    public GlideOptions defaultAndError() {
        MyGlideExtension.defaultAndError(this);
        return this;
    }
}
