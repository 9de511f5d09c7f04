package com.dornerio.tbapp.misc

// Referral earnings (ReferralsActivity, opened from the referral page's "Earnings" menu): the list
// shows the total earned, each referred friend with whether they joined, and the invite row; a
// reminder to a friend who has not joined is sent and the row shows it as reminded. With nobody
// referred the page shows the invite offer instead (its cashback as given, where the invite row
// rounds it down).
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.referral.earnings.ReferralsActivity
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EarningsTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    private fun referrals(conversions: String?) = """{"success":true,"data":{"cashbackAmount":49.9,
        "referrals":{"_id":"CODE42","paytmAmount":150.0${conversions?.let { ""","conversions":$it""" }.orEmpty()}}}}"""

    private fun openEarnings(): Pair<ReferralsActivity, RecyclerView> {
        val screen = Screens.open<ReferralsActivity>(Screens.launched { it.startActivity(Intent(it, ReferralsActivity::class.java)) })
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recycler_view)!!
        return screen to list
    }

    private fun rows(list: RecyclerView): List<View> {
        Screens.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    // One test: the earnings repository is kept for the app's lifetime, with the client it was built with.
    @Test
    fun earningsListTheFriendsAndSendAReminder() {
        server.answer("/api/v1/students/me/referrals", referrals(null)).install()
        val (_, empty) = openEarnings()
        Screens.waitFor { empty.adapter?.itemCount == 2 }
        val offer = rows(empty).map { StartScreen.texts(it) }
        assertTrue(offer.toString(), "Total earnings: Rs 150.0" in offer[0])
        assertTrue(offer.toString(), offer[1].containsAll(listOf("Nobody has joined with your code yet. Invite friends and earn Rs 49.9 each", "CODE42")))

        server.answer("/api/v1/students/me/referrals", referrals("""[{"sid":"friend-1","stage":"success"},{"sid":"friend-2","stage":"signup"}]"""))
            .answer("/api/v1/students/me/referrals/remind", "{}")
        val (screen, list) = openEarnings()
        assertTrue(Screens.texts(screen).toString(), "Earnings" in Screens.texts(screen))
        Screens.waitFor { list.adapter?.itemCount == 4 }
        // The list takes the page below the toolbar: its third row shows in the window.
        val window = Screens.texts(screen)
        assertTrue(window.toString(), window.containsAll(listOf("friend-2", "Not purchased yet", "Remind")))
        val shown = rows(list).map { StartScreen.texts(it) }
        assertTrue(shown.toString(), "Total earnings: Rs 150.0" in shown[0])
        assertTrue(shown.toString(), shown[1].containsAll(listOf("friend-1", "Joined")) && "Remind" !in shown[1])
        assertTrue(shown.toString(), shown[2].containsAll(listOf("friend-2", "Not purchased yet", "Remind")))
        assertTrue(shown.toString(), shown[3].containsAll(listOf("Invite more friends and earn Rs 49 for each friend who joins", "CODE42")))

        rows(list)[2].findViewById<View>(com.dornerio.tbapp.R.id.referral_remind_tv)!!.performClick()
        Screens.waitFor(shown = { server.calls }) { "Reminded" in StartScreen.texts(rows(list)[2]) }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/students/me/referrals/remind?") && it.contains("friend-2") })
        assertFalse(rows(list)[2].findViewById<View>(com.dornerio.tbapp.R.id.referral_remind_tv)!!.isEnabled)
    }
}
