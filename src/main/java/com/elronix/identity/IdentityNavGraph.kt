package com.elronix.identity

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.elronix.identity.create_id.CreateIdScreen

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
    navigation(
        route = IDENTITY,
        startDestination = LOGIN,
        enterTransition = IdentityNavGraphLambda2,
        exitTransition = IdentityNavGraphLambda3,
    ) {
        composable(
            LOGIN,
            enterTransition = NavEnterTransition3,
            exitTransition = NavExitTransition4,
            popEnterTransition = NavPopEnterTransition5,
            popExitTransition = NavPopExitTransition6,
        ) { IdentityLoginComposable(modifier, navController)(this, it) }
        composable(
            COPPA,
            enterTransition = IdentityNavGraphLambda17,
            exitTransition = IdentityNavGraphLambda18,
            popEnterTransition = IdentityNavGraphLambda19,
            popExitTransition = IdentityNavGraphLambda20,
            content = identityNavGraphLambda21(modifier, navController),
        )
        composable(
            TERMS_OF_USE,
            enterTransition = IdentityNavGraphLambda22,
            exitTransition = IdentityNavGraphLambda23,
            popEnterTransition = IdentityNavGraphLambda24,
            popExitTransition = IdentityNavGraphLambda25,
            content = identityNavGraphLambda26(modifier, navController),
        )
        composable(
            CREATE_ID,
            enterTransition = IdentityNavGraphLambda27,
            exitTransition = IdentityNavGraphLambda28,
            popEnterTransition = IdentityNavGraphLambda29,
            popExitTransition = IdentityNavGraphLambda30,
        ) {
            CreateIdScreen(
                modifier,
                loginCallback2(LocalContext.current, navController),
                loginCallback5(navController),
                PopBackStackAction(navController),
            )
        }
    }
}
