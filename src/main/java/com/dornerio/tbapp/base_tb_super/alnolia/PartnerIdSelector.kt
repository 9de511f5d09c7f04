/*
 * Maps a PaymentPartnerInfo to its paymentPartnerId, a shape that fits a joinToString transform.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo

private object PartnerIdSelector : (PaymentPartnerInfo) -> CharSequence {
    override fun invoke(partnerInfo: PaymentPartnerInfo): CharSequence {
        return partnerInfo.paymentPartnerId
    }
}
