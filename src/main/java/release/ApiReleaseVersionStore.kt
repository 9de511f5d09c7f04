package release

/** The API release version the server reported in its last response ("api-release-version"). */
object ApiReleaseVersionStore {
    @Volatile
    var version: String? = null
        private set

    fun store(version: String) {
        this.version = version
    }
}
