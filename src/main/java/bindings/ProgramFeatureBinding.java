/*
 * Binds one feature row of skill_academy_program_features_single_item and exposes its name
 * TextView and icon ImageView. Inflation and binding both pass the layout id to ViewDataBinding,
 * which creates the subclass that fills these fields. The default-component overloads forward to
 * the overloads that take a component.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ProgramFeatureBinding extends ViewDataBinding {
  @NonNull
  public final TextView featureNameTv;

  @NonNull
  public final ImageView programFeaturesIv;

  protected ProgramFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView featureNameTv, ImageView programFeaturesIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureNameTv = featureNameTv;
    this.programFeaturesIv = programFeaturesIv;
  }

  @NonNull
  public static ProgramFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the row that parent's layout params without
    // adding it, so a list or container can add the row later itself.
    return ViewDataBinding.<ProgramFeatureBinding>inflateInternal(inflater, R.layout.skill_academy_program_features_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProgramFeatureBinding>inflateInternal(inflater, R.layout.skill_academy_program_features_single_item, null, false, component);
  }

  public static ProgramFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast applies to the result of the library bind, which is keyed by the layout id rather
    // than by the view's class.
    return (ProgramFeatureBinding) bind(component, view, R.layout.skill_academy_program_features_single_item);
  }
}
