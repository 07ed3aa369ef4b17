/*
 * Defines a serializable closed set of genders, each holding an optional string value: null for
 * Unknown, fixed text for Male and Female, and caller text for Other.
 */
package com.obletix.user

import kotlinx.serialization.Serializable

@Serializable
sealed class UserGender(open val value: String? = null) {

    @Serializable
    object Unknown: UserGender()

    @Serializable
    object Male: UserGender("male")

    @Serializable
    object Female: UserGender("female")

    @Serializable
    data class Other(val sex: String) : UserGender(sex)

}
