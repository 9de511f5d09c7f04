package app.analytics

/**
 * Represents the outcome status of an action.
 */
enum class ResultStatus{

    /** Indicates that the action completed successfully */
    Success,

    /** Indicates that the action failed */
    Failed
}
