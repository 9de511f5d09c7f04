/*
 * Abstract binding holding the LinearLayout llTabItem and the TextView tvTabTitle. A subclass
 * supplies both, and they are stored after ViewDataBinding receives the first three constructor
 * arguments.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLinearTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTabItem;

  @NonNull
  public final TextView tvTabTitle;

  protected ItemLinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTabItem, TextView tvTabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTabItem = llTabItem;
    this.tvTabTitle = tvTabTitle;
  }
}
