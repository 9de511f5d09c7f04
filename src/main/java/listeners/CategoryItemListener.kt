package listeners

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

/** Told when a category chip of a list is picked. */
interface CategoryItemListener {
    fun sectionName(item: CategoryItem, position: Int, name: String)
}
