/*
 * A module update handler that does nothing with any update.
 */
package app.coursevideo

import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate

object ModuleUpdateIgnorer : Function1<ModuleUpdate, Unit> {
    override fun invoke(update: ModuleUpdate) {
        // Module updates are ignored.
    }
}
