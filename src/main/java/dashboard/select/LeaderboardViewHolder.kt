/*
 * Shows a class leaderboard inside one RecyclerView row, with an "All Time" tab and a "Last 7
 * Days" tab, each driving its own adapter, entry list, paging offset and limit, and expanded and
 * loaded flags. bind must run first: it creates the adapters and tabs once per holder, seeds the
 * lists from the item, and wires the tab and click listeners. Tab changes go to showAllTime or
 * showLastSevenDays, which reset both tabs to the collapsed view. The explore controls and
 * load-more links go to toggleLeaderboard. That method either trims the visible list to 10
 * entries, reshows what is already loaded, or calls loadLeaderboardPage. loadLeaderboardPage
 * fetches the next page off the main thread, appends it, and advances the offset.
 */
package dashboard.select

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ItemSelectDashboardLeaderboardRvBinding
import app.recyclerview.adapters.LeaderboardAdapter
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.repo.repositories.SelvoLiaSelectDashboardRepo
import com.dornerio.tbapp.resource_module.R as ResourceR
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds all paging and expand state in fields, so a holder reused for a new item keeps that state
 * unless the item's settingAdapter flag makes bind reset it.
 */
class LeaderboardViewHolder(
    val binding: ItemSelectDashboardLeaderboardRvBinding
): RecyclerView.ViewHolder(binding.root)
{

    companion object Factory {
        val layoutResId: Int
            get() = R.layout.item_select_dashboard_leaderboard_rv

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
         */
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LeaderboardViewHolder {
            val binding: ItemSelectDashboardLeaderboardRvBinding =
                DataBindingUtil.inflate(inflater, layoutResId, parent, false)
            return LeaderboardViewHolder(binding)
        }
    }

    /**
     * Assigned only in bind, so toggleLeaderboard, showAllTime and showLastSevenDays must not run
     * before the first bind; the listeners that call them are also set there.
     */
    private lateinit var allTimeAdapter: LeaderboardAdapter

    private lateinit var lastSevenDaysAdapter: LeaderboardAdapter

    /**
     * Page size for each all-time fetch, added to allTimeOffset after every successful response;
     * bind resets it to 30.
     */
    var allTimeLimit = 30

    var lastSevenDaysLimit = 30

    private var allTimeExpanded = false

    private var lastSevenDaysExpanded = false

    /**
     * Start index for the next all-time fetch. The first bind seeds it to the preloaded list size
     * minus one, e.g. 10 preloaded entries give 9, and a fetch of 30 then moves it to 39.
     */
    var allTimeOffset = 0

    var lastSevenDaysOffset = 0

    /**
     * Once true, expanding this tab reshows lastSevenDaysList instead of fetching again; only a
     * load-more click fetches after that.
     */
    var lastSevenDaysLoaded = false

    var allTimeLoaded = false

    /**
     * Backs the all-time adapter: the first bind replaces it with the item's leaderboard, and
     * fetched pages are appended to it.
     */
    var allTimeList : MutableList<ClassLeaderboardItemDetails> = mutableListOf()

    var lastSevenDaysList: MutableList<ClassLeaderboardItemDetails> = mutableListOf()

    /**
     * Chooses which tab's branch toggleLeaderboard runs; set only by bind's reset and the two tab
     * handlers.
     */
    private var showAllTime = true

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the hide that was posted earlier.
     */
    private val hideTestScoreTooltip = Runnable { binding.testScoreTooltip.visibility = View.GONE }

    /**
     * Set back to true by the settingAdapter reset, so the next bind seeds the lists from the item
     * again.
     */
    private var firstBind = true

    private var repository: SelvoLiaSelectDashboardRepo

    init {
        // A repository already exists from construction; bind creates a new one when it first
        // builds the adapters.
        repository = SelvoLiaSelectDashboardRepo(itemView.resources)
    }

    /**
     * Each click lambda captures the item passed to this bind. The explore icon and text only
     * expand or collapse, while both load-more links pass true so toggleLeaderboard always
     * fetches.
     */
    private fun bindLoadMoreClicks(leaderboardItem: ClassLeaderboardItemList){
        ViewUtils.setDebouncedClickListener(binding.exploreLeaderboardIv){
            toggleLeaderboard(leaderboardItem,false)
        }
        ViewUtils.setDebouncedClickListener(binding.exploreLeaderboardTv){
            toggleLeaderboard(leaderboardItem,false)
        }
        ViewUtils.setDebouncedClickListener(binding.lastSevenDaysLeaderboardLoadMore){
            toggleLeaderboard(leaderboardItem,true)
        }
        ViewUtils.setDebouncedClickListener(binding.allTimeLeaderboardLoadMore){
            toggleLeaderboard(leaderboardItem,true)
        }
    }

    // Expands/collapses the visible list; a load-more click always fetches the next page
    private fun toggleLeaderboard(leaderboardItem: ClassLeaderboardItemList, isLoadMore: Boolean){
        // Collapse branch: runs only when the tab is expanded and the click is not load-more. It
        // leaves both load-more links gone, so a collapsed list never offers paging.
        if(showAllTime){
            if(allTimeExpanded && !isLoadMore){
                if(allTimeOffset < leaderboardItem.leaderboardLength){
                    if(binding.allTimeLeaderboardLoadMore.visibility != View.VISIBLE){
                        binding.allTimeLeaderboardLoadMore.visibility = View.VISIBLE
                    }
                }else{
                    if(binding.allTimeLeaderboardLoadMore.visibility != View.GONE){
                        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                    }
                }

                if(binding.allTimeLeaderboardLoadMore.visibility == View.VISIBLE){
                    binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                }
                binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                if(allTimeList.isNotEmpty()){
                    // Shows at most the first 10 entries, e.g. 45 loaded entries show indexes 0 to
                    // 9, and 6 entries show all 6.
                    allTimeAdapter.submitList(allTimeList.subList(0, if (allTimeList.size < 10) allTimeList.size else 10) as List<Any>)
                    allTimeAdapter.notifyDataSetChanged()
                }

                if(allTimeExpanded){
                    allTimeExpanded = false
                }
                // 90 degrees marks the collapsed state and 270 the expanded state of the explore
                // arrow.
                binding.exploreLeaderboardIv.rotation = 90f
                binding.exploreLeaderboardTv.text = itemView.context.getString(
                    ResourceR.string.expand_leaderboard)
                return
            }else{
                // Expand branch: marked expanded before any fetch, so a second click collapses
                // even while a request is still running.
                allTimeExpanded = true
                // Data fetched earlier is reused here. The load-more link shows while entries
                // remain, e.g. offset 39 with leaderboardLength 100 shows it, and offset 99 with
                // length 60 hides it.
                if(allTimeLoaded && !isLoadMore){
                    if(allTimeList.isNotEmpty()){
                        allTimeAdapter.submitList(allTimeList as List<Any>)
                        allTimeAdapter.notifyDataSetChanged()
                    }
                    if(allTimeOffset < leaderboardItem.leaderboardLength){
                        if(binding.allTimeLeaderboardLoadMore.visibility != View.VISIBLE){
                            binding.allTimeLeaderboardLoadMore.visibility = View.VISIBLE
                        }
                    }else{
                        if(binding.allTimeLeaderboardLoadMore.visibility != View.GONE){
                            binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                        }
                    }
                }else{
                    // Also reached by every load-more click, because isLoadMore true skips both
                    // the collapse and the reuse paths.
                    loadLeaderboardPage(leaderboardItem.classId, "leaderboard", allTimeOffset, allTimeLimit,leaderboardItem)
                }
                binding.exploreLeaderboardIv.rotation = 270f
                binding.exploreLeaderboardTv.text = itemView.context.getString(
                    ResourceR.string.collapse_leaderboard)
                return
            }
        }else{
            // Mirrors the all-time branch but compares against currentLeaderboardLength and uses
            // this tab's own list, offset and flags.
            if(lastSevenDaysExpanded && !isLoadMore){
                if(lastSevenDaysOffset < leaderboardItem.currentLeaderboardLength){
                    if(binding.lastSevenDaysLeaderboardLoadMore.visibility != View.VISIBLE){
                        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.VISIBLE
                    }
                }else{
                    if(binding.lastSevenDaysLeaderboardLoadMore.visibility != View.GONE){
                        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                    }
                }

                binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                binding.exploreLeaderboardIv.rotation = 90f

                if(lastSevenDaysList.isNotEmpty()){
                    lastSevenDaysAdapter.submitList(lastSevenDaysList.subList(0, if (lastSevenDaysList.size < 10) lastSevenDaysList.size else 10) as List<Any>)
                    lastSevenDaysAdapter.notifyDataSetChanged()
                }


                if(lastSevenDaysExpanded){
                    lastSevenDaysExpanded = false
                }

                binding.exploreLeaderboardTv.text = itemView.context.getString(
                    ResourceR.string.expand_leaderboard)
                return
            }else{
                // Unlike the all-time branch, lastSevenDaysExpanded is set only after the
                // reuse-or-fetch step below; both happen synchronously, so the click ends with the
                // same state.
                binding.exploreLeaderboardIv.rotation = 270f
                if(lastSevenDaysLoaded && !isLoadMore){
                    if(lastSevenDaysList.isNotEmpty()){
                        lastSevenDaysAdapter.submitList(lastSevenDaysList as List<Any>)
                        lastSevenDaysAdapter.notifyDataSetChanged()
                    }
                    if(lastSevenDaysOffset < leaderboardItem.currentLeaderboardLength){
                        if(binding.lastSevenDaysLeaderboardLoadMore.visibility != View.VISIBLE){
                            binding.lastSevenDaysLeaderboardLoadMore.visibility = View.VISIBLE
                        }
                    }else{
                        if(binding.lastSevenDaysLeaderboardLoadMore.visibility != View.GONE){
                            binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                        }
                    }
                }else{
                    // "currentLeaders" is the type string that loadLeaderboardPage and the
                    // repository treat as the last-seven-days board.
                    loadLeaderboardPage(leaderboardItem.classId, "currentLeaders", lastSevenDaysOffset, lastSevenDaysLimit,leaderboardItem)
                }
                lastSevenDaysExpanded = true
                binding.exploreLeaderboardTv.text = itemView.context.getString(
                    ResourceR.string.collapse_leaderboard)
                return
            }
        }
    }

    /**
     * Switches the row to the last-seven-days tab and always starts it collapsed, whatever either
     * tab showed before. Rotation is reset only if all-time was expanded, since otherwise the
     * arrow already shows 90 degrees.
     */
    private fun showLastSevenDays(leaderboardItem: ClassLeaderboardItemList) {
        showAllTime = false
        if(allTimeExpanded){
            binding.exploreLeaderboardIv.rotation = 90f
        }
        allTimeExpanded = false
        lastSevenDaysExpanded = false
        binding.exploreLeaderboardTv.text = itemView.context.getString(
            ResourceR.string.expand_leaderboard)
        // The header count comes from the item's currentLeaderboardLength, not from how many
        // entries are loaded.
        binding.aspirantsTv.text =
            itemView.context.getString(ResourceR.string.aspirants) + " (${leaderboardItem.currentLeaderboardLength})"
        binding.lastSevenDaysLeaderboardRv.visibility = View.VISIBLE
        binding.allTimeLeaderboardRv.visibility = View.GONE
        // Clears any all-time shimmer placeholders still shown from an unfinished fetch, so they
        // do not linger under the hidden list.
        binding.allTimeShimmerContainer.removeAllViews()
        binding.allTimeShimmerContainer.visibility = View.INVISIBLE
        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE

        // With 10 or fewer entries there is nothing to expand, so the explore controls are hidden
        // and the whole list is shown. Otherwise the collapsed list shows at most the first 10.
        if(leaderboardItem.currentLeaderboardLength < 11){
            lastSevenDaysAdapter.submitList(lastSevenDaysList as List<Any>)
            lastSevenDaysAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.GONE
            binding.exploreLeaderboardTv.visibility = View.GONE
        }else{
            // The size check covers a list shorter than 10 even when the total is larger, e.g. 4
            // loaded of 25 shows all 4 without an out-of-range subList.
            lastSevenDaysAdapter.submitList(lastSevenDaysList.subList(0, if (lastSevenDaysList.size < 10) lastSevenDaysList.size else 10) as List<Any>)
            lastSevenDaysAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.VISIBLE
            binding.exploreLeaderboardTv.visibility = View.VISIBLE
        }
    }

    /**
     * Counterpart of showLastSevenDays for tab position 0: it uses leaderboardLength and the
     * all-time list, and clears the last-seven-days shimmer.
     */
    private fun showAllTime(leaderboardItem: ClassLeaderboardItemList) {
        showAllTime = true

        if(lastSevenDaysExpanded){
            binding.exploreLeaderboardIv.rotation = 90f
        }
        lastSevenDaysExpanded = false
        allTimeExpanded = false

        binding.exploreLeaderboardTv.text = itemView.context.getString(
            ResourceR.string.expand_leaderboard)

        binding.aspirantsTv.text =
            itemView.context.getString(ResourceR.string.aspirants) + " (${leaderboardItem.leaderboardLength})"

        binding.lastSevenDaysLeaderboardRv.visibility = View.GONE
        binding.allTimeLeaderboardRv.visibility = View.VISIBLE
        binding.lastSevenDaysShimmerContainer.removeAllViews()
        binding.lastSevenDaysShimmerContainer.visibility = View.INVISIBLE
        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE

        // Same threshold as the other tab: a total of 10 or fewer shows everything and hides the
        // explore controls.
        if(leaderboardItem.leaderboardLength < 11){
            allTimeAdapter.submitList(allTimeList as List<Any>)
            allTimeAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.GONE
            binding.exploreLeaderboardTv.visibility = View.GONE
        }else{
            // The collapsed list shows at most the first 10 loaded entries.
            allTimeAdapter.submitList(allTimeList.subList(0, if (allTimeList.size < 10) allTimeList.size else 10) as List<Any>)
            allTimeAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.visibility = View.VISIBLE
            binding.exploreLeaderboardTv.visibility = View.VISIBLE
        }
    }

    /**
     * Registers the info-icon listener; bind calls it on every bind, so the tooltip handler is set
     * whenever the row is bound.
     */
    private fun showTestScoreTooltip(){
        ViewUtils.setDebouncedClickListener(binding.testScoreInfoIv) {
            binding.testScoreTooltip.visibility = View.VISIBLE
            // The tooltip hides 7 seconds after each tap. Each tap cancels the pending hide and
            // posts a new one.
            binding.testScoreTooltip.removeCallbacks(hideTestScoreTooltip)
            binding.testScoreTooltip.postDelayed(hideTestScoreTooltip, 7000)
        }
    }

    /**
     * Suppresses the lint warning about the Disposable returned by subscribe, which neither branch
     * keeps.
     */
    @SuppressLint("CheckResult")
    private fun loadLeaderboardPage(classId: String, type: String, offset: Int, limit: Int,list: ClassLeaderboardItemList) {
        // Any type other than "currentLeaders" takes the all-time branch. The request is built
        // from the tab's offset and limit fields.
        if (type == "currentLeaders") {
            binding.lastSevenDaysShimmerContainer.visibility = View.VISIBLE
            // Shimmer placeholders for the items still to come, capped at the default count
            var shimmerItemCount = 0
            // Placeholder count is the smaller of the remaining entries and the default. E.g.
            // length 100, offset 39, default 10 gives 10; length 45, offset 39 gives 6. If nothing
            // remains, the range 1..0 is empty and no placeholders are added.
            if(list.currentLeaderboardLength - lastSevenDaysOffset > list.defaultShimmerLoadingItemCount){
                shimmerItemCount = list.defaultShimmerLoadingItemCount
            }else{
                shimmerItemCount = list.currentLeaderboardLength - lastSevenDaysOffset
            }
            for (i in 1..shimmerItemCount) {
                // attachToRoot false, then addView, so each placeholder gets the container's
                // layout params and is added exactly once.
                val inflatedView = LayoutInflater.from(itemView.context).inflate(
                    R.layout.item_select_dashboard_leaderboard_item_shimmer_loading,
                    binding.lastSevenDaysShimmerContainer,
                    false
                )
                binding.lastSevenDaysShimmerContainer.addView(inflatedView)
            }

            repository.fetchClassLeaderboard(classId, type, lastSevenDaysOffset, lastSevenDaysLimit).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response is converted on the main thread, since observeOn moves the
                    // success callback there before this runs.
                    val res = repository.buildClassLeaderboardItems(it, type)
                    if (res.isNotEmpty()) {
                        lastSevenDaysList.addAll(res)
                        lastSevenDaysAdapter.submitList(lastSevenDaysList as List<Any>)
                        lastSevenDaysAdapter.notifyDataSetChanged()
                    }
                    // The tab counts as loaded and its offset advances by the full limit even when
                    // the page came back empty.
                    lastSevenDaysLoaded = true
                    binding.lastSevenDaysShimmerContainer.removeAllViews()
                    binding.lastSevenDaysShimmerContainer.visibility = View.INVISIBLE
                    lastSevenDaysOffset += lastSevenDaysLimit

                    // The offset > 9 check keeps the link hidden while no more than the first 10
                    // positions are covered. E.g. offset 9 moves to 39, and with a total of 100
                    // the link shows; with a total of 35 it is gone.
                    if(lastSevenDaysOffset < list.currentLeaderboardLength && lastSevenDaysOffset > 9){
                        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.VISIBLE
                        // Underlines the link text with a bitwise or, which keeps the paint flags
                        // already set.
                        binding.lastSevenDaysLeaderboardLoadMore.paintFlags = binding.lastSevenDaysLeaderboardLoadMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }else{
                        binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE
                    }
                }, {
                    binding.lastSevenDaysShimmerContainer.removeAllViews()
                    binding.lastSevenDaysShimmerContainer.visibility = View.INVISIBLE
                })
        } else {
            binding.allTimeShimmerContainer.visibility = View.VISIBLE
            var shimmerItemCount = 0
            if(list.leaderboardLength - allTimeOffset > list.defaultShimmerLoadingItemCount){
                shimmerItemCount = list.defaultShimmerLoadingItemCount
            }else{
                shimmerItemCount = list.leaderboardLength - allTimeOffset
            }
            for (i in 1..shimmerItemCount) {
                val inflatedView = LayoutInflater.from(itemView.context).inflate(
                    R.layout.item_select_dashboard_leaderboard_item_shimmer_loading,
                    binding.allTimeShimmerContainer,
                    false
                )
                binding.allTimeShimmerContainer.addView(inflatedView)
            }

            repository.fetchClassLeaderboard(classId, type, allTimeOffset, allTimeLimit).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val res = repository.buildClassLeaderboardItems(it, type)
                    if (res.isNotEmpty()) {
                        allTimeList.addAll(res)
                        allTimeAdapter.submitList(allTimeList as List<Any>)
                        allTimeAdapter.notifyDataSetChanged()
                    }
                    allTimeLoaded = true
                    binding.allTimeShimmerContainer.removeAllViews()
                    binding.allTimeShimmerContainer.visibility = View.INVISIBLE
                    allTimeOffset += allTimeLimit

                    if(allTimeOffset < list.leaderboardLength && allTimeOffset > 9){
                        binding.allTimeLeaderboardLoadMore.visibility = View.VISIBLE
                        binding.allTimeLeaderboardLoadMore.paintFlags = binding.allTimeLeaderboardLoadMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }else{
                        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                    }
                }, {
                    binding.allTimeShimmerContainer.removeAllViews()
                    binding.allTimeShimmerContainer.visibility = View.INVISIBLE
                    if(allTimeOffset < list.leaderboardLength && allTimeOffset > 9){
                        binding.allTimeLeaderboardLoadMore.visibility = View.VISIBLE
                        binding.allTimeLeaderboardLoadMore.paintFlags = binding.allTimeLeaderboardLoadMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }else{
                        binding.allTimeLeaderboardLoadMore.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Must run before any click or tab handler, because it creates the adapters and registers the
     * listeners those handlers depend on.
     */
    fun bind(leaderboardItem: ClassLeaderboardItemList) {
        showTestScoreTooltip()
        // The item's settingAdapter flag requests a full reset. It is cleared at once so that
        // later binds of the same item keep their paging state.
        if(leaderboardItem.settingAdapter){
            leaderboardItem.settingAdapter = false
            allTimeExpanded = false
            lastSevenDaysExpanded = false
            showAllTime = true
            allTimeOffset = 0
            lastSevenDaysOffset = 0
            allTimeLimit = 30
            lastSevenDaysLimit = 30
            allTimeLoaded = false
            lastSevenDaysLoaded = false
            allTimeList = mutableListOf()
            lastSevenDaysList = mutableListOf()
            firstBind = true
            binding.allTimeLeaderboardLoadMore.visibility = View.GONE
            binding.lastSevenDaysLeaderboardLoadMore.visibility = View.GONE

            binding.exploreLeaderboardIv.rotation = 90f
            binding.exploreLeaderboardTv.text = itemView.context.getString(ResourceR.string.expand_leaderboard)
        }
        // Uses the adapter as the marker for one-time setup per holder, so tabs, layout managers
        // and adapters are not added again when the holder is rebound.
        if (!this::allTimeAdapter.isInitialized) {
            binding.allTimeLeaderboardRv.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)

            binding.lastSevenDaysLeaderboardRv.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)

            binding.leaderboardTabLayout.addTab(
                binding.leaderboardTabLayout.newTab().setText("All Time")
            )

            binding.leaderboardTabLayout.addTab(
                binding.leaderboardTabLayout.newTab().setText("Last 7 Days")
            )

            // The last-seven-days tab container is shown only when the remote config flag allows
            // it; the tabs themselves are still added either way.
            if(RemoteConfigManager.getInstance().showLastSevenDaysSelectLeaderboard()){
                binding.lastSevenDaysTabContainer.visibility = View.VISIBLE
            }else{
                binding.lastSevenDaysTabContainer.visibility = View.GONE
            }

            allTimeAdapter = LeaderboardAdapter()
            lastSevenDaysAdapter = LeaderboardAdapter()

            binding.allTimeLeaderboardRv.adapter = allTimeAdapter
            binding.lastSevenDaysLeaderboardRv.adapter = lastSevenDaysAdapter

            binding.lastSevenDaysLeaderboardRv.visibility = View.GONE

            repository = SelvoLiaSelectDashboardRepo(itemView.resources)
        }

        bindLoadMoreClicks(leaderboardItem)

        // Seed the lists and paging offsets from the item on the first bind
        if(firstBind){
            if(leaderboardItem.leaderboardLength < 11){
                binding.exploreLeaderboardIv.visibility = View.GONE
                binding.exploreLeaderboardTv.visibility = View.GONE
            }
            binding.aspirantsTv.text =
                itemView.context.getString(ResourceR.string.aspirants) + " (${leaderboardItem.leaderboardLength})"
            firstBind = false
            // Seeds each offset to one less than the preloaded count, e.g. 10 preloaded entries
            // give 9, and the next fetch starts there.
            lastSevenDaysOffset = leaderboardItem.currentLeaderboard.size - 1
            allTimeOffset = leaderboardItem.leaderboard.size - 1
            allTimeList = leaderboardItem.leaderboard
            lastSevenDaysList = leaderboardItem.currentLeaderboard
        }

        // Submits both full lists on every bind, even when a tab was collapsed to 10 entries
        // before the holder was rebound.
        allTimeAdapter.submitList(allTimeList as List<Any>)
        lastSevenDaysAdapter.submitList(lastSevenDaysList as List<Any>)

        // Earlier tab listeners are cleared before a new one is added on each bind, so one tab
        // change runs showAllTime or showLastSevenDays once, for the latest item.
        binding.leaderboardTabLayout.clearOnTabSelectedListeners()
        binding.leaderboardTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the first tab added above, "All Time"; any other position shows
                // the last-seven-days board.
                if(tab.position == 0){
                    showAllTime(leaderboardItem)
                } else{
                    showLastSevenDays(leaderboardItem)
                }
            }

            // Unselect and reselect do nothing, so tapping the active tab keeps its current expand
            // state.
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
    }
}
