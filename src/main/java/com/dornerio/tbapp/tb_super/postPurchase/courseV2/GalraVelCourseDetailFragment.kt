/*
 * Shows the course detail as a Compose screen, fed by values read from its arguments Bundle in
 * `onCreate` before `renderContent` runs. Both view models are scoped to the host activity, so
 * other fragments in that activity share the same instances. The screen's language callback opens
 * a languages bottom sheet, and its trailing close callback finishes the host activity.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import com.dornerio.tbapp.base_tb_super.languageDialog.CourseLanguagesBottomSheetDialogFragment
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.garrirex.courseui.GalraVelCourseDetailScreen
import viewmodel.factory.TypedViewModelFactory
import itemdecoration.GalraVelCourseViewModel
import app.landing.SyriLinSharedViewModel
import app.obredex.landing.GalraVelCourseRepo

class GalraVelCourseDetailFragment : BaseComposeFragment() {
    /**
     * The private setter means only `onCreate` assigns these from the arguments, while other
     * classes can still read them.
     */
    var goalId: String = ""
        private set
    var goalTitle: String = ""
        private set
    private var source: String = ""
    private var tabIndex: Int = 0
    var courseTagId: String = ""
        private set
    private var customTagId: String = ""
    private var subCategoryTitle: String = ""

    companion object {
        fun newInstance(extras: Bundle) =
            GalraVelCourseDetailFragment().apply {
                arguments = extras
            }
    }

    /**
     * The factory lambda runs only when the activity has no instance yet, so the repo is built
     * once per activity scope.
     */
    private val viewModel: GalraVelCourseViewModel by activityViewModels {
        TypedViewModelFactory(GalraVelCourseViewModel::class) {
            GalraVelCourseViewModel(GalraVelCourseRepo(resources))
        }
    }

    val courseViewModel: SyriLinSharedViewModel by activityViewModels {
        TypedViewModelFactory(SyriLinSharedViewModel::class) {
            SyriLinSharedViewModel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // `getString` returns null for a missing key, and `toString` turns that null into the
            // text "null". For example, a missing "goal_id" gives goalId "null", not the empty
            // string that the keys below fall back to.
            goalId = getString("goal_id").toString()
            goalTitle = getString("goal_title").toString()
            // The activity's `start` never puts "from", so when launched that way source becomes
            // "null".
            source = (getString("from") as String?).toString()
            courseTagId = getString("courseTagId", "")
            customTagId = getString("customTagId", "")
            subCategoryTitle = getString("subCategoryTitle", "")
            // A missing "tabIndex" yields 0.
            tabIndex = getInt("tabIndex")
        }
    }

    @Composable
    override fun renderContent() {
        GalraVelCourseDetailScreen(
            goalId,
            goalTitle,
            courseTagId,
            subCategoryTitle,
            customTagId,
            tabIndex,
            viewModel,
            courseViewModel,
            onLanguageclicked = {
                CourseLanguagesBottomSheetDialogFragment.newInstance(
                    goalId,
                    goalTitle,
                    "1",
                    courseTagId
                )
                    .show(
                        parentFragmentManager,
                        "CourseLanguagesBottomSheetDialogFragment"
                    )
            }
        ) {
            // `activity` is null once the fragment is detached, and in that case the close
            // callback does nothing.
            activity?.finish()
        }
    }
}
