package com.dornerio.tbapp.ui.activities.forgotPassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import api2.SignOnRepository
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.misc.LoadingInterface

/**
 * Asks the server to send a password reset for an email or mobile number. The extras
 * "forgot_pass" and "forgot_pass_info" replace the title and the explanation, as when a login
 * from another device sends the user here to secure the account. The repository reports the
 * result (the server's message and EventSuccess on success, a message on failure); the success
 * event closes the screen.
 */
class ForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        intent.getStringExtra("forgot_pass")?.let { ActivityCompat.requireViewById<TextView>(this, R.id.forgot_password_title).text = it }
        intent.getStringExtra("forgot_pass_info")?.let { ActivityCompat.requireViewById<TextView>(this, R.id.forgot_password_info).text = it }
        val email = ActivityCompat.requireViewById<EditText>(this, R.id.forgot_password_email)
        val mobile = ActivityCompat.requireViewById<EditText>(this, R.id.forgot_password_mobile)
        val progress = ActivityCompat.requireViewById<ProgressBar>(this, R.id.forgot_password_progress)
        val loading = object : LoadingInterface {
            override fun startLoading(message: String?) {
                progress.visibility = View.VISIBLE
            }

            override fun endLoading() {
                progress.visibility = View.GONE
            }
        }
        ActivityCompat.requireViewById<Button>(this, R.id.forgot_password_submit).setOnClickListener {
            val emailText = email.text.toString().trim()
            val mobileText = mobile.text.toString().trim()
            if (emailText.isEmpty() && mobileText.isEmpty()) {
                email.error = getString(R.string.forgot_password_enter_details)
            } else {
                SignOnRepository(this).requestPasswordReset(emailText, mobileText, loading)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.FORGOTPASSWORD) finish()
    }
}
