/*
 * The identity graph's own exitTransition: the graph as a whole slides from 0 to -width when the
 * host covers it, for any scope.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Returns the shared exitTransition for any scope, so this destination leaves the same way as
 * others.
 */
internal object IdentityExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return exitTransition;
    }
}
