/*
 * Holds a string-keyed map of rules and three separate rules, each nullable.
 */
package com.obletix.api.retrofit.obletix.model

class RuleListRestModel(
        val values: Map<String, RuleRestModel>? = null,
        val other: RuleRestModel? = null,
        val empty: RuleRestModel? = null,
        val fallback: RuleRestModel? = null
)
