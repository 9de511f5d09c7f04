/*
 * Runs a bottom-sheet form for reporting a problem with a course video: the user picks one issue
 * from a remote-config option list, enters a minute and second or ticks the checkbox sent as
 * isThroughout, attaches screenshots and a description, then submits. Fragment arguments fill the
 * fields that loadOptions, parseTimeStamp and the report builders read, so readArguments must run
 * before them. Option clicks and the success notice travel over the default EventBus, which this
 * sheet listens to only between onStart and onStop. When online, submission posts a PostReportBody
 * through the view model; when offline, it stores a ReportIssue in the local report DAO. Both
 * paths read the shared checkedList and screenshotUrls.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.channel.AppHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntityIssueReportedEventAttributes
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.ReportSubmittedDialogFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.ProductTitle
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoPostSucess
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.ReportVideoOptions
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.testresponses.ReportDao
import app.databinding5.FormBinding
import androidx.appcompat.content.res.AppCompatResources
import app.analytics.events.IssueReportedEvent
import filters.MinMaxInputFilter
import reportvideo.OptionsAdapter
import reportvideo.ReportVideoDialogViewModel
import de.greenrobot.event.EventBus
import app.ui.util.AppUtils
import viewmodel.factory.TypedViewModelFactory

/**
 * Create it through newInstance so the argument keys match what readArguments looks for.
 */
class ReportVideoDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FormBinding

    /**
     * Assigned in onViewCreated and used only by the description field's click listener to open
     * the keyboard.
     */
    lateinit var imm: InputMethodManager

    /**
     * Set only when the MODULE_ID argument is present; reading it later, when saving a screenshot
     * or building a report, throws if the key was missing.
     */
    lateinit var moduleId: String
    private var timeStamp: String? = null
    private var parentType: String? = null
    private var productType = ""
    private var target = ""

    private var adapter: OptionsAdapter? = null
    /**
     * Base option list as loaded from remote config; each selection is rebuilt from this list, not
     * from the adapter's current list. It stays null when loadOptions ran offline, so no option
     * can then be selected and submit only shows the toast.
     */
    private var options: List<OptionsItem>? = null

    /**
     * Mirrors the checkbox and is sent as isThroughout; true also hides the minute and second
     * fields.
     */
    private var isChecked = false
    private var isVideoLive = false

    //for screenshot handling
    private var screenshotIndex = 0
    /**
     * Starts at 1 and counts shown screenshots plus one, so the < 4 check in addScreenshot allows
     * three at a time.
     */
    private var screenshotCount = 1
    /**
     * Screenshot rows in insertion order; screenshotUrlPosition also uses it to tell screenshot
     * rows apart from other children of the container.
     */
    private val screenshotViews = ArrayList<View>()
    private var courseId = ""
    private var courseName = ""

    /**
     * Resolved when the fragment object is constructed; the `!!` operators throw at that moment if
     * the database instance or its DAO is null.
     */
    private var reportDao: ReportDao = AppDatabase.instance!!.reportDao!!
    /**
     * Holds uploaded image URLs when online and local file paths when offline, in arrival order;
     * it is sent as paths or screenshotList and trimmed by position when a row is removed.
     */
    private var screenshotUrls = mutableListOf<String>()
    private var pendingUrls: ArrayList<String> = ArrayList()
    /**
     * Selected issue labels; submitting requires it non-empty, and analytics reads its first
     * entry.
     */
    private val checkedList = ArrayList<String>()
    /**
     * Kept in a field so that onStop removes the same instance onStart added; it re-expands the
     * sheet on every layout pass.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }

    //viewModel
    private val viewModel: ReportVideoDialogViewModel by viewModels {
        // Fragment-scoped view model built through the typed factory; its reportResult and
        // uploadResult LiveData drive handleReportResult and handleUploadResult.
        TypedViewModelFactory(
            ReportVideoDialogViewModel::class
        ) { ReportVideoDialogViewModel() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.report_video_dialog_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Registered from onStart to onStop, so option clicks posted while the sheet is stopped
        // are not delivered to onEventMainThread.
        EventBus.getDefault().register(this)
        val view = view
        if (view != null) {
            if (view.viewTreeObserver != null) {
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imm = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // init runs here and not in onCreate because it touches binding views and
        // viewLifecycleOwner, which exist only after onCreateView.
        init()
    }

    /**
     * initializes
     */
    private fun init() {
        // Order matters: loadOptions needs parentType and isVideoLive, parseTimeStamp needs
        // timeStamp, and the adapter must exist before loadOptions submits to it.
        readArguments()
        setupRecyclerView()
        loadOptions()
        parseTimeStamp()
        setupClickListeners()
        observeViewModel()
        dimViews()
        setTimeFilters()
    }


    /**
     * Fades the button bar and second item to 40% opacity; nothing in this class restores them.
     */
    private fun dimViews() {
        binding.buttonBar.alpha = .4f
        binding.secondItem.alpha = .4f
    }

    /**
     * Sets the click listeners of the dialog views and the checkbox listener.
     */
    private fun setupClickListeners() {
        binding.screenshotButton.setOnClickListener {
            addScreenshot()
        }

        binding.rightIcon.setOnClickListener {
            dismiss()
        }

        binding.leftIcon.setOnClickListener {
            addScreenshot()
        }

        // Ticked hides the hint and the minute and second fields; unticked shows them again.
        // getTimeMillis still reads the fields either way.
        binding.agreeCheckBox.setOnCheckedChangeListener { _, _ ->
            isChecked = if (!binding.agreeCheckBox.isChecked) {
                showIssueViews()
                false
            } else {
                hideIssueViews()
                true
            }
        }

        // The button stays clickable while grey; this empty check is what blocks a submit with no
        // option selected.
        binding.submitButton.setOnClickListener {
            if (checkedList.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.atleast_one_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                submitReport()
            }
        }

        // The first tap makes the description field focusable as plain text, focuses it and opens
        // the keyboard through imm.
        binding.emailInput.setOnClickListener {
            binding.emailInput.isFocusableInTouchMode = true
            binding.emailInput.inputType = InputType.TYPE_CLASS_TEXT
            binding.emailInput.requestFocus()
            imm.showSoftInput(binding.emailInput, 0)
        }
    }


    private fun addScreenshot() {
        // Because screenshotCount starts at 1, a count of 3 (two shots shown) still posts the
        // request, while 4 shows the error. The capture itself is done by whichever subscriber
        // handles ScreenShotClicked.
        if (screenshotCount < 4) {
            EventBus.getDefault().post(ScreenShotClicked(false))
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_more_than_3_ss),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setTimeFilters() {
        // Applied only to the seconds field, with bounds 0 and 59; the minutes field gets no
        // filter.
        binding.searchInput.filters = arrayOf<InputFilter>(MinMaxInputFilter(0f, 59f))
    }

    /**
     * Show or hide sections based on checkbox status.
     */
    private fun showIssueViews() {
        binding.hintText.visibility = View.VISIBLE!!
        binding.nameInput.visibility = View.VISIBLE!!
        binding.searchInput.visibility = View.VISIBLE!!
    }

    private fun hideIssueViews() {
        binding.hintText.visibility = View.GONE!!
        binding.nameInput.visibility = View.GONE!!
        binding.searchInput.visibility = View.GONE!!
    }

    /**
     * Read arguments from the Bundle.
     */
    private fun readArguments() {
        // Each key is read only if present, so absent keys keep the field defaults. For fields
        // read with toString(), a stored null becomes the text "null".
        arguments?.let { arguments ->
            if (arguments.containsKey(MODULE_ID))
                moduleId = arguments.getString(MODULE_ID).toString()

            if (arguments.containsKey(COURSE_ID))
                courseId = arguments.getString(COURSE_ID).toString()

            if (arguments.containsKey(TIMESTAMP))
                // A null timeStamp (no player yet) stays null, so parseTimeStamp leaves both time
                // fields untouched.
                timeStamp = arguments.getString(TIMESTAMP)?.toString()

            if (arguments.containsKey(COURSENAME))
                courseName = arguments.getString(COURSENAME).toString()

            if (arguments.containsKey(IS_VIDEO_LIVE))
                isVideoLive = arguments.getBoolean(IS_VIDEO_LIVE)

            if (arguments.containsKey(PARENT_TYPE))
                parentType = arguments.getString(PARENT_TYPE)

            if (arguments.containsKey(PROD_TYPE))
                productType = arguments.getString(PROD_TYPE).toString()

            if (arguments.containsKey(TARGET))
                target = arguments.getString(TARGET).toString()
        }
    }

    /**
     * Setup RecyclerView.
     */
    private fun setupRecyclerView() {
        // Change animations are turned off so that resubmitting a list with a toggled selection
        // rebinds the row without a cross-fade.
        binding.itemsList.layoutManager = LinearLayoutManager(activity, (RecyclerView.VERTICAL), false)
        (binding.itemsList.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }
        adapter = OptionsAdapter()
        binding.itemsList.adapter = adapter
    }

    /**
     * Load the configuration from Firebase
     */
    private fun loadOptions() {
        // The double negation reads as isNetworkAvailable; offline, nothing is fetched and both
        // the list and options stay empty.
        if (!NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            // Masterclass series read a separate remote-config option set; every other parentType,
            // including null, uses the default set.
            if("masterClassSeries" == parentType){
                val reportVideoOptions: ReportVideoOptions? = RemoteConfigManager.getInstance().reportVideoOptionsForMasterclass()
                val options = reportVideoOptions?.options?.toMutableList()

                if (!isVideoLive) {
                    options?.first()?.apply {
                    }
                    options?.first()?.apply {
                    }
                }

                // A copy is kept as the base list that onEventMainThread rebuilds from.
                this.options = options?.toMutableList()
                options.apply {
                    adapter?.submitList(options)
                }
            }else {
                 val reportVideoOptions: ReportVideoOptions? = RemoteConfigManager.getInstance().reportVideoOptions()
                 val options = reportVideoOptions?.options?.toMutableList()
                  if (!isVideoLive) {
                    options?.first()?.apply {
                    }

                    options?.first()?.apply {
                    }
                    options?.first()?.apply {
                    }
                    options?.first()?.apply {
                    }
                 }

                this.options = options?.toMutableList()
                options.apply {
                      adapter?.submitList(options)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so both observers are dropped together with the view.
        viewModel.reportResult.observe(viewLifecycleOwner, { result ->
            handleReportResult(result)
        })

        viewModel.uploadResult.observe(viewLifecycleOwner, { result ->
            handleUploadResult(result)
        })
    }

    /**
     * Chooses the next insert slot after a removal from the removed row's position i and the
     * already-decremented count. Example: three shots give count 4; removing position 0 makes
     * count 3, so the index becomes 2. With one shot left (count 1), removing position 1 gives 1.
     * Positions above 2 leave the index unchanged.
     */
    private fun updateScreenshotIndex(i: Int) {
        when (i) {
            0 -> {
                screenshotIndex = when (screenshotCount) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
            }
            1 -> {
                screenshotIndex = when (screenshotCount) {
                    1 -> 1
                    else -> 2
                }
            }
            2 -> {
                screenshotIndex = 2
            }
        }
    }


    /**
     * Ignores duplicates, so a label is never listed twice.
     */
    private fun addCheckedOption(option: String) {
        if (!this.checkedList.contains(option)) this.checkedList.add(option)
    }

    /**
     * Refreshes the button colour only when an entry was actually removed.
     */
    private fun removeCheckedOption(option: String) {
        if (this.checkedList.contains(option)) {
            this.checkedList.remove(option)
            updateSubmitButton()
        }
    }

    /**
     * Loading is ignored, so no progress is shown while the report is posted.
     */
    private fun handleReportResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Error -> handleReportError(result)
            is RequestResult.Success -> handleReportSuccess(result)
        }
    }

    private fun handleReportError(error: RequestResult.Error<Any>) {
        // Online means the server failed; offline asks the user to connect.
        if (!NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            AppUtils.showError(
                requireContext(),
                getString(R.string.server_did_not_respond)
            )
        } else {
            AppUtils.showError(
                requireContext(),
                getString(R.string.please_connect_to_internet)
            )
        }
    }

    /**
     * Notifies other subscribers, closes this sheet and then shows the confirmation dialog on the
     * parent fragment manager.
     */
    private fun handleReportSuccess(success: RequestResult.Success<Any>) {
        EventBus.getDefault().post(ReportVideoPostSucess())
        dismiss()
        ReportSubmittedDialogFragment.show(parentFragmentManager)
    }

    private fun handleUploadResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Error -> {
                // The screenshot stays on screen, but no URL is added for it, so screenshotUrls
                // then has fewer entries than there are rows.
                Toast.makeText(
                    requireContext(), " Unable to upload screenshot , Please Try Again Later",
                    Toast.LENGTH_SHORT
                ).show()
            }
            is RequestResult.Success -> handleUploadSuccess(result)
        }
    }

    private fun handleUploadSuccess(success: RequestResult.Success<Any>) {
        val success = success.data
        if (success is UploadImageResponse) {
            // Only an UploadImageResponse with a non-null URL is recorded; any other data is
            // dropped without a message.
            success.imageUrl?.url?.let { screenshotUrls.add(it) }
        }
    }

    /**
     * To Expand the Bottom Sheet Fragment on Start
     */

    private fun expandBottomSheet() {
        // Runs after each layout pass while started, so the sheet stays expanded as screenshots or
        // the keyboard change its content size. The casts throw if the dialog is not a
        // BottomSheetDialog or the sheet container is missing.
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // BottomSheetBehavior takes peekHeight in pixels.
        behavior.peekHeight = 450
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    // Receives a taken screenshot: saves it, uploads it when online and shows it.
    fun onScreenshotTaken(image: Bitmap, timeStamp: String) {
        // The bitmap is always saved locally first. Offline, its path goes straight into
        // screenshotUrls; online, only the upload starts, and handleUploadSuccess adds the URL
        // later, so list order follows upload completion.
        val imagePath = ImageLoader.saveBitmap(requireContext(), image, moduleId)
        if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            screenshotUrls.add(imagePath)
        } else {
            viewModel.uploadScreenshot(imagePath)
        }
        // The preview is added whether or not the upload later fails.
        addScreenshotView(image)
    }

    /**
     * Add screenshot view and set remove click listeners
     */
    private fun addScreenshotView(image: Bitmap) {
        // The new row goes into screenshotViews at screenshotIndex but is always appended to the
        // end of the container.
        val screenshotLL = binding.screenshotLl

        val inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val screenshotView = inflater.inflate(com.dornerio.tbapp.R.layout.report_video_screenshot_item, null)

        val screenShot = screenshotView?.findViewById<ImageView>(com.dornerio.tbapp.R.id.screenshot_iv)
        val removeBtn = screenshotView?.findViewById<ImageView>(com.dornerio.tbapp.R.id.remove_iv)

        screenShot?.setImageBitmap(image)
        screenshotViews.add(screenshotIndex, screenshotView)
        screenshotLL.addView(screenshotViews[screenshotIndex])
        // Both counters advance by one for each added row.
        screenshotIndex++
        screenshotCount++

        for (i in 0 until screenshotViews.size) {
            val position = i
            val itemView = screenshotViews[position]
            // Listeners for every row are set again on each add, tying each row to its current
            // position in screenshotViews.
            itemView.findViewById<ImageView>(com.dornerio.tbapp.R.id.remove_iv).setOnClickListener {
                // The count drops first so updateScreenshotIndex sees the new value. The URL slot
                // is computed before the view leaves the container because screenshotUrlPosition
                // needs its child index.
                screenshotCount--
                updateScreenshotIndex(position)
                removeScreenshotUrl(screenshotUrlPosition(screenshotLL, itemView))
                screenshotLL.removeView(screenshotViews[position])
            }
        }
    }

    /**
     * Counts the screenshot rows that come before view in container, skipping other children.
     * Example: for children [X, A, B, C] with A to C in screenshotViews, C scans indexes 0 to 2
     * and returns 2. A view not in the container has index -1, so the result is 0.
     */
    private fun screenshotUrlPosition(container: ViewGroup, view: View): Int {
        var position = 0
        for (i in 0 until container.indexOfChild(view)) {
            if (screenshotViews.contains(container.getChildAt(i))) position++
        }
        return position
    }

    private fun removeScreenshotUrl(position: Int) {
        // The condition amounts to position < size on a non-empty list; with two URLs, positions 0
        // and 1 remove an entry and 2 leaves the list unchanged.
        if (screenshotUrls.isNotEmpty() && position <= screenshotUrls.size && position != screenshotUrls.size)
            screenshotUrls.removeAt(position)
    }

    // Receives the clicked issue option through the event bus
    fun onEventMainThread(itemsItem: OptionsItem) {
        // Rebuilding from the base list each time keeps a single selection. Only the clicked item
        // keeps its state, and every other row is forced to selected = false and dropped from
        // checkedList. Clicking the same option again keeps a single entry in checkedList.
        val currentList: MutableList<OptionsItem>? = options?.toMutableList()
        //To change list item selection
        currentList?.forEachIndexed { index, item: OptionsItem ->
            if (item.option.equals(itemsItem.option)) {
                currentList.set(index, itemsItem)
                addCheckedOption(itemsItem.option)
            } else {
                currentList.set(index, item.copy(selected = false))
                removeCheckedOption(item.option)
            }
        }
        adapter?.submitList(currentList)
        // The colour is refreshed after the loop because addCheckedOption does not do it itself.
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // Blue once at least one issue is selected, grey otherwise; this changes only the colour,
        // not whether the button is enabled.
        if (this.checkedList.size > 0) {
            binding.submitButton.backgroundTintList = AppCompatResources.getColorStateList(
                requireContext(),
                R.color.dodger_blue
            )
        } else {
            binding.submitButton.backgroundTintList = AppCompatResources.getColorStateList(
                requireContext(),
                R.color.grey
            )
        }
    }

    /**
     * To Convert the Time stamp passed to the milli second
     */

    private fun timeToMillis(minute: String, second: String): Int {
        // Turns minutes and seconds into milliseconds: "2" and "30" give (60*2+30)*1000 = 150000.
        // Non-integer text, including an empty field, throws NumberFormatException and yields 0.
        return try {
            val m = minute.toInt()
            val s = second.toInt()
            val milli = 1000
            val minToSecond = 60
            (minToSecond * m + s) * milli
        } catch (e: NumberFormatException) {
            0
        }
    }

    /**
     * "12:05" fills the minute field with "12" and the seconds field with "05"; for "1:02:03" only
     * "1" and "02" are used. Text with no colon leaves both fields as the layout set them.
     */
    private fun parseTimeStamp() = timeStamp?.let {
        if (timeStamp!!.contains(":")) {
            val arr = timeStamp!!.split(":")
            var min = "0"
            var sec = "0"
            if (arr.isNotEmpty()) {
                if(arr.size >= 1) min = arr[0]
                if(arr.size >= 2) sec = arr[1]
            }
            binding.nameInput.setText( min )
            binding.searchInput.setText( sec )
        }
    }

    companion object {
        private const val MODULE_ID = "MODULE_ID"
        private const val COURSE_ID = "COURSE_ID"
        private const val TIMESTAMP = "TIMESTAMP"
        private const val COURSENAME = "COURSENAME"
        private const val PROD_TYPE = "PROD_TYPE"
        private const val TARGET = "TARGET"
        private const val IS_VIDEO_LIVE = "IS_VIDEO_LIVE"
        private const val PARENT_TYPE = "parentType"

        /**
         * Every key is written, so readArguments finds them all; only timeStamp may be null.
         */
        fun newInstance(
            moduleId: String,
            courseId: String,
            timeStamp: String?,
            courseName: String,
            target: String,
            productType: String,
            isVideoLive: Boolean,
            parentType:String
        ) = ReportVideoDialogFragment().apply {
            arguments = Bundle().apply {
                putString(MODULE_ID, moduleId)
                putString(COURSE_ID, courseId)
                putString(TIMESTAMP, timeStamp)
                putString(COURSENAME, courseName)
                putString(PROD_TYPE, productType)
                putString(TARGET, target)
                putBoolean(IS_VIDEO_LIVE, isVideoLive)
                putString(PARENT_TYPE, parentType)
            }
        }
    }



    /**
     * Online, the body is posted and the outcome arrives later through reportResult; offline, the
     * report is stored locally and the sheet closes at once. Analytics is tracked right after in
     * both cases, before any server reply.
     */
    private fun submitReport() {
        if (!NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            val requestBody = buildPostReportBody()
            viewModel.postVideoReport(requestBody)
        } else {
            AppHolder.resetState()
            submitOfflineReport()
        }
        trackSubmitEvent()
    }

    private fun submitOfflineReport() {
        // Carries the same data as the online body, including whatever local paths and URLs
        // screenshotUrls holds.
        val report = ReportIssue(
            moduleId = moduleId,
            checkedList = checkedList,
            isThroughout = isChecked,
            timestamp = getTimeMillis().toLong(),
            screenshotList = screenshotUrls,
            text = getDescription(),
            courseId = courseId,
            courseName = courseName
        )
        reportDao.insert(report)
        // After storing, it takes the same closing path as a success: the success event, dismiss
        // and a toast.
        submitOnlineReport()
    }

    /**
     * Reached only after the offline insert; it closes the sheet without any server call.
     */
    private fun submitOnlineReport() {
        EventBus.getDefault().post(ReportVideoPostSucess())
        dismiss()
        Toast.makeText(
            requireContext(),
            getString(R.string.issue_reported_online),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Reads the minute and second fields even when the throughout checkbox has hidden them.
     */
    private fun getTimeMillis() = timeToMillis(
        binding.nameInput.text.toString(),
        binding.searchInput.text.toString()
    )

    private fun getDescription() = binding.emailInput.text.toString()

    // Analytics
    private fun trackSubmitEvent() {
        // checkedList[0] exists because submitReport is reached only after the empty check in the
        // submit listener.
        val attributes = EntityIssueReportedEventAttributes(
            entityId = moduleId,
            courseId = courseId,
            issueText = getDescription(),
            issue = checkedList[0],
            screen = "CourseVideoScreen",
            courseName = courseName,
            entityType = target
        )
        AnalyticsTracker.trackEvent(
            IssueReportedEvent(attributes),
            context
        )
    }

    // Report request body
    private fun buildPostReportBody() = PostReportBody(
        componentId = moduleId,
        apiEndPoint = "video",
        text = getDescription(),
        paths = screenshotUrls,
        isThroughout = isChecked,
        issues = checkedList,
        timestamp = getTimeMillis().toLong(),
        courseId = courseId,
        productTitles = buildProductTitles()
    )

    /**
     * Always a one-element list that tags the course name as English.
     */
    private fun buildProductTitles(): ArrayList<ProductTitle> {
        val list = ArrayList<ProductTitle>()
        val product = ProductTitle(
            lang = "English",
            value = courseName
        )
        list.add(product)
        return list
    }
}
