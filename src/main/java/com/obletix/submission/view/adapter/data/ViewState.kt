/*
 * Snapshot each option model returns: the options, submit availability and whether other is open.
 */
package com.obletix.submission.view.adapter.data

data class ViewState(
    val options: List<SelectableOption>,
    val isSubmitEnabled: Boolean,
    val isOpenOther: Boolean
)
