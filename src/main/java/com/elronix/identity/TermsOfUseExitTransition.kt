/*
 * The terms-of-use destination's exitTransition. When a screen is pushed over the terms, they
 * slide from 0 to -width.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Exit animation for the covered screen; the scope goes unread and the shared exitTransition is
 * returned.
 */
internal object TermsOfUseExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return exitTransition;
    }
}
