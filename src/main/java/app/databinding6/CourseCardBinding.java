/*
 * Holds typed references to the views of a course card layout: a MaterialCardView, a ComposeView,
 * a logo image, several TextViews, a ProgressBar and a LessonViewModel. A concrete subclass finds
 * the views and passes them to the protected constructor, which stores each one once in a public
 * final field. Callers then reach the views through these fields, or through getPriceText.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CourseCardBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView courseLogoIV;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView courseSubTitle;
    @NonNull
    public final LessonViewModel lessonIncluded;
    @NonNull
    public final TextView cardSubtitle;
    @NonNull
    public final TextView cardTitleSub;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView badgeText;

    /**
     * The parameters are stored in the order they are received; a subclass must pass each view in
     * this exact position, because two TextViews in adjacent positions would swap silently.
     */
    protected CourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ComposeView composeView, MaterialCardView cardView, ImageView courseLogoIV,
                                TextView titleText, TextView courseSubTitle, LessonViewModel lessonIncluded,
                                TextView cardSubtitle, TextView cardTitleSub, TextView ratingText,
                                ProgressBar progressBar, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.cardView = cardView;
        this.courseLogoIV = courseLogoIV;
        this.titleText = titleText;
        this.courseSubTitle = courseSubTitle;
        this.lessonIncluded = lessonIncluded;
        this.cardSubtitle = cardSubtitle;
        this.cardTitleSub = cardTitleSub;
        this.ratingText = ratingText;
        this.progressBar = progressBar;
        this.badgeText = badgeText;
    }

  /**
   * Returns the same TextView as courseSubTitle, so text set through either reference appears in
   * that one view.
   */
  public android.widget.TextView getPriceText() {
    return courseSubTitle;
  }
}
