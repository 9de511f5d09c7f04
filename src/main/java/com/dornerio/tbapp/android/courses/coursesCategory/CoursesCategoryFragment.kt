/*
 * Shows the courses of one category, whose id, name and class type come from the fragment's
 * arguments. onActivityCreated builds the ViewModel, registers the LiveData observers and wires
 * the retry buttons; onResume then asks the ViewModel for the category, so the ViewModel must
 * exist before any load starts. Lists from categoriesData go into one reused adapter. stateData
 * switches the loading, error and no-network overlays, but only while the list is empty. Emissions
 * on courseData, enrolledClassData and the pass LiveData open the course screen, the SelvoLia
 * screen or a payment.
 */
package com.dornerio.tbapp.android.courses.coursesCategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.channel.AppHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.course.category.CoursesCategoryResponse.UnenrolledClass as UnEnrolledClassData
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.course.CourseCategoryAdapter
import app.course.CourseViewModel
import app.course.CourseViewModelFactory
import app.dashboard.CoursesTabRepo
import app.databinding5.EmptyListBinding
import app.share.CommonUtils
import status.model.StatusMessage

class CoursesCategoryFragment : BaseFragment() {
    // ViewModel
    private lateinit var viewModel: CourseViewModel

    // View Bindings
    private lateinit var binding: EmptyListBinding

    // Adapter
    private var adapter: CourseCategoryAdapter? = null

    // Other variables
    private val categoryIdKey = "categoryId"
    /**
     * Argument keys for the Bundle passed to newInstance; the getters below return an empty string
     * when there are no arguments or the key is missing.
     */
    private val classTypeKey = "classType"
    private val categoryNameKey = "categoryName"

    /**
     * The class type both goes into the request and decides in initAdapter whether the list is
     * filtered, so an empty value counts as "not Both".
     */
    private fun getClassType(): String = if (arguments != null) requireArguments().getString(classTypeKey, "") else ""

