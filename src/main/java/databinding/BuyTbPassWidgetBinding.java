/*
 * Declares a binding for the item_buy_tb_pass_widget layout, exposing a buy button, several text
 * views, a StudentsImgsCircleView and a title, each as a final field. Instances come from inflate,
 * which builds the tree through ViewDataBinding.inflateInternal, or from bind, which wraps an
 * existing root view. Both paths use R.layout.item_buy_tb_pass_widget, whose name differs from
 * this class's, to select the concrete subclass. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that carry one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;
import com.google.android.material.button.MaterialButton;

public abstract class BuyTbPassWidgetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TextView currentUsersTv;

  @NonNull
  public final TextView mockExamCountsTv;

  @NonNull
  public final TextView mockPypCountTv;

  @NonNull
  public final TextView mockTestCountTv;

  @NonNull
  public final StudentsImgsCircleView studentAvatars;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores each argument into the field of the same name; the order must match the subclass's
   * casts.
   */
  protected BuyTbPassWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buyButton, TextView currentUsersTv, TextView mockExamCountsTv, TextView mockPypCountTv, TextView mockTestCountTv, StudentsImgsCircleView studentAvatars, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.currentUsersTv = currentUsersTv;
    this.mockExamCountsTv = mockExamCountsTv;
    this.mockPypCountTv = mockPypCountTv;
    this.mockTestCountTv = mockTestCountTv;
    this.studentAvatars = studentAvatars;
    this.titleTv = titleTv;
  }

  @NonNull
  public static BuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id passed here, not the class name, decides which binding subclass is built.
    return ViewDataBinding.<BuyTbPassWidgetBinding>inflateInternal(inflater, R.layout.item_buy_tb_pass_widget, root, attachToRoot, component);
  }

  @NonNull
  public static BuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyTbPassWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false; the caller attaches the returned root.
    return ViewDataBinding.<BuyTbPassWidgetBinding>inflateInternal(inflater, R.layout.item_buy_tb_pass_widget, null, false, component);
  }

  public static BuyTbPassWidgetBinding bind(@NonNull View view) {
    // Uses the default component when binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyTbPassWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_buy_tb_pass_widget layout for this cast to
    // succeed.
    return (BuyTbPassWidgetBinding) bind(component, view, R.layout.item_buy_tb_pass_widget);
  }
}
