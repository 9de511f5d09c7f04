// Job: the post-enrolment referral page (PostEnrollmentReferralInfoActivity.open, the post-payment
// screen's "know more") shows the referral card of the answer for the bought pass (the card asked
// for again with the share link of the answer); its terms link opens the terms.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentReferralInfoActivity
import android.os.Looper
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments.ReferralTermsAndConditionDialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostEnrollmentReferralInfoTest {

    /**
     * One fake server per test. Its answers must be installed before the screen opens, since the
     * card is requested as the page loads.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun referralPageShowsTheCardOfTheAnswer() {
        // The card's heading and its first description line are the texts the test waits for. The
        // branch deeplink answer supplies the share link that the card request then carries.
        server.answer("/api/v2/students/me/referral-card", """{"success":true,"data":{"card":{"_id":"card-1",
                "heading":"Refer and earn 500","descriptionThread":["Your friend gets 10% off"],"discountPercent":"10",
                "shareInfo":{"text":"Join me"},"referralInfo":{"postPurchase":"Invite friends to the pass"}}}}""")
            .answer("/branchDeeplink", """{"data":{"url":"https://link.example/r/1"}}""")
            .install()
        val screen = open(PostEnrollmentReferralInfoActivity::class.java) {
            PostEnrollmentReferralInfoActivity.open(it, "SSC Pass", "", false, "pass-1")
        }
        val texts = waitForTexts(screen) { "Refer and earn 500" in it }
        assertTrue(texts.toString(), "Your friend gets 10% off" in texts)
        // `last()` holds only if the request carrying the share link comes after the deeplink
        // answer, making the card request with `branchLink` the final call.
        assertTrue(server.calls.toString(), server.calls.last().contains("branchLink=https://link.example/r/1"))

        clickText(screen.window.decorView, "Terms and conditions")
        // Idling lets the click's fragment transaction commit, so the terms dialog exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is searched among the child fragments of the page fragment, which is found by
        // its tag, not among the activity's own fragments. `!!` fails the test if the page is
        // missing.
        val page = screen.supportFragmentManager.findFragmentByTag("PostEnrollmentReferralInfoFragment")!!
        assertTrue(page.childFragmentManager.fragments.any { it is ReferralTermsAndConditionDialogFragment })
    }
}
