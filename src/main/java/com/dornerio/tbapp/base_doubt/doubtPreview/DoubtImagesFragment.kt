/*
 * Shows a doubt's images in a swipeable pager and, depending on the launch extras, offers either
 * an answer button or moderator review controls. Setup runs from onActivityCreated, after
 * onCreateView has inflated the binding: arguments are read first, then the adapter, views, doubt
 * item and result observer, since each later step reads startExtras. Review clicks submit through
 * PostDoubtViewModel, and its result LiveData hides the review controls, may log an analytics
 * event and posts a filter event on EventBus. isFlagged and shouldTrackAnalytics carry the click
 * choice forward into that later analytics call.
 */
package com.dornerio.tbapp.base_doubt.doubtPreview

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.analytics.LoadState
import app.analytics.events.DoubtModeratorEvaluationEvent
import app.doubts.item.DoubtFilterParams
import solmeren.SolmeRenModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.base_doubt.misc.DoubtModEvaluationBottomSheetFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import databinding.ImagePreviewFragmentBinding
import doubts.PostDoubtViewModel
import imagepager.DoubtPageTransformer
import app.module.fragments.MutableFragmentListAdapter as ImagePagerAdapter
import org.greenrobot.eventbus.EventBus
import viewmodel.factory.TypedViewModelFactory

class DoubtImagesFragment : BaseFragment() {

    private lateinit var pagerAdapter: ImagePagerAdapter
    /**
     * Stays null when the fragment has no arguments; readers then fall back to an empty image
     * list, hidden buttons and null item fields.
     */
    private var startExtras: DoubtsImagesPreviewActivity.ImagePreviewStartExtras? = null
    private lateinit var binding: ImagePreviewFragmentBinding
    private val viewModel: PostDoubtViewModel by viewModels {
        TypedViewModelFactory(PostDoubtViewModel::class) {
            PostDoubtViewModel(
                DoubtRepository()
            )
        }
    }
    /**
     * Filled from the extras in populateDoubtItem and passed, mutated in place, to every submit,
     * sheet and analytics call.
     */
    private val doubtItem = DoubtItemViewType()
    /**
     * Gains one entry per image each time fillTitles runs.
     */
    private val titles: ArrayList<String> = ArrayList()
    /**
     * Set to true by dismiss and false by evaluate; trackAnswerEvent turns it into retryCount 1 or
     * 0.
     */
    private var isFlagged = false
    /**
     * Cleared once the evaluation sheet opens for a non-global doubt, so a later success on this
     * screen logs nothing.
     */
    private var shouldTrackAnalytics = true

    /**
     * readArguments must come first because every later step reads startExtras; observeResult
     * needs viewLifecycleOwner, which exists only after onCreateView.
     */
    private fun init() {
        readArguments()
        initAdapter()
        initViews()
        populateDoubtItem()
        observeResult()
    }

    private fun initAdapter() {
        // One DoubtImagePreviewFragment per image string, hosted by the child fragment manager and
        // tied to this fragment's lifecycle.
        this.pagerAdapter = ImagePagerAdapter(childFragmentManager, lifecycle, buildFragments())
        fillTitles()

        binding.viewPager.setPageTransformer(DoubtPageTransformer())
        binding.viewPager.adapter = pagerAdapter
        registerListeners()
    }

    private fun initViews() {
        binding.answerDoubt.text =
            getString(
                StringUtil.stringSwitcher(
                    com.dornerio.tbapp.resource_module.R.string.answer_doubt,
                    startExtras?.isFromExamScreen == true,
                    startExtras?.fromMainsAnswerWriting == true
                )
            )
        // Hidden by default; the when below reveals at most one control, and allowAnswering wins
        // when both conditions hold.
        binding.answerDoubt.visibility = View.GONE

        startExtras?.let {
            when {
                it.allowAnswering -> {
                    binding.answerDoubt.visibility = View.VISIBLE
                }

                // Moderators reviewing an answer to their own doubt get the review controls
                it.isMyDoubt && it.requireReview == true && it.isModeratorAns == true -> {
                    binding.moderatorReview.reviewContainer.visibility = View.VISIBLE
                }
            }
        }

        // Starts the label at page 1; the callback registered in initAdapter then corrects it when
        // scrollToInitialPosition moves the pager.
        updatePageIndicator(1)
        scrollToInitialPosition()

        binding.closeButton.setOnClickListener {
            this.activity?.finish()
        }

        binding.answerDoubt.setOnClickListener {
            openAddAnswerScreen()
        }

        binding.moderatorReview.evaluateButton.setOnClickListener {
            onEvaluateSelected()
        }

        binding.moderatorReview.dismissButton.setOnClickListener {
            onDismissClicked()
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error -> onError()
        }
    }

    /**
     * Review controls hide on every success, but analytics fire only when the message equals that
     * exact text; the cast assumes the data is an AppPostNetworkResponse.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        binding.moderatorReview.reviewContainer.visibility = View.GONE
        if ((success.data as AppPostNetworkResponse).message == "Answer successfully updated") {
            trackAnswerEvent(doubtItem)
        }

        EventBus.getDefault().post(DoubtFilterParams("post_answer_feedback"))
    }

    /**
     * Example: position 1 of 5 images arrives as page 2 and shows "2 / 5 Images"; with no images
     * the text is left unchanged.
     */
    private fun updatePageIndicator(page: Int) {
        val images = getImageList()

        if (images.isNotEmpty()) {
            binding.imageCount.text = "$page / ${images.size} Images"
        }
    }

    private fun buildFragments(): List<Fragment> {
        return getImageList()
            .map { DoubtImagePreviewFragment.newInstance(it) }
    }

