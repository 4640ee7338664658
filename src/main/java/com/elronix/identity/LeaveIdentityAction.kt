/*
 * A callable that pops the back stack up to and including the identity graph's route, so the user
 * returns to whatever the host showed before the graph opened.
 */
package com.elronix.identity

import androidx.navigation.NavHostController

internal class LeaveIdentityAction(
    private val navController: NavHostController
) : Function0<Unit> {
    /**
     * Returns false and leaves the stack as is when no entry with this route exists.
     */
    public override operator fun invoke() {
        // Leaves the whole identity graph, including its start destination
        navController.popBackStack(IDENTITY, true)
    }
}
