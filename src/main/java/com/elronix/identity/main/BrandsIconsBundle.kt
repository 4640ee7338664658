/*
 * Describes rows of brand logos and where each logo sits. A bundle names its row as TOP or BOTTOM
 * and lists the logo URLs. The matching ModifierProvider gives each of the five positions its own
 * size and vertical offset, so neighbouring logos differ in size and height.
 */
package com.elronix.identity.main

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

enum class ItemsType { TOP, BOTTOM }

/**
 * One row of brand logos: [items] are their URLs.
 */
data class BrandsIconsBundle(val type: ItemsType, val items: List<String>)

/**
 * Size and vertical offset, in dp, of each of the five logo positions (indexes 0..4) of a row.
 */
internal abstract class ModifierProvider(private val sizes: List<Int>, private val offsets: List<Int>) {
    /**
     * Padding is applied first, then an offset that moves the circle without changing its layout
     * space, then the size, then a clip to those final bounds. For example, TopModifierProvider at
     * index 2 gives a 64 dp circle with no offset. An index outside 0..4 throws
     * IndexOutOfBoundsException.
     */
    fun getModifier(index: Int): Modifier = Modifier
        .padding(horizontal = 6.dp)
        .offset(y = offsets[index].dp)
        .size(sizes[index].dp)
        .clip(CircleShape)
}

/**
 * Position by position, the sizes and offsets pair by index: index 0 is 56 dp raised 8 dp, and
 * index 1 is 40 dp lowered 12 dp.
 */
internal class TopModifierProvider : ModifierProvider(listOf(56, 40, 64, 44, 52), listOf(-8, 12, 0, -12, 8))

internal class BottomModifierProvider : ModifierProvider(listOf(44, 60, 40, 56, 48), listOf(10, -6, 14, 4, -10))
