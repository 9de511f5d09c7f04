package app.analytics

/**
 * Text fields start empty and rating starts at zero.
 */
class CardContent {
    var title: String = ""
    var subtitle: String = ""
    var description: String = ""
    var buttonText: String = ""
    var footer: String = ""
    var label: String = ""
    var rating: Float = 0f
    var imageUrl: String = ""

    // A test card's attributes, under the fields its events send them from (see
    // ChallengeAFriendClickedEvent): entity id, name, type, target, marks, category, screen, medium.
    fun setTestId(value: String) { title = value }
    fun setTestName(value: String) { subtitle = value }
    fun setTestType(value: String) { description = value }
    fun setCourseName(value: String?) { label = value.orEmpty() }
    fun setTestTotalMarks(value: Number) { rating = value.toFloat() }
    fun setCardType(value: String) { buttonText = value }
    fun setScreenName(value: String) { imageUrl = value }
    fun setSource(value: String) { footer = value }
}
