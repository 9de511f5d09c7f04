/*
 * Exposes the views of a post-enrollment layout and the binding of its included refer layout.
 * Static inflate methods build the post_enrollment layout through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.payment.R;

public abstract class PostEnrollmentBinding extends ViewDataBinding {
  @NonNull
  public final View include2;

  @NonNull
  public final TextView noteText;

  /**
   * A nested binding for the included layout, not a view; PostEnrollmentBindingImpl forwards its
   * rebind work to it.
   */
  @NonNull
  public final ReferFriendBinding referFriend;

  @NonNull
  public final RecyclerView selectCourseRv;

  protected PostEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View include2, TextView noteText, ReferFriendBinding referFriend, RecyclerView selectCourseRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include2 = include2;
    this.noteText = noteText;
    this.referFriend = referFriend;
    this.selectCourseRv = selectCourseRv;
  }

  @NonNull
  public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy. The cast requires the library to produce a PostEnrollmentBinding, such as
    // PostEnrollmentBindingImpl, for this layout.
    return (PostEnrollmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.post_enrollment, null, false, component);
  }
}
