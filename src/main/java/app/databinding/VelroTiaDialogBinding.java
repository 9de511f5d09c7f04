/*
 * Abstract binding base that keeps final references to the forty views of a card layout.
 * ThemeState finds the views in a 40-slot array and passes them through the single constructor,
 * which stores each in the field of the same name. The fields are public, so callers read the
 * views directly from the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class VelroTiaDialogBinding extends ViewDataBinding {
    public final TextView accuracyScoreTv;

    public final ImageView accuracyTarget;

    public final TextView accuracyTv;

    public final ConstraintLayout bodyView;

    public final TextView chapterTitle;

    public final ImageView emojiIv;

    public final ConstraintLayout footer;

    public final TextView freeTestView;

    /**
     * image1 to image3 are MaterialCardViews while userImage1 to userImage3 are plain ImageViews.
     * In ThemeState they occupy alternating slots 28 to 33.
     */
    public final MaterialCardView image1;

    public final MaterialCardView image2;

    public final MaterialCardView image3;

    public final TextView languageInfo;

    /**
     * Set by ThemeState from slot 1, which is filled from a view tag rather than an id, and that
     * tag is cleared there.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView menuIv;

    /**
     * ThemeState casts the view at mid_divider to ImageView, so the layout must use one there.
     */
    public final ImageView midDivider;

    public final LinearLayout miniCardLayout;

    public final TextView numberCleared;

    /**
     * Typed as plain View, like view3, so the cast accepts any kind of view at that id.
     */
    public final View proTag;

    public final LinearLayout progressBarLayout;

    public final ProgressBar progressPb;

    public final RelativeLayout reattemptCta;

    public final ImageView reattemptIv;

    public final TextView reattemptTv;

    public final TextView remarkTv;

    /**
     * Set by ThemeState from slot 0, the root view of the layout.
     */
    public final CardView rootCard;

    public final TextView speedScoreTv;

    public final ImageView speedTimer;

    public final TextView speedTv;

    public final TextView subtitleTv;

    public final LinearLayout syllabusInfoTooltipLl;

    public final TextView syllabusInfoTooltipTv;

    public final TextView titleTv;

    public final CardView topicCv;

    public final ImageView userImage1;

    public final ImageView userImage2;

    public final ImageView userImage3;

    public final RelativeLayout userImageView;

    public final View view3;

    public final RelativeLayout viewResultsCta;

    public final TextView viewResultsTxt;

    /**
     * Takes the three ViewDataBinding arguments and then one view per field, in the declared
     * order. Callers must match this order exactly. Many parameters share a type (TextView,
     * ImageView, ConstraintLayout, LinearLayout, RelativeLayout), and a swap between two of the
     * same type compiles and binds the wrong view.
     */
    protected VelroTiaDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView accuracyScoreTv, ImageView accuracyTarget, TextView accuracyTv,
                                           ConstraintLayout bodyView, TextView chapterTitle, ImageView emojiIv, ConstraintLayout footer,
                                           TextView freeTestView, MaterialCardView image1, MaterialCardView image2, MaterialCardView image3,
                                           TextView languageInfo, ConstraintLayout rootLayout, ImageView menuIv, ImageView midDivider,
                                           LinearLayout miniCardLayout, TextView numberCleared, View proTag, LinearLayout progressBarLayout,
                                           ProgressBar progressPb, RelativeLayout reattemptCta, ImageView reattemptIv, TextView reattemptTv,
                                           TextView remarkTv, CardView rootCard, TextView speedScoreTv, ImageView speedTimer, TextView speedTv,
                                           TextView subtitleTv, LinearLayout syllabusInfoTooltipLl, TextView syllabusInfoTooltipTv,
                                           TextView titleTv, CardView topicCv, ImageView userImage1, ImageView userImage2, ImageView userImage3,
                                           RelativeLayout userImageView, View view3, RelativeLayout viewResultsCta, TextView viewResultsTxt) {
        // The base constructor runs first. The fields are final, so each assignment below happens
        // once and the references never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.accuracyScoreTv = accuracyScoreTv;
        this.accuracyTarget = accuracyTarget;
        this.accuracyTv = accuracyTv;
        this.bodyView = bodyView;
        this.chapterTitle = chapterTitle;
        this.emojiIv = emojiIv;
        this.footer = footer;
        this.freeTestView = freeTestView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.languageInfo = languageInfo;
        this.rootLayout = rootLayout;
        this.menuIv = menuIv;
        this.midDivider = midDivider;
        this.miniCardLayout = miniCardLayout;
        this.numberCleared = numberCleared;
        this.proTag = proTag;
        this.progressBarLayout = progressBarLayout;
        this.progressPb = progressPb;
        this.reattemptCta = reattemptCta;
        this.reattemptIv = reattemptIv;
        this.reattemptTv = reattemptTv;
        this.remarkTv = remarkTv;
        this.rootCard = rootCard;
        this.speedScoreTv = speedScoreTv;
        this.speedTimer = speedTimer;
        this.speedTv = speedTv;
        this.subtitleTv = subtitleTv;
        this.syllabusInfoTooltipLl = syllabusInfoTooltipLl;
        this.syllabusInfoTooltipTv = syllabusInfoTooltipTv;
        this.titleTv = titleTv;
        this.topicCv = topicCv;
        this.userImage1 = userImage1;
        this.userImage2 = userImage2;
        this.userImage3 = userImage3;
        this.userImageView = userImageView;
        this.view3 = view3;
        this.viewResultsCta = viewResultsCta;
        this.viewResultsTxt = viewResultsTxt;
    }
}
