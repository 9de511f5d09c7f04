/*
 * Exposes an icon view and a title view from one layout and holds a PypSearchTerm, which
 * subclasses receive through bindSearchTerm.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.search.PypSearchTerm;

public abstract class SearchTermBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleView;

  /**
   * Starts null; this class never assigns it, so any value comes from a subclass.
   */
  protected PypSearchTerm searchTerm;

  protected SearchTermBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void bindSearchTerm(PypSearchTerm searchTerm);
}
