/*
 * Shows one course category screen. It reads a title, a course id and a skill-course flag from the
 * fragment arguments, asks the view model for courses on each resume, and shows them in a
 * RecyclerView through SuperGroupCategoryAdapter. Course results arrive as RequestResult values
 * through LiveData and switch the view between a progress bar, the list and two empty-state
 * panels; server errors are also sent as analytics events. Before a loaded list is submitted, a
 * live-classes header is placed in front of its first lesson item. Lesson-reminder results and
 * looping-banner positions from the same view model drive toasts, adapter updates and banner
 * analytics.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.BannerAnalyticsEvent
import app.analytics.events.CategoryPageVisitedEvent
import app.analytics.BannerAnalyticsData
import app.analytics.KeyValueHolder
import app.course.dashboard.OffsetItemDecoration
import app.course.dashboard.SuperGroupCategoryAdapter
import app.select.viewmodels.CourseCategoriesContentViewModel
import app.databinding4.RecyclerHeaderBaseBinding
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.EndlessScrollListener
import masterclass.SectionLabelName
import ui.toast.ToastHelper
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup.Banner
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.select.R
import retrofit2.HttpException

class CourseCategoriesContentFragment : BaseFragment() {

    companion object {
        /**
         * Arguments are read with the keys course_id, course_title and is_skill_course; a missing
         * key gives null or false where it is read.
         */
        fun newInstance(bundle: Bundle) = CourseCategoriesContentFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Scoped to this fragment by viewModels, so it outlives the fragment's view; the factory
     * builds it with a repository made from this fragment's resources.
     */
    private val viewModel: CourseCategoriesContentViewModel by viewModels {
        TypedViewModelFactory(CourseCategoriesContentViewModel::class) {
            CourseCategoriesContentViewModel(
                TestBookSelectRepo(resources)
            )
        }
    }

    /**
     * True once OffsetItemDecoration has been added to the current RecyclerView, so list reloads
     * do not stack offsets.
     */
    private var decorationAdded = false

    lateinit var binding: RecyclerHeaderBaseBinding
    private lateinit var layoutManager: SmoothScrollLayoutManager
    private lateinit var adapter: SuperGroupCategoryAdapter

    private var isSkillCourse = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.tb_select_course_catogory_details_fragment,
            container, false
        )
        // A new view brings a new RecyclerView with no decorations, so the flag is reset for each
        // inflated view.
        decorationAdded = false
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        IntercomManager.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // Passes course_id on every resume, including a return from another screen; course results
        // then come back through coursesResult.
        viewModel.updateGroupId(arguments?.getString("course_id"))
    }

    override fun onStart() {
        super.onStart()
        IntercomManager.showLauncher(100)
        // Sends a page-visited event each time the fragment starts, not only on first creation.
        trackCourseView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clear the list and reload after the launched screen reports success
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // adapter is lateinit and is set only in initRV, so this guard avoids an access error
            // if the result arrives first; submitting null empties the list until refreshCourses
            // delivers new data.
            if (::adapter.isInitialized) {
                adapter.submitList(null)
            }
            viewModel.refreshCourses()
        }
    }

    private fun trackCourseView() {
        val keyValueHolder = KeyValueHolder()

        arguments?.let {
            // Calling toString on a null String gives the text "null", so a missing title or id is
            // sent as "null".
            keyValueHolder.key = it.getString("course_title").toString()
            keyValueHolder.value = it.getString("course_id").toString()
        }

        AnalyticsTracker.trackEvent(
            CategoryPageVisitedEvent(keyValueHolder),
            context
        )
    }

    private fun init() {
        // readArguments runs first so that isSkillCourse and viewModel.showPrograms are set before
        // initRV builds the adapter. initRV runs before the observers so that the adapter exists
        // when LiveData delivers a value it already holds.
        readArguments()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    private fun initRV() {
        context?.let {
            // The same layout manager instance is shared with the scroll listener and is read
            // later by handleBannerPosition for the first visible position.
            layoutManager = object : SmoothScrollLayoutManager(it) {}
        }

        layoutManager.orientation = RecyclerView.VERTICAL

        binding.recyclerView.apply {
            layoutManager = this@CourseCategoriesContentFragment.layoutManager
            // The listener's onLoadMore does nothing, so scrolling to the end triggers no further
            // loading.
            addOnScrollListener(CourseCategoriesScrollListener(this@CourseCategoriesContentFragment.layoutManager))
        }

        // Keeps an existing adapter when the view is recreated and attaches it to the new
        // RecyclerView.
        if (!::adapter.isInitialized) {
            // Gets the view model so list items can call into it, and the host activity's
            // lifecycle rather than the view's.
            adapter = SuperGroupCategoryAdapter(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                lifecycle = activity?.lifecycle!!,
                "Course Category",
                viewModel,
                showPrograms = isSkillCourse
            )
        }
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModelObservers() {
        // Null values are skipped; any other value is dispatched by its RequestResult type.
        viewModel.coursesResult.observe(viewLifecycleOwner, {
            if (it != null) dispatchRequestResult(it)
        })

        viewModel.lessonReminderResult.observe(viewLifecycleOwner, { requestResult ->
            handleLessonResult(requestResult)
        })

        viewModel.bannerPosition.observe(viewLifecycleOwner, {
            handleBannerPosition(it)
        })
    }

    private fun initNetworkContainer() {
        binding.emptyStateErrorBinding.retry.setOnClickListener(this::onNetworkRetryClick)
        binding.emptyStateNoNetworkBinding.retry.setOnClickListener(this::onServerRetryClick)
    }

    private fun initToolbar() {
        binding.panelBinding.backButton.setOnClickListener(this::onBackClick)
    }

    private fun dispatchRequestResult(requestResult: RequestResult<*>) = when (requestResult) {
        is RequestResult.Loading<*> -> handleLoading()
        is RequestResult.Success<*> -> {
            handleSuccess(requestResult)
        }
        is RequestResult.Error<*> -> {
            handleError(requestResult)
        }
    }

    private fun handleError(requestResult: RequestResult.Error<*>) {
        val error = requestResult.throwable
        // The choice of panel depends on connectivity at the moment the error is handled, not on
        // the throwable's type: a timeout while the device is online goes to onServerError.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        // initAdapter submits the list, hideLoading makes the RecyclerView visible, and
        // notifyDataSetChanged then rebinds every row.
        initAdapter(requestResult.data)
        hideLoading()
        adapter.notifyDataSetChanged()
    }

    private fun handleLessonResult(requestResult: RequestResult<Lesson>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                // A loading lesson leaves the list and toasts unchanged.
                return
            }
            is RequestResult.Success -> {
                val lesson = requestResult.data
                adapter.forwardLesson(lesson)

                // reminderFlag is nullable, so both null and false skip the toast.
                if (lesson.reminderFlag == true) {
                    ToastHelper().showToast(
                        requireContext(),
                        requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg),
                        null
                    )
                }
                viewModel.trackReminderEvent(requireContext(), lesson)
            }
            else -> {
                // Any result that is neither Loading nor Success ends here with a generic
                // server-error toast.
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(com.dornerio.tbapp.resource_module.R.string.server_error), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            isSkillCourse = it.getBoolean("is_skill_course")
            viewModel.showPrograms = isSkillCourse
            binding.panelBinding.titleText.text = it.getString("course_title")
        }
    }

    private fun initAdapter(data: Any?) {
        // The cast requires a MutableList, because insertPromoItem changes the list in place; a
        // null or non-list value throws here.
        val items = insertPromoItem(data as MutableList<Any>)
        adapter.submitList(items)

        if (!decorationAdded) {
            binding.recyclerView.addItemDecoration(OffsetItemDecoration(requireContext()))
            decorationAdded = true
        }
    }

    private fun showLoading() {
        // Hides both empty panels as well as the list, so a retry from an error panel shows only
        // the spinner.
        binding.progressBarBinding.progressBar.visibility = View.VISIBLE
        binding.emptyStateErrorBinding.root.visibility = View.GONE
        binding.emptyStateNoNetworkBinding.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressBarBinding.progressBar.visibility = View.GONE
        binding.emptyStateErrorBinding.root.visibility = View.GONE
        binding.emptyStateNoNetworkBinding.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onViewAllClick(view: View) {
        // groupId is the value the view model keeps from updateGroupId.
        AllMasterclassSeriesActivity.start(requireContext(), viewModel.groupId, isSkillCourse)
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onServerRetryClick(view: View) {
        retry()
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows the emptyStateErrorBinding panel, whose retry button calls onNetworkRetryClick,
        // and shows a fixed network-not-found toast.
        binding.emptyStateErrorBinding.root.visibility = View.VISIBLE
        binding.emptyStateNoNetworkBinding.root.visibility = View.GONE
        binding.progressBarBinding.progressBar.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(binding.emptyStateErrorBinding.root)
        ToastUtils.showToast(
            requireContext(), getString(
                com.dornerio.tbapp.resource_module.R.string.network_not_found
            )
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows the emptyStateNoNetworkBinding panel and a toast built from the throwable, then
        // reports the error to analytics.
        binding.emptyStateNoNetworkBinding.root.visibility = View.VISIBLE
        binding.emptyStateErrorBinding.root.visibility = View.GONE
        binding.progressBarBinding.progressBar.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(binding.emptyStateNoNetworkBinding.root)
        ToastUtils.showToast(
            requireContext(), NetworkUtils.getErrorMessage(
                requireContext(),
                throwable
            )
        )
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()

        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(
            context, throwable
        )
        errorStateEventAttributes.fileLineNo = fileLineNo

        // Shared attributes are filled after the per-error fields and before the HTTP-only fields.
        errorStateEventAttributes.setConstantAttributes(requireContext())

        // Only an HttpException supplies a status code and an API path; the fallbacks are -1 and
        // "" when the utils return null, and other throwables leave both fields at their defaults.
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(
                throwable
            ) ?: -1

            errorStateEventAttributes.api = RetrofitErrorUtils.getApiPath(
                throwable
            ) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    private val fileLineNo: String
        get() {
            // Index 3 skips the runtime's two stack-trace frames and this getter to reach the
            // caller; on this call path that resolves to postServerError, giving e.g.
            // "CourseCategoriesContentFragment.postServerError():321".
            val fileName = Thread.currentThread().stackTrace[3].className
            return fileName.substring(fileName.lastIndexOf(".") + 1) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
        }

    private fun retry() {
        // Both retry buttons end here; the reload is reported through coursesResult, so Loading
        // brings the spinner back.
        viewModel.refreshCourses()
    }

    // Puts the live classes header right before the first lesson item, replacing an existing header there
    private fun insertPromoItem(items: MutableList<Any>): List<Any> {
        // Only the index is taken from the iterator; the element is read by index. Example:
        // [Banner, Label, Data, Data] finds Data at 2 with a label before it and replaces it,
        // giving [Banner, Header, Data, Data]; [Banner, Data] instead gets [Banner, Header, Data].
        // A list with no LessonsModel.Data comes back unchanged.
        val iterator = items.iterator().withIndex()

        while (iterator.hasNext()) {
            val index = iterator.next().index
            val data = items[index]

            if (data is LessonsModel.Data) {
                val prevIndex = index - 1
                val prev = items[prevIndex]

                if (prev !is SectionLabelName) {
                    items.add(index, createLiveClassesHeader())
                } else {
                    items[prevIndex] = createLiveClassesHeader()
                }
                // Required after items.add: leaving the loop stops the iterator from calling
                // next() on a list changed underneath it, which would throw
                // ConcurrentModificationException.
                break
            }
        }
        return items
    }

    private fun createLiveClassesHeader(): SectionLabelName {
        // Built fresh for each insert, with three string resources and the skill flag; its click
        // callback opens the all-series screen.
        return SectionLabelName(
            com.dornerio.tbapp.resource_module.R.string.free_title,
            com.dornerio.tbapp.resource_module.R.string.live_classes_title,
            com.dornerio.tbapp.resource_module.R.string.view_all,
            isSkillCourse
        ) { onViewAllClick(it) }
    }

    class CourseCategoriesScrollListener(layoutManager: SmoothScrollLayoutManager) : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemCount: Int, view: RecyclerView?) = Unit
    }

    private fun handleBannerPosition(bannerPosition: LoopingBannerPagerPosition) {
        // Banner events are tracked only while list position 0 is on screen.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            // With 3 banners, a positionCounter of 3 is not tracked and 4 is; the banner tracked
            // is the one at bannerPosition, which must be a valid index into banners.
            if (bannerPosition.positionCounter > bannerPosition.supergroup.banners.size) {
                trackBannerClick(bannerPosition.supergroup.banners[bannerPosition.bannerPosition], bannerPosition.bannerPosition)
            }
        }
    }

    private fun trackBannerClick(banner: Banner, position: Int) {
        val bannerClickAttributes = BannerAnalyticsData()

        bannerClickAttributes.key = banner.key ?: ""
        bannerClickAttributes.position = position.toString()
        bannerClickAttributes.screenName = AnalyticsTracker.getCurrentScreenName()
        val imageName =
            banner.image?.lastIndexOf("/")?.let { banner.image?.substring(it + 1) }
        bannerClickAttributes.title = banner.promotionName ?: ""
        bannerClickAttributes.productId = banner.productId ?: ""
        bannerClickAttributes.imageName = imageName ?: ""
        bannerClickAttributes.deeplink = banner.deeplink ?: ""
        // True only for the exact text "Active"; null or any other value gives false.
        bannerClickAttributes.enableTimer = banner.timerActive == "Active"
        bannerClickAttributes.timerStartTime = banner.timerStartTime ?: ""
        bannerClickAttributes.timerEndTime = banner.timerEndTime ?: ""
        bannerClickAttributes.timerText = banner.timerText ?: ""
        // id and productId both come from banner.productId.
        bannerClickAttributes.id = banner.productId ?: ""
        bannerClickAttributes.productName = banner.productName ?: ""
        bannerClickAttributes.promotionType = banner.promotionType ?: ""
        // Nothing is tracked when the fragment has no context, for example after it has been
        // detached.
        context?.let {
            AnalyticsTracker.trackEvent(
                BannerAnalyticsEvent(bannerClickAttributes), it
            )
        }
    }
}
