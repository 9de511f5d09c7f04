package callbacks

/**
 * fetchToken suspends, so callers run it from a coroutine and pass the result to onToken.
 */
interface UserDataSource {
    fun setLoading(loading: Boolean)

    suspend fun fetchToken(): String
    fun onToken(token: String)

    /** The user's answer to the opt-in prompt; it is what setLoading sends. */
    fun onOptInSelected(optIn: Boolean) = setLoading(optIn)
}
