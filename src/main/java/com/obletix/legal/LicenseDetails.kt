/*
 * Serializable license record; the details view reads title and license as Android string resource
 * ids.
 */
package com.obletix.legal

import kotlinx.serialization.Serializable

@Serializable
data class LicenseDetails(
    val id: Long,
    val title: Int,
    val url: Int,
    val info: Int,
    val license: Int
) {
    /**
     * Widens an Int id to Long before delegating to the primary constructor.
     */
    constructor(id: Int, titleId: Int, urlId: Int, infoId: Int, licenseId: Int) : this(id.toLong(), titleId, urlId, infoId, licenseId)
}
