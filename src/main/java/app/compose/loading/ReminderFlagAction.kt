/*
 * Reads model.reminderFlag each time it is invoked and passes that value unchanged to onChange.
 */
package app.compose.loading

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel

class ReminderFlagAction(
    private val onChange: (Boolean) -> Unit,
    private val model: MasterclassUISeriesDetailsModel
) : () -> Unit {
    override fun invoke() {
        onChange(model.reminderFlag)
    }
}
