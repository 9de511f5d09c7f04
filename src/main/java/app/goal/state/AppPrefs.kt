/*
 * Keeps the app's user profile, login tokens, pass expiries, goals, settings and one-off UI
 * counters in one private SharedPreferences file, behind static getters and setters that Java can
 * call. init must run before any other member, because every read and write goes through the
 * lateinit prefs. Every write uses apply(), so it shows in memory at once and reaches disk later.
 * Objects are stored as Gson JSON strings, and a value that fails to parse reads back as null.
 * Pass and subscription states come from parsing stored server dates and comparing them with the
 * current time.
 */
package app.goal.state

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.annotation.Keep
import app.shared.FlavorData
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.SharedPrefBrareVikPopupShownData
import com.dornerio.tbapp.models.misc.SharedPrefSuperRequestCallbackPopupShownData
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.misc.StudentPass
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The app's stored user, session and feature state, kept in one private SharedPreferences file.
 * Names that stand for one value (getX/X, setX/saveX) read and write the same key.
 */
object AppPrefs {

    /**
     * Name of the preferences file; a different name would leave every value users already have
     * stored in the old file.
     */
    private const val PREFS_NAME = "app_prefs"
    /**
     * The default of the stored endpoint and the only entry of the environment list.
     */
    const val DEFAULT_BASE_URL = "https://api.app-host.example"

    /** Feedback status codes, stored as "<code>_<millis>". */
    const val initialCount = "0"
    const val counter = "1"
    const val initialStatus = "2"

    /**
     * Assigned only by init; any read or write before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * The application context, so the object never holds on to an activity; getAndroidId reads
     * through it.
     */
    private lateinit var appContext: Context
    /**
     * One Gson instance serves every JSON value written and read here.
     */
    private val gson = Gson()

    /** Opens the preferences; the first call for an application also counts a new app session. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // applicationContext is preferred so an activity is not kept alive; the given context is
        // used only when it has none.
        val application = context.applicationContext ?: context
        // A repeat call with the same application returns early, so the session count rises once
        // per process. A different application object reopens the file and counts another session.
        if (::prefs.isInitialized && appContext === application) return
        appContext = application
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The count is read and written only after prefs is assigned, since both helpers go
        // through it; from a missing key the first launch stores 1.
        putInt(K_SESSION_COUNT, getSessionCount() + 1)
    }

    /**
     * Removes any key by its raw name, including the keys behind the private constants below.
     */
    @JvmStatic
    fun removePref(key: String) = prefs.edit().remove(key).apply()

