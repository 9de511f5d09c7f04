/*
 * Binds R.layout.tbselect_selections_list, whose single named view is the RecyclerView in
 * selectionsRv. Callers create the binding through the static inflate or bind methods. Those
 * without a component pass the default one to deprecated overloads, which hand the layout id to
 * the data binding library. The field is set once in the protected constructor by a concrete
 * subclass.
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

public abstract class SelectionsListBinding extends ViewDataBinding {
  /**
   * The binding only holds the reference, so an adapter and layout manager must be set on it
   * elsewhere before it shows items.
   */
  @NonNull
  public final RecyclerView selectionsRv;

  protected SelectionsListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView selectionsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectionsRv = selectionsRv;
  }

  @NonNull
  public static SelectionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot false with a non-null root uses the parent only for layout params.
    return ViewDataBinding.<SelectionsListBinding>inflateInternal(inflater, R.layout.tbselect_selections_list, root, attachToRoot, component);
  }

  @NonNull
  public static SelectionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout params.
    return ViewDataBinding.<SelectionsListBinding>inflateInternal(inflater, R.layout.tbselect_selections_list, null, false, component);
  }

  public static SelectionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from tbselect_selections_list, since that id drives the
    // lookup.
    return (SelectionsListBinding) bind(component, view, R.layout.tbselect_selections_list);
  }
}
