package com.tg.bookreader;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.tg.bookreader.glide.MyGlideExtension;

/**
 * RequestOptions with the app's option defaultAndError() from MyGlideExtension, written in place
 * of the class Glide's annotation processor generates.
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
