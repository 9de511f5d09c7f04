package com.dornerio.tbapp.courses

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import app.course.holders.ModuleItemViewHolder
import app.coursescreen.CourseItemDiffCallback
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.courseScreen.courseScreenAnimation.CourseScreenAnimationActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.goal.Screens
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import course.lesson.viewholder.CourseDemoEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.dornerio.tbapp.resource_module.R as ResourceR

// A signed-in user's course page shows the course, its study plan and its overview from the server; enrolling in
// a free course opens the enrollment animation with the course's contents, whose "Start preparing"
// opens the course. Buying a paid course (Buy now, with a verified mobile) orders the course as
// its item and opens the provider's checkout.
// A course whose load fails shows the server's error with a Retry, which loads it once the server answers.
// A signed-out user is sent to the language (sign-in) start instead.
@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /** A signed-in user and the server's answers for the free course "Maths Foundation" with its section "Linear equations". */
    private fun freeCourse(): ServerAnswers {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        return server.answer("/api/v2_1/products/course-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{
              "isPurchased":false,"product":{"id":"course-1","titles":"Maths Foundation","cost":0,"isFree":true,"availTill":"2025-03-01T10:00:00Z","numPurchased":40,
              "classInfo":{"classFeature":{"features":[{"type":"Video","count":12},{"type":"Quiz","count":4},{"type":"Notes","count":3}]}},
              "classProperties":{"classType":{"type":"Self Paced","classFrom":"2024-03-01T10:00:00Z","classTill":"2025-03-01T10:00:00Z","lastEnrollmentDate":"2025-03-05T10:00:00Z"}},
              "postNote":"","items":[{"_id":"sec-1","name":"Linear equations","order":1,"subject":"s1","metadata":{"moduleCount":{}}}]}}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/products/tbpasses", """{"success":true,"data":{"tbPasses":[]}}""")
            .answer("/api/v2/products/course-1/subjects", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Algebra","count":{}}]}}""")
            .answer("/api/v2.2/classes/course-1/demo", """{"success":true,"data":{"sectionModule":[]}}""")
            .answer("/api/v2/products/course-1/subjects/sections", """{"success":true,"data":[{"_id":"sec-1","name":"Linear equations","order":1,"subject":"s1","metadata":{"moduleCount":{}}}]}""")
            .answer("/api/v2/courses/course-1/activity", """{"success":true}""")
    }

    @Test
    fun signedInUserEnrollsInAFreeCourse() {
        freeCourse().install()

        // Frames run as the clock advances, as on a device, so the pager scrolls to a tapped tab.
        ShadowChoreographer.setPaused(true)
        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        val enroll = screen.getString(ResourceR.string.enroll_course_free)
        // The page as the window shows it: the course, the study plan's section rows (the page the
        // pager opens on) and the enroll button.
        val tabs = screen.binding.tabLayout
        fun tap(title: String) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == title }.view.performClick()
        val texts = framesShow(screen, enroll, "Linear equations")
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths", "40 Preparing for course", "Study plan", "Linear equations", enroll)))
        // A tap on the Overview tab shows the course's overview rows (its title and features) once
        // the pager has scrolled there.
        tap("Overview")
        val overview = Screens.waitForFrames(screen, draw = false) { "Linear equations" !in it }
        assertTrue(overview.toString(), overview.containsAll(listOf("Maths Foundation", "12 Video", enroll)))
        // A frame runs the traversal the last layout scheduled (its barrier would hold the enrollment's answer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)

        screen.binding.actionButton.performClick()
        var animation: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivity?.also { animation = it } != null }
        assertEquals(CourseScreenAnimationActivity::class.java.name, animation!!.component!!.className)

        val enrolled = Robolectric.buildActivity(CourseScreenAnimationActivity::class.java, animation).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = StartScreen.texts(enrolled.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Maths Foundation", "12+ Video lessons", "4+ Quizzes", "3+ PDF notes")))
        enrolled.findViewById<android.view.View>(R.id.start_preparing_cta_btn).performClick()
        val course = shadowOf(enrolled).nextStartedActivity
        assertEquals(SelvoLiaActivity::class.java.name, course.component!!.className)
        assertTrue(enrolled.isFinishing)
    }

    // A tapped section of the study plan opens its module list.
    @Test
    fun tappedSectionOpensItsModules() {
        freeCourse().answer("/api/v1/classes/course-1/sections", """{"curTime":"2024-03-05T10:00:00Z","data":{"section":{"_id":"sec-1","name":"Linear equations"},
            "sectionModule":[{"_id":"m1","sectionId":"sec-1","name":"Equations notes","type":"Notes","availableFrom":"2024-03-01T10:00:00Z"}],"entities":{}}}""").install()
        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        framesShow(screen, "Linear equations")
        // A frame runs the row's pending bindings (its click listener), as one does before a device draws it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        tapText(screen.window.decorView, "Linear equations")
        var modules: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivity?.also { modules = it } != null }
        assertEquals(ModuleListActivity::class.java.name, modules?.component?.className)
        val list = Robolectric.buildActivity(ModuleListActivity::class.java, modules).setup().get()
        val texts = framesShow(list, "Equations notes")
        assertTrue(texts.toString(), texts.containsAll(listOf("Linear equations", "Equations notes")))
    }

    /** A signed-in user with a verified mobile and the server's answers for the paid course "Maths Foundation" (₹1499). */
    private fun paidCourse(): ServerAnswers {
        AppPrefs.saveStudent(Student().apply { _id = "student-1"; mobileVerified = "9876543210" })
        AppPrefs.saveServerToken("token-1", 3600)
        return server.answer("/api/v2_1/products/course-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{
              "isPurchased":false,"product":{"id":"course-1","titles":"Maths Foundation","cost":1499,"oldCost":2999,"isFree":false,"availTill":"2099-03-01T10:00:00Z",
              "classProperties":{"classType":{"type":"Self Paced","classFrom":"2024-03-01T10:00:00Z","classTill":"2099-03-01T10:00:00Z","lastEnrollmentDate":"2099-03-05T10:00:00Z"}},"items":[]}}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/products/tbpasses", """{"success":true,"data":{"tbPasses":[]}}""")
            .answer("/api/v2/products/course-1/subjects", """{"success":true,"data":{"subjects":[]}}""")
            .answer("/api/v2.2/classes/course-1/demo", """{"success":true,"data":{"sectionModule":[]}}""")
            .answer("/api/v2/products/course-1/subjects/sections", """{"success":true,"data":[]}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9876543210"}}""")
    }

    @Test
    fun signedInUserBuysAPaidCourse() {
        paidCourse().answer(ORDER, """{"success":true,"data":{"transaction":"TX7","razorpayClientParams":
                {"key":"rzp_key","name":"Course","description":"Maths Foundation","amount":149900,"order_id":"order_7"}}}""")
            .install()

        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        val buy = screen.getString(ResourceR.string.buy_now)
        val texts = shownTexts(screen, "₹1499", buy)
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths", "₹1499", buy)))
        // A moment later (the payment ignores a tap in its first half second) the user taps Buy now.
        Thread.sleep(600)
        screen.binding.bottomBinding.buyButton.performClick()
        val started = mutableListOf<String?>()
        waitFor {
            generateSequence { shadowOf(screen).nextStartedActivityForResult }.forEach { started += it.intent.component?.className }
            CHECKOUT in started
        }

        assertTrue(started.toString(), CHECKOUT in started)
        val order = server.calls.single { it.startsWith(ORDER) }
        assertTrue(order, listOf("products=course-1", "itemId=course-1", "itemType=selectCourse").all { it in order })
    }

    // A course whose answer lists no servesFrom entries is bought as any other course.
    @Test
    fun courseWithAnEmptyServesFromListIsBought() {
        paidCourse().answer("/api/v2_1/products/course-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{
              "isPurchased":false,"product":{"id":"course-1","titles":"Maths Foundation","cost":1499,"oldCost":2999,"isFree":false,"availTill":"2099-03-01T10:00:00Z","servesFrom":[],
              "classProperties":{"classType":{"type":"Self Paced","classFrom":"2024-03-01T10:00:00Z","classTill":"2099-03-01T10:00:00Z","lastEnrollmentDate":"2099-03-05T10:00:00Z"}},"items":[]}}}""")
            .answer(ORDER, """{"success":true,"data":{"transaction":"TX7","razorpayClientParams":
                {"key":"rzp_key","name":"Course","description":"Maths Foundation","amount":149900,"order_id":"order_7"}}}""")
            .install()

        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        val buy = screen.getString(ResourceR.string.buy_now)
        shownTexts(screen, "₹1499", buy)
        Thread.sleep(600)
        screen.binding.bottomBinding.buyButton.performClick()
        waitFor { server.calls.any { it.startsWith(ORDER) } }
        val order = server.calls.single { it.startsWith(ORDER) }
        assertTrue(order, listOf("products=course-1", "itemType=selectCourse").all { it in order })
    }

    // Apply coupon opens the coupon dialog: a field that asks for the code over its Apply button.
    @Test
    fun applyCouponOpensAFieldForTheCodeAndItsApplyButton() {
        paidCourse().install()
        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        shownTexts(screen, "₹1499")

        tapText(screen.window.decorView, screen.getString(ResourceR.string.apply_coupon))
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = StartScreen.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), screen.getString(R.string.apply) in shown)
        val field = dialog.findViewById<EditText>(R.id.couponCodeInput)
        assertEquals(screen.getString(R.string.enter_coupon_code), field.hint?.toString())
    }

    // A code that the server gives for the course, typed and applied, closes the dialog and shows the course's price after it.
    @Test
    fun appliedCouponShowsTheCoursePriceAfterIt() {
        paidCourse().answer("/api/v2.1/students/coupon", """{"success":true,"data":{"coupon":{"code":"MATHS20"},"products":[{"_id":"course-1","cost":1199}]}}""").install()
        // Frames run as the clock advances, as on a device, so the closing dialog's window ends between them.
        ShadowChoreographer.setPaused(true)
        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        framesShow(screen, "₹1499")

        tapText(screen.window.decorView, screen.getString(ResourceR.string.apply_coupon))
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        dialog.findViewById<EditText>(R.id.couponCodeInput).setText("MATHS20")
        tapText(dialog.window!!.decorView, screen.getString(R.string.apply))
        val texts = framesShow(screen, "₹1199")
        ShadowChoreographer.setPaused(false)
        assertTrue(texts.toString() + server.calls, "₹1199" in texts && !dialog.isShowing)
    }

    @Test
    fun courseThatFailsToLoadShowsTheErrorAndRetryLoadsIt() {
        freeCourse().answer("/api/v2_1/products/course-1", """{"success":false,"message":"Not found"}""", 404).install()

        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        val retry = screen.getString(ResourceR.string.retry)
        val error = screen.getString(ResourceR.string.something_went_wrong)
        val texts = shownTexts(screen, retry)
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths", error, retry)))
        freeCourse()
        tapText(screen.window.decorView, retry)
        val after = shownTexts(screen, "Linear equations")
        assertTrue(after.toString() + server.calls, "Linear equations" in after && error !in after && retry !in after)
    }

    // A course whose intro video is a short youtu.be link shows its page, with the video in place of its picture.
    @Test
    fun courseWithAShortIntroVideoLinkShowsItsPage() {
        freeCourse().answer("/api/v2_1/products/course-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{
              "isPurchased":false,"product":{"id":"course-1","titles":"Maths Foundation","cost":0,"isFree":true,"availTill":"2025-03-01T10:00:00Z","numPurchased":40,
              "classInfo":{"introVideoUrl":"https://youtu.be/intro-1","classFeature":{"features":[{"type":"Video","count":12},{"type":"Quiz","count":4},{"type":"Notes","count":3}]}},
              "classProperties":{"classType":{"type":"Self Paced","classFrom":"2024-03-01T10:00:00Z","classTill":"2025-03-01T10:00:00Z","lastEnrollmentDate":"2025-03-05T10:00:00Z"}},
              "postNote":"","items":[{"_id":"sec-1","name":"Linear equations","order":1,"subject":"s1","metadata":{"moduleCount":{}}}]}}}""").install()

        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }
        val texts = shownTexts(screen, "Linear equations")
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths", "Study plan", "Linear equations")))
        assertEquals(android.view.View.VISIBLE, screen.binding.youTubePlayerView.visibility)
    }

    // A changed row of the enrollment animation's list counts as a new row, so it is drawn again.
    @Test
    fun enrollmentAnimationListTellsChangedRowsApart() {
        val diff = CourseItemDiffCallback()
        assertFalse(diff.areItemsTheSame(CourseName("Maths Foundation"), CourseName("Physics Foundation")))
        assertFalse(diff.areItemsTheSame(CourseContent("12+ Video lessons"), CourseContent("4+ Quizzes")))
        assertTrue(diff.areItemsTheSame(CourseName("Maths"), CourseName("Maths")) && diff.areContentsTheSame(CourseName("Maths"), CourseName("Maths")))
    }

    // A demo module card whose reminder is on ignores its button: when reused from an open module's
    // card, and when tapped again after setting the reminder.
    @Test
    fun demoModuleCardWithItsReminderOnIgnoresItsButton() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = ModuleItemViewHolder.create(LayoutInflater.from(host), FrameLayout(host))
        val opened = mutableListOf<String?>()
        val listener = object : CourseDemoEventListener {
            override fun onModuleBundleChanged(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) { opened += unpurchasedCourseModuleListBundle.moduleId }
            override fun onBundleLoaded(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {}
            override fun onLoginRequired() {}
        }
        fun module(id: String, active: Boolean, registered: Boolean) = UnpurchasedLiveClassItemViewType().apply {
            this.active = active; this.registered = registered; isRegistered = registered
            selvoLiaModuleBundle = UnpurchasedCourseModuleListBundle().apply { moduleId = id }
        }
        val button = holder.itemView.findViewById<android.view.View>(R.id.cta_fl)
        holder.bind(module("m-1", active = true, registered = false), listener)
        holder.bind(module("m-2", active = false, registered = true), listener)
        button.performClick()
        assertEquals(emptyList<String?>(), opened)
        holder.bind(module("m-3", active = false, registered = false), listener)
        button.performClick()
        button.performClick()
        assertEquals(listOf("m-3"), opened)
    }

    @Test
    fun signedOutUserIsSentToTheStart() {
        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }

        assertEquals(SelectLangActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    private companion object {
        const val ORDER = "/api/v2/payment/log"
        const val CHECKOUT = "com.razorpay.CheckoutActivity"
    }
}
