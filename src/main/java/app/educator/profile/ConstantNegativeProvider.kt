package app.educator.profile

// Ignores its argument and always yields -200.
internal class ConstantNegativeProvider : Function1<Int, Int?> {
    /**
     * Returns -200 whatever p1 is; the null in the return type is never used.
     */
    override fun invoke(p1: Int): Int = -200

    companion object {
        val instance = ConstantNegativeProvider()
    }
}
