// Adapter: the app's shortened name for Firebase's FirebaseApp, handing on to the library.
package yi

import android.content.Context
import com.google.firebase.FirebaseApp

object e_2 {
    /** getApps */
    @JvmStatic
    fun l(context: Context): List<FirebaseApp> = FirebaseApp.getApps(context)
}
