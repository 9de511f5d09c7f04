/*
 * bind takes only the first subjects batch and turns the values of its map into a list of pages.
 * It hands them to a ViewPager2, where each page is a three-column grid of GridCardViewHolder
 * cards. The TabLayoutMediator is the one piece of state kept across binds: it is detached at the
 * start of each bind and attached again only when there are two or more pages. A tap on a
 * non-empty card builds a SubjectPageBundle and passes it, with the tapped view's context, to
 * StudyModule.sendCaChannelData.
 */
package galvevan.subject

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.study.StudyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ItemGridCardPageBinding
import databinding.ItemGridCardWithBorderBinding
import databinding.ItemViewPagerGridParentBinding
import groups.GroupCallbacks

/**
 * The subjects of a study group as swipeable pages of bordered cards: one page for each row that
 * the study repository batched (three or six cards, three to a line), with a page indicator when
 * there is more than one page. Tapping a subject opens its subject page, within the group that
 * [GroupCallbacks] reports.
 */
class ViewPagerGridViewHolder(
    private val binding: ItemViewPagerGridParentBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    private var mediator: TabLayoutMediator? = null

    fun bind(data: ViewPagerGridParentData, clickListener: GroupCallbacks? = null) {
        // A recycled holder may still hold the mediator from the row it showed before, so that
        // mediator is detached before a new adapter is set and stops linking the indicator tabs to
        // the old pages.
        mediator?.detach()
        mediator = null
        // The pages follow the map's iteration order. A missing batch or a null map gives an empty
        // list, which leaves the pager empty and the indicator hidden; a map with two entries
        // gives two pages and shows the indicator.
        val pages = data.subjectsBatch.firstOrNull()?.subjects?.values?.toList().orEmpty()
        binding.gridPager.adapter = GridPageAdapter(pages, clickListener)
        val hasManyPages = pages.size > 1
        binding.pageIndicator.visibility = if (hasManyPages) View.VISIBLE else View.GONE
        if (hasManyPages) {
            // The tab callback sets no text, so the tabs serve only as page dots. attach creates
            // one tab per page of the adapter, which is why it runs after the adapter has been
            // set.
            mediator = TabLayoutMediator(binding.pageIndicator, binding.gridPager) { _, _ -> }.also { it.attach() }
        }
    }

    /** The pages of the pager: each one a grid of the cards of one batch. */
    private class GridPageAdapter(
        private val pages: List<List<GridCardWithBorderData>>,
        private val clickListener: GroupCallbacks?
    ) : RecyclerView.Adapter<GridPageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridPageViewHolder {
            val binding = DataBindingUtil.inflate<ItemGridCardPageBinding>(
                LayoutInflater.from(parent.context), R.layout.item_grid_card_page, parent, false
            )
            // ViewPager2 needs its pages to fill it.
            binding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            return GridPageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GridPageViewHolder, position: Int) =
            holder.bind(pages[position], clickListener)

        override fun getItemCount(): Int = pages.size
    }

    private class GridPageViewHolder(private val binding: ItemGridCardPageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(cards: List<GridCardWithBorderData>, clickListener: GroupCallbacks?) {
            // A new GridLayoutManager and adapter are set on every bind, so a recycled page never
            // shows the cards of the page it held before.
            binding.gridRecycler.layoutManager = GridLayoutManager(binding.root.context, COLUMNS)
            binding.gridRecycler.adapter = GridCardAdapter(cards, clickListener)
        }
    }

    private class GridCardAdapter(
        private val cards: List<GridCardWithBorderData>,
        private val clickListener: GroupCallbacks?
    ) : RecyclerView.Adapter<GridCardViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridCardViewHolder =
            GridCardViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_grid_card_with_border, parent, false
                )
            )

        override fun onBindViewHolder(holder: GridCardViewHolder, position: Int) =
            holder.bind(cards[position], clickListener)

        override fun getItemCount(): Int = cards.size
    }

    private class GridCardViewHolder(private val binding: ItemGridCardWithBorderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These defaults are read once, from the freshly inflated card before any bind changes it,
         * so that cards with no usable colour can go back to the layout's own stroke and
         * background.
         */
        private val defaultStrokeColor = binding.gridCard.strokeColorStateList
        private val defaultCardBackground = binding.gridCard.cardBackgroundColor

        fun bind(card: GridCardWithBorderData, clickListener: GroupCallbacks?) {
            // The cells that only fill up the last row keep their space but show nothing.
            binding.root.visibility = if (card.isEmpty) View.INVISIBLE else View.VISIBLE
            // Clearing the listener keeps a recycled holder from carrying over the click action of
            // a real card it showed earlier.
            if (card.isEmpty) {
                binding.gridCard.setOnClickListener(null)
                return
            }
            binding.gridCardTitle.text = card.title
            ImageLoader.loadImage(binding.root.context, binding.gridCardLogo, card.logo)
            // An empty or unparseable colour falls back to the stored default stroke. This also
            // undoes any colour left on the card by an earlier bind.
            parseColor(card.color)?.let { binding.gridCard.strokeColor = it } ?: binding.gridCard.setStrokeColor(defaultStrokeColor)
            binding.gridCard.strokeWidth = STROKE_WIDTH
            parseColor(card.color)?.let {
                // The background keeps the card colour's red, green and blue at alpha 26 out of
                // 255, about 10 percent opacity. For example, "#FF5722" becomes argb(26, 255, 87,
                // 34).
                binding.gridCard.setCardBackgroundColor(ColorStateList.valueOf(Color.argb(BACKGROUND_ALPHA, Color.red(it), Color.green(it), Color.blue(it))))
            } ?: binding.gridCard.setCardBackgroundColor(defaultCardBackground)
            binding.gridCard.setOnClickListener {
                // isFromGalveVan is true only when parentType is exactly "galveVan". The group is
                // read from the callback at tap time, so it is null when no callback was given or
                // the callback has no current group.
                val bundle = SubjectPageBundle(
                    subjectId = card.id,
                    isFromGalveVan = card.parentType == "galveVan",
                    parentType = card.parentType,
                    examName = card.examName,
                    galveVanGroup = clickListener?.getCurrentGroup()?.properties
                )
                StudyModule.sendCaChannelData(Pair(it.context, bundle))
            }
        }

        /**
         * Color.parseColor throws IllegalArgumentException on text it cannot read, so an empty
         * colour and an unreadable colour both come back as null.
         */
        private fun parseColor(color: String): Int? = try {
            if (color.isEmpty()) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    companion object {
        /**
         * Three cards fit on each grid line, so a batch of six cards fills two lines.
         */
        private const val COLUMNS = 3
        private const val STROKE_WIDTH = 2
        private const val BACKGROUND_ALPHA = 26
        private val LAYOUT_RES = R.layout.item_view_pager_grid_parent

        fun getLayoutRes(): Int = LAYOUT_RES

        /**
         * The layout is inflated without attaching it to parent, because RecyclerView attaches
         * holder views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): ViewPagerGridViewHolder {
            val binding = DataBindingUtil.inflate<ItemViewPagerGridParentBinding>(
                inflater, LAYOUT_RES, parent, false
            )
            return ViewPagerGridViewHolder(binding, fragmentManager)
        }
    }
}
