/*
 * Holds the states the practice list screen renders: loaded page, failure with cause, or idle.
 */
package taldania

import obnelia.ObneLiaListPageModel

sealed class ObneLiaListState {
    data class Data(val obneLiaListPageModel: ObneLiaListPageModel) : ObneLiaListState()
    data class Error(val error: Throwable) : ObneLiaListState()
    object Idle : ObneLiaListState()
}
