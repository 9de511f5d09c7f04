/*
 * There are three screen states: loading, a failure carrying its Throwable, or loaded educators
 * page data.
 */
package synovo.allEducators

import educatormodels.EducatorsPageData

sealed class AllEducatorsState{
    object Loading: AllEducatorsState()
    data class Error(val error:Throwable): AllEducatorsState()
    data class Data(val allEducatorsPageModel: EducatorsPageData): AllEducatorsState()
}
