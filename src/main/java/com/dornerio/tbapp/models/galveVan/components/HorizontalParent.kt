package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

/** A horizontally scrolling row of cards; [lessonProperties] are the cards in order. */
@Keep
class HorizontalParent {
    var lessonProperties: ArrayList<HorizontalCard> = ArrayList()
}
