/*
 * Holds final references to a title TextView and a details TextView. Both share a type, so a
 * subclass must pass them in declared order or the fields swap.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleDetailsBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView detailsView;

  protected TitleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView detailsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.detailsView = detailsView;
  }
}
