/*
 * Lets the user pick a subject category for a doubt whose text and attachments arrive in the start
 * extras, and then posts that doubt. onCreate reads the parcelable extras, creates two view models
 * and observes them, then starts two requests: a draft request that returns the doubt id and
 * similar doubts, and a subject filter request for entityId. The categories result fills the list.
 * Picking a category stores subjectName and categoryId and enables the post button. Posting sends
 * doubtId and categoryId, and a success tracks analytics, publishes a bus event and finishes the
 * activity.
 */
package com.dornerio.tbapp.doubt.addDoubtCategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory
import com.dornerio.tbapp.doubt.similarDoubts.SimilarDoubtBottomSheetFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.OcrInfo
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDoubtDetails
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDoubtDetails
import com.dornerio.tbapp.models.doubts.UploadedImageData
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.misc.ImageConfig
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import databinding.AddDoubtCategoryActivityBinding
import de.greenrobot.event.EventBus as EventPublisher
import app.analytics.AnalyticsEventBuilder2
import app.analytics.SimilarQuestionStats
import events.DoubtPostedEvent
import app.analytics.events.DoubtSimilarDoubtsEvent
import app.analytics.events.SelectScreenClickEvent
import app.doubts.item.DoubtFilterParams
import app.doubts.similar.SimilarDoubtSharedViewModel
import viewmodels.CourseSearchViewModel
import viewmodels.ViewModelFactory
import java.util.LinkedHashMap

/**
 * The adapter calls back into onCategorySelected through the CategoryClickListener interface that
 * this activity implements.
 */
class AddDoubtCategoryActivity : BaseActivity(),AddDoubtCategoryAdapter.CategoryClickListener {

