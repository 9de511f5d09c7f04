/*
 * Gives typed, non-null access to the views of the error_state layout and the static methods that
 * create the binding. Most fields are concrete widgets, but errorAnimation, errorRetry, errorView
 * and retry are declared only as View. illustration is the binding of an included layout rather
 * than a view. inflate creates the tree and binding together, and bind wraps an existing tree.
 * Overloads without a component argument supply DataBindingUtil's default component to the
 * deprecated ones that pass the layout id to ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ErrorStateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Typed only as View, so callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View errorAnimation;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final View errorRetry;

  @NonNull
  public final View errorView;

  /**
   * A nested binding, so its own views are reached through its fields rather than directly from
   * this class.
   */
  @NonNull
  public final IllustrationBinding illustration;

  @NonNull
  public final View retry;

  /**
   * Stores all eight references as given; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, View errorAnimation, FrameLayout errorContainer, ImageView errorImage, View errorRetry, View errorView, IllustrationBinding illustration, View retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.errorAnimation = errorAnimation;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorRetry = errorRetry;
    this.errorView = errorView;
    this.illustration = illustration;
    this.retry = retry;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state, null, false, component);
  }

  public static ErrorStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorStateBinding) bind(component, view, R.layout.error_state);
  }
}
