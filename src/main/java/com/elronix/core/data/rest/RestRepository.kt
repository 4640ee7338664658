/*
 * Builds requests against apiUrl and runs them on OkHttpProvider's clients: brands, login and
 * createId use loginClient, and accounts uses client. login and createId POST a JSON body, decode
 * a token from the answer and store it through provider.tokenProvider, returning nothing. Every
 * answer is decoded with one shared, lenient Json.
 */
package com.elronix.core.data.rest

import com.elronix.core.entity.AppAccount
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The API's calls. Each runs on Dispatchers.IO; an error answer is thrown as an IOException that
 * carries the API's message.
 */
internal class RestRepository(private val provider: OkHttpProvider, private val apiUrl: String) {

    /**
     * Only the token field is read; json's ignoreUnknownKeys skips any other fields in the answer.
     */
    @Serializable
    private class TokenResponse(val token: String)

    suspend fun brands(): List<String> = call(provider.loginClient, request("brands"))

    /**
     * Sends {"email": email}. On success the token is stored and Unit is returned, so the caller
     * never sees the token.
     */
    suspend fun login(email: String) = keepToken(
        request("tokens", buildJsonObject { put("email", email) }),
    )

    /**
     * The date of birth is sent as the raw string it was given, under the snake_case key
     * date_of_birth.
     */
    suspend fun createId(name: String, email: String, dateOfBirth: String) = keepToken(
        request("users", buildJsonObject {
            put("name", name)
            put("email", email)
            put("date_of_birth", dateOfBirth)
        }),
    )

    suspend fun accounts(): List<AppAccount> = call(provider.client, request("accounts"))

    /**
     * If the call throws, keep is never reached, so any token stored earlier stays in place.
     */
    private suspend fun keepToken(request: Request) {
        provider.tokenProvider.keep(call<TokenResponse>(provider.loginClient, request).token)
    }

    /**
     * Example: an apiUrl ending in "/v1/" and the path "tokens" give ".../v1/tokens", because
     * removeSuffix drops the trailing slash and avoids a double one. With a body, the request
     * becomes a POST of the JSON text; without one it stays OkHttp's default GET.
     */
    private fun request(path: String, body: JsonObject? = null) = Request.Builder()
        .url("${apiUrl.removeSuffix("/")}/$path")
        .apply { body?.let { post(it.toString().toRequestBody("application/json".toMediaType())) } }
        .build()

    /**
     * The function is inline with a reified T so that decodeFromString knows T at run time.
     * execute() blocks the thread, which is why the call runs on Dispatchers.IO, and use closes
     * the response on every path, including the throw.
     */
    private suspend inline fun <reified T> call(client: OkHttpClient, request: Request): T =
        withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                val body = response.body.string()
                if (!response.isSuccessful) {
                    // Expects {"error":{"message":...}}. A non-JSON body, a missing key or a
                    // non-object fails inside runCatching, and the message falls back to the
                    // status, for example "HTTP 503".
                    val message = runCatching {
                        json.parseToJsonElement(body).jsonObject["error"]!!.jsonObject["message"]!!.jsonPrimitive.content
                    }
                    throw IOException(message.getOrDefault("HTTP ${response.code}"))
                }
                // A success body that does not fit T throws a kotlinx SerializationException, not
                // an IOException.
                json.decodeFromString<T>(body)
            }
        }

    companion object {
        /**
         * Shared by all calls; ignoreUnknownKeys lets the API add fields without breaking
         * decoding.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
