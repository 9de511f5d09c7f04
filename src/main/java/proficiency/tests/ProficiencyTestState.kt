/*
 * The three states of a proficiency test load: waiting, a loaded UI model, or the failure cause.
 */
package proficiency.tests

import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIModel

sealed class ProficiencyTestState {
    object Loading : ProficiencyTestState()
    data class Success(val data: ProficiencyTestUIModel) : ProficiencyTestState()
    data class Error(val error: Throwable) : ProficiencyTestState()
}
