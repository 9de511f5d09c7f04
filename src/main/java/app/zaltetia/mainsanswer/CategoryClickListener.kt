/*
 * Contract through which a category row reports a tap along with its list position.
 */
package app.zaltetia.mainsanswer

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

interface CategoryClickListener {
    fun onCategoryClick(item: CategoryItem, position: Int)
}
