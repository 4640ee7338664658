/*
 * Turns one SecuredPreferences key into a token slot; providers built on different keys share the
 * same backing file.
 */
package com.elronix.core.data.data

import com.elronix.core.data.storage.SecuredPreferences

/**
 * The value kept under [key], read afresh on each access; null until one is kept.
 */
internal class TokenProvider(private val preferences: SecuredPreferences, private val key: String) {
    val token: String? get() = preferences.get(key)

    /**
     * Overwrites any value already kept under the key.
     */
    fun keep(token: String) = preferences.put(key, token)
}
