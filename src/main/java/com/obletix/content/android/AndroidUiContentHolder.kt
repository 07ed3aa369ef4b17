/*
 * Exposes the activity's android.R.id.content view group as the UI content root, looked up once at
 * construction.
 */
package com.obletix.content.android

import android.app.Activity
import android.view.ViewGroup
import com.obletix.content.UiContentHolder

class AndroidUiContentHolder(activity: Activity) : UiContentHolder {

    override val content: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!

}
