/*
 * Stores string values by key in one app-private SharedPreferences file, so every instance reads
 * and writes the same values.
 */
package com.elronix.core.data.storage

import android.content.Context

/**
 * Keeps the SDK's keys and tokens in a SharedPreferences file private to the app.
 */
internal class SecuredPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("com.elronix.secured", Context.MODE_PRIVATE)

    fun get(key: String): String? = preferences.getString(key, null)

    /**
     * apply updates memory at once and writes to disk in the background, so a get right after a
     * put already sees the new value.
     */
    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
