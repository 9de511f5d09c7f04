package app.masterclass.model

/**
 * [ProgressState] represents the different progress stages.
 */

enum class ProgressState {
    /**
     * NA appears to be the stage before any progress, ahead of IN_PROGRESS and DONE.
     */
    NA,
    IN_PROGRESS,
    DONE
}
