package app.pass.pitch

import android.content.res.Resources
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/** Pass prices, the pass to recommend, offer countdowns and the pass expiry notices. */
object PassUtils {

    private val timers = WeakHashMap<TextView, CountdownTimer>()

    /** The price of 30 days of a pass; the whole cost when the duration is unknown. */
    fun getPricePerMonth(cost: Int, durationInDays: Int): Int =
        if (durationInDays <= 0) cost else cost * 30 / durationInDays

    fun calculatePricePerMonth(cost: Int, durationInDays: Int): Int = getPricePerMonth(cost, durationInDays)

    /** The recommended pass, else the longest one. */
    fun getBestPass(passes: List<TBPass>?): TBPass? =
        passes?.firstOrNull { it.isRecommended } ?: passes?.maxByOrNull { maxOf(it.durationInDays.toLong(), it.validity) }

    /** Counts down to the offer's end in [textView]; a new call on the same view replaces the old countdown. */
    fun showOfferEndTime(textView: TextView?, offerEndTime: Date?, now: Date) {
        textView ?: return
        timers.getOrPut(textView) { CountdownTimer() }.start(textView, offerEndTime, now)
    }

    /** The notice of the student's pass, or null when there are no pass details. */
    fun buildNoticeItem(data: UserPassDetailsData?): TestPassNoticeItem? {
        val pass = data?.data ?: return null
        val expiry = DateUtil.parseServerTime(pass.globalPassExpiry ?: pass.passExpiry ?: pass.talneVikExpiry)
            ?: return null
        return noticeFor(daysUntil(expiry), null)
    }

    /** Like buildNoticeItem; with [onlyWhenDue] the notice is left out until it is within the notice days. */
    fun getNoticeItem(data: UserPassDetailsData?, onlyWhenDue: Boolean): TestPassNoticeItem? {
        val item = buildNoticeItem(data) ?: return null
        return if (!onlyWhenDue || item.showExpiryNotice) item else null
    }

    fun expiryNotice(data: UserPassDetailsData?): TestPassNoticeItem? = buildNoticeItem(data)

    /** Without pass details the student has no pass yet: the notice offers the best pass. */
    fun buildFallbackNotice(passes: EventGsonTBPasses?, data: UserPassDetailsData?): TestPassNoticeItem? {
        if (data?.data?.hasActiveGlobalPass == true) return null
        val best = getBestPass(passes?.data?.tbPasses) ?: return null
        return TestPassNoticeItem(daysLeftToExpire = 0, cta = R.string.get_pass, recommendedPass = best)
    }

    /** The notice of a pass the student holds, from its expiry. */
    fun getTestPassNoticeItem(pass: TBPass): TestPassNoticeItem? {
        val expiry = pass.expiryDate ?: pass.expiry ?: return null
        return noticeFor(daysUntil(expiry), pass)
    }

    private fun noticeFor(daysLeft: Int, pass: TBPass?) = TestPassNoticeItem(
        daysLeftToExpire = daysLeft,
        cta = R.string.renew_pass,
        showErrorExclamation = daysLeft <= 0,
        recommendedPass = pass
    )

    private fun daysUntil(date: Date): Int =
        TimeUnit.MILLISECONDS.toDays(date.time - System.currentTimeMillis()).toInt()

    object TestPassMapperCompanion {
        /**
         * The offer a pass card shows: a lightning deal with units left, else a lucky deal, else the
         * normal deal, each only while its window is open.
         */
        fun mapTestPassOffersMetadata(resources: Resources, pass: TBPass): TestPassOffersMetadata {
            val metadata = TestPassOffersMetadata()
            val offers = pass.offers ?: return metadata
            val now = Date()
            val lightning = offers.lightningDeal
            val lucky = offers.luckyDeal
            val normal = offers.normalDeal
            when {
                lightning != null && isOpen(lightning.startTime, lightning.endTime, now) &&
                    lightning.numUsed < lightning.quantity ->
                    fill(metadata, metadata.OFFER_TYPE_LIGHTNINGDEAL, offers.productName, lightning.endTime)
                lucky != null && lucky.isOfferActive(now) -> {
                    fill(metadata, metadata.OFFER_TYPE_LUCKYDEAL, offers.productName, lucky.endTime)
                    metadata.prizeName = lucky.prize
                    lucky.contestRules?.let { metadata.rules = it }
                }
                normal != null && isOpen(normal.startTime, normal.endTime ?: offers.offerEndTime, now) ->
                    fill(metadata, metadata.OFFER_TYPE_NORMALDEAL, offers.productName, normal.endTime ?: offers.offerEndTime)
            }
            if (metadata.isOfferAvailable) {
                metadata.offerDescription = resources.getString(R.string.offer_expires_in)
            }
            return metadata
        }

        private fun fill(metadata: TestPassOffersMetadata, type: String, name: String?, endTime: String?) {
            metadata.isOfferAvailable = true
            metadata.offerType = type
            metadata.offerName = name.orEmpty()
            metadata.offerEndTime = DateUtil.parseServerTime(endTime)
        }

        private fun isOpen(start: String?, end: String?, now: Date): Boolean {
            val from = DateUtil.parseServerTime(start)
            val till = DateUtil.parseServerTime(end) ?: return false
            return (from == null || !now.before(from)) && now.before(till)
        }
    }
}

