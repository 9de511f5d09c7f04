/*
 * Declares the typed binding for item_what_will_you_get_parent, whose only exposed view is a
 * RecyclerView. Each static factory funnels into inflateInternal, or into the base bind, with that
 * layout id. The overloads without a component supply DataBindingUtil's default component, so all
 * the real work happens in the deprecated variants. The RecyclerView reference is final and set
 * once in the constructor.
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

public abstract class WhatWillYouGetParentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView whatWillYouGetRecyclerView;

  /**
   * Stores the RecyclerView that the concrete subclass found. _localFieldCount passes through to
   * ViewDataBinding.
   */
  protected WhatWillYouGetParentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView whatWillYouGetRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.whatWillYouGetRecyclerView = whatWillYouGetRecyclerView;
  }

  @NonNull
  public static WhatWillYouGetParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, root receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatWillYouGetParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This is the single place, along with its two-argument twin, where the layout id for the
    // inflate paths is fixed.
    return ViewDataBinding.<WhatWillYouGetParentBinding>inflateInternal(inflater, R.layout.item_what_will_you_get_parent, root, attachToRoot, component);
  }

  @NonNull
  public static WhatWillYouGetParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatWillYouGetParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false gives a detached root view that the caller must attach itself.
    return ViewDataBinding.<WhatWillYouGetParentBinding>inflateInternal(inflater, R.layout.item_what_will_you_get_parent, null, false, component);
  }

  public static WhatWillYouGetParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatWillYouGetParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime pick the binding class, and the result is cast to this type.
    return (WhatWillYouGetParentBinding) bind(component, view, R.layout.item_what_will_you_get_parent);
  }
}
