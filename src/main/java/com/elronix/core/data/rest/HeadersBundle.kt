/*
 * Holds the values that HeadersInterceptor copies into its User-Agent, Elronix-Version and
 * Elronix-App headers.
 */
package com.elronix.core.data.rest

internal data class HeadersBundle(
    val appName: String,
    val apiVersion: String,
    val agent: String,
)
