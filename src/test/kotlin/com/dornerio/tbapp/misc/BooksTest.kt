package com.dornerio.tbapp.misc

// Books: the in-app books link opens the books landing for the link's exam group, whose "My Orders"
// opens the user's book orders; a book's link opens its details page, reported as opened from the
// deep link; once the book is bought the details page closes and the payment-successful page opens,
// whose "Continue shopping" closes it. A book without an id opens nothing.
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.norreren.BookDetailsPageActivity
import com.dornerio.tbapp.norreren.NorreRenMainActivity
import com.dornerio.tbapp.norreren.PostSmartBookPurchaseActivity
import com.dornerio.tbapp.transactionsScreen.TransactionsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BooksTest {

    @Before
    fun signedInUser() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @Test
    fun booksLinkOpensTheLandingWhoseMyOrdersListsBookOrders() {
        val next = Screens.linkTarget("testbook://tbapp/norreren/landing?targetsupergroup=ssc")
        assertEquals(NorreRenMainActivity::class.java.name, next.component!!.className)
        assertEquals("ssc", next.getStringExtra("targetSuperGroupId"))
        val screen = Screens.open<NorreRenMainActivity>(next)
        Screens.waitFor { "My Orders" in Screens.texts(screen) }

        Screens.tap(screen, "My Orders")
        val orders = shadowOf(screen).nextStartedActivity
        assertEquals(TransactionsListActivity::class.java.name, orders.component!!.className)
        assertEquals("book", orders.getStringExtra("transaction_type"))
    }

    @Test
    fun bookLinkOpensItsDetailsAndABookWithoutIdNothing() {
        val next = Screens.linkTarget("testbook://tbapp/norreren/details/book-42")
        assertEquals(BookDetailsPageActivity::class.java.name, next.component!!.className)
        assertEquals("book-42", next.getStringExtra(BookDetailsPageActivity.getBookIdExtraKey()))
        assertEquals("Deeplink", next.getStringExtra(BookDetailsPageActivity.getPreviousScreenExtraKey()))
        val details = Screens.open<BookDetailsPageActivity>(next)
        assertTrue(details.supportFragmentManager.fragments.isNotEmpty())

        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BookDetailsPageActivity.start(host, "", "Home")
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun boughtBookOpensThePaymentSuccessfulPage() {
        val details = Screens.open<BookDetailsPageActivity>(Screens.launched { BookDetailsPageActivity.start(it, "book-42", "Home") })
        details.onSmartBookPurchased()
        assertTrue(details.isFinishing)
        val next = shadowOf(details).nextStartedActivity
        assertEquals(PostSmartBookPurchaseActivity::class.java.name, next.component!!.className)
        assertEquals("book-42", next.getStringExtra("productId"))

        val done = Screens.open<PostSmartBookPurchaseActivity>(next)
        Screens.waitFor { "Continue shopping" in Screens.texts(done) }
        assertTrue(Screens.texts(done).toString(), Screens.texts(done).containsAll(listOf("PAYMENT SUCCESSFUL", "Thank you for your purchase")))
        Screens.tap(done, "Continue shopping")
        assertTrue(done.isFinishing)
    }
}
