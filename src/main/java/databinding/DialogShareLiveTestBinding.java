/*
 * Gives typed access to the views of the share live test dialog, either by inflating
 * dialog_share_live_test or by wrapping an existing tree of that layout. Each of the six factories
 * passes that resource id to ViewDataBinding, and the non-deprecated ones supply DataBindingUtil's
 * default component. The protected constructor sets the five view fields once: two buttons, two
 * text views and a frame layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class DialogShareLiveTestBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TextView subheadingText;

  /**
   * A subclass passes the located views in this order. The two MaterialButton parameters share a
   * type, so swapping them would compile silently.
   */
  protected DialogShareLiveTestBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, TextView headingText, FrameLayout mainLayout, MaterialButton shareButton, TextView subheadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.headingText = headingText;
    this.mainLayout = mainLayout;
    this.shareButton = shareButton;
    this.subheadingText = subheadingText;
  }

  /**
   * Inflates with the default component, and root and attachToRoot follow LayoutInflater rules.
   */
  @NonNull
  public static DialogShareLiveTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareLiveTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareLiveTestBinding>inflateInternal(inflater, R.layout.dialog_share_live_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply.
   */
  @NonNull
  public static DialogShareLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareLiveTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogShareLiveTestBinding>inflateInternal(inflater, R.layout.dialog_share_live_test, null, false, component);
  }

  /**
   * Expects a root view inflated from dialog_share_live_test.
   */
  public static DialogShareLiveTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareLiveTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShareLiveTestBinding) bind(component, view, R.layout.dialog_share_live_test);
  }
}
