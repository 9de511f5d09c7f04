/*
 * Declares the typed binding for item_what_will_you_get_child, exposing a headline text view, an
 * image view and one untyped item variable. The getter returns the protected mItem field directly.
 * The setter is abstract, so storing and reacting to a new item is left to the concrete subclass.
 * The static factories inflate or bind with the fixed layout id, and the overloads without a
 * component substitute DataBindingUtil's default component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class WhatWillYouGetBinding extends ViewDataBinding {
  @NonNull
  public final TextView headLineId;

  @NonNull
  public final android.widget.ImageView whatWillYouGetIv;

  /**
   * Holds the current item. It stays null until a subclass's setItem assigns it, and getItem
   * returns whatever is stored here without any check.
   */
  @Nullable
  protected Object mItem;

  /**
   * The two views are set once and never reassigned. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected WhatWillYouGetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headLineId, android.widget.ImageView whatWillYouGetIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headLineId = headLineId;
    this.whatWillYouGetIv = whatWillYouGetIv;
  }

  /**
   * Declared as Object, so any value is accepted at compile time. How the value reaches the views
   * depends entirely on the subclass.
   */
  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  @NonNull
  public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this layout id. root and attachToRoot follow
    // the usual LayoutInflater rules.
    return ViewDataBinding.<WhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_what_will_you_get_child, root, attachToRoot, component);
  }

  @NonNull
  public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned tree is detached and the caller must add it to a container.
    return ViewDataBinding.<WhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_what_will_you_get_child, null, false, component);
  }

  public static WhatWillYouGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatWillYouGetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime built this binding type for the view from its layout id.
    return (WhatWillYouGetBinding) bind(component, view, R.layout.item_what_will_you_get_child);
  }
}
