/*
 * Request body carrying only a date_of_birth string, not a numeric age.
 */
package com.obletix.api.retrofit.obletix.request

class SetUserAgeRequest(val date_of_birth: String)
