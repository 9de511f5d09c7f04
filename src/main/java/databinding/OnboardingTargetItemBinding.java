/*
 * Gives typed access to the checkbox, image and name text of one target row. The class is named
 * for an item but inflates the onboarding_target_bottomsheet_item layout. Every static factory
 * passes that layout id, filling in DataBindingUtil.getDefaultComponent() when no component is
 * given. The concrete subclass locates the three views and passes them to the protected
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OnboardingTargetItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox targetCheckBox;

  @NonNull
  public final ImageView targetIv;

  @NonNull
  public final TextView targetNameTv;

  /**
   * The three views arrive in alphabetical field order and are kept in final fields.
   */
  protected OnboardingTargetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox targetCheckBox, ImageView targetIv, TextView targetNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.targetCheckBox = targetCheckBox;
    this.targetIv = targetIv;
    this.targetNameTv = targetNameTv;
  }

  @NonNull
  public static OnboardingTargetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the row view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingTargetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id differs from the class name, so a row bound here must come from
    // onboarding_target_bottomsheet_item.
    return ViewDataBinding.<OnboardingTargetItemBinding>inflateInternal(inflater, R.layout.onboarding_target_bottomsheet_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingTargetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached row for the caller to place.
    return ViewDataBinding.<OnboardingTargetItemBinding>inflateInternal(inflater, R.layout.onboarding_target_bottomsheet_item, null, false, component);
  }

  public static OnboardingTargetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingTargetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from onboarding_target_bottomsheet_item.
    return (OnboardingTargetItemBinding) bind(component, view, R.layout.onboarding_target_bottomsheet_item);
  }
}
