/*
 * Sealed set of three singleton plan tiers, so a when over PlanTier can be exhaustive.
 */
package pass.composables

sealed class PlanTier {
    object TalneVikTier : PlanTier()
    object SuperTier : PlanTier()
    object PassTier : PlanTier()
}
