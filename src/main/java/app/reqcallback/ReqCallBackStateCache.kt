/*
 * Keeps one request-callback UI state per goal id, plus a single goal-visibility map, for the life
 * of the process; putUiState replaces any earlier entry for that id, and nothing here removes
 * entries.
 */
package app.reqcallback

import app.callback.state.RequestCallbackUiState

object ReqCallBackStateCache {
    private var uiStates = HashMap<String, RequestCallbackUiState>()
    /**
     * Stays null until setGoalVisibilityMap runs; it holds the caller's map itself, not a copy.
     */
    private var goalVisibility: HashMap<String, Boolean>? = null
    fun getUiState(goalId: String): RequestCallbackUiState? {
        return uiStates[goalId]
    }

    fun getGoalVisibilityMap(): HashMap<String, Boolean>? {
        return goalVisibility
    }

    fun putUiState(goalId: String, reqCallBackUiState: RequestCallbackUiState) {
        uiStates[goalId] = reqCallBackUiState
    }

    fun setGoalVisibilityMap(map: HashMap<String, Boolean>) {
        goalVisibility = map
    }
}
