/*
 * Shows a course screen for one goal, built from the fragment arguments and two activity-scoped
 * view models. onCreate copies the arguments into fields and registers a result listener. SetupUI
 * passes those fields to the Compose screen, whose callback opens a language bottom sheet. A
 * returned language id goes into the course view model's search query, so the screen reacts
 * through shared state.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import app.postpurchase.course.GalraVelCourseV2Screen
import app.obredex.landing.GalraVelCourseRepo
import app.obredex.landing.GalraVelRepo
import com.dornerio.tbapp.base_tb_super.languageDialog.CourseLanguagesBottomSheetDialogFragment
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.ui_kit.base.BaseComposeFragment
import itemdecoration.GalraVelCourseViewModel
import galravel.GalraVelSharedViewModel
import viewmodel.factory.TypedViewModelFactory

class GalraVelCourseV2Fragment : BaseComposeFragment() {
    var goalId = ""
        private set
    var goalTitle = ""
        private set
    private var source = ""
    private var courseTagId = ""
    private var showForYou: Boolean = false

    /**
     * Scoped to the activity, so the factory runs only when no instance exists yet, and other
     * fragments in that activity share it.
     */
    private val courseViewModel: GalraVelCourseViewModel by activityViewModels(
        factoryProducer = {
            TypedViewModelFactory(GalraVelCourseViewModel::class) {
                GalraVelCourseViewModel(
                    GalraVelCourseRepo(resources)
                )
            }
        }
    )

    private val languageViewModel: GalraVelSharedViewModel by activityViewModels(
        factoryProducer = {
            TypedViewModelFactory(GalraVelSharedViewModel::class) {
                val galraVelRepo = GalraVelRepo(resources)
                val notificationRepo= NotificationRepo()
                GalraVelSharedViewModel(galraVelRepo,notificationRepo)
            }
        }
    )

    private fun regLangSelectListener() {
        // Listens on parentFragmentManager, the manager the bottom sheet is shown on; a missing id
        // becomes an empty query.
        setFragmentResultListener("onLanguageSelect") { _, bundle ->
            val langId = bundle.getString("selectedLanguageId", "")
            courseViewModel.getSearchQuery().value = langId
        }
    }

    @Composable
    override fun SetupUI() {
            GalraVelCourseV2Screen(
                goalId,
                goalTitle,
                courseViewModel,
                languageViewModel,
                showForYou,
            ) {
                CourseLanguagesBottomSheetDialogFragment.newInstance(goalId, goalTitle, "1", "")
                    .show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
            }
    }

    companion object {
        /**
         * Framework-kept arguments survive recreation, and onCreate reads them back.
         */
        fun newInstance(bundle: Bundle): GalraVelCourseV2Fragment {
            val instance = GalraVelCourseV2Fragment()
            instance.arguments = bundle
            return instance
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            goalId = "${it.getString("goal_id")}"
            goalTitle = "${it.getString("goal_title")}"
            source = "${it.getString("from")}"
            // A missing tag falls back to an empty string, and a missing showForYou reads as
            // false.
            courseTagId = it.getString("courseTagId") ?: ""
            showForYou = it.getBoolean("showForYou")
        }
        regLangSelectListener()
    }



}
