/*
 * Holds optional token_status and required_action strings, each null unless given.
 */
package com.obletix.api.retrofit.obletix.model

class UserCheckRestModel(
    val token_status: String? = null,
    val required_action: String? = null
)
