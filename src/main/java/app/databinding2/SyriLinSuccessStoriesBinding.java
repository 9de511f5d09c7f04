/*
 * Exposes the single ComposeView of the layout_super_landing_success_stories layout as a final
 * field, so Jetpack Compose content can sit inside this view-based layout. A concrete subclass
 * passes the view to the protected constructor. The static inflate overloads build the layout,
 * bind wraps a tree already inflated from it, and the forms without a component fill in
 * DataBindingUtil's default.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SyriLinSuccessStoriesBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * The ComposeView shows nothing until a caller gives it content with setContent.
   */
  protected SyriLinSuccessStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static SyriLinSuccessStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyriLinSuccessStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<SyriLinSuccessStoriesBinding>inflateInternal(inflater, R.layout.layout_super_landing_success_stories, root, attachToRoot, component);
  }

  @NonNull
  public static SyriLinSuccessStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyriLinSuccessStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root when no parent is given.
    return ViewDataBinding.<SyriLinSuccessStoriesBinding>inflateInternal(inflater, R.layout.layout_super_landing_success_stories, null, false, component);
  }

  public static SyriLinSuccessStoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SyriLinSuccessStoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (SyriLinSuccessStoriesBinding) bind(component, view, R.layout.layout_super_landing_success_stories);
  }
}
