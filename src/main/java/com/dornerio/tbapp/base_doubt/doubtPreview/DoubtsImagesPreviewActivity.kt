/*
 * Opens a full-screen preview of a doubt's images by hosting a single fragment in this activity.
 * Callers start it through launch, which stores an ImagePreviewStartExtras parcelable in the
 * intent under a fixed key. On first creation, init reads that parcelable back under the same key,
 * wraps it in a fresh bundle and passes it to DoubtImagesFragment. ImagePreviewStartExtras writes
 * and reads its own fields by hand, so its write order and read order must stay in step.
 */
package com.dornerio.tbapp.base_doubt.doubtPreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_doubt.R

/**
 * The key under which launch stores the start extras and init reads them back, so both must keep
 * using this same constant.
 */
private const val EXTRAS_KEY = "start_extras"

class DoubtsImagesPreviewActivity : BaseActivity() {

    companion object {
        /**
         * Launches [DoubtsImagesPreviewActivity] with the given [ImagePreviewStartExtras]
         *
         * @param context - Non-null context
         * @param extras - Non-null Instance of Start Extras
         */
        fun launch(context: Context, extras: ImagePreviewStartExtras) {
            val i = Intent(context, DoubtsImagesPreviewActivity::class.java)
            val bundle = Bundle()
            // The extras go into a Bundle that is merged into the intent, so init can read them
            // with getParcelableExtra under the same key.
            bundle.putParcelable(DoubtsImagesPreviewActivity.getExtrasKey(), extras)
            i.putExtras(bundle)
            context.startActivity(i)
        }

        /**
         * Returns the same private key that launch and init use, so code outside this file can
         * read the parcelable with it.
         */
        fun getExtrasKey(): String {
            return EXTRAS_KEY
        }
    }

    /**
     * Carries every launch option as one parcelable; only the first five fields are required, and
     * the rest fall back to their defaults.
     */
    @Keep
    data class ImagePreviewStartExtras(
        var activePosition: Int,
        var images: MutableList<String>,
        var doubtId: String,
        var allowAnswering: Boolean,
        var productId: String?,
        var answerId: String = "",
        var isMyDoubt: Boolean = false,
        var requireReview: Boolean? = false,
        var isModeratorAns: Boolean? = false,
        var bestAnswer: Boolean? = false,
        var images1: MutableList<String>? = null,
        var entityType: String? = "",
        var userName: String? = "",
        var filterId: String? = "",
        var subjectId: String? = "",
        var fromDashboard: Boolean = false,
        var fromSingleDoubtView: Boolean = false,
        var isFromExamScreen: Boolean = false,
        var subject: String? = "",
        var fromSuperPostPurchased: Boolean = false,
        var fromMainsAnswerWriting: Boolean = false,
        var goalId: String = "",
        var goalName: String = "",
        var screen: String = "",
        var answerWritingCategory: String = "",

        ) : Parcelable {
        /**
         * Fields are written in declaration order, and createFromParcel reads them in exactly this
         * order, so adding, removing or reordering a field here needs the same change there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(activePosition)
            parcel.writeStringList(images)
            parcel.writeString(doubtId)
            parcel.writeInt(if (allowAnswering) 1 else 0)
            parcel.writeString(productId)
            parcel.writeString(answerId)
            parcel.writeInt(if (isMyDoubt) 1 else 0)
            // Each nullable Boolean takes a presence int followed by its value: null writes 0,
            // true writes 1 then 1, and false writes 1 then 0.
            if (requireReview == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (requireReview!!) 1 else 0)
            }
            if (isModeratorAns == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isModeratorAns!!) 1 else 0)
            }
            if (bestAnswer == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (bestAnswer!!) 1 else 0)
            }
            // images1 may be null; writeStringList records that, and createStringArrayList then
            // returns null for it.
            parcel.writeStringList(images1)
            parcel.writeString(entityType)
            parcel.writeString(userName)
            parcel.writeString(filterId)
            parcel.writeString(subjectId)
            parcel.writeInt(if (fromDashboard) 1 else 0)
            parcel.writeInt(if (fromSingleDoubtView) 1 else 0)
            parcel.writeInt(if (isFromExamScreen) 1 else 0)
            parcel.writeString(subject)
            parcel.writeInt(if (fromSuperPostPurchased) 1 else 0)
            parcel.writeInt(if (fromMainsAnswerWriting) 1 else 0)
            parcel.writeString(goalId)
            parcel.writeString(goalName)
            parcel.writeString(screen)
            parcel.writeString(answerWritingCategory)
        }

        override fun describeContents(): Int {
            return 0
        }
        companion object CREATOR : Parcelable.Creator<ImagePreviewStartExtras> {
            /**
             * Arguments are read positionally in write order. The !! reads match the fields whose
             * types are non-null, so writeToParcel always wrote a value for them.
             */
            override fun createFromParcel(parcel: Parcel): ImagePreviewStartExtras {
                return ImagePreviewStartExtras(
                        parcel.readInt(),
                        parcel.createStringArrayList()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            /**
             * Creates the typed array that the Parcelable contract needs when unparcelling arrays
             * of this class.
             */
            override fun newArray(size: Int): Array<ImagePreviewStartExtras?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doubts_images_preview)
        // On recreation the fragment manager restores the fragment by itself, so the fragment is
        // added only when there is no saved state; otherwise a second copy would be stacked in the
        // container.
        if (savedInstanceState == null) init()
    }

    private fun init() {
        intent?.apply {
            // This is null if the activity was started without launch, and the null is then passed
            // on to the fragment's bundle.
            val startExtra: ImagePreviewStartExtras? = getParcelableExtra(EXTRAS_KEY)
            val bundle = Bundle()
            bundle.putParcelable(EXTRAS_KEY, startExtra)
            // commitAllowingStateLoss commits even after the activity's state has been saved; in
            // that case, this add is not kept if the state is later restored.
            supportFragmentManager.beginTransaction()
                    .add(
                            R.id.fragmentContainer,
                            DoubtImagesFragment.newInstance(bundle),
                            "DoubtImagePreviewFragment"
                    )
                    .commitAllowingStateLoss()
        }
    }
}
