/*
 * A callable that wraps navigateUp, so screens can take it as a plain () -> Unit back action.
 */
package com.elronix.identity

import androidx.navigation.NavHostController

internal class NavigateUpAction(
    private val navController: NavHostController
) : Function0<Unit> {
    public override operator fun invoke() {
        // Moves up one destination, unlike the COPPA back action, which leaves the whole identity
        // graph.
        navController.navigateUp()
    }
}
