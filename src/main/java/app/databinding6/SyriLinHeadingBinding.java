/*
 * Abstract binding for the item_super_landing_screen_heading layout. It exposes seven views: a
 * badge, a call-to-action text, two frame containers, a language label, a title image and a title
 * text. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads attach to a view that is already inflated. Overloads without a component use
 * DataBindingUtil's default component, and a concrete subclass locates the views and passes them
 * to the protected constructor in the order declared.
 */
package app.databinding6;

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

public abstract class SyriLinHeadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final FrameLayout languageContainer;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The views arrive in the same order as the fields: badge, CTA, filter container, language
   * container, language text, title image, title text. A subclass that swaps two arguments of the
   * same type would compile and still wire the wrong views.
   */
  protected SyriLinHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView badgeTv, TextView ctaTv, FrameLayout filterContainer, FrameLayout languageContainer, TextView languageTv, ImageView titleIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeTv = badgeTv;
    this.ctaTv = ctaTv;
    this.filterContainer = filterContainer;
    this.languageContainer = languageContainer;
    this.languageTv = languageTv;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SyriLinHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyriLinHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true, the heading is added to root; if it is false, root only provides
    // layout parameters.
    return ViewDataBinding.<SyriLinHeadingBinding>inflateInternal(inflater, R.layout.item_super_landing_screen_heading, root, attachToRoot, component);
  }

  @NonNull
  public static SyriLinHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyriLinHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the heading comes back unattached.
    return ViewDataBinding.<SyriLinHeadingBinding>inflateInternal(inflater, R.layout.item_super_landing_screen_heading, null, false, component);
  }

  public static SyriLinHeadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SyriLinHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_super_landing_screen_heading.
    return (SyriLinHeadingBinding) bind(component, view, R.layout.item_super_landing_screen_heading);
  }
}
