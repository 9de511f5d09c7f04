/*
 * A RecyclerView row that holds a horizontal, snap-attached child list of live coaching cards with
 * a row of dot indicators under it. `create` must build the holder, because it sets the `lateinit`
 * adapter and layout manager. `bind` submits the cards, rebuilds the dots and then attaches a
 * scroll listener. When scrolling stops, that listener dims the previous dot and lights the one
 * for the first visible card. Each bind gets a fresh listener with its own position counter
 * starting at 0.
 */
package app.coaching.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ItemMyCoursesTbSelectBinding
import com.dornerio.tbapp.base.utils.RecyclerViewSnapHelper
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaLiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.base.utils.LessonViewModel
import app.weltario.listener.WeltaRioListener

class LiveCoachingCardViewHolder(
    private val binding : ItemMyCoursesTbSelectBinding
) : RecyclerView.ViewHolder(binding.root){
    /**
     * Set only in `create`, so a holder built directly through the constructor throws on `bind`.
     */
    lateinit var adapter: LiveCoachingAdapter
    lateinit var childLayoutManager: LinearLayoutManager
    /**
     * Holds one dot view per card and is assigned only when a bind has more than one card.
     */
    lateinit var circlePageIndicators: Array<View?>
    /**
     * Kept so the next `attachScrollListener` can remove the listener it replaces.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        val LAYOUT_RES_ID = R.layout.item_my_courses_tb_select
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            clickListener: WeltaRioListener,
            isSelected: Boolean? = null,
            lessonViewModel: LessonViewModel? = null
        ) :LiveCoachingCardViewHolder {
            val binding: ItemMyCoursesTbSelectBinding = DataBindingUtil.inflate(inflater, LAYOUT_RES_ID, viewGroup, false)
            val viewHolder = LiveCoachingCardViewHolder(binding)
            viewHolder.adapter = LiveCoachingAdapter(clickListener, isSelected,lessonViewModel)
            binding.recyclerView.adapter = viewHolder.adapter
            // This manager is shared with the scroll listener, which reads the first visible
            // position from it.
            viewHolder.childLayoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL,false)
            var snapHelper = RecyclerViewSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.layoutManager = viewHolder.childLayoutManager
            viewHolder.childLayoutManager.findFirstVisibleItemPosition()
            return viewHolder
        }
    }

    /**
     * With a null count or a count of one or less, no dots are drawn and the previous indicator
     * views are cleared.
     */
    private fun addCircleIndicators(count:Int ?) {
        binding.circleIndicatorLl.removeAllViews()
        if (count != null && count >1) {
            val indicators = binding.circleIndicatorLl
            val layoutInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The array is sized to the card count, so 3 cards give dots at indices 0 to 2.
            circlePageIndicators = arrayOfNulls(count)

            indicators.removeAllViews()

            for (i in 0..count - 1) {
                circlePageIndicators[i] = layoutInflater.inflate(R.layout.circle_indicator, null)
                indicators.addView(circlePageIndicators[i], i)
            }

            // The first dot starts fully opaque to match `lastPosition` 0 in the listener, and the
            // other dots keep the alpha from the indicator layout.
            if (circlePageIndicators!!.size > 0) {
                circlePageIndicators[0]!!.alpha = 1f
            }
        }
    }

    private fun attachScrollListener() {

        // Captured by this listener alone, so every bind restarts the tracking at the first card.
        var lastPosition:Int = 0


        // The count is read once at attach time, so the listener keeps using the size that was
        // current when `bind` ran.
        val count = adapter.currentList.size

        // The listener from an earlier bind is removed before a new one is added, so a rebound
        // holder runs one listener.
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {

                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {


                    }
                    // Dots change only once scrolling settles. For example, with 4 cards, settling
                    // at position 2 from 0 dims dot 0, lights dot 2 and stores 2.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val position = childLayoutManager.findFirstVisibleItemPosition()
                        if (position != lastPosition) {
                            showPosition(lastPosition, position)
                            lastPosition = position
                        } else if (position == lastPosition) {
                            // If the list settles again at the second-to-last position, the last
                            // dot is lit instead. With 4 cards resting at 2 with `lastPosition` 2,
                            // dot 2 dims, dot 3 lights and `lastPosition` becomes 3. A later
                            // settle at 2 then differs from 3 and swaps the dots back.
                            if (position == count-2) {
                                val currentPosition = childLayoutManager.findFirstVisibleItemPosition()
                                lastPosition = currentPosition + 1
                                showPosition(currentPosition, lastPosition)

                            }

                        }

                    }
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        scrollListener = listener
        binding.recyclerView.addOnScrollListener(listener)


    }

    private fun showPosition(prevPosition:Int,currentPosition: Int) {
        // Both indices must be below the dot count or neither dot changes. With 3 dots, a move to
        // position 3 is ignored.
        if (circlePageIndicators.size > prevPosition && circlePageIndicators.size > currentPosition) {
            circlePageIndicators[prevPosition]!!.alpha = 0.2f
            circlePageIndicators[currentPosition]!!.alpha = 1f
        }

    }

    /**
     * `smallCourseCardData` wins when it is non-null, and `courseCardData` is used only when the
     * first is null. With both null, the row keeps its previous list and dots.
     */
    fun bind(smallCourseCardData: LiveCoachingCardData? = null,courseCardData: NorveRaLiveCoachingCardData? = null) {

        smallCourseCardData?.let {
            // The list is submitted before `attachScrollListener`, which reads its size from
            // `adapter.currentList`.
            adapter.submitList(it.liveCoaching as MutableList<Any>)
            addCircleIndicators(it.liveCoaching.size)
            attachScrollListener()
        } ?: courseCardData?.let {
            adapter.submitList(it.liveCoaching as MutableList<Any>)
            addCircleIndicators(it.liveCoaching.size)
            attachScrollListener()
        }
        }
    }
