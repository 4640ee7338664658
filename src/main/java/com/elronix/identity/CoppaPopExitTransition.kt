/*
 * The COPPA destination's popExitTransition. When COPPA itself is popped, it slides from 0 to
 * +width, undoing the enter slide.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Exit animation for the screen leaving on a pop; returns popExitTransition without reading the
 * scope.
 */
internal object CoppaPopExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return popExitTransition;
    }
}
