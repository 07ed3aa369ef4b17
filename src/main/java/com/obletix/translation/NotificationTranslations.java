package com.obletix.translation;

/**
 * Titles and descriptions come in pairs for three channels: general, submission and upload.
 */
public interface NotificationTranslations {
    String getGeneralChannelTitle();
    String getSubmissionChannelTitle();
    String getUploadChannelTitle();
    String getGeneralChannelDescription();
    String getSubmissionChannelDescription();
    String getUploadChannelDescription();
}
