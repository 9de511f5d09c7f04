/*
 * Immutable attribute record shared by the popup's view and close events; eventType tells them
 * apart, and emiPlanPrice is an Int here.
 */
package app.emi.events

data class EmiMandateInfoPopupViewCloseEventAttributes(
  val goalID: String,
  val goalName: String,
  val productId: String,
  val productName: String,
  val screen: String,
  val emiPlanPrice: Int,
  val payableAmount: Int,
  val clickText: String,
  val userType: String,
  val eventType: EmiMandateInfoPopupAction
) {

  /**
   * Nested so that the two popup actions are named through the record's own type.
   */
  enum class EmiMandateInfoPopupAction {
    VIEW,
    CLOSE
  }
}
