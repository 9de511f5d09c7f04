/*
 * Converts the category response's data into a BlogCategory list via createTreeFromMap; being a
 * function object, it plugs straight into Single.map.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.dornerio.tbapp.models.misc.BlogCategory

object EventToCategoriesMapper : (EventGsonBlogCategories) -> List<BlogCategory> {
    override fun invoke(eventBlogCategories: EventGsonBlogCategories): List<BlogCategory> {
        return BlogCategory.createTreeFromMap(eventBlogCategories.data)
    }
}
