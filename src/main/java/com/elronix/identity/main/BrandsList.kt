/*
 * Shows a fixed, non-scrollable row of brand images from a BrandsIconsBundle, with the bundle's
 * type choosing which modifier provider sizes and places each image. Every item asks that provider
 * for one of five modifiers by its position, so the pattern repeats every five items. The row's
 * list state is shared with an effect that shifts TOP rows whenever the item list changes. In
 * tooling preview, local logos stand in for loaded images.
 */
package com.elronix.identity.main

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elronix.R
import com.elronix.core.theme.ElronixTheme
import com.elronix.core.view.ElronixLogo

@Composable
internal fun MerchantsIconsList(modifier: Modifier = Modifier, bundle: BrandsIconsBundle) {
    val previewMode = LocalInspectionMode.current
    // remember has no key, so the provider is picked on first composition and kept even if a later
    // bundle has a different type.
    val modifierProvider = remember {
        when (bundle.type) {
            ItemsType.TOP -> TopModifierProvider()
            ItemsType.BOTTOM -> BottomModifierProvider()
        }
    }
    val scrollState = rememberLazyListState()
    val density = LocalDensity.current

    // Keyed on the item list, so each new list sends a TOP row back to its start and then shifts
    // it by 130 dp. scrollBy takes pixels, so the dp go through the current density.
    LaunchedEffect(bundle.items) {
        if (bundle.type == ItemsType.TOP) {
            scrollState.scrollToItem(0)
            scrollState.scrollBy(with(density) { 130f.dp.toPx() })
        }
    }
    // User scrolling is off, so the LaunchedEffect above is the only thing that moves this row.
    LazyRow(
        modifier = modifier
            .height(92.dp)
            .alpha(0.8f),
        userScrollEnabled = false,
        state = scrollState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // each item's index, its position modulo 5, picks one of the provider's five modifier positions (0..4)
        if (!previewMode) {
            // An empty list gives an empty row; seven items get modifier positions 0, 1, 2, 3, 4,
            // 0, 1.
            for (i in 0 until bundle.items.size) {
                item {
                    val index = i % 5
                    // A failed load falls back to the ic_elronix drawable; a null description
                    // keeps the images out of accessibility.
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .data(bundle.items[i])
                            .crossfade(true)
                            .build(),
                        error = painterResource(R.drawable.ic_elronix),
                        contentDescription = null,
                        modifier = modifierProvider.getModifier(index)
                    )
                }
            }
        } else {
            // Preview ignores bundle.items and shows 51 logos, so an empty bundle still fills the
            // row.
            for (i in 0 until 51) {
                item {
                    val index = i % 5
                    ElronixLogo(modifierProvider.getModifier(index))
                }
            }
        }
    }
}

@Preview
@Composable
private fun MerchantsIconsListPreview() {
    ElronixTheme {
        MerchantsIconsList(bundle = BrandsIconsBundle(type = ItemsType.TOP, items = emptyList()))
    }
}
