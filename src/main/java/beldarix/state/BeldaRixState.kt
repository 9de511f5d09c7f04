package beldarix.state

/**
 * Empty, loaded data, or a failure carrying its Throwable.
 */
sealed class BeldaRixState {
    object Empty : BeldaRixState()
    data class Data(val beldaRixUIModel: BeldaRixUIModel) : BeldaRixState()
    data class Error(val error: Throwable) : BeldaRixState()
}
