/*
 * Runs the pass screen's coupon flow under Robolectric against canned server answers, and also
 * checks the pass view model and the coupon repository directly. Tests queue answers on a shared
 * ServerAnswers, call install(), then build the dashboard or the pass pro page. They poll with
 * waitFor, which idles the main looper until a condition holds. Drawn text is read with
 * StartScreen.texts, either from the coupon sheet's own window or from the activity's window.
 * Recorded calls are strings that begin with the path and carry the query, so tests match them
 * with startsWith and look for "coupon=CODE".
 */
package com.dornerio.tbapp.coupon

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.goal.state.AppPrefs
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialogFragment
import com.dornerio.tbapp.base_pass.talnevik.TalneVikActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesFragment
import com.dornerio.tbapp.courses.tapText
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.start.StartScreen
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pass.ui.PassViewModelFactory
import pass.ui.TBPassBottomSheetViewModel
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.time.Duration

// Job: a pass link with a coupon opens the dashboard's Pass tab (ActivityHost.openTab with the
// "coupon" argument); once the passes load, the coupon sheet applies the code: one the server
// rejects shows "Invalid coupon code" in the sheet and changes no price, a blank field asks nothing,
// and a code typed into the sheet and applied gives the passes it covers their coupon price in the list;
// an offer applied on the pass pro page says its coupon is applied.
// Rules: a coupon prices only the passes it lists (price per month, percent off) and one
// that covers none says it is not applicable; the server's rejection message is what the error
// carries.
@RunWith(RobolectricTestRunner::class)
class PassCouponTest {

    /**
     * Tests that go through the network add answers here and call install() before building an
     * activity; the two view-model tests never install it.
     */
    private val server = ServerAnswers()

