package beldarix.state

/**
 * Empty (loading), the loaded page, or a failure carrying its Throwable.
 */
sealed class BeldaRixState {
    object Empty : BeldaRixState()
    data class Loaded(val model: BeldaRixUIModel) : BeldaRixState()
    data class Failed(val error: Throwable) : BeldaRixState()
}
