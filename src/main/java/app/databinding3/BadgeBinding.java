/*
 * Declares the binding for the badge layout and exposes seven views: the icon, a progress bar, a
 * cut-off container with its guideline, title and value, and a tooltip layout. BadgeBindingImpl
 * supplies these from the view tree through the protected constructor. The static inflate and bind
 * overloads all target R.layout.badge. The overloads that take no component use DataBindingUtil's
 * default component and forward to the deprecated ones.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BadgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ProgressBar badgeProgress;

  @NonNull
  public final LinearLayout cutOffContainer;

  @NonNull
  public final Guideline cutOffGuideline;

  @NonNull
  public final TextView cutOffTitle;

  @NonNull
  public final TextView cutOffValue;

  @NonNull
  public final LinearLayout tooltipLayout;

  /**
   * Stores the seven views in parameter order after base setup. BadgeBindingImpl passes slots 1 to
   * 7 in exactly this order, so the two lists must change together.
   */
  protected BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView badgeIcon, ProgressBar badgeProgress, LinearLayout cutOffContainer, Guideline cutOffGuideline, TextView cutOffTitle, TextView cutOffValue, LinearLayout tooltipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.badgeProgress = badgeProgress;
    this.cutOffContainer = cutOffContainer;
    this.cutOffGuideline = cutOffGuideline;
    this.cutOffTitle = cutOffTitle;
    this.cutOffValue = cutOffValue;
    this.tooltipLayout = tooltipLayout;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.badge. attachToRoot decides whether the view is added to root or only
    // takes root's layout parameters.
    return ViewDataBinding.<BadgeBinding>inflateInternal(inflater, R.layout.badge, root, attachToRoot, component);
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the badge view detached, with no parent.
    return ViewDataBinding.<BadgeBinding>inflateInternal(inflater, R.layout.badge, null, false, component);
  }

  public static BadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an existing badge view and narrows it to BadgeBinding.
    return (BadgeBinding) bind(component, view, R.layout.badge);
  }
}
