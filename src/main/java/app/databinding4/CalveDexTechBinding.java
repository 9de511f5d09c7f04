/*
 * Abstract binding for the skill_academy_cutting_edge_tech_layout layout that exposes its
 * RecyclerView as recyclerView. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, either under a given parent or detached. The bind overloads
 * wrap a view already built from it. Overloads without a component use DataBindingUtil's default
 * component, and a concrete subclass fills the field through the protected constructor.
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

public abstract class CalveDexTechBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the list view that the concrete subclass pulled out of its bindings array, after the
   * base class is set up with the root and field count.
   */
  protected CalveDexTechBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CalveDexTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent root may be null; attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CalveDexTechBinding>inflateInternal(inflater, R.layout.skill_academy_cutting_edge_tech_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexTechBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: a null parent and false, so the caller owns adding the returned root.
    return ViewDataBinding.<CalveDexTechBinding>inflateInternal(inflater, R.layout.skill_academy_cutting_edge_tech_layout, null, false, component);
  }

  public static CalveDexTechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexTechBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view from skill_academy_cutting_edge_tech_layout, then
    // narrows the result to this type.
    return (CalveDexTechBinding) bind(component, view, R.layout.skill_academy_cutting_edge_tech_layout);
  }
}
