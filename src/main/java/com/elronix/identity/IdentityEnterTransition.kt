/*
 * The identity graph's own enterTransition: the graph as a whole slides in from +width to 0, for
 * any scope.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Returns the shared enterTransition whichever entries are animating, since the scope argument is
 * never read.
 */
internal object IdentityEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return enterTransition;
    }
}
