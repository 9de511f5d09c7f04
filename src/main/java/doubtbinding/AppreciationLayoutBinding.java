/*
 * Holds the six id-tagged views of the appreciation layout: a Lottie animation, a title, two value
 * text views and two buttons. It also provides the two ways to get a binding: inflate a fresh copy
 * of R.layout.appreciation_layout, or bind to a view already inflated from it. Each overload that
 * takes no component passes DataBindingUtil's default component to its deprecated twin, which does
 * the work through ViewDataBinding. AppreciationLayoutBindingImpl fills the fields from the view
 * tree.
 */
package doubtbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class AppreciationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyFilterBtn;

  @NonNull
  public final LottieAnimationView appreciationAnimation;

  @NonNull
  public final TextView appreciationTitleTv;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final TextView doubtAnsweredValueTv;

  @NonNull
  public final TextView doubtBestAnswerValueTv;

  /**
   * The fields are final and are set only here. The subclass must pass the views in exactly this
   * parameter order.
   */
  protected AppreciationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton applyFilterBtn, LottieAnimationView appreciationAnimation, TextView appreciationTitleTv, MaterialButton closeBtn, TextView doubtAnsweredValueTv, TextView doubtBestAnswerValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyFilterBtn = applyFilterBtn;
    this.appreciationAnimation = appreciationAnimation;
    this.appreciationTitleTv = appreciationTitleTv;
    this.closeBtn = closeBtn;
    this.doubtAnsweredValueTv = doubtAnsweredValueTv;
    this.doubtBestAnswerValueTv = doubtBestAnswerValueTv;
  }

  @NonNull
  public static AppreciationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // the layout params and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppreciationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding typed as this class.
    return ViewDataBinding.<AppreciationLayoutBinding>inflateInternal(inflater, R.layout.appreciation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppreciationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppreciationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is inflated detached. The caller must add getRoot() to a hierarchy before it shows.
    return ViewDataBinding.<AppreciationLayoutBinding>inflateInternal(inflater, R.layout.appreciation_layout, null, false, component);
  }

  public static AppreciationLayoutBinding bind(@NonNull View view) {
    // For a view already inflated, for example one found inside a larger screen.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppreciationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding from the layout id passed in, so the view should be the root of
    // appreciation_layout for this cast to hold.
    return (AppreciationLayoutBinding) bind(component, view, R.layout.appreciation_layout);
  }
}
