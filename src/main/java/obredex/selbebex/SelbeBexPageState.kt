/*
 * Models the page's load state: Idle while loading, Data with the page model, or Error with its
 * cause.
 */
package obredex.selbebex

import app.testseries.model.SelbeBexListPageModel

sealed class SelbeBexPageState {
    object Idle : SelbeBexPageState()
    data class Data(val selbeBexPageModel: SelbeBexListPageModel) : SelbeBexPageState()
    data class Error(val error: Throwable) : SelbeBexPageState()
}
