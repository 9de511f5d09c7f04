/*
 * Holds the views of the speed_details_dialog layout as twelve public final fields: four plain
 * Views, six TextViews, one ImageView and one MaterialButton. Inflation and binding go through
 * ViewDataBinding helpers keyed by that layout id. The subclass they create passes the views to
 * the protected constructor, and callers then work with the views through the fields; no method
 * here changes them.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

public abstract class SpeedDetailsDialogBinding extends ViewDataBinding {
  /**
   * The bar fields and tipsView are plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View avgTimeBar;

  @NonNull
  public final TextView avgTimeText;

  /**
   * MaterialButton rather than Button: the layout's close button must be that class, or the
   * subclass's cast fails at construction.
   */
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView questionNumberText;

  @NonNull
  public final View tipsView;

  @NonNull
  public final View topperTimeBar;

  @NonNull
  public final TextView topperTimeLabel;

  @NonNull
  public final TextView topperTimeText;

  @NonNull
  public final View yourTimeBar;

  @NonNull
  public final TextView yourTimeText;

  /**
   * Parameters come in alphabetical order of the field names, matching the slot numbers 1 to 12
   * that the subclass reads; inserting a view means renumbering both.
   */
  protected SpeedDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View avgTimeBar, TextView avgTimeText, MaterialButton closeButton, ImageView iconImage, TextView messageText, TextView questionNumberText, View tipsView, View topperTimeBar, TextView topperTimeLabel, TextView topperTimeText, View yourTimeBar, TextView yourTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avgTimeBar = avgTimeBar;
    this.avgTimeText = avgTimeText;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.questionNumberText = questionNumberText;
    this.tipsView = tipsView;
    this.topperTimeBar = topperTimeBar;
    this.topperTimeLabel = topperTimeLabel;
    this.topperTimeText = topperTimeText;
    this.yourTimeBar = yourTimeBar;
    this.yourTimeText = yourTimeText;
  }

  @NonNull
  public static SpeedDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SpeedDetailsDialogBinding>inflateInternal(inflater, R.layout.speed_details_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SpeedDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root: the parent is null and attachToRoot is false.
    return ViewDataBinding.<SpeedDetailsDialogBinding>inflateInternal(inflater, R.layout.speed_details_dialog, null, false, component);
  }

  public static SpeedDetailsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedDetailsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the base helper for speed_details_dialog and casts the result to this
    // class.
    return (SpeedDetailsDialogBinding) bind(component, view, R.layout.speed_details_dialog);
  }
}
