/*
 * Binds the activity_transactions_list layout to two typed final fields, an ImageView and a
 * FrameLayout, for callers to use directly. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the actual inflating
 * or binding through ViewDataBinding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AdvanceExperienceViewHolder extends ViewDataBinding {
  @NonNull
  public final ImageView toolbarNavigationIv;

  @NonNull
  public final FrameLayout transactionsListFragmentContainer;

  /**
   * Both views are stored once in final fields. A subclass must pass them in this order, ImageView
   * first, because the fields are never reassigned.
   */
  protected AdvanceExperienceViewHolder(Object _bindingComponent, View _root, int _localFieldCount, ImageView toolbarNavigationIv, FrameLayout transactionsListFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarNavigationIv = toolbarNavigationIv;
    this.transactionsListFragmentContainer = transactionsListFragmentContainer;
  }

  @NonNull
  public static AdvanceExperienceViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvanceExperienceViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout with root as its parent and attaches the result only
    // when attachToRoot is true.
    return ViewDataBinding.<AdvanceExperienceViewHolder>inflateInternal(inflater, R.layout.activity_transactions_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdvanceExperienceViewHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvanceExperienceViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false mean the view comes back detached and without layout params from any
    // parent.
    return ViewDataBinding.<AdvanceExperienceViewHolder>inflateInternal(inflater, R.layout.activity_transactions_list, null, false, component);
  }

  public static AdvanceExperienceViewHolder bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvanceExperienceViewHolder bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to view, or builds one for activity_transactions_list.
    // The cast holds only if view is the root of that layout.
    return (AdvanceExperienceViewHolder) bind(component, view, R.layout.activity_transactions_list);
  }
}
