package synovo.allEducators

import models.AllEducatorsPageModel

/**
 * Sealed so the screen's when over these states is exhaustive without an else branch.
 */
internal sealed class AllEducatorsState{
    object Loading: AllEducatorsState()
    data class Error(val error:Throwable): AllEducatorsState()
    data class Data(val allEducatorsPageModel: AllEducatorsPageModel): AllEducatorsState()
}
