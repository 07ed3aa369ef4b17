/*
 * Carries a user's profile: a phone number split into number, prefix and country code, plus names,
 * email, birth date, avatar, locale and referral data.
 */
package com.obletix.api.retrofit.obletix.model

class UserProfileRestModel(
    val id: Long? = null,
    val phone_number: String? = null,
    val phone_number_prefix: String? = null,
    val phone_number_country_code: String? = null,
    val own_referal_code: String? = null,
    val referral_scheme: PayoutRestModel? = null,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val gender: String? = null,
    val date_of_birth: String? = null,
    val paypal_email: String? = null,
    val avatar_url: String? = null,
    val country: String? = null,
    val language: String? = null
)
