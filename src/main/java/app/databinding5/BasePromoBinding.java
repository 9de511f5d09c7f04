/*
 * Holds typed references to the views of the layout R.layout.masterclass_suggested_courses, and
 * offers static entry points that either inflate that layout or attach to a view already inflated
 * from it. The inflate and bind overloads without a component argument get DataBindingUtil's
 * default component and forward to their deprecated counterparts. Those counterparts pass the
 * fixed layout id to the data binding library. Because the class is abstract, every binding
 * returned is a subclass instance, and its constructor must route the views through the single
 * protected constructor here, so each public field is set once.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The view fields are final and assigned only in the constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public abstract class BasePromoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue2;

  @NonNull
  public final MaterialButton btnEnrollNow;

  @NonNull
  public final Button btnRemindMe;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final ConstraintLayout buyCourseHolderCl;

  @NonNull
  public final MaterialCardView cardPromo;

  @NonNull
  public final EditText etPhone;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references when its own
   * visibility changes, so groupBack and groupRequest show or hide their sets of views together.
   */
  @NonNull
  public final Group groupBack;

  @NonNull
  public final Group groupRequest;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivClosePromo;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final NestedScrollView nestedPromo;

  @NonNull
  public final ProgressBar progressRequest;

  @NonNull
  public final TextView tvCloseDay;

  @NonNull
  public final TextView tvMobileHelperText;

  @NonNull
  public final TextView tvReceivedSubtitle;

  @NonNull
  public final TextView tvReceivedTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view6;

  /**
   * Views must arrive in exactly this parameter order. Several arguments share a type, such as the
   * MaterialButtons and the TextViews, so a swapped pair would still compile but point fields at
   * the wrong views. _localFieldCount tells ViewDataBinding how many observable fields this
   * binding tracks.
   */
  protected BasePromoBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnContinue2, MaterialButton btnEnrollNow, Button btnRemindMe, MaterialButton btnRequest, ConstraintLayout buyCourseHolderCl, MaterialCardView cardPromo, EditText etPhone, Group groupBack, Group groupRequest, AppCompatImageView ivBanner, ImageView ivCall, ImageView ivClosePromo, ImageView ivSupport, ConstraintLayout promoLayout, NestedScrollView nestedPromo, ProgressBar progressRequest, TextView tvCloseDay, TextView tvMobileHelperText, TextView tvReceivedSubtitle, TextView tvReceivedTitle, TextView tvTitle, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue2 = btnContinue2;
    this.btnEnrollNow = btnEnrollNow;
    this.btnRemindMe = btnRemindMe;
    this.btnRequest = btnRequest;
    this.buyCourseHolderCl = buyCourseHolderCl;
    this.cardPromo = cardPromo;
    this.etPhone = etPhone;
    this.groupBack = groupBack;
    this.groupRequest = groupRequest;
    this.ivBanner = ivBanner;
    this.ivCall = ivCall;
    this.ivClosePromo = ivClosePromo;
    this.ivSupport = ivSupport;
    this.promoLayout = promoLayout;
    this.nestedPromo = nestedPromo;
    this.progressRequest = progressRequest;
    this.tvCloseDay = tvCloseDay;
    this.tvMobileHelperText = tvMobileHelperText;
    this.tvReceivedSubtitle = tvReceivedSubtitle;
    this.tvReceivedTitle = tvReceivedTitle;
    this.tvTitle = tvTitle;
    this.view6 = view6;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true the inflated tree is added
   * to root; otherwise root only supplies layout parameters for the top view.
   */
  @NonNull
  public static BasePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The actual inflation goes through ViewDataBinding.inflateInternal with the fixed layout id, so
   * the result always comes from masterclass_suggested_courses.
   */
  @NonNull
  @Deprecated
  public static BasePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BasePromoBinding>inflateInternal(inflater, R.layout.masterclass_suggested_courses, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: nothing is attached, and the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static BasePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BasePromoBinding>inflateInternal(inflater, R.layout.masterclass_suggested_courses, null, false, component);
  }

  /**
   * Meant for a view already inflated from masterclass_suggested_courses; the layout id lets the
   * library pick the binding, and the cast assumes it extends this class.
   */
  public static BasePromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasePromoBinding bind(@NonNull View view, @Nullable Object component) {
    return (BasePromoBinding) bind(component, view, R.layout.masterclass_suggested_courses);
  }
}