    /**
     * Clears the no_content overlay and all three inner containers, so a loaded state removes any
     * earlier spinner or error panel.
     */
    private fun hideLoading() {
        binding.no_content.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Hides the list so an error or loading overlay stands alone.
     */
    private fun hideViews() {
        binding.recyclerView.visibility = View.GONE
    }

    // True while there is no adapter yet or it holds no items
    private fun isAdapterInitialised(): Boolean = adapter == null || adapter?.itemCount == 0

    /**
     * Order matters: observers and click listeners observe viewModel, so it must be built first.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initViews()
    }

    /**
     * Unless the class type is exactly "Both", only UnEnrolledClassData items are kept; e.g.
     * [enrolled A, unenrolled B, unenrolled C] with type "" becomes [B, C]. The adapter is created
     * on the first emission and reused afterwards.
     */
    private fun initAdapter(mutableList: ArrayList<Any>?) {
        val filterList = if (getClassType() != "Both") filterUnEnrolled(mutableList) else mutableList as MutableList<Any>
        if (adapter == null)
            adapter =
                CourseCategoryAdapter(
                    requireContext(),
                    viewModel,
                    requireActivity().supportFragmentManager,
                    "Course Category"
                )

        // The RecyclerView is set up only while it has no adapter, so later emissions just submit
        // a new list; it shares the ViewModel's recycled view pool.
        binding.recyclerView.let {
            if (it.adapter == null) {
                it.setRecycledViewPool(viewModel.recyclerViewPool)
                it.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                it.adapter = adapter
                // Turning off change animations makes items that change on resubmission redraw in
                // place, without a cross-fade.
                val itemAnimator = binding.recyclerView.itemAnimator
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
        adapter?.submitList(filterList)
    }

    /**
     * Navigation is driven by ViewModel emissions: courseData opens the course screen with the
     * course titles and id, and enrolledClassData opens SelvoLiaActivity with the class id and
     * titles.
     */
    private fun initClickListeners() {
        viewModel.courseData.observe(viewLifecycleOwner, Observer { course ->
            CourseActivity
                .startCourseWithOptions(requireContext(), course?.titles!!, course._id, false, 0, "")
        })
        viewModel.enrolledClassData.observe(viewLifecycleOwner, Observer { enrolledClassDat ->
            SelvoLiaActivity.launch(
                requireActivity(),
                SelvoLiaBundle(
                    enrolledClassDat?.classes?._id!!,
                    enrolledClassDat.classes.titles
                )
            )
        })
    }

    /**
     * Both overlay containers hold their own child with id retry, and each is wired to retry().
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.let { networkContainer ->
                networkContainer.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                    retry()
                }
            }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.let { errorContainer ->
                errorContainer.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                    retry()
                }
            }
    }

    /**
     * The guard makes repeated calls reuse the existing ViewModel. Because the provider is scoped
     * to this fragment, the same instance survives configuration changes.
     */
    private fun initViewModel() {
        if (!::viewModel.isInitialized) {
            val repo =
                CoursesTabRepo(requireContext().resources)
            viewModel = ViewModelProvider(
                this, CourseViewModelFactory(
                    AppHolder.getApplication(),
                    repo
                )
            ).get(CourseViewModel::class.java)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
     * destroyed.
     */
    private fun initViewModelObservers() {
        viewModel.categoriesData.let { adapterData ->
            adapterData.observe(viewLifecycleOwner, Observer {
                initAdapter(it)
            })
        }

        viewModel.stateData.observe(viewLifecycleOwner, Observer {
            // Overlays for loading and errors appear only while the adapter is missing or empty. A
            // failed reload in onResume therefore leaves courses already shown in place, while
            // "loaded" always shows the list.
            when (it?.state) {
                "loading" -> if (isAdapterInitialised()) showLoading()
                "loaded" -> {
                    showViews()
                    hideLoading()
                }
                "request_failed_state" -> if (isAdapterInitialised()) onServerError(it.message)
                "network_failed_state" -> if (isAdapterInitialised()) onNetworkError()
            }
        })

        // Each pass emission is forwarded to showPassNotice with its own reason tag; only
        // valneTroData can carry an offer flag, which defaults to false when the metadata is
        // absent.
        viewModel.valneTroData.observe(
            viewLifecycleOwner,
            Observer {
                showPassNotice(
                    "valneTroStartsFromCardBuyNow",
                    it.clickText,
                    it.valneTroOffersMetadata?.isOfferAvailable ?: false
                )
            }
        )

        // A selected pass gets its clickText replaced with the buy_course_pass string before
        // payment starts, which requires the host activity to be a BasePaymentActivity.
        viewModel.valneTroSelectedData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                (activity as BasePaymentActivity).startPayment(it.apply { clickText = getString(com.dornerio.tbapp.resource_module.R.string.buy_course_pass) })
            }
        })

        viewModel.globalPassNoticeData.observe(
            viewLifecycleOwner,
            Observer {
                showPassNotice(
                    "valneTroNoticeAddMoreDays",
                    getString(it.cta),
                    false
                )
            }
        )

        viewModel.testPassNoticeData.observe(
            viewLifecycleOwner,
            Observer {
                showPassNotice(
                    "valneTroNoticeRenewPass",
                    getString(it.cta),
                    false
                )
            }
        )
    }

    private fun initViews() {
        setupEmptyViews()
        initNetworkContainer()
        initClickListeners()
    }

    /**
     * init runs here, after onCreateView has set binding and before onResume calls loadCourses,
     * which needs viewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_category_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The category is requested again on every resume, so it also refreshes when the user returns
     * from a course or payment screen.
     */
    override fun onResume() {
        super.onResume()
        loadCourses()
    }

    /**
     * Shows the overlay with only the no-network panel faded in, reports the network_not_found
     * message and hides the list.
     */
    private fun onNetworkError() {
        binding.no_content.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
        hideViews()
    }

    /**
     * Like onNetworkError but with the error panel, and it shows the message received from the
     * state, which may be null.
     */
    private fun onServerError(errorMessage: String?) {
        binding.no_content.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        CommonUtils.showErrorMessage(requireContext(), errorMessage)
        hideViews()
    }

    private fun getCategoryId(): String =
        if (arguments != null) requireArguments().getString(categoryIdKey, "") else ""

    private fun getCategoryName(): String =
        if (arguments != null) requireArguments().getString(categoryNameKey, "") else ""

    /**
     * The request is built from the arguments each time, so a fragment with no arguments sends
     * empty id, name and class type.
     */
    private fun buildCategoryRequest() = CourseCategoryRequest(
        getCategoryId(),
        getCategoryName(),
        true,
        true,
        true,
        getClassType()
    )

    private fun loadCourses() {
        viewModel.getCoursesCategory(buildCategoryRequest())
    }

    /**
     * Setting the state to "loading" first lets the observer show the spinner (when the list is
     * empty) before the new request goes out.
     */
    private fun retry() {
        viewModel.stateData.value = StatusMessage("loading")
        loadCourses()
    }

    /**
     * Shows the overlay with only the progress container, hiding both error panels.
     */
    private fun showLoading() {
        binding.no_content.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showViews() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Keeps only UnEnrolledClassData entries, in their original order; every other item type is
     * dropped.
     */
    private fun filterUnEnrolled(mutableList: ArrayList<Any>?): MutableList<Any> {
        val filteredList = ArrayList<Any>()
        for (item in mutableList as ArrayList<Any>) {
            if (item is UnEnrolledClassData) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    private fun showPassNotice(reason: String, text: String?, isOfferAvailable: Boolean) {
    }

    private fun setupEmptyViews() {
    }

    companion object {
        /**
         * The bundle should carry the categoryId, categoryName and classType keys, because every
         * request and the filtering are read from it.
         */
        fun newInstance(bundle: Bundle) = CoursesCategoryFragment().apply {
            arguments = bundle
        }
    }
}
