package com.elronix.core.entity

import kotlinx.serialization.Serializable

/**
 * One asset of an account, by its id.
 */
@Serializable
data class AvailableAsset(
    val asset: String,
)
