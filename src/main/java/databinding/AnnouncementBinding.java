/*
 * Exposes the FrameLayout fragmentContainer from the activity_announcements layout, along with
 * static factories for a binding of that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind in the base bind, both with
 * R.layout.activity_announcements. DataBindingUtil.getDefaultComponent() is filled in when no
 * component is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Keeps the container view passed by the implementing subclass. The field is final, so it cannot
   * be replaced after construction.
   */
  protected AnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * attachToRoot true adds the inflated tree to root. With false, root only provides layout
   * parameters.
   */
  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementBinding>inflateInternal(inflater, R.layout.activity_announcements, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root,
   * for example through setContentView.
   */
  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementBinding>inflateInternal(inflater, R.layout.activity_announcements, null, false, component);
  }

  /**
   * Reuses an already inflated activity_announcements view instead of creating a new tree.
   */
  public static AnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnnouncementBinding) bind(component, view, R.layout.activity_announcements);
  }
}
