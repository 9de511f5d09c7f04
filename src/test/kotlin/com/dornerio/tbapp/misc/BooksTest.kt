/*
 * Drives the book screens under Robolectric through the shared Screens helpers. The two link tests
 * install the canned server answers, resolve an in-app link to an intent, open the activity it
 * names, wait for its view model or window text to settle, then tap and check the next started
 * intent. A signed-in student is saved before every test, and the server's remove runs after every
 * test, including the purchase test, which never installs it. The purchase test needs no answers
 * because it calls the purchase callback directly.
 */
package com.dornerio.tbapp.misc

// Books: the in-app books link opens the books landing for the link's exam group, which shows the
// menu's heading and the books the server lists; a book opens its details page, which shows the
// book and its sections from the server's answers, and "My Orders" opens the user's book orders; a
// book's link opens its details page, reported as opened from the deep link; once the book is bought the details page closes and the payment-successful page opens,
// whose "Continue shopping" closes it. A book without an id opens nothing. The book's description
// is drawn in a grey that shows on the page's white.
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.norreren.BookDetailsPageActivity
import com.dornerio.tbapp.norreren.NorreRenMainActivity
import com.dornerio.tbapp.norreren.PostSmartBookPurchaseActivity
import com.dornerio.tbapp.transactionsScreen.TransactionsListActivity
import androidx.lifecycle.ViewModelProvider
import app.norreren.NorreRenLandingPageUIState
import app.norreren.NorreRenLandingViewModel
import app.norreren.viewmodels.BookDetailsViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.norreren.NorreRenLandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.start.StartScreen

@RunWith(RobolectricTestRunner::class)
class BooksTest {

    /**
     * One fake server per test instance with four canned JSON answers keyed by request path; the
     * tests that need them call install. The product list and the book answer share the id book-42
     * and the cost 299.0. The landing is expected to show ₹299.0 and the details page ₹299. The
     * dashboard-info answer supplies a bookPageSequence with one description component titled
     * "About the book", which the first test looks for on the details page.
     */
    private val server = ServerAnswers()
        .answer("/api/v1/products/book-menu", """{"success":true,"data":{"heading":"Smart Books","subHeading":"Books by toppers","description":"Books for your exam","menu":[]}}""")
        .answer("/api/v1/products", """{"success":true,"data":{"products":[{"_id":"book-42","titles":"SSC CGL Maths Book","cost":299.0,"oldCost":499.0}]}}""")
        .answer("/api/v1/dashboard-info", """{"success":true,"data":{"sequence":[{"type":"bookPageSequence",
            "componentSequence":[{"id":"d","component":"description","title":"About the book","weight":1}]}]}}""")
        .answer("/api/v1/products/book/book-42", """{"success":true,"data":{"product":{"_id":"book-42","titles":"SSC CGL Maths Book",
            "type":"book","cost":299.0,"oldCost":499.0,"descriptions":"All chapters","shortDesc":"Every chapter of CGL maths","inventory":{"quantity":5}}}}""")

