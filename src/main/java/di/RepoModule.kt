package di

import android.app.Application
import com.dornerio.tbapp.TBApplication

/** The application the repositories take their resources from. */
object RepoModule {
    val application: Application get() = TBApplication.getInstance()
}
