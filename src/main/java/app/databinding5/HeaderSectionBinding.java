/*
 * Gives eleven views as final fields: back icon, status and action views, message texts and
 * scheduled and rescheduled containers. Most are typed only as View, and three are TextViews.
 * Static factories inflate or bind R.layout.layout_class_status_overlay. The overloads without a
 * component add DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call inflateInternal or bind with that layout id. A concrete subclass fills the fields
 * through the protected constructor.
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

public abstract class HeaderSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View backIcon;

  @NonNull
  public final android.view.View statusView;

  @NonNull
  public final android.view.View cancelledView;

  @NonNull
  public final android.view.View actionView;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.view.View rescheduledContainer;

  @NonNull
  public final android.view.View scheduledContainer;

  @NonNull
  public final android.widget.TextView rescheduledMessage;

  @NonNull
  public final android.widget.TextView rescheduledTime;

  @NonNull
  public final android.view.View primaryActionView;

  @NonNull
  public final android.view.View secondaryActionView;

  /**
   * Stores eleven views in the order given. The parameters are positional, and eight of them share
   * the View type, so a caller that passes two in the wrong order still compiles but fills the
   * wrong fields.
   */
  protected HeaderSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View backIcon,
      android.view.View statusView,
      android.view.View cancelledView,
      android.view.View actionView,
      android.widget.TextView messageText,
      android.view.View rescheduledContainer,
      android.view.View scheduledContainer,
      android.widget.TextView rescheduledMessage,
      android.widget.TextView rescheduledTime,
      android.view.View primaryActionView,
      android.view.View secondaryActionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.statusView = statusView;
    this.cancelledView = cancelledView;
    this.actionView = actionView;
    this.messageText = messageText;
    this.rescheduledContainer = rescheduledContainer;
    this.scheduledContainer = scheduledContainer;
    this.rescheduledMessage = rescheduledMessage;
    this.rescheduledTime = rescheduledTime;
    this.primaryActionView = primaryActionView;
    this.secondaryActionView = secondaryActionView;
  }

  @NonNull
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This overload and every other factory here use layout_class_status_overlay as the layout id.
    return ViewDataBinding.<HeaderSectionBinding>inflateInternal(inflater, R.layout.layout_class_status_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<HeaderSectionBinding>inflateInternal(inflater, R.layout.layout_class_status_overlay, null, false, component);
  }

  public static HeaderSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // bind does not inflate. The cast needs the binding found for this layout id to be a
    // HeaderSectionBinding.
    return (HeaderSectionBinding) bind(component, view, R.layout.layout_class_status_overlay);
  }
}
