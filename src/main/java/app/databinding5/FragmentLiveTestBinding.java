/*
 * Binding for the fragment_live_test layout that declares its own fields instead of using an
 * abstract parent. Those fields are a bottom ProgressBar, a no-events View, a RecyclerView and the
 * binding of an included pagination loader. The constructor maps five slots, assigns the fields,
 * adopts the loader binding as a child, tags the root and invalidates. The four lifecycle
 * overrides manage one dirty flag and forward to the loader. The static inflate and bind methods
 * always pass DataBindingUtil's default component.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class FragmentLiveTestBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final View emptyStateNoEvents;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included layout's binding, not a View; this class drives its invalidation, lifecycle owner
   * and rebinds.
   */
  @NonNull
  public final RecyclerViewPaginationLoaderBinding recyclerViewPaginationLoader;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The loader include sits directly under the root and its binding takes slot 4, which is why 4
    // is absent from sViewsWithIds.
    sIncludes.setIncludes(0, new String[] {"recycler_view_pagination_loader"}, new int[] {4}, new int[] {R.layout.recycler_view_pagination_loader});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomProgressBar, 1);
    sViewsWithIds.put(R.id.emptyStateNoEvents, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  private long mDirtyFlags = -1;

  public FragmentLiveTestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentLiveTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, for the single include. The final fields are assigned after super, which
    // Java allows as long as each is set before the constructor returns.
    super(bindingComponent, root, 1);
    this.bottomProgressBar = (ProgressBar) bindings[1];
    this.emptyStateNoEvents = (View) bindings[2];
    this.recyclerView = (RecyclerView) bindings[3];
    this.recyclerViewPaginationLoader = (RecyclerViewPaginationLoaderBinding) bindings[4];
    // Must come after the field assignments above, since recyclerViewPaginationLoader is null
    // until then.
    setContainedBinding(this.recyclerViewPaginationLoader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    recyclerViewPaginationLoader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (recyclerViewPaginationLoader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    recyclerViewPaginationLoader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(recyclerViewPaginationLoader);
  }

  @NonNull
  public static FragmentLiveTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLiveTestBinding>inflateInternal(inflater, R.layout.fragment_live_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return ViewDataBinding.<FragmentLiveTestBinding>inflateInternal(inflater, R.layout.fragment_live_test, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveTestBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_live_test layout; the result is cast to this
    // class.
    return (FragmentLiveTestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_live_test);
  }
}
