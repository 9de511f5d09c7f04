/*
 * Exposes a toolbar as a nested ToolbarBinding, together with title, description and view-all
 * texts and a divider view. The protected constructor initializes the base first, then stores the
 * nested binding and the four views in final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {

  public final ToolbarBinding toolbar;
  public final TextView titleText;
  public final TextView descriptionText;
  public final View divider;
  public final TextView viewAllTv;

  protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, TextView titleText, TextView descriptionText, View divider,
      TextView viewAllTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.viewAllTv = viewAllTv;
  }
}
