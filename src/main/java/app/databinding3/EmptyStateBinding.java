/*
 * Gives typed access to the search query text in the pyp_search_no_result layout and produces
 * instances by inflating that layout or by wrapping an existing view from it. The overloads
 * without a component argument add DataBindingUtil's default component and forward to the
 * deprecated overloads, which call the library with the layout id.
 * FragmentAsmTestSinglePageCompQuestionsLayoutBinding receives its pyp_search_no_result include as
 * this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchQueryText;

  /**
   * Stores the text view found in the mapped tree; the final field cannot be reassigned after
   * construction.
   */
  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchQueryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchQueryText = searchQueryText;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.pyp_search_no_result, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.pyp_search_no_result, null, false, component);
  }

  /**
   * The view must come from pyp_search_no_result; the library result is cast to this abstract
   * type.
   */
  public static EmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyStateBinding) bind(component, view, R.layout.pyp_search_no_result);
  }
}
