package state

import android.content.Context
import app.goal.state.AppPrefs

/**
 * The purchase inputs kept between payment screens: the coupon code (the one the Paytm wallet flow
 * sends, kept in AppPrefs) and the book being bought with a course.
 */
class ViewModelFactory private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun setCoupon(coupon: String) {
        AppPrefs.setCouponCode(coupon)
    }

    fun setBook(bookId: String) {
        prefs.edit().putString(KEY_BOOK_ID, bookId).apply()
    }

    companion object {
        private const val PREFS_NAME = "purchase_inputs"
        private const val KEY_BOOK_ID = "book_id"

        @Volatile
        private var instance: ViewModelFactory? = null

        @JvmStatic
        fun getInstance(context: Context): ViewModelFactory =
            instance ?: synchronized(this) { instance ?: ViewModelFactory(context).also { instance = it } }
    }
}
