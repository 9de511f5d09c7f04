/*
 * Holds a layout's title, message and badge text views, plus static factories that inflate or
 * attach that layout. A concrete subclass supplies the three views, and each helper returns the
 * binding typed as this class. The overloads without a component argument pass the default binding
 * component. The deprecated overloads let callers pass their own component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TextSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView pollBadge;

  /**
   * Stores the three views as given, so callers reach them directly rather than by id.
   */
  protected TextSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView messageText,
      android.widget.TextView pollBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.pollBadge = pollBadge;
  }

  @NonNull
  public static TextSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot true, the new views are also added to root.
    return ViewDataBinding.<TextSectionBinding>inflateInternal(inflater, R.layout.layout_class_stream_broken_status_video_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static TextSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the inflated view is not attached, and root layout params from a parent
    // are not applied.
    return ViewDataBinding.<TextSectionBinding>inflateInternal(inflater, R.layout.layout_class_stream_broken_status_video_overlay, null, false, component);
  }

  public static TextSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the cast assumes
    // that class extends this one.
    return (TextSectionBinding) bind(component, view, R.layout.layout_class_stream_broken_status_video_overlay);
  }
}
