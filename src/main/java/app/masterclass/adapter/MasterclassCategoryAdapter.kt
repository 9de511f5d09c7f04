/*
 * Drives a list that mixes super-group category rows, lesson rows and a fallback view-more row,
 * choosing each row's view type by the item's runtime type. The selected category is kept in
 * selectedIndex. It is resolved lazily from the category on first bind, passed into every category
 * holder, and updated through categoryLambda when a holder reports a tap. View types are layout
 * resource ids, so getItemViewType and onCreateViewHolder must map each type to the same id.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api2.MasterclassCallbacks
import app.masterclass.diff.MixedItemTypeDiffCallback
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import common.BaseListAdapter
import masterclass.ui.LessonItemViewHolder
import masterclass.ui.MasterclassCategoryViewHolder
import masterclass.ui.ViewMoreViewHolder

class MasterclassCategoryAdapter(
  private val context: Context,
  private val vmListener: MasterclassCallbacks,
  private var category: MCSuperGroup? = null,
  private var loadMore: Boolean = false,
  private val courseId: String? = null,
  private val subjectId: String? = null,
) : BaseListAdapter<Any, RecyclerView.ViewHolder>(MixedItemTypeDiffCallback()) {

  /**
   * A value of -1 means not yet resolved; ensureSelectedIndex replaces it before any category row
   * is bound.
   */
  private var selectedIndex: Int = -1

  override fun getItemViewType(position: Int): Int {
    super.getItemViewType(position)

    // Any item that is neither an MCSuperGroup nor a Lesson falls through to the view-more layout,
    // which matches the else branch in onCreateViewHolder.
    return when (getItem(position)) {
      is MCSuperGroup -> {
        MasterclassCategoryViewHolder.getLayoutId()
      }
      is Lesson -> {
        LessonItemViewHolder.FACTORY.layoutRes
      }
      else -> {
        return ViewMoreViewHolder.layoutRes
      }
    }
  }

  /**
   * For example, if the category sits at index 2 of items and selectedIndex is -1, the result is
   * 2. If the category is absent, indexOf gives -1, which then becomes 0. Once the index is
   * non-negative, it is not recomputed here.
   */
  fun ensureSelectedIndex() {
    if (category != null && selectedIndex < 0) {
      selectedIndex = items.indexOf(category)
    }

    if (selectedIndex == -1) {
      selectedIndex = 0
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)

    // View-more holders get no bind call, and lesson holders receive the item without a cast.
    if (holder is MasterclassCategoryViewHolder) {
      ensureSelectedIndex()
      holder.bind(item as MCSuperGroup, position, selectedIndex) { selectedPosition, group ->
        categoryLambda(selectedPosition, group)
      }
    } else if (holder is LessonItemViewHolder) {
      holder.bind(item, vmListener, loadMore, courseId, subjectId)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      MasterclassCategoryViewHolder.getLayoutId() -> {
        MasterclassCategoryViewHolder.create(context, layoutInflater, parent)
      }
      LessonItemViewHolder.FACTORY.layoutRes -> {
        LessonItemViewHolder.FACTORY.create(context, layoutInflater, parent, loadMore = loadMore)
      }
      else -> ViewMoreViewHolder.create(context, layoutInflater, parent)
    }
  }

  /**
   * Does not reset selectedIndex, so a new category only affects selection while the index is
   * still negative.
   */
  fun setCategory(category: MCSuperGroup?) {
    this.category = category
  }

  fun setSelectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
  }

  /**
   * The listener fires only when the tapped index differs from the current one. A full refresh
   * then rebinds every visible category row with the new selectedIndex, so the old selection also
   * redraws.
   */
  private fun categoryLambda(index: Int, group: MCSuperGroup) {
    if (selectedIndex != index) {
      vmListener.onSuperGroupSelected(group, index)
    }

    selectedIndex = index
    notifyDataSetChanged()
  }
}
