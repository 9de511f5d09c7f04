/*
 * Immutable holder for eight event attributes; data-class equality, copy and toString cover every
 * field.
 */
package app.emi.events

data class EnableAutoEmiPaymentClickedEventAttributes(
  val goalID: String,
  val goalName: String,
  val productId: String,
  val productName: String,
  val screen: String,
  val emiPlanPrice: String,
  val payableAmount: Int,
  val userType: String
)
