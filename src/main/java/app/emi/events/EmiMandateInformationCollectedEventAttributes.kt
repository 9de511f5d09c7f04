/*
 * Immutable holder for eight event attributes; emiPlanPrice is text while payableAmount is a whole
 * number.
 */
package app.emi.events

data class EmiMandateInformationCollectedEventAttributes(
  val goalID: String,
  val goalName: String,
  val productId: String,
  val productName: String,
  val screen: String,
  val emiPlanPrice: String,
  val payableAmount: Int,
  val userType: String
)
