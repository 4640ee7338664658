/*
 * Every field is nullable with a null default, so deserialization accepts input missing any key.
 */
package com.elronix.core.shared

import kotlinx.serialization.Serializable

@Serializable
public data class LegacyFlexcode(
    val amount: Amount? = null,
    val asset: String? = null,
) {
    /**
     * Bounds stay as strings, not parsed numbers.
     */
    @Serializable
    data class Amount(
        val maximum: String? = null,
        val minimum: String? = null,
    )
}
