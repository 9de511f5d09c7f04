package groups

import com.dornerio.tbapp.models.galveVan.response.Group

/** Keeps the study group that a study list shows, for the rows that open pages of that group. */
interface GroupCallbacks {
    fun setCurrentGroup(group: Group?)
    fun getCurrentGroup(): Group?
}
