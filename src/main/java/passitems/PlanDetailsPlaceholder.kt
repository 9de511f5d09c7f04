package passitems

/**
 * The slot of the plan comparison row on a goal's pass sheet, listed until the plan details are
 * loaded; all placeholders are equal, so a list holds at most one.
 */
class PlanDetailsPlaceholder : PassSheetItem {
    override fun equals(other: Any?): Boolean = other is PlanDetailsPlaceholder

    override fun hashCode(): Int = PlanDetailsPlaceholder::class.hashCode()
}
