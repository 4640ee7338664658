/*
 * The create-ID destination's popEnterTransition. When COPPA is popped back to the form, the form
 * slides from -width to 0, undoing its exit.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Enter animation for a destination shown again by a pop; ignores the scope and returns
 * popEnterTransition.
 */
internal object CreateIdPopEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? {
        return popEnterTransition;
    }
}
