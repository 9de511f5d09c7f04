/*
 * Holds typed references to every view of a course card: the card shell and logo, title, teacher,
 * feature and language texts, a percentage with two progress bars, enroll and reminder actions,
 * separators, a Compose host, and the binding of an included horizontal divider. The class is
 * abstract, so a subclass resolves the views from its slot array. The protected constructor passes
 * the binding component, root and local field count to ViewDataBinding, then assigns each
 * remaining argument to its same-named field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import app.databinding6.DividerHorizontalBinding;

@SuppressWarnings("unchecked")
public abstract class CourseCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseTitle;

  /**
   * This is the binding of the included divider layout, not a view. Its pending work has to be
   * executed by the subclass.
   */
  @NonNull
  public final DividerHorizontalBinding dividerInclude;

  @NonNull
  public final ImageView enrollIcon;

  @NonNull
  public final TextView enrollText;

  @NonNull
  public final ProgressBar enrollProgress;

  @NonNull
  public final View dotSeparator;

  @NonNull
  public final TextView featuresText;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout allClassesLayout;

  @NonNull
  public final ImageView courseLogoIV;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final TextView languageInfo;

  /**
   * This is separate from enrollProgress: the shown subclass fills this field from slot 9 and
   * enrollProgress from slot 16.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView trailingText;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView videoCtaText;

  /**
   * In the shown subclass this is filled from slot 14, an inner layout, while the inflated root at
   * slot 0 is held in a private field there.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ComposeView composeView;

  /**
   * The parameter order differs from the field order, and arguments are assigned purely by
   * position, so callers must pass views in exactly this sequence.
   */
  protected CourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ComposeView composeView, MaterialCardView cardView,
      ImageView courseLogoIV, TextView courseTitle, View dotSeparator, TextView featuresText,
      View horizontalDivider, DividerHorizontalBinding dividerInclude, ImageView enrollIcon,
      TextView languageInfo, LinearLayout allClassesLayout, LinearLayout reminderLayout,
      TextView percentText, ProgressBar enrollProgress, ProgressBar progressBar,
      TextView teacherName, TextView enrollText, TextView videoCtaText, View separatorTwo,
      TextView trailingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.composeView = composeView;
    this.cardView = cardView;
    this.courseLogoIV = courseLogoIV;
    this.courseTitle = courseTitle;
    this.dotSeparator = dotSeparator;
    this.featuresText = featuresText;
    this.horizontalDivider = horizontalDivider;
    this.dividerInclude = dividerInclude;
    this.enrollIcon = enrollIcon;
    this.languageInfo = languageInfo;
    this.allClassesLayout = allClassesLayout;
    this.reminderLayout = reminderLayout;
    this.percentText = percentText;
    this.enrollProgress = enrollProgress;
    this.progressBar = progressBar;
    this.teacherName = teacherName;
    this.enrollText = enrollText;
    this.videoCtaText = videoCtaText;
    this.separatorTwo = separatorTwo;
    this.trailingText = trailingText;
  }
}