    @Before
    fun signedInUser() {
        // Saves a student with an id and marks onboarding done before each test, so the screens
        // open for a signed-in user.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    /**
     * Calls Screens.layOut on the window's decor view before reading its texts, and the wait
     * conditions below call this on every check, so each read follows a fresh layout pass.
     */
    private fun shown(screen: android.app.Activity): List<String> {
        Screens.layOut(screen.window.decorView)
        return Screens.texts(screen)
    }

    @Test
    fun booksLinkOpensTheLandingWhoseMyOrdersListsBookOrders() {
        // Installed before any screen opens, so requests made while opening get these answers.
        server.install()
        // The query parameter targetsupergroup arrives as the extra targetSuperGroupId with the
        // same value, ssc.
        val next = Screens.linkTarget("testbook://tbapp/norreren/landing?targetsupergroup=ssc")
        assertEquals(NorreRenMainActivity::class.java.name, next.component!!.className)
        assertEquals("ssc", next.getStringExtra("targetSuperGroupId"))
        val screen = Screens.open<NorreRenMainActivity>(next)
        // Reaches the same view model the landing fragment uses by building the provider on that
        // fragment; single fails the test if the activity holds no NorreRenLandingFragment, or
        // more than one.
        val landing = ViewModelProvider(screen.supportFragmentManager.fragments.filterIsInstance<NorreRenLandingFragment>().single())[NorreRenLandingViewModel::class.java]
        // Waits for the view model's Data state first and then for the window text, because a Data
        // state alone does not mean the heading, the My Orders entry and the priced product are
        // drawn yet.
        Screens.waitFor(shown = { landing.uiState.value }) { landing.uiState.value is NorreRenLandingPageUIState.Data }
        Screens.waitFor(shown = { shown(screen) }) { shown(screen).containsAll(listOf("My Orders", "Smart Books", "SSC CGL Maths Book", "₹299.0")) }

        // The tap starts the details page from the landing activity, so the intent is read from
        // the landing's shadow; its book id extra is the product's _id from the product list
        // answer.
        Screens.tap(screen, "SSC CGL Maths Book")
        val book = shadowOf(screen).nextStartedActivity
        assertEquals(BookDetailsPageActivity::class.java.name, book.component!!.className)
        assertEquals("book-42", book.getStringExtra(BookDetailsPageActivity.getBookIdExtraKey()))
        val details = Screens.open<BookDetailsPageActivity>(book)
        val bookModel = ViewModelProvider(details)[BookDetailsViewModel::class.java]
        // The condition lays out the details page on each check and requires both a Success
        // request result and a non-null smartBookPurchase before the text check below.
        Screens.waitFor(shown = { bookModel.requestState.value }) { shown(details); bookModel.requestState.value is RequestResult.Success && bookModel.smartBookPurchase.value != null }
        Screens.waitFor(shown = { shown(details) }) {
            shown(details).containsAll(listOf("SSC CGL Maths Book", "About the book", "Every chapter of CGL maths", "₹299", "Get Book"))
        }

        // My Orders is tapped on the landing activity, which is still open beneath the details
        // page; its intent asks the orders list for transaction_type book.
        Screens.tap(screen, "My Orders")
        val orders = shadowOf(screen).nextStartedActivity
        assertEquals(TransactionsListActivity::class.java.name, orders.component!!.className)
        assertEquals("book", orders.getStringExtra("transaction_type"))
    }

    /**
     * Native graphics mode makes the screenshot below hold real drawn pixels, which the colour
     * check needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bookLinkOpensItsDetailsAndABookWithoutIdNothing() {
        server.install()
        // Here the book id is the link's last path segment, and the resulting intent records
        // Deeplink as the previous screen.
        val next = Screens.linkTarget("testbook://tbapp/norreren/details/book-42")
        assertEquals(BookDetailsPageActivity::class.java.name, next.component!!.className)
        assertEquals("Deeplink", next.getStringExtra(BookDetailsPageActivity.getPreviousScreenExtraKey()))
        val details = Screens.open<BookDetailsPageActivity>(next)
        Screens.waitFor(shown = { shown(details) }) {
            shown(details).containsAll(listOf("SSC CGL Maths Book", "Every chapter of CGL maths", "All chapters", "₹299", "Get Book"))
        }
        // Returns a view followed by all of its descendants, depth-first, so the compose roots
        // hosted anywhere in the window can be found.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Walks the unmerged semantics tree, so the description's text node is found on its own
        // and not merged into a parent.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Taken after the text wait above, so the description is already on the page.
        val shot = StartScreen.screenshot(details.window.decorView)
        // Takes the first semantics node whose text includes "All chapters" and uses its bounds in
        // window coordinates, the same space as the decor view's screenshot.
        val text = views(details.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "All chapters" } == true }.boundsInWindow
        // Masks the lowest byte, the blue channel of an ARGB pixel, over every pixel in the bounds
        // and keeps the smallest. A grey text pixel such as 0xFF757575 gives 0x75, below 0xA0,
        // while white 0xFFFFFFFF gives 0xFF. min throws if the bounds are empty.
        val darkest = (text.left.toInt() until text.right.toInt()).flatMap { x -> (text.top.toInt() until text.bottom.toInt()).map { y -> shot.getPixel(x, y) and 0xFF } }.min()
        assertTrue("the description's darkest blue channel is $darkest", darkest < 0xA0)

        // A bare host activity starts the details page with an empty id; no started intent is
        // recorded, so nothing opened.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BookDetailsPageActivity.start(host, "", "Home")
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun boughtBookOpensThePaymentSuccessfulPage() {
        // Screens.launched runs the static start on a host, and its started intent builds the
        // details activity. No server is installed because the purchase callback is then called
        // directly.
        val details = Screens.open<BookDetailsPageActivity>(Screens.launched { BookDetailsPageActivity.start(it, "book-42", "Home") })
        details.onSmartBookPurchased()
        assertTrue(details.isFinishing)
        // The payment-successful page receives the bought book's id under productId.
        val next = shadowOf(details).nextStartedActivity
        assertEquals(PostSmartBookPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals("book-42", next.getStringExtra("productId"))

        val done = Screens.open<PostSmartBookPurchaseActivity>(next)
        // Waits for the button text before checking the other texts; the next assertion's message
        // prints the whole text list if it fails.
        Screens.waitFor { "Continue shopping" in Screens.texts(done) }
        assertTrue(Screens.texts(done).toString(), Screens.texts(done).containsAll(listOf("PAYMENT SUCCESSFUL", "Thank you for your purchase")))
        // Continue shopping finishes the payment page itself.
        Screens.tap(done, "Continue shopping")
        assertTrue(done.isFinishing)
    }
}
