package com.elronix.identity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elronix.core.Elronix
import com.elronix.identity.main.LoginScreen
import com.elronix.identity.main.MainViewModel
import com.elronix.identity.main.UserViewModel

/**
 * Destination content for the login screen. It takes the same parameters as a navigation
 * composable lambda; the login destination calls it as
 * `IdentityLoginComposable(modifier, navController)(this, it)`.
 */
class IdentityLoginComposable(
    private val modifier: Modifier,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {

        val context = LocalContext.current
        val canSpend = Elronix.canSpend.collectAsStateWithLifecycle()

        // Keyed on the current canSpend value, so the effect restarts whenever Elronix.canSpend
        // emits a different value.
        LaunchedEffect(canSpend.value) {
            canSpendEffect(navController, canSpend)
        }

        // Scoped to the default LocalViewModelStoreOwner, not to the activity-level owner used
        // below.
        val viewModel: MainViewModel = viewModel()

        // The user view model is shared at activity level when one is reachable
        val vmOwner: ViewModelStoreOwner = context.getActivity() ?: entry
        val userViewModel: UserViewModel = viewModel(vmOwner)

        LoginScreen(
            modifier,
            viewModel,
            userViewModel,
            doneCallback(context, navController),
            createIdCallback(navController),
            termsOfUseCallback(navController),
            coppaCallback(navController))
    }
}
