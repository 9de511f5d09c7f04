/*
 * Gives typed view access for the add_education_bottom_sheet layout: a done button, an empty-state
 * view, a RecyclerView and an AppCompat SearchView. The static inflate overloads build the tree
 * from that layout, and bind wraps one already built. Overloads that lack a component fetch
 * DataBindingUtil's default component before calling the deprecated forms that take it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class AddEducationBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton doneButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx.appcompat SearchView, so listeners set on it must use that class's nested
   * interfaces.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Stores each view in the field of the same name, while ViewDataBinding receives the component,
   * root and field count.
   */
  protected AddEducationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton doneButton, View emptyView, RecyclerView recyclerView, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @NonNull
  public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only informs layout parameters and the tree is returned
    // detached.
    return ViewDataBinding.<AddEducationBottomSheetBinding>inflateInternal(inflater, R.layout.add_education_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<AddEducationBottomSheetBinding>inflateInternal(inflater, R.layout.add_education_bottom_sheet, null, false, component);
  }

  public static AddEducationBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddEducationBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views built from add_education_bottom_sheet.
    return (AddEducationBottomSheetBinding) bind(component, view, R.layout.add_education_bottom_sheet);
  }
}
