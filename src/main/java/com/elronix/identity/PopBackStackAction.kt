/*
 * Callback with no arguments that pops the top entry off the given controller's back stack.
 */
package com.elronix.identity

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        this.navController.popBackStack()
    }
}
