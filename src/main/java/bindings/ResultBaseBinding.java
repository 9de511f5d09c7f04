/*
 * Wraps layout_super_landing_course_card, whose only bound view is a ComposeView, so any content
 * beyond the layout itself is set on composeView as Jetpack Compose UI. The inflate overloads
 * create the view tree from that layout id, and bind attaches to a tree already inflated from it.
 * Both go through ViewDataBinding, using the default component when none is passed.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * Only one view is stored; the rest of the layout is reached through getRoot().
   */
  protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ResultBaseBinding>inflateInternal(inflater, R.layout.layout_super_landing_course_card, root, attachToRoot, component);
  }

  @NonNull
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ResultBaseBinding>inflateInternal(inflater, R.layout.layout_super_landing_course_card, null, false, component);
  }

  public static ResultBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here must match the view's layout, and it is the same id the inflate methods
    // use.
    return (ResultBaseBinding) bind(component, view, R.layout.layout_super_landing_course_card);
  }
}
