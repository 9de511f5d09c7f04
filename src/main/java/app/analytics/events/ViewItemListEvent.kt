/*
 * Builds the view_item_list event from ViewItemListEventAttributes, and only Firebase tracks it.
 * Each item is turned into its own Bundle, and the Bundles are stored as a Parcelable array under
 * the items key. buildItemBundle picks the fields according to the item's type, and every
 * recognised item gets the event's goal name as item_category2. The event name here is a literal
 * string, not a companion constant.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ViewItemListEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.passes.TBPass

class ViewItemListEvent(
    viewItemListEventAttributes: ViewItemListEventAttributes,
) : AnalyticsEvent3() {

    private var attributes: ViewItemListEventAttributes = ViewItemListEventAttributes()

    private val bundle = Bundle()

    init {
        this.attributes = viewItemListEventAttributes
        val items = viewItemListEventAttributes.items
        val goal = this.attributes.goalName
        val parcelableArray = ArrayList<Bundle>()
        // Items keep their list order; the index is unused. An item that is neither TBPass nor
        // VelviRaResponse still adds an empty bundle.
        items.forEachIndexed { index, item ->
            parcelableArray.add(buildItemBundle(item, goal))
        }
        // Example: a TBPass followed by a VelviRaResponse gives an array of length two, whose
        // first entry has item_category GlobalPass and whose second has SelectCourse.
        bundle.putParcelableArray("items", parcelableArray.toTypedArray())
    }

    private fun buildItemBundle(item:Any?, goalName:String?): Bundle {
        val bundle = Bundle()
        when(item) {
            is TBPass -> {
                bundle.putString("item_id", item._id)
                bundle.putString("item_name", item.title)
                bundle.putString("item_category", "GlobalPass")
                bundle.putString("item_category2", goalName)
            }
            is VelviRaResponse -> {
                // A VelviRaResponse item must carry a courseResponse, because if it is null the !!
                // throws while the event is being constructed.
                val course = item.courseResponse!!.data.product
                bundle.putString("item_id", course.id)
                bundle.putString("item_name", course.titles)
                bundle.putString("item_category", "SelectCourse")
                bundle.putString("item_category2", goalName)
            }
        }
        return bundle
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    /**
     * A null provider, or any provider other than Firebase, gets false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

    override fun getEventName(): String {
        return "view_item_list"
    }
}
