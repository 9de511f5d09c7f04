/*
 * Exposes the single RecyclerView of the all_search_result_fragment layout, along with the static
 * ways to obtain a binding for it. Both inflate routes and the bind route pass
 * R.layout.all_search_result_fragment to ViewDataBinding, which builds the concrete binding. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class AllSearchResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allSearchResultRv;

  /**
   * _localFieldCount is forwarded unchanged to the base class. The implementing subclass passes 0
   * because it observes no fields.
   */
  protected AllSearchResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView allSearchResultRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSearchResultRv = allSearchResultRv;
  }

  /**
   * Passing attachToRoot true adds the inflated tree to root. With false, root is used only to
   * give the new root view its layout parameters.
   */
  @NonNull
  public static AllSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AllSearchResultFragmentBinding>inflateInternal(inflater, R.layout.all_search_result_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static AllSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AllSearchResultFragmentBinding>inflateInternal(inflater, R.layout.all_search_result_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from all_search_result_fragment rather than inflating a new one.
   */
  public static AllSearchResultFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllSearchResultFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AllSearchResultFragmentBinding) bind(component, view, R.layout.all_search_result_fragment);
  }
}
