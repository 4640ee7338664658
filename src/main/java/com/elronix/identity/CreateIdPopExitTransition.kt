/*
 * The create-ID destination's popExitTransition. When the form itself is popped, it slides from 0
 * to +width, back the way it came in.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Pop exit animation for this destination; the scope goes unread, so popExitTransition applies
 * every time.
 */
internal object CreateIdPopExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return popExitTransition;
    }
}
