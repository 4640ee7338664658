/*
 * The create-ID destination's exitTransition. When COPPA is pushed from the form, the form slides
 * from 0 to -width.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Exit animation for the screen being covered by a push; returns exitTransition whatever the scope
 * holds.
 */
internal object CreateIdExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return exitTransition;
    }
}
