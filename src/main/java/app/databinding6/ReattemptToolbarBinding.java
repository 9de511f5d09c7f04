/*
 * Exposes seven views of the toolbar_test_question_reattempt layout, five ImageViews and two
 * TextViews, as final fields set by the protected constructor. Static inflate overloads create
 * that layout, and bind overloads wrap an existing view of it. The overloads without a component
 * pass the default DataBindingComponent and forward to the deprecated overloads that call
 * ViewDataBinding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ReattemptToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView drawerToggle;

  @NonNull
  public final ImageView filterDropdown;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final ImageView languageButton;

  @NonNull
  public final TextView title;

  /**
   * Arguments are assigned in declaration order. A subclass must pass the views in that same
   * order, because several share the ImageView type and a swap would still compile.
   */
  protected ReattemptToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView close, ImageView drawerToggle, ImageView filterDropdown, TextView filterLabel, ImageView languageButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.close = close;
    this.drawerToggle = drawerToggle;
    this.filterDropdown = filterDropdown;
    this.filterLabel = filterLabel;
    this.languageButton = languageButton;
    this.title = title;
  }

  @NonNull
  public static ReattemptToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReattemptToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root; when it is false, root, if
    // given, only supplies layout parameters.
    return ViewDataBinding.<ReattemptToolbarBinding>inflateInternal(inflater, R.layout.toolbar_test_question_reattempt, root, attachToRoot, component);
  }

  @NonNull
  public static ReattemptToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReattemptToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReattemptToolbarBinding>inflateInternal(inflater, R.layout.toolbar_test_question_reattempt, null, false, component);
  }

  public static ReattemptToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReattemptToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout id lets ViewDataBinding pick the binding for the view; the cast narrows
    // the result to this type.
    return (ReattemptToolbarBinding) bind(component, view, R.layout.toolbar_test_question_reattempt);
  }
}
