/*
 * Holds the views of a layout with title, subtitle and count texts, a RecyclerView, a FrameLayout
 * and a ConstraintLayout. It adds getters that return those same fields under second names. The
 * getters only return the stored references, so each getter and its field always give the same
 * view object.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameRecyclerBinding extends ViewDataBinding {

  public final TextView titleText;
  public final RecyclerView recyclerView;
  public final FrameLayout frameContainer;
  public final TextView subtitleText;
  public final ConstraintLayout contentLayout;
  public final TextView countText;

  protected FrameRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView recyclerView, FrameLayout frameContainer,
      TextView subtitleText, ConstraintLayout contentLayout, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.frameContainer = frameContainer;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.countText = countText;
  }

  /** The PDF language sheet's names for these views. */
  public TextView getSelectLanguageTv() {
    return titleText;
  }

  public RecyclerView getLanguagesRv() {
    return recyclerView;
  }

  public TextView getChangeLanguageDescTv() {
    return subtitleText;
  }

  /**
   * The return type is ConstraintLayout, so code using this name gets a layout object, not a
   * Button.
   */
  public ConstraintLayout getDownloadPdfBtn() {
    return contentLayout;
  }

  public TextView getDownloadPdfTv() {
    return countText;
  }
}