    // region storage helpers
    private fun str(key: String): String? = prefs.getString(key, null)
    /**
     * A stored null and a missing key both give the default.
     */
    private fun str(key: String, default: String): String = prefs.getString(key, null) ?: default
    /**
     * Putting a null string removes the key under SharedPreferences rules, so every setter given
     * null clears its value and the getter falls back to its default.
     */
    private fun putStr(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    private fun int(key: String, default: Int = 0): Int = prefs.getInt(key, default)
    /**
     * Each put opens its own editor and applies it, so a method that writes several keys does
     * several separate applies.
     */
    private fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    private fun long(key: String, default: Long = 0L): Long = prefs.getLong(key, default)
    private fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    private fun bool(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)
    private fun putBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    /**
     * Returns a copy because the set SharedPreferences hands back must not be changed in place; a
     * missing key gives an empty set.
     */
    private fun stringSet(key: String): HashSet<String> = HashSet(prefs.getStringSet(key, null) ?: emptySet())
    /**
     * A null collection removes the key. Duplicates collapse in the HashSet, and order is not
     * kept.
     */
    private fun putStringSet(key: String, value: Collection<String>?) =
        prefs.edit().putStringSet(key, value?.toHashSet()).apply()
    /**
     * All given keys are removed in one editor with one apply.
     */
    private fun remove(vararg keys: String) = prefs.edit().apply { keys.forEach { remove(it) } }.apply()
    /**
     * A null value removes the key rather than storing the JSON text null.
     */
    private fun putJson(key: String, value: Any?) = putStr(key, value?.let { gson.toJson(it) })
    /**
     * The reified T lets the TypeToken carry the full generic type, such as List<TargetInfo?>. A
     * missing key or malformed JSON gives null instead of throwing.
     */
    private inline fun <reified T> json(key: String): T? =
        str(key)?.let { runCatching { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }.getOrNull() }

    /**
     * Blank or unparseable strings give null, so every expiry check treats them as having no date
     * at all.
     */
    private fun serverDate(value: String?): Date? =
        value?.takeIf { it.isNotBlank() }?.let { runCatching { AppUtils.parseServerTime(it) }.getOrNull() }

    /**
     * Returns the first of the names whose value is a JSON primitive, as a string, skipping
     * objects, arrays, nulls and missing names. For example, text("image", "dpUrl") on {"image":
     * null, "dpUrl": "a.png"} gives "a.png".
     */
    private fun JsonObject.text(vararg names: String): String? = names.firstNotNullOfOrNull { name ->
        get(name)?.takeIf { it.isJsonPrimitive }?.asString
    }

    /** The "expiry" of a pass entry, which is either the date string itself or an object. */
    private fun JsonObject.expiry(vararg names: String): String? = names.firstNotNullOfOrNull { name ->
        val value: JsonElement? = get(name)
        // A string yields itself; an object yields its "expiry" field, else its "expiryDate". So
        // {"globalPassExpiry": {"expiryDate": "x"}} yields "x", and a null or array moves on to
        // the next name.
        when {
            value == null || value.isJsonNull -> null
            value.isJsonPrimitive -> value.asString
            value.isJsonObject -> value.asJsonObject.text("expiry", "expiryDate")
            else -> null
        }
    }
    // endregion

    // region student and profile
    @JvmStatic
    fun saveStudent(student: Student?) {
        // The student is turned into a Gson tree so each field can be read under any of several
        // names. A null student, or one that does not serialize to an object, stores nothing at
        // all.
        val tree = student?.let { gson.toJsonTree(it) }?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        // The whole tree is kept so buildStudentFromPrefs can rebuild the fields that have no key
        // of their own.
        putStr(K_STUDENT, tree.toString())
        // Each field is written only when present, so a field missing from this student keeps the
        // value stored earlier instead of clearing it.
        tree.text("_id", "id")?.let { putStr(K_USER_ID, it) }
        tree.text("name")?.let { putStr(K_NAME, it) }
        tree.text("email")?.let { putStr(K_EMAIL, it) }
        tree.text("mobile")?.let { putStr(K_MOBILE, it) }
        tree.text("mobileVerified")?.let { putStr(K_MOBILE_VERIFIED, it) }
        tree.text("dob")?.let { putStr(K_DOB, it) }
        tree.text("category")?.let { putStr(K_CATEGORY, it) }
        // The alternative names are tried in order, and the first primitive value wins.
        tree.text("image", "dpUrl", "profileImage")?.let { putStr(K_DP_URL, it) }
        tree.text("state")?.let { putStr(K_STATE, it) }
        tree.text("pincode", "pin")?.let { putStr(K_PIN, it) }
        tree.text("refId", "referralCode", "refCode")?.let { putStr(K_REF_ID, it) }
        tree.text("collegeId")?.let { putStr(K_COLLEGE_ID, it) }
        tree.text("preferredQuizLang")?.let { putStr(K_PREFERRED_QUIZ_LANG, it) }
        // Expiry fields may hold the date string or an object wrapping it; expiry handles both
        // shapes.
        tree.expiry("globalPassExpiry")?.let { putStr(K_GLOBAL_PASS_EXPIRY, it) }
        tree.expiry("talneVikExpiry")?.let { putStr(K_TALNE_VIK_EXPIRY, it) }
    }

    /** The saved student with the profile values edited since (name, email, mobile, ...). */
    @JvmStatic
    fun buildStudentFromPrefs(): Student {
        // A missing or unreadable saved student starts from an empty object, so the result then
        // carries only the separately stored fields.
        val tree = str(K_STUDENT)?.let { runCatching { gson.fromJson(it, JsonObject::class.java) }.getOrNull() }
            ?: JsonObject()
        // Separately stored values overwrite the saved tree, so edits made through setName,
        // setEmail and the like show in the rebuilt student. Only these seven fields are merged;
        // every other field comes from the saved tree alone.
        listOf(
            "_id" to K_USER_ID, "name" to K_NAME, "email" to K_EMAIL, "mobile" to K_MOBILE,
            "mobileVerified" to K_MOBILE_VERIFIED, "dob" to K_DOB, "category" to K_CATEGORY
        ).forEach { (field, key) -> str(key)?.let { tree.addProperty(field, it) } }
        return gson.fromJson(tree, Student::class.java)
    }

    /**
     * Both getStudent and getUserDetails build a fresh student on each call; changes made to the
     * returned object are not stored back.
     */
    @JvmStatic
    fun getStudent(): Student = buildStudentFromPrefs()

    @JvmStatic
    fun getUserDetails(): Student = buildStudentFromPrefs()

    /**
     * The raw key of the student JSON, to be paired with getStoredValue.
     */
    @JvmStatic
    fun getStoredKey(): String = K_STUDENT

    /**
     * Reads any string key by its raw name; null when it is missing.
     */
    @JvmStatic
    fun getStoredValue(key: String): String? = str(key)

    /**
     * getUserId gives "" when unset and getStudentId gives null; both read the same key.
     */
    @JvmStatic
    fun getUserId(): String = str(K_USER_ID, "")

    @JvmStatic
    fun getStudentId(): String? = str(K_USER_ID)

    /** The signed-in user's id, the account whose tests the test list resolves. */
    @JvmStatic
    fun getResolvedExam(): String = getUserId()

    val userId: String
        @JvmName("userIdValue") get() = getUserId()

    val studentId: String?
        @JvmName("studentIdValue") get() = getStudentId()

    /**
     * Logged in requires both a user id and a server token to be non-empty, so clearing either one
     * logs the user out.
     */
    @JvmStatic
    fun isUserLoggedIn(): Boolean = getUserId().isNotEmpty() && getServerToken().isNotEmpty()

    @JvmStatic
    fun isLoggedIn(): Boolean = isUserLoggedIn()

    @JvmStatic
    fun getName(): String = str(K_NAME, "")

    /**
     * A null name removes the key, after which getName returns "".
     */
    @JvmStatic
    fun setName(name: String?) = putStr(K_NAME, name)

    @JvmStatic
    fun getUserName(): String = getName()

    @JvmStatic
    fun getDecryptedName(): String = getName()

    val decryptedName: String
        @JvmName("decryptedNameValue") get() = getName()

    @JvmStatic
    fun getEmail(): String = str(K_EMAIL, "")

    /**
     * Same key and default as getEmail.
     */
    @JvmStatic
    fun getUserEmail(): String = str(K_EMAIL, "")

    @JvmStatic
    fun setEmail(email: String?) = putStr(K_EMAIL, email)

    @JvmStatic
    fun getMobile(): String = str(K_MOBILE, "")

    @JvmStatic
    fun setMobile(mobile: String?) = putStr(K_MOBILE, mobile)

    val mobile: String
        @JvmName("mobileValue") get() = getMobile()

    /** The verified mobile number, null until the number is verified. */
    @JvmStatic
    fun getMobileVerified(): String? = str(K_MOBILE_VERIFIED)

    @JvmStatic
    fun setMobileVerified(mobile: String?) = putStr(K_MOBILE_VERIFIED, mobile)

    val mobileVerified: String?
        @JvmName("mobileVerifiedValue") get() = getMobileVerified()

    /**
     * A null verified number becomes "" here.
     */
    @JvmStatic
    fun getVerifiedMobileNumber(): String = getMobileVerified().orEmpty()

    /**
     * True for any non-empty stored value, whatever its format.
     */
    @JvmStatic
    fun isMobileVerified(): Boolean = !getMobileVerified().isNullOrEmpty()

    @JvmStatic
    fun isMobileVerifiedSet(): Boolean = isMobileVerified()

    @JvmStatic
    fun getIsMobileVerifiedSet(): Boolean = isMobileVerified()

    @JvmStatic
    fun isMobileVerificationRequired(): Boolean = bool(K_MOBILE_VERIFICATION_REQUIRED)

    @JvmStatic
    fun setMobileVerificationRequired(required: Boolean) = putBool(K_MOBILE_VERIFICATION_REQUIRED, required)

    @JvmStatic
    fun setMobileVerificationToken(token: String?) = putStr(K_MOBILE_VERIFICATION_TOKEN, token)

    /**
     * Milliseconds since the epoch, or 0 when no time was ever saved.
     */
    @JvmStatic
    fun getMobileVerificationShownTime(): Long = long(K_MOBILE_VERIFICATION_SHOWN_TIME)

    @JvmStatic
    fun saveMobileVerificationShownTime() = putLong(K_MOBILE_VERIFICATION_SHOWN_TIME, System.currentTimeMillis())

    @JvmStatic
    fun getDob(): String? = str(K_DOB)

    @JvmStatic
    fun setDob(dob: String?) = putStr(K_DOB, dob)

    @JvmStatic
    fun getCategory(): String? = str(K_CATEGORY)

    @JvmStatic
    fun getUserCategory(): String? = getCategory()

    @JvmStatic
    fun setCategory(category: String?) = putStr(K_CATEGORY, category)

    val category: String?
        @JvmName("categoryValue") get() = getCategory()

    /**
     * Kept as a string set, so order and duplicate degrees are lost.
     */
    @JvmStatic
    fun setDegrees(degrees: Collection<String>?) = putStringSet(K_DEGREES, degrees)

    @JvmStatic
    fun setPin(pin: String?) = putStr(K_PIN, pin)

    @JvmStatic
    fun getDpUrl(): String? = str(K_DP_URL)

    /**
     * Same key as getDpUrl, with "" instead of null for a missing value.
     */
    @JvmStatic
    fun getProfileImageURL(): String = str(K_DP_URL, "")

    @JvmStatic
    fun setDpUrl(url: String?) = putStr(K_DP_URL, url)

    @JvmStatic
    fun getState(): String? = str(K_STATE)

    @JvmStatic
    fun getCollegeId(): String? = str(K_COLLEGE_ID)

    /** The user's own referral code. */
    @JvmStatic
    fun getMyReferralId(): String? = str(K_REF_ID)

    @JvmStatic
    fun getRefId(): String? = getMyReferralId()

    @JvmStatic
    fun getReferCode(): String? = getMyReferralId()

    /** Who referred this install. */
    @JvmStatic
    fun getReferrer(): String? = str(K_REFERRER)

    @JvmStatic
    fun setReferrer(referrer: String?) = putStr(K_REFERRER, referrer)

    /** The utm_source of the deep link that last opened the app ("" when none). */
    @JvmStatic
    fun getDeepLinkUtmSource(): String = str(K_DEEP_LINK_UTM_SOURCE, "")

    @JvmStatic
    fun setDeepLinkUtmSource(utmSource: String?) = putStr(K_DEEP_LINK_UTM_SOURCE, utmSource)

    /**
     * Null when unset or unreadable; the elements may be null where the stored JSON has nulls.
     */
    @JvmStatic
    fun getTargetInfo(): List<TargetInfo?>? = json<List<TargetInfo?>>(K_TARGET_INFO)

    @JvmStatic
    fun setTargetInfo(targets: List<TargetInfo>?) = putJson(K_TARGET_INFO, targets)

    /** The targets of the user's super groups, stored with the student. */
    @JvmStatic
    fun getSuperGroupTargetInfo(): List<TargetInfo?>? = json<List<TargetInfo?>>(K_SUPER_GROUP_TARGET_INFO)

    /**
     * A sample user is one with no stored user id, whatever the token says.
     */
    @JvmStatic
    fun isSampleUser(): Boolean = getUserId().isEmpty()

    val isSampleUser: Boolean
        @JvmName("sampleUserValue") get() = isSampleUser()
    // endregion

    // region device and install
    @JvmStatic
    fun getAaid(): String = str(K_AAID, "")

    @JvmStatic
    fun setAaid(aaid: String?) = putStr(K_AAID, aaid)

    val aaid: String
        @JvmName("aaidValue") get() = getAaid()

    @JvmStatic
    fun getGoogleAdvertisingId(): String = getAaid()

    /**
     * ANDROID_ID is read through the application context's content resolver. Any failure or a null
     * value gives "", and appContext must already be set by init.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String =
        runCatching { Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) }
            .getOrNull().orEmpty()

    /** The device's first non-loopback IPv4 address, or "" without one. */
    @JvmStatic
    fun getIpAddress(): String = runCatching {
        // Only interfaces that are up and not loopback are searched. Among their addresses, the
        // first non-loopback IPv4 one is returned. A null interface list gives an empty search,
        // and any exception gives "".
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
    }.getOrNull().orEmpty()

    /**
     * Looked up again on every access, never cached.
     */
    val ipAddress: String
        @JvmName("ipAddressValue") get() = getIpAddress()

    @JvmStatic
    fun getFingerPrint(): String = str(K_FINGERPRINT, "")

    @JvmStatic
    fun setSimplBnplFingerprint(fingerprint: String?) = putStr(K_FINGERPRINT, fingerprint)

    @JvmStatic
    fun setFcmRegisterId(id: String?) = putStr(K_FCM_ID, id)

    @JvmStatic
    fun setAppVersion(versionCode: Int) = putInt(K_APP_VERSION, versionCode)

    @JvmStatic
    fun setHasLocation(hasLocation: Boolean) = putBool(K_HAS_LOCATION, hasLocation)

    /**
     * The property reads and writes straight through prefs; a Kotlin assignment stores the value
     * at once through apply.
     */
    var userLocationSent: Boolean
        @JvmName("userLocationSentValue") get() = bool(K_USER_LOCATION_SENT)
        @JvmName("userLocationSentSet") set(value) = putBool(K_USER_LOCATION_SENT, value)

    /** The install-tracking URL last tried, removed through removePref("install_api"). */
    val installApi: String?
        @JvmName("installApiValue") get() = str(K_INSTALL_API)

    @JvmStatic
    fun isCheckInstallReferrer(): Boolean = bool(K_CHECK_INSTALL_REFERRER)

    @JvmStatic
    fun setCheckInstallReferrer(check: Boolean) = putBool(K_CHECK_INSTALL_REFERRER, check)

    @JvmStatic
    fun isFacebookSdkInitialized(): Boolean = bool(K_FACEBOOK_SDK_INITIALIZED)

    /**
     * Zero when unset; decrementUpTimes counts this value down.
     */
    @JvmStatic
    fun getUpTimesIfNewBuild(): Int = int(K_UPDATE_TIMES)

    /**
     * Stores one less than the current value with no lower bound, so a missing key goes from 0 to
     * -1.
     */
    @JvmStatic
    fun decrementUpTimes() = putInt(K_UPDATE_TIMES, getUpTimesIfNewBuild() - 1)

    @JvmStatic
    fun getUpMessage(): String = str(K_UPDATE_MESSAGE, "")

    /**
     * A blank stored endpoint falls back to the default, and trailing slashes are dropped: a value
     * ending in "//" loses both, so callers can append paths that start with a slash.
     */
    @JvmStatic
    fun getBaseUrl(): String = getSelectedApiEndPoints().ifBlank { DEFAULT_BASE_URL }.trimEnd('/')

    /**
     * Unlike getBaseUrl, returns the stored value as it is, even blank or with trailing slashes.
     */
    @JvmStatic
    fun getSelectedApiEndPoints(): String = str(K_API_END_POINT, DEFAULT_BASE_URL)

    @JvmStatic
    fun setSelectedApiEndPoints(endPoint: String?) = putStr(K_API_END_POINT, endPoint)

    /**
     * Always exactly one entry, whatever endpoint is stored.
     */
    @JvmStatic
    fun getApiEnvironmentList(): List<FlavorData> = listOf(FlavorData("Production", DEFAULT_BASE_URL))
    // endregion

    // region tokens and session
    @JvmStatic
    fun getServerToken(): String = str(K_TOKEN, "")

    @JvmStatic
    fun getToken(): String = getServerToken()

    /**
     * [expirySeconds] is the token's remaining life in seconds; a negative value keeps the expiry
     * stored with the previous token.
     */
    @JvmStatic
    fun saveServerToken(token: String?, expirySeconds: Long) {
        // A null token removes the key, so getServerToken then returns "" and isUserLoggedIn
        // becomes false.
        putStr(K_TOKEN, token)
        // Zero is accepted and stores an expiry of now. For example, 3600 seconds saved at time t
        // stores t + 3,600,000 ms, while -1 leaves the old expiry in place.
        if (expirySeconds >= 0) {
            putLong(K_TOKEN_EXPIRES_AT, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expirySeconds))
        }
    }

    @JvmStatic
    fun saveToken(token: String?, expirySeconds: Long) = saveServerToken(token, expirySeconds)

