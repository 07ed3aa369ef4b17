/*
 * Two nullable flags on library images and videos, defaulting to false.
 */
package com.obletix.api.retrofit.obletix.model

class SurveyConfigurationRestModel(
        val allow_library_images: Boolean? = false,
        val allow_library_videos: Boolean? = false
)
