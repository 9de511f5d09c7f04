/*
 * Shows a bottom-sheet feedback dialog where the user picks a rating from one to five stars, ticks
 * options from a form loaded for that rating, adds a comment and submits. The create factory
 * stores the arguments, and onCreate reads them back. onViewCreated then draws the stars, gets the
 * activity-scoped view model, observes its form and submission results and requests the form. Each
 * rating change redraws the stars and rebuilds the option checkboxes from rateFormMap, which
 * clears the selected option ids. Submitting sends the request body, then timed callbacks play a
 * thank-you animation, post a close event and dismiss the sheet.
 */
package com.dornerio.tbapp.feedback.brisaZo

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.RateEntityEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.brisaZo.FeedbackEntity
import com.dornerio.tbapp.models.brisaZo.Form
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import brisazo.BrisaZoViewModel
import brisazo.BrisaZoViewModelFactory
import brisazo.FeedbackUtils
import feedbackbinding.CommonFeedbackBinding
import feedbackbinding.OptionItemBinding
import app.goal.state.AppPrefs
import de.greenrobot.event.EventBus
import app.shared.DeepLinkUtils

class BrisaZoBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The three keys written here must match the keys that readArguments reads in onCreate; a
         * missing key there reads back as 0, null or false.
         */
        fun create(extras: BrisaZoBottomSheetExtras): BrisaZoBottomSheetDialogFragment =
            BrisaZoBottomSheetDialogFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("rating", extras.rating)
                        putParcelable("start_params", extras.brisaZoExtras)
                        putBoolean("is_from_video_back_press", extras.isFromVideoBackPress)
                    }
            }
    }

    lateinit var viewModel: BrisaZoViewModel
    lateinit var binding: CommonFeedbackBinding

    private var extras: BrisaZoExtras? = null
    /**
     * The current rating, 1 to 5 once chosen. showForm overwrites it on every star click, and
     * submitFeedback sends whatever value it holds.
     */
    private var rating = 0
    private var isFromVideoBackPress = false

    private var starViews: List<AppCompatImageView>? = null
    private var starDrawables: List<Int>? = null

    /**
     * Maps a rating value to its Form. It stays empty until the form result arrives, so until then
     * showForm hides the form container for every rating.
     */
    private var rateFormMap: HashMap<Int, Form> = HashMap()
    /**
     * Holds the ids of the options that are currently checked, taken from each checkbox tag.
     * showForm clears it whenever the rating changes, and buildRequestBody copies it.
     */
    private var selectedOptionIds: MutableList<String> = ArrayList()
    /**
     * Becomes true only after a "Popup" rate event, and it stops every later trackRateEvent call
     * from sending.
     */
    private var analyticsSent = false
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustBottomSheet() }

    /**
     * Runs only while the fragment is registered on the EventBus, between onStart and onStop.
     * Receiving this event type closes the sheet.
     */
    fun onEventMainThread(event: FeedbackUtils) {
        dismiss()
    }

    /**
     * Forces the sheet fully open with a peek height of 450 pixels. It makes the Material sheet
     * frame transparent so that only the inflated layout's own background shows.
     */
    private fun adjustBottomSheet() {
        val bottomSheet = dialog as BottomSheetDialog
        val dialogView = bottomSheet.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // The design_bottom_sheet frame exists only once the dialog's content is laid out; the
        // global layout listener calls this method after layout.
        val bottomSheetBehavior = BottomSheetBehavior.from(dialogView!!)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.peekHeight = 450
        dialogView.setBackgroundResource(android.R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read here, before onViewCreated, because setupStars and showForm
        // depend on rating and extras.
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.feedback.R.layout.common_feedback_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    /**
     * Both the layout listener and the EventBus registration are added here and are active only
     * while the sheet is started.
     */
    override fun onStart() {
        super.onStart()
        // The listener runs on every layout pass, so the sheet is expanded again after each
        // relayout; it is removed before it is added again, so each start keeps a single one.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the views are built first, the view model must exist before it is
        // observed, and the fetch comes last so its result reaches a registered observer.
        initViews()
        initViewModel()
        observeViewModel()
        initClickListeners()
        fetchFeedbackForm()
    }

    /**
     * Adds the fragment with a plain commit. If that commit throws IllegalStateException, the
     * exception is swallowed and the sheet simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
        }
    }

    private fun initViews() {
        showStarRatingView()
        setupStars()
        showLoadingState()
        setupSubmitButton()
    }

    private fun showStarRatingView() {
        binding.starContainer.visibility = View.VISIBLE
        binding.thankYouContainer.visibility = View.GONE
    }

    /**
     * The list positions 0 to 4 of starViews line up with the five rating icons in starDrawables,
     * from poor to excellent. For a preset rating of 3, stars 0 and 1 are tinted, star 2 gets the
     * average icon, and stars 3 and 4 are greyed. A rating outside 1 to 5 leaves the stars
     * untouched.
     */
    private fun setupStars() {
        starViews =
            listOfNotNull(
                binding.ratingStar1,
                binding.ratingStar2,
                binding.ratingStar3,
                binding.ratingStar4,
                binding.ratingStar5
            )

        starDrawables =
            listOf(
                R.drawable.ic_poor_star_selected_svg,
                R.drawable.ic_bad_star_selected_svg,
                R.drawable.ic_avg_star_selected_svg,
                R.drawable.ic_good_star_selected_svg,
                R.drawable.ic_excellent_star_selected_svg
            )

        when (rating) {
            1 -> {
                highlightStars(0)
                highlightStarsFrom(1)
            }
            2 -> {
                highlightStars(1)
                highlightStarsFrom(2)
            }
            3 -> {
                highlightStars(2)
                highlightStarsFrom(3)
            }
            4 -> {
                highlightStars(3)
                highlightStarsFrom(4)
            }
            5 -> highlightStars(4)
        }
    }

    private fun setupSubmitButton() {
        binding.commentInput.visibility = View.VISIBLE
        binding.submitButton.text = getString(R.string.submit_feedback)
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * The view model is scoped to the activity, not to this fragment, so its results outlive a
     * single sheet instance.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProvider(
                requireActivity(),
                BrisaZoViewModelFactory()
            ).get(BrisaZoViewModel::class.java)
    }

    private fun observeViewModel() {
        // The form result carries either a map of forms or a Throwable. Any other value, or null,
        // is ignored.
        viewModel.formResult.observe(
            this,
            Observer {
                if (it != null) {
                    if (it is HashMap<*, *>) {
                        onFormLoaded(it)
                    } else if (it is Throwable) {
                        onFormFailed(it)
                    }
                }
            }
        )

        viewModel.entityResult.observe(
            this,
            Observer {
                if (it != null) {
                    if (it is FeedbackEntity) {
                        onFeedbackSubmitted(it)
                    } else if (it is Throwable) {
                        ignoreSubmitError(it)
                    }
                }
            }
        )
    }

    private fun onFormFailed(throwable: Throwable) {
        showErrorState()
    }

    private fun onFormLoaded(map: HashMap<*, *>) {
        // This is an unchecked cast; the map is assumed to be keyed by rating value. The form is
        // drawn at once for the rating already held.
        rateFormMap = map as HashMap<Int, Form>
        showForm(rating, rateFormMap)
    }

    private fun ignoreSubmitError(throwable: Throwable) {
        // ignore
    }

    /**
     * Clears the preference behind the back-press rating prompt. The "Regular" event is sent only
     * if no "Popup" event was sent earlier.
     */
    private fun onFeedbackSubmitted(entity: FeedbackEntity) {
        AppPrefs.setShouldShowRatingOnBackpress(false)
        trackRateEvent("Regular")
    }

    private fun fetchFeedbackForm() {
        showLoading()
        val params = buildFormRequestParams()
        viewModel.fetchFeedbackForm(params)
    }

    /**
     * With no extras, an empty params object is returned, and the form is still requested.
     */
    private fun buildFormRequestParams(): FeedbackFormRequestParams {
        var params = FeedbackFormRequestParams()

        extras?.let {
            params =
                FeedbackFormRequestParams().apply {
                    docId = it.docId
                    collection = it.collection
                    type = it.type
                }
        }
        return params
    }

    private fun initClickListeners() {
        binding.apply {
            ratingStar1.setOnClickListener { onRatingStar1Clicked(it) }
            ratingStar2.setOnClickListener { onRatingStar2Clicked(it) }
            ratingStar3.setOnClickListener { onRatingStar3Clicked(it) }
            ratingStar4.setOnClickListener { onRatingStar4Clicked(it) }
            ratingStar5.setOnClickListener { onRatingStar5Clicked(it) }
            submitButton.setOnClickListener { onSubmitClicked(it) }
            retryButton.setOnClickListener { onRetryClicked(it) }
        }
    }

    /**
     * Each star handler passes the zero-based star index to highlightStars, greys the stars after
     * it and selects the rating, which is one higher than the index. Star 5 has no stars after it,
     * so it skips the greying step.
     */
    private fun onRatingStar1Clicked(view: View) {
        highlightStars(0)
        highlightStarsFrom(1)
        selectRating(1)
    }

    private fun onRatingStar2Clicked(view: View) {
        highlightStars(1)
        highlightStarsFrom(2)
        selectRating(2)
    }

    private fun onRatingStar3Clicked(view: View) {
        highlightStars(2)
        highlightStarsFrom(3)
        selectRating(3)
    }

    private fun onRatingStar4Clicked(view: View) {
        highlightStars(3)
        highlightStarsFrom(4)
        selectRating(4)
    }

    private fun onRatingStar5Clicked(view: View) {
        highlightStars(4)
        selectRating(5)
    }

    private fun onSubmitClicked(view: View) {
        submitFeedback()
    }

    private fun onRetryClicked(view: View) {
        retry()
    }

    /**
     * Rebuilds the form for the new rating, which drops any options ticked under the previous one.
     * It then reports the rating to the fragment-result listener under the course video key.
     */
    private fun selectRating(rating: Int) {
        showForm(rating, rateFormMap)

        setFragmentResult(
            "CourseVideoFragmentListenerKey",
            bundleOf(
                "SELECTED_RATING" to rating
            )
        )
    }

    private fun retry() {
        fetchFeedbackForm()
    }

    /**
     * The body is built from the current rating before the UI switches to the submitting state.
     * The thank-you sequence is scheduled without waiting for the submission result, whose errors
     * are ignored.
     */
    private fun submitFeedback() {
        val body = buildRequestBody(rating)
        sendFeedback(body)

        showSubmittingState()
        scheduleSuccessAnimation()
        trackRateEvent("Popup")

        if (rating == 5) {
            applyExtrasState()
        }
    }

    /**
     * Runs only for five-star submissions. It records the rated entity name, which is null when
     * there are no extras, marks the user eligible for an in-app review and saves the date.
     */
    private fun applyExtrasState() {
        val brisaZoExtras = extras
        AppPrefs.apply {
            setFiveStarRatedTestName(brisaZoExtras?.entityName)
            setEligibleInAppReview(true)
            saveFiveStarRatingGivenDate()
        }
    }

    private fun buildRequestBody(rating: Int): FeedbackEntityRequestBody {
        val selected: ArrayList<String> = ArrayList()

        // When no form exists for the rating, the form id is sent as an empty string.
        val ffId = if (rateFormMap.containsKey(rating)) rateFormMap[rating]!!.id else ""

        if (selectedOptionIds.size > 0) {
            for (s in selectedOptionIds) {
                selected.add(s)
            }
        }

        var coment = ""
        // TextUtils.isEmpty treats only an empty string as empty, so a comment of just spaces is
        // still sent as written.
        if (!TextUtils.isEmpty(binding.commentInput.text.toString())) {
            coment = binding.commentInput.text.toString()
        }

        val body = FeedbackEntityRequestBody()

        // When extras is null, none of the fields are set, not even the rating, and a default body
        // is returned.
        extras?.let {
            body.apply {
                collection = it.collection
                docId = it.docId
                comment = coment
                this.ffId = ffId
                mo = selected
                pid = it.pid ?: ""
                this.rating = rating
            }
        }
        return body
    }

    /**
     * A missing session id is sent as an empty string. The empty result bundle only signals
     * listeners on the mentoring feedback key.
     */
    private fun sendFeedback(body: FeedbackEntityRequestBody) {
        viewModel.submitFeedbackEntity(
            body,
            extras?.sessionId ?: ""
        )
        setFragmentResult(
            "HIDE_MENTORING_FEEDBACK_ZALTETIA",
            bundleOf()
        )
    }

    private fun showSubmittingState() {
        binding.submitButton.text = getString(R.string.submitting_feedback)
        binding.submitButton.isEnabled = false
    }

    /**
     * The timeline runs at one second for the thank-you animation, four seconds for the close
     * event and 4.5 seconds for the dismissal. The callbacks are never cancelled, so the first two
     * check isAdded before they touch the views.
     */
    private fun scheduleSuccessAnimation() {
        Handler().apply {
            postDelayed({
                playThankYouAnimation()
            }, 1000)

            postDelayed({
                closeActivityAfterFeedback()
            }, 4000)

            postDelayed({
                dismissDialog()
            }, 4500)
        }
    }

    /**
     * Swaps the star row for the thank-you container through the shared AnimationUtils2 collapse
     * and expand helpers.
     */
    private fun playThankYouAnimation() {
        if (!isAdded) return
        binding.apply {
            if (lottieView != null) {
                lottieView.playAnimation()
                thankYouText.text = getString(R.string.thank_you)
                AnimationUtils2.collapse(starContainer, null, 27)
                AnimationUtils2.expand(thankYouContainer, null, 27)
            }
        }
    }

    private fun closeActivityAfterFeedback() {
        if (!isAdded || binding.thankYouContainer == null) return
        AnimationUtils2.collapse(binding.thankYouContainer, null, 500)
        // Sends the close event as true on the default EventBus, for any subscriber that closes
        // its activity after feedback.
        EventBus.getDefault().post(EventCloseActivityAfterSuccessfulFeedback(true))
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        // When the sheet was opened from a video back press, the app is brought to the front
        // through the application context once the sheet is dismissed.
        if (isFromVideoBackPress) {
            activity?.applicationContext?.let {
                DeepLinkUtils.bringAppToFront(it)
            }
        }
    }

    /**
     * Stores the rating and resets the selected ids and option views. It requires extras to be
     * present. The "entities" collection also resets the loader, comment and submit-loader views
     * before it draws the same form.
     */
    private fun showForm(rating: Int, rateFormMap: HashMap<Int, Form>) {
        this.rating = rating
        selectedOptionIds.clear()
        binding.optionsContainer.removeAllViews()

        if (extras!!.collection.equals("entities")) {
            showEntityForm(rating, rateFormMap)
        } else {
            showRegularForm(rating, rateFormMap)
        }
    }

    private fun showEntityForm(rating: Int, rateFormMap: HashMap<Int, Form>) {
        showFormViews()
        // If no form has loaded for this rating yet, for example while rateFormMap is still empty,
        // the whole form container is hidden rather than left in its loading state.
        if (rateFormMap.containsKey(rating)) {
            hideFormLoading()

            binding.formContainer.visibility = View.VISIBLE
            binding.errorText.visibility = View.VISIBLE
            // The form title is shown in the errorText view, which also shows the loading and
            // error messages.
            binding.errorText.text = rateFormMap[rating]!!.getTitle()
            binding.optionsContainer.visibility = View.VISIBLE

            val options = rateFormMap[rating]!!.getOptions()

            if (options != null && options.size > 0) {
                selectedOptionIds.clear()

                binding.optionsContainer.removeAllViews()
                val inflater = context?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                for (option in options) {
                    // Only active options get a checkbox. Each checkbox tag holds the option id,
                    // and a checked box adds its id to selectedOptionIds while an unchecked box
                    // removes it.
                    if (option.isActive) {
                        val optionItemBinding = OptionItemBinding.inflate(
                            inflater,
                            binding.optionsContainer,
                            false
                        )
                        optionItemBinding.optionCheckBox.isChecked = false
                        optionItemBinding.optionCheckBox.setText(option.text)
                        optionItemBinding.optionCheckBox.tag = option.id
                        optionItemBinding.optionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked) {
                                selectedOptionIds.add(buttonView.tag.toString())
                            } else {
                                selectedOptionIds.remove(buttonView.tag.toString())
                            }
                        }
                        binding.optionsContainer.addView(optionItemBinding.root)
                    }
                }
            }
        } else {
            showFormHidden()
        }
    }

    private fun showRegularForm(rating: Int, rateFormMap: HashMap<Int, Form>) {
        // Same flow as showEntityForm, except that it leaves the loader, comment and submit-loader
        // views as they were.
        if (rateFormMap.containsKey(rating)) {
            hideFormLoading()

            binding.formContainer.visibility = View.VISIBLE
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text = rateFormMap[rating]!!.getTitle()
            binding.optionsContainer.visibility = View.VISIBLE

            val options = rateFormMap[rating]!!.getOptions()

            if (options != null && options.size > 0) {
                selectedOptionIds.clear()

                binding.optionsContainer.removeAllViews()
                val inflater = context?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                for (option in options) {
                    if (option.isActive) {
                        val optionItemBinding = OptionItemBinding.inflate(
                            inflater,
                            binding.optionsContainer,
                            false
                        )
                        optionItemBinding.optionCheckBox.isChecked = false
                        optionItemBinding.optionCheckBox.setText(option.text)
                        optionItemBinding.optionCheckBox.tag = option.id
                        optionItemBinding.optionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked) {
                                selectedOptionIds.add(buttonView.tag.toString())
                            } else {
                                selectedOptionIds.remove(buttonView.tag.toString())
                            }
                        }
                        binding.optionsContainer.addView(optionItemBinding.root)
                    }
                }
            }
        } else {
            showFormHidden()
        }
    }

    private fun readArguments() {
        arguments?.let {
            rating = it.getInt("rating")
            extras =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("start_params", BrisaZoExtras::class.java)
                } else {
                    it.getParcelable("start_params")
                }
            isFromVideoBackPress = it.getBoolean("is_from_video_back_press")
        }
    }

    private fun trackRateEvent(source: String) {
        val brisaZoExtras = extras
        // A "Regular" call sends while the flag is false and leaves it false. A "Popup" call sends
        // and then sets the flag, so any later call sends nothing. No event is sent when extras is
        // null.
        if (!analyticsSent) {
            brisaZoExtras?.let {
                AnalyticsTracker.trackEvent(
                    RateEntityEvent(
                        RateEventAttributes(
                            it.docId,
                            it.type,
                            it.entityName,
                            source,
                            it.screen
                        )
                    ),
                    requireContext()
                )
            }

            if (source.equals("Popup")) {
                analyticsSent = true
            }
        }
    }

    // Tints the stars before the given index and shows the rating icon on the star at that index
    private fun highlightStars(count: Int) {
        // Here count is the zero-based index of the chosen star and must be a valid index into
        // starViews. For a count of 2, stars 0 and 1 get a solid mustard tint through SRC_IN, and
        // star 2 loses its tint and shows its own rating icon.
        var i = 0
        while (i != count) {
            starViews?.let {
                val star = it[i]
                star.clearColorFilter()
                star.invalidate()
                star.setColorFilter(
                    ContextCompat.getColor(
                        star.context,
                        R.color.light_mustard
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
            i++
        }
        starViews?.let {
            it[i].clearColorFilter()
            it[i].invalidate()
            starDrawables?.let { icons ->
                it[i].setImageResource(icons[i])
            }
        }
    }

    // Greys out the stars from the given index up to the last one
    private fun highlightStarsFrom(start: Int) {
        var i = start
        // The upper bound of 4 is the last index of the five stars. A start of 5 or more greys
        // nothing.
        while (i <= 4) {
            starViews?.let {
                it[i].clearColorFilter()
                it[i].setColorFilter(
                    ContextCompat.getColor(
                        it[i].context,
                        R.color.light_gray_3
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                it[i].invalidate()
            }
            i++
        }
    }

    private fun hideFormLoading() {
        binding.loadingView.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
    }

    /**
     * The message depends on whether the device is connected. The retry button is shown so that
     * the user can fetch the form again.
     */
    private fun showErrorState() {
        binding.formContainer.visibility = View.VISIBLE
        binding.errorText.visibility = View.VISIBLE
        if (!NetworkUtils.isConnected(context)) {
            binding.errorText.text = getString(R.string.network_not_found)
        } else {
            binding.errorText.text = getString(R.string.error_unable_to_connect)
        }
        binding.loadingView.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE
        binding.optionsContainer.visibility = View.GONE
    }

    /**
     * The errorText view doubles as the loading label while the options stay hidden until the form
     * arrives.
     */
    private fun showLoading() {
        binding.formContainer.visibility = View.VISIBLE
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = getString(R.string.loading)
        binding.loadingView.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.optionsContainer.visibility = View.GONE
    }

    private fun showFormHidden() {
        binding.formContainer.visibility = View.GONE
    }

    private fun showFormViews() {
        binding.formContainer.visibility = View.VISIBLE
        binding.lottieLoader.visibility = View.GONE
        binding.commentInput.visibility = View.VISIBLE
        binding.submitLoader.visibility = View.GONE
    }
}
