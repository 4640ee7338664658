/*
 * identityNavGraph passes this as the terms-of-use destination's enterTransition. When the terms
 * are pushed, they slide in from +width to 0.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Push enter animation for this destination; the scope is not consulted, so it matches the other
 * destinations.
 */
internal object TermsOfUseEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return enterTransition;
    }
}
