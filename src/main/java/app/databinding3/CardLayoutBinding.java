/*
 * Holds final references to five views of one layout: an icon, a frame, a divider, a content
 * container and a label. A subclass finds the views and passes them to the constructor, which
 * stores them once in parameter order.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final FrameLayout frameLayout;

  public final View dividerView;

  public final ConstraintLayout contentLayout;

  public final TextView labelView;

  protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, FrameLayout frameLayout, View dividerView,
      ConstraintLayout contentLayout, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.frameLayout = frameLayout;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
  }
}
