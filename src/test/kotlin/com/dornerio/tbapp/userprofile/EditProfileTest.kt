/*
 * Checks the edit-profile fragment in two ways: inside the dashboard opened by
 * Screens.linkDashboard with canned server answers, and added directly to a bare AppCompatActivity
 * with no server, whose first load fails. In the second way openLoadedProfile writes the details
 * straight into the activity-scoped EditProfileViewModel, so the form fills without any request
 * and its checks can be driven locally. Tests act on the Compose form through ComposeNodes,
 * addressing the text fields by index in screen order. idle runs the main looper for a span of
 * wall-clock time, so results from background threads can land between steps. Tests that install
 * answers remove them in finally, so a failed assertion still uninstalls them.
 */
package com.dornerio.tbapp.userprofile

// Profile editing: the profile link (testbook://tbapp/profile) shows the edit-profile page in the
// dashboard, which loads the user's details and saves an edit. The page keeps track of unsaved edits
// (Save button, leave-without-saving prompt) and checks the fields before sending an update; those
// rules are tested with the page hosted in an AppCompatActivity of the window's full height, whose
// activity-scoped view model it shares with its dialogs.
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.goal.state.AppPrefs
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.courses.touchText
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.userprofile.edit.EditProfileFragment
import com.dornerio.tbapp.userprofile.edit.dialogs.LeaveWithoutSavingDialog
import com.dornerio.tbapp.userprofile.edit.models.UserDetailsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    // The form's text fields, in screen order: name, email, mobile, birth date, category, pincode, education.
    private val NAME = 0
    /**
     * An index into the lists that ComposeNodes.fields returns and that type takes; the indices
     * shift if a field is added before them.
     */
    private val MOBILE = 2
    private val PINCODE = 5

    /**
     * Unlike a single looper idle, this keeps idling every 20 ms until ms of wall-clock time has
     * passed, so work posted from other threads in that span also runs; the 200 ms default gives
     * about ten passes.
     */
    private fun idle(ms: Long = 200) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(host: Activity) = StartScreen.texts(host.window.decorView)

    /** The screen once its first load has failed (the server can't be reached). */
    private fun openProfile(): AppCompatActivity {
        // The bare activity gives the fragment the android.R.id.content container and its own
        // ViewModelStore, which openLoadedProfile later reaches through ViewModelProvider(host).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its first load has started before the wait
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, EditProfileFragment.create()).commitNow()
        val deadline = System.currentTimeMillis() + 20_000
        // Stops as soon as Retry is shown; past 20 s it returns the host without it, and the
        // caller's assertions fail instead.
        while ("Retry" !in texts(host) && System.currentTimeMillis() < deadline) idle(50)
        return host
    }

    /** The screen showing details as the server sends them (placeholder avatar, +91 numbers, no birth date). */
    private fun openLoadedProfile(): AppCompatActivity {
        val host = openProfile()
        // A Success value set on userDetailsResult from the main thread fills the form as a good
        // load would. The placeholder image, the +91 prefix and the placeholder birth date are
        // what the page turns into initials, a ten-digit number and an empty birth field, as
        // unsavedEditsShowSaveAndAskBeforeLeaving checks.
        ViewModelProvider(host)[EditProfileViewModel::class.java].userDetailsResult.value = RequestResult.Success(
            arrayListOf<Any>(
                UserDetailsData(
                    id = "student-1", email = "asha@mail.example", name = "Asha Rao", dob = "0001-01-01T00:00:00Z",
                    mobile = "+919876543210", mobileVerified = "+919876543210",
                    image = "http://www.learnapp.example/img/mobile_default_pic.png",
                    location = UserDetailsData.Location("560001"), meta = UserDetailsData.Meta("General", listOf("B.Sc")),
                )
            )
        )
        idle()
        return host
    }

    private fun save(host: AppCompatActivity): String? {
        // Cleared first so a toast from an earlier step is not read as this save's result; null
        // means the tap showed no toast.
        ShadowToast.reset()
        ComposeNodes.click(host.window.decorView, "Save profile")
        idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun profileLinkOpensTheProfileAndSavesAnEdit() {
        val server = ServerAnswers()
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","email":"ravi.kumar@mail.example","name":"Ravi Kumar",
                "location":{"pincode":"700016"},"dob":"1998-04-21T00:00:00Z","mobile":"9123456780","mobileVerified":"9123456780",
                "image":"","meta":{"category":"OBC","degrees":["B.Com"]}}}""")
            .answer("/api/v2/students/me/partial", """{"success":true,"message":"Profile updated"}""")
            .install()
        try {
            AppPrefs.saveStudent(Student().apply { _id = "student-1" })
            AppPrefs.markOnboardingCompleted()
            val host = Screens.linkDashboard("testbook://tbapp/profile")
            assertTrue(host.supportFragmentManager.findFragmentById(R.id.dashboard_container) is EditProfileFragment)
            val deadline = System.currentTimeMillis() + 10_000
            // The form has no text fields until the load answer has arrived, so the fields are
            // polled for up to 10 s.
            while (ComposeNodes.fields(host.window.decorView).isEmpty() && System.currentTimeMillis() < deadline) idle(50)
            assertEquals("Ravi Kumar", ComposeNodes.fields(host.window.decorView)[NAME])
            ComposeNodes.type(host.window.decorView, NAME, "Ravi K")
            idle()
            ShadowToast.reset()
            ComposeNodes.click(host.window.decorView, "Save profile")
            val saved = System.currentTimeMillis() + 10_000
            // The save's answer arrives off the main thread, so the toast is polled for up to 10
            // s.
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < saved) idle(50)
            assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast())
            // The load path is a prefix of the update path, so the match needs "/partial?" and the
            // edited name in the query.
            assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2/students/me/partial?") && "name=Ravi K" in it })
            // After a successful save the new name is also stored in AppPrefs.
            assertEquals("Ravi K", AppPrefs.getName())
        } finally {
            server.remove()
        }
    }

    // The Category field opens the categories' sheet; a category picked there and confirmed with Done fills the field.
    @Test
    fun categoryPickedInItsSheetAndDoneFillsTheField() {
        val server = ServerAnswers()
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","name":"Ravi Kumar","dob":"1998-04-21T00:00:00Z","meta":{"category":"OBC","degrees":[]}}}""")
            .answer("/api/v2/students/constants", """{"success":true,"data":{"academicDegrees":["B.Com"],"casteCategories":["General","OBC","SC"]}}""")
            .install()
        try {
            AppPrefs.saveStudent(Student().apply { _id = "student-1" })
            AppPrefs.markOnboardingCompleted()
            val host = Screens.linkDashboard("testbook://tbapp/profile")
            // The loaded category among the fields shows the load answer has been applied to the
            // form.
            Screens.waitFor(shown = { ComposeNodes.fields(host.window.decorView) }) { "OBC" in ComposeNodes.fields(host.window.decorView) }
            // Only 300 px, which brings the Category field into view through the semantics
            // ScrollBy action.
            ComposeNodes.scrollToEnd(host.window.decorView, by = 300f)
            idle()
            assertTrue(texts(host).toString(), "Category" in texts(host))
            touchText(host.window.decorView, "Category")
            var sheet: android.view.View? = null
            // Each poll reads the latest dialog again and keeps its window only while it is
            // showing, so the wait ends once the sheet lists the categories from the constants
            // answer.
            Screens.waitFor(shown = { sheet?.let { StartScreen.texts(it) } }) { sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView; sheet?.let { "General" in StartScreen.texts(it) } == true }
            touchText(sheet!!, "General")
            touchText(sheet!!, "Done")
            idle()
            val fields = ComposeNodes.fields(host.window.decorView)
            // The picked category replaces the loaded one rather than sitting beside it.
            assertTrue(fields.toString(), "General" in fields && "OBC" !in fields)
        } finally {
            server.remove()
        }
    }

    // The Education field opens the degrees' sheet; a degree ticked there and confirmed with Done fills the field.
    @Test
    fun degreeTickedInItsSheetAndDoneFillsTheField() {
        val server = ServerAnswers()
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","name":"Ravi Kumar","meta":{"category":"OBC","degrees":[]}}}""")
            .answer("/api/v2/students/constants", """{"success":true,"data":{"academicDegrees":["B.Com","B.Sc"],"casteCategories":["General"]}}""")
            .install()
        try {
            AppPrefs.saveStudent(Student().apply { _id = "student-1" })
            AppPrefs.markOnboardingCompleted()
            val host = Screens.linkDashboard("testbook://tbapp/profile")
            Screens.waitFor(shown = { ComposeNodes.fields(host.window.decorView) }) { "OBC" in ComposeNodes.fields(host.window.decorView) }
            // The default scroll of 100000 px reaches the end of the form, where the Education
            // field is.
            ComposeNodes.scrollToEnd(host.window.decorView)
            idle()
            assertTrue(texts(host).toString(), "Education" in texts(host))
            touchText(host.window.decorView, "Education")
            var sheet: android.view.View? = null
            Screens.waitFor(shown = { sheet?.let { StartScreen.texts(it) } }) { sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView; sheet?.let { "B.Sc" in StartScreen.texts(it) } == true }
            touchText(sheet!!, "B.Sc")
            touchText(sheet!!, "Done")
            idle()
            assertTrue(ComposeNodes.fields(host.window.decorView).toString(), "B.Sc" in ComposeNodes.fields(host.window.decorView))
        } finally {
            server.remove()
        }
    }

    // A mobile number the server keeps shorter than ten digits is shown as it is.
    @Test
    fun shortMobileNumberFromTheServerIsShownAsItIs() {
        val host = openProfile()
        // A five-digit number where openLoadedProfile sends +91 and ten digits; it must reach the
        // MOBILE field unchanged.
        ViewModelProvider(host)[EditProfileViewModel::class.java].userDetailsResult.value = RequestResult.Success(
            arrayListOf<Any>(
                UserDetailsData(
                    id = "student-1", email = "asha@mail.example", name = "Asha Rao", dob = "0001-01-01T00:00:00Z",
                    mobile = "98765", mobileVerified = "98765",
                    image = "http://www.learnapp.example/img/mobile_default_pic.png",
                    location = UserDetailsData.Location("560001"), meta = UserDetailsData.Meta("General", listOf("B.Sc")),
                )
            )
        )
        idle()
        assertEquals("98765", ComposeNodes.fields(host.window.decorView)[MOBILE])
    }

    @Test
    fun profileThatCantBeLoadedShowsTheServerErrorWithRetry() {
        // No answers are installed, so the load fails and the page must stay open with the error
        // and Retry rather than finishing the host.
        val host = openProfile()
        val texts = texts(host)
        assertTrue(texts.toString(), "Server did not respond" in texts)
        assertTrue(texts.toString(), "Retry" in texts)
        assertFalse(host.isFinishing)
    }

    @Test
    fun unsavedEditsShowSaveAndAskBeforeLeaving() {
        val untouched = openLoadedProfile()
        assertEquals(listOf("Asha Rao", "asha@mail.example", "9876543210", "", "General", "560001", "B.Sc"), ComposeNodes.fields(untouched.window.decorView))
        // With the placeholder image the page shows the name's initials.
        assertTrue(texts(untouched).toString(), "AR" in texts(untouched))
        assertFalse("Save profile" in texts(untouched))
        // With nothing changed, back finishes at once with RESULT_OK and no prompt.
        untouched.onBackPressedDispatcher.onBackPressed()
        assertTrue(untouched.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(untouched).resultCode)

        val edited = openLoadedProfile()
        ComposeNodes.type(edited.window.decorView, NAME, "Asha R")
        idle()
        // Scrolled to the end so the Save button, shown only after an edit, is among the texts
        // read.
        ComposeNodes.scrollToEnd(edited.window.decorView)
        idle()
        assertTrue(texts(edited).toString(), "Save profile" in texts(edited))
        edited.onBackPressedDispatcher.onBackPressed()
        idle()
        // The prompt is a dialog fragment tagged leaveDialog; the cast fails the test if back did
        // not add it, and the activity must still be open.
        val prompt = edited.supportFragmentManager.findFragmentByTag("leaveDialog") as LeaveWithoutSavingDialog
        assertFalse(edited.isFinishing)
        // Discarding the edits finishes the host with RESULT_OK, the same result as leaving an
        // untouched form.
        prompt.binding.discardButton.performClick()
        assertTrue(edited.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edited).resultCode)
    }

    @Test
    fun fieldsAreCheckedBeforeTheUpdateIsSent() {
        val host = openLoadedProfile()
        val root = host.window.decorView

        // Five digits fail the pincode check, and the save stops with the incorrect-data toast.
        ComposeNodes.type(root, PINCODE, "56001")
        idle()
        assertEquals("Incorrect Data, Profile Couldn't be Updated", save(host))

        // An empty pincode gets a message of its own rather than the incorrect-data one.
        ComposeNodes.type(root, PINCODE, "")
        idle()
        assertEquals("Pin Code Field Can't be Empty", save(host))

        // A six-digit pincode passes; the update is sent and, with no server, fails without
        // storing anything.
        ComposeNodes.type(root, PINCODE, "560002")
        idle()
        ShadowToast.reset()
        ComposeNodes.click(root, "Save profile")
        val deadline = System.currentTimeMillis() + 20_000
        // With no server the update fails on another thread, so the error toast is polled for up
        // to 20 s.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) idle(50)
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertTrue(ViewModelProvider(host)[EditProfileViewModel::class.java].userUpdateResult.value is RequestResult.Error)
        // The failed update stored no name in AppPrefs.
        assertEquals("", AppPrefs.getName())

        // Verify opens the code dialog only for a ten-digit number.
        ComposeNodes.type(root, MOBILE, "98765")
        idle()
        ShadowToast.reset()
        ComposeNodes.click(root, "Verify")
        assertEquals("Wrong mobile number", ShadowToast.getTextOfLatestToast())
        ComposeNodes.type(root, MOBILE, "9123456780")
        idle()
        // With ten digits Verify adds the dialog fragment tagged VerifyMobileNumberDialog, found
        // after the looper has run.
        ComposeNodes.click(root, "Verify")
        idle()
        assertNotNull(host.supportFragmentManager.findFragmentByTag("VerifyMobileNumberDialog"))
    }
}
