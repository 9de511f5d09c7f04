/*
 * Shows a full-screen dialog that holds an expanded bottom sheet of similar doubts, shares state
 * with the host activity through SimilarDoubtSharedViewModel, and reports close and match actions
 * to analytics. Once the view exists, it wires the buttons and adds the question list as the first
 * child back stack entry. It then observes the view model: a pushed fragment opens as a detail on
 * top of the list, a true exit flag closes the dialog, and a successful review resets the match
 * buttons. Back presses pop one detail or close the dialog, and closing sends analytics built from
 * the action the view model recorded.
 */
package com.dornerio.tbapp.doubt.similarDoubts

import app.analytics.events.DoubtSimilarDoubtsClosedEvent
import app.analytics.events.UserSatisfactionSimilarDoubtEvent
import app.analytics.DoubtClickEvent
import app.analytics.SimilarDoubtAnalyticsEvent
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.SnackbarUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.similarDoubts.fragments.SimilarDoubtsQuestionFragment
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.network.RequestResult
import app.doubt.databinding.SavedDoubtSnackbarBinding
import app.doubt.databinding.SavedQuestionSnackbarBinding
import app.doubt.databinding.SimilarDoubtsBottomSheetBinding
import de.greenrobot.event.EventBus
import app.extensions.mirror
import app.doubts.similar.SimilarDoubtSharedViewModel

class SimilarDoubtBottomSheetFragment : DialogFragment() {

    lateinit var binding: SimilarDoubtsBottomSheetBinding
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var similarDoubtViewModel: SimilarDoubtSharedViewModel
    /**
     * Subject given to the view model and copied into both analytics events; it is assigned only
     * in create, since the arguments bundle is left empty.
     */
    private var doubtType: String = ""
    private var statusText: String = ""

    companion object {
        fun create(
                type: String
        ): SimilarDoubtBottomSheetFragment {
            val bundle = Bundle()
            val bottomSheet = SimilarDoubtBottomSheetFragment()
            bottomSheet.arguments = bundle
            bottomSheet.doubtType = type
            return bottomSheet
        }
    }

    private fun fetchSimilarDoubts() {
        // Runs last in onViewCreated, so the observers are already attached when the view model
        // receives its subject.
        similarDoubtViewModel.subject = doubtType
    }

    private fun handleRequestResult(result: RequestResult<*>?) {
        // Only Success changes the UI; any other result, including null, leaves the screen as it
        // is.
        when (result) {
            is RequestResult.Success<*> -> {
                showSuccessState(result)
            }
            else -> Unit
        }
    }

    private fun showSuccessState(success: RequestResult.Success<*>) {
        // After a review is posted, the done button appears and the feedback row becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        binding.doneButton.visibility = View.VISIBLE
        binding.feedbackLayout.visibility = View.INVISIBLE
        resetMatchSelection()
    }

    private fun sendDismissAnalytics() {
        val doubtEvent = DoubtClickEvent()
        // Uses the last action recorded in the view model, such as "cross" or "back", or
        // "swipe_down" when none was recorded.
        doubtEvent.clickText = if (similarDoubtViewModel.action.isNotEmpty()) similarDoubtViewModel.action else "swipe_down"
        doubtEvent.type = doubtType
        doubtEvent.isSuccess = if (similarDoubtViewModel.isReviewed) "Yes" else "No"
        doubtEvent.doubtViewCount = similarDoubtViewModel.backStackCount.toString()
        AnalyticsTracker.track(DoubtSimilarDoubtsClosedEvent(doubtEvent),context)

    }

    private fun sendMatchAnalytics(matched: Boolean) {
        val doubtEvent = SimilarDoubtAnalyticsEvent()
        doubtEvent.matched = if (matched) "Yes" else "No"
        // The item type is lowercased before it is sent, so "Question" is reported as "question".
        doubtEvent.eventType = similarDoubtViewModel.typeAndId.type.lowercase()
        doubtEvent.doubtId = similarDoubtViewModel.typeAndId.id
        doubtEvent.feedback = similarDoubtViewModel.feedback
        doubtEvent.doubtType = doubtType
        AnalyticsTracker.track(UserSatisfactionSimilarDoubtEvent(doubtEvent),context)

    }

    private fun resetMatchSelection() {
        binding.matchedButton.isSelected = false
        binding.unmatchedButton.isSelected = false
    }