    /**
     * Runs before every test: saves a student with an id, marks onboarding done, and queues
     * answers for the pass page, the pass details and the two-pass list.
     */
    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        // answer returns the same ServerAnswers, so calls chain; nothing is installed here, which
        // leaves each test free to add its own answers (such as COUPON) first.
        server.answer(PASS_PAGE, """{"success":true,"data":{}}""")
            .answer(PASS_DETAILS, """{"success":true,"data":{}}""")
            .answer(PASSES, PASS_LIST)
    }

    /**
     * Runs after every test so one test's answers don't carry into the next.
     */
    @After
    fun removeServer() = server.remove()

    @Test
    fun aCodeAppliedInTheCouponSheetPricesThePassInTheList() {
        // A 400 with success false makes the link's code OLD10 rejected; the sheet shows its own
        // "Invalid coupon code" text rather than the server's message.
        server.answer(COUPON, """{"success":false,"message":"Coupon expired"}""", 400).install()
        val pass = openPassTabWithCoupon("OLD10")
        // The link's code is rejected: the sheet says so and the pass keeps its price.
        waitFor { pass.draveToBottomSheet?.dialog?.isShowing == true && "Invalid coupon code" in sheetTexts(pass) }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith(COUPON) && "coupon=OLD10" in it })
        // Pass Pro keeps its list price, the 499 cost from PASS_LIST.
        assertTrue(listTexts(pass).toString(), listTexts(pass).containsAll(listOf("Pass Pro", "₹499")))

        // A blank field asks nothing; a code typed in and applied prices the pass it covers.
        val sheet = pass.draveToBottomSheet!!.requireView()
        // The count of coupon calls so far; tapping Apply with the field still empty must leave it
        // unchanged.
        val asked = server.calls.count { it.startsWith(COUPON) }
        assertTrue(sheetTexts(pass).toString(), "Apply" in sheetTexts(pass))
        tapText(sheet, "Apply")
        // Lets any request the tap posted run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(asked, server.calls.count { it.startsWith(COUPON) })
        // From here the coupon path answers with COUPON_FOR_P1, which lists only P1 at cost 399.
        server.answer(COUPON, COUPON_FOR_P1)
        // The user taps the field and types the code on the keyboard; the sheet draws it.
        val field = sheet.findViewById<EditText>(R.id.dcCouponEt)!!
        field.performClick()
        assertTrue(field.requestFocus())
        // Text committed through an input connection takes the keyboard's path into the field;
        // cursor position 1 puts the cursor after the text.
        field.onCreateInputConnection(EditorInfo())!!.commitText("SAVE20", 1)
        assertTrue(sheetTexts(pass).toString(), "SAVE20" in sheetTexts(pass))
        tapText(sheet, "Apply")
        // A successful apply closes the sheet.
        waitFor { pass.draveToBottomSheet!!.dialog?.isShowing != true }
        // The couponed card first plays its coupon-applied animation for three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { "₹399" in listTexts(pass) }

        assertTrue(server.calls.toString(), server.calls.any { it.startsWith(COUPON) && "coupon=SAVE20" in it })
        // The filter keeps only these strings in drawn order, so the check also fixes the order:
        // Pro at 399 with its old cost 999, then Lite at 199.
        val passes = listOf("Pass Pro", "₹399", "₹999", "Pass Lite", "₹199")
        assertEquals(listTexts(pass).toString(), passes, listTexts(pass).filter { it in passes })
        // The coupon stays as the user picks the other pass and back.
        tapCard(pass, "Pass Lite")
        tapCard(pass, "Pass Pro")
        assertEquals(listTexts(pass).toString(), passes, listTexts(pass).filter { it in passes })
    }

    @Test
    fun anOfferAppliedOnThePassProPageSaysTheCouponIsApplied() {
        // The student's coupon list holds one flat coupon SAVE20 for P1, whose shortDesc is the
        // text the test looks for; the COUPON answer then accepts the code.
        server.answer("/api/v2/student-coupons", """{"success":true,"data":{"coupons":[{"_id":"c1","code":"SAVE20","shortDesc":"Extra off the Pass Pro",
            "discountType":"flat","discountValue":100,"expiresOn":"2099-12-31T23:59:00Z","medium":{"type":"app"},"products":["P1"]}]}}""")
            .answer(COUPON, COUPON_FOR_P1).install()
        val page = Robolectric.buildActivity(TalneVikActivity::class.java).setup().get()
        // The coupon-applied dialog closes itself once its animation ends, so the test notes each dialog the page starts.
        val started = ArrayList<androidx.fragment.app.Fragment>()
        // The true flag makes the callbacks cover child fragment managers too, so a dialog started
        // from a nested fragment is also noted.
        page.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment) { started += f }
        }, true)
        // Collects every Compose root in the view tree, since the offer card is drawn by Compose
        // rather than by views.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Flattens a semantics tree depth-first, node before children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Finds the first semantics node whose Text includes the offer's shortDesc; null until
        // Compose has drawn it.
        fun apply() = roots(page.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Extra off the Pass Pro" } == true }
        waitFor { StartScreen.texts(page.window.decorView); apply() != null }
        // The offer's card (its Apply) applies its code, and the page says the coupon is applied.
        apply()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { started.any { it is CouponAppliedDialogFragment } }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith(COUPON) && "coupon=SAVE20" in it })
    }

    @Test
    fun couponPricesOnlyThePassesItListsAndSaysWhenItCoversNone() {
        // Two passes set directly, with no server: P1 at 499 (old 999, selected) and P2 at 199
        // (old 299).
        val viewModel = passViewModel()
        viewModel.applyCoupon(Gson().fromJson(COUPON_FOR_P1, CouponCodeResponse::class.java), "SAVE20")
        val (pro, lite) = (viewModel.itemsForCouponList.value as List<*>).filterIsInstance<TBPass>()
        // Only P1 takes the coupon's cost of 399 and carries the code.
        assertEquals(listOf(399, 32, true, "SAVE20"), listOf(pro.cost, pro.newPricePerMonth, pro.isCouponApplied, pro.couponCode))
        // 60 % agrees with 399 against the old cost 999: (999 − 399) / 999 ≈ 0.60.
        assertEquals("60 % Off", pro.testPassOffersMetadata.offerDescription)
        // P2, absent from the coupon's products, keeps cost 199, no coupon flag and an empty code.
        assertEquals(listOf(199, false, ""), listOf(lite.cost, lite.isCouponApplied, lite.couponCode))
        // A coupon that prices a pass is stored in AppPrefs.
        assertEquals("SAVE20", AppPrefs.getCouponCode())
        assertNotEquals("Coupon Code is not applicable", viewModel.showToast.value)

        // Clears the stored code so the last assertion shows that a coupon covering no pass is not
        // stored.
        AppPrefs.setCouponCode("")
        val other = passViewModel()
        // Swapping "P1" for "PX" leaves the coupon listing only a product that is not among the
        // passes.
        other.applyCoupon(Gson().fromJson(COUPON_FOR_P1.replace("\"P1\"", "\"PX\""), CouponCodeResponse::class.java), "OTHER")
        assertEquals("Coupon Code is not applicable", other.showToast.value)
        assertFalse((other.itemsForCouponList.value as List<*>).filterIsInstance<TBPass>().any { it.isCouponApplied })
        assertEquals("", AppPrefs.getCouponCode())
    }

    @Test
    fun aLinkCouponThatListsNoPassSaysItIsNotApplicableAndKeepsThePrices() {
        // Replacing the products array with [] gives a successful coupon answer that covers no
        // pass.
        server.answer(COUPON, COUPON_FOR_P1.replace("""[{"_id":"P1","cost":399}]""", "[]")).install()
        val pass = openPassTabWithCoupon("SAVE20")
        // The toast is the only sign of the refusal here; ShadowToast was reset when the tab
        // opened.
        waitFor { ShadowToast.getTextOfLatestToast() == "Coupon Code is not applicable" }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith(COUPON) && "coupon=SAVE20" in it })
        // Both passes keep their list prices, in list order.
        val passes = listOf("Pass Pro", "₹499", "Pass Lite", "₹199")
        assertEquals(listTexts(pass).toString(), passes, listTexts(pass).filter { it in passes })
    }

    @Test
    fun aSecondCouponThatCoversNoPassSaysItIsNotApplicable() {
        val viewModel = passViewModel()
        viewModel.applyCoupon(Gson().fromJson(COUPON_FOR_P1, CouponCodeResponse::class.java), "SAVE20")
        // The first coupon covers P1, so it must not report itself as not applicable.
        assertNotEquals("Coupon Code is not applicable", viewModel.showToast.value)
        viewModel.applyCoupon(Gson().fromJson(COUPON_FOR_P1.replace("\"P1\"", "\"PX\""), CouponCodeResponse::class.java), "OTHER")
        // A later coupon still reports that it covers nothing, even though an earlier one applied.
        assertEquals("Coupon Code is not applicable", viewModel.showToast.value)
    }

    @Test
    fun couponErrorCarriesTheServersRejectionMessage() {
        // Installed with only signIn's answers; the repository is built after install().
        server.install()
        val repository = CouponRepository()
        // Builds a Retrofit HttpException from a 400 response whose body is the given JSON.
        fun httpError(json: String) =
            HttpException(Response.error<Any>(400, json.toResponseBody("application/json".toMediaType())))

        // A body with success false yields an error carrying its message.
        assertEquals("Coupon expired", repository.mapCouponError(httpError("""{"success":false,"message":"Coupon expired"}"""))!!.message)
        // A body that says success gives no error.
        assertNull(repository.mapCouponError(httpError("""{"success":true,"message":"ok"}""")))
        val offline = IOException("offline")
        // An exception that is not HTTP comes back as the same object.
        assertSame(offline, repository.mapCouponError(offline))
    }

    /**
     * The sheet draws in its dialog's own window; the !! fail the test at once if no sheet is
     * showing.
     */
    private fun sheetTexts(pass: PassesFragment) = StartScreen.texts(pass.draveToBottomSheet!!.dialog!!.window!!.decorView)

    /**
     * Reads the whole activity window, where the pass list is drawn.
     */
    private fun listTexts(pass: PassesFragment) = StartScreen.texts(pass.requireActivity().window.decorView)

    /** Taps the pass card titled [title] and waits until the list, redrawn, marks it selected. */
    private fun tapCard(pass: PassesFragment, title: String) {
        val list = pass.requireView().findViewById<RecyclerView>(R.id.rvPasses)!!
        // The row is found again on every call because the list redraws after a tap; first throws
        // if no row shows the title.
        fun card() = (0 until list.childCount).map(list::getChildAt)
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        card().performClick()
        waitFor { card().findViewById<RadioButton>(R.id.selectRadio).isChecked }
    }

    /**
     * Builds the sheet's view model through its factory with the app's resources, then gives it
     * the two passes.
     */
    private fun passViewModel(): TBPassBottomSheetViewModel =
        PassViewModelFactory(RuntimeEnvironment.getApplication().resources).create(TBPassBottomSheetViewModel::class.java).apply {
            setPasses(mutableListOf(
                TBPass().apply { _id = "P1"; title = "Pass Pro"; cost = 499; oldCost = 999; durationInDays = 365; isSelected = true },
                TBPass().apply { _id = "P2"; title = "Pass Lite"; cost = 199; oldCost = 299; durationInDays = 90 },
            ))
        }

    private fun openPassTabWithCoupon(coupon: String): PassesFragment {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Lets the dashboard finish starting before the tab is opened.
        shadowOf(Looper.getMainLooper()).idle()
        // Clears toasts raised while starting, so later toast checks see only the coupon's.
        ShadowToast.reset()
        // The bundle's "coupon" argument opens the tab with that code; pass_ids is empty.
        dashboard.openTab(4, Bundle().apply {
            putString("pass_ids", "")
            putString("coupon", coupon)
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the dashboard container holds any fragment other than the
        // passes list.
        return dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_container) as PassesFragment
    }

    /**
     * Up to 250 rounds of idling the main looper, checking, then sleeping 20 ms (about 5 s of
     * sleep), so work on other threads can finish between rounds; on timeout it fails and lists
     * the calls made.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; calls: ${server.calls}")
    }

    private companion object {
        const val PASS_PAGE = "/api/v1/pass-screen"
        const val PASS_DETAILS = "/api/v2/students/me/pass-details"
        const val PASSES = "/api/v2/products/tbpasses"
        const val COUPON = "/api/v2.1/students/coupon"
        /**
         * Two global passes: P1 "Pass Pro" at 499 (old 999, recommended) and P2 "Pass Lite" at 199
         * (old 299).
         */
        const val PASS_LIST = """{"success":true,"data":{"activePassStudents":[],"tbPasses":[
            {"_id":"P1","titles":"Pass Pro","cost":499,"oldCost":999,"type":"globalPass","validity":31536000000000000,"isRecommended":true},
            {"_id":"P2","titles":"Pass Lite","cost":199,"oldCost":299,"type":"globalPass","validity":7776000000000000}]}}"""
        /**
         * Tests derive other answers from this one by text replacement, so the exact "P1" token
         * and the products array must keep their form.
         */
        const val COUPON_FOR_P1 = """{"success":true,"data":{"coupon":{"code":"SAVE20","couponDesc":"Flat off"},
            "products":[{"_id":"P1","cost":399}]}}"""
    }
}
