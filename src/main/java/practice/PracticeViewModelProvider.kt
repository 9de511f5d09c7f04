package practice

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.question.html.ItemClickListener
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import viewmodel.factory.TypedViewModelFactory

/**
 * The practice screen's shared view model: one ItemClickListener per activity, made on first use,
 * so the activity, its practice fragment and its drawers observe the same questions and events.
 */
object PracticeViewModelProvider {

    fun getViewModel(activity: FragmentActivity): ItemClickListener {
        val factory = TypedViewModelFactory(ItemClickListener::class) {
            ItemClickListener(activity.applicationContext, CytaNoRepo())
        }
        return ViewModelProvider(activity, factory).get(ItemClickListener::class.java)
    }
}
