/*
 * Gives typed access to the toolbar_texts layout (a menu button and an AppCompat SearchView) and
 * offers static inflate and bind entry points for it. The overloads without a component argument
 * use DataBindingUtil's default component. They forward to the deprecated versions, which call
 * ViewDataBinding with the toolbar_texts id. ToolbarActionbarBinding also uses this type for the
 * layout it includes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarTextsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton menuButton;

  /**
   * This is the AppCompat SearchView, not the platform android.widget.SearchView, so code that
   * reads its query must use the AppCompat API.
   */
  @NonNull
  public final SearchView searchView;

  protected ToolbarTextsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton menuButton, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.searchView = searchView;
  }

  @NonNull
  public static ToolbarTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters.
    return ViewDataBinding.<ToolbarTextsBinding>inflateInternal(inflater, R.layout.toolbar_texts, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarTextsBinding>inflateInternal(inflater, R.layout.toolbar_texts, null, false, component);
  }

  public static ToolbarTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarTextsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarTextsBinding) bind(component, view, R.layout.toolbar_texts);
  }
}
