/*
 * Holds typed references to the network-state view, the RecyclerView and the navigation button of
 * the fragment_chapter_practice layout, and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Each overload without a component argument
 * fetches the default component from DataBindingUtil and hands it to its deprecated counterpart.
 * Those counterparts are the only methods that call into ViewDataBinding, through inflateInternal
 * or bind with this layout id. Concrete subclasses locate the views and pass them to the protected
 * constructor.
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
import com.google.android.material.button.MaterialButton;

public abstract class PracticeTopicsBindingBase extends ViewDataBinding {
  @NonNull
  public final View includeNetworkStates;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton topicsNavigationBtn;

  /**
   * Subclasses pass in views they have already found in the layout. The fields are final, so these
   * references stay fixed for the life of the binding.
   */
  protected PracticeTopicsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View includeNetworkStates, RecyclerView recyclerView, MaterialButton topicsNavigationBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNetworkStates = includeNetworkStates;
    this.recyclerView = recyclerView;
    this.topicsNavigationBtn = topicsNavigationBtn;
  }

  @NonNull
  public static PracticeTopicsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Sends a null component through the same path as an explicit one, so every inflate path ends
    // in a single inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeTopicsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. A non-null root with
    // attachToRoot false only supplies layout params, and a null root gives neither.
    return ViewDataBinding.<PracticeTopicsBindingBase>inflateInternal(inflater, R.layout.fragment_chapter_practice, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeTopicsBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeTopicsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<PracticeTopicsBindingBase>inflateInternal(inflater, R.layout.fragment_chapter_practice, null, false, component);
  }

  public static PracticeTopicsBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeTopicsBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a plain ViewDataBinding for the given layout id, and the cast
    // narrows it to this type. The view is expected to be the root of a fragment_chapter_practice
    // layout.
    return (PracticeTopicsBindingBase) bind(component, view, R.layout.fragment_chapter_practice);
  }
}
