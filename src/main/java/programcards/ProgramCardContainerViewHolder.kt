/*
 * Draws a skill page's programs section with Compose inside the row's ComposeView. bind rebuilds
 * the whole content from the ProgramCardContainer on each call: the category chips, then either a
 * spinner or the program list, then an optional booking card. A category tap updates the items'
 * isSelected flags and reports the category through categoryItemListener. A view-more tap notifies
 * listener and posts a ViewMoreFlag on EventBus. The booking button opens a LeadGenerationFragment
 * sheet through the given FragmentManager. Holders are built by create, which inflates the layout.
 */
package programcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ProgramCardContainerLayoutBinding
import app.masterclass.adapter.ViewMoreFlag
import app.select.holders.NewProgramCardUiComponent
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.common.loading.ListLoadingState
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.lead.LeadGenerationFragment
import de.greenrobot.event.EventBus
import listeners.CategoryItemListener
import theme.appTheme

/**
 * The programs section of a skill page: the program categories as chips, the program cards of the
 * picked category (a spinner while they load), a view-more row when the server has more, and the
 * "book now" card when the section has one.
 */
class ProgramCardContainerViewHolder(
    private val binding: ProgramCardContainerLayoutBinding,
    private val categoryItemListener: CategoryItemListener,
    private val listener: WeltaRioListener,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first booking tap and reused by later taps on this holder, including after a
     * rebind.
     */
    private var leadFragment: LeadGenerationFragment? = null

    fun bind(item: ProgramCardContainer) {
        // Null lists become empty and null categories are dropped, so the chip indices reported
        // below count only the categories that remain.
        val categories = item.categories.orEmpty().filterNotNull()
        val programs = item.programs.orEmpty()
        // setContent replaces the earlier content on each bind, so the section reflects the latest
        // item.
        binding.composeView.setContent {
            appTheme {
                Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    if (categories.isNotEmpty()) {
                        CategoryChips(categories)
                    }
                    // A single ListLoadingState entry anywhere in the list hides every card behind
                    // the spinner.
                    if (programs.any { it is ListLoadingState }) {
                        Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // Cards and view-more rows are drawn in list order; an entry of any other
                        // type draws nothing.
                        programs.forEach { program ->
                            when (program) {
                                is NewProgramCardDataModel -> NewProgramCardUiComponent(
                                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                    program,
                                    FROM_SCREEN,
                                    false
                                ) {}
                                is ViewMoreModel -> ViewMoreRow(program)
                            }
                        }
                    }
                    // The booking card shows whenever bookNow is non-null; its contents are not
                    // read.
                    item.bookNow?.let { BookNowCard() }
                }
            }
        }
    }

    @Composable
    private fun CategoryChips(categories: List<CategoryItem>) {
        // Starts at the first category flagged isSelected, or at -1 when none is flagged, which
        // highlights no chip. Because remember is keyed on the list, the value resets when a list
        // that is not equal to the previous one is passed.
        var selected by remember(categories) { mutableStateOf(categories.indexOfFirst { it.isSelected }) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips are styled from the local selected index, not from the items' flags, so a tap
            // repaints them at once.
            categories.forEachIndexed { index, category ->
                val isSelected = index == selected
                Text(
                    text = category.title,
                    color = if (isSelected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
                    modifier = Modifier
                        .border(BorderStroke(1.dp, MaterialTheme.colors.primary), RoundedCornerShape(16.dp))
                        .background(
                            if (isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.surface,
                            RoundedCornerShape(16.dp)
                        )
                        .clickable {
                            // The steps run in order: highlight the chip, write the choice back
                            // into the CategoryItem objects so the flags survive a rebind, then
                            // report it. For example, a tap on the third chip sets selected to 2,
                            // flags only categories[2], and reports index 2 with its title.
                            selected = index
                            categories.forEachIndexed { i, c -> c.isSelected = i == index }
                            categoryItemListener.sectionName(category, index, category.title)
                        }
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                )
            }
        }
    }

    /** The server holds more programs: the screen loads them in place of this row. */
    @Composable
    private fun ViewMoreRow(viewMore: ViewMoreModel) {
        // Tells the screen listener first, then posts a load-more ViewMoreFlag that carries the
        // row's link as its type.
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                listener.onViewMoreItemViewTypeClicked()
                EventBus.getDefault().post(ViewMoreFlag(loadMore = true, type = viewMore.link))
            }
        ) {
            // title is a string resource id; 0 means none, so the default "view more" label is
            // used.
            Text(text = stringResource(if (viewMore.title != 0) viewMore.title else R.string.view_more))
        }
    }

    @Composable
    private fun BookNowCard() {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = stringResource(R.string.book_now_text), style = MaterialTheme.typography.subtitle1)
            Button(
                modifier = Modifier.padding(top = 8.dp),
                onClick = {
                    // One sheet per holder, shown again on later taps unless it is already showing.
                    val fragment = leadFragment ?: LeadGenerationFragment.newInstance(true).also { leadFragment = it }
                    if (!fragment.isAdded) fragment.show(fragmentManager, "LeadGenerationFragment")
                }
            ) {
                Text(text = stringResource(R.string.request_now))
            }
        }
    }

    companion object {
        /** The section appears on several skill pages, so the cards report no page of their own. */
        private const val FROM_SCREEN = ""

        /**
         * The layout that create inflates the binding from.
         */
        val layoutId: Int = R.layout.program_card_container_layout

        /**
         * Inflates without attaching to viewGroup, because RecyclerView attaches the holder's view
         * itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            categoryItemListener: CategoryItemListener,
            listener: WeltaRioListener,
            fragmentManager: FragmentManager
        ): ProgramCardContainerViewHolder {
            val binding: ProgramCardContainerLayoutBinding =
                DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return ProgramCardContainerViewHolder(binding, categoryItemListener, listener, fragmentManager)
        }
    }
}
