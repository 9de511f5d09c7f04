/*
 * Holds direct references to the seven views of a notice row so callers can reach them without
 * searching the view tree. A concrete subclass finds the views and passes them in through the
 * protected constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the test pass notice row: the notice card, its icon, the subtitle with the expiry
 * details and the renew / add-days button.
 */
public abstract class TestPassNoticeItemBinding extends ViewDataBinding {

  public final MaterialButton ctaButton;
  public final View expiryDetailView;
  public final View expiryInfoView;
  public final View expiryNoteView;
  public final View noticeContainer;
  public final ImageView noticeIcon;
  public final TextView subtitleText;

  /**
   * Stores each view exactly as given, without null checks. The local field count is forwarded to
   * ViewDataBinding, which uses it to size its observable-field tracking.
   */
  protected TestPassNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton ctaButton, View expiryDetailView, View expiryInfoView, View expiryNoteView,
      View noticeContainer, ImageView noticeIcon, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.expiryDetailView = expiryDetailView;
    this.expiryInfoView = expiryInfoView;
    this.expiryNoteView = expiryNoteView;
    this.noticeContainer = noticeContainer;
    this.noticeIcon = noticeIcon;
    this.subtitleText = subtitleText;
  }
}
