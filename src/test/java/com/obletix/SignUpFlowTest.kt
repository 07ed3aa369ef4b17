package com.obletix

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.common.api.Status
import com.obletix.navigation.conductor.controller.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** J10-J17, J22: a new user of 15 signs up through the screens, from MainActivity to the home screen; J14: the code read from the SMS. */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend
    private lateinit var host: AppHost
    private val activity get() = host.activity

    private fun view(id: Int): View = activity.findViewById<View>(id)!!

    private fun top(): Controller? = host.top

    /** Taps [id] (again each second, as a screen may not listen yet) until the screen [next] shows. */
    private fun tap(id: Int, next: (Controller?) -> Boolean) {
        var n = 0
        val shown = host.await { top().takeIf(next) ?: null.also { if (n++ % 10 == 0) activity.findViewById<View>(id)?.performClick() } }
        assertNotNull("next screen after ${activity.resources.getResourceEntryName(id)}, not ${top()?.javaClass?.simpleName}", shown)
    }

    /** From the landing screen to the verification-code screen with [phone] (J10-J12). */
    private fun toVerificationCode(phone: String) {
        host = AppHost()
        assertNotNull(host.await { top() as? AuthLandingController })
        tap(R.id.screen_auth_landing_action) { it is AuthPhoneNumberController }

        // No SIM country under Robolectric: the user picks one from the list (J12).
        tap(R.id.screen_auth_phone_number_country_code_overlay) { it is PhoneCountryListController }
        val list = view(R.id.screen_phone_country_list_content) as RecyclerView
        host.await { list.adapter?.itemCount?.takeIf { it > 0 } }
        (view(R.id.screen_phone_country_list_search) as SearchView).setQuery("United Kingdom", false)
        val row = host.await { (0 until list.childCount).map(list::getChildAt).singleOrNull { it.findViewById<TextView>(R.id.view_phone_country_name)?.text == "United Kingdom" } }
        row!!.performClick()
        tap(R.id.screen_phone_country_list_select_confirm) { it is AuthPhoneNumberController }

        assertNotNull(host.await { (view(R.id.screen_auth_phone_number_country_code) as EditText).text.takeIf { it.toString() == "+44" } })
        assertNotNull("valid number", host.await {
            (view(R.id.screen_auth_phone_number_phone_number) as EditText).setText(phone)
            view(R.id.screen_auth_phone_number_submit).takeIf { it.isEnabled }
        })
        tap(R.id.screen_auth_phone_number_submit) { it is AuthVerificationCodeController }
        host.await { view(R.id.screen_auth_verification_code_count_down).takeIf { it.isShown } }
    }

    @Test
    fun newUserSignsUpToHome() {
        val phone = "7400123456"
        toVerificationCode(phone)
        // The user types the code the SMS brought.
        val inputs = listOf(R.id.screen_auth_verification_code_input1, R.id.screen_auth_verification_code_input2, R.id.screen_auth_verification_code_input3,
            R.id.screen_auth_verification_code_input4, R.id.screen_auth_verification_code_input5, R.id.screen_auth_verification_code_input6)
        backend.lastCode(phone)!!.forEachIndexed { i, digit -> (view(inputs[i]) as EditText).setText("$digit") }
        assertNotNull(host.await { top() as? AuthUserDetailsController })

        val picker = view(R.id.screen_auth_user_details_picker) as DatePicker
        host.await { picker.takeIf { it.year == LocalDate.now().year - 20 } }
        (view(R.id.screen_auth_user_details_gender) as AutoCompleteTextView).setText(activity.getString(R.string.auth_user_details_gender_female), false)
        assertNotNull("gender picked", host.await { view(R.id.screen_auth_user_details_action).takeIf { it.isEnabled } })
        // After the gender: each render puts back the default date until the user submits one.
        val born = LocalDate.now().minusYears(15)
        picker.updateDate(born.year, born.monthValue - 1, born.dayOfMonth)
        tap(R.id.screen_auth_user_details_action) { it is AuthParentalConsentController }
        tap(R.id.screen_auth_consent_parental_submit) { it is AuthMarketingConsentController }

        tap(R.id.screen_auth_consent_marketing_submit) { it is HomeController || it is LegacyHomeController }
    }

    /** J14: the SMS Retriever's broadcast, as Play services sends it, fills the code in; a message without a code changes nothing. */
    @Test
    fun smsCodeIsReadIn() {
        val phone = "7400123457"
        toVerificationCode(phone)
        // The host's part: Play services, which holds the SEND permission, delivers the retrieved SMS.
        shadowOf(activity.application).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
        fun sms(message: String) = activity.sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.RESULT_SUCCESS)
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", message))
        val first = view(R.id.screen_auth_verification_code_input1) as EditText
        sms("<#> Your code has been sent\nFA+9qCX9VSu")
        host.settle { true }
        assertEquals("", first.text.toString())
        assertTrue(top() is AuthVerificationCodeController)

        val code = backend.lastCode(phone)!!
        sms("<#> Your verification code: $code\nFA+9qCX9VSu")
        assertNotNull("signed in with the code", host.await { top() as? AuthUserDetailsController })
    }
}
