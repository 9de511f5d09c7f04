/*
 * Abstract binding for the extra_payment_partner_item layout, exposing an ImageView, a FrameLayout
 * container and three TextViews. Subclasses look the views up and pass them to the protected
 * constructor. Callers get an instance through the static inflate and bind overloads, all of which
 * end in inflateInternal or bind with that one layout resource. The short overloads differ from
 * the deprecated ones only by supplying DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ImageTitleBaseBinding extends ViewDataBinding {
  /**
   * Public final fields let callers reach each view directly once the binding exists.
   */
  @NonNull
  public final ImageView ivImg;

  /**
   * Typed as a TextView, not an ImageView.
   */
  @NonNull
  public final TextView ivInfo;

  @NonNull
  public final FrameLayout ppContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are stored as received. A subclass must pass them in exactly this order: three share
   * the TextView type, so a swap would still compile.
   */
  protected ImageTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImg, TextView ivInfo, FrameLayout ppContainer, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivInfo = ivInfo;
    this.ppContainer = ppContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ImageTitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the object returned is the layout's concrete subclass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<ImageTitleBaseBinding>inflateInternal(inflater, R.layout.extra_payment_partner_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ImageTitleBaseBinding>inflateInternal(inflater, R.layout.extra_payment_partner_item, null, false, component);
  }

  public static ImageTitleBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTitleBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of extra_payment_partner_item.
    return (ImageTitleBaseBinding) bind(component, view, R.layout.extra_payment_partner_item);
  }
}
