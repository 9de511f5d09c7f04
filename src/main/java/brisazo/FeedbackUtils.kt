package brisazo

/**
 * Has no members; nothing can be called on it yet.
 */
class FeedbackUtils
