/*
 * Abstract binding for the item_enroll_targerts layout, exposing a title TextView, an ImageView
 * and two fields typed as plain View, yesMb and noMb, plus static inflate and bind entry points.
 * Overloads that omit a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those pass R.layout.item_enroll_targerts to inflateInternal or the shared bind
 * routine.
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

public abstract class ItemEnrollTargetsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final android.widget.ImageView targetsIv;

  /**
   * Typed only as View, so callers must cast before using anything more specific; the same holds
   * for noMb.
   */
  @NonNull
  public final android.view.View yesMb;

  @NonNull
  public final android.view.View noMb;

  /**
   * Parameter order is titleTv, targetsIv, yesMb, noMb, and a subclass must pass views in that
   * order even though the assignments below run in a different one.
   */
  protected ItemEnrollTargetsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv, android.widget.ImageView targetsIv, android.view.View yesMb, android.view.View noMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.targetsIv = targetsIv;
    this.yesMb = yesMb;
    this.noMb = noMb;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemEnrollTargetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnrollTargetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEnrollTargetsBinding>inflateInternal(inflater, R.layout.item_enroll_targerts, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnrollTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnrollTargetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemEnrollTargetsBinding>inflateInternal(inflater, R.layout.item_enroll_targerts, null, false, component);
  }

  public static ItemEnrollTargetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnrollTargetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which layout the view must root, and the result is cast to this
    // abstract type.
    return (ItemEnrollTargetsBinding) bind(component, view, R.layout.item_enroll_targerts);
  }
}
