/*
 * Exposes eight views of the course_video_activity layout and holds an untyped view model, with
 * static factories that inflate that layout or bind an inflated one. getViewModel returns the
 * current mViewModel, which the constructor leaves null. setViewModel is abstract, so the
 * implementing subclass decides how a value is stored. Every factory hands
 * R.layout.course_video_activity to ViewDataBinding, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton couponCodeButton;

  @NonNull
  public final EditText couponCodeEditText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton startTestButton;

  /**
   * Protected, so a subclass can assign it directly. It is null until something does.
   */
  @Nullable
  protected Object mViewModel;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final com.google.android.material.button.MaterialButton viewMoreBtn;

  /**
   * The fields are assigned in a different order from the parameters. Only the parameter order
   * matters to a subclass calling this, and titleTv and viewMoreBtn come last.
   */
  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, FrameLayout contentContainer, MaterialButton couponCodeButton, EditText couponCodeEditText, TextView messageText, MaterialButton startTestButton, android.widget.TextView titleTv, com.google.android.material.button.MaterialButton viewMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.viewMoreBtn = viewMoreBtn;
    this.cancelButton = cancelButton;
    this.contentContainer = contentContainer;
    this.couponCodeButton = couponCodeButton;
    this.couponCodeEditText = couponCodeEditText;
    this.messageText = messageText;
    this.startTestButton = startTestButton;
  }

  /**
   * The parameter is Object, so a value of any type compiles here and the subclass's
   * implementation determines how it is used.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated layout to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.course_video_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the root, for
   * example through setContentView.
   */
  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.course_video_activity, null, false, component);
  }

  /**
   * Binds a view already inflated from course_video_activity instead of inflating a new tree.
   */
  public static BottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomNavBinding) bind(component, view, R.layout.course_video_activity);
  }
}
