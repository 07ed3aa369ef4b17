/*
 * Supplies GlideRequest builders from a RequestManager and keeps its default options as
 * GlideOptions. Every builder starts in as(). The base asBitmap, asDrawable and load all route
 * through as(), so the casts in those overrides hold.
 */
package com.obletix.submission.view.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * A {@link RequestManager} that hands out {@link GlideRequest} builders and keeps its options as
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    
    public GlideRequests(@androidx.annotation.NonNull()
    Glide glide, @androidx.annotation.NonNull()
    Lifecycle lifecycle, @androidx.annotation.NonNull()
    RequestManagerTreeNode treeNode, @androidx.annotation.NonNull()
    Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    
    @androidx.annotation.NonNull()
    @Override
    public <ResourceType extends Object> GlideRequest<ResourceType> as(@androidx.annotation.NonNull()
    Class<ResourceType> resourceClass) {
        // Passes this manager in as the owner, so requests follow its lifecycle; resourceClass
        // becomes the builder's TranscodeType.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }
    
    @androidx.annotation.NonNull()
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }
    
    @androidx.annotation.NonNull()
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }
    
    @androidx.annotation.NonNull()
    @Override
    public GlideRequest<Drawable> load(@androidx.annotation.Nullable()
    String string) {
        // Builds a Drawable request from the string, the same as asDrawable().load(string).
        return (GlideRequest<Drawable>) super.load(string);
    }
    
    @androidx.annotation.NonNull()
    @Override
    public GlideRequest<Drawable> load(@androidx.annotation.Nullable()
    Object object) {
        return (GlideRequest<Drawable>) super.load(object);
    }
    
    @Override
    protected void setRequestOptions(@androidx.annotation.NonNull()
    RequestOptions requestOptions) {
        // Keeps the stored options as GlideOptions: a plain RequestOptions with centerCrop set is
        // copied into a fresh GlideOptions that carries centerCrop, while a GlideOptions is stored
        // as given.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
