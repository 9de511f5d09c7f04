/*
 * Abstract binding for the item_attempt_on_web_dialog layout, exposing a description text, a
 * WebView, a title text and a visit-website text as final fields. A subclass sets them once
 * through the protected constructor. The static inflate overloads create the views, and the bind
 * overloads attach to existing ones. Every path passes R.layout.item_attempt_on_web_dialog to
 * ViewDataBinding, with DataBindingUtil.getDefaultComponent() as the default.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemAttemptOnWebDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final WebView popupIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared as TextView despite its name, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView visitWebsiteMb;

  /**
   * The four views arrive in the subclass's slot order: description, WebView, title,
   * visit-website.
   */
  protected ItemAttemptOnWebDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descriptionTv, WebView popupIv, TextView titleTv, TextView visitWebsiteMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.popupIv = popupIv;
    this.titleTv = titleTv;
    this.visitWebsiteMb = visitWebsiteMb;
  }

  @NonNull
  public static ItemAttemptOnWebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttemptOnWebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the returned binding's root view is already added to the given
    // parent.
    return ViewDataBinding.<ItemAttemptOnWebDialogBinding>inflateInternal(inflater, R.layout.item_attempt_on_web_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttemptOnWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttemptOnWebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAttemptOnWebDialogBinding>inflateInternal(inflater, R.layout.item_attempt_on_web_dialog, null, false, component);
  }

  public static ItemAttemptOnWebDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttemptOnWebDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_attempt_on_web_dialog, cast to
    // this abstract type.
    return (ItemAttemptOnWebDialogBinding) bind(component, view, R.layout.item_attempt_on_web_dialog);
  }
}
