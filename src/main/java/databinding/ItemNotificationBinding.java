/*
 * Exposes the ten views of the item_notification layout as public final fields. They are a
 * MaterialButton, a plain View, a ProgressBar, six text views and an image view. Static helpers
 * inflate the layout or attach to an existing view of it. The non-deprecated overloads supply
 * DataBindingUtil's default component and forward. The deprecated ones call ViewDataBinding's
 * inflateInternal or bind with the item_notification resource id. Views come only through the
 * constructor, in parameter order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton deleteButton;

  /**
   * Typed as plain View, so only View-level calls such as visibility or alpha are available
   * without a cast.
   */
  @NonNull
  public final View deleteOverlay;

  /**
   * A ProgressBar kept as its own field, separate from deleteButton.
   */
  @NonNull
  public final ProgressBar deleteProgress;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView firstCtaTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView secondCtaTv;

  @NonNull
  public final TextView singleCtaTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The order of view parameters fixes which mapped slot becomes which field. The implementation
   * passes bindings[1] to bindings[10] in exactly this sequence.
   */
  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton deleteButton, View deleteOverlay, ProgressBar deleteProgress, TextView descriptionTv, TextView firstCtaTv, ImageView iconIv, TextView secondCtaTv, TextView singleCtaTv, TextView timeTv, TextView titleTv) {
    // _localFieldCount is the number of observed fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.deleteOverlay = deleteOverlay;
    this.deleteProgress = deleteProgress;
    this.descriptionTv = descriptionTv;
    this.firstCtaTv = firstCtaTv;
    this.iconIv = iconIv;
    this.secondCtaTv = secondCtaTv;
    this.singleCtaTv = singleCtaTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; false only borrows root's layout parameters when
    // root is non-null.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflate; the caller must attach the returned root view.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_notification.
    return (ItemNotificationBinding) bind(component, view, R.layout.item_notification);
  }
}
