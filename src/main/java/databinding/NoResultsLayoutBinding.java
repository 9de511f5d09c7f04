/*
 * Exposes the title text view of the no-results layout and supplies static factories that inflate
 * that layout or bind an existing view. Each overload without a component substitutes the default
 * component and calls its deprecated counterpart, where the no_results_layout id is used.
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

public abstract class NoResultsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView noResultsTitle;

  /**
   * noResultsTitle has to be the text view found in the layout. It is stored as given and, being
   * final, is never reassigned.
   */
  protected NoResultsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noResultsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultsTitle = noResultsTitle;
  }

  @NonNull
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NoResultsLayoutBinding>inflateInternal(inflater, R.layout.no_results_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NoResultsLayoutBinding>inflateInternal(inflater, R.layout.no_results_layout, null, false, component);
  }

  public static NoResultsLayoutBinding bind(@NonNull View view) {
    // Binds to a view that already holds the no_results_layout hierarchy, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoResultsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoResultsLayoutBinding) bind(component, view, R.layout.no_results_layout);
  }
}
