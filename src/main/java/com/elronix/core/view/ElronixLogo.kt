/*
 * Draws the SDK's logo drawable with a localized content description; its size and position come
 * only from the caller's modifier.
 */
package com.elronix.core.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elronix.R

@Composable
fun ElronixLogo(modifier: Modifier = Modifier) {
    Image(painterResource(R.drawable.ic_elronix), stringResource(R.string.elronix_logo), modifier)
}
