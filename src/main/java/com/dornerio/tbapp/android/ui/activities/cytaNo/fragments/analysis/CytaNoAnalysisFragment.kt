/*
 * Shows the analysis list for one attempted practice. Once the view exists it reads the practice
 * bundle from the arguments and takes the responses from the activity-scoped practice model, or an
 * empty CytaNoResponses when it holds none. It then loads the analysis in a coroutine tied to the
 * view's lifecycle. A result becomes the item list of a PracticeAnalysisAdapter, and a failure
 * shows a toast instead. The adapter reports star clicks back through onRatingClicked, which posts
 * the feedback on an IO thread.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.analysis

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter.PracticeAnalysisAdapter
import app.dashboard.CytaNoAnalysisRepo
import app.rating.RatingItemClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice.CytaNoFragment
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAnalysis
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import cytano.CytaNoViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import practice.PracticeViewModelProvider

/**
 * The analysis of an attempted practice: the student's header, answers and stats (CytaNoAnalysisRepo's
 * rows over the practice responses), with a rating row whose stars are posted as the practice's
 * feedback.
 */
class CytaNoAnalysisFragment : Fragment(), RatingItemClickListener {

    companion object {
        const val tag = "CytaNoAnalysisFragment"

        /**
         * The bundle is stored as given. onViewCreated looks in it for the practice bundle under
         * CytaNoFragment.factory.practiceTag, and with no bundle or no such entry nothing is
         * loaded.
         */
        fun newInstance(bundle: Bundle?) = CytaNoAnalysisFragment().apply { arguments = bundle }
    }

    private lateinit var recyclerView: RecyclerView
    private var practiceBundle: CytaNoNewBundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a LinearLayout or this cast throws. The list made below is
        // appended after whatever the layout already holds.
        val root = inflater.inflate(R.layout.course_practice_analysis_fragment, container, false) as LinearLayout
        recyclerView = RecyclerView(root.context).apply { layoutManager = LinearLayoutManager(root.context) }
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val key = CytaNoFragment.factory.practiceTag
        practiceBundle = arguments?.let {
            // From API 33 the typed getParcelable is used; older versions fall back to the
            // untyped, deprecated call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(key, CytaNoNewBundle::class.java)
            else @Suppress("DEPRECATION") it.getParcelable(key)
        }
        loadAnalysis()
    }

    private fun loadAnalysis() {
        // Without a bundle there is no class or module to ask for, so the list stays empty.
        val bundle = practiceBundle ?: return
        val practiceModel = PracticeViewModelProvider.getViewModel(requireActivity())
        val responses = practiceModel.practiceResponses ?: CytaNoResponses()
        // The launch is on the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed and showAnalysis never runs against a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val analysis = CytaNoAnalysisRepo(resources)
                    .getAnalysis(bundle.classId.orEmpty(), bundle.moduleId.orEmpty(), responses, true)
                showAnalysis(analysis, practiceModel)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), "Could not load the analysis. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showAnalysis(analysis: CytaNoResponses, practiceModel: app.question.html.ItemClickListener) {
        val adapter = PracticeAnalysisAdapter(
            requireContext(),
            CytaNoViewModel(requireContext().applicationContext, CytaNoRepo()),
            practiceModel,
            analysis,
            this
        )
        recyclerView.adapter = adapter
        // An analysis whose cytaNoAnalysis is not a CytaNoAnalysis gives an empty list rather than
        // an error. toList hands the adapter a new list of its own.
        val items = (analysis.cytaNoAnalysis as? CytaNoAnalysis)?.itemsList.orEmpty()
        adapter.submitList(items.toList())
    }

    override fun onRatingClicked(rating: Int) {
        val body = FeedbackEntityRequestBody().apply {
            this.rating = rating
            // The feedback is filed against the module id, or an empty id when no bundle was read.
            docId = practiceBundle?.moduleId.orEmpty()
            collection = "practice_entity"
        }
        // The result is discarded and an error is only printed, so the user sees nothing either
        // way.
        BrisaZoRepository().postFeedbackEntity(body, "")
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }
}
