/*
 * Shows a modal with the given title and error text. Outside taps are ignored, so it closes from
 * its action view or a back press.
 */
package com.obletix.submission.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.obletix.feature.submission.legacy.R

class InputErrorDialog(context: Context,
                       private val title: String,
                       private val error: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.view_option_disabled_dialog)

        // Each !! throws if the layout lacks that id.
        findViewById<TextView>(R.id.input_error_dialog_title)!!.text = title
        findViewById<TextView>(R.id.input_error_dialog_content)!!.text = error
        findViewById<View>(R.id.input_error_dialog_action)!!.setOnClickListener { dismiss() }
    }
}
