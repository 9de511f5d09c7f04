/*
 * Keeps a moving window of dates for a paged timetable and asks TimetableRepository for the
 * modules in that window. It publishes Loading, Success or Error through modulesResult. Both load
 * methods share one firstLoad flag: the first call sets the initial window, and each later call
 * extends it by three days forward or backward. Each window end is turned into a timestamp string
 * with a fixed +05:30 offset. The fetching flag lets only one request run at a time, and
 * fetchClassDates separately checks a class's date pair and reports through datesResult or
 * errorMessage.
 */
package app.selvolia.timetable

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TimetableRepository
import kotlinx.coroutines.launch
import java.util.Date

class SelvoLiaTimetableViewModel(private val resources: Resources) : ViewModel() {

    /**
     * fetchClassDates posts Loading here, while fetchModules posts Success or Error; the
     * repository's result reaches observers untyped, as Any.
     */
    private val modulesResult = MutableLiveData<RequestResult<Any>>()
    private val datesResult = MutableLiveData<Pair<String, String>>()
    /**
     * Set before a window fetch starts and cleared by fetchModules only on success; after an error
     * it stays true and drops every load call until setFetchingState(false) is called.
     */
    private var fetching = false
    private val errorMessage = MutableLiveData<String>()
    private val repository = TimetableRepository(resources)

    /**
     * Outer edges of everything requested so far; paging reads them to compute the next slice and
     * then pushes one of them outward.
     */
    var startingModulesDate: Date = Date()
        private set

    var endingModulesDate: Date = Date()
        private set

    private var fromYear = ""
    private var fromMonth = Pair("", "")
    private var fromDay = ""

    private var toYear = ""
    private var toMonth = Pair("", "")
    private var toDay = ""

    /**
     * pendingInitialFetch is forwarded to the repository and cleared only by loadModulesFromToday.
     */
    private var firstLoad = true
    private var pendingInitialFetch = true

    private var presentModuleFrom: Date = Date()
    private var presentModuleTo: Date = Date()

    fun getErrorLiveData(): MutableLiveData<String> {
        return errorMessage
    }

    fun getDatesLiveData(): MutableLiveData<Pair<String, String>> {
        return datesResult
    }

    fun getModulesLiveData(): MutableLiveData<RequestResult<Any>> {
        return modulesResult
    }

