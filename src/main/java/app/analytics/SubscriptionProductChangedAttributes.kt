/*
 * Immutable data class of goal id and name, screen, and product id and name, compared field by
 * field.
 */
package app.analytics

data class SubscriptionProductChangedAttributes(

    val goalId: String,

    val goalName: String,

    val screen: String,

    val productId: String,

    val productName: String

)
