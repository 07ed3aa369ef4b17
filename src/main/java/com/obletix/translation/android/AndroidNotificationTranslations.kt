/*
 * Provides notification channel titles and descriptions taken from Android string resources.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.NotificationTranslations

class AndroidNotificationTranslations(resources: Resources) : NotificationTranslations {
  /**
   * All six strings are read once, when the object is constructed, and kept as fixed values. A
   * later resource or locale change is not reflected unless a new instance is built.
   */
  override val generalChannelTitle: String = resources.getString(R.string.notification_channel_general_title)
  override val generalChannelDescription: String = resources.getString(R.string.notification_channel_general_description)
  override val submissionChannelTitle: String = resources.getString(R.string.notification_channel_submission_title)
  override val submissionChannelDescription: String = resources.getString(R.string.notification_channel_submission_description)
  override val uploadChannelTitle: String = resources.getString(R.string.notification_channel_upload_title)
  override val uploadChannelDescription: String = resources.getString(R.string.notification_channel_upload_description)
}
