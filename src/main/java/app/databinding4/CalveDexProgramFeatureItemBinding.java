/*
 * Abstract base for the program-feature item layout. It exposes one non-null RecyclerView and
 * provides static factories that inflate R.layout.skill_academy_program_feature_item or bind a
 * view already built from it. The two-argument and three-argument inflate methods, and the
 * one-argument bind, fill in DataBindingUtil's default component and delegate to deprecated
 * overloads that call ViewDataBinding's inflateInternal or bind.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class CalveDexProgramFeatureItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes its observable field count and the mapped recycler, which is stored once
   * and never reassigned.
   */
  protected CalveDexProgramFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CalveDexProgramFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false returns a view carrying root's layout parameters
    // without adding it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProgramFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is an Object and is forwarded as given, null included.
    return ViewDataBinding.<CalveDexProgramFeatureItemBinding>inflateInternal(inflater, R.layout.skill_academy_program_feature_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexProgramFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, so every inflate path ends in one of the
    // inflateInternal calls.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProgramFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<CalveDexProgramFeatureItemBinding>inflateInternal(inflater, R.layout.skill_academy_program_feature_item, null, false, component);
  }

  public static CalveDexProgramFeatureItemBinding bind(@NonNull View view) {
    // The default component may be null when none was registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexProgramFeatureItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from skill_academy_program_feature_item, because the lookup
    // is keyed on that layout id.
    return (CalveDexProgramFeatureItemBinding) bind(component, view, R.layout.skill_academy_program_feature_item);
  }
}
