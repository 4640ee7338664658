/*
 * Singleton pop-enter lambda for a navigation destination; invoke disregards the transition scope
 * and hands back the package-level popEnterTransition unchanged.
 */
package com.elronix.identity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object NavPopEnterTransition5 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return popEnterTransition
    }
}
