/*
 * Declares the typed binding for empty_state_container, a layout exposing one TextView named
 * emptyMessage. SearchFragmentBinding holds this type as its emptyStateContainer field when it
 * includes the layout. The inflate overloads fill in the default component where none is given,
 * then inflate through ViewDataBinding.inflateInternal. bind wraps an existing view of this
 * layout. EmptyStateContainerBindingImpl locates the text view and passes it to the constructor.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmptyStateContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyMessage;

  /**
   * The subclass passes the located TextView here, and the final field is set once.
   */
  protected EmptyStateContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
  }

  @NonNull
  public static EmptyStateContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates empty_state_container under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<EmptyStateContainerBinding>inflateInternal(inflater, R.layout.empty_state_container, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attachToRoot return a detached root.
    return ViewDataBinding.<EmptyStateContainerBinding>inflateInternal(inflater, R.layout.empty_state_container, null, false, component);
  }

  public static EmptyStateContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result for this layout id to EmptyStateContainerBinding.
    return (EmptyStateContainerBinding) bind(component, view, R.layout.empty_state_container);
  }
}
