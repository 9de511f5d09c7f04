/*
 * Shows proficiency test details in Compose and routes the take-test action. onCreate reads
 * isProficiency from the arguments, and SetupUI passes it with the view model to the screen. The
 * onTakeTest callback either opens the analysis for an attempted test or starts the test flow and
 * posts a start lead. The view model's testAttempted flag links that click to onResume, which
 * reloads the details once after the user returns.
 */
package com.dornerio.tbapp.test.proficiencyTest

import android.os.Bundle
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.defaults.TestModule
import app.proficiency.ui.ProficiencyTestDetailScreen
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIData
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.ui_kit.base.BaseComposeFragment
import leads.EventTracker
import leads.LeadEvents
import proficiency.tests.ProficiencyTestDetailViewModel
import viewmodel.factory.TypedViewModelFactory

class ProficiencyTestDetailFragment : BaseComposeFragment() {


    /**
     * Scoped to this fragment and built through a typed factory that calls the no-argument
     * constructor.
     */
    private val viewModel: ProficiencyTestDetailViewModel by viewModels(factoryProducer = {
        TypedViewModelFactory(ProficiencyTestDetailViewModel::class) {
            ProficiencyTestDetailViewModel()
        }
    })

    companion object {

        fun newInstance(bundle: Bundle): ProficiencyTestDetailFragment {
            val fragment = ProficiencyTestDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * SetupUI renders nothing while this is null.
     */
    private var isProficiency: Boolean? = false
    private fun postStartLead(data: ProficiencyTestUIData, parentId : String) {

        val postLeadBody = PostLeadBody()
        postLeadBody.action = "start_proficiency_test"
        // The product id falls back to an empty string when the section test is missing.
        postLeadBody.prodId = data.testSeriesSectionTest?.id ?: ""
        postLeadBody.parentId = parentId
        postLeadBody.type = "goal"

        EventTracker.track(LeadEvents.PostLeadEvent(postLeadBody))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val bundle = arguments
            // getBoolean returns false when the key is absent, so a missing flag means false
            // rather than null.
            isProficiency = bundle?.getBoolean("isProficiency")

        }
    }

    @Composable
    override fun SetupUI(){
        isProficiency?.let {
            ProficiencyTestDetailScreen(
                it,
                viewModel,
                onTakeTest = {
                    it.testSeriesSectionTest?.let { it1 ->
                        if(it.isTestAttempted){
                            // An attempted test opens its analysis by test id; otherwise the test
                            // starts through TestModule with the context and a
                            // TestQuestionsActivityBundle. Nothing opens if testSeriesSectionTest
                            // is null.
                            TestAnalysis2Activity.start(requireContext(), it1.id)
                        }else{
                            TestModule
                                .initTestChannel(Pair(requireContext(),TestQuestionsActivityBundle(it1, true, "")))
                        }
                    }
                    viewModel.testAttempted = true
                    if(!it.isTestAttempted) {
                        // The start lead is posted only for a test not yet attempted, with an
                        // empty parent id. testAttempted was already set either way, so the next
                        // onResume reloads.
                        postStartLead(it, "") }
                },
                onBackPress = {
                    activity?.finish()
                }
            )
        }
    }

    private fun refreshDetails(){
        // Fetches the proficiency test data again through the view model.
        viewModel.getProficiencyTests()
    }

    override fun onResume() {
        super.onResume()
        // Reload after returning from a test that was opened from this screen
        if(viewModel.testAttempted){
            // The flag is cleared before refreshing, so each launch from this screen causes
            // exactly one reload.
            viewModel.testAttempted = false
            refreshDetails()
        }
    }

}
