package app.queries

import com.dornerio.tbapp.base.BaseUiModule

/**
 * Field projection for promoted module and class entities.
 */
class PromoQueries {
    companion object {
        val schema =
            """{"promoEntities":{"module":{"_id":1,"entityName":1,"type":1,"instructors":{"_id":1,"name":1,"image":1}},"class":{"_id":1}}}"""

        /** The content language the user chose ("en", "hi", ...), sent with the promo request. */
        fun getLanguageCode(): String = BaseUiModule.localeManager.getLanguageCode()
    }
}
