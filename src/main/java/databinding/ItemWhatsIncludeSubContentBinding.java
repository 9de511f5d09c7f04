/*
 * Holds direct references to the three views of the item_whats_include_sub_content layout and
 * gives static ways to get them, either by inflating that layout or by wrapping a view already
 * inflated from it. Each overload ends in one of two library calls: inflateInternal for fresh
 * inflation, or the base class bind for an existing view, always with this layout id. The class is
 * abstract, so the object returned is a concrete subclass built by the data binding library, and
 * the constructor only stores the views it receives.
 */
package databinding;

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

public abstract class ItemWhatsIncludeSubContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView dropDownText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView whatsIncludeTv;

  /**
   * The views arrive already looked up, so the fields hold exactly what the subclass passed in and
   * nothing is searched for here.
   */
  protected ItemWhatsIncludeSubContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dropDownText, ImageView logoImage, TextView whatsIncludeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownText = dropDownText;
    this.logoImage = logoImage;
    this.whatsIncludeTv = whatsIncludeTv;
  }

  @NonNull
  public static ItemWhatsIncludeSubContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component, which the deprecated overloads otherwise
    // take as an argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWhatsIncludeSubContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWhatsIncludeSubContentBinding>inflateInternal(inflater, R.layout.item_whats_include_sub_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWhatsIncludeSubContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWhatsIncludeSubContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached and without
    // parent layout params, so the caller must add it to a container itself.
    return ViewDataBinding.<ItemWhatsIncludeSubContentBinding>inflateInternal(inflater, R.layout.item_whats_include_sub_content, null, false, component);
  }

  public static ItemWhatsIncludeSubContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWhatsIncludeSubContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout; the layout id tells the
    // library which binding type to build.
    return (ItemWhatsIncludeSubContentBinding) bind(component, view, R.layout.item_whats_include_sub_content);
  }
}
