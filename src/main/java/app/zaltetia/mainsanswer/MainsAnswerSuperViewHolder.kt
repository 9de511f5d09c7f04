/*
 * Binds one dashboard list row that shows a header with a badge and a Compose pager of
 * answer-writing cards. bind fills the header views first, then sets Compose content that hosts
 * ComposeGroupsBody and wires the title click. Clicking the title records a page view through
 * ZalteTiaTracker and then publishes a DoubtsActivityParams, built from the goal's id and title,
 * to SolmeRenModule. Header colours and the divider drawable depend on whether AppPrefs reports
 * theme 1.
 */
package app.zaltetia.mainsanswer

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.GroupsCardBinding
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.tb_super.MainsAnswerData
import com.dornerio.tbapp.tb_super.R
import solmeren.SolmeRenModule
import app.goal.state.AppPrefs
import theme.appTheme

/**
 * The binding stays public because ComposeGroupsBody reaches the ComposeView's parent through it.
 */
class MainsAnswerSuperViewHolder(val binding: GroupsCardBinding) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        private val LAYOUT_RES = R.layout.item_mains_answer_view_on_super_dashboard
        fun getLayoutResId() = LAYOUT_RES
        fun create(inflater: LayoutInflater, parent: ViewGroup): MainsAnswerSuperViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding: GroupsCardBinding =
                DataBindingUtil.inflate(inflater, getLayoutResId(), parent, false)

            return MainsAnswerSuperViewHolder(binding)
        }
    }


    /**
     * fromPurchased defaults to false, which turns "expert" into "free" in the subtitle and marks
     * the opened screens as not coming from a purchase.
     */
    fun bind(mainsAnswerData: MainsAnswerData, fromPurchased: Boolean = false) {
        bindHeader(mainsAnswerData.title, mainsAnswerData.subtitle, fromPurchased)
        initGroupsComposeView(mainsAnswerData, fromPurchased)
    }

    private fun initGroupsComposeView(mainsAnswerData: MainsAnswerData, fromPurchased: Boolean) {
        val viewList = mainsAnswerData.doubtList

        val composeView = binding.groupsComposeView
        // The composition is disposed only when the view tree's lifecycle is destroyed, not when
        // the row is detached, so it survives scrolling off screen.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Each bind replaces the content, so a recycled row shows the newly bound data.
        composeView.setContent {
            appTheme {
                ComposeGroupsBody(this@MainsAnswerSuperViewHolder, viewList, mainsAnswerData, composeView, fromPurchased)
            }
            // The title listener is set when the composable content runs, so it is only attached
            // once the ComposeView composes.
            binding.titleView.setOnClickListener {
                openGoalDoubts(mainsAnswerData, fromPurchased, it)
            }
        }

    }

    private fun openGoalDoubts(mainsAnswerData: MainsAnswerData, fromPurchased: Boolean, view: View) {
        val context = binding.root.context
        // The page view is recorded before the doubts screen request is published.
        ZalteTiaTracker.trackPageView(context, mainsAnswerData.goalTitle, mainsAnswerData.goalId, mainsAnswerData.goalTitle)
        val bundleData = DoubtsBundle().apply {
            entityId = ""
            fromMainsAnswerWriting = true
            fromSuperPostPurchase = fromPurchased
            answerWritingCategory = mainsAnswerData.goalTitle
            goalId = mainsAnswerData.goalId
            goalName = mainsAnswerData.goalTitle
            screen = "ZalteTia Landing Page"
        }
        val tag = DorlaVia("", "", "")
        val analysisData = DoubtsOnAnalysisResultInformation(tag, "")
        val doubtGoalBundle = DoubtGoalBundle(mainsAnswerData.goalId,mainsAnswerData.goalTitle)
        val doubtsParam = DoubtsActivityParams(bundleData, analysisData, doubtGoalBundle, true)
        // The context is published together with the params so the receiver can start the screen
        // from this row's context.
        SolmeRenModule.publishChannelData(itemView.context to doubtsParam)
    }


    private fun bindHeader(title: String, subtitle: String, fromPurchased: Boolean) {
        binding.ctaView.text = title
        var subTitleText = subtitle
        // Only the exact lowercase "expert" is replaced, and every occurrence is changed, so "Ask
        // an expert" becomes "Ask an free".
        if(!fromPurchased) {
            subTitleText = subTitleText.replace("expert", "free")
        }
            binding.subtitleView.text = subTitleText
        val freeView = binding.freeView
        freeView.text = itemView.context.getString(R.string.free_title)

        val gradientDrawable = GradientDrawable()
        // The 2 dp radius is converted to pixels because GradientDrawable takes its corner radius
        // in px.
        gradientDrawable.cornerRadius = DimenResolver.dpToPxFloat(2)
        // Theme 1 gets a single translucent fill, while any other value gets a left-to-right
        // two-colour gradient.
        if (AppPrefs.getTheme() == 1) {
            gradientDrawable.setColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#3D057846"
                    )
                )
            )
        } else {
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT

            gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FF38D993"),
                Color.parseColor("#FF0B9C5D")
            )
        }

        freeView.background = gradientDrawable


        // The same theme check picks a matching divider drawable, so the badge and the divider
        // stay in step.
        if (AppPrefs.getTheme() == 1) {
            binding.dividerView.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.ic_mains_dark_icon)
        } else {
            binding.dividerView.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.mains_icon_top)
        }
    }


}
