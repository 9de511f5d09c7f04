package mideren

/** A tap on a suggested target's yes (enroll) or no (not interested) button. */
interface TargetClickListener {
    fun onTargetClick(isEnroll: Boolean, targetId: String, targetTitle: String)
}
