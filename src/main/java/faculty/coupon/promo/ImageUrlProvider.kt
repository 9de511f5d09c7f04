/*
 * Returns a fixed list of nine strings, built anew on each call. The strings differ only in a
 * two-digit suffix that runs from 01 to 09, and callers get them in that order.
 */
package faculty.coupon.promo

object ImageUrlProvider : Function0<List<String>> {
    override fun invoke(): List<String> {
        return listOf(
            "//cdn.example/static/dp/avatar-01",
            "//cdn.example/static/dp/avatar-02",
            "//cdn.example/static/dp/avatar-03",
            "//cdn.example/static/dp/avatar-04",
            "//cdn.example/static/dp/avatar-05",
            "//cdn.example/static/dp/avatar-06",
            "//cdn.example/static/dp/avatar-07",
            "//cdn.example/static/dp/avatar-08",
            "//cdn.example/static/dp/avatar-09"
        )
    }
}
