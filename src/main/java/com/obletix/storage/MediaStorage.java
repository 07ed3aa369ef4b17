/*
 * Creates new image and video files and copies content from a Uri into a file.
 */
package com.obletix.storage;

import android.net.Uri;

import java.io.File;

public interface MediaStorage {
    File newImageFile();
    File newVideoFile();
    void copy(Uri src, File dst);
}
