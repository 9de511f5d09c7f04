// Job: a course's selling page (VelviRaActivity.startCourse, as a lesson's deep link starts it)
// shows the course that the server's answer holds, with its price, discount and running offer,
// in portrait and in landscape, with its buy bar on the screen below the scrolled content; its
// buy button creates the course's order and opens the payment provider's checkout (nothing is
// paid here); its apply-coupon link opens the sheet of the student's coupons for the course; a unique
// feature card opens that feature's detail sheet. A course the server does not know shows the error
// with a Retry that loads it again.
package com.dornerio.tbapp.select

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.course.holders.DemoItemViewHolder
import app.select.holders.PersonalMentorViewHolder
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import course.lesson.viewholder.CourseDemoEventListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.AssignmentModuleTest.Companion.stepUntil
import com.dornerio.tbapp.select.testbookSelect.views.fragments.TbSelectFeatureDetailsFragment
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VelviRaTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun sellingPageShowsTheCourseAndBuysIt() = showAndBuy()

    @Test
    @Config(qualifiers = "land")
    fun sellingPageOpensInLandscape() = showAndBuy()

    @Test
    fun sellingPageOfACourseTheServerDoesNotKnowShowsTheErrorAndRetries() {
        server.answer("/api/v2_1/products/course-x", """{"success":false,"message":"Not found"}""", 404).install()
        ShadowChoreographer.setPaused(true)
        val screen = open(VelviRaActivity::class.java) { VelviRaActivity.startCourse(it, "course-x", fromScreen = "Lesson") }
        val retry = screen.getString(R.string.retry)
        val texts = stepUntil(screen) { retry in it }
        // The error and its Retry, without the buy and enroll panels of a loaded course.
        assertTrue(texts.toString(), screen.getString(R.string.something_went_wrong) in texts)
        assertTrue(texts.toString(), texts.none { it == screen.getString(R.string.apply_coupon) || it == screen.getString(R.string.r20d_chat_on_whatsapp) })
        fun courseCalls() = server.calls.count { it.startsWith("/api/v2_1/products/course-x?") }
        val before = courseCalls()
        screen.findViewById<View>(R.id.empty_state_error_container).findViewById<View>(R.id.retry).performClick()
        stepUntil(screen) { courseCalls() > before }
    }

    // A demo module row of the course whose date has no time part ("06 Mar 2024", as notes and
    // tests carry it) shows that date and no time, rather than crashing the list.
    @Test
    fun demoRowWithADateOnlyShowsTheDate() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = DemoItemViewHolder.create(activity, activity.layoutInflater, FrameLayout(activity))
        val item = UnpurchasedModuleItemViewType().apply {
            type = "notes"
            date = "06 Mar 2024"
            selvoLiaModuleBundle = UnpurchasedCourseModuleListBundle().apply { moduleName = "Algebra notes"; isModuleAvailable = false }
        }
        holder.bind(item, object : CourseDemoEventListener {
            override fun onModuleBundleChanged(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {}
            override fun onBundleLoaded(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {}
            override fun onLoginRequired() {}
        })
        assertEquals("06 Mar 2024", holder.itemView.findViewById<TextView>(R.id.date_tv).text.toString())
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.timeTv).text.toString())
    }

    // A unique feature card of the page opens its detail sheet with the feature's pages; closed with
    // the phone's back, the sheet takes its pages with it, so none stays behind in the screen.
    @Test
    fun featureSheetClosedLeavesNoPagesBehind() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = PersonalMentorViewHolder.create(activity.layoutInflater, FrameLayout(activity), activity.supportFragmentManager)
        val feature = TBSelectUniqueFeaturesModel.getUniqueFeaturesSections().first() as TBSelectUniqueFeatures
        holder.bind(feature)
        holder.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = StartScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sheet.toString(), activity.getString(feature.details.first().title) in sheet)
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.toString(), fragments.none { it is TbSelectFeatureDetailsFragment })
    }

    @Test
    fun applyCouponListsTheCoursesCoupons() {
        server.answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"id":"course-1","titles":"SSC CGL Select","cost":750,"oldCost":1000,"costUpfront":true}}}""")
            .answer("/api/v2/student-coupons", """{"success":true,"data":{"coupons":[{"_id":"c-1","code":"SAVE10","shortDesc":"10% off the course","longDesc":"For new learners"}]}}""").install()
        ShadowChoreographer.setPaused(true)
        val screen = open(VelviRaActivity::class.java) { VelviRaActivity.startCourse(it, "course-1", fromScreen = "Lesson") }
        stepUntil(screen) { "Apply coupon" in it }
        screen.findViewById<View>(R.id.apply_coupon_tv).performClick()
        stepUntil(screen) { ShadowDialog.getLatestDialog() != null && "SAVE10" in StartScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString() }
        val sheet = StartScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("10% off the course", "For new learners")))
        // The user's touch on Copy code applies the coupon: the buy bar says what it saves.
        server.answer("/api/v2.1/students/coupon", """{"success":true,"data":{"coupon":{"code":"SAVE10"},"products":[{"_id":"course-1","cost":675,"oldCost":1000,"emis":[]}]}}""")
        var copy: View = views(ShadowDialog.getLatestDialog().window!!.decorView).single { (it as? TextView)?.text == screen.getString(R.string.copy_code) }
        assertTrue(copy.isShown)
        while (!copy.hasOnClickListeners()) copy = copy.parent as View
        copy.performClick()
        stepUntil(screen) { "Coupon claimed! You save \u20b9325" in it }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun showAndBuy() {
        server.answer("/api/v2_1/products/course-1", """{"success":true,"curTime":"2026-01-01T10:00:00Z","data":{"product":{"id":"course-1","titles":"SSC CGL Select","cost":750,"oldCost":1000,"costUpfront":true},"offers":{"_id":"offer-1","offerStartTime":"2026-01-01T09:00:00Z","offerEndTime":"2026-01-02T10:00:00Z"}}}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
            .answer("/api/v2/payment/log", """{"success":true,"data":{"transaction":"TX9","razorpayClientParams":
                {"key":"rzp_key","name":"SSC CGL Select","description":"Course","amount":75000,"order_id":"order_1"}}}""").install()
        ShadowChoreographer.setPaused(true)
        val screen = open(VelviRaActivity::class.java) { VelviRaActivity.startCourse(it, "course-1", fromScreen = "Lesson") }
        val texts = stepUntil(screen) { "SSC CGL Select" in it && "₹750" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("25% OFF", "₹ 1000", "Buy course", "Apply coupon")))

        // The buy button lies within the screen, laid out at its size.
        val decor = screen.window.decorView
        with(decor.resources.displayMetrics) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, widthPixels, heightPixels)
        }
        val buy = screen.findViewById<View>(R.id.buy_course_include).findViewById<View>(R.id.buy_course_tv)
        val at = IntArray(2).also { buy.getLocationInWindow(it) }
        assertTrue("buy button at ${at[1]}+${buy.height}", buy.height > 0 && at[1] + buy.height <= decor.height)

        // The payment screen drops a start within 500 ms (wall clock) of its creation.
        Thread.sleep(maxOf(0L, screen.clickTime + 501 - System.currentTimeMillis()))
        shadowOf(screen).clearNextStartedActivities()
        buy.performClick()
        stepUntil(screen) { shadowOf(screen).peekNextStartedActivityForResult() != null }
        assertTrue(server.calls.toString(), server.calls.any { "/api/v2/payment/log?itemId=course-1&itemType=selectCourse" in it })
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }
}
