package com.dornerio.tbapp.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.goal.state.AppPrefs
import app.service.ServiceProvider
import com.dornerio.tbapp.models.misc.Student
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The start command (see the README): starts the app under Robolectric as the launcher would,
 * follows the screens it routes on to, prints the texts each one shows and writes the last one as a PNG.
 * Properties: tb.activity (class to start instead of the launcher), tb.extras ("name=value;name:int=5;
 * name:bool=true;name:long=7;name:uri=file:///a.pdf;name:bundle=k=v,k2=v2;name:json=<Parcelable or Serializable class>:{...}", the last
 * read with the app's Gson), tb.data (the intent's data, e.g. an in-app link), tb.png (where the screenshot goes), tb.server (a folder of JSON answers:
 * the app's API server is then stubs/apiserver's stand-in, see [StartApplication]), tb.signedIn=true (a
 * signed-in user who has finished onboarding, as DashboardRouteTest sets one up), tb.tap ("text;text": on the
 * last screen, touches the view that shows each text in turn, or the toolbar menu's item of that title, as
 * a user does; a screen it opens is shown next, and one that closes hands its result back).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApplication::class)
class StartScreen {

    @Test
    fun start() {
        try {
            startScreens()
        } finally {
            StartApplication.stopServer()
        }
    }

    private fun startScreens() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        if (System.getProperty("tb.signedIn").toBoolean()) signIn()
        // Automatic date and time is on, as on a phone by default (Robolectric's setting reads 0).
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // Frames run only as the clock is advanced (settle steps it), so screens that animate without end settle too.
        ShadowChoreographer.setPaused(true)
        var intent = System.getProperty("tb.activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("tb.extras")?.split(';')?.filter { it.contains('=') }?.forEach { putExtra(intent, it) }
        System.getProperty("tb.data")?.takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
        var screen: Activity? = null
        var shot: Bitmap? = null
        for (hop in 1..4) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle(activity.window.decorView)
            screen = activity
            println("Screen: ${cls.name}${if (activity.isFinishing) " (finished)" else ""}")
            shot = screenshot(activity.window.decorView)
            texts(activity.window.decorView).forEach { println("  text: $it") }
            intent = shadowOf(activity).nextStartedActivity ?: break
            println("  starts: ${intent.component?.className}")
            if (!activity.isFinishing) break
        }
        val back = mutableListOf<Activity>()
        System.getProperty("tb.tap")?.split(';')?.filter { it.isNotBlank() }?.forEach { text ->
            var current = screen!!
            println("Tap: $text${if (tap(current, text)) "" else " (not shown)"}")
            settle(current.window.decorView)
            shadowOf(current).nextStartedActivityForResult?.let { next ->
                back += current
                current = Robolectric.buildActivity(Class.forName(next.intent.component!!.className).asSubclass(Activity::class.java), next.intent).setup().get()
                settle(current.window.decorView)
                println("Screen: ${current.javaClass.name}")
            }
            if (current.isFinishing && back.isNotEmpty()) {
                val closed = shadowOf(current)
                val request = current.intent
                current = back.removeAt(back.size - 1)
                shadowOf(current).receiveResult(request, closed.resultCode, closed.resultIntent)
                settle(current.window.decorView)
                println("Screen: ${current.javaClass.name}")
            }
            screen = current
            shot = screenshot(current.window.decorView)
            texts(current.window.decorView).forEach { println("  text: $it") }
        }
        val png = File(System.getProperty("tb.png") ?: "target/start-screen.png").absoluteFile
        png.parentFile.mkdirs()
        FileOutputStream(png).use { shot!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    /** Touches the view that shows [text] (its nearest clickable parent, or a tab), or the toolbar menu's item of that title. */
    private fun tap(activity: Activity, text: String): Boolean {
        val decor = activity.window.decorView
        texts(decor)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val all = views(decor)
        all.filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown && it.getGlobalVisibleRect(Rect()) }?.let {
            var view: View = it
            while (!view.hasOnClickListeners() && view !is TabLayout.TabView && view.parent is View) view = view.parent as View
            return view.performClick()
        }
        fun node(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) n else n.children.firstNotNullOfOrNull { node(it) }
        all.filterIsInstance<RootForTest>().firstNotNullOfOrNull { node(it.semanticsOwner.unmergedRootSemanticsNode) }?.let {
            var n: SemanticsNode? = it
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            return n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
        }
        all.filterIsInstance<Toolbar>().forEach { bar ->
            val menu = bar.menu as MenuBuilder
            (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title?.toString() == text }?.let { menu.performItemAction(it, 0); return true }
        }
        return false
    }

