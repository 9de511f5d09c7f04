/*
 * Shows one horizontally scrolling row of masterclass items and feeds its paging adapter from
 * whichever data shape the caller binds. bindItem sorts the input by type and passes it to
 * bindItems. bindItems builds the recycler and adapter once per holder, can attach a refresh
 * listener that drives a shimmer placeholder, and then submits the data. Lists and PagingData go
 * straight to the adapter through lifecycle1. A Pager is instead observed as LiveData with this
 * holder as the Observer, so each of its emissions arrives through onChanged.
 */
package masterclass.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.api2.MasterclassCallbacks
import app.masterclass.adapter.MasterclassCategoryAdapter
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import databinding.ItemHorizontalRecyclerBinding
import loadstate.RetryFooterAdapter
import masterclass.ItemSpacingDecoration

class HorizontalListViewHolder(
    private var context: Context,
    private val binding: ItemHorizontalRecyclerBinding,
    private val vmListener: MasterclassCallbacks,
    var group: MCSuperGroup?,
    private val lifecycle1: Lifecycle,
    private val showBorder: Boolean,
    private val analyticsSource: String?,
    private val analyticsScreen: String?
) : RecyclerView.ViewHolder(binding.root), Observer<PagingData<*>> {

    /**
     * Created on the first bindItems call and kept for the life of the holder. Reading it earlier,
     * as onChanged or updateLesson would, throws because it is lateinit. The group, showBorder and
     * analytics values are read only here, at creation.
     */
    lateinit var horizontalAdapter: MasterclassCategoryAdapter

    /**
     * LiveData currently observed for a bound Pager. It is kept so that binding a later Pager can
     * first detach this holder from it.
     */
    private var pagerLiveData: LiveData<out PagingData<*>>? = null

    /**
     * Maps the refresh state to the placeholder: Loading shows it, while NotLoading and Error both
     * hide it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { states ->
        when (states.refresh) {
            LoadState.Loading -> updateShimmer(true)
            is LoadState.NotLoading -> updateShimmer(false)
            is LoadState.Error -> updateShimmer(false)
        }
    }

    companion object HorizontalListViewHolderFactory {
        val layoutRes = R.layout.item_horizontal_recycler

        @SuppressLint("WrongConstant")
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            vmListener: MasterclassCallbacks,
            group: MCSuperGroup? = null,
            lifecycle1: Lifecycle,
            showBorder: Boolean = false,
            analyticsSource: String? = null,
            analyticsScreen: String? = null
        ): HorizontalListViewHolder {
            val binding: ItemHorizontalRecyclerBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return HorizontalListViewHolder(
                context,
                binding,
                vmListener,
                group,
                lifecycle1,
                showBorder,
                analyticsSource,
                analyticsScreen
            )
        }
    }

    /**
     * Dispatches on the runtime type of data; null or any other type does nothing.
     * LessonsModel.Data always turns snapping on. Both models skip the bind when their list is
     * null. The isSnappingRequired argument is forwarded only for PagingData. Snapping takes
     * effect only on the first bind, because the recycler is set up once.
     */
    fun bindItem(data: Any?, scrollListening: Boolean = false, isSnappingRequired: Boolean = false) {
        when (data) {
            is LessonsModel.Data -> {
                bindItems(data.lessons.toMutableList(), scrollListening, isSnappingRequired = true)
            }
            is GenericModel<*> -> {
                data.mutableList?.apply { bindItems(this, scrollListening) }
            }
            is MCSuperGroupModel.Data -> {
                data.superGroups?.apply { bindItems(this, scrollListening) }
            }
            is Pager<*, *> -> {
                bindItems(data, scrollListening)
            }
            is PagingData<*> -> {
                bindItems(data, scrollListening, isSnappingRequired = isSnappingRequired)
            }
        }
    }

    fun bindItems(
        item: Any,
        scrollListening: Boolean,
        isSnappingRequired: Boolean = false
    ) {
        // Setup runs once per holder, so rebinding reuses the adapter and does not stack another
        // item decoration or snap helper.
        if (!this::horizontalAdapter.isInitialized) {
            setupRecycler(isSnappingRequired)
        }
        observeLoadState(scrollListening)
        submitData(item, scrollListening)
    }

    private fun submitData(item: Any, scrollListening: Boolean) {
        when (item) {
            is List<*> -> {
                // With scrollListening, an empty PagingData is submitted first so that the old
                // contents are dropped before the new list arrives.
                if (scrollListening)
                    horizontalAdapter.submitData(
                        lifecycle1,
                        PagingData.empty()
                    ) // refresh scenario
                horizontalAdapter.submitData(
                    lifecycle1,
                    PagingData.from(item as List<Any>)
                )
            }
            is Pager<*, *> -> {
                // Only an empty adapter starts observing; a row that already has items just
                // redraws them. The previous observation is removed first so that two Pagers never
                // feed this adapter at once.
                if (horizontalAdapter.itemCount == 0) {
                    pagerLiveData?.removeObserver(this@HorizontalListViewHolder)
                    with(item.liveData) {
                        pagerLiveData = this
                        // Observation follows the activity lifecycle, so context must be an
                        // AppCompatActivity or the cast throws.
                        this.observe(context as AppCompatActivity, this@HorizontalListViewHolder)
                    }
                } else {
                    horizontalAdapter.notifyDataSetChanged()
                }
            }
            is PagingData<*> -> {
                horizontalAdapter.submitData(lifecycle1, PagingData.empty())
                horizontalAdapter.submitData(
                    lifecycle1,
                    item as PagingData<Any>
                )
            }
        }
    }

    /**
     * The first adapter assignment is replaced at the end by the adapter wrapped with a footer
     * whose retry click calls retry on the paging adapter. A null itemAnimator turns off item
     * change animations.
     */
    private fun setupRecycler(isSnappingRequired: Boolean) {
        val context = binding.recyclerView.context
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val uiContext = binding.recyclerView.context
        horizontalAdapter = MasterclassCategoryAdapter(uiContext, vmListener, group, showBorder, analyticsSource, analyticsScreen)
        binding.recyclerView.adapter = horizontalAdapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(binding.recyclerView.context))
        if (isSnappingRequired) {
            val helper = PagerSnapHelper()
            helper.attachToRecyclerView(binding.recyclerView)
        }
        binding.recyclerView.adapter =
            horizontalAdapter.withLoadStateFooter(RetryFooterAdapter { horizontalAdapter.retry() })
    }

    private fun updateShimmer(value: Boolean) = with(binding.shimmerLayout) {
        BodyUtils.helper.setVisible(this, value)
        if (value) startShimmer() else stopShimmer()
    }

    /**
     * Removing before adding keeps a single copy of the listener however often the row is rebound.
     * When scrollListening is false, a listener added by an earlier bind stays registered.
     */
    private fun observeLoadState(scrollListening: Boolean) {
        if (scrollListening) {
            horizontalAdapter.removeLoadStateListener(loadStateListener)
            horizontalAdapter.addLoadStateListener(loadStateListener)
        }
    }

    /**
     * Receives each PagingData that the observed Pager emits. Submission is tied to lifecycle1,
     * while observation is tied to the activity.
     */
    override fun onChanged(value: PagingData<*>) {
        horizontalAdapter.submitData(
            lifecycle1,
            value as PagingData<Any>
        )
    }

    /**
     * Looks the lesson up in the adapter's current snapshot by equals and, if it is found, asks
     * the adapter to rebind that position. A null lesson, an empty snapshot or a lesson that is
     * not present does nothing.
     */
    fun updateLesson(lesson: Lesson?) {
        if (lesson == null) return
        val currentDataList = horizontalAdapter.snapshot()
        if (!currentDataList?.items.isNullOrEmpty()) {
            val lessonPosition = currentDataList.items.indexOf(lesson)
            if (lessonPosition >= 0) {
                val currentList = horizontalAdapter.snapshot().items.toMutableList()
                currentList[lessonPosition] = lesson
                horizontalAdapter.notifyItemChanged(lessonPosition)
            }
        }
    }
}
