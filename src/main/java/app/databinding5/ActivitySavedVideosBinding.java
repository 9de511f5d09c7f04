/*
 * Declares the saved-videos binding type with its one view field and the static factories callers
 * use. Each inflate overload without a component passes the default component on to the matching
 * deprecated overload, which inflates the saved-videos layout. The bind overloads do the same for
 * a view that is already inflated. A subclass such as ActivitySavedVideosBinding2 fills the field
 * through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ActivitySavedVideosBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  protected ActivitySavedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivitySavedVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySavedVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the saved-videos layout into a new binding. attachToRoot decides whether the view
    // is also added to root.
    return ViewDataBinding.<ActivitySavedVideosBinding>inflateInternal(inflater, R.layout.activity_saved_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySavedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySavedVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned view has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<ActivitySavedVideosBinding>inflateInternal(inflater, R.layout.activity_saved_videos, null, false, component);
  }

  public static ActivitySavedVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySavedVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view as the saved-videos layout and casts the result to this type.
    return (ActivitySavedVideosBinding) bind(component, view, R.layout.activity_saved_videos);
  }
}
