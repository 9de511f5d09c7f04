/*
 * Holds the FragmentContainerView of a layout and passes the component, root and local field count
 * unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
