package app.repo.galvevan

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.course.PurchaseInfo

/**
 * Reads the purchase options of a practice, note or test ("Free", "globalPass", "talneVik" for
 * Pass Pro, "goalSubs" for a goal subscription by id) against what the student holds.
 */
object PurchaseInfoHelper {

    private const val FREE = "Free"
    private const val GLOBAL_PASS = "globalPass"
    private const val PASS_PRO = "talneVik"
    private const val GOAL_SUBS = "goalSubs"

    /** Whether the item can be bought at all (it lists any purchase option). */
    @JvmStatic
    fun hasPurchase(purchaseInfo: List<PurchaseInfo>?): Boolean = !purchaseInfo.isNullOrEmpty()

    /** Whether the item is listed for sale; the same as having a purchase option. */
    @JvmStatic
    fun isListed(purchaseInfo: List<PurchaseInfo>?): Boolean = hasPurchase(purchaseInfo)

    /** Whether the item needs a purchase, that is, it is listed and not free. */
    @JvmStatic
    fun isPremium(purchaseInfo: List<PurchaseInfo>?): Boolean =
        hasPurchase(purchaseInfo) && purchaseInfo.orEmpty().none { it.type == FREE }

    /** Whether the item comes with Pass Pro. */
    @JvmStatic
    fun isPro(purchaseInfo: List<PurchaseInfo>?): Boolean =
        purchaseInfo.orEmpty().any { it.type == PASS_PRO }

    /** Whether the student holds a goal subscription that opens the item. */
    @JvmStatic
    fun isSubscribed(purchaseInfo: List<PurchaseInfo>?): Boolean =
        purchaseInfo.orEmpty().any { it.type == GOAL_SUBS && AppPrefs.isThisGoalSubscribed(it.id) }

    /** Whether the item is open to the student: free, or opened by a pass or subscription held. */
    @JvmStatic
    fun isPurchased(purchaseInfo: List<PurchaseInfo>?): Boolean =
        purchaseInfo.orEmpty().any {
            when (it.type) {
                FREE -> true
                GLOBAL_PASS -> AppPrefs.isGlobalPassActive()
                PASS_PRO -> AppPrefs.isTalneVikActive()
                GOAL_SUBS -> AppPrefs.isThisGoalSubscribed(it.id)
                else -> false
            }
        }

    /** Whether a purchase the student made still opens the item. */
    @JvmStatic
    fun isPurchaseActive(purchaseInfo: List<PurchaseInfo>?): Boolean = isPurchased(purchaseInfo)
}
