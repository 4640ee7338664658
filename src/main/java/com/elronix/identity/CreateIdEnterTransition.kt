/*
 * identityNavGraph passes this as the create-ID destination's enterTransition. When that screen is
 * pushed, it slides in from an offset of +width to 0.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Push enter animation; the scope argument goes unread, so the shared enterTransition applies to
 * every entry.
 */
internal object CreateIdEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return enterTransition;
    }
}