    private fun getImageList(): List<String> = startExtras?.images ?: emptyList()

    // One title per image
    private fun fillTitles(): List<String> {
        getImageList().forEach {
            titles.add(getString(com.dornerio.tbapp.resource_module.R.string.all_doubts_title))
        }

        return titles
    }

    private fun onError() {
    }

    private fun onLoading() {
    }

    /**
     * The status "true" is sent whether or not the sheet opens, but sendReviewStatus still drops
     * it unless review is required.
     */
    private fun onEvaluateSelected() {
        isFlagged = false
        if(doubtItem.entityType != "global") {
            showEvaluationSheet(doubtItem)
            shouldTrackAnalytics = false
        }
        sendReviewStatus(doubtItem, "true")
    }

    /**
     * After sending "false", a best-answer update goes out only when isBestAnswer is explicitly
     * false; null skips it.
     */
    private fun onDismissClicked() {
        isFlagged = true
        sendReviewStatus(doubtItem, "false")
        requestBestAnswer(doubtItem)
    }

    /**
     * Opens with fromImage set and its own new repository; nothing is shown when fragmentManager
     * is null.
     */
    private fun showEvaluationSheet(type: DoubtItemViewType) {
        val params = Bundle().apply {
            putBoolean("fromImage", true)
        }

        val repository = DoubtRepository()

        val currentFragment = this.fragmentManager

        currentFragment?.let {
            DoubtModEvaluationBottomSheetFragment.newInstance(params, repository, type)
                .show(it, "")
        }
    }

    /**
     * No-op when extras are missing or requireReview is null or false.
     */
    private fun sendReviewStatus(type: DoubtItemViewType, s: String) {
        startExtras?.let {
            if (it.requireReview == true) {
                viewModel.submitDoubt(type, null, s)
            }
        }
    }

    private fun trackAnswerEvent(type: DoubtItemViewType) {
        if (shouldTrackAnalytics) {
            val doubtModerationEvaluationSheetEvent = LoadState().apply {
                label = type.id.toString()
                // Example: entityType "product" becomes "Product" and then "Course"; a null
                // entityType becomes "Null".
                description = type.entityType.toString().capitalize()

                if (description == "Product") {
                    description = "Course"
                }

                // populateDoubtItem always sets details, so this depends only on whether the
                // extras carried an image list.
                if (type.details?.images != null) {
                    visible = true
                }

                if (isFlagged) {
                    retryCount = 1
                } else {
                    retryCount = 0
                }

                completed = false
            }

            AnalyticsTracker.track(DoubtModeratorEvaluationEvent(doubtModerationEvaluationSheetEvent), context)
        }
    }

    private fun requestBestAnswer(type: DoubtItemViewType) {
        val isBestAnswer = type.isBestAnswer
        if (isBestAnswer != null) {
            if (!isBestAnswer) {
                viewModel.submitDoubtItem(type)
            }
        }
    }

    private fun scrollToInitialPosition() {
        startExtras?.let {
            // Animated jump to the launch position; ViewPager2 clamps values outside the page
            // range.
            binding.viewPager.setCurrentItem(it.activePosition, true)
        }
    }

    /**
     * API 33 and later use the typed getParcelable, older releases the deprecated untyped one;
     * both read the "start_extras" key.
     */
    private fun readArguments() {
        if (arguments != null) {
            startExtras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable("start_extras", DoubtsImagesPreviewActivity.ImagePreviewStartExtras::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable("start_extras")
            }
        }
    }

    private fun populateDoubtItem() {
        doubtItem.id = startExtras?.doubtId
        doubtItem.answerId = startExtras?.answerId
        doubtItem.entityType = startExtras?.entityType
        // Details wraps only the image list; other fields keep their defaults.
        doubtItem.details = Details(images = startExtras?.images)
        doubtItem.isFromExamScreen = startExtras?.isFromExamScreen == true
    }

    private fun observeResult() {
        // Bound to the view lifecycle so results stop arriving once the view is destroyed.
        viewModel.getDoubtResult().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun registerListeners() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Pager positions are 0-based and the label is 1-based: position 0 shows page 1.
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Copies the launch extras into a DoubtBundle, publishes it with the context through
     * SolmeRenModule, then finishes the host activity; nothing happens when extras are null.
     */
    private fun openAddAnswerScreen() {
        this.startExtras?.let {
            val doubtBundle = DoubtBundle(
                it.productId,
                it.doubtId,
                userName = it.userName,
                isMyDoubt = it.isMyDoubt,
                filterId = it.filterId,
                subjectId = it.subjectId,
                fromSingleDoubtView = it.fromSingleDoubtView,
                fromDashboard = it.fromDashboard,
                isFromExamScreen = it.isFromExamScreen,
                subjectName = it.subject,
                fromSuperPostPurchased = it.fromSuperPostPurchased,
                fromMainsAnswerWriting = it.fromMainsAnswerWriting,
                goalName = it.goalName,
                goalId = it.goalId,
                screen = it.screen,
                answerWritingCategory = it.answerWritingCategory
            )

            SolmeRenModule.publishChannelData(Pair(requireContext(), AddAnswerActivityParams(doubtBundle)))
            requireActivity().finish()
        }
    }

    /**
     * Setup runs here because the binding from onCreateView already exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated unattached; the returned root is attached to the container by the fragment
        // framework.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.image_preview_fragment, container,
            false
        )

        return binding.root
    }

    companion object {
        /**
         * The bundle is stored as is; readArguments expects the extras under "start_extras".
         */
        fun newInstance(params: Bundle): DoubtImagesFragment {
            val fragment = DoubtImagesFragment()
            fragment.arguments = params
            return fragment
        }
    }
}
