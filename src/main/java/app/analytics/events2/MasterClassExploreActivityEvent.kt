/*
 * Describes a masterclass explore-activity analytics event whose Bundle and HashMap carry the same
 * keys under the same null rules. Seven attributes (entity ID and name, product ID and name, goal
 * ID and name, and isSuper) are written only when non-null, so a missing value leaves its key out
 * rather than storing null. The group tag, screen and category keys are always written. The Bundle
 * is filled once at construction and the map on each buildParams call, and the event goes to
 * WebEngage and Firebase.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import masterclasstracking.MasterClassExploreActivityEventAttributes

/**
 * Analytics Event MasterClassExploreActivity: Tracks when a user explores a given activity.*/

class MasterClassExploreActivityEvent(
    private val masterclassExploreActivityEventAttributes: MasterClassExploreActivityEventAttributes
) : AnalyticsEvent3() {
    companion object;
    override fun getEventName(): String = "masterclass_explore_activity"

    private var bundle = Bundle()

    init {
        bundle = Bundle().apply {
            
            // For example, with entityId null and entityName set, the Bundle gets an entityName
            // key but no entityID key.
            masterclassExploreActivityEventAttributes.entityId?.let { 
                putString("entityID", it) 
            }
            masterclassExploreActivityEventAttributes.entityName?.let { 
                putString("entityName", it) 
            }
            masterclassExploreActivityEventAttributes.productId?.let { 
                putString("productID", it) 
            }
            masterclassExploreActivityEventAttributes.productName?.let { 
                putString("productName", it) 
            }
            // These four keys are written with no null check.
            putString("groupTagID", masterclassExploreActivityEventAttributes.groupTagId)
            putString("groupTagName", masterclassExploreActivityEventAttributes.groupTagName)
            putString("screen", masterclassExploreActivityEventAttributes.screen)
            putString("category", masterclassExploreActivityEventAttributes.category)
            masterclassExploreActivityEventAttributes.goalId?.let { 
                putString("goalID", it) 
            }
            masterclassExploreActivityEventAttributes.goalName?.let { 
                putString("goalName", it) 
            }
            // isSuper is stored as a Boolean, not a String, so readers of the Bundle must use
            // getBoolean for this key.
            masterclassExploreActivityEventAttributes.isSuper?.let { 
                putBoolean("isSuper", it) 
            }
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getParams(): HashMap<String, Any>? {
        // The safe cast gives null only when the result is not a HashMap; buildParams always
        // returns one, so the map comes back non-null.
        return buildParams() as? HashMap<String, Any>
    }


    /**
     * Applies the same null checks as the init block, so for unchanged attributes the map and the
     * Bundle end up with the same key set.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        masterclassExploreActivityEventAttributes.entityId?.let { 
            addParam("entityID", it) 
        }
        masterclassExploreActivityEventAttributes.entityName?.let { 
            addParam("entityName", it) 
        }
        masterclassExploreActivityEventAttributes.productId?.let { 
            addParam("productID", it) 
        }
        masterclassExploreActivityEventAttributes.productName?.let { 
            addParam("productName", it) 
        }
        addParam("groupTagID", masterclassExploreActivityEventAttributes.groupTagId)
        addParam("groupTagName", masterclassExploreActivityEventAttributes.groupTagName)
        addParam("screen", masterclassExploreActivityEventAttributes.screen)
        addParam("category", masterclassExploreActivityEventAttributes.category)
        masterclassExploreActivityEventAttributes.goalId?.let { 
            addParam("goalID", it) 
        }
        masterclassExploreActivityEventAttributes.goalName?.let { 
            addParam("goalName", it) 
        }
        masterclassExploreActivityEventAttributes.isSuper?.let { 
            addParam("isSuper", it) 
        }
        return map
    }
    override fun isTrackedBy(provider: Provider): Boolean = when(provider) {
        Provider.WEB_ENGAGE -> true
        Provider.FIREBASE -> true
        else -> false
    }
}
