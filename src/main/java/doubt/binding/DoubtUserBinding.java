package doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the user header views for a doubt. Fields are final and set once in the constructor.
 */
public abstract class DoubtUserBinding extends ViewDataBinding {
  public final ImageView addDoubtIv;

  public final TextView doubtDateSinceTv;

  public final TextView doubtUserNameTv;

  public final TextView markAsBestTv;

  public final ImageView menuImg;

  public final TextView solvedTv;

  public final TextView solvedTvPercent;

  public final TextView subjectTv;

  public final ImageView userIv;

  protected DoubtUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDoubtIv, TextView doubtDateSinceTv, TextView doubtUserNameTv,
      TextView markAsBestTv, ImageView menuImg, TextView solvedTv, TextView solvedTvPercent,
      TextView subjectTv, ImageView userIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDoubtIv = addDoubtIv;
    this.doubtDateSinceTv = doubtDateSinceTv;
    this.doubtUserNameTv = doubtUserNameTv;
    this.markAsBestTv = markAsBestTv;
    this.menuImg = menuImg;
    this.solvedTv = solvedTv;
    this.solvedTvPercent = solvedTvPercent;
    this.subjectTv = subjectTv;
    this.userIv = userIv;
  }
}
