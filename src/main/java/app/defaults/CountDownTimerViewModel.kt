/*
 * Runs two independent timers for a screen and publishes their state through LiveData. A
 * countdown, started by startTimer or startCountDown, wraps an Android CountDownTimer that fires
 * once a second, updates timerText, remainingSeconds and progressPercent with setValue (which
 * LiveData allows only on the main thread), then sets isFinished. A separate count-up, started by
 * startQuestionTimer, is a coroutine on the IO dispatcher that posts a two-field clock string each
 * second. onCleared cancels both, and formatDuration renders seconds as HH:MM:SS.
 */
package app.defaults

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class CountDownTimerViewModel : ViewModel() {
    /**
     * Only one countdown lives at a time; startTimer and startCountDown both cancel the previous
     * one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set by setTimeRange and reset to 0 by startTimer; a running countdown keeps its own copy of
     * the end value.
     */
    var startTime: Long = 0L
    private set
    var endTime: Long = 0L
    private set

    /**
     * A finished or cancelled job lets the next startQuestionTimer call launch a new one.
     */
    private var timerJob: Job?= null

    val timerText = MutableLiveData<String>()
    val remainingSeconds = MutableLiveData<Long>()
    val progressPercent = MutableLiveData<Int>()
    val isFinished = MutableLiveData<Boolean>()

    private var timeUnit = TimeUnit.SECONDS

    val questionTimerText = MutableLiveData<String>()
    var currentQuestion = 0L



    fun setTimeRange(startTime: Long, endTime: Long, timeUnit: TimeUnit) {
        this.startTime = startTime
        this.endTime = endTime
        this.timeUnit = timeUnit
    }

    /**
     * Starts only when both values are positive, with startTime as the seconds to run and endTime
     * as the total for the percentage; the stored range is cleared to 0 either way.
     */
    fun startTimer(startTime: Long, endTime: Long, timeUnit: TimeUnit) {
        if (startTime > 0 && endTime > 0) {

            countDownTimer?.cancel()
            startCountDown(startTime = startTime, endTime = endTime, timeUnit = timeUnit)
        }

        this.startTime = 0
        this.endTime = 0
    }

    override fun onCleared() {
        cancelTimerJob()
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Counts up from question, posting one value per second for size seconds, and ignores calls
     * while a job is still active. Example: question 125 posts "02:05", then "02:06".
     */
    fun startQuestionTimer(question: Long, size: Int) {
        var counter = question
        if (timerJob == null || timerJob?.isActive == false) {
            timerJob = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    for (num in 0 until size) {

                        val hour = counter / 60
                        val minute = counter % 60

                        val text = StringBuilder().apply {
                            if (hour < 10)
                                append("")
                                    .append('0')
                            append("")
                                .append(hour)
                                .append(":")

                            if (minute < 10)
                                append("")
                                    .append('0')
                            append("")
                                .append(minute)
                        }

                        // postValue rather than setValue, because this loop runs on an IO thread.
                        questionTimerText.postValue(text.toString())

                        // Holds the value just posted, not the next one.
                        currentQuestion = counter

                        counter++

                        delay(1000)
                    }
                }
            }
        }
    }

    companion object {
        fun formatDuration(duration: Long): String {
            return formatTime(duration)
        }

        /**
         * Example: 3725 gives hh 1, tempMin 125, mm 2 and ss 5, so "01:02:05".
         */
        private fun formatTime(duration: Long): String {
            val hh = duration / (60 * 60)
            val tempMin = duration % (60 * 60)
            val mm = tempMin / 60
            val ss = tempMin % 60

            val time = StringBuilder().apply {
                if (hh < 10) {
                    append("")
                        .append('0')
                }
                append("")
                    .append(hh)
                    .append(":")

                if (mm < 10) {
                    append("")
                        .append('0')
                }

                append("")
                    .append(mm)
                    .append(":")

                if (ss < 10) {
                    append("")
                        .append('0')
                }
                append("")
                    .append(ss)
            }

            return time.toString()
        }
    }

    /**
     * 1. fun startCountDown
     * 2. fun cancelTimerJob
     * 3. fun cancelCountDown
     * */

    private inner class CountDownTickTimer(
        private val endTime: Long,
        duration: Long
    ) : CountDownTimer(duration, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The percentage below divides by endTime, so a zero end value is reported as finished
            // instead.
            if (endTime == 0L) {
                isFinished.value = true
                return
            } else {
                var timerValue = millisUntilFinished / 1000

                timerText.value = formatDuration(timerValue)
                // Share of the range already elapsed, using the constructor's endTime rather than
                // the outer property. Example: endTime 60 with 45 s left gives 15 * 100 / 60 = 25.
                progressPercent.value =
                    (((endTime - timerValue).toInt() * 100) / endTime.toInt())

                remainingSeconds.value = timerValue
            }
        }

        override fun onFinish() {
            isFinished.value = true
        }
    }

    /**
     * startTime is taken as seconds and converted to milliseconds for the duration; ticks come
     * every 1000 ms.
     */
    fun startCountDown(startTime: Long, endTime:Long,  timeUnit: TimeUnit) {
        countDownTimer?.cancel()
        countDownTimer =
            CountDownTickTimer(
                endTime = endTime,
                duration = (startTime * 1000)
            )
        countDownTimer?.start()
    }

    fun cancelTimerJob(){
        timerJob?.cancel()
    }

    fun cancelCountDown(){
        countDownTimer?.cancel()
    }
}
