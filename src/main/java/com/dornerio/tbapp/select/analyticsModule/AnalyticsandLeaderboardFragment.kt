/*
 * Renders the analytics and leaderboard Compose screen from the arguments it receives. onCreate
 * reads the course id and flags out of the arguments bundle, and SetupUI then passes the view
 * model, course id and isFree flag to the screen. The screen's exit callback finishes the host
 * activity.
 */
package com.dornerio.tbapp.select.analyticsModule

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.analytics.viewmodel.AnalyticsLeaderboardViewModel
import app.dashboard.analytics.AnalyticsLeaderboardRepo
import com.dornerio.tbapp.base_select_module.analytics.ui.AnalyticsandLeaderboardScreen
import com.dornerio.ui_kit.base.BaseComposeFragment
import viewmodel.factory.TypedViewModelFactory

class AnalyticsandLeaderboardFragment : BaseComposeFragment() {

    private var courseId: String? = null
    private var courseName: String? = null
    private var isSkillCourse: Boolean = false
    private var isDalteVia: Boolean = false
    private var isFree = false

    companion object FragmentFactory {

        /**
         * The bundle is used as is, so its keys must be the ones onCreate reads.
         */
        fun newInstance(extras: Bundle): AnalyticsandLeaderboardFragment {
            val fragment = AnalyticsandLeaderboardFragment()
            fragment.arguments = extras
            return fragment
        }
    }
    /**
     * This is created lazily on first access and scoped to the fragment. The factory builds the
     * repository from the fragment's resources.
     */
    private val viewModel by viewModels<AnalyticsLeaderboardViewModel> {
        TypedViewModelFactory(AnalyticsLeaderboardViewModel::class) {
            AnalyticsLeaderboardViewModel(AnalyticsLeaderboardRepo(resources))
        }
    }


    @Composable
    override fun SetupUI() {
        // When the arguments had no "courseId", nothing is drawn, because getString returns null
        // here with no default.
        courseId?.let {
            AnalyticsandLeaderboardScreen(viewModel,it,isFree) {
                // activity is null once the fragment is detached, and then the callback does
                // nothing.
                activity?.finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            courseId = it.getString("courseId")
            courseName = it.getString("courseName")
            isSkillCourse = it.getBoolean("isSkillCourse")
            isDalteVia = it.getBoolean("isDalteVia")
            isFree = it.getBoolean("isFree")
        }
    }
}
