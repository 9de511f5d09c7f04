package com.dornerio.tbapp.base_tb_super.viewModel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.mapping.EventChannel
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit

/**
 * Base of the purchased-goal view models whose lists show the subscription renewal card: it runs
 * the card's expiry countdown ([timerText]) and hands a "claim" tap on the card to the screen
 * ([goalRenewalUIState]), which opens the renewal plans.
 */
abstract class BaseSuperViewModel : ViewModel() {

    private val expiryTimerText = MutableStateFlow("")
    val timerText: StateFlow<String> = expiryTimerText

    private var expiryTimer: CountDownTimer? = null
    private var expiryTimerStatus = -1

    private val renewalClickEvent = EventChannel<GoalRenewalUIState>()
    val goalRenewalUIState: LiveData<GoalRenewalUIState> get() = renewalClickEvent

    /**
     * Called each time the renewal card is drawn with the time left until expiry and the expiry
     * status (1: expiring within a day). The countdown starts on the first call for a status and
     * ticks once a second; later calls for the same status leave the running countdown alone.
     */
    fun onExpiryClick(timeDifference: Long, expiryStatus: Int) {
        if (expiryTimer != null && expiryTimerStatus == expiryStatus) return
        expiryTimer?.cancel()
        expiryTimerStatus = expiryStatus
        if (timeDifference <= 0L) {
            expiryTimerText.value = ""
            expiryTimer = null
            return
        }
        expiryTimerText.value = formatTimeLeft(timeDifference)
        expiryTimer = object : CountDownTimer(timeDifference, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                expiryTimerText.value = formatTimeLeft(millisUntilFinished)
            }

            override fun onFinish() {
                expiryTimerText.value = ""
            }
        }.start()
    }

    /** A tap on the card's claim/renew button: the screen opens the renewal plans for the goal. */
    fun onClaimClick(item: GoalRenewalUIState) {
        renewalClickEvent.value = item
    }

    private fun formatTimeLeft(millis: Long): String = String.format(
        "%01dh : %02dm : %02ds",
        TimeUnit.MILLISECONDS.toHours(millis),
        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
    )

    override fun onCleared() {
        expiryTimer?.cancel()
        expiryTimer = null
        super.onCleared()
    }
}
