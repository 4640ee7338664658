/*
 * Registers the identity flow as a nested graph under one route, starting at login, with one
 * composable destination per screen. Each destination has its own four push and pop animations,
 * all built from the slides in Transitions. Every route carries the graph route as a prefix, so it
 * cannot clash with the host's routes. Screens move forward through the callbacks in
 * IdentityCallbacks and leave either one step back or the whole graph.
 */
package com.elronix.identity

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.elronix.identity.create_id.CreateIdScreen

/**
 * Every route below is built on this prefix; for example, CREATE_ID is
 * "com.elronix.identity/create_id".
 */
internal const val IDENTITY = "com.elronix.identity"
internal const val LOGIN = "$IDENTITY/login"
internal const val CREATE_ID = "$IDENTITY/create_id"
internal const val TERMS_OF_USE = "$IDENTITY/terms_of_use"
internal const val COPPA = "$IDENTITY/coppa"

/**
 * The identity flow, for the host's NavHost: navigate to "com.elronix.identity" to open it at login.
 * It leaves the graph once the user has logged in or created an ID.
 */
fun NavGraphBuilder.identityNavGraph(modifier: Modifier, navController: NavHostController) {
    // These graph-level transitions sit alongside the four that each destination below passes for
    // itself.
    navigation(
        route = IDENTITY,
        startDestination = LOGIN,
        enterTransition = IdentityEnterTransition,
        exitTransition = IdentityExitTransition,
    ) {
        // The login content is built first and then invoked with this AnimatedContentScope and the
        // back stack entry.
        composable(
            LOGIN,
            enterTransition = NavEnterTransition3,
            exitTransition = NavExitTransition4,
            popEnterTransition = NavPopEnterTransition5,
            popExitTransition = NavPopExitTransition6,
        ) { IdentityLoginComposable(modifier, navController)(this, it) }
        composable(
            COPPA,
            enterTransition = CoppaEnterTransition,
            exitTransition = CoppaExitTransition,
            popEnterTransition = CoppaPopEnterTransition,
            popExitTransition = CoppaPopExitTransition,
            content = coppaContent(modifier, navController),
        )
        composable(
            TERMS_OF_USE,
            enterTransition = TermsOfUseEnterTransition,
            exitTransition = TermsOfUseExitTransition,
            popEnterTransition = TermsOfUsePopEnterTransition,
            popExitTransition = TermsOfUsePopExitTransition,
            content = termsOfUseContent(modifier, navController),
        )
        composable(
            CREATE_ID,
            enterTransition = CreateIdEnterTransition,
            exitTransition = CreateIdExitTransition,
            popEnterTransition = CreateIdPopEnterTransition,
            popExitTransition = CreateIdPopExitTransition,
        ) {
            // The context is read here, during composition, because doneCallback runs later,
            // outside composition, when the form reports Done. onCoppa pushes the COPPA route, and
            // the fourth argument is what the screen calls for back.
            CreateIdScreen(
                modifier,
                doneCallback(LocalContext.current, navController),
                coppaCallback(navController),
                PopBackStackAction(navController),
            )
        }
    }
}
