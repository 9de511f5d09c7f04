/*
 * Listener for a resource loader. It receives nested ResourceUrl lists once they are loaded, index
 * changes, completion, event-type requests and buffering-state changes.
 */
package app.listeners

import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

interface ResourceLoadCallback {
    fun onResourcesLoaded(videosList : List<List<ResourceUrl>>)
    fun onPositionChanged(index : Int)
    fun onCompleted()
    fun onEventTriggerRequired(eventType:String)
    fun onLoadingChanged(isBuffering: Boolean)
}
