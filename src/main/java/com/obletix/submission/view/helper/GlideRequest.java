/*
 * Extends Glide's RequestBuilder so option, listener and load calls return GlideRequest with its
 * TranscodeType, which keeps the chain typed from load to the target. Builders are created by
 * GlideRequests.as, which passes in its Glide instance, request manager and context. TranscodeType
 * is the resource class the request produces, for example Bitmap after asBitmap. Most overrides
 * forward to the base and cast the result, which holds because the base returns this builder or a
 * clone of it. addListener and the load overloads return this directly.
 */
package com.obletix.submission.view.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * A {@link RequestBuilder} whose chained option calls keep returning {@code GlideRequest}.
 */
@android.annotation.SuppressLint(value = {"CheckResult"})
public class GlideRequest<TranscodeType extends Object> extends RequestBuilder<TranscodeType> implements Cloneable {
    
    // The constructor is package-private, so builders are made from within this package, as
    // GlideRequests.as does; the arguments go unchanged to RequestBuilder.
    GlideRequest(@androidx.annotation.NonNull()
    Glide glide, @androidx.annotation.NonNull()
    RequestManager requestManager, @androidx.annotation.NonNull()
    Class<TranscodeType> transcodeClass, @androidx.annotation.NonNull()
    Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0D, to = 1.0D)
    float multiplier) {
        // The annotated range is 0 to 1; for example, 0.25 loads at a quarter of the target's
        // width and height.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(multiplier);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> diskCacheStrategy(@androidx.annotation.NonNull()
    DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> priority(@androidx.annotation.NonNull()
    Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Width and height are in pixels and replace the size taken from the target.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> signature(@androidx.annotation.NonNull()
    Key key) {
        // The key is added to the cache key, so changing it makes Glide treat the same model as a
        // new cache entry.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }
    
    @android.annotation.SuppressLint(value = {"CheckResult", "ResultOfMethodCallIgnored"})
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast holds because cloning keeps the runtime class GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }
    
    @androidx.annotation.NonNull()
    public <Y extends Object> GlideRequest<TranscodeType> set(@androidx.annotation.NonNull()
    Option<Y> option, @androidx.annotation.NonNull()
    Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> decode(@androidx.annotation.NonNull()
    Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> downsample(@androidx.annotation.NonNull()
    DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional transforms are skipped for resource types they cannot handle instead of
        // failing.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> transform(@androidx.annotation.NonNull()
    Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> apply(@androidx.annotation.NonNull()
    BaseRequestOptions<?> options) {
        // Merges the given options onto this builder's own options; calls made afterwards can
        // still override them.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> listener(@androidx.annotation.Nullable()
    RequestListener<TranscodeType> listener) {
        // Replaces any listeners already set with this one; passing null clears them.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> addListener(@androidx.annotation.Nullable()
    RequestListener<TranscodeType> listener) {
        // Appends to the listeners already registered rather than replacing them, and returns this
        // builder instead of the base result.
        super.addListener(listener);
        return this;
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable()
    Object model) {
        // The model may be any source Glide can resolve, such as a Uri or a File; the annotation
        // allows null.
        super.load(model);
        return this;
    }
    
    @androidx.annotation.NonNull()
    public GlideRequest<TranscodeType> load(@androidx.annotation.Nullable()
    String string) {
        // The String overload is kept so that string loads also return GlideRequest.
        super.load(string);
        return this;
    }
}
