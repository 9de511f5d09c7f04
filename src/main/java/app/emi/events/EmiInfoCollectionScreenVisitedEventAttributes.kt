/*
 * Immutable holder for nine event attributes; data-class equality, copy and toString cover every
 * constructor field.
 */
package app.emi.events

data class EmiInfoCollectionScreenVisitedEventAttributes(
  val goalID: String,
  val goalName: String,
  val productId: String,
  val productName: String,
  val screen: String,
  val emiPlanPrice: String,
  val payableAmount: Int,
  val referrer: String,
  val userType: String
)
