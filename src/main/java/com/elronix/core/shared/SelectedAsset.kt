/*
 * Pairs an account id with an AvailableAsset; a plain holder that does no validation.
 */
package com.elronix.core.shared

import com.elronix.core.entity.AvailableAsset

public data class SelectedAsset(
    val accountId: String,
    val asset: AvailableAsset,
)
