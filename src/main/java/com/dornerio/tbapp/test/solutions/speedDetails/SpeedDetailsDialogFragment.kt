/*
 * Shows a dialog for one question's speed: your time against the average and topper times, drawn
 * as text and as bars scaled to the longest time. The status circle, message, icon and tips view
 * are set from the same data. newInstance stores SpeedDetailsDialogParams in the arguments. On
 * view creation, loadParams copies them into a TestSolutionQuestionItem, bindQuestionData fills
 * the views from it, and the close button is wired to dismiss.
 */
package com.dornerio.tbapp.test.solutions.speedDetails

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.SpeedDetailsDialogBinding
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.resource_module.R

class SpeedDetailsDialogFragment : DialogFragment() {
    companion object {

        fun newInstance(speedDetailsDialogParams: SpeedDetailsDialogParams) = SpeedDetailsDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "key_questions_left_dialog_fragment",
                    speedDetailsDialogParams
                )
            }
        }
    }

    /**
     * Examples: 7 gives "00:07 sec", 45 gives "00:45 sec", and 125 gives 2 minutes and 5 seconds,
     * so "02:05 min".
     */
    private fun formatTime(value: Int): String {
        return when {
            value < 10 -> "00:0${value} sec"

            value < 60 -> "00:${value} sec"

            else -> {
                val minutes = value / 60
                val seconds = value % 60
                "${if (minutes < 10) "0$minutes" else "$minutes"}:${if (seconds < 10) "0$seconds" else "$seconds"} min"
            }
        }
    }

    private lateinit var binding: SpeedDetailsDialogBinding
    private var speedDetailsParams: SpeedDetailsDialogParams? = null
    private var questionItem: TestSolutionQuestionItem? = null

    /**
     * API 33 and later use the typed getParcelable and earlier versions the untyped overload. With
     * no arguments or no entry, both fields stay null and nothing gets bound.
     */
    private fun loadParams() {
        arguments?.let {
            speedDetailsParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "key_questions_left_dialog_fragment",
                    SpeedDetailsDialogParams::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("key_questions_left_dialog_fragment")
            }
        }
        speedDetailsParams?.let {
            // Copies the params' display fields into a TestSolutionQuestionItem so the bind
            // helpers work on one type; the other constructor arguments are fixed literals.
            questionItem = TestSolutionQuestionItem(
                "it.quesId",
                it.quesNo,
                "sbc",
                "it.metaData",
                it.isCorrect,
                it.isPartiallyCorrect,
                it.isWrong,
                it.isSkipped,
                it.isOverTime,
                it.iconToShow,
                it.textToShow,
                it.topperTime,
                it.avgTime,
                it.yourTime,
                it.graphColorToShow,
                it.isTipsAvailable,
                null,
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                null,
                "",
                false,
                false
            )
        }
    }

    private fun onCloseClicked(
        fragment: SpeedDetailsDialogFragment,
        view: View
    ) {
        fragment.dismiss()
    }

    private fun bindQuestionData() {
        questionItem?.let {
            // textToShow is a string resource id; when it is null, the thank_you string is shown.
            binding.messageText.text = requireContext().getString(it.textToShow ?: R.string.thank_you)
            // The times are doubles, and toInt truncates them to whole seconds, so 12.9 becomes
            // 12.
            val avgTimeString = formatTime(it.avgTime.toInt())
            val topperTimeString = formatTime(it.topperTime.toInt())
            val yourTimeString = formatTime(it.yourTime.toInt())
            bindStatusIcon(it)
            bindTipsVisibility(it)
            binding.yourTimeText.text = yourTimeString
            binding.avgTimeText.text = avgTimeString
            // A topper time of exactly zero leaves topperTimeText as the layout set it;
            // updateProgressBars hides the topper bar and label in that case.
            if (it.topperTime != 0.0) {
                binding.topperTimeText.text = topperTimeString
            }
            updateProgressBars(it.yourTime.toInt(), it.avgTime.toInt(), it.topperTime.toInt())
            // The icon and your bar's background change only when a resource id is present;
            // otherwise the layout's defaults stay.
            it.iconToShow?.let { it1 -> binding.iconImage.setImageResource(it1) }
            it.graphColorToShow?.let { it1 ->
                binding.yourTimeBar
                    .setBackgroundResource(it1)
            }
        }
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked(this, it) }
    }

    private fun bindStatusIcon(it: TestSolutionQuestionItem) {
        binding.questionNumberText.text = it.quesNo.toString()
        // The first true flag wins when several are set; if none is set, the layout's background
        // stays.
        when {
            it.isCorrect -> binding.questionNumberText.setBackgroundResource(R.drawable.circle_correct_drawable)

            it.isPartiallyCorrect -> binding.questionNumberText.setBackgroundResource(R.drawable.circle_partial_drawable)

            it.isWrong -> binding.questionNumberText.setBackgroundResource(R.drawable.circle_wrong_drawable)

            it.isSkipped -> binding.questionNumberText.setBackgroundResource(R.drawable.circle_skip_drawable_light)
        }
    }

    private fun bindTipsVisibility(it: TestSolutionQuestionItem) {
        if (it.isTipsAvailable) {
            binding.tipsView.visibility = View.VISIBLE
        } else {
            binding.tipsView.visibility = View.GONE
        }
    }

    // Scales each bar's width relative to the longest of the three times.
    private fun updateProgressBars(yourTime: Int, avgTime: Int, topperTime: Int) {
        // Picks the largest of the three times. For your 30, average 50 and topper 20 this gives
        // 50; for your 80 it gives 80; for topper 90 it gives 90. When all three are equal,
        // avgTime is used.
        val tempMax = if (topperTime <= avgTime && yourTime <= avgTime) {
            avgTime
        } else if (topperTime <= yourTime && avgTime <= yourTime) {
            yourTime
        } else {
            topperTime
        }
        // When all three times are zero, max becomes 1, which avoids dividing by zero; every bar's
        // width then becomes 0.
        val max = if (tempMax == 0) { 1 } else { tempMax }
        // The current width is taken as full scale and scaled by time/max, multiplying before the
        // integer division: 300 px with yourTime 30 and max 50 gives 180. A second call on the
        // same views would scale again; init calls this once per view.
        binding.yourTimeBar.layoutParams.width = binding.yourTimeBar.layoutParams.width * yourTime / max
        binding.avgTimeBar.layoutParams.width = binding.avgTimeBar.layoutParams.width * avgTime / max
        // A zero topper time makes the bar and its label INVISIBLE, so they still take up space.
        if (topperTime != 0) {
            binding.topperTimeBar.layoutParams.width = binding.topperTimeBar.layoutParams.width * topperTime / max
        } else {
            binding.topperTimeLabel.visibility = View.INVISIBLE
            binding.topperTimeBar.visibility = View.INVISIBLE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; DialogFragment puts the root into its dialog.
        binding = SpeedDetailsDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
    /**
     * loadParams must run before bindQuestionData, which reads questionItem.
     */
    private fun init() {
        loadParams()
        bindQuestionData()
        initClickListeners()
    }
}
