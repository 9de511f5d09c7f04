/*
 * Exposes the admin icon, message text and profile image of a pinned text message row. Two extra
 * getters return msgTv and adminIconIV under other names; they are the same view instances.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemChatPinnedTextMessageBinding extends ViewDataBinding {
  public final ImageView adminIconIV;

  public final TextView msgTv;

  public final ImageView profileIV;

  protected ItemChatPinnedTextMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adminIconIV, TextView msgTv, ImageView profileIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminIconIV = adminIconIV;
    this.msgTv = msgTv;
    this.profileIV = profileIV;
  }

  public android.widget.TextView getMessageTV() {
    return msgTv;
  }

  public ImageView getAdminBadge() {
    return adminIconIV;
  }
}
