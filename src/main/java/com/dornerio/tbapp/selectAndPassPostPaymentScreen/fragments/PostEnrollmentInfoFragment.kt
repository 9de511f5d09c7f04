/*
 * Shows the screen that follows an enrollment payment. It reads course details from the fragment
 * arguments and asks the view model for post-payment list items and a referral card. It then moves
 * between loading, list, no-network and server-error panels as results arrive. Post-payment
 * results go through handleResult into the adapter and the visibility helpers. The referral card
 * only updates postPurchaseText, which the share button sends. The retry buttons on both error
 * panels re-request only the post-payment data.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentReferralInfoActivity
import com.dornerio.tbapp.ui.R.id
import com.dornerio.tbapp.base.utils.ToastUtils
import km0.PostEnrollmentAdapter
import km0.SpacingItemDecoration
import app.binding.PostEnrollmentBinding
import lm0.CourseEnrollmentTracker
import app.referral.ShareHelper
import app.referral.viewmodel.PostEnrollmentInfoViewModel
import app.goal.state.AppPrefs
import viewmodel.factory.TypedViewModelFactory

class PostEnrollmentInfoFragment : BaseFragment() {

    companion object {

        /**
         * The bundle is expected to carry the keys that readArguments looks up. Any key that is
         * missing leaves its field at the default.
         */
        fun newInstance(bundle: Bundle): PostEnrollmentInfoFragment = PostEnrollmentInfoFragment().apply {
            this.arguments = bundle
        }
    }

    lateinit var binding: PostEnrollmentBinding
    /**
     * Passed unchanged to the view model. It stays 0 when the "state" argument is absent, because
     * getInt defaults to 0.
     */
    private var state: Int = 0
    private var isSelectPurchase: Boolean = false
    private var isSkillCourse: Boolean = false
    private var isCoachNotAvailable: Boolean = false
    private var isTalneVik: Boolean = false
    private var decorationAdded: Boolean = false

    private lateinit var inviteShare: ShareHelper
    private lateinit var adapter: PostEnrollmentAdapter

    /**
     * The factory builds the view model from resources alone. All course details are passed on
     * each fetch call instead.
     */
    private val viewModel: PostEnrollmentInfoViewModel by viewModels {
        TypedViewModelFactory(PostEnrollmentInfoViewModel::class) {
            PostEnrollmentInfoViewModel(resources)
        }
    }

    /**
     * These string fields stay empty unless the matching argument is present.
     */
    private var courseId = ""
    private var courseName = ""
    private var startingTime = ""
    private var courseIcon = ""
    private val analytics = RemoteConfigManager.getInstance()
    private var passValidity = ""
    private var referralCode = AppPrefs.getRefId()
    /**
     * Filled only by the referral card. A share click made before the card arrives sends whatever
     * value the field holds at that moment.
     */
    var postPurchaseText = ""
        private set

    /**
     * Shows both the referral card and the list, and hides all three state panels. The panels are
     * found by id through the nullable view, so those lookups do nothing once the view is gone.
     */
    private fun hideLoading() {
        binding.referFriend.root.visibility = VISIBLE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = GONE
        binding.selectCourseRv.visibility = VISIBLE
    }

    /**
     * Order matters here. readArguments must run first, because the description text, the fetch
     * parameters and the share helper all read the fields it fills. initRV must run before any
     * result can reach initAdapter.
     */
    private fun init() {
        readArguments()
        setDescriptionText()
        initRV()
        loadReferralData()
        observeViewModel()
        initClickListeners()
        initNetworkContainer()
    }

    /**
     * The success payload must be a list, otherwise the cast throws. A new adapter is created and
     * attached on every success.
     */
    private fun initAdapter(data: Any?) {
        adapter = PostEnrollmentAdapter()
        binding.selectCourseRv.adapter = adapter
        adapter.submitList(data as MutableList<*>)
        // The RecyclerView outlives the adapter, so the spacing decoration is added only once per
        // view to keep item gaps from stacking up on a second success.
        if (!decorationAdded) {
            decorationAdded = true
            binding.selectCourseRv.addItemDecoration(
                SpacingItemDecoration(requireContext())
            )
        }
    }

    private fun initClickListeners() {
        // Select purchases build the share helper with the course icon and a false flag. Every
        // other purchase uses the constructor that takes only the activity.
        inviteShare = if (isSelectPurchase) {
            ShareHelper(
                requireActivity(),
                courseIcon,
                false
            )
        } else ShareHelper(requireActivity())
        DimenResolver.setOnSafeClickListener(binding.referFriend.referYourFriendmb) {
            // postPurchaseText is read when the click happens, not when the listener is set, so
            // later updates to the referral card are picked up.
            inviteShare.share(postPurchaseText)
        }

        // Only theme value 1 overrides the know-more background, using gray_1000. Any other value
        // keeps the colour from the layout.
        if (AppPrefs.getTheme() == 1) {
            context?.let {
                ContextCompat.getColor(it, R.color.gray_1000)
            }?.let { binding.referFriend.knowMoreMb.setBackgroundColor(it) }
        }

        DimenResolver.setOnSafeClickListener(binding.referFriend.knowMoreMb) {
            PostEnrollmentReferralInfoActivity.open(
                requireContext(),
                courseName,
                courseIcon,
                isSelectPurchase,
                courseId
            )
        }
    }

    /**
     * Both panels contain a view with the same retry id. Each one is therefore looked up inside
     * its own container, and both lead to the same retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView?>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        binding.selectCourseRv.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // A newly created view has a RecyclerView with no decorations, so the flag is cleared to
        // let the next success add the spacing again.
        decorationAdded = false
    }

    /**
     * Shows the no-network panel with a fade and a toast. The list visibility is left alone; it is
     * normally hidden already by the Loading state.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))

        ToastUtils.show(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * The toast text comes from NetworkUtils, which maps the throwable to a message.
     */
    private fun onServerError(e: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
        val msg = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.show(requireContext(), msg)
    }

    /**
     * Booleans default to false when their key is missing. Strings keep their earlier values
     * because they are assigned only when the key is non-null.
     */
    private fun readArguments() {
        arguments?.apply {
            getString("course_id")?.let { id ->
                courseId = id
            }
            getString("course_title")?.let { title ->
                courseName = title
            }
            getString("course_starting_time")?.let { time ->
                startingTime = time
            }

            state = getInt("state")

            getString("course_icon")?.let { icon ->
                courseIcon = icon
            }

            isSelectPurchase = getBoolean("is_select_purchase")
            getString("pass_validity")?.let { validity ->
                passValidity = validity
            }
            isSkillCourse = getBoolean("is_skill_course")
            isCoachNotAvailable = getBoolean("is_coach_not_available")
            // The "is_pass_pro" argument is stored in isTalneVik.
            isTalneVik = getBoolean("is_pass_pro")
        }
    }

    /**
     * The post-payment data and the referral card are requested together, each carrying its own
     * subset of the arguments.
     */
    private fun loadReferralData() {
        viewModel.fetchPostPaymentData(
            courseId,
            courseName,
            isSelectPurchase,
            startingTime,
            state,
            passValidity,
            isSkillCourse,
            isCoachNotAvailable,
            isTalneVik
        )

        viewModel.fetchReferralCardData(isSelectPurchase, courseId, courseName)
    }

    /**
     * Only the post-payment request is repeated. The referral card is not fetched again, so
     * postPurchaseText keeps its current value.
     */
    private fun retry() {
        viewModel.fetchPostPaymentData(
            courseId,
            courseName,
            isSelectPurchase,
            startingTime,
            state,
            passValidity,
            isSkillCourse,
            isCoachNotAvailable,
            isTalneVik
        )
    }

    private fun showLoading() {
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = GONE
        binding.selectCourseRv.visibility = GONE
    }

    /**
     * The referral text comes from remote config and depends on the purchase type. On API 24 and
     * above the HTML is parsed in compact mode; older versions use the single-argument call.
     */
    private fun setDescriptionText() {
        if (!isSelectPurchase) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.referFriend.referralInfoText.text =
                    Html.fromHtml(analytics.postPaymentPassReferral(), Html.FROM_HTML_MODE_COMPACT)
            } else {
                binding.referFriend.referralInfoText.text = Html.fromHtml(analytics.postPaymentPassReferral())
            }
        } else {
            // This runs on every view creation of a select purchase, so recreating the view calls
            // track again.
            CourseEnrollmentTracker.track(courseId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.referFriend.referralInfoText.text =
                    Html.fromHtml(analytics.postPaymentSelectReferral(), Html.FROM_HTML_MODE_COMPACT)
            } else {
                binding.referFriend.referralInfoText.text = Html.fromHtml(analytics.postPaymentSelectReferral())
            }
        }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so a recreated view gets fresh observers and
        // does not stack duplicates on the old ones.
        viewModel.postPaymentData.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
        viewModel.referralCardData.observe(viewLifecycleOwner) { response ->
            applyReferralCard(response)
        }
    }

    private fun applyReferralCard(response: ReferralCardResponse) {
        // A null anywhere in this chain leaves the previous share text as it was.
        response.data?.card?.referralInfo?.postPurchase?.let { postPurchaseText = it }
    }

    /**
     * For errors, the panel is chosen by the connectivity at the time the error is handled, not by
     * the type of the throwable. For example, a timeout while the device is online shows the
     * server-error panel.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                initAdapter(result.data)
                hideLoading()
            }
            is RequestResult.Error -> {
                val error = result.throwable
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(error)
                } else {
                    onNetworkError(error)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated without the container. The fragment attaches the returned root
        // itself.
        binding = PostEnrollmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView because the observers need viewLifecycleOwner
        // and the panel lookups need view, and both exist only once the view is created.
        init()
    }
}
