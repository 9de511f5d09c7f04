package app.symeto

/**
 * Implementations hold this flag; the interface adds no behaviour.
 */
interface GoalEnrollmentListener {

    // Tracks whether the goal enrollment flow is currently active
    var isActive: Boolean

}
