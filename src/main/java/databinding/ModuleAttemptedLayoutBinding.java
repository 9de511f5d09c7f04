package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

// The module state page's attempted row (module_attempted_layout.xml): the fragment sets its icon
// and the module's title.
public abstract class ModuleAttemptedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  protected ModuleAttemptedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }
}
