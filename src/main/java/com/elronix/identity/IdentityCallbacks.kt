/*
 * Builds the navigation lambdas that the identity screens receive. Forward moves push a route,
 * while done and the region check pop the whole graph. doneCallback also finishes the hosting
 * activity when that pop leaves the back stack empty, and it finds the activity by unwrapping the
 * context.
 */
package com.elronix.identity

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

/**
 * Unwraps ContextWrapper layers until it reaches a ComponentActivity; a context with no activity
 * behind it, such as the application context, gives null.
 */
internal tailrec fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Leaves the identity graph, as the COPPA back action does, once the API refuses the region.
 */
internal fun canSpendEffect(navController: NavHostController, canSpend: State<Boolean>) {
    // Acts at once when called, not as a Compose effect. While canSpend is true it does nothing.
    if (!canSpend.value) LeaveIdentityAction(navController)()
}

/**
 * Done: leaves the identity graph, and finishes the activity when nothing is left to show.
 */
internal fun doneCallback(context: Context, navController: NavHostController): () -> Unit = {
    LeaveIdentityAction(navController)()
    if (navController.currentBackStackEntry == null) context.getActivity()?.finish()
}

/**
 * Each call pushes a new entry, so two quick taps push the route twice.
 */
internal fun createIdCallback(navController: NavHostController): () -> Unit = { navController.navigate(CREATE_ID) }

internal fun termsOfUseCallback(navController: NavHostController): () -> Unit = { navController.navigate(TERMS_OF_USE) }

internal fun coppaCallback(navController: NavHostController): () -> Unit = { navController.navigate(COPPA) }
