/*
 * A Compose fragment that shows the analytics and leaderboard screen for one goal. newInstance
 * stores the bundle as arguments, and onCreate reads goalId and goalName from them. SetupUI then
 * renders the screen with a view model built around GalraVelDashboardRepo. The back action
 * finishes the host activity. The screen's deeplink callback goes through navigate, which turns
 * "Courses" or "Practice" into an in-app ACTION_VIEW intent.
 */
package com.dornerio.tbapp.tb_super.analytics

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.ui_kit.base.BaseComposeFragment
import goal.analytics.ui.JalvoZaAnalyticsAndLeaderBoardScreen
import jalvoza.analytics.viewmodel.JalvoZaAnalyticsAndLeaderboardViewModel
import viewmodel.factory.TypedViewModelFactory

class JalvoZaAnalyticsAndLeaderBoardFragment: BaseComposeFragment() {

    companion object {
        fun newInstance(bundle: Bundle) = JalvoZaAnalyticsAndLeaderBoardFragment().apply {
            this.arguments = bundle
        }

    }

    private var goalId: String? = null
    private var goalName: String? = null

    /**
     * The factory lambda runs only when no view model exists yet for this fragment; later accesses
     * reuse that instance.
     */
    private val viewModel by viewModels<JalvoZaAnalyticsAndLeaderboardViewModel> {
        TypedViewModelFactory(viewModelClass = JalvoZaAnalyticsAndLeaderboardViewModel::class) {
            JalvoZaAnalyticsAndLeaderboardViewModel(
                GalraVelDashboardRepo(resources),
            )
        }
    }

    private fun navigate(deeplink: String) {
        // Only "Courses" and "Practice" are handled; any other value does nothing.
        when (deeplink) {
            "Courses" -> {
                val link =
                    "testbook://tbapp/goal/{goalId}/courseTag/0"
                        .replace("{goalId}", goalId ?: "")
                try {
                    val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

                    // Setting the package limits resolution to this app, so other apps' handlers
                    // are not offered.
                    deepLinkIntent.setPackage(activity?.applicationContext?.packageName)
                    context?.startActivity(deepLinkIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (deeplink == "Practice") {
            try {
                val link =
                    "testbook://tbapp/goal/{goalId}/practicelist"
                        .replace("{goalId}", goalId ?: "")
                val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

                deepLinkIntent.setPackage(activity?.applicationContext?.packageName)
                context?.startActivity(deepLinkIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Composable
    override fun SetupUI() {
        // When the arguments carried no goalId, nothing is composed.
        goalId?.let{
            JalvoZaAnalyticsAndLeaderBoardScreen(
                goalId = it,
                viewModel,
                onBackPress = {
                    activity?.finish()
                },
                openSuperFragmentThroughDeeplink = {
                    navigate(it)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            goalId = it.getString("goalId")
            goalName = it.getString("goalName")
        }
    }
}
