/*
 * Shows a full-screen confirmation step before a submission. Confirming dismisses the dialog and
 * then runs the caller's onConfirm. Tapping the no-PayPal line turns the same window into a PayPal
 * registration notice. Back presses and outside taps are both disabled, so within this class only
 * the confirm button dismisses it.
 */
package com.obletix.submission.view

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import com.binaryfork.spanny.Spanny
import com.obletix.feature.submission.legacy.R
import com.obletix.ui.gone
import com.obletix.ui.visible

class SubmissionConfirmationDialog(context: Context, private val onConfirm: () -> Unit) : Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen) {

    /**
     * Each lookup is deferred until first use in onCreate, after setContentView. Reading these
     * views earlier would find null, and the !! would throw.
     */
    private val viewTitle by lazy { findViewById<TextView>(R.id.view_submission_confirmation_dialog_title)!! }
    private val viewSubtitle by lazy { findViewById<TextView>(R.id.view_submission_confirmation_dialog_subtitle)!! }
    private val viewNoPaypal by lazy { findViewById<TextView>(R.id.view_submission_confirmation_dialog_no_paypal)!! }
    private val viewValidPaypal by lazy { findViewById<TextView>(R.id.view_submission_confirmation_dialog_valid_paypal)!! }
    private val viewRegisterPaypalInstruction by lazy { findViewById<TextView>(R.id.view_submission_confirmation_dialog_register_instruction)!! }
    private val viewSteps by lazy { findViewById<View>(R.id.view_submission_confirmation_dialog_steps)!! }
    private val viewRegisterPaypal by lazy { findViewById<View>(R.id.view_submission_confirmation_dialog_register_paypal)!! }
    private val viewConfirmButton by lazy { findViewById<View>(R.id.view_submission_confirmation_dialog_confirm)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(R.layout.view_submission_confirmation_dialog)

        // The same string is formatted with a space here, so the bold, underlined action appended
        // after it is separated from the message. It is formatted with an empty argument when
        // reused as the title.
        val message = context.getString(R.string.submission_confirmation_screen_no_paypal, " ")
        val action = context.getString(R.string.submission_confirmation_screen_no_paypal_action)
        val text = Spanny(message).append(action, StyleSpan(Typeface.BOLD), UnderlineSpan())
        viewNoPaypal.text = text

        viewNoPaypal.setOnClickListener {
            displayGetPaypal()
        }

        viewConfirmButton.setOnClickListener {
            // Dismissal comes before onConfirm, so the callback starts with the dialog already
            // closing.
            dismiss()
            onConfirm()
        }
    }

    /**
     * Changes the open dialog in place rather than opening another one. It hides four views,
     * retitles the dialog, fills the instruction with the help email and shows the register
     * section. Nothing here restores the earlier views.
     */
    private fun displayGetPaypal() {
        viewSubtitle.gone()
        viewNoPaypal.gone()
        viewValidPaypal.gone()
        viewSteps.gone()
        viewTitle.text = context.getString(R.string.submission_confirmation_screen_no_paypal, "")
        viewRegisterPaypalInstruction.text = context.getString(R.string.submission_confirmation_screen_paypal_dialog_message1, context.getString(R.string.help_email))
        viewRegisterPaypal.visible()
    }
}
