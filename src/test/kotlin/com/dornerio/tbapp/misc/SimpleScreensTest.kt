package com.dornerio.tbapp.misc

// The small screens nothing else opens (started by their manifest entries): the "X" screen shows
// its title and its toolbar leads back; the theme screen's button shows its snackbar; the filter
// sample opens the quiz filter dialog on a tap, once however often it is tapped.
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.android.ui.activities.theme.ThemeActivity
import com.dornerio.tbapp.base.xScreen.XActivity
import com.example.filter_dialog.FilterActivity
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleScreensTest {

    private inline fun <reified T : android.app.Activity> start(): T =
        Screens.open(Screens.launched { it.startActivity(Intent(it, T::class.java)) })

    @Test
    fun xScreenShowsItsTitleAndItsToolbarGoesBack() {
        val screen = start<XActivity>()
        assertTrue(Screens.texts(screen).toString(), "X activity title" in Screens.texts(screen))
        screen.findViewById<Toolbar>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun themeScreenButtonShowsItsSnackbar() {
        val screen = start<ThemeActivity>()
        screen.findViewById<View>(com.dornerio.tbapp.R.id.fab)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Screens.texts(screen).toString(), "Replace with your own action" in Screens.texts(screen))
    }

    @Test
    fun filterSampleOpensTheQuizFilterOnce() {
        val screen = start<FilterActivity>()
        val button = screen.findViewById<TextView>(com.example.filter_dialog.R.id.test_tv)!!
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("Filter Dialog") as DialogFragment
        assertEquals("quizzes", dialog.requireArguments().getString("filterType"))
        assertTrue(dialog.isVisible)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.supportFragmentManager.fragments.count { it.tag == "Filter Dialog" })
    }
}
