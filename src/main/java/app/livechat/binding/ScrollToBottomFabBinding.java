/*
 * Abstract binding for the scroll_to_bottom_fab layout, holding two View fields,
 * setOnClickListener and y, filled once through the protected constructor. The static inflate and
 * bind overloads pass this layout id to ViewDataBinding, using DataBindingUtil's default component
 * when no component is given.
 */
package app.livechat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ScrollToBottomFabBinding extends ViewDataBinding {
  /**
   * Holds the first view passed to the constructor, typed as View.
   */
  @NonNull
  public final View setOnClickListener;

  @NonNull
  public final View y;

  /**
   * Views are assigned in parameter order, so a subclass must pass them as setOnClickListener and
   * then y.
   */
  protected ScrollToBottomFabBinding(Object _bindingComponent, View _root, int _localFieldCount, View setOnClickListener, View y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setOnClickListener = setOnClickListener;
    this.y = y;
  }

  @NonNull
  public static ScrollToBottomFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollToBottomFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ScrollToBottomFabBinding>inflateInternal(inflater, R.layout.scroll_to_bottom_fab, root, attachToRoot, component);
  }

  @NonNull
  public static ScrollToBottomFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollToBottomFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is returned detached.
    return ViewDataBinding.<ScrollToBottomFabBinding>inflateInternal(inflater, R.layout.scroll_to_bottom_fab, null, false, component);
  }

  public static ScrollToBottomFabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollToBottomFabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base bind to return this binding type for scroll_to_bottom_fab.
    return (ScrollToBottomFabBinding) bind(component, view, R.layout.scroll_to_bottom_fab);
  }
}
