package com.dornerio.tbapp.ca_module.model

/** The daily quiz card placed among the news cards of a serve date (date as the news cards' servesOn). */
class QuestionCard(val date: String) {
    /** The date as shown on the card. */
    val readableDate: String
        get() = MyDateUtils.getCardDisplayDate(date)
}
