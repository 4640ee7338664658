/*
 * Turns login and ID creation into one UserState flow. Both go through request, which rejects
 * blank fields, sets Loading, then runs the call and fetches the accounts in viewModelScope.
 * createId first checks the date of birth on the device. Screens observe state and call reset
 * after acting on Done or UnderAge.
 */
package com.elronix.identity.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elronix.core.Elronix
import com.elronix.core.entity.AppAccount
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

sealed interface UserState {
    data object Idle : UserState
    data object Loading : UserState
    data class Error(val message: String) : UserState
    data object UnderAge : UserState
    data class Done(val accounts: List<AppAccount>) : UserState
}

/**
 * Logs a user in or creates an ID, then loads the user's accounts.
 */
class UserViewModel : ViewModel() {
    private val _state = MutableStateFlow<UserState>(UserState.Idle)
    val state: StateFlow<UserState> = _state.asStateFlow()

    fun login(email: String) = request(email) { Elronix.restRepository.login(email) }

    /**
     * [dateOfBirth] is yyyy-MM-dd; under 13 years ago, no request is sent and the state is UnderAge.
     */
    fun createId(name: String, email: String, dateOfBirth: String) {
        // A blank or malformed date gives null here, since LocalDate.parse accepts only ISO
        // yyyy-MM-dd.
        val born = runCatching { LocalDate.parse(dateOfBirth) }.getOrNull()
        when {
            // A blank date skips this branch and falls through to request, which reports the blank
            // field instead.
            dateOfBirth.isNotBlank() && born == null -> _state.value = UserState.Error("Enter the date of birth as yyyy-MM-dd.")
            // Someone born exactly 13 years ago today gives plusYears(13) equal to today, not
            // later, so they pass. Born one day after that, they are UnderAge. The check uses the
            // device clock and time zone.
            born != null && born.plusYears(13) > LocalDate.now() -> _state.value = UserState.UnderAge
            else -> request(name, email, dateOfBirth) { Elronix.restRepository.createId(name, email, dateOfBirth) }
        }
    }

    /**
     * Back to Idle once a screen has acted on Done or UnderAge, so that the shared state does not act again.
     */
    fun reset() {
        _state.value = UserState.Idle
    }

    /**
     * fields are only checked for blankness, and call's own result is not used. Done always
     * carries the accounts fetched by a second request after the call.
     */
    private fun request(vararg fields: String, call: suspend () -> Unit) {
        if (fields.any { it.isBlank() }) {
            _state.value = UserState.Error("Fill in every field.")
            return
        }
        // Set before launching, so the login button is disabled at once rather than when the
        // coroutine starts.
        _state.value = UserState.Loading
        viewModelScope.launch {
            // Any exception from either request, including a failing accounts call after a
            // successful login, ends in Error. Its message is used, or toString when the message
            // is null.
            _state.value = runCatching {
                call()
                UserState.Done(Elronix.restRepository.accounts())
            }.getOrElse { UserState.Error(it.message ?: it.toString()) }
        }
    }
}
