/*
 * Typed wrapper for subject_filter_server_error_layout, exposing the error container and its retry
 * button as fields. An instance is built either by inflating the layout or by binding a view
 * inflated from it. The short overloads pass DataBindingUtil's default component to the
 * component-taking ones, which alone name the layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class SubjectFilterServerErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final MaterialButton errorRetryButton;

  protected SubjectFilterServerErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout errorContainer, MaterialButton errorRetryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.errorRetryButton = errorRetryButton;
  }

  @NonNull
  public static SubjectFilterServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new layout is added to root at once.
    return ViewDataBinding.<SubjectFilterServerErrorLayoutBinding>inflateInternal(inflater, R.layout.subject_filter_server_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubjectFilterServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubjectFilterServerErrorLayoutBinding>inflateInternal(inflater, R.layout.subject_filter_server_error_layout, null, false, component);
  }

  public static SubjectFilterServerErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubjectFilterServerErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, so the view must have been inflated from
    // subject_filter_server_error_layout.
    return (SubjectFilterServerErrorLayoutBinding) bind(component, view, R.layout.subject_filter_server_error_layout);
  }
}
