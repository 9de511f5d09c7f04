/*
 * Holds typed references to the views of the fragment_new_vault layout: two RecyclerViews, a
 * FrameLayout and a ShimmerFrameLayout. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that was already inflated.
 * Because the class is abstract, the instance handed back is a concrete subclass whose constructor
 * fills the four final fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, so each public entry point
 * ends in one of two library calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentNewVaultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final RecyclerView topRecyclerView;

  /**
   * Only subclasses can call this. It hands the component, the root view and the observed-field
   * count to ViewDataBinding, then stores each view. Callers must pass the views in the parameter
   * order shown, because the types alone would not catch a swap of the two RecyclerViews.
   */
  protected FragmentNewVaultBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bottomRecyclerView, FrameLayout contentLayout, ShimmerFrameLayout shimmerLayout, RecyclerView topRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRecyclerView = bottomRecyclerView;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.topRecyclerView = topRecyclerView;
  }

  @NonNull
  public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id picks which layout is inflated, and so which views the subclass receives.
    return ViewDataBinding.<FragmentNewVaultBinding>inflateInternal(inflater, R.layout.fragment_new_vault, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentNewVaultBinding>inflateInternal(inflater, R.layout.fragment_new_vault, null, false, component);
  }

  public static FragmentNewVaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewVaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for this view. The cast
    // narrows that result to this type.
    return (FragmentNewVaultBinding) bind(component, view, R.layout.fragment_new_vault);
  }
}
