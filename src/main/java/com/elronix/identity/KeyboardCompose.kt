package com.elronix.identity

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Reports CLOSED until the first layout pass, then re-evaluates on every global layout of the
 * current view.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {

    val keyboardState = remember { mutableStateOf(Keyboard.CLOSED) }

    val view = LocalView.current

    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {

            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height

            // rect.bottom is the position above soft keypad or device button.
            // if keypad is shown, the rect.bottom is smaller than that before.
            val keypadHeight = screenHeight - rect.bottom

            // Example: with a 2000 px root and a visible bottom of 1300, the 700 px gap exceeds
            // 300, so the state is OPENED. Smaller gaps, such as button bars, give CLOSED.
            val state = if (keypadHeight > screenHeight * 0.15) // 0.15 ratio is perhaps enough to determine keypad height.
                Keyboard.OPENED else Keyboard.CLOSED

            keyboardState.value = state
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        // Unregisters when the view changes or leaves composition, so no stale listener keeps
        // writing this state.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}
