/*
 * Exposes the views of a course card layout: title, subtitle and status texts, icon and thumbnail
 * images, price and duration texts, an action button and a loading ProgressBar, together with
 * content and footer ConstraintLayouts. A subclass resolves the views and passes them to the
 * protected constructor, which keeps each in a final public field.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CourseCardBinding extends ViewDataBinding {

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final TextView priceText;

  public final Button actionButton;

  public final ImageView thumbImage;

  public final View separatorView;

  public final TextView durationText;

  public final ProgressBar loadingBar;

  public final TextView statusText;

  protected CourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, TextView subtitleText, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, TextView priceText, Button actionButton, ImageView thumbImage,
      View separatorView, TextView durationText, ProgressBar loadingBar, TextView statusText) {
    // Hands the root view and local field count to the base, then stores the twelve views in the
    // order the parameters list them.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.actionButton = actionButton;
    this.thumbImage = thumbImage;
    this.separatorView = separatorView;
    this.durationText = durationText;
    this.loadingBar = loadingBar;
    this.statusText = statusText;
  }
}