    private fun putExtra(intent: Intent, spec: String) {
        val (key, value) = spec.split('=', limit = 2)
        when (key.substringAfter(':', "")) {
            "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
            "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
            "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
            "uri" -> intent.putExtra(key.substringBefore(':'), Uri.parse(value))
            "json" -> ServiceProvider.getService().fromJson(value.substringAfter(':'), Class.forName(value.substringBefore(':'))).let {
                if (it is Parcelable) intent.putExtra(key.substringBefore(':'), it) else intent.putExtra(key.substringBefore(':'), it as Serializable)
            }
            // A Bundle of strings: name:bundle=k=v,k2=v2
            "bundle" -> intent.putExtra(key.substringBefore(':'), android.os.Bundle().apply {
                value.split(',').filter { it.contains('=') }.forEach { putString(it.substringBefore('='), it.substringAfter('=')) }
            })
            else -> intent.putExtra(key, value)
        }
    }

    /**
     * Lets a second of the app's time pass in steps, giving its loads time to answer. Each step lays
     * out the Compose content of [decor] as a device's frame draws it (the window is not drawn here,
     * and Compose measures changed content, such as a pager's page, only when drawn or laid out).
     */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(decor: View) {
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            roots(decor).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * A user signed in as the app's own sign-in leaves one (LoginActivityV2's OTP step: the server's
         * token, then the student), who has finished onboarding.
         */
        fun signIn() {
            AppPrefs.saveServerToken("start-token", TimeUnit.DAYS.toSeconds(30))
            AppPrefs.saveStudent(Student().apply { _id = "student-1"; tbToken = AppPrefs.getServerToken() })
            AppPrefs.markOnboardingCompleted()
        }

        /**
         * The texts a screen shows in its window, laid out at the device's size as its PNG is: the
         * TextViews and the Text of its Compose content that are drawn with a size inside the window
         * (not those 0 px high, hidden, or outside the window or their scrolled parent).
         */
        fun texts(decor: View): List<String> {
            layOut(decor)
            val metrics = decor.resources.displayMetrics
            return shown(decor, Rect(0, 0, metrics.widthPixels, metrics.heightPixels))
        }

        private fun shown(view: View, window: Rect): List<String> {
            val visible = Rect()
            if (view.visibility != View.VISIBLE || view.alpha == 0f || !view.getGlobalVisibleRect(visible) ||
                !visible.intersect(window)) return emptyList()
            val own = when (view) {
                is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
                is RootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode, visible)
                else -> emptyList()
            }
            val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it), visible) } }
            return own + children.orEmpty()
        }

        private fun composeTexts(node: SemanticsNode, visible: Rect): List<String> {
            val bounds = node.boundsInWindow
            if (bounds.width <= 0f || bounds.height <= 0f || bounds.right <= visible.left || bounds.left >= visible.right ||
                bounds.bottom <= visible.top || bounds.top >= visible.bottom) return emptyList()
            return node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.children.flatMap { composeTexts(it, visible) }
        }

        /** Measures and lays out every view of [decor] afresh at the device's size, as the window does. */
        private fun layOut(decor: View) {
            fun force(v: View) { v.forceLayout(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
            force(decor)
            val metrics = decor.resources.displayMetrics
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }

        fun screenshot(decor: View): Bitmap {
            val metrics = decor.resources.displayMetrics
            layOut(decor)
            // A view's animation (a fragment's fade-in) runs with the window's frames, which don't run here: the PNG shows it ended.
            fun endAnimations(v: View) { v.clearAnimation(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { endAnimations(g.getChildAt(it)) } } }
            endAnimations(decor)
            return Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
                .also { decor.draw(Canvas(it)) }
        }
    }
}
