/*
 * Renders one question's options as a horizontal row of radio buttons inside the bound container,
 * rebuilt from scratch on every bind. Each button's id is its option id, and the option matching
 * the item's attempted option starts checked with a blue tint while the rest are grey. Tapping a
 * button retints the row and reports the choice through QuestionActions.openQuestion, passing an
 * empty string when the tapped option was already the attempted one so that it is cleared. create
 * inflates the layout and wraps the binding in a new holder.
 */
package singlepage

import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LinearContainerBinding
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.safeClick
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOptionsList
import com.dornerio.tbapp.test.R
import app.defaults.QuestionActions

class SinglePageOptionsViewHolder(private val binding: LinearContainerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindOptions(item: SinglePageCompTestOptionsList, questionActions: QuestionActions?) {
        binding.run {

            // Removes views from the previous bind; without this a recycled holder would stack a
            // second radio group.
            container.removeAllViews()

            val optionList = item.optionList

            // One slot per option, filled in the loop below and also read by every click handler,
            // which retints all of them.
            val radioButtons = arrayOfNulls<RadioButton>(optionList.size)
            val radioGroup = RadioGroup(itemView.context)
            radioGroup.orientation = LinearLayout.HORIZONTAL
            for (i in radioButtons.indices) {
                radioButtons[i] = RadioButton(itemView.context)
                // The text is decoded twice: the first pass turns escaped entities into markup
                // text, the second parses that markup into styled text.
                val value = Html.fromHtml(optionList[i].value).toString()
                val spannedVal = Html.fromHtml(value)
                radioButtons[i]?.text = spannedVal
                // The view id is the option id, the same number that attemptedOption is compared
                // against.
                radioButtons[i]?.id = optionList[i].optionId
                radioButtons[i]?.setTextColor(
                    ThemeUtils.getThemeValue(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
                    )
                )
                radioGroup.addView(radioButtons[i])
                // Read only after addView, because RadioGroup.addView supplies
                // RadioGroup.LayoutParams; before that the params are null and the cast would
                // throw.
                val params = radioButtons[i]?.layoutParams as RadioGroup.LayoutParams
                params.bottomMargin = ToolbarUtils.dpToPx(16)
                params.marginEnd = ToolbarUtils.dpToPx(40)
                radioButtons[i]?.layoutParams = params

                // attemptedOption is a string, empty when nothing is answered; for example "3"
                // checks only the option whose id is 3.
                if (item.attemptedOption.isNotEmpty() && item.attemptedOption == optionList[i].optionId.toString()) {
                    radioButtons[i]?.isChecked = true
                    radioButtons[i]?.buttonTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.dodger_blue
                            )
                        )
                } else {
                    radioButtons[i]?.isChecked = false
                    radioButtons[i]?.buttonTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                            )
                        )
                }
                with(ToolbarUtils) {
                    radioButtons[i]?.safeClick {
                        // Greys every button first, so that at most one carries the blue tint
                        // after the tap.
                        for (j in radioButtons.indices) {
                            radioButtons[j]?.buttonTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                                    )
                                )
                        }
                        radioButtons[i]?.buttonTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                                )
                            )
                        // Example: with attemptedOption "3", tapping id 5 reports "5", while
                        // tapping id 3 again unchecks it and reports "".
                        var effectiveAttemptedOption = optionList[i].optionId.toString()
                        // Compares against the attempted option captured at bind time, not against
                        // the last tap in this row.
                        if (item.attemptedOption.isNotEmpty() && item.attemptedOption == optionList[i].optionId.toString()) {
                            radioButtons[i]?.isChecked = false
                            radioGroup.clearCheck()
                            radioButtons[i]?.buttonTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                                    )
                                )
                            effectiveAttemptedOption = ""
                        }

                        // Does nothing when questionActions is null; the tint and check changes
                        // above still apply.
                        questionActions?.openQuestion(
                            effectiveAttemptedOption,
                            optionList[i].questionId,
                            optionList[i].formattedCurrentQuestion,
                            item.isMarked,
                            item.sectionNumber
                        )
                    }
                }
            }
            container.addView(radioGroup)
        }
    }

    companion object {

        val layoutRes = R.layout.item_asm_single_comp_options_linear_layout

        /**
         * Inflates without attaching to the parent, since RecyclerView attaches the holder's view
         * itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SinglePageOptionsViewHolder {
            val viewDataBinding =
                DataBindingUtil.inflate<LinearContainerBinding>(inflater, layoutRes, viewGroup, false)

            return SinglePageOptionsViewHolder(viewDataBinding)
        }
    }
}
