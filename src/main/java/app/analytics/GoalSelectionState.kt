/*
 * Holds the selected goal and product values, each starting empty.
 */
package app.analytics

class GoalSelectionState {
    var productId: String = ""
    var goalName: String = ""
    var goalId: String = ""
    var screen: String = ""
    var productName: String = ""
}
