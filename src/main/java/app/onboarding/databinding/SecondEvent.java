/*
 * Holds the five views of the state_exam_grid_card layout: the card layout, exam count text, icon,
 * selected indicator and title. Each is a final field that the constructor sets once. Static
 * inflate and bind methods return a binding for that layout. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the one taking it, and overloads without a
 * parent inflate unattached.
 */
package app.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SecondEvent extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView examCountTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView selectedIndicator;

  @NonNull
  public final TextView titleTv;

  /**
   * The implementing class passes the views in slot order, so the parameter order here must stay
   * in step with its casts.
   */
  protected SecondEvent(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cardLayout, TextView examCountTv, ImageView iconIv, ImageView selectedIndicator, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.examCountTv = examCountTv;
    this.iconIv = iconIv;
    this.selectedIndicator = selectedIndicator;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SecondEvent>inflateInternal(inflater, R.layout.state_exam_grid_card, root, attachToRoot, component);
  }

  @NonNull
  public static SecondEvent inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SecondEvent>inflateInternal(inflater, R.layout.state_exam_grid_card, null, false, component);
  }

  public static SecondEvent bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondEvent bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by the state_exam_grid_card layout id and
    // casts it to this type.
    return (SecondEvent) bind(component, view, R.layout.state_exam_grid_card);
  }
}
