/*
 * Shows an animated course summary and then a call-to-action that opens SelvoLiaActivity. When the
 * view is created, it reads the arguments into fields, gets and observes the VelroTiaViewModel,
 * and sets up the list adapter; only then does it ask the view model to load, passing the counts
 * it read. A successful result first fills the list with CourseName and CourseContent items. For a
 * free course whose AppPrefs flag is true, a delayed reveal then swaps in the feature items and
 * scales in the list and button; in every other case the button fades in at once. Pending reveal
 * work is cancelled when the view is destroyed.
 */
package com.dornerio.tbapp.android.courseScreen.courseScreenAnimation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import com.dornerio.tbapp.models.coursescreenanimation.CourseFeature
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import com.dornerio.tbapp.models.coursescreenanimation.PremiumFeatureForFree
import com.dornerio.tbapp.network.RequestResult
import app.coursescreen.CourseScreenAdapter as CourseAnimationAdapter
import courseanimation.VelroTiaViewModel
import courseanimation.VelroTiaViewModelFactory
import databinding.CourseScreenAnimationFragmentBinding
import app.goal.state.AppPrefs

class CourseScreenAnimationFragment : BaseFragment() {

    private lateinit var binding: CourseScreenAnimationFragmentBinding
    private lateinit var viewModel: VelroTiaViewModel
    private lateinit var mainLayoutManager: SmoothScrollLayoutManager
    /**
     * Filled by readArguments. isFree decides whether handleSuccess may run the delayed reveal.
     */
    private var isFree = false
    private var courseName: String = ""
    private var productId: String = ""
    private var productName: String = ""
    /**
     * Each count stays 0 when its argument is missing or is the string "null".
     */
    private var pdfCount: Int = 0
    private var videosCount: Int = 0
    private var quizCount: Int = 0
    private lateinit var adapter: CourseAnimationAdapter
    /**
     * Main-looper handler that runs the 4000 ms reveal delay. onDestroyView clears its callbacks.
     */
    private val revealHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the timer started inside the delayed reveal so that onDestroyView can cancel it.
     */
    private var revealTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.course_screen_animation_fragment,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        // Both must be cancelled, or the reveal could still fire after the view is gone and would
        // then hit its null-view branches, which finish the activity.
        revealHandler.removeCallbacksAndMessages(null)
        revealTimer?.cancel()
        revealTimer = null
        super.onDestroyView()
    }

    private fun init() {
        // Arguments are read first because loadResources passes the counts and course name from
        // them. The adapter is created before loading is requested, since handleSuccess submits to
        // it.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initRV()
        loadResources()
        initClickListeners()
    }

    private fun initClickListeners() {
        // Tapping the call-to-action opens SelvoLiaActivity and finishes this screen.
        binding.startPreparingCtaBtn.setDebouncedClick {
            openSelvoLia()
        }
    }

    private fun initRV() {
        mainLayoutManager = SmoothScrollLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The orientation is set to vertical on the layout manager.
        mainLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.featureRv.layoutManager = mainLayoutManager
        adapter = CourseAnimationAdapter()
        binding.featureRv.adapter = adapter
    }

    private fun initViewModel() {
        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes.
        viewModel = VelroTiaViewModelFactory().let {
            ViewModelProvider(this, it).get(VelroTiaViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        // Tied to the view lifecycle, so the observation ends with the view. Every emission goes
        // to handleResult.
        viewModel.requestResult().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    /**
     * Makes the call-to-action visible and fades mButtonView in over 3000 ms through alpha 0, 0.5
     * and 1.
     */
    private fun animateButtonIn(mButtonView: View) {
        val alpha = AnimatorSet()
        val alphaAnim = ObjectAnimator.ofFloat(mButtonView, "alpha",0f,0.5f,1f)
        binding.startPreparingCtaBtn.visibility=View.VISIBLE
        ObjectAnimator.ofFloat(mButtonView, "alpha",0f).start()
        alphaAnim.duration = 3000
        alpha.play(alphaAnim);
        alphaAnim.start()
        alphaAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * After 4000 ms it shrinks the tick view. After a further 200 ms timer it replaces the list
     * with only the PremiumFeatureForFree and CourseFeature items from result, then scales in the
     * list and the button.
     */
    private fun revealFeatures(result: MutableList<*>) {
        val extraList = mutableListOf<Any>()
        revealHandler.postDelayed({
            shrinkTickAndFinish(view?.findViewById(R.id.course_tick_av))
            // With a 200 ms total and a 1000 ms interval, onTick does nothing useful and onFinish
            // fires once, about 4.2 s after revealFeatures is called.
            revealTimer = object : CountDownTimer(200, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    result.forEach {
                        if (it is PremiumFeatureForFree || it is CourseFeature) {
                            extraList.add(it)
                        }
                    }
                    // Clears the CourseName and CourseContent entries before submitting the
                    // feature items. notifyDataSetChanged then forces a full rebind.
                    adapter.submitList(null)
                    adapter.submitList(extraList)
                    adapter.notifyDataSetChanged()
                    // Both views grow from zero height upward from their bottom edge. If a view is
                    // not found, startScaleAnimation finishes the activity instead.
                    startScaleAnimation(
                        view?.findViewById(R.id.free_course_purchase_rv),
                        0.0f, 1.0f
                    )
                    startScaleAnimation(
                        view?.findViewById(R.id.start_preparing_cta_btn),
                        0.0f, 1.0f
                    )
                }
            }.start()
        }, 4000)
    }

    /**
     * Passes the course name and counts to the view model. The result comes back through the
     * requestResult observer.
     */
    private fun loadResources() {
        viewModel.loadResources(courseName, videosCount, quizCount, pdfCount)
    }

    /**
     * With no arguments, every field keeps its default. For a missing string,
     * getString(...).toString() gives the text "null", not an empty string.
     */
    private fun readArguments() {
        arguments?.run {
            courseName = getString("course_name").toString()
            isFree = getBoolean("is_free")
            productId = getString("product_id").toString()
            productName = getString("product_name").toString()
            val pdf = getString("pdf")
            // A count is parsed only when it is present and not the literal "null". A non-numeric
            // string makes parseInt throw NumberFormatException.
            if (pdf != null && pdf != "null") {
                pdfCount = Integer.parseInt(pdf)
            }
            val quiz = getString("quiz")
            if (quiz != null && quiz != "null") {
                quizCount = Integer.parseInt(quiz)
            }
            val videos = getString("videos")
            if (videos != null && videos != "null") {
                videosCount = Integer.parseInt(videos)
            }
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Only Success is acted on. Any other RequestResult leaves the screen unchanged.
        when (result) {
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            else -> {}
        }
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        // The data is cast to a list; a value that is not a list throws ClassCastException.
        val courseData = result.data as MutableList<*>
        val extraList = mutableListOf<Any>()
        // Read once per successful result, before the branch, so the call also happens when isFree
        // is false.
        var revealAllFeature = AppPrefs.consumeFreeCourseAnimationFlag()
        courseData.forEach {
            // The first stage shows only the name and content items. The feature items wait for
            // revealFeatures.
            if (it is CourseName ||  it is CourseContent) {
                extraList.add(it)
            }
        }
        adapter.submitList(extraList)
        // Branches work out as follows: isFree=false fades the button whatever the flag;
        // isFree=true with flag=true reveals the features after about 4 s; isFree=true with
        // flag=false just fades the button.
        if(!isFree){
            animateButtonIn(requireView().findViewById(R.id.start_preparing_cta_btn))
        } else if(isFree && revealAllFeature) {
            revealFeatures(courseData)
        } else {
            animateButtonIn(requireView().findViewById(R.id.start_preparing_cta_btn))
        }
    }

    /**
     * Passes the product id and name to SelvoLiaActivity, applies slide transitions, and finishes
     * the host so that back does not return here.
     */
    private fun openSelvoLia() {
        val data = SelvoLiaBundle(
            productId, productName
        )
        SelvoLiaActivity.Launcher.launch(requireContext(), data)
        activity?.overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
            com.dornerio.tbapp.resource_module.R.anim.slide_out_left
        )
        activity?.finish()
    }

    /**
     * Scales the tick to half size over 750 ms, then cuts its layout height by 10%: 200 px becomes
     * 180, while a WRAP_CONTENT height of -2 becomes -1, which is MATCH_PARENT. If the tick view
     * is absent, the activity is finished.
     */
    private fun shrinkTickAndFinish(view : View?){
        view?.run {
            animate().scaleX(0.5f).scaleY(0.5f).alpha(1f).setDuration(750)
                .withEndAction {
                    val layoutParams: ViewGroup.LayoutParams = layoutParams
                    layoutParams.height = (layoutParams.height * 0.9).toInt()
                    this.layoutParams = layoutParams
                }
        } ?: run {
            activity?.finish()
        }
    }

    fun startScaleAnimation(mButtonView: View?, from: Float, to : Float) {
        // X stays at 1 while Y scales from from to to. The Y pivot is 1.0 of the view's own
        // height, so the view grows upward from its bottom.
        val springAnimation = ScaleAnimation(1f, 1f,
            from, to,// Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 1.0f // Pivot point of Y scaling
        )
        springAnimation.fillAfter = true // Needed to keep the result of the animation
        springAnimation.duration = 2000
        // Also makes the call-to-action visible, whichever view is animated. A null view finishes
        // the host activity instead.
        mButtonView?.let {
            it.startAnimation(springAnimation)
            binding.startPreparingCtaBtn.visibility = View.VISIBLE
        } ?: run {
            activity?.finish()
        }

    }

    companion object {
        /**
         * Uses the given bundle as the arguments, so readArguments reads the launching intent's
         * extras keys.
         */
        fun newInstance(bundle: Bundle) = CourseScreenAnimationFragment().apply {
            arguments = bundle
        }
    }
}
