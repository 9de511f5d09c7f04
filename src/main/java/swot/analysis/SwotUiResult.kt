/*
 * Three outcomes for the SWOT screen: none, a loaded model or error.
 */
package swot.analysis


sealed class SwotUiResult {
    object Empty: SwotUiResult()
    data class Success(val data: SwotUiModel): SwotUiResult()
    data class Error(val error: Throwable): SwotUiResult()
}
