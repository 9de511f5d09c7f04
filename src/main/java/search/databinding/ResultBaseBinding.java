/*
 * Declares the typed binding for search_suggestion_item and exposes one TextView,
 * searchSuggestionName. The inflate overloads either add DataBindingUtil's default component or
 * take one, and all of them reach ViewDataBinding.inflateInternal with this layout id. bind wraps
 * an already inflated view. ResultBaseBindingImpl finds the text view and passes it to the
 * constructor here.
 */
package search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchSuggestionName;

  /**
   * The extra TextView parameter is how the subclass hands over the view it located. The field is
   * final, so it is set only here.
   */
  protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView searchSuggestionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchSuggestionName = searchSuggestionName;
  }

  @NonNull
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates search_suggestion_item under the given parent, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<ResultBaseBinding>inflateInternal(inflater, R.layout.search_suggestion_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent yields a detached root that the caller places itself.
    return ViewDataBinding.<ResultBaseBinding>inflateInternal(inflater, R.layout.search_suggestion_item, null, false, component);
  }

  public static ResultBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result for this layout id to ResultBaseBinding.
    return (ResultBaseBinding) bind(component, view, R.layout.search_suggestion_item);
  }
}
