/*
 * Base binding for super_search_term_item that carries one untyped item variable instead of public
 * view fields. setItem is abstract, so writes go through the subclass. SuperSearchTermBindingImpl
 * stores the value in mItem and schedules a rebind, and getItem reads mItem back. The static
 * inflate and bind methods create instances for this layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SuperSearchTermBinding extends ViewDataBinding {
  /**
   * Typed as Object, so any value is accepted; only values the subclass recognises change the
   * views.
   */
  @Nullable
  protected Object mItem;

  /**
   * No view references are passed up, because the subclass keeps the text view privately.
   */
  protected SuperSearchTermBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    // Returns the last value given to setItem, or null before the first call.
    return mItem;
  }

  @NonNull
  public static SuperSearchTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSearchTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id set here decides the view tree and the binding type returned.
    return ViewDataBinding.<SuperSearchTermBinding>inflateInternal(inflater, R.layout.super_search_term_item, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSearchTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSearchTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the root view itself.
    return ViewDataBinding.<SuperSearchTermBinding>inflateInternal(inflater, R.layout.super_search_term_item, null, false, component);
  }

  public static SuperSearchTermBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSearchTermBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result for a view already inflated from super_search_term_item.
    return (SuperSearchTermBinding) bind(component, view, R.layout.super_search_term_item);
  }
}
