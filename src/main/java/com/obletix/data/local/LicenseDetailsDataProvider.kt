/*
 * Supplies a fixed list of license entries as an RxJava Single. The list is built once, on first
 * use, from Android resource identifiers rather than text. Each LicenseDetails holds a view id
 * plus string resource ids for title, URL, info and license text, so no Context is needed here and
 * the text is resolved wherever the entries are shown. getValues hands out that same list on every
 * call, in the order it is written.
 */
package com.obletix.data.local

import com.obletix.data.DataProvider
import com.obletix.legal.LicenseDetails

import io.reactivex.Single

/**
 * Implements the generic DataProvider contract for LicenseDetails. Because the data is compiled
 * into the app, the Single it returns emits the list as soon as it is subscribed.
 */
class LicenseDetailsDataProvider : DataProvider<LicenseDetails> {

    /**
     * The list is built through lazy's default synchronized mode, so concurrent first calls to
     * getValues still construct it only once. After that, every caller shares the same List
     * instance. listOf gives a read-only view, so consumers cannot add or remove entries through
     * this type.
     */
    private val licenseDetails: List<LicenseDetails> by lazy {
        // The twenty-five entries run in alphabetical order of their resource key, and subscribers
        // receive them in that order, so a new entry belongs at its sorted place. Each entry needs
        // all five resources declared under matching names; because R fields are generated from
        // resources, a missing one fails at compile time. Example: adding a key foo needs
        // R.id.license_foo_title_id plus the four R.string.license_foo_* strings.
        listOf(
                LicenseDetails(
                        id = R.id.license_amazon_title_id,
                        titleId = R.string.license_amazon_title,
                        urlId = R.string.license_amazon_url,
                        infoId = R.string.license_amazon_info,
                        licenseId = R.string.license_amazon_license
                ),
                LicenseDetails(
                        id = R.id.license_anko_title_id,
                        titleId = R.string.license_anko_title,
                        urlId = R.string.license_anko_url,
                        infoId = R.string.license_anko_info,
                        licenseId = R.string.license_anko_license
                ),
                LicenseDetails(
                        id = R.id.license_apollo_title_id,
                        titleId = R.string.license_apollo_title,
                        urlId = R.string.license_apollo_url,
                        infoId = R.string.license_apollo_info,
                        licenseId = R.string.license_apollo_license
                ),
                LicenseDetails(
                        id = R.id.license_arrow_title_id,
                        titleId = R.string.license_arrow_title,
                        urlId = R.string.license_arrow_url,
                        infoId = R.string.license_arrow_info,
                        licenseId = R.string.license_arrow_license
                ),
                LicenseDetails(
                        id = R.id.license_binaryprefs_title_id,
                        titleId = R.string.license_binaryprefs_title,
                        urlId = R.string.license_binaryprefs_url,
                        infoId = R.string.license_binaryprefs_info,
                        licenseId = R.string.license_binaryprefs_license
                ),
                LicenseDetails(
                        id = R.id.license_conductor_title_id,
                        titleId = R.string.license_conductor_title,
                        urlId = R.string.license_conductor_url,
                        infoId = R.string.license_conductor_info,
                        licenseId = R.string.license_conductor_license
                ),
                LicenseDetails(
                        id = R.id.license_dagger_title_id,
                        titleId = R.string.license_dagger_title,
                        urlId = R.string.license_dagger_url,
                        infoId = R.string.license_dagger_info,
                        licenseId = R.string.license_dagger_license
                ),
                LicenseDetails(
                        id = R.id.license_glide_title_id,
                        titleId = R.string.license_glide_title,
                        urlId = R.string.license_glide_url,
                        infoId = R.string.license_glide_info,
                        licenseId = R.string.license_glide_license
                ),
                LicenseDetails(
                        id = R.id.license_libphonenumber_title_id,
                        titleId = R.string.license_libphonenumber_title,
                        urlId = R.string.license_libphonenumber_url,
                        infoId = R.string.license_libphonenumber_info,
                        licenseId = R.string.license_libphonenumber_license
                ),
                LicenseDetails(
                        id = R.id.license_mixpanel_title_id,
                        titleId = R.string.license_mixpanel_title,
                        urlId = R.string.license_mixpanel_url,
                        infoId = R.string.license_mixpanel_info,
                        licenseId = R.string.license_mixpanel_license
                ),
                LicenseDetails(
                        id = R.id.license_mobius_title_id,
                        titleId = R.string.license_mobius_title,
                        urlId = R.string.license_mobius_url,
                        infoId = R.string.license_mobius_info,
                        licenseId = R.string.license_mobius_license
                ),
                LicenseDetails(
                        id = R.id.license_moshi_title_id,
                        titleId = R.string.license_moshi_title,
                        urlId = R.string.license_moshi_url,
                        infoId = R.string.license_moshi_info,
                        licenseId = R.string.license_moshi_license
                ),
                LicenseDetails(
                        id = R.id.license_okhttp_title_id,
                        titleId = R.string.license_okhttp_title,
                        urlId = R.string.license_okhttp_url,
                        infoId = R.string.license_okhttp_info,
                        licenseId = R.string.license_okhttp_license
                ),
                LicenseDetails(
                        id = R.id.license_photoview_title_id,
                        titleId = R.string.license_photoview_title,
                        urlId = R.string.license_photoview_url,
                        infoId = R.string.license_photoview_info,
                        licenseId = R.string.license_photoview_license
                ),
                LicenseDetails(
                        id = R.id.license_process_phoenix_title_id,
                        titleId = R.string.license_process_phoenix_title,
                        urlId = R.string.license_process_phoenix_url,
                        infoId = R.string.license_process_phoenix_info,
                        licenseId = R.string.license_process_phoenix_license
                ),
                LicenseDetails(
                        id = R.id.license_retrofit_title_id,
                        titleId = R.string.license_retrofit_title,
                        urlId = R.string.license_retrofit_url,
                        infoId = R.string.license_retrofit_info,
                        licenseId = R.string.license_retrofit_license
                ),
                LicenseDetails(
                        id = R.id.license_rxandroid_title_id,
                        titleId = R.string.license_rxandroid_title,
                        urlId = R.string.license_rxandroid_url,
                        infoId = R.string.license_rxandroid_info,
                        licenseId = R.string.license_rxandroid_license
                ),
                LicenseDetails(
                        id = R.id.license_rxbinding_title_id,
                        titleId = R.string.license_rxbinding_title,
                        urlId = R.string.license_rxbinding_url,
                        infoId = R.string.license_rxbinding_info,
                        licenseId = R.string.license_rxbinding_license
                ),
                LicenseDetails(
                        id = R.id.license_rxjava_title_id,
                        titleId = R.string.license_rxjava_title,
                        urlId = R.string.license_rxjava_url,
                        infoId = R.string.license_rxjava_info,
                        licenseId = R.string.license_rxjava_license
                ),
                LicenseDetails(
                        id = R.id.license_rxrelay_title_id,
                        titleId = R.string.license_rxrelay_title,
                        urlId = R.string.license_rxrelay_url,
                        infoId = R.string.license_rxrelay_info,
                        licenseId = R.string.license_rxrelay_license
                ),
                LicenseDetails(
                        id = R.id.license_segment_title_id,
                        titleId = R.string.license_segment_title,
                        urlId = R.string.license_segment_url,
                        infoId = R.string.license_segment_info,
                        licenseId = R.string.license_segment_license
                ),
                LicenseDetails(
                        id = R.id.license_spanny_title_id,
                        titleId = R.string.license_spanny_title,
                        urlId = R.string.license_spanny_url,
                        infoId = R.string.license_spanny_info,
                        licenseId = R.string.license_spanny_license
                ),
                LicenseDetails(
                        id = R.id.license_spectrum_title_id,
                        titleId = R.string.license_spectrum_title,
                        urlId = R.string.license_spectrum_url,
                        infoId = R.string.license_spectrum_info,
                        licenseId = R.string.license_spectrum_license
                ),
                LicenseDetails(
                        id = R.id.license_three_ten_title_id,
                        titleId = R.string.license_three_ten_title,
                        urlId = R.string.license_three_ten_url,
                        infoId = R.string.license_three_ten_info,
                        licenseId = R.string.license_three_ten_license
                ),
                LicenseDetails(
                        id = R.id.license_timber_title_id,
                        titleId = R.string.license_timber_title,
                        urlId = R.string.license_timber_url,
                        infoId = R.string.license_timber_info,
                        licenseId = R.string.license_timber_license
                )
        )
    }

    /**
     * licenseDetails is read here rather than inside the Single. So the first call builds the list
     * on the caller's thread when getValues is invoked, not when the Single is subscribed, and a
     * subscribeOn scheduler does not move that work.
     */
    override fun getValues(): Single<List<LicenseDetails>> {
        // Single.just keeps this list reference. Every subscriber, and every later call, receives
        // the identical list object, emitted synchronously on subscribe.
        return Single.just(licenseDetails)
    }

}
