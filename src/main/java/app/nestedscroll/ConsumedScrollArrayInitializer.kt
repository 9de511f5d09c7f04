package app.nestedscroll

/** Creates the array of 2 integers that collects consumed scroll. */
internal object ConsumedScrollArrayInitializer : () -> IntArray {
    /**
     * Slot 0 holds consumed x and slot 1 consumed y, the layout the view helper expects.
     */
    override fun invoke(): IntArray = IntArray(2)
}
