package com.dornerio.tbapp.models.savedItems.vault

/** What a vault entry opens. */
enum class ItemType {
    SAVED_VIDEOS, DOWNLOADED_VIDEOS, SAVED_LESSONS, SAVED_QUESTIONS, CLASS_NOTES, SAVED_NOTES,
    TESTS, BLOG_ARTICLES, SAVED_NEWS, REPORTED_QUESTIONS
}
