package eventattributes

/** A banner of the goal landing page that was seen or tapped. */
class BannerEventAttributes {
    @JvmField var bannerId: String = ""
    @JvmField var bannerTitle: String = ""
    @JvmField var goalId: String = ""
    @JvmField var goalName: String = ""
    @JvmField var screen: String = ""
}
