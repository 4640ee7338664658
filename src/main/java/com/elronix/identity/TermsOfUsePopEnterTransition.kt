/*
 * The terms-of-use destination's popEnterTransition. When a screen above is popped, the terms
 * slide back from -width to 0, undoing their exit.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Animation for returning to this destination after a pop; returns popEnterTransition without
 * checking the scope.
 */
internal object TermsOfUsePopEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return popEnterTransition;
    }
}
