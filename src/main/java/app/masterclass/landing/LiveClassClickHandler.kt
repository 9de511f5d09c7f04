/*
 * Forwards each clicked lesson item unchanged to the wrapped callback; NoLiveClassesContent
 * remembers one instance per callback.
 */
package app.masterclass.landing

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

class LiveClassClickHandler(
    private val onLiveClassClick: (MasterclassUILessonItem) -> Unit
) : (MasterclassUILessonItem) -> Unit {
    override fun invoke(liveClassItem: MasterclassUILessonItem) {
        onLiveClassClick(liveClassItem)
    }
}
