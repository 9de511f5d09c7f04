/*
 * Base type for the buy_course_info_hat_item layout. It holds an offer banner, an offer label,
 * discount and percent texts, a watch icon and an offer time text, all final and set once by the
 * subclass constructor. The inflate overloads work with or without a parent and default the
 * component through DataBindingUtil, while bind wraps an existing view from the same layout.
 * BuyCourseInfoHatItemBinding is the subclass that resolves the six views.
 */
package app.databinding6;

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

public abstract class BuyCourseHatBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView offerBanner;

  @NonNull
  public final TextView offerLabel;

  @NonNull
  public final TextView offerTimeTv;

  @NonNull
  public final TextView percentOfTv;

  @NonNull
  public final ImageView watchIv;

  /**
   * The parameters run alphabetically, not in the layout's slot order, so a subclass must match
   * them by name rather than by position in the tree.
   */
  protected BuyCourseHatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountTv, ImageView offerBanner, TextView offerLabel, TextView offerTimeTv,
      TextView percentOfTv, ImageView watchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountTv = discountTv;
    this.offerBanner = offerBanner;
    this.offerLabel = offerLabel;
    this.offerTimeTv = offerTimeTv;
    this.percentOfTv = percentOfTv;
    this.watchIv = watchIv;
  }

  @NonNull
  public static BuyCourseHatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyCourseHatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses root to build layout params.
    return ViewDataBinding.<BuyCourseHatBinding>inflateInternal(inflater, R.layout.buy_course_info_hat_item, root, attachToRoot, component);
  }

  @NonNull
  public static BuyCourseHatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyCourseHatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree.
    return ViewDataBinding.<BuyCourseHatBinding>inflateInternal(inflater, R.layout.buy_course_info_hat_item, null, false, component);
  }

  public static BuyCourseHatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyCourseHatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being a BuyCourseHatBinding
    // subclass.
    return (BuyCourseHatBinding) bind(component, view, R.layout.buy_course_info_hat_item);
  }
}
