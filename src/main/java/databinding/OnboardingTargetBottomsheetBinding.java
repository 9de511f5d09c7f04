/*
 * Exposes the close and dismiss buttons, continue container, list and selected count text of the
 * onboarding_target_bottomsheet layout as typed fields. Static factories either inflate that
 * layout or bind to an existing view built from it. The overloads without a component take it from
 * DataBindingUtil.getDefaultComponent(). They then reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The subclass finds the views and passes them to
 * the protected constructor in field order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class OnboardingTargetBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ConstraintLayout continueCl;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedCountTv;

  /**
   * Stores the five views once in final fields, in alphabetical order.
   */
  protected OnboardingTargetBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, ConstraintLayout continueCl, MaterialButton dismissButton, RecyclerView recyclerView, TextView selectedCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.continueCl = continueCl;
    this.dismissButton = dismissButton;
    this.recyclerView = recyclerView;
    this.selectedCountTv = selectedCountTv;
  }

  @NonNull
  public static OnboardingTargetBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingTargetBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The fixed layout id means the returned object always matches onboarding_target_bottomsheet.
    return ViewDataBinding.<OnboardingTargetBottomsheetBinding>inflateInternal(inflater, R.layout.onboarding_target_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingTargetBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingTargetBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the view detached for the caller to place.
    return ViewDataBinding.<OnboardingTargetBottomsheetBinding>inflateInternal(inflater, R.layout.onboarding_target_bottomsheet, null, false, component);
  }

  public static OnboardingTargetBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingTargetBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from onboarding_target_bottomsheet.
    return (OnboardingTargetBottomsheetBinding) bind(component, view, R.layout.onboarding_target_bottomsheet);
  }
}
