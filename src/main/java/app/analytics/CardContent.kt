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
}
