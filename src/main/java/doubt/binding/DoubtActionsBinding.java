/*
 * Gives typed access to the doubt_actions_include layout's three action clusters (upvote, answer
 * comment and reply share), each a container, an icon and a text, plus a ConstraintLayout Group
 * that spans actions. Creation goes through inflate or bind; overloads without a component supply
 * DataBindingUtil's default and delegate to the overload that passes the layout id to
 * ViewDataBinding. The constructor is protected, so a subclass has to find all ten views and pass
 * them in.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtActionsBinding extends ViewDataBinding {

  /**
   * Container of the upvote cluster; upvoteIv and upvoteTv are its icon and text.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout upvoteCl;

  @NonNull
  public final android.widget.ImageView upvoteIv;

  @NonNull
  public final android.widget.TextView upvoteTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout answerCommentCl;

  @NonNull
  public final android.widget.ImageView answerCommentIv;

  /**
   * Text of the answer-comment cluster, which sits beside answerCommentIv inside answerCommentCl.
   */
  @NonNull
  public final android.widget.TextView answerCommentCountTv;

  /**
   * Container of the reply-share cluster, holding replyShareIv and replyShareTv.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout replyShareCl;

  @NonNull
  public final android.widget.ImageView replyShareIv;

  @NonNull
  public final android.widget.TextView replyShareTv;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding it
   * hides those views together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group actionsGroup;
  /**
   * Views must be passed in the declared order of the parameters, since each is stored in the
   * field of the same name with no check.
   */
  protected DoubtActionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout upvoteCl, android.widget.ImageView upvoteIv, android.widget.TextView upvoteTv, androidx.constraintlayout.widget.ConstraintLayout answerCommentCl, android.widget.ImageView answerCommentIv, android.widget.TextView answerCommentCountTv, androidx.constraintlayout.widget.ConstraintLayout replyShareCl, android.widget.ImageView replyShareIv, android.widget.TextView replyShareTv, androidx.constraintlayout.widget.Group actionsGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upvoteCl = upvoteCl;
    this.upvoteIv = upvoteIv;
    this.upvoteTv = upvoteTv;
    this.answerCommentCl = answerCommentCl;
    this.answerCommentIv = answerCommentIv;
    this.answerCommentCountTv = answerCommentCountTv;
    this.replyShareCl = replyShareCl;
    this.replyShareIv = replyShareIv;
    this.replyShareTv = replyShareTv;
    this.actionsGroup = actionsGroup;
  }

  @NonNull
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DoubtActionsBinding>inflateInternal(inflater, R.layout.doubt_actions_include, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<DoubtActionsBinding>inflateInternal(inflater, R.layout.doubt_actions_include, null, false, component);
  }

  public static DoubtActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is not a DoubtActionsBinding.
    return (DoubtActionsBinding) bind(component, view, R.layout.doubt_actions_include);
  }
}
