/*
 * Binds a MainsAnswerWritingData item to a dashboard card made of views and Compose. bind first
 * sets the title texts and a theme-dependent free tag and icon. It then fills a ComposeView with
 * optional category chips, a horizontal pager of doubt cards and a dots indicator. Choosing a chip
 * passes the tag id to DashboardViewModel.getDoubtTags and scrolls the pager back to its first
 * page. Tapping a card sends a DoubtBundle through MasterclassModule, while the overlay
 * clickableView opens DoubtsActivity; create inflates the binding from layoutId.
 */
package app.dashboard.examcards

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import masterclass.MasterclassModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.masterclass.v2.models.MainsAnswerWritingData
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.GenericTag
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import dashboard.DashboardViewModel
import com.dornerio.tbapp.databinding.ItemMainsAnswerViewOnDashboardBinding
import theme.appTheme
import theme.indicatorSelected
import theme.indicatorUnselected
import masterclass.dashboard.MainsAnswerWritingCategoryFilterRow
import masterclass.dashboard.MainsAnswerWritingComponent
import app.ui.components.HorizontalDotsIndicator
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs

/**
 * mContext is used only for the free-tag string lookup; navigation and analytics use
 * itemView.context instead.
 */
class MainsAnswerWritingViewHolder(
    private val mContext: Context,
    val binding: ItemMainsAnswerViewOnDashboardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A theme value of 1 gets a flat translucent green fill and the dark icon. Any other value
     * gets a left-to-right two-colour gradient and the default icon. Each branch reads
     * AppPrefs.getTheme() on its own.
     */
    private fun bindTitles(title: String, subtitle: String) {
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
        binding.freeTag.text = mContext.getString(R.string.free_title)
        // Converts a corner radius of 2 dp to pixels for the free-tag background.
        val radius: Float = DimenResolver.dpToPxFloat(2)
        val myGrad = GradientDrawable()
        myGrad.cornerRadius = radius
        if (AppPrefs.getTheme() == 1) {
            myGrad.color = ColorStateList.valueOf(Color.parseColor("#3D057846"))
        } else {
            myGrad.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            myGrad.colors = intArrayOf(
                Color.parseColor("#FF38D993"),
                Color.parseColor("#FF0B9C5D")
            )
        }

        binding.freeTag.background = myGrad
        if (AppPrefs.getTheme() == 1) {
            binding.icon.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.ic_mains_dark_icon)
        } else {
            binding.icon.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.mains_icon_top)
        }


    }


    /**
     * Resolves the chip shown as selected. An empty selectedTag gives GenericTag("", "All").
     * Otherwise the title comes from the first tag whose _id matches ignoring case, or is empty if
     * none matches. For example, selectedTag "ABC" with a tag of _id "abc" titled "Ethics" gives
     * GenericTag("ABC", "Ethics").
     */
    private fun initGroupsComposeView(
        data: MainsAnswerWritingData,
        viewModel: DashboardViewModel,
        selectedTag: String
    ) {
        val list = data.doubtList
        val tags = data.tagList
        val feedItem = binding.groupsComposeView
        var selectedTagData = GenericTag("", "All")
        if (selectedTag.isNotEmpty()) {
            val tagObject = tags.firstOrNull { tag -> tag._id.equals(selectedTag, ignoreCase = true) }
            selectedTagData = GenericTag(selectedTag, tagObject?.title ?: "")
        }
        // Disposes the composition when the view leaves the window or the holder is released from
        // the RecyclerView pool, so a recycled holder drops its old content.
        feedItem.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        feedItem.setContent {
            appTheme {
                GroupsColumnContent(
                    doubtsList = list,
                    tags = tags,
                    selectedTagData = selectedTagData,
                    viewModel = viewModel
                )
            }
            // The listener is set from inside the content lambda, so it is registered when
            // composition runs and captures the selected tag resolved for this bind.
            binding.clickableView.setOnClickListener { openDoubts(selectedTagData, it) }
        }
    }

    private fun openDoubts(
        selectedTagData: GenericTag,
        view: View?
    ) {
        val context: Context = itemView.context
        // Logs the page view with the selected tag's title before starting DoubtsActivity.
        logPageViewed(context, selectedTagData.title)
        val doubtsBundle = DoubtsBundle()
        doubtsBundle.entityId = ""
        // The bundle carries no entity id and is marked as coming from mains answer writing.
        doubtsBundle.fromMainsAnswerWriting = true
        val doubtsOnAnalysisResultInformation =
            DoubtsOnAnalysisResultInformation(DorlaVia("", "", ""), "")
        DoubtsActivity.start(
            context = context,
            doubtBundle = doubtsBundle,
            doubtAnalysisInformation = doubtsOnAnalysisResultInformation
        )
    }

    fun bind(
        mainsAnswerWritingData: MainsAnswerWritingData,
        viewModel: DashboardViewModel
    ) {
        // Titles are set before the Compose content, and both are replaced on every bind of a
        // recycled holder.
        bindTitles(mainsAnswerWritingData.title, mainsAnswerWritingData.subtitle)
        initGroupsComposeView(
            mainsAnswerWritingData,
            viewModel,
            mainsAnswerWritingData.selectedTag
        )
    }

    /**
     * Lays out chips, pager and indicator in one column. Cards get a 1-based index, so the first
     * doubt is passed as 1.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun GroupsColumnContent(
        doubtsList: List<DoubtItemViewType>,
        tags: List<GenericTag>,
        selectedTagData: GenericTag,
        viewModel: DashboardViewModel
    ) {
        // Pager state is remembered across recompositions, and its current page drives the dots
        // indicator below.
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Chips appear only when there are at least two tags, since a single category leaves
            // nothing to switch.
            if (tags.size > 1) {
                MainsAnswerWritingCategoryFilterRow(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    categoryFilters = tags,
                    selectedChip = selectedTagData,
                    onGenericTagSelected = {
                        viewModel.getDoubtTags(it._id)
                        coroutineScope.launch {
                            // Returns the pager to the first page after the chosen tag id has been
                            // passed to the view model.
                            pagerState.animateScrollToPage(0)
                        }
                        logCategoryChanged(binding.root.context, it.title)
                    }
                )
            }
            // Page keys use the doubt id, so page state follows the doubt rather than its
            // position. A null id falls back to the page index.
            HorizontalPager(
                pageCount = doubtsList.size,
                state = pagerState,
                contentPadding = PaddingValues(16.dp),
                pageSpacing = 8.dp,
                key = { index ->
                    doubtsList[index].id ?: index
                }
            ) { index ->
                MainsAnswerWritingComponent(
                    doubt = doubtsList[index],
                    index = index + 1,
                    answerWritingCategory = selectedTagData.title,
                    goalId = "",
                    goalName = "",
                    onCardClick = {
                        val doubtBundle = DoubtBundle().apply {
                            // The bundle holds the tapped doubt's id (empty when null), its
                            // entityId as product id and the selected category title. It is sent
                            // with the item view's context through MasterclassModule rather than
                            // starting an activity here.
                            this.doubtId = doubtsList[index].id ?: ""
                            this.productId = doubtsList[index].entityId
                            this.fromMainsAnswerWriting = true
                            this.answerWritingCategory = selectedTagData.title
                            screen = "Home"
                        }
                        MasterclassModule.instance.sendPair(Pair(itemView.context, doubtBundle))
                    }
                )
            }
            // Dots show only for two or more doubts. selectedIndex reads currentPage, so the
            // highlighted dot follows swipes and the chip-triggered scroll to page 0.
            if (doubtsList.size > 1) {
                HorizontalDotsIndicator(
                    modifier = Modifier
                        .padding(
                            top = 10.dp,
                            bottom = 16.dp
                        )
                        .align(Alignment.CenterHorizontally),
                    count = doubtsList.size,
                    selectedColor = MaterialTheme.colors.indicatorSelected,
                    unselectedColor = MaterialTheme.colors.indicatorUnselected,
                    selectedIndex = pagerState.currentPage
                )
            }
        }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): MainsAnswerWritingViewHolder {
            // Inflates without attaching to parent, because RecyclerView attaches the holder's
            // root itself.
            val binding: ItemMainsAnswerViewOnDashboardBinding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                parent,
                false
            )
            return MainsAnswerWritingViewHolder(
                context,
                binding
            )
        }

        /**
         * Layout inflated by create and usable by the adapter to identify this card.
         */
        val layoutId: Int = R.layout.item_mains_answer_view_on_dashboard
    }

}
