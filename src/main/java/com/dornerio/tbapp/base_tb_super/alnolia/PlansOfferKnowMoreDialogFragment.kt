/*
 * Shows a plan offer's details in a bottom sheet. newInstance flattens the DTO into plain
 * arguments: a title, a prize, an image URL and the rules as strings. onViewCreated reads them
 * back into the inflated layout, adds one numbered text view per rule, and lets the close button
 * dismiss the sheet.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The "know more" sheet of a plan's lucky-deal offer: the prize, its image and the contest rules. */
class PlansOfferKnowMoreDialogFragment : BottomSheetDialogFragment() {

    /**
     * Only inflates the layout; all binding happens in onViewCreated once the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_plans_offer_know_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments an empty bundle is used, so every text becomes "" and the image is
        // hidden.
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.know_more_title).text = args.getString(KEY_TITLE).orEmpty()
        view.findViewById<TextView>(R.id.know_more_prize).text = args.getString(KEY_PRIZE).orEmpty()

        val image = view.findViewById<ImageView>(R.id.know_more_prize_image)
        val imageUrl = args.getString(KEY_PRIZE_IMAGE)
        // With no image URL the view is removed from the layout, so it takes no space.
        if (imageUrl.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            Glide.with(image).load(imageUrl).into(image)
        }

        val rulesContainer = view.findViewById<LinearLayout>(R.id.know_more_rules)
        // Rules are numbered from 1; for example ["A", "B"] become "1. A" and "2. B". A missing
        // list adds nothing, and the padding is in pixels.
        args.getStringArrayList(KEY_RULES).orEmpty().forEachIndexed { index, rule ->
            rulesContainer.addView(TextView(requireContext()).apply {
                text = "${index + 1}. $rule"
                setPadding(0, 4, 0, 4)
            })
        }
        view.findViewById<View>(R.id.know_more_close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_PRIZE = "prize"
        private const val KEY_PRIZE_IMAGE = "prizeImage"
        private const val KEY_RULES = "contestRules"

        @JvmStatic
        fun newInstance(plansKnowMoreDTO: PlansKnowMoreDTO): PlansOfferKnowMoreDialogFragment =
            PlansOfferKnowMoreDialogFragment().apply {
                // Each rule is converted with toString, so the sheet always receives a plain
                // string list whatever type the DTO holds.
                arguments = bundleOf(
                    KEY_TITLE to plansKnowMoreDTO.planTitle,
                    KEY_PRIZE to plansKnowMoreDTO.prize,
                    KEY_PRIZE_IMAGE to plansKnowMoreDTO.image,
                    KEY_RULES to ArrayList(plansKnowMoreDTO.rules.map { it.toString() })
                )
            }
    }
}
