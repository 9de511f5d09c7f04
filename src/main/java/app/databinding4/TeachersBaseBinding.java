/*
 * Declares the abstract binding for the tbselect_teachers_rv layout and holds its teachersRv list.
 * The static factories either inflate that layout or bind an existing view. Each overload without
 * a component argument forwards DataBindingUtil's default component to its deprecated twin, which
 * calls inflateInternal or bind with the layout ID. The RecyclerView is supplied through the
 * protected constructor.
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

public abstract class TeachersBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView teachersRv;

  protected TeachersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView teachersRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teachersRv = teachersRv;
  }

  @NonNull
  public static TeachersBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeachersBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view, and the
    // view is not added to it.
    return ViewDataBinding.<TeachersBaseBinding>inflateInternal(inflater, R.layout.tbselect_teachers_rv, root, attachToRoot, component);
  }

  @NonNull
  public static TeachersBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeachersBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TeachersBaseBinding>inflateInternal(inflater, R.layout.tbselect_teachers_rv, null, false, component);
  }

  public static TeachersBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeachersBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tbselect_teachers_rv layout; the library's result is cast to
    // this type.
    return (TeachersBaseBinding) bind(component, view, R.layout.tbselect_teachers_rv);
  }
}
