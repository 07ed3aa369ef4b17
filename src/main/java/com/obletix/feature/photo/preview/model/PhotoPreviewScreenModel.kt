/*
 * Holds the image URL that the photo preview screen displays and shares.
 */
package com.obletix.feature.photo.preview.model

import com.obletix.feature.photo.preview.PhotoPreviewScreen

internal class PhotoPreviewScreenModel(override val url: String) : PhotoPreviewScreen.Model
