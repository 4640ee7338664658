/*
 * Collects a name, an email and a date of birth in saveable fields and hands them to
 * UserViewModel.createId. From then on the view model's state drives the screen: Done and UnderAge
 * call the matching callback through an effect, Loading disables the button and shows a spinner,
 * and Error shows its message below the fields. The static pieces of text are drawn by invoking
 * ComposableSingletonsCreateIdScreen's getters by hand with currentComposer.
 */
package com.elronix.identity.create_id

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elronix.R
import com.elronix.identity.Keyboard
import com.elronix.identity.keyboardAsState
import com.elronix.identity.main.UserState
import com.elronix.identity.main.UserViewModel

/**
 * Name, email and date of birth for a new ID. Done calls [onDone]; a date of birth under 13 years
 * ago calls [onCoppa]. The title hides while the keyboard is open.
 */
@Composable
internal fun CreateIdScreen(
    modifier: Modifier,
    onDone: () -> Unit,
    onCoppa: () -> Unit,
    onBack: () -> Unit,
    userViewModel: UserViewModel = viewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // state does not update in the background.
    val state by userViewModel.state.collectAsStateWithLifecycle()
    // Read by delegation, so a change in the keyboard state recomposes this function and shows or
    // hides the title.
    val keyboard by keyboardAsState()
    // rememberSaveable keeps typed text across configuration changes and process recreation; each
    // field starts empty.
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var dateOfBirth by rememberSaveable { mutableStateOf("") }

    // Keyed on state, so each new value cancels the running effect and starts another one.
    LaunchedEffect(state) {
        // For Done and UnderAge the callback runs first and userViewModel.reset() second; every
        // other state returns before reset. Done is matched by type and UnderAge by equality.
        when (state) {
            is UserState.Done -> onDone()
            UserState.UnderAge -> onCoppa()
            else -> return@LaunchedEffect
        }
        userViewModel.reset()
    }
    with(ComposableSingletonsCreateIdScreen) {
        Column(
            modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With the keyboard OPENED, the title and subtitle leave the composition and the
            // fields move up.
            if (keyboard == Keyboard.CLOSED) {
                getTitle()(currentComposer, 0)
                getSubtitle()(currentComposer, 0)
            }
            // Each field writes its text straight into saveable state without trimming or checks,
            // so createId gets the text exactly as typed.
            OutlinedTextField(
                name, { name = it }, Modifier.fillMaxWidth(),
                label = { getNameLabel()(currentComposer, 0) }, singleLine = true,
            )
            OutlinedTextField(
                email, { email = it }, Modifier.fillMaxWidth(),
                label = { getEmailLabel()(currentComposer, 0) },
                placeholder = { getEmailPlaceholder()(currentComposer, 0) }, singleLine = true,
            )
            // The placeholder shows the date_format resource, but the field accepts any text.
            OutlinedTextField(
                dateOfBirth, { dateOfBirth = it }, Modifier.fillMaxWidth(),
                label = { getDateOfBirthLabel()(currentComposer, 0) },
                placeholder = { getDateOfBirthPlaceholder()(currentComposer, 0) }, singleLine = true,
            )
            // The target is the Error message, or an empty string in every other state, so a
            // switch from Error to Loading animates the message out to empty text.
            AnimatedContent((state as? UserState.Error)?.message.orEmpty()) {
                getErrorText()(this, it, currentComposer, 0)
            }
            // Disabled only while Loading, so taps during a call are ignored; in any other state
            // it stays enabled.
            Button(
                { userViewModel.createId(name, email, dateOfBirth) }, Modifier.fillMaxWidth(),
                enabled = state != UserState.Loading,
            ) {
                // While Loading, the 20 dp spinner takes the place of the label inside the same
                // button.
                if (state == UserState.Loading) getProgress()(this, currentComposer, 0) else getCreateIdText()(this, currentComposer, 0)
            }
            // onBack is passed straight through, with no confirmation step.
            TextButton(onBack) { getBackText()(this, currentComposer, 0) }
        }
    }
}

// The blocks that ComposableSingletonsCreateIdScreen wraps. Each is a reference to a composable
// function, not a composable lambda literal, so that it keeps its arity once wrapped.
internal val ComposableSingletonsCreateIdScreen1: @Composable () -> Unit = ::Title
/**
 * Each receiver matches the slot it fills: RowScope for Button and TextButton content, and
 * AnimatedContentScope plus the target String for AnimatedContent.
 */
internal val ComposableSingletonsCreateIdScreen2: @Composable RowScope.() -> Unit = RowScope::Progress
internal val ComposableSingletonsCreateIdScreen3: @Composable () -> Unit = ::Subtitle
internal val ComposableSingletonsCreateIdScreen4: @Composable RowScope.() -> Unit = RowScope::CreateIdText
/**
 * Receives AnimatedContent's target, so the text shown is the message that the animation is moving
 * to.
 */
internal val ComposableSingletonsCreateIdScreen5: @Composable AnimatedContentScope.(String) -> Unit = AnimatedContentScope::Error
internal val ComposableSingletonsCreateIdScreen6: @Composable () -> Unit = ::NameLabel
internal val ComposableSingletonsCreateIdScreen7: @Composable () -> Unit = ::EmailLabel
internal val ComposableSingletonsCreateIdScreen8: @Composable () -> Unit = ::DateOfBirthLabel
internal val ComposableSingletonsCreateIdScreen9: @Composable () -> Unit = ::DateOfBirthPlaceholder
internal val ComposableSingletonsCreateIdScreen10: @Composable () -> Unit = ::EmailPlaceholder
internal val ComposableSingletonsCreateIdScreen11: @Composable RowScope.() -> Unit = RowScope::BackText

/**
 * Uses headlineSmall from the current MaterialTheme, so the theme around the screen decides its
 * size.
 */
@Composable
private fun Title() = Text(stringResource(R.string.create_id_title), style = MaterialTheme.typography.headlineSmall)

@Composable
private fun Subtitle() = Text(stringResource(R.string.create_id_subtitle))

/**
 * Sized 20 dp with a 2 dp stroke, smaller than the indicator's default.
 */
@Composable
private fun RowScope.Progress() = CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)

/**
 * The RowScope receiver is never used; it only makes the function fit Button's content type.
 */
@Composable
private fun RowScope.CreateIdText() = Text(stringResource(R.string.create_id))

/**
 * Like CreateIdText, it takes an unused RowScope receiver to fit TextButton's content.
 */
@Composable
private fun RowScope.BackText() = Text(stringResource(R.string.back))

/**
 * The color comes from the theme's error role. An empty message, which every non-Error state
 * gives, draws an empty Text.
 */
@Composable
private fun AnimatedContentScope.Error(message: String) = Text(message, color = MaterialTheme.colorScheme.error)

@Composable
private fun NameLabel() = Text(stringResource(R.string.name))

@Composable
private fun EmailLabel() = Text(stringResource(R.string.email))

@Composable
private fun DateOfBirthLabel() = Text(stringResource(R.string.date_of_birth))

/**
 * Shows the date_format resource as a hint; nothing on this screen checks the typed date against
 * it.
 */
@Composable
private fun DateOfBirthPlaceholder() = Text(stringResource(R.string.date_format))

@Composable
private fun EmailPlaceholder() = Text(stringResource(R.string.email_example))
