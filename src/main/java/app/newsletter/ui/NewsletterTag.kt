package app.newsletter.ui

/**
 * A screen model that can tell whether the student has subscribed to a goal's newsletter.
 */
interface NewsletterTag {
    fun getNewsLetterSubscribed(goalId: String)
}
