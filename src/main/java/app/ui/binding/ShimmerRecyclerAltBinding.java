/*
 * Exposes the network-state view, the RecyclerView and the ShimmerFrameLayout of the
 * subject_study_notes_fragment layout. Static factories either inflate that layout or bind an
 * existing root view. Each overload without a component fills in DataBindingUtil's default
 * component and forwards to its deprecated partner. That partner calls ViewDataBinding's
 * inflateInternal or bind with the fixed layout id. Concrete subclasses find the three views and
 * hand them to the protected constructor.
 */
package app.ui.binding;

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

public abstract class ShimmerRecyclerAltBinding extends ViewDataBinding {
  @NonNull
  public final View networkStates;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Takes the three views in the order networkStates, recyclerView, shimmerLayout. A subclass that
   * passes them in a different order would assign them to the wrong fields.
   */
  protected ShimmerRecyclerAltBinding(Object _bindingComponent, View _root, int _localFieldCount, View networkStates, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkStates = networkStates;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ShimmerRecyclerAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the returned binding matches what the four-argument
    // overload would give for a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerRecyclerAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root argument may be null; attachToRoot then has no parent to attach to, and the layout
    // is inflated without parent params.
    return ViewDataBinding.<ShimmerRecyclerAltBinding>inflateInternal(inflater, R.layout.subject_study_notes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerRecyclerAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerRecyclerAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached; the caller adds the returned root to its container.
    return ViewDataBinding.<ShimmerRecyclerAltBinding>inflateInternal(inflater, R.layout.subject_study_notes_fragment, null, false, component);
  }

  public static ShimmerRecyclerAltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerRecyclerAltBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for subject_study_notes_fragment to this type. It expects
    // view to be that layout's root.
    return (ShimmerRecyclerAltBinding) bind(component, view, R.layout.subject_study_notes_fragment);
  }
}
