/*
 * Shows a confirmation dialog for the last remaining reattempt of a test or quiz. newInstance
 * packs the test id, the test-or-quiz flag and the close-on-start flag into the fragment
 * arguments. onCreateView inflates the binding, then onViewCreated runs init, which reads those
 * arguments back, builds the bolded message, gives the window an inset transparent background and
 * wires both buttons. Cancel only dismisses. Start dismisses, posts a
 * START_TEST_ATTEMPT_ACTIVITY_FOR_REATTEMPT event to BaseTestSeriesModule and can also finish the
 * host activity.
 */
package com.dornerio.tbapp.mivivo

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo_module.R as ModuleR
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.resource_module.R
import coupon.CouponCodeApplyViewModel
import databinding.BottomNavBinding

class ReattemptTestDialogFragment : DialogFragment() {
    /**
     * Fetched from the host activity's ViewModelProvider, so it is the same instance that other
     * fragments of that activity get.
     */
    lateinit var viewModel: CouponCodeApplyViewModel
    private lateinit var binding: BottomNavBinding
    /**
     * These defaults stay in effect when the arguments lack the matching key; testId is nullable
     * because Bundle.getString can return null.
     */
    private var testId: String? = ""
    private var isTest = true
    private var closeActivityOnTestStart = false

    companion object {

        /**
         * Creates the reattempt dialog for a test
         * @param dataForReattempt - DataForReattemptingTest
         * @param closeActivityOnTestStart - Boolean: true - for finishing activity, on start test - false - for not finishing activity on just open dialog
         * @param context - Context
         * @return ReattemptTestDialogFragment - reattempt dialog
         */
        fun newInstance(dataForReattempt: DataForReattemptingTest,
                        closeActivityOnTestStart: Boolean,
                        context: Context?): ReattemptTestDialogFragment {
            // Destructuring reads component2 and component3 of DataForReattemptingTest; the first
            // component is ignored.
            val (_, testId, isTest) = dataForReattempt
            val fragment = ReattemptTestDialogFragment()
            val bundle = Bundle()
            // The three keys here must match the ones readArguments checks, or the defaults are
            // used silently.
            bundle.putString("test_id", testId)
            bundle.putBoolean("is_test", isTest)
            bundle.putBoolean("close_activity_on_test_start", closeActivityOnTestStart)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readArguments(){
        arguments?.run {
            if(containsKey("test_id")) testId = getString("test_id")
            if(containsKey("is_test")) isTest = getBoolean("is_test")
            if(containsKey("close_activity_on_test_start")) closeActivityOnTestStart = getBoolean("close_activity_on_test_start")
        }
    }

    private fun startTestAttempt() {
        // Nothing is posted once the fragment has no context. The payload is Pair(testId, isTest),
        // whereas TestAttemptNavigator posts the same start type with the whole
        // DataForReattemptingTest.
        context?.let { ctx ->
            BaseTestSeriesModule.sendEvent(Triple(ctx, Pair(testId, isTest),  BaseTestSeriesModule.ActivityStartType.START_TEST_ATTEMPT_ACTIVITY_FOR_REATTEMPT))
        }
    }

    private fun setClickListeners(){
        binding.cancelButton.setOnClickListener(this::dismissDialog)
        binding.startTestButton.setOnClickListener(this::onStartTestClicked)
    }

    private fun init() {
        // readArguments must run before showLastReattemptMessage, because the message wording
        // depends on isTest. Everything here needs the binding set in onCreateView.
        readArguments()
        initViewModels()
        showLastReattemptMessage()
        setInsetBackground()
        setClickListeners()
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(requireActivity()).get(CouponCodeApplyViewModel::class.java)
    }

    private fun dismissDialog(view: View) {
        this.dismiss()
    }

    private fun onStartTestClicked(view: View) {
        this.dismiss()
        startTestAttempt()
        // The host activity is finished only when the caller asked for it through
        // closeActivityOnTestStart.
        if(closeActivityOnTestStart) this.activity?.finish()
    }

    private fun setInsetBackground(){
        // The transparent drawable is inset on every side by ToolbarUtils.dpToPx(20), which leaves
        // a see-through margin around the dialog content.
        dialog?.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), ToolbarUtils.dpToPx(20)))
    }

    private fun showLastReattemptMessage() {
        val message = getString(R.string.this_will_be_your_last_available_reattempt_for_this_x).replace("{x}", if (isTest) "test" else "quiz")
        // The span offsets index the string after replacement. Both "test" and "quiz" have four
        // letters, so either word leaves every later character at the same position.
        val spannableMessage = SpannableString(message)
        // bold two fixed character ranges of the message
        spannableMessage.setSpan(StyleSpan(Typeface.BOLD), 18, 22, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableMessage.setSpan(StyleSpan(Typeface.BOLD), 33, 43, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.messageText.setText(spannableMessage, TextView.BufferType.SPANNABLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, ModuleR.layout.fragment_reattempt_test_dialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView, so the binding and the dialog window both
        // exist when it reads them.
        init()
    }
}
