/*
 * Holds typed handles for twelve views of the dialog_test_series_content layout. These include two
 * ConstraintLayouts, two ImageViews, two divider views, three TextViews, a Button, a LinearLayout
 * and the MaterialCardView that getCardView returns. A concrete subclass hands the views to the
 * protected constructor, which stores them in final fields. The inflate overloads create the
 * layout from its resource and bind wraps an existing tree; the forms without a component use
 * DataBindingUtil's default.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public abstract class TestSeriesCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView crossImage;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout included;

  @NonNull
  public final TextView joinCoachingButton;

  @NonNull
  public final Button testSeriesNameText;

  @NonNull
  public final MaterialCardView testSeriesCard;

  @NonNull
  public final LinearLayout testSeriesSectionStatsLl;

  @NonNull
  public final TextView includedInCoachingView;

  @NonNull
  public final ImageView tsLogoIv;

  @NonNull
  public final TextView totalTestCountText;

  /**
   * Parameter order differs from field order: testSeriesCard comes first and rootLayout eighth, so
   * a subclass must follow this list rather than the field list. rootLayout and included are both
   * ConstraintLayouts, and divider and divider2 are both Views, so swapped arguments compile
   * without error.
   */
  protected TestSeriesCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView testSeriesCard, ImageView crossImage, View divider, View divider2, ConstraintLayout included, TextView joinCoachingButton, Button testSeriesNameText, ConstraintLayout rootLayout, LinearLayout testSeriesSectionStatsLl, TextView includedInCoachingView, ImageView tsLogoIv, TextView totalTestCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.crossImage = crossImage;
    this.divider = divider;
    this.divider2 = divider2;
    this.included = included;
    this.joinCoachingButton = joinCoachingButton;
    this.testSeriesNameText = testSeriesNameText;
    this.testSeriesCard = testSeriesCard;
    this.testSeriesSectionStatsLl = testSeriesSectionStatsLl;
    this.includedInCoachingView = includedInCoachingView;
    this.tsLogoIv = tsLogoIv;
    this.totalTestCountText = totalTestCountText;
  }

  /**
   * Returns the same card object as testSeriesCard, for callers that only need the card.
   */
  @NonNull
  public MaterialCardView getCardView() {
    return testSeriesCard;
  }

  @NonNull
  public static TestSeriesCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<TestSeriesCardLayoutBinding>inflateInternal(inflater, R.layout.dialog_test_series_content, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is detached and has no parent layout params.
    return ViewDataBinding.<TestSeriesCardLayoutBinding>inflateInternal(inflater, R.layout.dialog_test_series_content, null, false, component);
  }

  public static TestSeriesCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from dialog_test_series_content.
    return (TestSeriesCardLayoutBinding) bind(component, view, R.layout.dialog_test_series_content);
  }
}
