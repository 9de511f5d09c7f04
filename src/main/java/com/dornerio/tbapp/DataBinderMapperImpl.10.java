package com.dornerio.tbapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.databinding5.TestbookPassMustHaveLayoutBinding;
import app.databinding5.VideoNotesScreenshotItemBinding;
import app.databinding5.ToolbarCourseSearchBinding;
import app.databinding5.VideoNotesScreenshotItemLandBinding;
import app.databinding5.ToolbarExamVideosBinding;
import app.databinding5.VideoPageNoNotesStateBinding;
import app.databinding5.VideoPageNoNotesStateLandBinding;
import app.databinding5.ToolbarFollowBinding;
import app.databinding5.VideoSelectCourseFragmentBinding;
import app.databinding5.ToolbarSearchviewMenuBinding;
import app.databinding5.VideoSelectCourseFragmentLandBinding;
import app.databinding5.UnenrolledCourseItemBinding;
import app.databinding5.CourseItemBinding;
import app.databinding5.VideoSelectCourseItemLandBinding;
import app.databinding5.TestPassHeaderItemBinding;
import app.databinding5.UpdateCardsDashboardLayoutBinding;
import app.databinding5.TestPassItemBinding;
import app.databinding5.UserLibrarySearchFragmentBinding;
import app.databinding5.TestPassNoticeItemBinding2;
import app.databinding5.VideoNotesAddNotesItemBinding;
import app.databinding5.TestPromotionFragmentBinding;
import app.databinding5.VideoNotesDownloadItemBinding;
import app.databinding5.TestSeriesSectionTestsListsFragmentBinding;
import app.databinding5.VideoNotesDownloadNotesItemBinding;
import app.databinding5.TestSeriesSectionsFragmentBinding;
import app.databinding5.VideoPageBinding;
import app.databinding5.VideoNotesFragmentLandBinding;
import app.databinding5.TestbookPassContainingVideoSectionBinding;
import app.databinding5.VideoNotesItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids are dense and start at 1; 0 is reserved as the "not found" value of layoutIds.
   * Each constant must stay within its helper's block of 50, so 351 to 400 belong to
   * createTestVideoBinding.
   */
  private static final int LAYOUT_TESTPASSHEADERITEM = 351;

  private static final int LAYOUT_TESTPASSITEM = 352;

  private static final int LAYOUT_TESTPASSNOTICEITEM = 353;

  private static final int LAYOUT_TESTPROMOTIONFRAGMENT = 354;

  private static final int LAYOUT_TESTSERIESSECTIONTESTSLISTSFRAGMENT = 355;

  private static final int LAYOUT_TESTSERIESSECTIONSFRAGMENT = 356;

  private static final int LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION = 357;

  private static final int LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT = 358;

  private static final int LAYOUT_TOOLBARCOURSESEARCH = 359;

  private static final int LAYOUT_TOOLBAREXAMVIDEOS = 360;

  private static final int LAYOUT_TOOLBARFOLLOW = 361;

  private static final int LAYOUT_TOOLBARSEARCHVIEWMENU = 362;

  private static final int LAYOUT_UNENROLLEDCOURSEITEM = 363;

  private static final int LAYOUT_UPDATECARDSDASHBOARDLAYOUT = 364;

  private static final int LAYOUT_USERLIBRARYSEARCHFRAGMENT = 365;

  private static final int LAYOUT_VIDEONOTESADDNOTESITEM = 366;

  private static final int LAYOUT_VIDEONOTESDOWNLOADITEM = 367;

  private static final int LAYOUT_VIDEONOTESDOWNLOADNOTESITEM = 368;

  private static final int LAYOUT_VIDEONOTESFRAGMENT = 369;

  private static final int LAYOUT_VIDEONOTESITEM = 370;

  private static final int LAYOUT_VIDEONOTESSCREENSHOTITEM = 371;

  private static final int LAYOUT_VIDEOPAGENONOTESSTATE = 372;

  private static final int LAYOUT_VIDEOSELECTCOURSEFRAGMENT = 373;

  private static final int LAYOUT_VIDEOSELECTCOURSEITEM = 374;

  /**
   * This is the initial capacity, sized to the highest internal id, 374. SparseIntArray grows on
   * demand, so a larger id still fits.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(374);

  /**
   * Builds bindings for internal ids 351 to 374, the eighth block of 50. Within a known id, a tag
   * that matches none of the variants throws rather than returning null. An id with no case here
   * returns null.
   */
  private final ViewDataBinding createTestVideoBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_TESTPASSHEADERITEM: {
        if ("layout/test_pass_header_item_0".equals(tag)) {
          return new TestPassHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPASSITEM: {
        if ("layout/test_pass_item_0".equals(tag)) {
          return new TestPassItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPASSNOTICEITEM: {
        if ("layout/test_pass_notice_item_0".equals(tag)) {
          return new TestPassNoticeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_notice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPROMOTIONFRAGMENT: {
        if ("layout/test_promotion_fragment_0".equals(tag)) {
          return new TestPromotionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_promotion_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSECTIONTESTSLISTSFRAGMENT: {
        if ("layout/test_series_section_tests_lists_fragment_0".equals(tag)) {
          return new TestSeriesSectionTestsListsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_series_section_tests_lists_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSECTIONSFRAGMENT: {
        if ("layout/test_series_sections_fragment_0".equals(tag)) {
          return new TestSeriesSectionsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_series_sections_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION: {
        if ("layout/testbook_pass_containing_video_section_0".equals(tag)) {
          return new TestbookPassContainingVideoSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for testbook_pass_containing_video_section is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT: {
        if ("layout/testbook_pass_must_have_layout_0".equals(tag)) {
          return new TestbookPassMustHaveLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for testbook_pass_must_have_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARCOURSESEARCH: {
        if ("layout/toolbar_course_search_0".equals(tag)) {
          return new ToolbarCourseSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_course_search is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAREXAMVIDEOS: {
        if ("layout/toolbar_exam_videos_0".equals(tag)) {
          return new ToolbarExamVideosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_exam_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARFOLLOW: {
        if ("layout/toolbar_follow_0".equals(tag)) {
          return new ToolbarFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARSEARCHVIEWMENU: {
        if ("layout/toolbar_searchview_menu_0".equals(tag)) {
          return new ToolbarSearchviewMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_searchview_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_UNENROLLEDCOURSEITEM: {
        if ("layout/unenrolled_course_item_0".equals(tag)) {
          return new UnenrolledCourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for unenrolled_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATECARDSDASHBOARDLAYOUT: {
        if ("layout/update_cards_dashboard_layout_0".equals(tag)) {
          return new UpdateCardsDashboardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_cards_dashboard_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERLIBRARYSEARCHFRAGMENT: {
        if ("layout/user_library_search_fragment_0".equals(tag)) {
          return new UserLibrarySearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_library_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESADDNOTESITEM: {
        if ("layout/video_notes_add_notes_item_0".equals(tag)) {
          return new VideoNotesAddNotesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_add_notes_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESDOWNLOADITEM: {
        if ("layout/video_notes_download_item_0".equals(tag)) {
          return new VideoNotesDownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_download_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESDOWNLOADNOTESITEM: {
        if ("layout/video_notes_download_notes_item_0".equals(tag)) {
          return new VideoNotesDownloadNotesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_download_notes_item is invalid. Received: " + tag);
      }
      // Both the portrait and the landscape variant of this layout share one internal id, so the
      // tag decides which binding class is built. The order of the two checks does not matter
      // because the tags differ.
      case  LAYOUT_VIDEONOTESFRAGMENT: {
        if ("layout/video_notes_fragment_0".equals(tag)) {
          return new VideoPageBinding(component, view);
        }
        if ("layout-land/video_notes_fragment_0".equals(tag)) {
          return new VideoNotesFragmentLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESITEM: {
        if ("layout/video_notes_item_0".equals(tag)) {
          return new VideoNotesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_item is invalid. Received: " + tag);
      }
      // The landscape tag is checked first here, but each tag matches only one variant, so
      // swapping the checks would not change the result.
      case  LAYOUT_VIDEONOTESSCREENSHOTITEM: {
        if ("layout-land/video_notes_screenshot_item_0".equals(tag)) {
          return new VideoNotesScreenshotItemLandBinding(component, view);
        }
        if ("layout/video_notes_screenshot_item_0".equals(tag)) {
          return new VideoNotesScreenshotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_screenshot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPAGENONOTESSTATE: {
        if ("layout-land/video_page_no_notes_state_0".equals(tag)) {
          return new VideoPageNoNotesStateLandBinding(component, view);
        }
        if ("layout/video_page_no_notes_state_0".equals(tag)) {
          return new VideoPageNoNotesStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_page_no_notes_state is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSELECTCOURSEFRAGMENT: {
        if ("layout-land/video_select_course_fragment_0".equals(tag)) {
          return new VideoSelectCourseFragmentLandBinding(component, view);
        }
        if ("layout/video_select_course_fragment_0".equals(tag)) {
          return new VideoSelectCourseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_select_course_fragment is invalid. Received: " + tag);
      }
      // This layout maps to CourseItemBinding in portrait and VideoSelectCourseItemLandBinding in
      // landscape. The tag alone chooses between them.
      case  LAYOUT_VIDEOSELECTCOURSEITEM: {
        if ("layout/video_select_course_item_0".equals(tag)) {
          return new CourseItemBinding(component, view);
        }
        if ("layout-land/video_select_course_item_0".equals(tag)) {
          return new VideoSelectCourseItemLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_select_course_item is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * The order of this list is the order in which the data binding library consults the module
   * mappers for layouts this mapper does not own. Adding a module means adding its mapper here,
   * otherwise its bindings resolve to null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the 32 mappers added below, so the list does not resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.filter_dialog.DataBinderMapperImpl());
    result.add(new com.jaltetia.liveclasspolling.DataBinderMapperImpl());
    result.add(new com.dornerio.legacy_layouts.DataBinderMapperImpl());
    result.add(new com.dornerio.study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.address.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.announcement_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_pass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.mivivo_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.livechat_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.login.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.notifications.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.saved_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.select.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.norreren.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.test.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinding(DataBindingComponent component, View view,
      int layoutId) {
    int internalId = layoutIds.get(layoutId);
    // SparseIntArray.get returns 0 for an unknown key, so only layouts registered in layoutIds
    // give a positive id; anything else returns null.
    if(internalId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // Tags are matched as exact strings such as "layout/<name>_0", so a view must carry the
        // tag written when its layout was inflated; a missing tag fails here before any factory
        // runs.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal ids.
      switch((internalId - 1) / 50) {
        case 0: {
          return createDataBinding(component, view, internalId, tag);
        }
        case 1: {
          return createLayoutBinding(component, view, internalId, tag);
        }
        case 2: {
          return createBindingForTag(component, view, internalId, tag);
        }
        case 3: {
          return createBindingForLayout(component, view, internalId, tag);
        }
        case 4: {
          return createBindingForTag2(component, view, internalId, tag);
        }
        case 5: {
          return createLayoutBinding2(component, view, internalId, tag);
        }
        case 6: {
          return createBinding(component, view, internalId, tag);
        }
        case 7: {
          return createTestVideoBinding(component, view, internalId, tag);
        }
      }
    }
    return null;
  }

  /**
   * This is the overload used for merged or multi-root layouts. No layout here has multiple roots,
   * so after the tag check it always returns null. An empty or null array returns null without
   * throwing.
   */
  @Override
  public ViewDataBinding getDataBinding(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is read; the other views are not inspected.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null or unknown tag, the same "not found" value that the internal ids avoid.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This nested holder keeps the tag table out of the outer class's static initialisation. The
   * HashMap is built only on the first getLayoutId call, when the JVM initialises this class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 392 is only the initial capacity; the map resizes as entries exceed its load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(392);
  }
}
