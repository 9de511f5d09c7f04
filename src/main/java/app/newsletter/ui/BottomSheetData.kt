/*
 * An immutable holder for the values a bottom sheet shows. Every field has a default, so callers
 * pass only what they need; most text fields default to an empty string, and the later ones
 * default to null.
 */
package app.newsletter.ui

data class BottomSheetData(
    val goalId: String? = "",
    val title: String? = "",
    val description: String? = "",
    val showKnowMore: Boolean = false,
    val isSubscribed: Boolean = false,
    val screen: String? = "",
    val goalName: String? = "",
    val mainContentTitle: String? = null,
    val contentToCallBackOn: String? = null,
    val heading: String? = null,
    val showPrice: Boolean = false,
    val shouldPushEventOnBackPress: Boolean = false,
    val achievers: String? = null
){
    /**
     * Prints only the first seven properties, under the name BottomSheetDataModel, so the later
     * fields never appear in logs.
     */
    override fun toString() = "BottomSheetDataModel(goalId=$goalId, title=$title, description=$description, showKnowMore=$showKnowMore" +
            ", isSubscribed=$isSubscribed, screen=$screen, goalName=$goalName)"
}
