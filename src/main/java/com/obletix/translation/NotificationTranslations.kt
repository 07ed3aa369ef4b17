package com.obletix.translation

/**
 * Titles and descriptions come in pairs for three channels: general, submission and upload.
 */
interface NotificationTranslations {
    val generalChannelTitle: String
    val submissionChannelTitle: String
    val uploadChannelTitle: String
    val generalChannelDescription: String
    val submissionChannelDescription: String
    val uploadChannelDescription: String
}
