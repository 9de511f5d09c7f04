// Stand-in for the SymeTo campaign SDK (not served here): the SDK's registration callback under its shortened name.
package jd

import com.symeto.sdk.Modal.RegisterModal

interface b_2 {
    /** Registration succeeded. */
    fun a(modal: RegisterModal)

    /** Registration failed with [message]. */
    fun b(message: String)
}
