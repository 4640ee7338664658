package com.elronix.core.data.rest

import com.elronix.core.data.data.TokenProvider

/**
 * The login client's interceptor: its [tokenProvider] holds the publishable key, not a user token.
 */
internal class LoginInterceptor(tokenProvider: TokenProvider) : HeadersInterceptor(tokenProvider)
