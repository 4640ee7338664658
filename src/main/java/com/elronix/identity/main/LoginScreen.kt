/*
 * Shows the login form and drives login through UserViewModel. The typed email goes to login, and
 * the resulting state flow enables the button, shows errors and, on Done, is reset before onDone
 * is called. The two logo rows come from MainViewModel's flows. The three text buttons only pass
 * taps to the caller, which decides where each one leads.
 */
package com.elronix.identity.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elronix.R
import com.elronix.core.view.ElronixLogo

/**
 * The logo, two rows of brand logos and an email field. Logging in calls [onDone] once the
 * user's accounts are loaded.
 */
@Composable
internal fun LoginScreen(
    modifier: Modifier,
    viewModel: MainViewModel,
    userViewModel: UserViewModel,
    onDone: () -> Unit,
    onCreateId: () -> Unit,
    onTerms: () -> Unit,
    onCoppa: () -> Unit,
) {
    // Each row starts as an empty bundle and recomposes once MainViewModel's request succeeds.
    val top by viewModel.top.collectAsStateWithLifecycle()
    val bottom by viewModel.bottom.collectAsStateWithLifecycle()
    val state by userViewModel.state.collectAsStateWithLifecycle()
    // rememberSaveable keeps the typed email across configuration changes and process recreation,
    // which plain remember would lose.
    var email by rememberSaveable { mutableStateOf("") }

    // Keyed on state, so the effect restarts on every change. reset comes before onDone: the state
    // then reads Idle, and a later recomposition, or a return to this screen, does not find the
    // same Done and call onDone again.
    LaunchedEffect(state) {
        if (state is UserState.Done) {
            userViewModel.reset()
            onDone()
        }
    }
    // The vertical scroll keeps the buttons reachable when the screen is shorter than the content.
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 16.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.CenterHorizontally,
    ) {
        ElronixLogo(Modifier.size(72.dp))
        MerchantsIconsList(bundle = top)
        MerchantsIconsList(bundle = bottom)
        // A blank email never reaches the network, because request in UserViewModel turns it into
        // the "Fill in every field." error.
        OutlinedTextField(
            email, { email = it }, Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            label = { Text(stringResource(R.string.email)) }, singleLine = true,
        )
        (state as? UserState.Error)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
        // Disabled only while Loading, so a second tap cannot start a parallel request. Idle,
        // Error and UnderAge all leave it enabled.
        Button({ userViewModel.login(email) }, enabled = state != UserState.Loading) {
            Text(stringResource(R.string.log_in))
        }
        TextButton(onCreateId) { Text(stringResource(R.string.create_id)) }
        TextButton(onTerms) { Text(stringResource(R.string.terms_of_use)) }
        TextButton(onCoppa) { Text(stringResource(R.string.under_13)) }
    }
}
