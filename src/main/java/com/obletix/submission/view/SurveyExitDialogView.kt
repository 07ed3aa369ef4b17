/*
 * Offers three ways out of a survey. Delete runs onExit, save runs onSave, and cancel only closes
 * the dialog.
 */
package com.obletix.submission.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.obletix.feature.submission.legacy.R

class SurveyExitDialogView(context: Context,
                           private val onSave: () -> Unit,
                           private val onExit: () -> Unit) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.view_exit_dialog)
        // Each callback runs before dismiss, so the dialog is still showing when it runs. Outside
        // taps are ignored, but a back press still cancels without calling either callback.
        findViewById<View>(R.id.survey_exit_dialog_delete)!!.setOnClickListener {
            onExit()
            dismiss()
        }
        findViewById<View>(R.id.survey_exit_dialog_save)!!.setOnClickListener {
            onSave()
            dismiss()
        }
        findViewById<View>(R.id.survey_exit_dialog_cancel)!!.setOnClickListener {
            dismiss()
        }
    }
}
