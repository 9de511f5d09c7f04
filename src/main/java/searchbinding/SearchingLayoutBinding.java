/*
 * Gives typed access to the searching layout, whose only bound view is the searchingIn text view.
 * The static inflate and bind methods resolve to the searching_layout resource. The overloads
 * without a component add DataBindingUtil's default component and forward to the deprecated ones,
 * and bind casts the library's result back to this type.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SearchingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchingIn;

  protected SearchingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchingIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchingIn = searchingIn;
  }

  @NonNull
  public static SearchingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchingLayoutBinding>inflateInternal(inflater, R.layout.searching_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Acts as the three-argument form with a null parent and attachToRoot false, so the caller
    // attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchingLayoutBinding>inflateInternal(inflater, R.layout.searching_layout, null, false, component);
  }

  public static SearchingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from searching_layout.
    return (SearchingLayoutBinding) bind(component, view, R.layout.searching_layout);
  }
}
