/*
 * Extends Glide's RequestBuilder so chained calls keep the GlideRequest type and can use
 * defaultAndError(). That method builds a new GlideOptions, lets MyGlideExtension set it up, and
 * merges it into this request with apply.
 */
package com.tg.bookreader;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

/**
 * A RequestBuilder with the app's option defaultAndError() from MyGlideExtension, written in
 * place of the class Glide's annotation processor generates.
 *
 * @see com.bumptech.glide.request.RequestOptions
 */
@SuppressWarnings({
        "unused",
        "deprecation"
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // Package-private, so instances come only from code in this package.
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * @see GlideOptions#defaultAndError()
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> defaultAndError() {
        return (GlideRequest<TranscodeType>) apply(new GlideOptions().defaultAndError());
    }

    // Overridden only to narrow the return type, so transition(...).defaultAndError() still
    // compiles.
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }
}
