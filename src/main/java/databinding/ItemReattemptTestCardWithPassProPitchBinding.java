/*
 * Gives typed access to the item_reattempt_test_card_with_pass_pro_pitch layout, whose one
 * referenced view is a ComposeView that hosts Jetpack Compose content inside the Android view
 * tree. The inflate overloads build the tree through ViewDataBinding.inflateInternal with that
 * layout id. The bind overloads wrap a view inflated from it earlier. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * counterparts, and a subclass locates the ComposeView and passes it to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemReattemptTestCardWithPassProPitchBinding extends ViewDataBinding {
  /**
   * No method in this class touches the ComposeView after the constructor assigns it.
   */
  @NonNull
  public final ComposeView composeView;

  protected ItemReattemptTestCardWithPassProPitchBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ItemReattemptTestCardWithPassProPitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReattemptTestCardWithPassProPitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot keeps its LayoutInflater meaning: true adds the new view to root, and false
    // uses root, if given, only for layout parameters.
    return ViewDataBinding.<ItemReattemptTestCardWithPassProPitchBinding>inflateInternal(inflater, R.layout.item_reattempt_test_card_with_pass_pro_pitch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReattemptTestCardWithPassProPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReattemptTestCardWithPassProPitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReattemptTestCardWithPassProPitchBinding>inflateInternal(inflater, R.layout.item_reattempt_test_card_with_pass_pro_pitch, null, false, component);
  }

  public static ItemReattemptTestCardWithPassProPitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReattemptTestCardWithPassProPitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this same layout, or the result of bind cannot be cast to this type.
    return (ItemReattemptTestCardWithPassProPitchBinding) bind(component, view, R.layout.item_reattempt_test_card_with_pass_pro_pitch);
  }
}
