/*
 * Builds the OkHttp clients for REST calls. The login client authorises with the publishable key.
 * client and sseClient share one token provider, and only client has a disk cache. Header
 * interceptors add the authorisation, and the logging interceptors are attached at level NONE, so
 * they log nothing.
 */
package com.elronix.core.data.rest

import com.elronix.core.Elronix
import com.elronix.core.data.data.TokenProvider
import com.elronix.core.data.storage.SecuredPreferences
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Initialise [OkHttpClient]
 * Interceptor is adding headers for authorisation
 */
internal class OkHttpProvider(private val preferences: SecuredPreferences) {

    /**
     * Created once and shared by client and sseClient, so both read the same "token" entry.
     */
    internal val tokenProvider: TokenProvider by lazy {
        TokenProvider(preferences, "token")
    }

    internal val loginClient: OkHttpClient
        get() {
            val tokenProvider = TokenProvider(
                preferences,
                "publishable.key",
            )
            return OkHttpClient().newBuilder().addInterceptor(LoginInterceptor(tokenProvider))
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }).build()
        }
    /**
     * Elronix.requiredContext must be available on first access. Responses are cached on disk up to
     * 50 MiB.
     */
    internal val client: OkHttpClient by lazy {
        OkHttpClient().newBuilder()
            .cache(
                Cache(
                    File(Elronix.requiredContext.cacheDir, "http_cache"),
                    50L * 1024 * 1024, // 50 MiB
                ),
            ).addInterceptor(HeadersInterceptor(tokenProvider))
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }).build()
    }

    internal val sseClient: OkHttpClient by lazy {
        // This differs from client only in having no disk cache and passing true to
        // HeadersInterceptor.
        OkHttpClient().newBuilder().addInterceptor(HeadersInterceptor(tokenProvider, true))
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }).build()
    }
}
