/*
 * Declares the typed binding for the activity_what_is_covered_content layout, which exposes a
 * single FrameLayout meant to host content. All static factories funnel into inflateInternal, or
 * into the base bind, with that one layout id. The overloads without a component first substitute
 * DataBindingUtil's default component. The field is final and set once by the constructor from the
 * view the concrete subclass located.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class WhatIsCoveredBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout whatIsCoveredContentFragmentContainer;

  /**
   * The FrameLayout is stored as given. _localFieldCount passes to ViewDataBinding unchanged.
   */
  protected WhatIsCoveredBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout whatIsCoveredContentFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.whatIsCoveredContentFragmentContainer = whatIsCoveredContentFragmentContainer;
  }

  @NonNull
  public static WhatIsCoveredBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated layout becomes a child of
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatIsCoveredBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here or in the two-argument twin below, so the layout id only needs
    // changing in these places.
    return ViewDataBinding.<WhatIsCoveredBaseBinding>inflateInternal(inflater, R.layout.activity_what_is_covered_content, root, attachToRoot, component);
  }

  @NonNull
  public static WhatIsCoveredBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatIsCoveredBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the caller must attach the returned root view, for example
    // through setContentView.
    return ViewDataBinding.<WhatIsCoveredBaseBinding>inflateInternal(inflater, R.layout.activity_what_is_covered_content, null, false, component);
  }

  public static WhatIsCoveredBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatIsCoveredBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime built this type for the given view, based on the layout id.
    return (WhatIsCoveredBaseBinding) bind(component, view, R.layout.activity_what_is_covered_content);
  }
}
