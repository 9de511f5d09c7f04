/*
 * Abstract binding for the item_about_to_expire layout that exposes five TextViews. The protected
 * constructor stores views a subclass has already looked up. The static inflate and bind overloads
 * create or bind the view tree and return the binding the library produces for that layout id,
 * cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ExpiryBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView expiryTimeTv;

  @NonNull
  public final TextView renewBtn;

  @NonNull
  public final TextView subTitle1Tv;

  @NonNull
  public final TextView subTitle2Tv;

  @NonNull
  public final TextView titleTv;

  /**
   * Each view argument is stored as given, so a subclass must pass them in this parameter order. A
   * swapped pair of TextViews would still compile and bind the wrong views.
   */
  protected ExpiryBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView expiryTimeTv, TextView renewBtn, TextView subTitle1Tv, TextView subTitle2Tv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expiryTimeTv = expiryTimeTv;
    this.renewBtn = renewBtn;
    this.subTitle1Tv = subTitle1Tv;
    this.subTitle2Tv = subTitle2Tv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ExpiryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpiryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root. When it is false, root
    // only supplies layout params.
    return ViewDataBinding.<ExpiryBannerLayoutBinding>inflateInternal(inflater, R.layout.item_about_to_expire, root, attachToRoot, component);
  }

  @NonNull
  public static ExpiryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpiryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the layout's
    // root layout_ attributes are not applied.
    return ViewDataBinding.<ExpiryBannerLayoutBinding>inflateInternal(inflater, R.layout.item_about_to_expire, null, false, component);
  }

  public static ExpiryBannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpiryBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding built for this view is not this type.
    return (ExpiryBannerLayoutBinding) bind(component, view, R.layout.item_about_to_expire);
  }
}
