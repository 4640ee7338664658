/*
 * Drives the identity screens end to end through IdentityHost and ApiStub: login, ID creation, the
 * under-13 path, the terms page and an unsupported region. Each case is judged by the
 * NavController's current route. IdentityViewsTest checks two views alone: keyboardAsState's
 * threshold on the visible window frame, and MerchantsIconsList's row layout. Each flow test
 * builds a new host before it runs, and afterwards closes the server and restores canSpend.
 */
package com.elronix.identity

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import com.elronix.IdentityHost
import com.elronix.awaitUntil
import com.elronix.core.Elronix
import com.elronix.identity.main.BrandsIconsBundle
import com.elronix.identity.main.ItemsType
import com.elronix.identity.main.MerchantsIconsList
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class IdentityFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var host: IdentityHost
    /**
     * Read at call time, and null until the graph has a current destination.
     */
    private val route get() = host.nav.currentDestination?.route

    @Before
    fun start() {
        host = IdentityHost()
    }

    @After
    fun close() {
        Elronix._canSpend.value = true
        host.stub.server.close()
    }

    /**
     * Waits only for the first request, so the logo rows may still be loading when a test goes on.
     */
    private fun open() {
        compose.onNodeWithText("Open identity").performClick()
        compose.awaitUntil { host.stub.server.requestCount > 0 }
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Finds the field by its label text and replaces its whole content rather than appending.
     */
    private fun type(field: String, text: String) = compose.onNodeWithText(field).performTextReplacement(text)

    /**
     * awaitUntil gives up without failing, so the assert reports the route actually reached.
     */
    private fun awaitRoute(expected: String) {
        compose.awaitUntil { route == expected }
        assertEquals(expected, route)
    }

    @Test
    fun logsInAKnownEmailAndLeavesTheFlow() {
        open()
        // Ada is created directly through the repository, so the screen only has to log her in.
        runBlocking { Elronix.restRepository.createId("Ada", "ada@example.com", "1990-01-01") }
        // An empty email fails in request before any call, so the error shows with no wait.
        click("Log in")
        compose.onNodeWithText("Fill in every field.").assertExists()
        type("Email", "bob@example.com")
        click("Log in")
        // The unknown email's error arrives from the server asynchronously, so the test waits for
        // the node to appear.
        compose.awaitUntil { compose.onAllNodesWithText("No ID uses this email.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("No ID uses this email.").assertExists()
        assertEquals(LOGIN, route)
        type("Email", "ada@example.com")
        click("Log in")
        // The test expects onDone to leave the graph for home.
        awaitRoute("home")
    }

    @Test
    fun createsAnIdOrSendsTheUnderAgeToCoppa() {
        open()
        // The first Create ID is the login screen's text button. On the CREATE_ID screen, the same
        // text is the submit button.
        click("Create ID")
        awaitRoute(CREATE_ID)
        click("Create ID")
        compose.onNodeWithText("Fill in every field.").assertExists()
        type("Name", "Kim")
        type("Email", "kim@example.com")
        // Twelve years ago today is under 13, so UnderAge is set, no request is sent and the flow
        // goes to COPPA.
        type("Date of birth", LocalDate.now().minusYears(12).toString())
        click("Create ID")
        awaitRoute(COPPA)
        click("Back")
        // Back from COPPA reached this way leads to home, not to the login screen.
        awaitRoute("home")

        // A second pass reopens the graph and checks that Back from Create ID returns to LOGIN.
        open()
        click("Create ID")
        click("Back")
        awaitRoute(LOGIN)
        click("Create ID")
        type("Name", "Ada")
        type("Email", "ada@example.com")
        // Exactly 13 years ago today passes, because plusYears(13) then equals today and only a
        // later date counts as under age.
        type("Date of birth", LocalDate.now().minusYears(13).toString())
        click("Create ID")
        awaitRoute("home")
    }

    @Test
    fun showsTheTermsOfUseAndComesBack() {
        open()
        click("Terms of use")
        awaitRoute(TERMS_OF_USE)
        // Searches the view tree depth first for a WebView, since AndroidView places it inside
        // Compose's own view groups.
        fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }
        // Robolectric's WebView shadow records the loaded URL without any network access.
        assertEquals("https://company.example/legal/terms", shadowOf(host.activity.window.decorView.webView()).lastLoadedUrl)
        click("Back")
        awaitRoute(LOGIN)
        click("Under 13?")
        awaitRoute(COPPA)
    }

    @Test
    fun anUnsupportedRegionLeavesTheFlow() {
        // Set before open, so the first brands call already fails with region_not_supported, and
        // the flow is expected to return home by itself.
        host.stub.regionSupported = false
        open()
        awaitRoute("home")
    }
}

@RunWith(RobolectricTestRunner::class)
class IdentityViewsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun keyboardIsOpenedWhenTheVisibleFrameLosesMoreThan15Percent() {
        // The overridden frame reads this variable at each call, so changing it moves the visible
        // bottom without a real keyboard.
        var visibleBottom = 2000
        val view = object : View(activity) {
            override fun getWindowVisibleDisplayFrame(outRect: Rect) = outRect.set(0, 0, 1000, visibleBottom)
        }
        view.layout(0, 0, 1000, 2000)
        lateinit var keyboard: State<Keyboard>
        // LocalView is replaced so that keyboardAsState measures this view instead of the
        // activity's.
        activity.setContent { CompositionLocalProvider(LocalView provides view) { keyboard = keyboardAsState() } }
        compose.waitForIdle()
        // In the 2000 px view, a frame bottom of 1300 hides 700 px, 35 percent, so OPENED. 1750
        // hides 250 px, 12.5 percent, which is under 15 percent, so CLOSED.
        for ((bottom, expected) in listOf(1300 to Keyboard.OPENED, 1750 to Keyboard.CLOSED)) {
            visibleBottom = bottom
            // Fires the global layout listeners by hand, since nothing is laid out again. The
            // state is expected to update before the next line reads it.
            view.viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(expected, keyboard.value)
        }
    }

    /**
     * At a density other than 1, only a scroll converted from dp moves the TOP row by 130 dp: its
     * first two logos take 68 + 52 dp, so the third one's logo starts at -4 dp. A new list of the
     * same row keeps each logo's size at its position.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun scrollsTheTopRowBy130DpAndLeavesTheBottomRowAtItsStart() {
        val top = mutableStateOf(BrandsIconsBundle(ItemsType.TOP, emptyList()))
        activity.setContent {
            // Even with an empty TOP list, the assertions below expect placed logo nodes described
            // as Elronix.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                Column {
                    MerchantsIconsList(bundle = top.value)
                    MerchantsIconsList(bundle = BrandsIconsBundle(ItemsType.BOTTOM, emptyList()))
                }
            }
        }
        // xxhdpi gives a density of 3, so pixel positions divided by it read as dp, and a scroll
        // given in px instead of dp would be off by that factor.
        val density = activity.resources.displayMetrics.density
        // Runs once with an empty list and once with one URL, so positions and sizes must not
        // depend on the list's content.
        for (items in listOf(emptyList(), listOf("https://brands.example/1.png"))) {
            top.value = BrandsIconsBundle(ItemsType.TOP, items)
            compose.waitForIdle()
            // Nodes whose top is above 92 dp form the TOP row, keyed true. The rest form BOTTOM,
            // keyed false.
            val rows = compose.onAllNodesWithContentDescription("Elronix").fetchSemanticsNodes()
                .filter { it.layoutInfo.isPlaced }.groupBy { it.boundsInRoot.top < 92 * density }
            val lefts = rows.mapValues { (_, nodes) -> nodes.minOf { it.positionInRoot.x } / density }
            assertEquals(-4f, lefts.getValue(true), 0.5f)
            // BOTTOM is not scrolled, so its leftmost logo sits at 6 dp. The 0.5 dp tolerance
            // absorbs pixel rounding.
            assertEquals(6f, lefts.getValue(false), 0.5f)
            // Widths of the five leftmost TOP logos, rounded to whole dp, which must be the same
            // for both lists.
            assertEquals(listOf(64, 44, 52, 56, 40), rows.getValue(true)
                .sortedBy { it.positionInRoot.x }.take(5).map { Math.round(it.size.width / density) })
        }
    }
}
