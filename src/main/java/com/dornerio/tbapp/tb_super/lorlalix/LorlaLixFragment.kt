/*
 * Shows the reviews for one goal as a Compose screen inside a tab fragment. newInstance stores the
 * goal id, title and a viewed flag in the fragment arguments, and the argument delegates read them
 * back. renderContent asks the view model for the first reviews once. It then draws from the view
 * model state: a loading UI, a review section that can ask for more, or nothing. Its own top bar
 * appears only when the parent is not one of the two landing fragments.
 */
package com.dornerio.tbapp.tb_super.lorlalix

import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.models.common.UIState
import com.dornerio.tbapp.tb_super.landingScreenV2.ObreDexLandingV2Fragment
import com.dornerio.tbapp.tb_super.landingScreenV3.ObreDexLandingV3_1Fragment
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import app.ui.components.TbAppTopAppBar
import app.common.argument
import app.lorlalix.GetGoalReviewsUseCase
import app.lorlalix.LorlaLixViewModel
import app.lorlalix.GoalReviewsLoadingUI
import reviews.ReviewSection
import viewmodel.factory.TypedViewModelFactory

class LorlaLixFragment: BaseObreDexTabFragment() {

    companion object {
        /**
         * The bundle keys must match the names given to the argument delegates below, or those
         * reads will not find their values.
         */
        fun newInstance(goalId: String, goalTitle: String, firstFewReviewViewed: Boolean = false): LorlaLixFragment {
            val lorlaLixFragment = LorlaLixFragment()
            val bundle = Bundle()
            bundle.putString("goalId", goalId)
            bundle.putString("goalTitle", goalTitle)
            bundle.putBoolean("firstFewReviewViewed", firstFewReviewViewed)
            lorlaLixFragment.arguments = bundle
            return lorlaLixFragment
        }
    }

    override val goalId: String by argument("goalId")

    val goalTitle: String by argument("goalTitle")

    private val firstFewReviewViewed: Boolean by argument("firstFewReviewViewed")

    /**
     * viewModels scopes the view model to this fragment, so the factory lambda builds it with a
     * new GetGoalReviewsUseCase only when none exists yet.
     */
    private val viewModel: LorlaLixViewModel by viewModels {
        TypedViewModelFactory(LorlaLixViewModel::class) {
            LorlaLixViewModel(GetGoalReviewsUseCase())
        }
    }

    @Composable
    override fun renderContent() {
        super.renderContent()

        // With Unit as the key, the effect runs once when it enters composition, not on every
        // recomposition, so the initial request with a count of 6 is not repeated.
        LaunchedEffect(key1 = Unit, block = {
            viewModel.getInitialGoalReviews(goalId, 6)
        })

        Scaffold(topBar = {
            // The own top bar is only shown when not embedded in a TB Super landing screen
            if (parentFragment !is ObreDexLandingV2Fragment && parentFragment !is ObreDexLandingV3_1Fragment) {
                TbAppTopAppBar(
                    title = "$goalTitle Reviews",
                    navIconClick = { activity?.onBackPressed() })
            } else {
                // When this fragment is embedded in a landing screen, an empty Spacer fills the
                // top bar slot.
                Spacer(modifier = Modifier)
            }
        }, content = { _ ->
            when (val reviewsResponse = viewModel.state.value) {
                is UIState.Error -> Unit
                UIState.Loading -> GoalReviewsLoadingUI()
                is UIState.Success -> {
                    // A Success with null data renders nothing, as Error and other states do.
                    reviewsResponse.data?.let {
                        ReviewSection(response = it, isBundle = firstFewReviewViewed
                        ) {
                            viewModel.loadMoreGoalReviews(goalId)
                        }
                    }
                }
                else -> Unit
            }
        })
    }
    /**
     * Returns a fixed label for the base tab fragment's goalSource.
     */
    override val goalSource: String
        get() = "Goal Reviews"
}
