/*
 * The COPPA destination's exitTransition. When another screen is pushed over COPPA, it slides from
 * 0 to -width, the same move as every other identity destination.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Exit animation for the screen being covered; the scope is ignored and the shared exitTransition
 * is returned.
 */
internal object CoppaExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return exitTransition;
    }
}