    private fun initViewModel() {
        // Scoped to the activity, so the same instance is shared with anything else in that
        // activity that requests this view model class.
        similarDoubtViewModel  = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun hideViews() {
        binding.feedbackLayout.visibility = View.GONE
        binding.doneButton.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.backButton.visibility = View.GONE
    }

    private fun setupBottomSheet() {
        // BottomSheetBehavior.from throws if similarDoubtsBottom does not carry a
        // BottomSheetBehavior in its layout params.
        behavior = BottomSheetBehavior.from(binding.similarDoubtsBottom)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener { onCrossClick(it) }
        binding.backButton.setOnClickListener { onBackButtonClick(it) }
        binding.doneButton.setOnClickListener { onConfirmClick(it) }
        setupMatchButtons()
    }

    private fun registerListeners() {

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down closes the dialog without recording an action, so
                // the close analytics fall back to their default text.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun onCrossClick(view: View) {
        similarDoubtViewModel.action = "cross"
        dismiss()
    }

    private fun onBackButtonClick(view: View) {
        // Goes through the custom onBackPressed from onCreateDialog, so the on-screen back button
        // and the system back key behave the same way.
        dialog?.onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        // Only raises the exit flag; the exitLiveData observer is what actually dismisses the
        // dialog.
        similarDoubtViewModel.setExitRequested(true)
    }

    private fun showQuestionFragment() {
        val similarDoubtsQuestionFragment = SimilarDoubtsQuestionFragment.newInstance()
        // The list becomes the first back stack entry, which is why the back handling treats a
        // count above one as a detail being open.
        childFragmentManager.beginTransaction().add(
                R.id.similar_doubt_container,
                similarDoubtsQuestionFragment,
                "SimilarDoubtsQuestionFragment"
        ).addToBackStack("SimilarDoubtsQuestionFragment").commitAllowingStateLoss()
    }

    private fun observeViewModel() {
        similarDoubtViewModel.fragmentLiveData.mirror().observe(viewLifecycleOwner) {
            showQuestionDetail(it)
        }

        similarDoubtViewModel.exitLiveData.mirror().observe(viewLifecycleOwner) {
            // A false value is ignored, so only an exit request closes the dialog.
            if(it){
                dismiss()
            }
        }
        similarDoubtViewModel.reviewResultLiveData.mirror()
                .observe(viewLifecycleOwner) { result ->
                    handleRequestResult(result)
                }
    }

    private fun setupMatchButtons() {
        binding.matchedButton.setOnClickListener { onMatchedClick(it) }
        binding.unmatchedButton.setOnClickListener { onUnmatchedClick(it) }
    }

    private fun onMatchedClick(view: View) {
        binding.matchedButton.isSelected = true
        // The review result comes back through reviewResultLiveData, and on success
        // handleRequestResult clears this selection again.
        similarDoubtViewModel.postReview("matched")
        sendMatchAnalytics(true)
    }

    private fun onUnmatchedClick(view: View) {
        binding.unmatchedButton.isSelected = true
        similarDoubtViewModel.postReview("unmatched")
        sendMatchAnalytics(false)
    }

    fun showQuestionDetail(questionDetail: Fragment?) {
        // A null fragment is ignored, so neither the back stack nor the button visibility changes.
        questionDetail?.let { currentFragment ->

            childFragmentManager.beginTransaction().setCustomAnimations(
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_left
            ).add(
                    R.id.similar_doubt_container, currentFragment, "SimilarDoubtsQuestionDetail"
            ).addToBackStack("SimilarDoubtsQuestionDetail").commitAllowingStateLoss()

            // The feedback row is shown only for an item that is not in the similar ids. Otherwise
            // the done button is shown, and the feedback row stays invisible.
            if (!similarDoubtViewModel.isCurrentInSimilarIds) {
                binding.feedbackLayout.visibility = View.VISIBLE
            } else {
                binding.doneButton.visibility = View.VISIBLE
                binding.feedbackLayout.visibility = View.INVISIBLE
            }
            binding.backButton.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDismiss. EventBus delivers
        // SimilarDoubtActionPerformedEvent to onEventMainThread on the main thread.
        EventBus.getDefault().register(this)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            // Goes back from a question detail if one is open, otherwise closes the dialog
            override fun onBackPressed() {
                // If the list and one detail are on the stack, the count is 2, so the detail is
                // popped and its extra views are hidden. If only the list is left, the count is 1,
                // so "back" is recorded and the dialog closes.
                if (childFragmentManager.backStackEntryCount > 1) {
                    hideViews()
                    similarDoubtViewModel.fragmentNameLiveData.setValue("")
                    childFragmentManager.popBackStack()
                } else {
                    similarDoubtViewModel.action = "back"
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // A transparent window background keeps the dialog from drawing its own frame around the
        // sheet layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.doubts_similar_bottom_sheet,
                        container,
                        false
                )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The action, review flag and back stack count are read from the view model after
        // unregistering, just before the dialog goes away.
        EventBus.getDefault().unregister(this)
        sendDismissAnalytics()
        super.onDismiss(dialog)
    }

    fun onEventMainThread(doubtsEventBus: SimilarDoubtActionPerformedEvent) {
        when (doubtsEventBus.type) {
            "add_to_my_doubts" -> view?.let {
                // fromQuestion chooses whether the snackbar confirms a saved question or a saved
                // doubt. Each snackbar uses its own layout and an HTML-formatted path hint.
                if (doubtsEventBus.fromQuestion) {
                    val savedQuestionSnackbarBinding = DataBindingUtil.inflate<SavedQuestionSnackbarBinding>(layoutInflater, R.layout.similar_question_saved_snackbar_layout, null, false)
                    savedQuestionSnackbarBinding.snackbarText.text=(Html.fromHtml("Question added to Saved " + "<font color='#89959b'>(Dashboard" + " >> Saved >> Questions)</font>"))
                    SnackbarUtils.show(it,savedQuestionSnackbarBinding.root)
                } else {
                    val similarDoubtSnackBarBinding = DataBindingUtil.inflate<SavedDoubtSnackbarBinding>(layoutInflater, R.layout.doubt_saved_custom_layout, null, false)
                    similarDoubtSnackBarBinding.snackbarText.text=(Html.fromHtml("Doubt added to Your Doubts " + "<font color='#89959b'>(Doubts" + " >> Your Doubts)</font>"))
                    SnackbarUtils.show(it,similarDoubtSnackBarBinding.root)
                }

            }

        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // The window fills the screen, so the sheet layout decides where the visible sheet sits.
        window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding exists from onCreateView, setupBottomSheet must come before registerListeners,
        // which uses behavior, and initViewModel must come before observeViewModel and
        // fetchSimilarDoubts.
        setupBottomSheet()
        registerListeners()
        setupClickListeners()
        showQuestionFragment()
        initViewModel()
        observeViewModel()
        fetchSimilarDoubts()
    }
}
