/*
 * Contract for handling read-more and dismiss taps on an announcement item.
 */
package announcement

import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

interface AnnouncementItemListener {
    fun onReadMoreClicked(announcementItem: AnnouncementItem)

    fun onDismissClicked(announcementItem: AnnouncementItem)
}
