/*
 * Declares a binding for the bottomsheet_unlock_doubt_section layout, exposing an ImageView and a
 * ComposeView as final fields set once in the constructor. The two inflate overloads that take a
 * component call ViewDataBinding.inflateInternal with that layout id, and bind(view, component)
 * calls ViewDataBinding.bind with it; the concrete binding class comes from that lookup. Overloads
 * without a component forward to those, adding DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BottomsheetUnlockDoubtSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ComposeView unlockDoubtSection;

  /**
   * Each view argument is stored once in its matching field.
   */
  protected BottomsheetUnlockDoubtSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, ComposeView unlockDoubtSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.unlockDoubtSection = unlockDoubtSection;
  }

  @NonNull
  public static BottomsheetUnlockDoubtSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetUnlockDoubtSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id passed here is what selects the concrete binding class that is returned.
    return ViewDataBinding.<BottomsheetUnlockDoubtSectionBinding>inflateInternal(inflater, R.layout.bottomsheet_unlock_doubt_section, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetUnlockDoubtSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetUnlockDoubtSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving attachment to the caller.
    return ViewDataBinding.<BottomsheetUnlockDoubtSectionBinding>inflateInternal(inflater, R.layout.bottomsheet_unlock_doubt_section, null, false, component);
  }

  public static BottomsheetUnlockDoubtSectionBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetUnlockDoubtSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated bottomsheet_unlock_doubt_section layout for this cast
    // to hold.
    return (BottomsheetUnlockDoubtSectionBinding) bind(component, view, R.layout.bottomsheet_unlock_doubt_section);
  }
}
