/*
 * Abstract binding for the searching_for layout, exposing its subtitle and main TextViews. The
 * inflate overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those call inflateInternal with R.layout.searching_for. The
 * single-argument inflate creates a detached view with no parent. bind wraps a view that is
 * already inflated and casts the result to this type. A subclass fills the two final fields
 * through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SearchingForBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchingForSubtitle;

  @NonNull
  public final TextView searchingForText;

  /**
   * The argument order (subtitle, then text) must match the casts in the subclass constructor.
   */
  protected SearchingForBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchingForSubtitle, TextView searchingForText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchingForSubtitle = searchingForSubtitle;
    this.searchingForText = searchingForText;
  }

  @NonNull
  public static SearchingForBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Routing through the four-argument overload keeps the layout id in one call site.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchingForBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchingForBinding>inflateInternal(inflater, R.layout.searching_for, root, attachToRoot, component);
  }

  @NonNull
  public static SearchingForBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchingForBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not added to any ViewGroup.
    return ViewDataBinding.<SearchingForBinding>inflateInternal(inflater, R.layout.searching_for, null, false, component);
  }

  public static SearchingForBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchingForBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from searching_for.
    return (SearchingForBinding) bind(component, view, R.layout.searching_for);
  }
}
