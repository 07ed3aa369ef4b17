/*
 * Declares the single side effect the approval flow can request, submitting.
 */
package com.obletix.feature.submission.approval.domain

sealed class Effect {
    object Submit : Effect()
}
