/*
 * Gives typed access to the single title text view of the empty_state_layout_databinding layout.
 * It offers inflate and bind entry points that either create the layout or wrap a view already
 * inflated from it. Overloads without a component use DataBindingUtil's default component and
 * forward to the component-taking versions. Those versions pass the layout id to ViewDataBinding's
 * shared routine. The all-doubts screen embeds this binding as an included layout.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmptyStateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTitleTv;

  /**
   * Receives the title view already resolved by the subclass. The local field count is passed
   * straight to ViewDataBinding.
   */
  protected EmptyStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTitleTv = emptyTitleTv;
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters to the inflated view.
    return ViewDataBinding.<EmptyStateLayoutBinding>inflateInternal(inflater, R.layout.empty_state_layout_databinding, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view detached, with no parent supplying layout parameters.
    return ViewDataBinding.<EmptyStateLayoutBinding>inflateInternal(inflater, R.layout.empty_state_layout_databinding, null, false, component);
  }

  public static EmptyStateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from empty_state_layout_databinding.
    return (EmptyStateLayoutBinding) bind(component, view, R.layout.empty_state_layout_databinding);
  }
}
