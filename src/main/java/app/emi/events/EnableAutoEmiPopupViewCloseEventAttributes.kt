/*
 * Immutable attribute record shared by the popup's view and close events, told apart only by
 * eventType.
 */
package app.emi.events

data class EnableAutoEmiPopupViewCloseEventAttributes(
  val goalID: String,
  val goalName: String,
  val productId: String,
  val productName: String,
  val screen: String,
  val emiPlanPrice: String,
  val payableAmount: Int,
  val userType: String,
  val eventType: EnableAutoEmiPopupAction
) {

  /**
   * Exactly two outcomes exist, so a record is always either a view or a close.
   */
  enum class EnableAutoEmiPopupAction {
    VIEW,
    CLOSE
  }
}
