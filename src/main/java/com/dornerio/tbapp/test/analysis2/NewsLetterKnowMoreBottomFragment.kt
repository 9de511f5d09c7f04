package com.dornerio.tbapp.test.analysis2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.test.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import leads.EventTracker
import leads.LeadEvents

/**
 * "Know more" about the weekly mentorship of a goal: what it covers and who it helped. With
 * [ARG_PRICE] the talk-to-expert button books a callback on [ARG_CALLBACK_ON] (the goal); with
 * [ARG_PUSH_EVENT] closing the sheet by back press records the know-more lead of that goal.
 */
class NewsLetterKnowMoreBottomFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_TITLE = "main_content_title"
        private const val ARG_CALLBACK_ON = "content_to_call_back_on"
        private const val ARG_HEADING = "heading"
        private const val ARG_PRICE = "price"
        private const val ARG_PUSH_EVENT = "push_event_on_back_press"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_ACHIEVERS = "achievers"

        fun newInstance(
            mainContentTitle: String,
            contentToCallBackOn: String,
            heading: String,
            price: Boolean,
            shouldPushEventOnBackPress: Boolean,
            description: String,
            achievers: String
        ) = NewsLetterKnowMoreBottomFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, mainContentTitle)
                putString(ARG_CALLBACK_ON, contentToCallBackOn)
                putString(ARG_HEADING, heading)
                putBoolean(ARG_PRICE, price)
                putBoolean(ARG_PUSH_EVENT, shouldPushEventOnBackPress)
                putString(ARG_DESCRIPTION, description)
                putString(ARG_ACHIEVERS, achievers)
            }
        }

        /**
         * The test analysis form: a goal's mentorship card. [openMentorshipDetailPage] (the "know
         * more" path) offers talking to an expert about the goal; the caller records the lead
         * itself, so closing the sheet records none. [openSimilarCourse] and [sourceScreen] are
         * taken for the caller's sake and not shown. (Same parameter types as [newInstance], so it
         * needs its own name.)
         */
        fun newInstanceForGoal(
            goalId: String,
            title: String,
            description: String,
            openMentorshipDetailPage: Boolean,
            openSimilarCourse: Boolean,
            sourceScreen: String,
            goalName: String
        ) = newInstance(
            mainContentTitle = title,
            contentToCallBackOn = goalId,
            heading = goalName,
            price = openMentorshipDetailPage,
            shouldPushEventOnBackPress = false,
            description = description,
            achievers = ""
        )
    }

    private val args get() = requireArguments()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news_letter_know_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.know_more_heading)!!.text = args.getString(ARG_HEADING)
        view.findViewById<TextView>(R.id.know_more_title)!!.text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.know_more_description)!!.text = args.getString(ARG_DESCRIPTION)
        view.findViewById<TextView>(R.id.know_more_achievers)!!.apply {
            text = args.getString(ARG_ACHIEVERS)
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<Button>(R.id.know_more_talk_to_expert)!!.apply {
            visibility = if (args.getBoolean(ARG_PRICE)) View.VISIBLE else View.GONE
            setOnClickListener {
                RequestCallbackFragment.newInstance(args.getString(ARG_CALLBACK_ON).orEmpty())
                    .show(parentFragmentManager, "RequestCallbackFragment")
                dismiss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (args.getBoolean(ARG_PUSH_EVENT)) {
            val postLeadBody = PostLeadBody()
            postLeadBody.action = "email_mentorship_know_more_clicked"
            postLeadBody.parentId = args.getString(ARG_CALLBACK_ON).orEmpty()
            postLeadBody.type = "goal"
            EventTracker.track(LeadEvents.PostLeadEvent(postLeadBody))
        }
    }
}
