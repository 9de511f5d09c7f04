/*
 * Holds a private process-wide flag that enableFlag switches on and nothing here resets.
 */
package appflags

object AppFlags {

    private val TAG = AppFlags::class.java.canonicalName

    private var flagEnabled: Boolean = false

    @JvmStatic
    fun enableFlag() {
        this.flagEnabled = true
    }
}
