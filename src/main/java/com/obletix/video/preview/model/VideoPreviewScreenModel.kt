/*
 * Holds the URL of the video the preview screen plays.
 */
package com.obletix.video.preview.model

import com.obletix.video.preview.VideoPreviewScreen

class VideoPreviewScreenModel(override val videoUrl: String) : VideoPreviewScreen.Model
