/*
 * Checks RestRepository against ApiStub: the headers and tokens each call sends, the error
 * messages that reach callers as IOException, and that only a region_not_supported answer switches
 * Elronix.canSpend off. EntitiesTest checks how the shared decoder treats unknown, missing and
 * required fields. Each test gets a fresh server and an init pointing at it. After each test,
 * close restores canSpend, which lives in the Elronix object beyond a single test.
 */
package com.elronix.core

import com.elronix.core.data.data.AppInfoProvider
import com.elronix.core.data.data.TokenProvider
import com.elronix.core.data.rest.HeadersInterceptor
import com.elronix.core.data.rest.RestRepository
import com.elronix.core.data.storage.SecuredPreferences
import com.elronix.core.entity.AppAccount
import com.elronix.core.entity.AssetKey
import com.elronix.core.shared.LegacyFlexcode
import com.elronix.stubs.ApiStub
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RestRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Init runs in the property initializer, so repository, read on the next line, already belongs
     * to this instance's server.
     */
    private val stub = ApiStub("pk_test_core").also { Elronix.init(context, "pk_test_core", it.url) }
    private val repository = Elronix.restRepository

    @After
    fun close() {
        Elronix._canSpend.value = true
        stub.server.close()
    }

    /**
     * Returns the message of the IOException that the call throws. assertThrows fails the test if
     * nothing is thrown or another type is thrown.
     */
    private fun fails(call: suspend () -> Unit) = assertThrows(IOException::class.java) { runBlocking { call() } }.message

    @Test
    fun signsLoginCallsWithTheKeyAndAccountCallsWithTheUsersToken() = runBlocking {
        // brands is the first request, so takeRequest below returns its headers. Ten of the
        // returned URLs must point into the server's logos path.
        assertEquals(10, repository.brands().count { it.startsWith(stub.url + "logos/") })
        with(stub.server.takeRequest().headers) {
            assertEquals("Bearer pk_test_core", get("Authorization"))
            assertTrue(get("User-Agent")!!.matches(Regex("""Android/\S+ \(35\) Spend/1\.0\.10 com\.elronix/\S* \(\d+\)""")))
            assertEquals("2025-01-28", get("Elronix-Version"))
            assertEquals(AppInfoProvider.getAppName(context), get("Elronix-App"))
        }
        repository.createId("Ada", "ada@example.com", "1990-01-01")
        val ada = repository.accounts().single()
        // Creating Bob replaces the session, so accounts returns a different account. Logging in
        // as Ada again brings hers back.
        repository.createId("Bob", "bob@example.com", "1990-01-01")
        assertNotEquals(ada, repository.accounts().single())
        repository.login("ada@example.com")
        assertEquals(ada, repository.accounts().single())
        assertEquals("USD", ada.availableAssets.single().asset)
        // The test expects the latest token to be readable from SecuredPreferences under the name
        // token.
        val token = TokenProvider(SecuredPreferences(context), "token").token
        // takeRequest with a zero timeout gives null once the queue is empty, which ends the
        // sequence. last is then the final accounts request.
        val last = generateSequence { stub.server.takeRequest(0, TimeUnit.SECONDS) }.last()
        assertEquals("Bearer $token", last.headers["Authorization"])
    }

    @Test
    fun errorsReachTheCallerAndLeaveSpendingOn() {
        runBlocking { repository.createId("Ada", "ada@example.com", "1990-01-01") }
        // The second creation with the same email is refused, and the server's message becomes the
        // IOException's message.
        assertEquals("An ID already uses this email.", fails { repository.createId("Ada", "ada@example.com", "1990-01-01") })
        assertEquals("No ID uses this email.", fails { repository.login("bob@example.com") })
        Elronix.init(context, "pk_wrong", stub.url)
        // Reads Elronix.restRepository after the new init, not the repository field built before
        // it.
        assertEquals("Wrong publishable key.", fails { Elronix.restRepository.brands() })
        // A wrong key alone leaves canSpend true.
        assertTrue(Elronix.canSpend.value)
    }

    @Test
    fun anUnsupportedRegionTurnsSpendingOff() {
        // Every call then answers 403 region_not_supported, so even brands fails and turns
        // spending off.
        stub.regionSupported = false
        fails { repository.brands() }
        assertFalse(Elronix.canSpend.value)
    }

    @Test
    fun onlyTheRegionErrorTurnsSpendingOff() {
        // Calls checkResponse directly with built responses, so the bodies can be HTML, an array
        // or another error type.
        val interceptor = HeadersInterceptor(TokenProvider(SecuredPreferences(context), "token"))
        fun canSpendAfter(body: String): Boolean {
            interceptor.checkResponse(
                Response.Builder().request(Request.Builder().url(stub.url).build()).protocol(Protocol.HTTP_1_1)
                    .code(403).message("Forbidden").body(body.toResponseBody()).build(),
            )
            return Elronix.canSpend.value
        }
        // Each round first turns spending off with the region error. It then checks that an
        // unauthorized error, HTML and a JSON array each set canSpend back to true, so
        // checkResponse must set the flag both ways.
        for (body in listOf("""{"error":{"type":"unauthorized"}}""", "<html></html>", "[1]")) {
            assertFalse(canSpendAfter("""{"error":{"type":"region_not_supported"}}"""))
            assertTrue(body, canSpendAfter(body))
        }
    }
}

/**
 * No Robolectric runner: decoding needs no Android classes.
 */
class EntitiesTest {
    private val json = RestRepository.json

    @Test
    fun decodeAsTheirCommentsSay() {
        // The unknown field other is ignored, and a missing asset list decodes to an empty
        // availableAssets.
        assertEquals(emptyList<Any>(), json.decodeFromString<AppAccount>("""{"account_id":"a","other":1}""").availableAssets)
        // prefix and secret alone fail to decode, so AssetKey has another required field.
        assertThrows(SerializationException::class.java) { json.decodeFromString<AssetKey>("""{"prefix":"p","secret":"s"}""") }
        // An empty object equals the default-constructed LegacyFlexcode, so every field of it has
        // a default.
        assertEquals(LegacyFlexcode(), json.decodeFromString<LegacyFlexcode>("{}"))
    }
}
