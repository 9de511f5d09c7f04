package app.newsletter.ui

/**
 * Marker type with no members; it declares nothing for implementers to provide.
 */
interface NewsletterTag
