/*
 * Stand-in for the Elronix API server, which can't be had here: a small working replacement on
 * okhttp's mockwebserver3, on 127.0.0.1 and a free port. It serves the four calls that
 * RestRepository makes: users are kept by email, tokens are issued and checked, and `GET brands`
 * lists the placeholder logos in stubs/logos, which it serves itself. While its caller marks the
 * region unsupported, every call is 403 region_not_supported.
 */
package com.elronix.stubs

import java.io.File
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okio.Buffer

class ApiStub(private val publishableKey: String) : Dispatcher() {
    private class User(val email: String, val accountId: String)

    private val usersByEmail = ConcurrentHashMap<String, User>()
    private val usersByToken = ConcurrentHashMap<String, User>()
    private val logos = File("stubs/logos")

    @Volatile
    var regionSupported = true

    val server = MockWebServer().apply {
        dispatcher = this@ApiStub
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    val url: String get() = server.url("/").toString()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath.removePrefix("/")
        val bearer = request.headers["Authorization"]?.removePrefix("Bearer ")
        val fields = request.body?.utf8()?.let { Json.parseToJsonElement(it).jsonObject }
        val email = fields?.get("email")?.jsonPrimitive?.content
        return when {
            !regionSupported -> error(403, "region_not_supported", "This region is not supported.")
            path.startsWith("logos/") -> File(logos, path.removePrefix("logos/")).takeIf { it.isFile }
                ?.let { MockResponse.Builder().addHeader("Content-Type", "image/png").body(Buffer().write(it.readBytes())).build() }
                ?: error(404, "not_found", "No such logo.")
            path == "accounts" -> usersByToken[bearer]?.let { user ->
                json(200, buildJsonArray {
                    add(buildJsonObject {
                        put("account_id", user.accountId)
                        putJsonArray("assets") { add(buildJsonObject { put("asset", "USD") }) }
                    })
                })
            } ?: error(401, "unauthorized", "Unknown token.")
            bearer != publishableKey -> error(401, "unauthorized", "Wrong publishable key.")
            request.method == "GET" && path == "brands" ->
                json(200, buildJsonArray { logos.list()!!.sorted().forEach { add(server.url("logos/$it").toString()) } })
            request.method == "POST" && path == "tokens" ->
                usersByEmail[email]?.let { token(it) } ?: error(404, "not_found", "No ID uses this email.")
            request.method == "POST" && path == "users" && email != null ->
                if (usersByEmail.containsKey(email)) error(409, "email_taken", "An ID already uses this email.")
                else token(User(email, UUID.randomUUID().toString()).also { usersByEmail[email] = it })
            else -> error(404, "not_found", "No such call.")
        }
    }

    private fun token(user: User): MockResponse {
        val token = UUID.randomUUID().toString()
        usersByToken[token] = user
        return json(200, buildJsonObject { put("token", token) })
    }

    private fun error(code: Int, type: String, message: String) = json(code, buildJsonObject {
        putJsonObject("error") {
            put("type", type)
            put("message", message)
        }
    })

    private fun json(code: Int, body: Any) = MockResponse.Builder().code(code)
        .addHeader("Content-Type", "application/json").body(body.toString()).build()
}
