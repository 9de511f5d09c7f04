/*
 * Exposes the title and "view more" text views of a title row as fields of its own, and also
 * passes the same two views up to ItemLandingScreenTitleViewAllBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CardKt extends ItemLandingScreenTitleViewAllBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewMoreTv;

  /**
   * Both fields hold the same views the parent receives.
   */
  protected CardKt(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv, TextView viewMoreTv) {
    super(_bindingComponent, _root, _localFieldCount, titleTv, viewMoreTv);
    this.titleTv = titleTv;
    this.viewMoreTv = viewMoreTv;
  }

}
