package com.dornerio.tbapp.tb_super.landingScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.extensions.mirror
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.landingScreenV2.ObreDexLandingOverviewFragment
import paymode.PaymentModeHelper

/**
 * The goal landing page of goals without a tabbed layout: the goal's overview page on its own.
 * The goal id and the screen it was opened from come in the arguments ("goal_id", "instance_from").
 */
class ObreDexLandingFragment : BaseFragment() {

    var goalId = ""
        private set

    /** The goal's title, once the overview has loaded it. */
    val goalTitle: String?
        get() = activity?.let { ViewModelProvider(it)[SyriLinSharedViewModel::class.java].getGoalTitle() }

    companion object {
        fun newInstance(bundle: Bundle): ObreDexLandingFragment =
            ObreDexLandingFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            id = R.id.fragmentContainer
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goalId = arguments?.getString("goal_id").orEmpty()
        // The child is restored by the fragment manager after recreation, so it is added once.
        if (savedInstanceState == null) {
            val overview = ObreDexLandingOverviewFragment.newInstance(
                Bundle().apply {
                    putString("goal_id", goalId)
                    putString("instance_from", arguments?.getString("instance_from") ?: "from_pre_landing")
                }
            )
            childFragmentManager.beginTransaction().replace(view.id, overview).commit()
        }
        // Join Now, a coupon and pay-in-3 open the plan sheet, as on ObreDexLandingV2Fragment.
        val landingViewModel = ViewModelProvider(requireActivity())[SyriLinSharedViewModel::class.java]
        landingViewModel.componentClickLiveData3.mirror().observe(viewLifecycleOwner) { showSubscriptionSheet(it) }
        landingViewModel.couponCodeLiveData.mirror().observe(viewLifecycleOwner) {
            showSubscriptionSheet(ComponentClickedData(goalId = goalId, goalName = landingViewModel.getGoalTitle(), couponCode = it))
        }
    }

    private fun showSubscriptionSheet(data: ComponentClickedData) {
        AlnoLiaBottomSheet.newInstance(
            goalId = data.goalId,
            goalTitle = data.goalName,
            screen = "ZalteTia Landing Page",
            couponCode = data.couponCode,
            appliedFromFor = "goalLandingPage",
            appliedFromType = "goal",
            appliedFromComponent = "coupon_component",
            payMode = PaymentModeHelper.getPayMode(data.payModeType),
            partners = data.partners.orEmpty()
        ).show(childFragmentManager, "AlnoLiaBottomSheet")
    }
}