    /**
     * Runs in viewModelScope, which uses the main dispatcher, so setting LiveData through .value
     * is allowed, and the request is cancelled together with the ViewModel.
     */
    private fun fetchModules(classId: String, className: String, startDate: String, endDate: String,
                             pendingInitialFetch: Boolean, isFilteredByDate: Boolean) {
        viewModelScope.launch {
            try {
                val results =
                    repository.getModules(
                        classId,
                        className,
                        startDate,
                        endDate,
                        pendingInitialFetch,
                        isFilteredByDate
                    )
                fetching = false
                modulesResult.value = RequestResult.Success(results)
            } catch (e: Exception) {
                e.printStackTrace()
                modulesResult.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchClassDates(classId: String) {
        viewModelScope.launch {

            try {
                // Loading goes to the modules stream rather than datesResult, so modules observers
                // see a loading state while dates are fetched.
                modulesResult.value = RequestResult.Loading("")
                val result =
                    repository.getClassDates(classId)
                // Both ends must be present and pass AppUtils.isValidServerDate; a missing end, a
                // malformed end or a thrown exception all give "Invalid Dates" and leave
                // datesResult unchanged.
                if (result.first.isNullOrEmpty() || result.second.isNullOrEmpty()) {
                    errorMessage.value = "Invalid Dates"
                } else {
                    if (AppUtils.isValidServerDate(result.first)
                        && AppUtils.isValidServerDate(result.second)
                    ) {
                        datesResult.value = result
                    } else {
                        errorMessage.value = "Invalid Dates"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage.value = "Invalid Dates"
            }
        }
    }

    /**
     * Relies on Date.toString()'s layout "EEE MMM dd HH:mm:ss zzz yyyy", where characters 8–9 are
     * the day of the month.
     */
    fun extractDay(date: String): String {
        return date.substring(8, 10)
    }

    /**
     * Characters 4–6 hold the month abbreviation; they are matched case-insensitively, and any
     * text other than the first eleven months falls through to "12".
     */
    fun parseMonth(date: String): Pair<String, String> {
        val month = date.substring(4, 7)
        if (month.lowercase() == "jan")
            return Pair("01", month)
        if (month.lowercase() == "feb")
            return Pair("02", month)
        if (month.lowercase() == "mar")
            return Pair("03", month)
        if (month.lowercase() == "apr")
            return Pair("04", month)
        if (month.lowercase() == "may")
            return Pair("05", month)
        if (month.lowercase() == "jun")
            return Pair("06", month)
        if (month.lowercase() == "jul")
            return Pair("07", month)
        if (month.lowercase() == "aug")
            return Pair("08", month)
        if (month.lowercase() == "sep")
            return Pair("09", month)
        if (month.lowercase() == "oct")
            return Pair("10", month)
        if (month.lowercase() == "nov")
            return Pair("11", month)
        return Pair("12", month)
    }

    /**
     * Takes the last four characters, which are the year in Date.toString().
     */
    fun extractYear(date: String): String {
        return date.substring(date.length - 4, date.length)
    }

    /**
     * Only the first call uses the caller's dates. Later calls ignore startingDate and endingDate
     * and page three days from the stored bounds.
     */
    fun loadModulesForRange(
        classId: String, className: String, startingDate: Date, endingDate: Date,
        nextPage: Boolean, isFilteredByDate: Boolean
    ) {
        if (!fetching) {
            fetching = true
            if (firstLoad) {
                firstLoad = false
                // The window starts at startingDate and ends 9 days later (9*24*60*60*1000 =
                // 777,600,000 ms), which covers ten calendar days; the backward branch mirrors
                // this from endingDate.
                if (nextPage) {
                    startingModulesDate = DateUtils2.getCalendar(startingDate).time
                    startingModulesDate.toString()
                    endingModulesDate = DateUtils2.getCalendar(Date(startingModulesDate.time + (9 * 24 * 60 * 60 * 1000))).time
                    endingModulesDate.toString()
                    presentModuleFrom = startingModulesDate
                    presentModuleTo = endingModulesDate
                } else {
                    endingModulesDate = DateUtils2.getCalendar(endingDate).time
                    endingModulesDate.toString()
                    startingModulesDate = DateUtils2.getCalendar(Date(endingModulesDate.time - (9 * 24 * 60 * 60 * 1000))).time
                    startingModulesDate.toString()
                    presentModuleFrom = startingModulesDate
                    presentModuleTo = endingModulesDate
                }
            } else {
                // With endingModulesDate on day N, the slice runs from N+1 to N+3 and the outer
                // end moves to N+3, so the next forward page starts at N+4 with no overlap.
                if (nextPage) {
                    presentModuleFrom =
                        DateUtils2.getCalendar(Date(endingModulesDate.time + (24 * 60 * 60 * 1000)))
                            .time
                    presentModuleFrom.toString()
                    presentModuleTo =
                        DateUtils2.getCalendar(Date(endingModulesDate.time + (3 * 24 * 60 * 60 * 1000)))
                            .time
                    endingModulesDate.toString()
                    endingModulesDate = presentModuleTo
                } else {
                    presentModuleTo =
                        DateUtils2.getCalendar(Date(startingModulesDate.time - (24 * 60 * 60 * 1000)))
                            .time
                    endingModulesDate.toString()
                    presentModuleFrom =
                        DateUtils2.getCalendar(Date(startingModulesDate.time - (3 * 24 * 60 * 60 * 1000)))
                            .time
                    presentModuleFrom.toString()
                    startingModulesDate = presentModuleFrom
                }
            }

            // Date.toString() uses the device time zone, so these day parts follow that zone even
            // though the offset appended below is fixed.
            fromYear = extractYear(presentModuleFrom.toString())
            fromMonth = parseMonth(presentModuleFrom.toString())
            fromDay = extractDay(presentModuleFrom.toString())
            toYear = extractYear(presentModuleTo.toString())
            toMonth = parseMonth(presentModuleTo.toString())
            toDay = extractDay(presentModuleTo.toString())

            // The start is widened to 00:00:00 and the end to 23:59:59 of their days.
            fetchModules(
                classId,
                className,
                fromYear + "-" + fromMonth.first + "-" + fromDay + "T00:00:00+05:30",
                toYear + "-" + toMonth.first + "-" + toDay + "T23:59:59+05:30",
                pendingInitialFetch,
                isFilteredByDate
            )
        }
    }

    fun loadModulesFromToday(classId: String, className: String, nextPage: Boolean, isFilteredByDate: Boolean) {
        if (!fetching) {
            fetching = true
            if (firstLoad) {
                firstLoad = false
                // The window starts three days before now and ends eight days after that start,
                // which is five days after now, giving nine calendar days.
                startingModulesDate = Date()
                startingModulesDate =
                    DateUtils2.getCalendar(Date(startingModulesDate.time - (3 * 24 * 60 * 60 * 1000)))
                        .time
                startingModulesDate.toString()
                endingModulesDate = DateUtils2.getCalendar(Date(startingModulesDate.time + (8 * 24 * 60 * 60 * 1000))).time
                endingModulesDate.toString()
                presentModuleFrom = startingModulesDate
                presentModuleTo = endingModulesDate
            } else {
                if (nextPage) {
                    presentModuleFrom =
                        DateUtils2.getCalendar(Date(endingModulesDate.time + (24 * 60 * 60 * 1000)))
                            .time
                    presentModuleFrom.toString()
                    presentModuleTo =
                        DateUtils2.getCalendar(Date(endingModulesDate.time + (3 * 24 * 60 * 60 * 1000)))
                            .time
                    endingModulesDate.toString()
                    endingModulesDate = presentModuleTo
                } else {
                    presentModuleTo =
                        DateUtils2.getCalendar(Date(startingModulesDate.time - (24 * 60 * 60 * 1000)))
                            .time
                    endingModulesDate.toString()
                    presentModuleFrom =
                        DateUtils2.getCalendar(Date(startingModulesDate.time - (3 * 24 * 60 * 60 * 1000)))
                            .time
                    presentModuleFrom.toString()
                    startingModulesDate = presentModuleFrom
                }
            }

            fromYear = extractYear(presentModuleFrom.toString())
            fromMonth = parseMonth(presentModuleFrom.toString())
            fromDay = extractDay(presentModuleFrom.toString())
            toYear = extractYear(presentModuleTo.toString())
            toMonth = parseMonth(presentModuleTo.toString())
            toDay = extractDay(presentModuleTo.toString())

            fetchModules(
                classId,
                className,
                fromYear + "-" + fromMonth.first + "-" + fromDay + "T00:00:00+05:30",
                toYear + "-" + toMonth.first + "-" + toDay + "T23:59:59+05:30",
                pendingInitialFetch,
                isFilteredByDate
            )
            // The value was already copied into fetchModules's parameter, so only this first
            // request sees true.
            pendingInitialFetch = false
        }
    }

    fun setFetchingState(fetching: Boolean) {
        this.fetching = fetching
    }
}
