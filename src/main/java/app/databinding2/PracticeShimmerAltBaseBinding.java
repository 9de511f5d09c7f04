/*
 * Holds typed handles for four views of the fragment_super_purchased_study_notes layout: the
 * emptyView and trailingView views, a RecyclerView and a ShimmerFrameLayout. A concrete subclass
 * finds those views in the inflated tree and hands them to the protected constructor, which keeps
 * them in final fields for the life of the binding. Callers get an instance from the inflate
 * overloads, which inflate the layout first, or from bind, which wraps a tree already inflated
 * from it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class PracticeShimmerAltBaseBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView parentRecyclerView;

  @NonNull
  public final ShimmerFrameLayout practiceShimmerLayout;

  @NonNull
  public final View trailingView;

  /**
   * Arguments arrive by position from the subclass, so a change to their order must be mirrored
   * there; emptyView and trailingView share the View type, so swapping them still compiles.
   */
  protected PracticeShimmerAltBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, RecyclerView parentRecyclerView, ShimmerFrameLayout practiceShimmerLayout, View trailingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.parentRecyclerView = parentRecyclerView;
    this.practiceShimmerLayout = practiceShimmerLayout;
    this.trailingView = trailingView;
  }

  @NonNull
  public static PracticeShimmerAltBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeShimmerAltBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both attach-aware overloads end here, and the component argument is forwarded to
    // inflateInternal as given.
    return ViewDataBinding.<PracticeShimmerAltBaseBinding>inflateInternal(inflater, R.layout.fragment_super_purchased_study_notes, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeShimmerAltBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeShimmerAltBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with no parent returns a detached tree whose root has no parent layout params.
    return ViewDataBinding.<PracticeShimmerAltBaseBinding>inflateInternal(inflater, R.layout.fragment_super_purchased_study_notes, null, false, component);
  }

  public static PracticeShimmerAltBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeShimmerAltBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here has to match the one used to inflate the view, or the cast to this type
    // can fail.
    return (PracticeShimmerAltBaseBinding) bind(component, view, R.layout.fragment_super_purchased_study_notes);
  }
}
