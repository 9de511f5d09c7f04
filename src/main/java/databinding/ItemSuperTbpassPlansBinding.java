/*
 * Gives typed access to the item_super_tbpass_plans layout, whose only exposed child is a
 * ComposeView. Being abstract, it is obtained through inflate or bind, which hand the layout id to
 * ViewDataBinding so the matching concrete binding is built; calls without a component use the
 * default one.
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

public abstract class ItemSuperTbpassPlansBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * Stores the ComposeView a subclass found, after ViewDataBinding has recorded the root and the
   * field count.
   */
  protected ItemSuperTbpassPlansBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ItemSuperTbpassPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperTbpassPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The three-argument inflate lands here with the default component, so the layout id appears
    // once for this parent-aware path.
    return ViewDataBinding.<ItemSuperTbpassPlansBinding>inflateInternal(inflater, R.layout.item_super_tbpass_plans, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuperTbpassPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperTbpassPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSuperTbpassPlansBinding>inflateInternal(inflater, R.layout.item_super_tbpass_plans, null, false, component);
  }

  public static ItemSuperTbpassPlansBinding bind(@NonNull View view) {
    // Fills in the default component; the view must come from item_super_tbpass_plans for the cast
    // in the overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuperTbpassPlansBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSuperTbpassPlansBinding) bind(component, view, R.layout.item_super_tbpass_plans);
  }
}