    companion object Launcher {

        /**
         * launch writes the extras under this key and readIntentExtras reads them back, so both
         * sides must use getExtrasKey.
         */
        private const val EXTRAS_KEY = "start_extras"

        fun getExtrasKey(): String = EXTRAS_KEY

        fun launch(context : Context, extras : AddDoubtCategoryStartExtras) {

            val intent = Intent(context, AddDoubtCategoryActivity::class.java)
            val args = Bundle().apply {
                putParcelable(getExtrasKey(),extras)
            }
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }


    /**
     * Holds the categories as received. It is rebuilt on each categories success, and
     * onCategorySelected only copies it, so isActive stays false here.
     */
    private var doubtCategories : ArrayList<DoubtCategory> = ArrayList()
    lateinit var viewModel : CourseSearchViewModel
    lateinit var binding : AddDoubtCategoryActivityBinding
    lateinit var adapter :AddDoubtCategoryAdapter
    lateinit var similarDoubtViewModel : SimilarDoubtSharedViewModel
    private var startExtras : AddDoubtCategoryStartExtras? = null
    /**
     * Stays empty until a draft succeeds. postDoubt checks for empty and refuses to post.
     */
    private var doubtId :String = ""
    /**
     * Filled from the draft response. When true, showSimilarDoubts opens the similar-doubt sheet
     * without a tap.
     */
    private var showSuggestions = false
    /**
     * Set by showSimilarDoubts and reported by trackDoubtSubmit.
     */
    private var similarCount = 0
    private var isPremiumCourse : Boolean = false
    private var goalBundle : DoubtGoalBundle? = null
    private var courseName : String =""
    /**
     * subjectName and categoryId are filled only by onCategorySelected. Until then they stay empty
     * and are sent as empty strings.
     */
    private var subjectName : String =""
    private var categoryId : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.add_doubt_category_activity)
        // The extras must be read before applyStartExtras copies from them, and the view models
        // must exist before they are observed, because lateinit fields throw if read too early.
        readIntentExtras()
        applyStartExtras()
        initViewModel()
        observeViewModels()
        // The draft request gives doubtId and the similar-doubt list. postDoubt sends doubtId, so
        // posting is refused until the draft succeeds.
        submitDraft()
        // Uses startExtras!!, so opening the activity without extras throws here.
        fetchSubjectFilters()
        // The adapter is created after the requests start. LiveData delivers results only once the
        // activity is at least started, so the adapter already exists when a result arrives.
        setupViews()
        setClickListeners()
    }



    private fun setClickListeners() {
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.postDoubtButton.setOnClickListener { onPostClick(it) }
    }

    private fun onBackClick(view: View) {
        super.onBackPressed()
    }

    private fun onPostClick(view: View) {
        postDoubt()
    }

    private fun applyStartExtras() {
        // Missing extras leave the activity in non-premium mode with no goal.
        isPremiumCourse = startExtras?.isPremiumCourse ?: false
        goalBundle = startExtras?.doubtGoalBundle
    }


    /**
     * Also called by both retry buttons, which repeat the same request.
     */
    private fun fetchSubjectFilters() {
        viewModel.fetchSubjectFilters(startExtras!!.entityId)
    }

    private fun disableSubmitButton() {
        setSubmitEnabled(false)
    }

    /**
     * The button starts disabled. It is enabled only by a category selection or by an empty
     * category result.
     */
    private fun setupViews() {
        disableSubmitButton()
        setupCategoryList()
    }

    private fun setupCategoryList() {
        binding.categoriesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = AddDoubtCategoryAdapter(this)
        binding.categoriesRecyclerView.adapter = adapter
    }

    /**
     * Fills the template's "{number}" with the list size, so 3 doubts replace "{number}" with "3".
     * A null list hides the progress but leaves the template unfilled and similarCount unchanged.
     * An empty list shows the no-similar view and sets the count to 0.
     */
    private fun showSimilarDoubts(similarDoubts: List<Any>?) {
        binding.similarDoubtsProgress.visibility = View.GONE
        var count: String = getString(com.dornerio.tbapp.resource_module.R.string.we_have_found_similar_doubts)
        if (similarDoubts != null) {
            similarCount = similarDoubts.size
            if (similarDoubts.size > 0) {
                binding.similarDoubtsView.visibility = View.VISIBLE
                count = count.replace("{number}", similarDoubts.size.toString())
                // The tap listener is attached only when at least one similar doubt exists.
                setSearchClickListener()
                if (showSuggestions) {
                    showSimilarDoubtSheet()
                }
            } else {
                binding.noSimilarDoubtsView.visibility = View.VISIBLE
                binding.similarDoubtsProgress.visibility = View.GONE
            }
        }
        binding.similarDoubtsText.text = count
    }

    private fun setSearchClickListener() {
        binding.similarDoubtsView.setOnClickListener { onSearchClick(it) }
    }

    private fun onSearchClick(view: View) {
        showSimilarDoubtSheet()
    }

    /**
     * Each time the sheet opens, a similar-doubt analytics event is tracked and the shared view
     * model is reset and asked to load again before the sheet is shown.
     */
    private fun showSimilarDoubtSheet() {
        trackDoubtSubmit()
        // ZalteTia overrides Select/Course whenever a goal bundle is present;
        // trackDoubtPosted and trackDoubtSubmit apply the same rule.
        var tempSourceScreen = if (isPremiumCourse) "Select" else "Course"
        if (goalBundle != null) tempSourceScreen = "ZalteTia"
        similarDoubtViewModel.reset()
        similarDoubtViewModel.getDoubtAndSimilarDoubt(null, "")
        val similarDoubtBottomSheetFragment: DialogFragment = SimilarDoubtBottomSheetFragment.create(tempSourceScreen)
        similarDoubtBottomSheetFragment.show(supportFragmentManager, "SimilarDoubtBottomSheetFragment")
    }

    /**
     * Type is "Select" for premium and "Course" otherwise, and a goal bundle turns either into
     * "ZalteTia". doubtID is whatever the draft returned.
     */
    private fun trackDoubtPosted() {
        val attributes = DoubtsAttributes()
        attributes.doubtID = doubtId
        if (isPremiumCourse) {
            attributes.type = "Select"
        } else {
            attributes.type = "Course"
        }
        if (goalBundle != null) {
            attributes.type = "ZalteTia"
        }
        // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0. Null extras
        // or null attachments count as no image.
        if (startExtras?.doubtAttachments?.size ?: 0 > 0) {
            attributes.hasImage = true
        }
        // The subject is added only after a category was picked.
        if (subjectName.isNotEmpty()) {
            attributes.subject = (subjectName)
        }
        AnalyticsTracker.track(attributes.let { DoubtPostedEvent(it) }, applicationContext)
    }

    /**
     * Reports the list size from the draft next to the solved and total counts held by the shared
     * view model, all as strings.
     */
    private fun trackDoubtSubmit() {
        val attributes = SimilarQuestionStats()
        attributes.similarQuestionCount = similarCount.toString()
        attributes.solvedDoubtCounts = similarDoubtViewModel.getSolvedDoubtCount().toString()
        attributes.totalSimilarCounts = similarDoubtViewModel.getSimilarDoubtCount().toString()
        if (isPremiumCourse) {
            attributes.type = "Select"
        } else {
            attributes.type = "Course"
        }
        if (goalBundle != null) {
            attributes.type = "ZalteTia"
        }
        AnalyticsTracker.track(attributes.let { DoubtSimilarDoubtsEvent(it) }, applicationContext)
    }

    private fun submitCategories(courseNoteCategories: ArrayList<DoubtCategory>) {
        adapter.submitList(courseNoteCategories)
    }

    /**
     * Three observers: post results and category results from CourseSearchViewModel, and draft
     * results from the shared similar-doubt view model. A null draft value is ignored.
     */
    private fun observeViewModels() {
        viewModel.postResultLiveData.observe(this){this.onPostResult(it)}
        viewModel.categoriesResultLiveData.observe(this) {onCategoriesResult(it)}
        similarDoubtViewModel.postResultLiveData.observe(this) {
            if (it != null) {
                handlePostStatus(it)
            }
        }
    }

    /**
     * Handles the draft request. On Error only the progress is hidden, so doubtId stays empty and
     * any later post attempt shows the error toast.
     */
    private fun handlePostStatus(postStatus: RequestResult<Any?>) {
        when (postStatus) {
            is RequestResult.Loading -> {
                binding.similarDoubtsProgress.visibility = View.VISIBLE
            }
            is RequestResult.Success -> {
                handleDraftSuccess(postStatus)
            }
            is RequestResult.Error -> {
                binding.similarDoubtsProgress.visibility = View.GONE
            }
        }
    }

    /**
     * Assumes a successful draft result is a DraftDoubtResponse. A null search result or null
     * doubt list gives a null list. doubtId and showSuggestions keep their previous
     * values when the response field is null.
     */
    private fun handleDraftSuccess(success: RequestResult.Success<Any?>) {
        (success.data as DraftDoubtResponse).doubt.id?.let { doubtId = it }
        (success.data as DraftDoubtResponse).searchResult?.showSuggestions?.let { showSuggestions = it }
        // Stores the new doubtId on the shared view model before publishing the similar list.
        similarDoubtViewModel.doubtId = doubtId
        // A null search result or null list reaches showSimilarDoubts as null, which takes its
        // null branch.
        similarDoubtViewModel.listLiveData.value =
            (success.data as DraftDoubtResponse).searchResult?.doubtsAndQuestions as MutableList<Any>?
        showSimilarDoubts(similarDoubtViewModel.listLiveData.value)
    }

    private fun onPostResult(it: RequestResult<Any?>) {
        handlePostResult(it)
    }

    /**
     * Loading is ignored. On Error a toast is shown and the activity stays open, so the user can
     * press post again.
     */
    private fun handlePostResult(postResult: RequestResult<Any?>) {
        when (postResult) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                onPostSuccess(postResult)
            }
            is RequestResult.Error -> {
                ToastUtils.showError(this, getString(com.dornerio.tbapp.resource_module.R.string.doubt_could_not_be_posted))
            }
        }
    }

    /**
     * Runs in this order: toast, posted event (which reads doubtId and subjectName), goal data
     * handed to the shared view model, a "post_doubt" filter event on the default bus, then
     * finish.
     */
    private fun onPostSuccess(postResult: RequestResult.Success<Any?>?) {
        postResult?.data
        ToastUtils.showSuccess(this, getString(com.dornerio.tbapp.resource_module.R.string.doubt_posted_success))
        trackDoubtPosted()
        if (goalBundle != null) {
            similarDoubtViewModel.setDoubtGoalData(goalBundle!!)
        }
        EventPublisher.getDefault().post(DoubtFilterParams("post_doubt"))
        finish()
    }

    /**
     * Needs a doubt id from the draft. With null extras nothing is posted and no message is shown.
     */
    private fun postDoubt() {
        if (doubtId.isEmpty()) {
            ToastUtils.showError(this, getString(com.dornerio.tbapp.resource_module.R.string.doubt_could_not_be_posted))
            return
        }
        startExtras?.let {
            val entityId: String = it.entityId
            val entityCategory: String = categoryId
            val fromDoubtSubject: Boolean = it.isExamScreen
            val doubtText: String = it.doubtText
            val imageUrls: ArrayList<String> = it.doubtAttachments

            // isPremiumCourse is read again from the extras. courseName is copied for the Select
            // analytics label below.
            startExtras?.let { extras -> isPremiumCourse = extras.isPremiumCourse }
            startExtras?.let { it.courseName?.let { courseName = it } }
            // Only the id, category, subject and goal go out here. The doubt text and attachments
            // were already sent in the draft body.
            viewModel.postDoubt(doubtId,entityCategory,subjectName, goalBundle)

            // The Select click event is sent only for premium courses, with the button label as
            // the call to action.
            if (isPremiumCourse) {
                AnalyticsTracker.track(SelectScreenClickEvent(buildCourseEvent(entityId,courseName,"SelectCourseEntity",binding.postDoubtButton.text.toString(),subjectName)), baseContext)
            }
        }

    }


    private fun onCategoriesResult(it: RequestResult<Any?>) {
        handleCategoriesResult(it)
    }

    private fun handleCategoriesResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                handleCategoriesSuccess(result)
            }
            is RequestResult.Error -> {
                showError()
            }
        }
    }

    /**
     * Expects a LinkedHashMap from category id to SubjectFilter. Insertion order is kept, so the
     * list follows the map's order. Non-map or null data is ignored and the loading state stays on
     * screen.
     */
    private fun handleCategoriesSuccess(result: RequestResult.Success<Any?>) {
        if (result.data != null && result.data is LinkedHashMap<*, *>) {
            val categoryNames: LinkedHashMap<String, SubjectFilter> =
                result.data as LinkedHashMap<String, SubjectFilter>
            // Clearing first keeps a retry from duplicating entries.
            doubtCategories.clear()
            for (categoryId in categoryNames.keys) {
                doubtCategories.add(DoubtCategory(false, categoryId,
                    (categoryNames[categoryId] as SubjectFilter).name
                ))
            }

            if (doubtCategories.size > 0) {
                showCategoryList()
                submitCategories(doubtCategories)
                // A single category is selected automatically, which also enables posting.
                if (doubtCategories.size == 1) {
                    onCategorySelected(0)
                }
            } else {
                // No categories still allows posting, with an empty categoryId and subjectName.
                showNoData()
                setSubmitEnabled(true)
                binding.postDoubtButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows only the progress. It also hides the post button through hideCategoryList.
     */
    private fun showLoading() {
        findViewById<View>(R.id.empty_state_progress_bar).visibility = View.VISIBLE
        hideCategoryList()
        hideNoData()
        hideNetworkAndErrorStates()
    }

    private fun hideNoData() {
        findViewById<View>(R.id.empty_state_no_data).visibility = View.GONE
    }

    private fun hideNetworkAndErrorStates() {
        findViewById<View>(R.id.empty_state_no_network).visibility = View.GONE
        findViewById<View>(R.id.empty_state_error).visibility = View.GONE
    }

    private fun hideProgress() {
        findViewById<View>(R.id.empty_state_progress_bar).visibility = View.GONE
    }

    /**
     * The post button is hidden together with the list, so it is visible only with the list or the
     * no-data state.
     */
    private fun hideCategoryList() {
        binding.categoriesRecyclerView.visibility = View.GONE
        binding.postDoubtButton.visibility = View.GONE
    }



    /**
     * Picks the no-network or the generic error state by checking connectivity when the error
     * arrives.
     */
    private fun showError() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showNetworkState()
        } else {
            showErrorState()
        }
        hideCategoryList()
        hideNoData()
        hideProgress()
    }

    private fun showNetworkState() {
        findViewById<View>(R.id.empty_state_no_network).visibility = View.VISIBLE
        // Both error states use the same retry view id. Whichever state shows last sets the
        // listener, and both refetch the categories.
        findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry).setOnClickListener { onRetryNetworkClick(it) }
    }

    private fun onRetryNetworkClick(view: View) {
        fetchSubjectFilters()
    }

    private fun showErrorState() {
        findViewById<View>(R.id.empty_state_error).visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry).setOnClickListener { onRetryErrorClick(it) }
    }

    private fun onRetryErrorClick(view: View) {
        fetchSubjectFilters()
    }

    /**
     * Sets the no-data title text, then hides every other state.
     */
    private fun showNoData() {
        findViewById<View>(R.id.empty_state_no_data).visibility = View.VISIBLE
        (findViewById<View>(com.dornerio.tbapp.ui.R.id.nodata_title) as TextView)
            .text = getString(com.dornerio.tbapp.resource_module.R.string.no_subject_cat_found)
        findViewById<View>(com.dornerio.tbapp.ui.R.id.nodata_title).visibility = View.VISIBLE
        hideCategoryList()
        hideProgress()
        hideNetworkAndErrorStates()
    }

    private fun showCategoryList() {
        binding.categoriesRecyclerView.visibility = View.VISIBLE
        binding.postDoubtButton.visibility = View.VISIBLE
        hideProgress()
        hideNoData()
        hideNetworkAndErrorStates()
    }

    /**
     * Both view models are scoped to this activity. CourseSearchViewModel needs ViewModelFactory,
     * and the similar-doubt model uses the default factory.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(CourseSearchViewModel::class.java)
        similarDoubtViewModel = ViewModelProvider(this).get(SimilarDoubtSharedViewModel::class.java)
    }

    /**
     * Builds fresh copies of every category with only index i active, and stores that entry's name
     * and id. For example, with three categories and i = 1 only the second is active. An index out
     * of range selects nothing but still enables the button.
     */
    override fun onCategorySelected(i: Int) {
        val courseNoteCategoryArrayList: ArrayList<DoubtCategory> = ArrayList<DoubtCategory>()
        for (j in 0 until doubtCategories.size) {
            val doubtCategory = doubtCategories[j]
            val doubtCategoryTemp = DoubtCategory(doubtCategory.isActive,
                doubtCategory.categoryId,
                doubtCategory.categoryName)
            if (j == i) {
                doubtCategoryTemp.isActive=true
                subjectName = doubtCategoryTemp.categoryName
                categoryId = doubtCategoryTemp.categoryId
            } else {
                doubtCategoryTemp.isActive = false
            }
            courseNoteCategoryArrayList.add(doubtCategoryTemp)
        }
        submitCategories(courseNoteCategoryArrayList)
        setSubmitEnabled(true)
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        if (enable) {
            binding.postDoubtButton.isEnabled=true
            binding.postDoubtButton.alpha=1f
        } else {
            binding.postDoubtButton.isEnabled=false
            binding.postDoubtButton.alpha=0.5f
        }
    }

    /**
     * The body is built from the start extras and goal bundle, so applyStartExtras must run first.
     */
    private fun submitDraft() {
        similarDoubtViewModel.createDraftDoubt(buildPostBody())
    }


    private fun readIntentExtras() {
        if (intent != null) {
            startExtras =intent.getParcelableExtra<AddDoubtCategoryStartExtras>(getExtrasKey())
        }
    }

    /**
     * mode is "product" for a non-empty entityId without a goal, "goal" when a goal bundle exists,
     * and "global" for a null or empty entityId. OCR info and image config come only from the
     * first uploaded image entry.
     */
    private fun buildPostBody(): PostDoubtBody {
        var mode: String = if (startExtras?.entityId.isNullOrEmpty().not()) {
            if (goalBundle == null) "product" else "goal"
        } else {
            "global"
        }

        var ocrInfo: OcrInfo? = null
        var imgConfig: ImageConfig? = null
        if (startExtras?.similarDoubtResponse != null && startExtras?.similarDoubtResponse!!.size > 0) {
            ocrInfo = startExtras?.similarDoubtResponse?.get(0)?.ocrInfo
            imgConfig = startExtras?.similarDoubtResponse?.get(0)?.imageConfig
        }

        val doubtDetails =  PostDoubtDetails("",
            startExtras?.doubtText ?: "",
            startExtras?.doubtAttachments ?: arrayListOf(),
            ocrInfo,
            imgConfig)
        val doubt =  PostDoubtDoubtDetails("", "")

        return PostDoubtBody(
            startExtras?.entityId,
            startExtras?.subjectId,
            mode,
            doubtDetails,
            PostDoubtDoubt(doubt),
            null,
            goalBundle?.goalId

        )
    }


    @Keep
    data class AddDoubtCategoryStartExtras(
        var entityId: String,
        var subjectId: String,
        var doubtText: String,
        var doubtAttachments: ArrayList<String>,
        var isPremiumCourse: Boolean = false,
        var isExamScreen: Boolean = false,
        var courseName: String = "",
        var similarDoubtResponse: ArrayList<UploadedImageData>? = null,
        var doubtGoalBundle: DoubtGoalBundle? = null
    ): Parcelable {
        /**
         * The Parcelable creator that the platform looks up as CREATOR.
         */
        companion object CREATOR:Parcelable.Creator<AddDoubtCategoryStartExtras>{

            override fun createFromParcel(p0: Parcel): AddDoubtCategoryStartExtras {

                // The strings and the list are read with !!. writeToParcel writes the non-null
                // properties, so a parcel it produced satisfies these reads.
                val entityId = p0.readString()!!
                val subjectId = p0.readString()!!
                val doubtText = p0.readString()!!
                val doubtAttachments = p0.createStringArrayList()!!
                val isPremiumCourse = p0.readInt() != 0
                val isExamScreen = p0.readInt() != 0
                val courseName = p0.readString()!!

                // A flag int comes first. 0 means null, and 1 is followed by the size and then
                // that many parcelables.
                val similarDoubtAvailable = p0.readInt() != 0
                val similarDoubtResponse: ArrayList<UploadedImageData>?
                if (!similarDoubtAvailable) similarDoubtResponse = null
                else {
                    val listSize = p0.readInt()
                    similarDoubtResponse = ArrayList(listSize)
                    for (i in 0 until listSize) {
                        similarDoubtResponse.add(
                            p0.readParcelable<UploadedImageData>(AddDoubtCategoryStartExtras::class.java.classLoader)!!
                        )
                    }
                }

                // Read as nullable, since a null goal bundle is written as null.
                val doubtGoalData = p0.readParcelable<DoubtGoalBundle>(AddDoubtCategoryStartExtras::class.java.classLoader)

                return AddDoubtCategoryStartExtras(
                    entityId = entityId,
                    subjectId = subjectId,
                    doubtText = doubtText,
                    doubtAttachments = doubtAttachments,
                    isPremiumCourse = isPremiumCourse,
                    isExamScreen = isExamScreen,
                    courseName = courseName,
                    similarDoubtResponse = similarDoubtResponse,
                    doubtGoalBundle = doubtGoalData
                )
            }

            /**
             * Gives a null-filled array of the requested length.
             */
            override fun newArray(p0: Int): Array<AddDoubtCategoryStartExtras?> {
                return Array(p0) { null }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the fields in the order createFromParcel reads them.
         */
        override fun writeToParcel(p0: Parcel, p1: Int) {
            p0.writeString(entityId)
            p0.writeString(subjectId)
            p0.writeString(doubtText)
            p0.writeStringList(doubtAttachments)
            p0.writeInt(if (isPremiumCourse) 1 else 0)
            p0.writeInt(if (isExamScreen) 1 else 0)
            p0.writeString(courseName)
            // Writes 1, the size, then each item, or a single 0 when the list is null.
            similarDoubtResponse?.let{
                p0.writeInt(1)
                p0.writeInt(it.size)
                it.forEach { parcelableVal ->
                    p0.writeParcelable(parcelableVal, p1)
                }
            } ?: p0.writeInt(0)

            p0.writeParcelable(doubtGoalBundle,p1)

        }

    }

    /**
     * Builds the Select click event. With courseId "c1", screen "SelectCourseEntity" and category
     * "Physics", the product id is "SelectCourseInternal~c1" and the label is
     * "SelectCourseEntity~c1~AskADoubt~Physics".
     */
    fun buildCourseEvent(courseId: String, courseName: String, screenName: String, cta: String, category: String): AnalyticsEventBuilder2 {
        val event = AnalyticsEventBuilder2()
        event.setProductName("SelectCourseInternal")
        event.setProductId("SelectCourseInternal" + "~" + courseId)
        event.setCta(cta)
        event.setScreen(screenName)
        event.setLabel("$screenName~$courseId~AskADoubt~$category")
        return event
    }


}
