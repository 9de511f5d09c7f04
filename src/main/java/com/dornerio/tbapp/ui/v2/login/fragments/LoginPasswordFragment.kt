/*
 * Shows the password entry step of login for the account in the base class's loginDetailsResponse.
 * A non-empty password is sent with that identifier to getUserLoggedInWithPassword. The forgot
 * password link only reports the Pending state through the shared studentState.
 */
package com.dornerio.tbapp.ui.v2.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.Event2
import app.coursescreen.viewmodel.LoginViewModel
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.v2.login.fragments.BaseLoginVerificationFragment
import ui.binding.PasswordBindingBase

/** Login step for an account that signs in with a password; the token and profile results are handled by the base. */
class LoginPasswordFragment : BaseLoginVerificationFragment() {

    private lateinit var binding: PasswordBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.password, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUserInfo(binding.includeUserInfo)
        binding.loginButton.setOnClickListener { login() }
        binding.forgotPasswordText.setOnClickListener {
            // Setting studentState hands control to whoever observes it; this fragment starts no
            // reset by itself.
            viewModel.studentState.value = Event2(LoginViewModel.StudentState.Pending)
        }
    }

    private fun login() {
        val password = binding.passwordEditText.text?.toString().orEmpty()
        // An empty password stops here with an error message, and no request is made.
        if (password.isEmpty()) {
            binding.passwordErrorText.text = getString(com.dornerio.tbapp.resource_module.R.string.password_is_empty)
            binding.passwordErrorText.visibility = View.VISIBLE
            return
        }
        // Hides an error left from an earlier attempt.
        binding.passwordErrorText.visibility = View.GONE
        // Without login details the click ends here after clearing the error, so no request is
        // sent.
        val emailOrNumber = loginDetailsResponse?.loginDetails?.emailOrNumber ?: return
        viewModel.getUserLoggedInWithPassword(emailOrNumber, password)
    }

    companion object {
        fun newInstance() = LoginPasswordFragment()
    }
}
