/*
 * Declares the typed binding for what_will_you_get_title_item, exposing a single subtitle text
 * view. All static factories reach inflateInternal, or the base bind, with that one layout id. The
 * overloads without a component first fall back to DataBindingUtil's default component. The text
 * view field is final and set once by the constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class WhatWillYouGetTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView subTitleId;

  /**
   * Keeps the text view the concrete subclass located. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected WhatWillYouGetTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subTitleId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTitleId = subTitleId;
  }

  @NonNull
  public static WhatWillYouGetTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatWillYouGetTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<WhatWillYouGetTitleBinding>inflateInternal(inflater, R.layout.what_will_you_get_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static WhatWillYouGetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatWillYouGetTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned view has no parent until the caller adds it.
    return ViewDataBinding.<WhatWillYouGetTitleBinding>inflateInternal(inflater, R.layout.what_will_you_get_title_item, null, false, component);
  }

  public static WhatWillYouGetTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatWillYouGetTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime produced this type for the view, based on the layout id.
    return (WhatWillYouGetTitleBinding) bind(component, view, R.layout.what_will_you_get_title_item);
  }
}
