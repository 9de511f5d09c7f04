/*
 * Immutable holder for nine event attributes; payableAmount is a String here, as emiPlanPrice is.
 */
package app.emi.events

data class ViewEmiPlansClickedEventAttributes(
  val goalID: String,
  val goalName: String,
  val productId: String,
  val productName: String,
  val screen: String,
  val emiPlanPrice: String,
  val payableAmount: String,
  val clickText: String,
  val userType: String
)
