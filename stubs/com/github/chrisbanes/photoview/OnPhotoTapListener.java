// Stand-in for PhotoView 2's OnPhotoTapListener (not served by Maven Central): told where a tap
// hit the photo, as fractions (0..1) of the shown drawable's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
