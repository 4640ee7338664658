/*
 * Abstract OkHttp interceptor base that builds one shared header bundle from app and OS details
 * and checks responses to set the _canSpend flag. Subclasses provide intercept and can override
 * either member. checkResponse reads a peeked copy of the body, so the response stays readable
 * further down the chain.
 */
package com.elronix.core.data.rest

import android.os.Build
import com.elronix.core.Elronix
import com.elronix.core.data.data.AppInfoProvider
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.LazyThreadSafetyMode

internal abstract class ElronixInterceptor : Interceptor {
    /**
     * With LazyThreadSafetyMode.NONE, concurrent first reads may build the bundle more than once.
     * Whatever the first read sees is kept, so a null Elronix.context leaves "Inaccessible" cached
     * for good.
     */
    open val headersBundle: HeadersBundle by lazy(LazyThreadSafetyMode.NONE) {
        val apiVersion = "2025-01-28"
        val appName = Elronix.context?.let { AppInfoProvider.getAppName(it) } ?: "Inaccessible"
        val appVersion = Elronix.context?.let { AppInfoProvider.getAppVersion(it) } ?: "Inaccessible"
        val buildNumber = Elronix.context?.let { AppInfoProvider.getAppBuildNumber(it) } ?: "Inaccessible"
        val packageName = Elronix.context?.let { AppInfoProvider.getAppPackageName(it) } ?: "Inaccessible"
        val osVersion = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
        // The OS part is the release and SDK level, e.g. release 14 at SDK 34 gives Android/14
        // (34), followed by packageName/appVersion and the build number in parentheses.
        val agent =
            "Android/$osVersion Spend/1.0.10 $packageName/$appVersion ($buildNumber)"
        HeadersBundle(
            appName,
            apiVersion,
            agent,
        )
    }

    open fun checkResponse(response: Response) {
        // Any failure, such as a non-JSON body or a non-object root, falls back to true. Only an
        // error object whose type is region_not_supported sets the flag to false.
        Elronix._canSpend.value = runCatching { !isRestricted(response) }.getOrElse { true }
    }

    private fun isRestricted(response: Response): Boolean {
        // peekBody does not consume the body, but with Long.MAX_VALUE it buffers the whole body in
        // memory.
        val peeked = response.peekBody(Long.MAX_VALUE).string()
        val parsed = RestRepository.json.parseToJsonElement(peeked)
        if (parsed.jsonObject.containsKey("error")) {
            val errorObject = parsed.jsonObject["error"]
            val errorType = errorObject?.jsonObject?.get("type")?.jsonPrimitive?.contentOrNull
            return errorType == "region_not_supported"
        }
        return false
    }
}