    @JvmStatic
    fun getTokenRemainingSeconds(): Long {
        // A stored 0 means no expiry was ever saved, and that case also returns 0, the same as an
        // expired token.
        val expiresAt = long(K_TOKEN_EXPIRES_AT)
        if (expiresAt == 0L) return 0L
        // Remaining milliseconds are truncated to whole seconds and clamped at 0: 90,500 ms left
        // gives 90, and an expiry in the past gives 0.
        return TimeUnit.MILLISECONDS.toSeconds(expiresAt - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /**
     * Seconds remaining, not a timestamp.
     */
    @JvmStatic
    fun getTokenExpiry(): Long = getTokenRemainingSeconds()

    /** "-1" while no session is open. */
    @JvmStatic
    fun getSessionToken(): String = str(K_SESSION_TOKEN, "-1")

    /**
     * Same key and "-1" default as getSessionToken.
     */
    @JvmStatic
    fun getCurrentSessionToken(): String = getSessionToken()

    @JvmStatic
    fun setSessionToken(token: String?) = putStr(K_SESSION_TOKEN, token)

    /**
     * After clearing, getSessionToken reports "-1" again.
     */
    @JvmStatic
    fun clearSessionToken() = remove(K_SESSION_TOKEN)

    @JvmStatic
    fun isRelogin(): Boolean = bool(K_RELOGIN)

    /**
     * False until set; setIsRelogin writes the same key.
     */
    @JvmStatic
    fun setRelogin(relogin: Boolean) = putBool(K_RELOGIN, relogin)

    @JvmStatic
    fun setIsRelogin(relogin: Boolean) = setRelogin(relogin)

    /** App sessions so far; each process start counts one (see init). */
    @JvmStatic
    fun getSessionCount(): Int = int(K_SESSION_COUNT)

    @JvmStatic
    fun getUserSessionCount(): Int = getSessionCount()

    /** Sessions in which My Series was shown on the For You tag of the masterclass landing. */
    @JvmStatic
    fun getDlcForYouSessionCount(): Int = int(K_DLC_FOR_YOU_SESSION_COUNT)

    @JvmStatic
    fun setDlcForYouSessionCount(count: Int) = putInt(K_DLC_FOR_YOU_SESSION_COUNT, count)

    /**
     * The counter and the video licence session count are both the app session count.
     */
    @JvmStatic
    fun getCounter(): Int = getSessionCount()

    @JvmStatic
    fun getVideoLicenseSessionCount(): Int = getSessionCount()

    /**
     * The same session count, read again on each access.
     */
    val userSessionVisitCount: Int
        @JvmName("userSessionVisitCountValue") get() = getSessionCount()

    /**
     * After removal the next init counts from 1.
     */
    @JvmStatic
    fun resetSessionCount() = remove(K_SESSION_COUNT)

    /**
     * Clears the session count, the session token and the video licence popup count in one write.
     */
    @JvmStatic
    fun clearSessionKeys() = remove(K_SESSION_COUNT, K_SESSION_TOKEN, K_VIDEO_LICENSE_POPUP_COUNT)

    /**
     * A missing key counts as 0, so the first call stores 1.
     */
    @JvmStatic
    fun incrementUpscSessionCount() = putInt(K_UPSC_SESSION_COUNT, int(K_UPSC_SESSION_COUNT) + 1)

    /**
     * After removal the next increment stores 1 again.
     */
    @JvmStatic
    fun clearUpscSessionCount() = remove(K_UPSC_SESSION_COUNT)

    @JvmStatic
    fun setCgSuperEntryPointTargetSession(session: Int) = putInt(K_CG_SUPER_TARGET_SESSION, session)

    @JvmStatic
    fun setCgPassEntryPointTargetSession(session: Int) = putInt(K_CG_PASS_TARGET_SESSION, session)

    /**
     * The setter goes through setCgPassEntryPointTargetSession, and the getter reads the same key,
     * 0 when unset.
     */
    var cgPassEntryPointTargetSession: Int
        @JvmName("cgPassEntryPointTargetSessionValue") get() = int(K_CG_PASS_TARGET_SESSION)
        @JvmName("cgPassEntryPointTargetSessionSet") set(value) = setCgPassEntryPointTargetSession(value)
    // endregion

    // region goals
    @JvmStatic
    fun getSelectedGoalId(): String = str(K_SELECTED_GOAL_ID, "")

    @JvmStatic
    fun setSelectedGoalId(goalId: String?) = putStr(K_SELECTED_GOAL_ID, goalId)

    @JvmStatic
    fun getGoalId(): String = getSelectedGoalId()

    /**
     * Assigning selectedGoalId writes through setSelectedGoalId; reading gives "" when unset.
     */
    var selectedGoalId: String
        @JvmName("selectedGoalIdValue") get() = getSelectedGoalId()
        @JvmName("selectedGoalIdSet") set(value) = setSelectedGoalId(value)

    /**
     * A separate key from the selected goal, null until set.
     */
    @JvmStatic
    fun getNorveRaPrimaryGoalId(): String? = str(K_PRIMARY_GOAL_ID)

    @JvmStatic
    fun setNorveRaPrimaryGoalId(goalId: String?) = putStr(K_PRIMARY_GOAL_ID, goalId)

    val norveRaPrimaryGoalId: String?
        @JvmName("norveRaPrimaryGoalIdValue") get() = getNorveRaPrimaryGoalId()

    @JvmStatic
    fun setGoalSelectionSource(source: String?) = putStr(K_GOAL_SELECTION_SOURCE, source)

    @JvmStatic
    fun getGoalSubs(): List<GoalSubData>? = json<List<GoalSubData>>(K_GOAL_SUBS)

    /**
     * Stored as JSON. Null removes the list, after which every goal reads as unsubscribed and
     * isPaidUser no longer counts goals.
     */
    @JvmStatic
    fun setGoalSubs(goalSubs: List<GoalSubData>?) = putJson(K_GOAL_SUBS, goalSubs)

    val goalSubs: List<GoalSubData>?
        @JvmName("goalSubsValue") get() = getGoalSubs()

    /**
     * The same list as getGoalSubs.
     */
    @JvmStatic
    fun getSuperGoals(): List<GoalSubData>? = getGoalSubs()

    /**
     * Returns the first entry whose goalId equals the given one; with no stored list, or no match,
     * the result is null.
     */
    @JvmStatic
    fun getGoalSubData(goalId: String?): GoalSubData? = getGoalSubs()?.firstOrNull { it.goalId == goalId }

    /** The goal has a subscription whose expiry is still ahead. */
    @JvmStatic
    fun isGoalSubActive(goalId: String?): Boolean =
        serverDate(getGoalSubData(goalId)?.expiry)?.after(Date()) == true

    /**
     * Active means the goal's stored expiry parses and lies after now. No entry, no expiry or a
     * bad date all give false.
     */
    @JvmStatic
    fun isThisGoalSubscribed(goalId: String?): Boolean = isGoalSubActive(goalId)

    @JvmStatic
    fun setDashboardPageSuggestion(page: String?) = putStr(K_DASHBOARD_PAGE_SUGGESTION, page)

    @JvmStatic
    fun getDashboardPageSuggestion(): String = str(K_DASHBOARD_PAGE_SUGGESTION, "")

    /**
     * Assigning writes through the setter; reading an unset key gives "".
     */
    var dashboardPageSuggestion: String
        @JvmName("dashboardPageSuggestionValue") get() = getDashboardPageSuggestion()
        @JvmName("dashboardPageSuggestionSet") set(value) = setDashboardPageSuggestion(value)

    @JvmStatic
    fun setGoalLandingComponentsOrderV1(json: String?) = putStr(K_GOAL_LANDING_ORDER_V1, json)

    @JvmStatic
    fun setGoalLandingComponentsOrderV2(json: String?) = putStr(K_GOAL_LANDING_ORDER_V2, json)

    @JvmStatic
    fun setGoalLandingComponentsOrderV3(json: String?) = putStr(K_GOAL_LANDING_ORDER_V3, json)

    @JvmStatic
    fun setGoalLandingComponentsOrderGoalId(goalId: String?) = putStr(K_GOAL_LANDING_ORDER_GOAL_ID, goalId)

    /**
     * Null until a goal id is stored with setGoalLandingComponentsOrderGoalId.
     */
    @JvmStatic
    fun getGoalLandingComponentsOrderGoalId(): String? = str(K_GOAL_LANDING_ORDER_GOAL_ID)

    @JvmStatic
    fun setSharedPrefGoalLandingV2Menu(json: String?) = putStr(K_GOAL_LANDING_V2_MENU, json)

    /**
     * Null when unset or unreadable.
     */
    @JvmStatic
    fun getGoalLandingV2Menu(): List<String>? = json<List<String>>(K_GOAL_LANDING_V2_MENU)

    /** Which landing screen version each goal shows. */
    @Keep
    data class GoalLandingVersion(val goalId: String = "", val version: String = "")

    /**
     * Parsed from JSON again on every access; null when unset or unreadable.
     */
    val goalLandingVersionToShowData: List<GoalLandingVersion>?
        @JvmName("goalLandingVersionToShowDataValue") get() = json<List<GoalLandingVersion>>(K_GOAL_LANDING_VERSIONS)

    @JvmStatic
    fun setGoalLandingVersionToShowData(versions: List<GoalLandingVersion>?) = putJson(K_GOAL_LANDING_VERSIONS, versions)

    @JvmStatic
    fun getGoalChangeTooltipCount(): Int = int(K_GOAL_CHANGE_TOOLTIP_COUNT)

    @JvmStatic
    fun getGoalPageVisitCount(): Int = int(K_GOAL_PAGE_VISIT_COUNT)

    /**
     * Serialized with Gson; null removes the stored order.
     */
    @JvmStatic
    fun setHomePageOrder(order: List<Any?>?) = putJson(K_HOME_PAGE_ORDER, order)

    @JvmStatic
    fun setDashboardBottomNavOrder(json: String?) = putStr(K_BOTTOM_NAV_ORDER, json)

    @JvmStatic
    fun setHamburgerData(data: Any?) = putJson(K_HAMBURGER_DATA, data)

    /**
     * Missing or unreadable data gives a new empty list. Changes to it are kept only by passing it
     * to the setter.
     */
    @JvmStatic
    fun getSuperRequestCallbackPopupShownData(): ArrayList<SharedPrefSuperRequestCallbackPopupShownData> =
        json<ArrayList<SharedPrefSuperRequestCallbackPopupShownData>>(K_REQUEST_CALLBACK_POPUP) ?: arrayListOf()

    @JvmStatic
    fun setSuperRequestCallbackPopupShownData(list: List<SharedPrefSuperRequestCallbackPopupShownData>?) =
        putJson(K_REQUEST_CALLBACK_POPUP, list)

    @JvmStatic
    fun getBrareVikPopupShownData(): ArrayList<SharedPrefBrareVikPopupShownData> =
        json<ArrayList<SharedPrefBrareVikPopupShownData>>(K_BRARE_VIK_POPUP) ?: arrayListOf()

    /**
     * Null removes the list; the getter then returns an empty list.
     */
    @JvmStatic
    fun setBrareVikPopupShownData(list: List<SharedPrefBrareVikPopupShownData>?) = putJson(K_BRARE_VIK_POPUP, list)

    /** Counts the showings of the test series bottom curtain. */
    @JvmStatic
    fun incrementTestSeriesBottomCurtain() = putInt(K_TEST_SERIES_CURTAIN_COUNT, int(K_TEST_SERIES_CURTAIN_COUNT) + 1)

    /**
     * False until set.
     */
    @JvmStatic
    fun shouldHideSupportAndPeltedor(): Boolean = bool(K_HIDE_SUPPORT_AND_PELTEDOR)
    // endregion

    // region passes and subscriptions
    @JvmStatic
    fun getGlobalPassExpiryDate(): Date? = serverDate(str(K_GLOBAL_PASS_EXPIRY))

    /**
     * Same parsed date as getGlobalPassExpiryDate.
     */
    @JvmStatic
    fun getPassExpiryDate(): Date? = getGlobalPassExpiryDate()

    /**
     * Parsed from the stored string each call; null when unset or unparseable.
     */
    @JvmStatic
    fun getTalneVikExpiryDate(): Date? = serverDate(str(K_TALNE_VIK_EXPIRY))

    @JvmStatic
    fun setGlobalPassExpiry(meta: Student.TBPassMeta?) {
        // Only an "expiry" field holding a plain value is taken. A null meta, or one without that
        // field, leaves the stored expiry unchanged.
        val tree = meta?.let { gson.toJsonTree(it) }?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        tree.text("expiry")?.let { putStr(K_GLOBAL_PASS_EXPIRY, it) }
    }

    @JvmStatic
    fun setGlobalPassExpiryFromPass(pass: StudentPass?) {
        // Tries globalPassExpiry, then globalPass, each as a date string or an object holding one;
        // when neither gives a value nothing is written.
        passTree(pass)?.expiry("globalPassExpiry", "globalPass")?.let { putStr(K_GLOBAL_PASS_EXPIRY, it) }
    }

    @JvmStatic
    fun setTalneVikExpiryFromPass(pass: StudentPass?) {
        // Tries talneVikExpiry, then talneVik, with the same rules as the global pass.
        passTree(pass)?.expiry("talneVikExpiry", "talneVik")?.let { putStr(K_TALNE_VIK_EXPIRY, it) }
    }

    @JvmStatic
    fun setStudentPass(pass: StudentPass?) {
        // Each expiry is written only if the pass carries it, so a pass with neither changes
        // nothing.
        setGlobalPassExpiryFromPass(pass)
        setTalneVikExpiryFromPass(pass)
    }

    /**
     * A null pass, or one that does not serialize to a JSON object, gives null.
     */
    private fun passTree(pass: StudentPass?): JsonObject? =
        pass?.let { gson.toJsonTree(it) }?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * Afterwards both expiries read null, so every pass check reports neither active nor lapsed.
     */
    @JvmStatic
    fun resetPassDetails() = remove(K_GLOBAL_PASS_EXPIRY, K_TALNE_VIK_EXPIRY, K_TEST_PASSES)

    /** Days before expiry from which a pass counts as expiring soon. */
    @JvmStatic
    fun getNoticeDays(): Int = int(K_NOTICE_DAYS, 7)

    /**
     * Active means a date strictly after now. Lapsed means a date at or before now. With no date,
     * a pass is neither.
     */
    private fun isActive(expiry: Date?) = expiry != null && expiry.after(Date())
    private fun isLapsed(expiry: Date?) = expiry != null && !expiry.after(Date())
    /**
     * isActive has already ruled out null before the !! is reached. With the default of 7 days, an
     * expiry 3 days ahead is expiring soon, one 10 days ahead is not, and a past one never is.
     */
    private fun isExpiringSoon(expiry: Date?) =
        isActive(expiry) && expiry!!.time - System.currentTimeMillis() <= TimeUnit.DAYS.toMillis(getNoticeDays().toLong())

    @JvmStatic
    fun isGlobalPassActive(): Boolean = isActive(getGlobalPassExpiryDate())

    /**
     * Properties like this one recompute against the current time on every access.
     */
    val isGlobalPassActive: Boolean
        @JvmName("globalPassActiveValue") get() = isGlobalPassActive()

    @JvmStatic
    fun isGlobalPassExpired(): Boolean = isLapsed(getGlobalPassExpiryDate())

    val isGlobalPassExpired: Boolean
        @JvmName("globalPassExpiredValue") get() = isGlobalPassExpired()

    /**
     * Same as isGlobalPassExpired.
     */
    @JvmStatic
    fun isPassExpired(): Boolean = isGlobalPassExpired()

    /**
     * All of these names report whether the global pass is active.
     */
    @JvmStatic
    fun hasValidPass(): Boolean = isGlobalPassActive()

    @JvmStatic
    fun getHasValidPass(): Boolean = isGlobalPassActive()

    @JvmStatic
    fun hasActivePass(): Boolean = isGlobalPassActive()

    @JvmStatic
    fun hasActivePassFlag(): Boolean = isGlobalPassActive()

    @JvmStatic
    fun isPassActive(): Boolean = isGlobalPassActive()

    @JvmStatic
    fun isPassUser(): Boolean = isGlobalPassActive()

    @JvmStatic
    fun isGlobalPassUser(): Boolean = isGlobalPassActive()

    /**
     * Uses the notice window from getNoticeDays.
     */
    @JvmStatic
    fun hasPassExpiringSoon(): Boolean = isExpiringSoon(getGlobalPassExpiryDate())

    val hasPassExpiringSoon: Boolean
        @JvmName("passExpiringSoonValue") get() = hasPassExpiringSoon()

    /**
     * The TalneVik plan follows the same active, lapsed and expiring-soon rules over its own
     * expiry.
     */
    @JvmStatic
    fun isTalneVikActive(): Boolean = isActive(getTalneVikExpiryDate())

    @JvmStatic
    fun isTalneVikUser(): Boolean = isTalneVikActive()

    /** The user has, or had, a TalneVik subscription. */
    @JvmStatic
    fun isTalneVikEnabled(): Boolean = getTalneVikExpiryDate() != null

    /**
     * False both while the plan is active and when no date is stored.
     */
    @JvmStatic
    fun isTalneVikLapsed(): Boolean = isLapsed(getTalneVikExpiryDate())

    @JvmStatic
    fun isTalneVikExpiringSoon(): Boolean = isExpiringSoon(getTalneVikExpiryDate())

    val isTalneVikExpiringSoon: Boolean
        @JvmName("talneVikExpiringSoonValue") get() = isTalneVikExpiringSoon()

    /** "globalPass" or "talneVik" for an active plan, null for a free user. */
    @JvmStatic
    fun getPassPlanCategory(): String? = when {
        // The global pass is checked first, so a user with both plans active reports "globalPass".
        isGlobalPassActive() -> "globalPass"
        isTalneVikActive() -> "talneVik"
        else -> null
    }

    /**
     * Paid when either pass is active, or any Select course id is stored, or any goal
     * subscription's expiry is still ahead. An empty stored course set counts as no enrolment.
     */
    @JvmStatic
    fun isPaidUser(): Boolean =
        isGlobalPassActive() || isTalneVikActive() || !getSelectCoursesEnrolled().isNullOrEmpty() ||
            getGoalSubs().orEmpty().any { serverDate(it.expiry)?.after(Date()) == true }

    /**
     * Same answer as isPaidUser.
     */
    @JvmStatic
    fun isPremiumUser(): Boolean = isPaidUser()

    @JvmStatic
    fun getIsStudentPaidUser(): Boolean = isPaidUser()

    /**
     * Missing or unreadable data gives an empty list.
     */
    @JvmStatic
    fun getTestPasses(): ArrayList<TBPass> = json<ArrayList<TBPass>>(K_TEST_PASSES) ?: arrayListOf()

    val testPasses: ArrayList<TBPass>
        @JvmName("testPassesValue") get() = getTestPasses()

    /**
     * Null removes the list, after which getTestPasses gives an empty list.
     */
    @JvmStatic
    fun setTestPasses(passes: List<TBPass>?) = putJson(K_TEST_PASSES, passes)

    @JvmStatic
    fun clearTestPasses() = remove(K_TEST_PASSES)

    @JvmStatic
    fun getSelfPacedCount(): Int = int(K_SELF_PACED_COUNT)

    val selfPacedCount: Int
        @JvmName("selfPacedCountValue") get() = getSelfPacedCount()

    @JvmStatic
    fun getMockTestCount(): Int = int(K_MOCK_TEST_COUNT)

    @JvmStatic
    fun getTestCount(): Int = int(K_TEST_COUNT)

    /**
     * Reads the test count key.
     */
    @JvmStatic
    fun getTargetCount(): Int = getTestCount()

    @JvmStatic
    fun getCourseCount(): Int = int(K_COURSE_COUNT)

    /**
     * A copy of the stored set, or null when unset. stringSet gives an empty set instead.
     */
    @JvmStatic
    fun getSelectCoursesEnrolled(): Set<String>? = prefs.getStringSet(K_SELECT_COURSES, null)?.toHashSet()

    /**
     * Null removes the set, which isPaidUser then treats as no enrolment.
     */
    @JvmStatic
    fun setSelectCoursesEnrolled(courseIds: Collection<String>?) = putStringSet(K_SELECT_COURSES, courseIds)

    @JvmStatic
    fun isCareerProgramCoursesEnrolled(): Boolean = bool(K_CAREER_PROGRAM_ENROLLED)

    @JvmStatic
    fun setCareerProgramCoursesEnrolled(enrolled: Boolean) = putBool(K_CAREER_PROGRAM_ENROLLED, enrolled)

    @JvmStatic
    fun setSelectedSkillCourseId(courseId: String?) = putStr(K_SELECTED_SKILL_COURSE_ID, courseId)

    /** Goal id of the Select purchase; empty before one. */
    @JvmStatic
    fun setSelectPurchased(goalId: String?) = putStr(K_SELECT_PURCHASED, goalId)

    /**
     * Any non-empty goal id means purchased; storing null or "" resets it.
     */
    @JvmStatic
    fun isSelectPurchased(): Boolean = !str(K_SELECT_PURCHASED).isNullOrEmpty()

    @JvmStatic
    fun setTotalEnrolledClasses(count: Int) = putInt(K_TOTAL_ENROLLED_CLASSES, count)

    @JvmStatic
    fun getEmiReminderDisabled(): Long = long(K_EMI_REMINDER_DISABLED)

    @JvmStatic
    fun hideCouponForFreeProducts(): Boolean = bool(K_HIDE_COUPON_FREE_PRODUCTS)
    // endregion

    // region transactions and coupons
    @JvmStatic
    fun getLastTransactionId(): String? = str(K_LAST_TRANSACTION_ID)

    @JvmStatic
    fun setLastTransactionId(id: String?) = putStr(K_LAST_TRANSACTION_ID, id)

    /**
     * Every transaction-id name reads and writes the same key.
     */
    @JvmStatic
    fun saveLastTransactionId(id: String?) = setLastTransactionId(id)

    @JvmStatic
    fun getLastPurchasedTransId(): String? = getLastTransactionId()

    @JvmStatic
    fun setLastPurchasedTransId(id: String?) = setLastTransactionId(id)

    var lastTransactionId: String?
        @JvmName("lastTransactionIdValue") get() = getLastTransactionId()
        @JvmName("lastTransactionIdSet") set(value) = setLastTransactionId(value)

    @JvmStatic
    fun setPendingPurchaseInfo(info: String?) = putStr(K_PENDING_PURCHASE, info)

    /**
     * Removes what setPendingPurchaseInfo stored.
     */
    @JvmStatic
    fun resetPendingTransactionId() = remove(K_PENDING_PURCHASE)

    @JvmStatic
    fun getCouponCode(): String? = str(K_COUPON_CODE)

    @JvmStatic
    fun setCouponCode(code: String?) = putStr(K_COUPON_CODE, code)

    /**
     * Same key as setCouponCode.
     */
    @JvmStatic
    fun saveCouponCode(code: String?) = setCouponCode(code)
    // endregion

    // region language and theme
    /** "english" or "hindi". */
    @JvmStatic
    fun getPrefLanguage(): String = str(K_PREF_LANGUAGE, "english")

    /**
     * Lowercased before storing, so "Hindi" is kept as "hindi". Null removes the key, and the
     * getter falls back to "english".
     */
    @JvmStatic
    fun setPrefLanguage(language: String?) = putStr(K_PREF_LANGUAGE, language?.lowercase())

    val prefLanguage: String
        @JvmName("prefLanguageValue") get() = getPrefLanguage()

    /** The preferred language as a display name, e.g. "English". */
    @JvmStatic
    fun getSelectedLanguage(): String = getPrefLanguage().replaceFirstChar { it.uppercase() }

    /** Content language code, "en" or "hn". */
    @JvmStatic
    fun getLanguage(): String = str(K_LANGUAGE, "en")

    /**
     * Same "en" default as getLanguage.
     */
    @JvmStatic
    fun getLANGUAGE(): String = getLanguage()

    @JvmStatic
    fun setLanguage(language: String?) = putStr(K_LANGUAGE, language)

    /**
     * Null until set; there is no default.
     */
    @JvmStatic
    fun getPageLanguage(): String? = str(K_PAGE_LANGUAGE)

    @JvmStatic
    fun setPageLanguage(language: String?) = putStr(K_PAGE_LANGUAGE, language)

    @JvmStatic
    fun getPreferredQuizLang(): String? = str(K_PREFERRED_QUIZ_LANG)

    /**
     * Gives "" where getPreferredQuizLang gives null.
     */
    @JvmStatic
    fun getPreferredQuizLanguage(): String = getPreferredQuizLang().orEmpty()

    @JvmStatic
    fun setPreferredQuizLang(language: String?) = putStr(K_PREFERRED_QUIZ_LANG, language)

    /**
     * Defaults to true, so the prompt is offered until the setter turns it off.
     */
    @JvmStatic
    fun getAskToChangeThePreferredQuizLanguage(): Boolean = bool(K_ASK_QUIZ_LANG, true)

    @JvmStatic
    fun setAskToChangePreferredQuizLang(ask: Boolean) = putBool(K_ASK_QUIZ_LANG, ask)

    /**
     * Defaults to "English", capitalized, unlike the lowercase preferred language.
     */
    @JvmStatic
    fun getPreferredPracticeLang(): String = str(K_PRACTICE_LANG, "English")

    @JvmStatic
    fun getPreferredPracticeLanguage(): String = getPreferredPracticeLang()

    @JvmStatic
    fun getPracticePreferredLanguage(): String = getPreferredPracticeLang()

    @JvmStatic
    fun setPreferredPracticeLang(language: String?) = putStr(K_PRACTICE_LANG, language)

    /**
     * This flag and isLanguageSwitchFirst both default to true.
     */
    @JvmStatic
    fun isLanguageDialogEnabled(): Boolean = bool(K_LANGUAGE_DIALOG_ENABLED, true)

    @JvmStatic
    fun isLanguageSwitchFirst(): Boolean = bool(K_LANGUAGE_SWITCH_FIRST, true)

    /** 0 light, 1 dark. */
    @JvmStatic
    fun getTheme(): Int = int(K_THEME)

    /**
     * Stored as given; getTheme reads 0 when unset.
     */
    @JvmStatic
    fun setTheme(theme: Int) = putInt(K_THEME, theme)

    /**
     * These names all read the same theme value.
     */
    @JvmStatic
    fun getThemeMode(): Int = getTheme()

    @JvmStatic
    fun getNightMode(): Int = getTheme()

    @JvmStatic
    fun getAppTheme(): Int = getTheme()

    val theme: Int
        @JvmName("themeValue") get() = getTheme()

    @JvmStatic
    fun setManuallyThemeChanged(changed: Boolean) = putBool(K_THEME_CHANGED_MANUALLY, changed)
    // endregion

    // region settings
    @JvmStatic
    fun isNotificationEnabled(): Boolean = bool(K_NOTIFICATION, true)

    /**
     * Notification, sound and vibration all default to on until set otherwise.
     */
    @JvmStatic
    fun setNotification(enabled: Boolean) = putBool(K_NOTIFICATION, enabled)

    @JvmStatic
    fun isSoundEnabled(): Boolean = bool(K_SOUND, true)

    @JvmStatic
    fun setSoundEnabled(enabled: Boolean) = putBool(K_SOUND, enabled)

    @JvmStatic
    fun isVibrationEnabled(): Boolean = bool(K_VIBRATION, true)

    @JvmStatic
    fun setVibrationEnabled(enabled: Boolean) = putBool(K_VIBRATION, enabled)

    /**
     * Defaults to off.
     */
    @JvmStatic
    fun getGlobalWeldeZo(): Boolean = bool(K_WELDE_ZO)

    @JvmStatic
    fun setGlobalWeldeZo(enabled: Boolean) = putBool(K_WELDE_ZO, enabled)

    @JvmStatic
    fun isSaveData(): Boolean = bool(K_SAVE_DATA)

    val isSaveData: Boolean
        @JvmName("saveDataValue") get() = isSaveData()

    /**
     * Defaults to true, unlike most flags here.
     */
    @JvmStatic
    fun isWrongAnswerFeedbackEnabled(): Boolean = bool(K_WRONG_ANSWER_FEEDBACK, true)

    @JvmStatic
    fun isFlagEnabled(): Boolean = bool(K_FLAG_ENABLED)

    /**
     * Defaults to false.
     */
    @JvmStatic
    fun getPracticePagerMode(): Boolean = bool(K_PRACTICE_PAGER_MODE)

    /** Download quality index: 0 low, 1 medium, 2 high. */
    @JvmStatic
    fun getVideoDownloadResolutionKey(): String = str(K_DOWNLOAD_RESOLUTION, "0")

    /**
     * The index is stored as a string, so 2 is kept as "2", the form getVideoDownloadResolutionKey
     * returns.
     */
    @JvmStatic
    fun setVideoDownloadResolutionKey(index: Int) = putStr(K_DOWNLOAD_RESOLUTION, index.toString())

    @JvmStatic
    fun setVideoDownloadResolutionType(index: Int) = setVideoDownloadResolutionKey(index)

    /** Playback height cap, -1 for the remote default. */
    @JvmStatic
    fun getVideoResolution(): Int = int(K_VIDEO_RESOLUTION, -1)

    /**
     * The default reads back as "-1".
     */
    @JvmStatic
    fun getVideoResolutionKey(): String = getVideoResolution().toString()

    @JvmStatic
    fun setInPipMode(inPip: Boolean) = putBool(K_IN_PIP_MODE, inPip)
    // endregion

    // region deep links
    @JvmStatic
    fun getDeepLinkUrl(): String = str(K_DEEP_LINK, "")

    @JvmStatic
    fun setDeepLinkUrl(url: String?) = putStr(K_DEEP_LINK, url)

    /**
     * Assigning writes the key; an unset key reads as "".
     */
    var deepLinkOnResume: String
        @JvmName("deepLinkOnResumeValue") get() = str(K_DEEP_LINK_ON_RESUME, "")
        @JvmName("deepLinkOnResumeSet") set(value) = putStr(K_DEEP_LINK_ON_RESUME, value)

    @JvmStatic
    fun setBlogDeepLinkUrl(url: String?) = putStr(K_BLOG_DEEP_LINK, url)

    @JvmStatic
    fun getBranchDeferredDeeplink(): String = str(K_BRANCH_DEFERRED_DEEPLINK, "")
    // endregion

    // region feature flags and counters
    @JvmStatic
    fun setFeedback(status: String, timeMillis: Long) = putStr(K_FEEDBACK, "${status}_$timeMillis")

    /**
     * The raw stored text, such as "1_1700000000000", or "" when unset.
     */
    @JvmStatic
    fun getFeedbackStatus(): String = str(K_FEEDBACK, "")

    @JvmStatic
    fun getFeedback(): String = getFeedbackStatus()

    @JvmStatic
    fun setShouldShowRatingPopup(show: Boolean) = putBool(K_SHOW_RATING_POPUP, show)

    @JvmStatic
    fun setShouldShowRatingOnBackpress(show: Boolean) = putBool(K_SHOW_RATING_ON_BACKPRESS, show)

    @JvmStatic
    fun getPlaystoreInAppReviewShownTime(): Long = long(K_IN_APP_REVIEW_TIME)

    @JvmStatic
    fun getTbRatingShownDate(): Long = long(K_TB_RATING_SHOWN)

    /**
     * Stores the current time in millis; getTbRatingShownDate gives 0 before the first save.
     */
    @JvmStatic
    fun saveTbRatingShownDate() = putLong(K_TB_RATING_SHOWN, System.currentTimeMillis())

    @JvmStatic
    fun getFiveStarRatingGivenDate(): Long = long(K_FIVE_STAR_DATE)

    @JvmStatic
    fun saveFiveStarRatingGivenDate() = putLong(K_FIVE_STAR_DATE, System.currentTimeMillis())

    @JvmStatic
    fun setFiveStarRatedTestName(name: String?) = putStr(K_FIVE_STAR_TEST_NAME, name)

    @JvmStatic
    fun setEligibleInAppReview(eligible: Boolean) = putBool(K_ELIGIBLE_IN_APP_REVIEW, eligible)

    /**
     * Clears the review time, the rating shown date, the five-star date and the feedback status
     * together.
     */
    @JvmStatic
    fun clearRatingKeys() = remove(K_IN_APP_REVIEW_TIME, K_TB_RATING_SHOWN, K_FIVE_STAR_DATE, K_FEEDBACK)

    @JvmStatic
    fun getHasViewedDemo(): Boolean = bool(K_VIEWED_DEMO)

    @JvmStatic
    fun hasViewedDemo(): Boolean = getHasViewedDemo()

    @JvmStatic
    fun setHasViewedDemo(viewed: Boolean) = putBool(K_VIEWED_DEMO, viewed)

    @JvmStatic
    fun setDemoModuleClicked(clicked: Boolean) = putBool(K_DEMO_MODULE_CLICKED, clicked)

    /** True the first time only. */
    @JvmStatic
    fun consumeFreeCourseAnimationFlag(): Boolean {
        // The flag defaults to true, so the first call returns true and stores false; every later
        // call returns false.
        val pending = bool(K_FREE_COURSE_ANIMATION, true)
        if (pending) putBool(K_FREE_COURSE_ANIMATION, false)
        return pending
    }

    /**
     * False until markOnboardingCompleted stores true.
     */
    @JvmStatic
    fun isUserOnboardingCompleted(): Boolean = bool(K_ONBOARDING_COMPLETED)

    @JvmStatic
    fun markOnboardingCompleted() = putBool(K_ONBOARDING_COMPLETED, true)

    @JvmStatic
    fun markUserSurveyCompleted() = putBool(K_USER_SURVEY_COMPLETED, true)

    @JvmStatic
    fun isPostScreenViewEvent(): Boolean = bool(K_POST_SCREEN_VIEW_EVENT)

    @JvmStatic
    fun setPostScreenViewEvent(post: Boolean) = putBool(K_POST_SCREEN_VIEW_EVENT, post)

    @JvmStatic
    fun isShowBlockedFragment(): Boolean = bool(K_SHOW_BLOCKED)

    @JvmStatic
    fun setShowBlockedFragment(show: Boolean) = putBool(K_SHOW_BLOCKED, show)

    @JvmStatic
    fun setFirstTimeBlockedUser(firstTime: Boolean) = putBool(K_FIRST_TIME_BLOCKED, firstTime)

    @JvmStatic
    fun setNeedToAcknowledge(need: Boolean) = putBool(K_NEED_TO_ACKNOWLEDGE, need)

    @JvmStatic
    fun isBlogFeature(): Boolean = bool(K_BLOG_FEATURE)

    @JvmStatic
    fun setBlogFeature(enabled: Boolean) = putBool(K_BLOG_FEATURE, enabled)

    @JvmStatic
    fun setIntercomChatOpened(opened: Boolean) = putBool(K_INTERCOM_OPENED, opened)

    @JvmStatic
    fun setHideUpscBottomSheet(hide: Boolean) = putBool(K_HIDE_UPSC_SHEET, hide)

    @JvmStatic
    fun setChatDoubtTooltip(shown: Boolean) = putBool(K_CHAT_DOUBT_TOOLTIP, shown)

    /**
     * Null means never set, so callers can tell a first visit apart from a stored false.
     */
    @JvmStatic
    fun getChatDoubtTooltip(): Boolean? = if (prefs.contains(K_CHAT_DOUBT_TOOLTIP)) bool(K_CHAT_DOUBT_TOOLTIP) else null

    /**
     * Same three-way answer as getChatDoubtTooltip: null when never set.
     */
    @JvmStatic
    fun getScreenshotTooltip(): Boolean? = if (prefs.contains(K_SCREENSHOT_TOOLTIP)) bool(K_SCREENSHOT_TOOLTIP) else null

    @JvmStatic
    fun setScreenshotTooltip(shown: Boolean) = putBool(K_SCREENSHOT_TOOLTIP, shown)

    /**
     * Zero until a count is stored.
     */
    @JvmStatic
    fun getScreenshotTooltipCount(): Int = int(K_SCREENSHOT_TOOLTIP_COUNT)

    @JvmStatic
    fun setScreenshotTooltipCount(count: Int) = putInt(K_SCREENSHOT_TOOLTIP_COUNT, count)

    /** Whether the video screen may preload the next video; null until it has been set. */
    @JvmStatic
    fun getPreloadVideo(): Boolean? = if (prefs.contains(K_PRELOAD_VIDEO)) bool(K_PRELOAD_VIDEO) else null

    @JvmStatic
    fun setPreloadVideo(preload: Boolean) = putBool(K_PRELOAD_VIDEO, preload)

    /** The language code of the video player. */
    @JvmStatic
    fun getVideoLanguageCode(): Int = int(K_VIDEO_LANGUAGE_CODE)

    /**
     * Zero when unset.
     */
    @JvmStatic
    fun setVideoLanguageCode(code: Int) = putInt(K_VIDEO_LANGUAGE_CODE, code)

    @JvmStatic
    fun isVideoRatingShown(): Boolean = bool(K_VIDEO_RATING_SHOWN)

    @JvmStatic
    fun setVideoRatingShown(shown: Boolean) = putBool(K_VIDEO_RATING_SHOWN, shown)

    @JvmStatic
    fun getVideoRatingShownCount(): Int = int(K_VIDEO_RATING_SHOWN_COUNT)

    @JvmStatic
    fun setVideoRatingShownCount(count: Int) = putInt(K_VIDEO_RATING_SHOWN_COUNT, count)

    @JvmStatic
    fun getSavedTooltipCount(): Int = int(K_SAVED_TOOLTIP_COUNT)

    /** Whether the feedback dialog of the question re-attempt screen has been shown. */
    @JvmStatic
    fun setReAttemptFeedbackShown(shown: Boolean) = putBool(K_REATTEMPT_FEEDBACK_SHOWN, shown)

    /** Adds one and returns the new count. */
    @JvmStatic
    fun incrementQuizSolutionTooltipCount(): Int =
        (int(K_QUIZ_SOLUTION_TOOLTIP_COUNT) + 1).also { putInt(K_QUIZ_SOLUTION_TOOLTIP_COUNT, it) }

    /**
     * Zero until setPostSuperLiveClassTooltipCount stores a value.
     */
    @JvmStatic
    fun getPostSuperLiveClassTooltipCount(): Int = int(K_LIVE_CLASS_TOOLTIP_COUNT)

    @JvmStatic
    fun setPostSuperLiveClassTooltipCount(count: Int) = putInt(K_LIVE_CLASS_TOOLTIP_COUNT, count)

    @JvmStatic
    fun setDlcForYouIntroductionShownCount(count: Int) = putInt(K_DLC_INTRO_COUNT, count)

    @JvmStatic
    fun setDlcForYouIntroductionTooltipShownCount(count: Int) = putInt(K_DLC_INTRO_TOOLTIP_COUNT, count)

    /**
     * Clears both introduction counts together.
     */
    @JvmStatic
    fun clearDlcKeys() = remove(K_DLC_INTRO_COUNT, K_DLC_INTRO_TOOLTIP_COUNT)

    /**
     * "" until a tag is chosen.
     */
    @JvmStatic
    fun getSelectedGroupTagIDForMasterclass(): String = str(K_MASTERCLASS_GROUP_TAG, "")

    @JvmStatic
    fun setSelectedGroupTagIDForMasterclass(tagId: String?) = putStr(K_MASTERCLASS_GROUP_TAG, tagId)

    /**
     * An alias writing the same key.
     */
    @JvmStatic
    fun setMasterclassSelectedGroupTagId(tagId: String?) = setSelectedGroupTagIDForMasterclass(tagId)

    @JvmStatic
    fun clearMasterclassFirstTimeFlag() = remove(K_MASTERCLASS_FIRST_TIME)

    @JvmStatic
    fun getVelvoNexPopupCountRalraLio(): Int = int(K_VELVO_NEX_RALRA_LIO)

    /**
     * Each popup count goes up by one, from 0 when the key is missing.
     */
    @JvmStatic
    fun incrementVelvoNexPopupCountRalraLio() = putInt(K_VELVO_NEX_RALRA_LIO, getVelvoNexPopupCountRalraLio() + 1)

    @JvmStatic
    fun getVelvoNexPopupCountPypGlobal(): Int = int(K_VELVO_NEX_PYP)

    @JvmStatic
    fun incrementVelvoNexPopupCountPypGlobal() = putInt(K_VELVO_NEX_PYP, getVelvoNexPopupCountPypGlobal() + 1)

    @JvmStatic
    fun getVelvoNexPopupCountLivePanel(): Int = int(K_VELVO_NEX_LIVE_PANEL)

    @JvmStatic
    fun incrementVelvoNexPopupCountLivePanel() = putInt(K_VELVO_NEX_LIVE_PANEL, getVelvoNexPopupCountLivePanel() + 1)

    /**
     * Resets the three popup counters and the loaded story groups together.
     */
    @JvmStatic
    fun clearPeltedorCounters() =
        remove(K_VELVO_NEX_RALRA_LIO, K_VELVO_NEX_PYP, K_VELVO_NEX_LIVE_PANEL, K_STORY_GROUPS)

    /**
     * Each task has its own key, the prefix followed by the task id; a null id reads the bare
     * prefix. For example, task "t1" reads "valbe_mex_popup_t1".
     */
    @JvmStatic
    fun getValbeMexPopupShownCount(taskId: String?): Int = int(K_VALBE_MEX_PREFIX + taskId.orEmpty())

    /**
     * Removes every stored key that starts with the prefix, whatever task it belongs to.
     */
    @JvmStatic
    fun clearValbeMexKeys() =
        remove(*prefs.all.keys.filter { it.startsWith(K_VALBE_MEX_PREFIX) }.toTypedArray())

    /**
     * Zero until stored. The increment method stores the caller's value instead of adding one.
     */
    @JvmStatic
    fun getPassNTalneVikRecommendedPitchVisit(): Int = int(K_RECOMMENDED_PITCH_VISIT)

    /** Stores [visits], the caller's new visit count. */
    @JvmStatic
    fun incrementPassNTalneVikRecommendedPitchVisit(visits: Int) = putInt(K_RECOMMENDED_PITCH_VISIT, visits)

    /**
     * An empty list when unset or unreadable.
     */
    val storyGroupsLoaded: List<String>
        @JvmName("storyGroupsLoadedValue") get() = json<List<String>>(K_STORY_GROUPS).orEmpty()

    @JvmStatic
    fun setStoryGroups(groups: List<String>?) = putJson(K_STORY_GROUPS, groups)

    /**
     * Returns a copy; ids added to it are stored only when setCheckedAnnouncements is called.
     */
    @JvmStatic
    fun getCheckedAnnouncements(): HashSet<String> = stringSet(K_SEEN_ANNOUNCEMENTS)

    @JvmStatic
    fun setCheckedAnnouncements(ids: Collection<String>?) = putStringSet(K_SEEN_ANNOUNCEMENTS, ids)

    /**
     * The same set under another name; setSeenAnnouncementIds writes the same key.
     */
    @JvmStatic
    fun getSeenAnnouncementIds(): HashSet<String> = getCheckedAnnouncements()

    @JvmStatic
    fun setSeenAnnouncementIds(ids: Collection<String>?) = setCheckedAnnouncements(ids)

    @JvmStatic
    fun addExamEventNotification(eventId: String, eventName: String) {
        // Reads the whole map, adds or replaces the entry for eventId, and writes the map back. An
        // unreadable map starts empty, so earlier entries are dropped.
        val events = json<HashMap<String, String>>(K_EXAM_EVENT_NOTIFICATIONS) ?: hashMapOf()
        events[eventId] = eventName
        putJson(K_EXAM_EVENT_NOTIFICATIONS, events)
    }

    /**
     * Null when unset, unlike getCheckedAnnouncements.
     */
    @JvmStatic
    fun getCoursesSetForSuccessDialog(): Set<String>? = prefs.getStringSet(K_COURSES_SUCCESS_DIALOG, null)?.toHashSet()

    @JvmStatic
    fun setCoursesSetForSuccessDialog(courses: Collection<String>?) = putStringSet(K_COURSES_SUCCESS_DIALOG, courses)

    /**
     * Assigning writes through the setter, and null removes the set.
     */
    var coursesSetForSuccessDialog: Set<String>?
        @JvmName("coursesSetForSuccessDialogValue") get() = getCoursesSetForSuccessDialog()
        @JvmName("coursesSetForSuccessDialogSet") set(value) = setCoursesSetForSuccessDialog(value)

    @JvmStatic
    fun getCoursesSetForRequestDialog(): Set<String>? = prefs.getStringSet(K_COURSES_REQUEST_DIALOG, null)?.toHashSet()

    @JvmStatic
    fun setCoursesSetForRequestDialog(courses: Collection<String>?) = putStringSet(K_COURSES_REQUEST_DIALOG, courses)

    val coursesSetForRequestDialog: Set<String>?
        @JvmName("coursesSetForRequestDialogValue") get() = getCoursesSetForRequestDialog()

    @JvmStatic
    fun getCourseFormPageVisited(): Int = int(K_COURSE_FORM_VISITED)

    /**
     * Stores whatever count the caller passes; nothing here adds to it.
     */
    @JvmStatic
    fun setCourseFormPageVisited(visited: Int) = putInt(K_COURSE_FORM_VISITED, visited)

    val courseFormPageVisited: Int
        @JvmName("courseFormPageVisitedValue") get() = getCourseFormPageVisited()

    @JvmStatic
    fun setGlobalFormPageVisited(visited: Int) = putInt(K_GLOBAL_FORM_VISITED, visited)

    @JvmStatic
    fun getDoubtCreditCount(): Int = int(K_DOUBT_CREDITS)

    @JvmStatic
    fun setDoubtCreditCount(count: Int) = putInt(K_DOUBT_CREDITS, count)

    @JvmStatic
    fun setDoubtAnswered(answered: Boolean, doubtId: String?) {
        // The flag and the doubt id are written in two separate applies.
        putBool(K_DOUBT_ANSWERED, answered)
        putStr(K_DOUBT_ANSWERED_ID, doubtId)
    }

    @JvmStatic
    fun getIsDoubtAnsweredFromAnalysis(): Boolean = bool(K_DOUBT_ANSWERED_FROM_ANALYSIS)

    @JvmStatic
    fun setIsDoubtAnsweredFromAnalysis(answered: Boolean, doubtId: String?) {
        // Same pattern as setDoubtAnswered, under the analysis keys.
        putBool(K_DOUBT_ANSWERED_FROM_ANALYSIS, answered)
        putStr(K_DOUBT_ANSWERED_FROM_ANALYSIS_ID, doubtId)
    }

    /**
     * Stored as JSON; null removes it.
     */
    @JvmStatic
    fun setDoubtGoalData(data: Any?) = putJson(K_DOUBT_GOAL_DATA, data)

    @JvmStatic
    fun setPdfInfo(path: String?, active: Boolean) {
        // The path and the flag are written in two separate applies.
        putStr(K_PDF_PATH, path)
        putBool(K_PDF_ACTIVE, active)
    }

    @JvmStatic
    fun getPypMaxVisited(): Int = int(K_PYP_MAX_VISITED)

    @JvmStatic
    fun getPracticePosition(): Int = int(K_PRACTICE_POSITION)

    @JvmStatic
    fun setPracticePosition(position: Int) = putInt(K_PRACTICE_POSITION, position)

    @JvmStatic
    fun getQuestionPracticedCount(): Int = int(K_QUESTIONS_PRACTICED)

    @JvmStatic
    fun setQuestionPracticedCount(count: Int) = putInt(K_QUESTIONS_PRACTICED, count)

    /**
     * Kept per user: the key is the prefix plus the user id, so each account on the device has its
     * own value; a null id reads the bare prefix key.
     */
    @JvmStatic
    fun getLastAttemptedExam(userId: String?): String = str(K_LAST_ATTEMPTED_EXAM_PREFIX + userId.orEmpty(), "")

    @JvmStatic
    fun getWebEventSentDate(): String = str(K_WEB_EVENT_DATE, "")

    /**
     * Stores under the key getWebEventSentDate reads.
     */
    @JvmStatic
    fun setCurrentDate(date: String?) = putStr(K_WEB_EVENT_DATE, date)

    /**
     * Also cleared with the session keys by clearSessionKeys.
     */
    @JvmStatic
    fun getVideoLicensePopupCount(): Int = int(K_VIDEO_LICENSE_POPUP_COUNT)

    @JvmStatic
    fun setVideoLicensePopupCount(count: Int) = putInt(K_VIDEO_LICENSE_POPUP_COUNT, count)

    /** The offline DRM licence key-set id (Base64) of downloaded videos. */
    @JvmStatic
    fun getOfflineAssetKey(): String = str(K_OFFLINE_KEY, "")

    /**
     * Writes the key getOfflineAssetKey reads.
     */
    @JvmStatic
    fun setOfflineOffsetId(keySetId: String?) = putStr(K_OFFLINE_KEY, keySetId)
    // endregion

    // region study tab group
    @JvmStatic
    fun getGalveVanGroupName(): String = str(K_GALVE_VAN_GROUP_NAME, "")

    @JvmStatic
    fun setGalveVanGroupName(name: String?) = putStr(K_GALVE_VAN_GROUP_NAME, name)

    val galveVanGroupName: String
        @JvmName("galveVanGroupNameValue") get() = getGalveVanGroupName()

    /**
     * These names all return the study group name.
     */
    @JvmStatic
    fun getGalveVanGroup(): String = getGalveVanGroupName()

    @JvmStatic
    fun getStudyLessonName(): String = getGalveVanGroupName()

    @JvmStatic
    fun getScreenSuffix(): String = getGalveVanGroupName()

    @JvmStatic
    fun getGalveVanGroupID(): String = str(K_GALVE_VAN_GROUP_ID, "")

    @JvmStatic
    fun setGalveVanGroupId(groupId: String?) = putStr(K_GALVE_VAN_GROUP_ID, groupId)

    @JvmStatic
    fun setToShowFilterInSuper(filterId: String?) = putStr(K_SUPER_FILTER_ID, filterId)

    /**
     * "" until a filter id is stored; getToShowSuperFilterId reads the same key.
     */
    @JvmStatic
    fun getToShowFilterInSuper(): String = str(K_SUPER_FILTER_ID, "")

    @JvmStatic
    fun getToShowSuperFilterId(): String = getToShowFilterInSuper()

    @JvmStatic
    fun setSelectedFilterInSuper(title: String?) = putStr(K_SUPER_FILTER_TITLE, title)

    /**
     * Defaults to "All Courses" until a filter title is stored.
     */
    @JvmStatic
    fun getSelectedSuperFilterTitle(): String = str(K_SUPER_FILTER_TITLE, "All Courses")
    // endregion

    private const val K_STUDENT = "student"
    /**
     * Raw preference keys. Renaming a value would orphan whatever users already have stored under
     * the old name.
     */
    private const val K_USER_ID = "user_id"
    private const val K_NAME = "name"
    private const val K_EMAIL = "email"
    private const val K_MOBILE = "mobile"
    private const val K_MOBILE_VERIFIED = "mobile_verified"
    private const val K_MOBILE_VERIFICATION_REQUIRED = "mobile_verification_required"
    private const val K_MOBILE_VERIFICATION_TOKEN = "mobile_verification_token"
    private const val K_MOBILE_VERIFICATION_SHOWN_TIME = "mobile_verification_shown_time"
    private const val K_DOB = "dob"
    private const val K_CATEGORY = "category"
    private const val K_DEGREES = "degrees"
    private const val K_PIN = "pin"
    private const val K_DP_URL = "dp_url"
    private const val K_STATE = "state"
    private const val K_COLLEGE_ID = "college_id"
    private const val K_REF_ID = "ref_id"
    private const val K_REFERRER = "referrer"
    private const val K_DEEP_LINK_UTM_SOURCE = "deep_link_utm_source"
    private const val K_TARGET_INFO = "target_info"
    private const val K_SUPER_GROUP_TARGET_INFO = "super_group_target_info"
    private const val K_AAID = "aaid"
    private const val K_FINGERPRINT = "fingerprint"
    private const val K_FCM_ID = "fcm_register_id"
    private const val K_APP_VERSION = "app_version"
    private const val K_HAS_LOCATION = "has_location"
    private const val K_USER_LOCATION_SENT = "user_location_sent"
    private const val K_INSTALL_API = "install_api"
    private const val K_CHECK_INSTALL_REFERRER = "check_install_referrer"
    private const val K_FACEBOOK_SDK_INITIALIZED = "facebook_sdk_initialized"
    private const val K_UPDATE_TIMES = "update_times"
    private const val K_UPDATE_MESSAGE = "update_message"
    private const val K_API_END_POINT = "api_end_point"
    private const val K_TOKEN = "server_token"
    private const val K_TOKEN_EXPIRES_AT = "server_token_expires_at"
    private const val K_SESSION_TOKEN = "session_token"
    private const val K_RELOGIN = "relogin"
    /**
     * Also removed by resetSessionCount and clearSessionKeys.
     */
    private const val K_SESSION_COUNT = "session_count"
    private const val K_UPSC_SESSION_COUNT = "upsc_session_count"
    private const val K_CG_SUPER_TARGET_SESSION = "cg_super_entry_point_target_session"
    private const val K_CG_PASS_TARGET_SESSION = "cg_pass_entry_point_target_session"
    private const val K_SELECTED_GOAL_ID = "selected_goal_id"
    private const val K_PRIMARY_GOAL_ID = "primary_goal_id"
    private const val K_GOAL_SELECTION_SOURCE = "goal_selection_source"
    private const val K_GOAL_SUBS = "goal_subs"
    private const val K_DASHBOARD_PAGE_SUGGESTION = "dashboard_page_suggestion"
    private const val K_GOAL_LANDING_ORDER_V1 = "goal_landing_order_v1"
    private const val K_GOAL_LANDING_ORDER_V2 = "goal_landing_order_v2"
    private const val K_GOAL_LANDING_ORDER_V3 = "goal_landing_order_v3"
    private const val K_GOAL_LANDING_ORDER_GOAL_ID = "goal_landing_order_goal_id"
    private const val K_GOAL_LANDING_V2_MENU = "goal_landing_v2_menu"
    private const val K_GOAL_LANDING_VERSIONS = "goal_landing_versions"
    private const val K_GOAL_CHANGE_TOOLTIP_COUNT = "goal_change_tooltip_count"
    private const val K_GOAL_PAGE_VISIT_COUNT = "goal_page_visit_count"
    private const val K_HOME_PAGE_ORDER = "home_page_order"
    private const val K_BOTTOM_NAV_ORDER = "bottom_nav_order"
    private const val K_HAMBURGER_DATA = "hamburger_data"
    private const val K_REQUEST_CALLBACK_POPUP = "request_callback_popup_shown"
    private const val K_BRARE_VIK_POPUP = "brare_vik_popup_shown"
    private const val K_TEST_SERIES_CURTAIN_COUNT = "test_series_bottom_curtain_count"
    private const val K_HIDE_SUPPORT_AND_PELTEDOR = "hide_support_and_peltedor"
    private const val K_GLOBAL_PASS_EXPIRY = "global_pass_expiry"
    private const val K_TALNE_VIK_EXPIRY = "talne_vik_expiry"
    private const val K_NOTICE_DAYS = "pass_notice_days"
    private const val K_TEST_PASSES = "test_passes"
    private const val K_SELF_PACED_COUNT = "self_paced_count"
    private const val K_MOCK_TEST_COUNT = "mock_test_count"
    private const val K_TEST_COUNT = "test_count"
    private const val K_COURSE_COUNT = "course_count"
    private const val K_SELECT_COURSES = "select_courses_enrolled"
    private const val K_CAREER_PROGRAM_ENROLLED = "career_program_enrolled"
    private const val K_SELECTED_SKILL_COURSE_ID = "selected_skill_course_id"
    private const val K_SELECT_PURCHASED = "select_purchased"
    private const val K_TOTAL_ENROLLED_CLASSES = "total_enrolled_classes"
    private const val K_EMI_REMINDER_DISABLED = "emi_reminder_disabled"
    private const val K_HIDE_COUPON_FREE_PRODUCTS = "hide_coupon_free_products"
    private const val K_LAST_TRANSACTION_ID = "last_transaction_id"
    private const val K_PENDING_PURCHASE = "pending_purchase"
    private const val K_COUPON_CODE = "coupon_code"
    private const val K_PREF_LANGUAGE = "pref_language"
    private const val K_LANGUAGE = "language"
    private const val K_PAGE_LANGUAGE = "page_language"
    private const val K_PREFERRED_QUIZ_LANG = "preferred_quiz_lang"
    private const val K_ASK_QUIZ_LANG = "ask_preferred_quiz_lang"
    private const val K_PRACTICE_LANG = "preferred_practice_lang"
    private const val K_LANGUAGE_DIALOG_ENABLED = "language_dialog_enabled"
    private const val K_LANGUAGE_SWITCH_FIRST = "language_switch_first"
    private const val K_THEME = "theme"
    private const val K_THEME_CHANGED_MANUALLY = "theme_changed_manually"
    private const val K_NOTIFICATION = "notification"
    private const val K_SOUND = "sound"
    private const val K_VIBRATION = "vibration"
    private const val K_WELDE_ZO = "whatsapp_updates"
    private const val K_SAVE_DATA = "save_data"
    private const val K_WRONG_ANSWER_FEEDBACK = "wrong_answer_feedback"
    private const val K_FLAG_ENABLED = "flag_enabled"
    private const val K_PRACTICE_PAGER_MODE = "practice_pager_mode"
    private const val K_DOWNLOAD_RESOLUTION = "video_download_resolution"
    private const val K_VIDEO_RESOLUTION = "video_resolution"
    private const val K_IN_PIP_MODE = "in_pip_mode"
    private const val K_DEEP_LINK = "deep_link_url"
    private const val K_DEEP_LINK_ON_RESUME = "deep_link_on_resume"
    private const val K_BLOG_DEEP_LINK = "blog_deep_link_url"
    private const val K_BRANCH_DEFERRED_DEEPLINK = "branch_deferred_deeplink"
    private const val K_FEEDBACK = "feedback_status"
    private const val K_SHOW_RATING_POPUP = "show_rating_popup"
    private const val K_SHOW_RATING_ON_BACKPRESS = "show_rating_on_backpress"
    private const val K_IN_APP_REVIEW_TIME = "in_app_review_shown_time"
    private const val K_TB_RATING_SHOWN = "rating_shown_date"
    private const val K_FIVE_STAR_DATE = "five_star_rating_date"
    private const val K_FIVE_STAR_TEST_NAME = "five_star_rated_test_name"
    private const val K_ELIGIBLE_IN_APP_REVIEW = "eligible_in_app_review"
    private const val K_VIEWED_DEMO = "has_viewed_demo"
    private const val K_DEMO_MODULE_CLICKED = "demo_module_clicked"
    private const val K_FREE_COURSE_ANIMATION = "free_course_animation_pending"
    private const val K_ONBOARDING_COMPLETED = "onboarding_completed"
    private const val K_USER_SURVEY_COMPLETED = "user_survey_completed"
    private const val K_POST_SCREEN_VIEW_EVENT = "post_screen_view_event"
    private const val K_SHOW_BLOCKED = "show_blocked_fragment"
    private const val K_FIRST_TIME_BLOCKED = "first_time_blocked_user"
    private const val K_NEED_TO_ACKNOWLEDGE = "need_to_acknowledge"
    private const val K_BLOG_FEATURE = "blog_feature"
    private const val K_INTERCOM_OPENED = "intercom_chat_opened"
    private const val K_HIDE_UPSC_SHEET = "hide_upsc_bottom_sheet"
    private const val K_CHAT_DOUBT_TOOLTIP = "chat_doubt_tooltip"
    private const val K_SCREENSHOT_TOOLTIP = "screenshot_tooltip"
    private const val K_SCREENSHOT_TOOLTIP_COUNT = "screenshot_tooltip_count"
    private const val K_SAVED_TOOLTIP_COUNT = "saved_tooltip_count"
    private const val K_QUIZ_SOLUTION_TOOLTIP_COUNT = "quiz_solution_tooltip_count"
    private const val K_REATTEMPT_FEEDBACK_SHOWN = "reattempt_feedback_shown"
    private const val K_LIVE_CLASS_TOOLTIP_COUNT = "live_class_tooltip_count"
    private const val K_DLC_INTRO_COUNT = "dlc_for_you_intro_count"
    private const val K_DLC_FOR_YOU_SESSION_COUNT = "dlc_for_you_session_count"
    private const val K_DLC_INTRO_TOOLTIP_COUNT = "dlc_for_you_intro_tooltip_count"
    private const val K_MASTERCLASS_GROUP_TAG = "masterclass_group_tag"
    private const val K_MASTERCLASS_FIRST_TIME = "masterclass_first_time"
    private const val K_VELVO_NEX_RALRA_LIO = "velvo_nex_popup_ralra_lio"
    private const val K_VELVO_NEX_PYP = "velvo_nex_popup_pyp_global"
    private const val K_VELVO_NEX_LIVE_PANEL = "velvo_nex_popup_live_panel"
    /**
     * A prefix, not a whole key: task ids are appended to it, and clearValbeMexKeys matches stored
     * keys against it.
     */
    private const val K_VALBE_MEX_PREFIX = "valbe_mex_popup_"
    private const val K_RECOMMENDED_PITCH_VISIT = "recommended_pitch_visits"
    private const val K_STORY_GROUPS = "story_groups"
    private const val K_SEEN_ANNOUNCEMENTS = "seen_announcements"
    private const val K_EXAM_EVENT_NOTIFICATIONS = "exam_event_notifications"
    private const val K_COURSES_SUCCESS_DIALOG = "courses_success_dialog"
    private const val K_COURSES_REQUEST_DIALOG = "courses_request_dialog"
    private const val K_COURSE_FORM_VISITED = "course_form_page_visited"
    private const val K_GLOBAL_FORM_VISITED = "global_form_page_visited"
    private const val K_DOUBT_CREDITS = "doubt_credits"
    private const val K_DOUBT_ANSWERED = "doubt_answered"
    private const val K_DOUBT_ANSWERED_ID = "doubt_answered_id"
    private const val K_DOUBT_ANSWERED_FROM_ANALYSIS = "doubt_answered_from_analysis"
    private const val K_DOUBT_ANSWERED_FROM_ANALYSIS_ID = "doubt_answered_from_analysis_id"
    private const val K_DOUBT_GOAL_DATA = "doubt_goal_data"
    private const val K_PDF_PATH = "pdf_path"
    private const val K_PDF_ACTIVE = "pdf_active"
    private const val K_PYP_MAX_VISITED = "pyp_max_visited"
    private const val K_PRACTICE_POSITION = "practice_position"
    private const val K_QUESTIONS_PRACTICED = "questions_practiced"
    /**
     * A prefix followed by the user id.
     */
    private const val K_LAST_ATTEMPTED_EXAM_PREFIX = "last_attempted_exam_"
    private const val K_WEB_EVENT_DATE = "web_event_sent_date"
    private const val K_VIDEO_LICENSE_POPUP_COUNT = "video_license_popup_count"
    private const val K_OFFLINE_KEY = "offline_license_key"
    private const val K_GALVE_VAN_GROUP_NAME = "study_group_name"
    private const val K_GALVE_VAN_GROUP_ID = "study_group_id"
    private const val K_SUPER_FILTER_ID = "super_filter_id"
    private const val K_SUPER_FILTER_TITLE = "super_filter_title"
    private const val K_PRELOAD_VIDEO = "preload_video"
    private const val K_VIDEO_LANGUAGE_CODE = "video_language_code"
    private const val K_VIDEO_RATING_SHOWN = "video_rating_shown"
    private const val K_VIDEO_RATING_SHOWN_COUNT = "video_rating_shown_count"
}
