/*
 * These are the three states the study-notes screen switches over: loading, a loaded page model,
 * or a failure.
 */
package drariro.presentation

import app.goal.model2.GalriTraListPageModel

sealed class ScreenState {
    object Loading:ScreenState()
    data class Data(val galriTraListPageModel: GalriTraListPageModel):ScreenState()
    data class Error(val error:Throwable) : ScreenState()
}
