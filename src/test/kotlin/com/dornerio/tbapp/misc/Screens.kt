package com.dornerio.tbapp.misc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.applink.ApplinkActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helper: starts screens the way the app's own navigation does and waits for what they show. */
object Screens {

    /** Runs [launch] from a plain activity and returns the intent it started. */
    fun launched(launch: (Context) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return shadowOf(host).nextStartedActivity ?: throw AssertionError("nothing started")
    }

    /** Creates, starts and resumes the activity [intent] names. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The screen the in-app [link] opens: through ApplinkActivity to the dashboard, which routes it. */
    fun linkTarget(link: String): Intent =
        shadowOf(linkDashboard(link)).nextStartedActivity ?: throw AssertionError("no screen opened for $link")

    /** The dashboard the in-app [link] reaches through ApplinkActivity, after it routed the link. */
    fun linkDashboard(link: String): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(view, 0)!!
        assertEquals(ApplinkActivity::class.java.name, resolved.activityInfo.name)
        val applink = Robolectric.buildActivity(ApplinkActivity::class.java, view.setClassName(app.packageName, resolved.activityInfo.name)).setup()
        val toDashboard = shadowOf(applink.get()).nextStartedActivity
        applink.pause().stop().destroy()
        assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, toDashboard).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }

    fun texts(screen: Activity): List<String> = StartScreen.texts(screen.window.decorView)

    fun waitFor(seconds: Int = 10, shown: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; ${shown()}")
    }

    /**
     * Lays [view] out afresh at screen size (several screens high), so lists bind their rows. Every
     * view is measured again: a Compose view measures new content on its next draw otherwise.
     */
    fun layOut(view: View, screensHigh: Int = 3) {
        fun force(v: View) { v.forceLayout(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
        force(view)
        val metrics = view.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels * screensHigh, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels * screensHigh)
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Taps the Compose control that shows [text], as a user's tap does (through its click action). */
    fun tap(screen: Activity, text: String) {
        var node = roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
