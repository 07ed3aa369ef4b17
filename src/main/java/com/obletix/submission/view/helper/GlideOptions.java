/*
 * Narrows Glide's RequestOptions so the chained option calls return GlideOptions and callers keep
 * the subtype without casting. Each override forwards to the base method. Most of them cast the
 * result, which holds because the base returns this object or a clone of it, and the clone's
 * runtime class stays GlideOptions. GlideRequests relies on this type for the default options it
 * stores.
 */
package com.obletix.submission.view.helper;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

// Request options whose chained calls keep returning GlideOptions
public final class GlideOptions extends RequestOptions implements Cloneable {
    
    public GlideOptions() {
        super();
    }
    
    @Override
    public GlideOptions sizeMultiplier(float multiplier) {
        // Scales the target size and must lie between 0 and 1; for example, 0.5 with override(200,
        // 100) loads at 100 by 50 pixels.
        return (GlideOptions) super.sizeMultiplier(multiplier);
    }
    
    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }
    
    @Override
    public GlideOptions diskCacheStrategy(@org.jetbrains.annotations.NotNull()
    DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }
    
    @Override
    public GlideOptions priority(@org.jetbrains.annotations.NotNull()
    Priority priority) {
        return (GlideOptions) super.priority(priority);
    }
    
    @Override
    public GlideOptions placeholder(int resourceId) {
        // Takes an Android drawable resource id that is shown while loading; error below takes one
        // that is shown when the load fails.
        return (GlideOptions) super.placeholder(resourceId);
    }
    
    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }
    
    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }
    
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }
    
    @Override
    public GlideOptions signature(@org.jetbrains.annotations.NotNull()
    Key key) {
        return (GlideOptions) super.signature(key);
    }
    
    @android.annotation.SuppressLint(value = {"CheckResult", "ResultOfMethodCallIgnored"})
    @Override
    public GlideOptions clone() {
        // The cast holds because Object.clone keeps the runtime class, so the copy is still a
        // GlideOptions.
        return (GlideOptions) super.clone();
    }
    
    @Override
    public <Y extends Object> GlideOptions set(@org.jetbrains.annotations.NotNull()
    Option<Y> option, @org.jetbrains.annotations.NotNull()
    Y value) {
        // The type parameter ties the value to its option, so an Option<Integer> accepts only an
        // Integer.
        return (GlideOptions) super.set(option, value);
    }
    
    @Override
    public GlideOptions decode(@org.jetbrains.annotations.NotNull()
    Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }
    
    @Override
    public GlideOptions downsample(@org.jetbrains.annotations.NotNull()
    DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }
    
    @Override
    public GlideOptions optionalCenterCrop() {
        // The optional variant skips resource types the crop cannot handle instead of failing on
        // them.
        return (GlideOptions) super.optionalCenterCrop();
    }
    
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }
    
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }
    
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }
    
    @Override
    public GlideOptions transform(@org.jetbrains.annotations.NotNull()
    Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }
    
    @Override
    public GlideOptions apply(@org.jetbrains.annotations.NotNull()
    BaseRequestOptions<?> options) {
        // Copies the given options onto this one; GlideRequests uses this to turn a plain
        // RequestOptions into GlideOptions.
        return (GlideOptions) super.apply(options);
    }
    
    @Override
    public GlideOptions lock() {
        // Returns this directly rather than casting; once options are locked, Glide throws on
        // later changes to them unless autoClone was set.
        super.lock();
        return this;
    }
    
    @Override
    public GlideOptions autoClone() {
        // Marks the options so that, once they are locked, later option calls apply to a clone
        // instead of to this instance.
        return (GlideOptions) super.autoClone();
    }
}
