/*
 * Binds one strengths/weaknesses row: three category chips pick which tag list from the item's
 * tagsHashMap is shown as chapter rows in a nested RecyclerView, and a chapter can be expanded to
 * show its questions. bind wires the chip listeners, creates the nested adapter once, builds the
 * rows for the chip taken from the view model and re-expands the chapters listed in
 * viewModel.selectedChapters. The holder keeps its own copy of the shown rows in items, which
 * expandChapter and resetChapterSelection edit before resubmitting. Those two run from LiveData
 * observers and share clickLocked, which stays set until 500 ms after a refresh.
 */
package brivenex

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.AddDividerItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import app.extensions.mirror
import app.databinding3.AnalysisRepository
import swot.analysis.TestAnalysis2ViewModel
import app.goal.state.AppPrefs

/**
 * The same holder is rebound to different items, so every per-item view state (chip visibility,
 * listeners, rows) is set again in bind.
 */
class BriveNexViewHolder(private val binding: AnalysisRepository) :
    RecyclerView.ViewHolder(binding.root) {

    // Blocks further chapter toggles until the list refresh has settled
    private var clickLocked: Boolean = false
    /**
     * Created on the first bind and reused after that; expandChapter and resetChapterSelection
     * check isInitialized, while showChapterList assumes it already exists.
     */
    lateinit var strengthsAndWeaknessesParentAdapter: CustomGroupAdapter
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Set only by highlightChip, and only for the texts Strong, Average and Weak; while it is
     * null, chip clicks do nothing.
     */
    private var selectedChip: Chip? = null

    /**
     * Rows currently shown, as chapter, divider and questions-list entries. Expand and collapse
     * edit this list in place, then swap in a copy, so the list handed to the adapter is a
     * separate object from the one edited next.
     */
    private var items = mutableListOf<Any>()

    /**
     * Compared by identity, so a rebind with the same owner adds no second set of observers.
     */
    private var observedOwner: LifecycleOwner? = null
    /**
     * Item from the latest bind; the observers read this instead of the item they were registered
     * with, so they follow the holder's current item.
     */
    private lateinit var boundItem: StrengthsAndWeaknessesItem

    private fun setChipClickListeners(item: StrengthsAndWeaknessesItem, viewModel: TestAnalysis2ViewModel) {
        binding.strongChip.setOnClickListener {
            // Clicking the chip that is already selected does nothing, so its rows and any
            // expanded chapters are not rebuilt.
            if(selectedChip != null && selectedChip != binding.strongChip) {
                highlightChip(binding.strongChip.text.toString())
                showChapterList(item, binding.strongChip.text.toString())
                viewModel.setChipText(binding.strongChip.text.toString())
            }
        }

        binding.weakChip.setOnClickListener {
            if(selectedChip != null && selectedChip != binding.weakChip) {
                highlightChip(binding.weakChip.text.toString())
                showChapterList(item, binding.weakChip.text.toString())
                viewModel.setChipText(binding.weakChip.text.toString())
            }
        }

        binding.averageChip.setOnClickListener {
            if(selectedChip != null && selectedChip != binding.averageChip) {
                highlightChip(binding.averageChip.text.toString())
                showChapterList(item, binding.averageChip.text.toString())
                viewModel.setChipText(binding.averageChip.text.toString())
            }
        }
    }

    /**
     * Picks the chip: a non-empty viewModel.chipText wins, then Strong, Average and Weak in that
     * order, else the first key. Example: keys Weak and Average with no saved text give Average.
     * It stores and highlights that choice, then makes one collapsed chapter row plus a divider
     * per ChapterItem, skipping entries of other types. An empty map gives an empty list and
     * leaves the chip text untouched.
     */
    private fun buildChapterItems(item: StrengthsAndWeaknessesItem, viewModel: TestAnalysis2ViewModel): MutableList<Any> {
        val chipList = item.tagsHashMap.keys
        val itemList = mutableListOf<Any>()
        if (chipList.isNotEmpty()) {
            val defaultChip = chipList.elementAt(0)

            val selectedText = when {
                !TextUtils.isEmpty(viewModel.chipText) -> viewModel.chipText
                chipList.contains("Strong") -> "Strong"
                chipList.contains("Average") -> "Average"
                chipList.contains("Weak") -> "Weak"
                else -> defaultChip
            }
            viewModel.setChipText(selectedText)
            highlightChip(selectedText)

            val selectedTagList = item.tagsHashMap[selectedText]

            if (!selectedTagList.isNullOrEmpty()) {
                selectedTagList.forEach { chapter ->
                    if (chapter is ChapterItem) {
                        itemList.add(
                            ChapterDetailsItem(
                                chapterName = chapter.chapterName,
                                isExpanded = false,
                                correctPercentage = chapter.correctPercentage
                            )
                        )
                        itemList.add(AddDividerItem())
                    }
                }
            }
        }

        // items gets a copy, so later in-place edits do not change the list returned for
        // submitList.
        items = itemList.toMutableList()

        return itemList
    }

    private fun observeChapterSelection(item: StrengthsAndWeaknessesItem, lifecycleOwner: LifecycleOwner, viewModel: TestAnalysis2ViewModel) {
        // A newly selected chapter is recorded in the view model and expanded; the lock drops
        // further events until 500 ms after the refresh.
        viewModel.selectedChapter.mirror().observe(lifecycleOwner) { chapterDetails ->
            if (clickLocked) return@observe
            clickLocked = true
            viewModel.addChapter(chapterDetails)
            expandChapter(boundItem, chapterDetails)
        }

        // Same pattern for collapsing: the chapter is removed from the view model and its
        // questions row is taken out of the list.
        viewModel.chapterDetails.mirror().observe(lifecycleOwner) { chapterDetails ->
            if (clickLocked) return@observe
            clickLocked = true
            viewModel.removeChapter(chapterDetails)
            resetChapterSelection(boundItem, chapterDetails)
        }
    }


    /**
     * Swaps the placeholder for the chapter list once rows have been submitted.
     */
    private fun showRecyclerView() {
        binding.placeholderView.visibility = View.GONE
        binding.chaptersRecyclerView.visibility = View.VISIBLE
    }
    /**
     * This expands a chapter into its row plus a questions list, then refreshes the adapter. A
     * null chapterDetails makes it a no-op and leaves the lock held; an adapter not yet created
     * makes it a no-op that releases the lock.
     */
    private fun expandChapter(item: StrengthsAndWeaknessesItem, chapterDetails: ChapterDetailsItem?) {
        chapterDetails ?: return
        val chipList = item.tagsHashMap.keys
        if (::strengthsAndWeaknessesParentAdapter.isInitialized) {
            val currentList = items
            val size = currentList.size
            // The loop bound is the size before any edit; an insert shifts later rows by one, and
            // the row now at index+1 is a questions list, so it cannot match again. Example: rows
            // D(A), div, D(B), div expanding B at index 2 give D(A), div, D(B, expanded), Q(B),
            // div.
            for (index in 0 until size) {
                val chapter = currentList[index]
                if (chapter is ChapterDetailsItem && chapter.chapterName.equals(chapterDetails.chapterName)) {
                    // Only the tag list of the highlighted chip is searched for the ChapterItem
                    // that supplies the questions; the percentage is kept from the row already
                    // shown.
                    chipList.forEach { chipText ->
                        selectedChip?.let {
                            if (chipText == selectedChip?.text.toString()) {
                                val selectedTagList = item.tagsHashMap[chipText]
                                selectedTagList?.forEach { chapterItem ->
                                    if (chapterItem is ChapterItem) {
                                        if (chapterItem.chapterName.equals(chapterDetails.chapterName)) {
                                            currentList.removeAt(index)
                                            currentList.add(
                                                index,
                                                ChapterDetailsItem(
                                                    chapterName = chapterItem.chapterName,
                                                    correctPercentage = chapter.correctPercentage,
                                                    isExpanded = true
                                                )
                                            )
                                            currentList.add(index + 1, ChapterQuestionsListItem(chapterItem.questionsItem))

                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // notifyDataSetChanged follows submitList so the views redraw after the in-place
            // edits; Handler() posts the lock release to the calling thread's looper 500 ms later.
            if(currentList.isNotEmpty()) {
                items = currentList.toMutableList()
                strengthsAndWeaknessesParentAdapter.submitList(currentList)
                strengthsAndWeaknessesParentAdapter.notifyDataSetChanged()
                showRecyclerView()
                Handler().postDelayed({
                    clickLocked = false
                }, 500)
            }
        } else {
            clickLocked = false
        }
    }

    /**
     * Collapses the first row named like chapterDetails and removes the row right after it,
     * expected to be its questions list. Example: D(A), div, D(B, expanded), Q(B), div with B at
     * index 2 becomes D(A), div, D(B), div.
     */
    private fun resetChapterSelection(item: StrengthsAndWeaknessesItem, chapterDetails: ChapterDetailsItem?) {
        chapterDetails ?: return
        if (::strengthsAndWeaknessesParentAdapter.isInitialized) {
            val currentList = items
            val size = currentList.size
            for (i in 0 until size) {
                val chapter = currentList[i]
                if (chapter is ChapterDetailsItem && chapter.chapterName.equals(chapterDetails.chapterName)) {
                    currentList.removeAt(i)
                    currentList.add(
                        i,
                        ChapterDetailsItem(
                            chapterName = chapter.chapterName,
                            correctPercentage = chapter.correctPercentage,
                            isExpanded = false
                        )
                    )
                    // Drops the questions list shown under the chapter
                    if (i + 1 <= size) {
                        currentList.removeAt(i + 1)
                    }
                    break
                }
            }

            if(currentList.isNotEmpty()) {
                items = currentList.toMutableList()
                strengthsAndWeaknessesParentAdapter.submitList(currentList)
                strengthsAndWeaknessesParentAdapter.notifyDataSetChanged()
                showRecyclerView()
                Handler().postDelayed({
                    clickLocked = false
                }, 500)
            }
        }

    }

    /**
     * Runs after the rows are rebuilt in bind, so the saved chapters open again; each call
     * schedules its own lock release, and none checks the lock first.
     */
    private fun expandSelectedChapters(item: StrengthsAndWeaknessesItem, viewModel: TestAnalysis2ViewModel) {
        val selectedChapters = viewModel.selectedChapters
        if (selectedChapters.isEmpty()) return
        selectedChapters.forEach {
            expandChapter(item, it)
        }
    }

    /**
     * Reads viewModel.chipText back and rebuilds the rows from tagsHashMap, which collapses every
     * chapter before expandSelectedChapters reopens the saved ones.
     */
    private fun restoreChipSelection(viewModel: TestAnalysis2ViewModel, item: StrengthsAndWeaknessesItem) {
        val chipText = viewModel.chipText
        highlightChip(chipText)
        showChapterList(item, chipText)
    }

    /**
     * The matching chip gets a green background and white text, and the other two get the theme
     * background and the secondary text color; any other text changes nothing and keeps the
     * previous selectedChip.
     */
    private fun highlightChip(chipText: String) {
        val notSelectedColor = getChipBackgroundRes()
        val notSelectedTextColor = ThemeUtils.getThemeValue(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.attr.color_textSecondary
        )
        when (chipText) {
            "Strong" -> {
                binding.strongChip.setChipBackgroundColorResource(com.dornerio.tbapp.libs.R.color.green)
                binding.strongChip.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
                binding.weakChip.setChipBackgroundColorResource(notSelectedColor)
                binding.weakChip.setTextColor(notSelectedTextColor)
                binding.averageChip.setChipBackgroundColorResource(notSelectedColor)
                binding.averageChip.setTextColor(notSelectedTextColor)
                selectedChip = binding.strongChip
            }
            "Average" -> {
                binding.averageChip.setChipBackgroundColorResource(com.dornerio.tbapp.libs.R.color.green)
                binding.averageChip.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
                binding.strongChip.setChipBackgroundColorResource(notSelectedColor)
                binding.strongChip.setTextColor(notSelectedTextColor)
                binding.weakChip.setChipBackgroundColorResource(notSelectedColor)
                binding.weakChip.setTextColor(notSelectedTextColor)
                selectedChip = binding.averageChip
            }
            "Weak" -> {
                binding.weakChip.setChipBackgroundColorResource(com.dornerio.tbapp.libs.R.color.green)
                binding.weakChip.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
                binding.strongChip.setChipBackgroundColorResource(notSelectedColor)
                binding.strongChip.setTextColor(notSelectedTextColor)
                binding.averageChip.setChipBackgroundColorResource(notSelectedColor)
                binding.averageChip.setTextColor(notSelectedTextColor)
                selectedChip = binding.weakChip
            }
        }
    }

    /**
     * Any theme value other than 0 selects the dark background.
     */
    private fun getChipBackgroundRes(): Int {
        // 0 is the light theme
        return if (AppPrefs.getTheme() == 0) {
            com.dornerio.tbapp.resource_module.R.color.app_background_secondary
        } else {
            com.dornerio.tbapp.resource_module.R.color.dark_theme_app_background_secondary
        }
    }

    /**
     * Rebuilds collapsed rows for chipText. It returns early when the item has no such key, and
     * when the tag list yields no ChapterItem it keeps the rows already shown.
     */
    private fun showChapterList(item: StrengthsAndWeaknessesItem, chipText: String) {
        var itemList = listOf<Any>()
        val chipType = item.tagsHashMap.keys
        if (chipType.isEmpty() || !chipType.contains(chipText)) return
        itemList = item.tagsHashMap[chipText] ?: listOf()
        val chapterList = mutableListOf<Any>()
        if (itemList.isNotEmpty()) {
            itemList.forEach {
                if (it is ChapterItem) {
                    chapterList.add(
                        ChapterDetailsItem(
                            chapterName = it.chapterName,
                            isExpanded = false,
                            correctPercentage = it.correctPercentage
                        )
                    )
                    chapterList.add(AddDividerItem())
                }
            }
        }
        if(chapterList.isNotEmpty()) {
            items = chapterList.toMutableList()
            strengthsAndWeaknessesParentAdapter.submitList(chapterList)
            strengthsAndWeaknessesParentAdapter.notifyDataSetChanged()
        }

    }


    companion object {
        private val LAYOUT_RES = com.dornerio.tbapp.test.R.layout.item_test_analysis2_strengths_weaknesses

        fun getLayoutId() = LAYOUT_RES

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = LAYOUT_RES

        /**
         * attachToParent is false because the RecyclerView adds the item view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): BriveNexViewHolder {
            val binding = DataBindingUtil.inflate<AnalysisRepository>(
                inflater,
                getLayoutId(),
                parent, false
            )
            return BriveNexViewHolder(binding)
        }
    }

    /**
     * Order matters here: boundItem is set before the observers can fire, the adapter exists
     * before rows are submitted, and the chip is restored before the saved chapters are expanded,
     * since expanding searches the rows of the highlighted chip.
     */
    fun bind(
        itemPayload: StrengthsAndWeaknessesItem,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel
    ) {
        // Observers are added once per lifecycle owner and act on the item bound last.
        boundItem = itemPayload
        if (observedOwner !== lifecycleOwner) {
            observedOwner = lifecycleOwner
            observeChapterSelection(itemPayload, lifecycleOwner, viewModel)
        }
        // A missing category hides its chip, and a present one shows it again.
        binding.averageChip.visibility = if (itemPayload.doesContainsAvg) View.VISIBLE else View.GONE
        binding.strongChip.visibility = if (itemPayload.doesContainsStrong) View.VISIBLE else View.GONE
        binding.weakChip.visibility = if (itemPayload.doesContainsWeak) View.VISIBLE else View.GONE
        setChipClickListeners(itemPayload, viewModel)

        // Created once per holder; later binds only resubmit rows to the same adapter and layout
        // manager.
        if (!::strengthsAndWeaknessesParentAdapter.isInitialized) {
            strengthsAndWeaknessesParentAdapter = CustomGroupAdapter(itemView.context, viewModel)
            layoutManager = SmoothScrollLayoutManager(
                binding.chaptersRecyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            layoutManager?.orientation = LinearLayoutManager.VERTICAL

            binding.chaptersRecyclerView.layoutManager = layoutManager
            binding.chaptersRecyclerView.adapter = strengthsAndWeaknessesParentAdapter
        }

        // restoreChipSelection below then rebuilds the rows for the chip held in
        // viewModel.chipText.
        val chapterList = buildChapterItems(itemPayload, viewModel)
        strengthsAndWeaknessesParentAdapter.submitList(chapterList)

        restoreChipSelection(viewModel, itemPayload)
        expandSelectedChapters(itemPayload, viewModel)
    }


}
