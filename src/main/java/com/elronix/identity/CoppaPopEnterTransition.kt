/*
 * The COPPA destination's popEnterTransition. When the screen above it is popped, COPPA slides
 * back from -width to 0, undoing the move of exitTransition.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Enter animation when this destination reappears after a pop; ignores the scope and returns
 * popEnterTransition.
 */
internal object CoppaPopEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return popEnterTransition;
    }
}
