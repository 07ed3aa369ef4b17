/*
 * Validates and normalises phone numbers with libphonenumber and builds PhoneCountry values from
 * ISO region codes or dialing prefixes. The parser utility and the telephony service are each
 * created lazily on first use. isValid, the country list and the SIM country all resolve countries
 * through the two private getPhoneCountry overloads, which return PhoneCountry.EMPTY when the
 * prefix is not positive.
 */
package com.obletix.telephony.libphonenumber

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.obletix.log.LogService
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumberManager
import com.obletix.telephony.PhoneValidationResult
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

class LibPhoneNumberPhoneNumberManager(
    private val application: Application,
    private val log: LogService
) : PhoneNumberManager {

    private val util: PhoneNumberUtil by lazy { PhoneNumberUtil.createInstance(application) }
    private val manager: TelephonyManager by lazy {
        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    override fun isValid(country: PhoneCountry, phone: String): PhoneValidationResult =
        try {
            util.parse(phone, country.code)
                .let {
                    // The parsed number's dialing code wins over the chosen country. For example,
                    // with a chosen prefix of 44 and input "+1 ...", countryCode is 1, so the
                    // country is rebuilt from prefix 1 and validity is checked against that
                    // region.
                    val phoneCountry = country.takeIf { _ -> country.prefix == it.countryCode } ?: getPhoneCountry(it.countryCode)
                    PhoneValidationResult(
                        country = phoneCountry,
                        number = it.nationalNumber.toString(),
                        isValid = util.isValidNumberForRegion(it, phoneCountry.code)
                    )
                }
        } catch (e: NumberParseException) {
            // Parse failures are logged at debug level and any other throwable as an error. Both
            // paths return the input country and the raw, unnormalised phone string with isValid
            // false.
            log.debug(e.message ?: "Invalid phone number format $phone")
            PhoneValidationResult(country, phone, false)
        } catch (e: Throwable) {
            log.error(e)
            PhoneValidationResult(country, phone, false)
        }

    /**
     * Regions without a positive dialing code are dropped, so every listed country has a usable
     * prefix.
     */
    override fun getPhoneCountryList(): List<PhoneCountry> =
        Locale.getISOCountries()
            .filterNotNull()
            .map { getPhoneCountry(it) }
            .filter { it != PhoneCountry.EMPTY }

    /**
     * The SIM ISO code is upper-cased with the root locale so the lookup gets a locale-independent
     * code; a null ISO is passed as an empty string.
     */
    override fun getGetSimCardPhoneCountry(): PhoneCountry =
        getPhoneCountry(manager.simCountryIso?.uppercase(Locale.ROOT) ?: "")

    private fun getPhoneCountry(iso: String): PhoneCountry {
        // A prefix of zero or less means the library has no code for this region. The display name
        // follows the device's default locale.
        val prefix = util.getCountryCodeForRegion(iso)
        return if (prefix > 0) {
            PhoneCountry(
                prefix = prefix,
                code = iso,
                name = Locale("", iso).displayName
            )
        } else {
            PhoneCountry.EMPTY
        }
    }

    /**
     * Reverse lookup from dialing prefix to region, used when a parsed number belongs to a country
     * other than the chosen one.
     */
    private fun getPhoneCountry(prefix: Int): PhoneCountry =
        if (prefix > 0) {
            val iso = util.getRegionCodeForCountryCode(prefix)
            PhoneCountry(
                prefix = prefix,
                code = iso,
                name = Locale("", iso).displayName
            )
        } else {
            PhoneCountry.EMPTY
        }

}
