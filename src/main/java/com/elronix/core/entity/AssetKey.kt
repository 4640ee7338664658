/*
 * Serializable key record; prefix, secret and length must all be present to decode.
 */
package com.elronix.core.entity

import kotlinx.serialization.Serializable

@Serializable
data class AssetKey(
    val prefix: String,
    val secret: String,
    val length: Int,
)
