/*
 * Eight quick-navigation destinations; reordering the entries changes their ordinal values.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

enum class QuickNavEnum {
    CaltaZa, LiveClasses, Doubts, Library, Teachers,
    Support, Mentorship, Analytics
}
