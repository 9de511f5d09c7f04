/*
 * Exposes the twenty-three views of the item_pyp_individual_target_cards layout as typed final
 * fields, for code that fills in and wires up one card. The fields include text views for the
 * title, info lines and badges, three MaterialButton actions, a ProgressBar, an ImageView, and
 * FrameLayout containers that group the badge, tag, detail and hint sections. Instances come only
 * from the static inflate and bind methods, because the class is abstract and the constructor is
 * protected. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemPypIndividualTargetCardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTv;

  /**
   * A ProgressBar, so its displayed amount is set with setProgress within the bar's configured
   * maximum.
   */
  @NonNull
  public final ProgressBar attemptedPb;

  @NonNull
  public final FrameLayout badgesLayout;

  @NonNull
  public final FrameLayout badgesRowLayout;

  /**
   * Typed as a bare View, as is testInfoDivider, so only View-level properties such as visibility
   * or position can be changed without a cast.
   */
  @NonNull
  public final View cutOffMarker;

  @NonNull
  public final FrameLayout detailsLayout;

  /**
   * downloadPdfBtn, reattemptBtn and startTestBtn are all MaterialButton, so listeners and icons
   * are set on each button separately.
   */
  @NonNull
  public final MaterialButton downloadPdfBtn;

  @NonNull
  public final TextView freeBadge;

  /**
   * languageHintLayout and syllabusHintLayout are FrameLayout containers, so hiding one hides
   * everything inside it, including its hint TextView.
   */
  @NonNull
  public final FrameLayout languageHintLayout;

  @NonNull
  public final TextView languageHintTv;

  @NonNull
  public final TextView languageInfoTv;

  @NonNull
  public final TextView pdfBadge;

  @NonNull
  public final MaterialButton reattemptBtn;

  @NonNull
  public final ImageView reattemptIcon;

  @NonNull
  public final MaterialButton startTestBtn;

  @NonNull
  public final FrameLayout syllabusHintLayout;

  @NonNull
  public final TextView syllabusHintTv;

  @NonNull
  public final TextView syllabusInfoTv;

  @NonNull
  public final FrameLayout tagsLayout;

  /**
   * The name is used as it stands in the layout; the field is a TextView like the other badge
   * fields.
   */
  @NonNull
  public final TextView talneVikBadge;

  @NonNull
  public final View testInfoDivider;

  @NonNull
  public final TextView testInfoTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters arrive in alphabetical order, and many share the TextView, FrameLayout or
   * MaterialButton type. Any mismatch between this order and the caller's order would compile but
   * silently bind fields to the wrong views.
   */
  protected ItemPypIndividualTargetCardsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionTv, ProgressBar attemptedPb, FrameLayout badgesLayout, FrameLayout badgesRowLayout, View cutOffMarker, FrameLayout detailsLayout, MaterialButton downloadPdfBtn, TextView freeBadge, FrameLayout languageHintLayout, TextView languageHintTv, TextView languageInfoTv, TextView pdfBadge, MaterialButton reattemptBtn, ImageView reattemptIcon, MaterialButton startTestBtn, FrameLayout syllabusHintLayout, TextView syllabusHintTv, TextView syllabusInfoTv, FrameLayout tagsLayout, TextView talneVikBadge, View testInfoDivider, TextView testInfoTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.attemptedPb = attemptedPb;
    this.badgesLayout = badgesLayout;
    this.badgesRowLayout = badgesRowLayout;
    this.cutOffMarker = cutOffMarker;
    this.detailsLayout = detailsLayout;
    this.downloadPdfBtn = downloadPdfBtn;
    this.freeBadge = freeBadge;
    this.languageHintLayout = languageHintLayout;
    this.languageHintTv = languageHintTv;
    this.languageInfoTv = languageInfoTv;
    this.pdfBadge = pdfBadge;
    this.reattemptBtn = reattemptBtn;
    this.reattemptIcon = reattemptIcon;
    this.startTestBtn = startTestBtn;
    this.syllabusHintLayout = syllabusHintLayout;
    this.syllabusHintTv = syllabusHintTv;
    this.syllabusInfoTv = syllabusInfoTv;
    this.tagsLayout = tagsLayout;
    this.talneVikBadge = talneVikBadge;
    this.testInfoDivider = testInfoDivider;
    this.testInfoTv = testInfoTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemPypIndividualTargetCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPypIndividualTargetCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPypIndividualTargetCardsBinding>inflateInternal(inflater, R.layout.item_pyp_individual_target_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPypIndividualTargetCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPypIndividualTargetCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPypIndividualTargetCardsBinding>inflateInternal(inflater, R.layout.item_pyp_individual_target_cards, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_pyp_individual_target_cards for the cast in the
   * delegate to succeed.
   */
  public static ItemPypIndividualTargetCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPypIndividualTargetCardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPypIndividualTargetCardsBinding) bind(component, view, R.layout.item_pyp_individual_target_cards);
  }
}
