/*
 * Three outcomes for loading goal page data: none, success or error.
 */
package swot.analysis

sealed class SwotDataResult {
    object Empty: SwotDataResult()
    data class Success(val data: GsptUiModel): SwotDataResult()
    data class Error(val error: Throwable): SwotDataResult()
}
