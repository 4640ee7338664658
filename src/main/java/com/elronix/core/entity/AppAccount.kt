/*
 * Serializable account record: only accountId is required; other fields default to null or an
 * empty asset list.
 */
package com.elronix.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppAccount(
    @SerialName("account_id") val accountId: String,
    val displayName: String? = null,
    val unitOfAccount: String? = null,
    val icon: String? = null,
    @SerialName("assets")val availableAssets: ArrayList<AvailableAsset> = arrayListOf()
)
