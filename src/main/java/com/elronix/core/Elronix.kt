/*
 * Holds the SDK's process-wide state. init must run before anything else: it stores the
 * application context, saves the publishable key in SecuredPreferences, and builds the
 * RestRepository on an OkHttpProvider over those same preferences.
 */
package com.elronix.core

import android.content.Context
import com.elronix.core.data.rest.OkHttpProvider
import com.elronix.core.data.rest.RestRepository
import com.elronix.core.data.storage.SecuredPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Entry point of the SDK: the host calls [init] once before it opens the identity flow.
 */
object Elronix {
    var context: Context? = null
        private set

    /**
     * While context is null, this throws IllegalStateException with the init hint, so code that
     * needs a context fails at once with a clear message.
     */
    val requiredContext: Context
        get() = checkNotNull(context) { "Call Elronix.init(context, publishableKey, apiUrl) first" }

    /**
     * False once the API answers that the region is not supported; see ElronixInterceptor.checkResponse.
     */
    internal val _canSpend = MutableStateFlow(true)
    val canSpend: StateFlow<Boolean> = _canSpend.asStateFlow()

    internal lateinit var restRepository: RestRepository
        private set

    fun init(context: Context, publishableKey: String, apiUrl: String) {
        // Keeps the application context, so the singleton never holds on to an Activity that the
        // caller passed in.
        this.context = context.applicationContext
        val preferences = SecuredPreferences(context)
        preferences.put("publishable.key", publishableKey)
        // Calling init again overwrites the stored key and replaces the repository, since the
        // lateinit property can be reassigned.
        restRepository = RestRepository(OkHttpProvider(preferences), apiUrl)
    }
}
