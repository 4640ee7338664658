/*
 * identityNavGraph passes this as the COPPA destination's enterTransition. When COPPA is pushed,
 * it slides in from an offset of +width to 0, like every other identity destination.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Enter animation for a destination push; the scope is ignored, so every caller gets the shared
 * enterTransition.
 */
internal object CoppaEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return enterTransition;
    }
}
