/*
 * Supplies the COPPA destination's content as a composable lambda for a navigation graph, with the
 * screen's leave action bound to the given controller.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elronix.identity.coppa.CoppaScreen

/**
 * The back stack entry is unused, and system bar padding is added here so the screen stays clear
 * of the system bars.
 */
internal fun coppaContent(
    modifier: Modifier,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CoppaScreen(
        modifier.systemBarsPadding(),
        LeaveIdentityAction(navController)
    )
}
