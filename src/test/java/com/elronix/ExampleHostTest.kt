/*
 * Runs the host activity under Robolectric and checks that the identity graph opens from a home
 * button and reaches the login screen, saving PNG screenshots of both. IdentityHost and awaitUntil
 * are shared with the identity tests. awaitUntil bridges the compose rule's idle check and the
 * HTTP answers that arrive from the server's threads.
 */
package com.elronix

import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.elronix.core.Elronix
import com.elronix.core.theme.ElronixTheme
import com.elronix.identity.identityNavGraph
import com.elronix.stubs.ApiStub
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part, as an app uses the SDK: init on the API (here its stand-in from stubs/), then a
 * NavHost with a home screen and the identity graph.
 */
class IdentityHost(val stub: ApiStub = ApiStub("pk_test_example")) {
    /**
     * Created inside the composition rather than in the constructor, so it can be read only after
     * setContent has composed.
     */
    lateinit var nav: NavHostController
    /**
     * setup() takes the activity through create, start and resume, so the content set below
     * belongs to a resumed activity.
     */
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        // Init must precede setContent so the screens' view models find the configured repository.
        // The key must equal the one the ApiStub was built with, or every call except accounts and
        // logos answers "Wrong publishable key.".
        Elronix.init(RuntimeEnvironment.getApplication(), "pk_test_example", stub.url)
        activity.setContent {
            nav = rememberNavController()
            ElronixTheme {
                NavHost(nav, "home") {
                    // navigate throws unless identityNavGraph registers the route
                    // com.elronix.identity.
                    composable("home") { Button({ nav.navigate("com.elronix.identity") }) { Text("Open identity") } }
                    identityNavGraph(Modifier, nav)
                }
            }
        }
    }
}

/**
 * Lets the main looper run until [condition] holds: the API's answers reach it from other threads.
 */
fun ComposeTestRule.awaitUntil(condition: () -> Boolean) {
    // Up to 100 rounds with 50 ms sleeps, about five seconds plus idle time. When the condition
    // never holds, it returns without failing, so callers assert afterwards.
    repeat(100) {
        // waitForIdle runs pending main-looper work, which delivers answers posted from the
        // network threads. The sleep gives those threads time to progress.
        waitForIdle()
        if (condition()) return
        Thread.sleep(50)
    }
}

/**
 * NATIVE graphics make Robolectric draw real pixels, which captureToImage needs. The qualifiers
 * fix a 360 by 640 dp screen, so screenshots keep one size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ExampleHostTest {
    /**
     * An empty rule, because the activity and its content come from IdentityHost, not from the
     * rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun opensTheIdentityFlow() {
        val host = IdentityHost()
        screenshot("home")
        compose.onNodeWithText("Open identity").performClick()
        // brands, then the ten logos that it lists
        compose.awaitUntil { host.stub.server.requestCount == 11 }
        screenshot("login")
        compose.onNodeWithText("Log in").assertExists()
    }

    /**
     * Writes target/<name>.png once the last logos are decoded. The first capture starts their
     * crossfade, on the clock that only the looper moves; the second shows its end.
     */
    private fun screenshot(name: String) {
        // Gives image loading on background threads time to finish before the looper is idled.
        Thread.sleep(500)
        compose.waitForIdle()
        compose.onRoot().captureToImage()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The path is relative to the working directory. outputStream throws if no target folder
        // exists there.
        File("target/$name.png").outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
