package listeners

/** A page of the course video screen that handles the back press itself. */
interface VideoSelectBackListener {
    fun onBackRequested()
}
