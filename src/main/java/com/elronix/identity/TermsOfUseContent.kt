/*
 * Supplies the terms-of-use destination's content as a composable lambda that shows a fixed terms
 * address and navigates up through the given controller.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.elronix.identity.terms_of_use.TermsOfUse

/**
 * Unlike coppaContent, this adds no system bar padding, so the caller's modifier is passed through
 * unchanged.
 */
internal fun termsOfUseContent(
    modifier: Modifier,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    TermsOfUse(
        modifier,
        "https://company.example/legal/terms",
        NavigateUpAction(navController)
    )
}
