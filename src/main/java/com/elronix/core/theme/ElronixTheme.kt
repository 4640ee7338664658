/*
 * Wraps content in a Material 3 theme built from the light color scheme. Only primary, onPrimary,
 * secondary, background, surface and error are overridden; every other role keeps its light
 * default.
 */
package com.elronix.core.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val colors = lightColorScheme(
    primary = Color(0xFF1B4DDB),
    onPrimary = Color.White,
    secondary = Color(0xFF00897B),
    background = Color.White,
    surface = Color.White,
    error = Color(0xFFC62828),
)

@Composable
fun ElronixTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colors, content = content)
}
