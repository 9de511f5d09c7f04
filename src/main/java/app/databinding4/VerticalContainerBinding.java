/*
 * Declares the typed binding for item_vertical_rv_container, whose only exposed view is a
 * RecyclerView. The static factories resolve to inflateInternal, or to the base bind, with that
 * fixed layout id. The overloads without a component fill in DataBindingUtil's default component
 * first, so only the deprecated variants do any real work. The RecyclerView field is final and set
 * once in the constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class VerticalContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVertical;

  /**
   * Takes the RecyclerView already located by the concrete subclass. _localFieldCount goes
   * straight to ViewDataBinding for its observable-field bookkeeping.
   */
  protected VerticalContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVertical = rvVertical;
  }

  @NonNull
  public static VerticalContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Root and attachToRoot keep their usual LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerticalContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VerticalContainerBinding>inflateInternal(inflater, R.layout.item_vertical_rv_container, root, attachToRoot, component);
  }

  @NonNull
  public static VerticalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerticalContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root view is detached and the caller is responsible for
    // attaching it.
    return ViewDataBinding.<VerticalContainerBinding>inflateInternal(inflater, R.layout.item_vertical_rv_container, null, false, component);
  }

  public static VerticalContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerticalContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime choose the binding class for this view, and the result is
    // cast to this type.
    return (VerticalContainerBinding) bind(component, view, R.layout.item_vertical_rv_container);
  }
}
