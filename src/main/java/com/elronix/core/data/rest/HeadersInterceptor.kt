/*
 * An OkHttp interceptor that rebuilds each request with fixed SDK headers, adds a bearer
 * Authorization header when a token is stored, and passes every response through checkResponse
 * before returning it.
 */
package com.elronix.core.data.rest

import com.elronix.core.data.data.TokenProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the token that [tokenProvider] holds and the SDK's headers, then hands
 * the response to checkResponse. With [sse], the request asks for an event stream.
 */
internal open class HeadersInterceptor(
    private val tokenProvider: TokenProvider,
    private val sse: Boolean = false,
) : ElronixInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value that the caller already set under the same name.
        val request = chain.request().newBuilder()
            .header("User-Agent", headersBundle.agent)
            .header("Elronix-Version", headersBundle.apiVersion)
            .header("Elronix-App", headersBundle.appName)
        // The token is read again on every request, so a token kept after login applies to the
        // next call without rebuilding the client. With no token stored, no Authorization header
        // is sent.
        tokenProvider.token?.let { request.header("Authorization", "Bearer $it") }
        if (sse) request.header("Accept", "text/event-stream")
        return chain.proceed(request.build()).also { checkResponse(it) }
    }
}
