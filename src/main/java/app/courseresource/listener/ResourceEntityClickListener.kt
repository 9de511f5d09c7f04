/*
 * Callback contract for reacting when a single resource entity is clicked.
 */
package app.courseresource.listener

import com.dornerio.tbapp.models.courseResource.ResourceEntityModel

interface ResourceEntityClickListener {
    fun resourceEntityClicked(resourceEntityModel: ResourceEntityModel)
}
