/*
 * The terms-of-use destination's popExitTransition. When NavigateUpAction pops the terms, they
 * slide from 0 to +width.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Animation for leaving on a pop; gives popExitTransition for any scope, like every other
 * destination.
 */
internal object TermsOfUsePopExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    public override operator fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition? {
        return popExitTransition;
    }
}
