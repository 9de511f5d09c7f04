/*
 * Maps this module's five data binding layouts to their binding classes. A layout resource id
 * becomes a local index through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked, and the
 * matching binding is built. getLayoutId maps a tag back to the resource id, and
 * collectDependencies adds the base adapters' mapper. Layouts not in the tables give null from
 * getDataBinder and 0 from getLayoutId.
 */
package com.dornerio.tbapp.livechat_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean a layout that is not in this table.
   */
  private static final int LAYOUT_CHATITEM = 1;

  private static final int LAYOUT_CHATTROUBLESHOOTBOTTOMSHEETDIALOGFRAGMENT = 2;

  private static final int LAYOUT_LIVECHAT = 3;

  private static final int LAYOUT_LIVECHATBINDING = 4;

  private static final int LAYOUT_REPORTMESSAGESDIALOG = 5;

  /**
   * Keyed by R.layout id; it is filled once in the static block below and only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.chat_item, LAYOUT_CHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.chat_troubleshoot_bottomsheet_dialogfragment, LAYOUT_CHATTROUBLESHOOTBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.live_chat, LAYOUT_LIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.live_chat_binding, LAYOUT_LIVECHATBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.report_messages_dialog, LAYOUT_REPORTMESSAGESDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module gives 0 here, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view cannot be confirmed as this layout, so this throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_CHATITEM: {
          // The tag must match exactly; a view with this layout id but a different tag throws with
          // the received value.
          if ("layout/chat_item_0".equals(tag)) {
            // The binding class name does not follow the layout name; this case is what links the
            // two.
            return new app.livechat.binding.ItemChatPinnedTextMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_item is invalid. Received: " + tag);
        }
        case LAYOUT_CHATTROUBLESHOOTBOTTOMSHEETDIALOGFRAGMENT: {
          if ("layout/chat_troubleshoot_bottomsheet_dialogfragment_0".equals(tag)) {
            return new app.livechat.binding.ChatTroubleshootBottomsheetDialogfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_troubleshoot_bottomsheet_dialogfragment is invalid. Received: " + tag);
        }
        case LAYOUT_LIVECHAT: {
          if ("layout/live_chat_0".equals(tag)) {
            return new app.livechat.binding.LiveChatFragmentAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_chat is invalid. Received: " + tag);
        }
        case LAYOUT_LIVECHATBINDING: {
          if ("layout/live_chat_binding_0".equals(tag)) {
            return new app.livechat.binding.LiveChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_chat_binding is invalid. Received: " + tag);
        }
        case LAYOUT_REPORTMESSAGESDIALOG: {
          if ("layout/report_messages_dialog_0".equals(tag)) {
            return new app.livechat.binding.ReportMessagesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_messages_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path here ends in null, but a tagless first view of one of these layouts still throws.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // "layout/live_chat_0" gives R.layout.live_chat, while "layout/live_chat" without the suffix
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, as "_all"; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested class is initialised on first use, so this table is built only when
   * convertBrIdToString first needs it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * These keys must equal the tags tested in getDataBinder so that both directions agree for each
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/chat_item_0", com.dornerio.tbapp.R.layout.chat_item);
      sKeys.put("layout/chat_troubleshoot_bottomsheet_dialogfragment_0", com.dornerio.tbapp.R.layout.chat_troubleshoot_bottomsheet_dialogfragment);
      sKeys.put("layout/live_chat_0", com.dornerio.tbapp.R.layout.live_chat);
      sKeys.put("layout/live_chat_binding_0", com.dornerio.tbapp.R.layout.live_chat_binding);
      sKeys.put("layout/report_messages_dialog_0", com.dornerio.tbapp.R.layout.report_messages_dialog);
    }
  }
}
