/*
 * Gives typed access to the views of the all_doubts_fragment layout: a RecyclerView, an included
 * empty-state binding, a chip group with its FrameLayout container, a filter text view, a network
 * error container and a LinearLayout for network states. Static inflate and bind overloads without
 * a component argument forward with DataBindingUtil's default component. The versions with a
 * component pass the all_doubts_fragment layout id to ViewDataBinding's shared routine. The class
 * is named differently from the layout it inflates, so the layout id in these calls is the link
 * between them. The subclass resolves all seven views and hands them to the constructor once.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentAllDoubtsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allDoubtsRv;

  /**
   * Unlike the other fields, this one holds a nested binding, so its own views are reached through
   * it, for example emptyStateLayout.emptyTitleTv.
   */
  @NonNull
  public final EmptyStateLayoutBinding emptyStateLayout;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final FrameLayout filterChipGroupContainer;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final FrameLayout networkErrorContainer;

  @NonNull
  public final LinearLayout networkStatesLayout;

  /**
   * Seven views arrive in a fixed order that the subclass must match. The local field count goes
   * unchanged to ViewDataBinding.
   */
  protected FragmentAllDoubtsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView allDoubtsRv, EmptyStateLayoutBinding emptyStateLayout, ChipGroup filterChipGroup, FrameLayout filterChipGroupContainer, TextView filterTv, FrameLayout networkErrorContainer, LinearLayout networkStatesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDoubtsRv = allDoubtsRv;
    this.emptyStateLayout = emptyStateLayout;
    this.filterChipGroup = filterChipGroup;
    this.filterChipGroupContainer = filterChipGroupContainer;
    this.filterTv = filterTv;
    this.networkErrorContainer = networkErrorContainer;
    this.networkStatesLayout = networkStatesLayout;
  }

  @NonNull
  public static FragmentAllDoubtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllDoubtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is non-null but attachToRoot is false, the root only supplies layout parameters
    // for the inflated view.
    return ViewDataBinding.<FragmentAllDoubtsBinding>inflateInternal(inflater, R.layout.all_doubts_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllDoubtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllDoubtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentAllDoubtsBinding>inflateInternal(inflater, R.layout.all_doubts_fragment, null, false, component);
  }

  public static FragmentAllDoubtsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllDoubtsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from all_doubts_fragment for this cast to hold.
    return (FragmentAllDoubtsBinding) bind(component, view, R.layout.all_doubts_fragment);
  }
}
