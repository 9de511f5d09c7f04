/*
 * Creates view models for a ViewModelProvider.
 */
package app.coursescreen.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo

class ViewModelFactory(
    private val activity: FragmentActivity? = null,

    ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Whatever modelClass is requested, this builds a LoginViewModel over a new LoginSignupRepo
     * and casts it unchecked to T.
     */
    override fun <T: ViewModel> create(modelClass : Class<T>): T =
        LoginViewModel(LoginSignupRepo()) as T
}
