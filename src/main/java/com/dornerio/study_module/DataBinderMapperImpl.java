/*
 * Resolves data-binding layout resource ids and root-view tags for 37 layouts to their binding
 * classes, and names the eight other mappers it lists as dependencies. getDataBinder turns a
 * resource id into a local constant from 1 to 37 through layoutIds. It then checks the root view's
 * tag against the single tag that layout accepts and constructs the matching binding; unknown ids
 * fall through to null. getLayoutId goes the other way, from a tag to a resource id, through
 * TagLookup, and convertBrIdToString names binding ids through InnerBrLookup. The three tables are
 * static, filled once in static initializers and only read afterwards.
 */
package com.dornerio.study_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ChapterBindingImpl;
import app.ui.binding.ChapterFragmentBinding;
import app.ui.binding.ChapterLessonFragmentBinding;
import app.ui.binding.ChapterDrariRoFragmentBinding;
import app.ui.binding.ContainerBindingImpl;
import app.ui.binding.ExamCategoryItemBinding;
import app.ui.binding.HeaderTitleBindingImpl;
import app.ui.binding.ItemLandingScreenSearchBinding;
import app.ui.binding.ItemSimpleCardWithIconBinding;
import app.ui.binding.LayoutAllPracticeGroupsFragmentBinding;
import app.ui.binding.LayoutAllPracticeItemBinding;
import app.ui.binding.LayoutAllPracticeParentBinding;
import app.ui.binding.LessonFragmentBinding;
import app.ui.binding.MasterclassToolbarBindingImpl;
import app.ui.binding.NoDataLayoutBinding;
import app.ui.binding.OnBoardingItemBindingImpl;
import app.ui.binding.OnBoardingViewPagerBindingImpl;
import app.ui.binding.PracticeCardBindingImpl;
import app.ui.binding.PracticeListBinding;
import app.ui.binding.PracticeTopicsBinding;
import app.ui.binding.QuestionDetailLayoutBinding;
import app.ui.binding.RootFrameLayoutBinding;
import app.ui.binding.ScoreSummaryBindingImpl;
import app.ui.binding.SearchToolbarLayoutBinding;
import app.ui.binding.ShimmerHeaderBindingImpl;
import app.ui.binding.ShimmerRecyclerAltBindingImpl;
import app.ui.binding.ShimmerRecyclerBindingImpl;
import app.ui.binding.SingleTextBindingImpl;
import app.ui.binding.StudyCourseTabFragmentBinding;
import app.ui.binding.GalveVanFragmentBinding;
import app.ui.binding.GalveVanOnBoardingDialogFragmentBinding;
import app.ui.binding.GalveVanSearchAllFragmentBinding;
import app.ui.binding.GalveVanSearchBinding;
import app.ui.binding.SubjectPageBindingImpl;
import app.ui.binding.TabsPagerBindingImpl;
import app.ui.binding.TitleSubtitleBindingImpl;
import app.ui.binding.TitleTextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 37 with no gaps, one per layout. 0 stays free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout it does
   * not know. Adding a layout takes four edits: a new constant here, an entry in layoutIds, a case
   * in getDataBinder and an entry in TagLookup. Missing any one of them leaves the lookups out of
   * step.
   */
  private static final int LAYOUT_ACTIVITYSTUDYTAB = 1;

  private static final int LAYOUT_CHAPTERACTIVITY = 2;

  private static final int LAYOUT_CHAPTERFRAGMENT = 3;

  private static final int LAYOUT_CHAPTERLESSONFRAGMENT = 4;

  private static final int LAYOUT_CHAPTERSTUDYNOTESFRAGMENT = 5;

  private static final int LAYOUT_FRAGMENTCHAPTERPRACTICE = 6;

  private static final int LAYOUT_FRAGMENTPRACTICELESSONS = 7;

  private static final int LAYOUT_INCLUDENOSEARCHRESULTSTUDYMODULE = 8;

  private static final int LAYOUT_INCLUDESUBJECTPAGECONTENT = 9;

  private static final int LAYOUT_ITEMCHAPTERSCREENTITLE = 10;

  private static final int LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE = 11;

  private static final int LAYOUT_ITEMLANDINGSCREENHEADER = 12;

  private static final int LAYOUT_ITEMLANDINGSCREENSEARCH = 13;

  private static final int LAYOUT_ITEMOLDPRACTICEWIDGET = 14;

  private static final int LAYOUT_ITEMPRACTICEANALYSIS = 15;

  private static final int LAYOUT_ITEMSIMPLECARDWITHICON = 16;

  private static final int LAYOUT_LAYOUTALLPRACTICEGROUPSFRAGMENT = 17;

  private static final int LAYOUT_LAYOUTALLPRACTICEITEM = 18;

  private static final int LAYOUT_LAYOUTALLPRACTICEPARENT = 19;

  private static final int LAYOUT_LAYOUTRECOMMENDEDPRACTICEITEM = 20;

  private static final int LAYOUT_LAYOUTRECOMMENDEDPRACTICEPARENT = 21;

  private static final int LAYOUT_LESSONLISTACTIVITY = 22;

  private static final int LAYOUT_SCREENTITLE2ITEM = 23;

  private static final int LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT = 24;

  private static final int LAYOUT_SHIMMERSTUDYTABFRAGMENT = 25;

  private static final int LAYOUT_STUDYCOURSETABFRAGMENT = 26;

  private static final int LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT = 27;

  private static final int LAYOUT_STUDYNOTESONBOARDINGITEM = 28;

  private static final int LAYOUT_STUDYTABFRAGMENT = 29;

  private static final int LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT = 30;

  private static final int LAYOUT_STUDYTABSEARCHALLFRAGMENT = 31;

  private static final int LAYOUT_STUDYTABSEARCHFRAGMENT = 32;

  private static final int LAYOUT_STUDYTABSEARCHTOOLBAR = 33;

  private static final int LAYOUT_SUBJECTACTIVITY = 34;

  private static final int LAYOUT_SUBJECTFRAGMENT = 35;

  private static final int LAYOUT_SUBJECTLESSONSFRAGMENT = 36;

  private static final int LAYOUT_SUBJECTSTUDYNOTESFRAGMENT = 37;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The capacity of 37
   * matches the entry count, so the array does not grow while the static block fills it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(37);

  static {
    // SparseIntArray.put replaces an existing key, so two entries with the same resource id would
    // keep only the later mapping. Apart from that, put order does not matter, because the array
    // keeps its keys sorted.
    layoutIds.put(R.layout.activity_study_tab, LAYOUT_ACTIVITYSTUDYTAB);
    layoutIds.put(R.layout.chapter_activity, LAYOUT_CHAPTERACTIVITY);
    layoutIds.put(R.layout.chapter_fragment, LAYOUT_CHAPTERFRAGMENT);
    layoutIds.put(R.layout.chapter_lesson_fragment, LAYOUT_CHAPTERLESSONFRAGMENT);
    layoutIds.put(R.layout.chapter_study_notes_fragment, LAYOUT_CHAPTERSTUDYNOTESFRAGMENT);
    layoutIds.put(R.layout.fragment_chapter_practice, LAYOUT_FRAGMENTCHAPTERPRACTICE);
    layoutIds.put(R.layout.fragment_practice_lessons, LAYOUT_FRAGMENTPRACTICELESSONS);
    layoutIds.put(R.layout.include_no_search_result_study_module, LAYOUT_INCLUDENOSEARCHRESULTSTUDYMODULE);
    layoutIds.put(R.layout.include_subject_page_content, LAYOUT_INCLUDESUBJECTPAGECONTENT);
    layoutIds.put(R.layout.item_chapter_screen_title, LAYOUT_ITEMCHAPTERSCREENTITLE);
    layoutIds.put(R.layout.item_chapter_screen_title_with_subtitle, LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE);
    layoutIds.put(R.layout.item_landing_screen_header, LAYOUT_ITEMLANDINGSCREENHEADER);
    layoutIds.put(R.layout.item_landing_screen_search, LAYOUT_ITEMLANDINGSCREENSEARCH);
    layoutIds.put(R.layout.item_old_practice_widget, LAYOUT_ITEMOLDPRACTICEWIDGET);
    layoutIds.put(R.layout.item_practice_analysis, LAYOUT_ITEMPRACTICEANALYSIS);
    layoutIds.put(R.layout.item_simple_card_with_icon, LAYOUT_ITEMSIMPLECARDWITHICON);
    layoutIds.put(R.layout.layout_all_practice_groups_fragment, LAYOUT_LAYOUTALLPRACTICEGROUPSFRAGMENT);
    layoutIds.put(R.layout.layout_all_practice_item, LAYOUT_LAYOUTALLPRACTICEITEM);
    layoutIds.put(R.layout.layout_all_practice_parent, LAYOUT_LAYOUTALLPRACTICEPARENT);
    layoutIds.put(R.layout.layout_recommended_practice_item, LAYOUT_LAYOUTRECOMMENDEDPRACTICEITEM);
    layoutIds.put(R.layout.layout_recommended_practice_parent, LAYOUT_LAYOUTRECOMMENDEDPRACTICEPARENT);
    layoutIds.put(R.layout.lesson_list_activity, LAYOUT_LESSONLISTACTIVITY);
    layoutIds.put(R.layout.screen_title_2_item, LAYOUT_SCREENTITLE2ITEM);
    layoutIds.put(R.layout.shimmer_study_course_tab_fragment, LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT);
    layoutIds.put(R.layout.shimmer_study_tab_fragment, LAYOUT_SHIMMERSTUDYTABFRAGMENT);
    layoutIds.put(R.layout.study_course_tab_fragment, LAYOUT_STUDYCOURSETABFRAGMENT);
    layoutIds.put(R.layout.study_notes_on_boarding_dialog_fragment, LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT);
    layoutIds.put(R.layout.study_notes_on_boarding_item, LAYOUT_STUDYNOTESONBOARDINGITEM);
    layoutIds.put(R.layout.study_tab_fragment, LAYOUT_STUDYTABFRAGMENT);
    layoutIds.put(R.layout.study_tab_on_boarding_dialog_fragment, LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT);
    layoutIds.put(R.layout.study_tab_search_all_fragment, LAYOUT_STUDYTABSEARCHALLFRAGMENT);
    layoutIds.put(R.layout.study_tab_search_fragment, LAYOUT_STUDYTABSEARCHFRAGMENT);
    layoutIds.put(R.layout.study_tab_search_toolbar, LAYOUT_STUDYTABSEARCHTOOLBAR);
    layoutIds.put(R.layout.subject_activity, LAYOUT_SUBJECTACTIVITY);
    layoutIds.put(R.layout.subject_fragment, LAYOUT_SUBJECTFRAGMENT);
    layoutIds.put(R.layout.subject_lessons_fragment, LAYOUT_SUBJECTLESSONSFRAGMENT);
    layoutIds.put(R.layout.subject_study_notes_fragment, LAYOUT_SUBJECTSTUDYNOTESFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with new mapper instances, so callers never share it; the
    // capacity of 8 matches the eight entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The base-adapters mapper is added first and the app-module mappers follow; callers receive
    // them in exactly this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ca_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Worked example: R.layout.chapter_fragment gives 3, the tag must be
    // layout/chapter_fragment_0, and a ChapterFragmentBinding is returned. A resource id not in
    // layoutIds gives 0, skips the whole block and returns null without calling anything on view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each case accepts exactly one tag, so an untagged root can never match. It fails here with
      // a generic RuntimeException rather than a per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case compares with String.equals on the tag object. A tag that is not a String, or
        // a String with another suffix such as _1, falls through to the throw below.
        case  LAYOUT_ACTIVITYSTUDYTAB: {
          if ("layout/activity_study_tab_0".equals(tag)) {
            // The binding class for a layout is fixed only by its case, and the class name need
            // not follow the layout name: activity_study_tab yields MasterclassToolbarBindingImpl.
            // Find a layout's binding by its case, not by matching names.
            return new MasterclassToolbarBindingImpl(bindingComponent, view);
          }
          // The message names both the layout and the tag actually found. That tells a wrong tag
          // apart from a missing one, which already failed above.
          throw new IllegalArgumentException("The tag for activity_study_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERACTIVITY: {
          if ("layout/chapter_activity_0".equals(tag)) {
            return new ChapterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chapter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERFRAGMENT: {
          if ("layout/chapter_fragment_0".equals(tag)) {
            return new ChapterFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chapter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERLESSONFRAGMENT: {
          if ("layout/chapter_lesson_fragment_0".equals(tag)) {
            return new ChapterLessonFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chapter_lesson_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSTUDYNOTESFRAGMENT: {
          if ("layout/chapter_study_notes_fragment_0".equals(tag)) {
            // chapter_study_notes_fragment is bound by ChapterDrariRoFragmentBinding. Renaming the
            // layout changes both its resource id and its tag, so this case and the matching
            // TagLookup entry must change together.
            return new ChapterDrariRoFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chapter_study_notes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAPTERPRACTICE: {
          if ("layout/fragment_chapter_practice_0".equals(tag)) {
            return new PracticeTopicsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapter_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICELESSONS: {
          if ("layout/fragment_practice_lessons_0".equals(tag)) {
            return new PracticeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOSEARCHRESULTSTUDYMODULE: {
          if ("layout/include_no_search_result_study_module_0".equals(tag)) {
            return new NoDataLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_no_search_result_study_module is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUBJECTPAGECONTENT: {
          if ("layout/include_subject_page_content_0".equals(tag)) {
            return new TabsPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_subject_page_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPTERSCREENTITLE: {
          if ("layout/item_chapter_screen_title_0".equals(tag)) {
            return new TitleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_screen_title is invalid. Received: " + tag);
        }
        // The title layouts 10 to 12 are separate cases with separate tags. For example, passing
        // R.layout.item_chapter_screen_title_with_subtitle with a view tagged
        // layout/item_chapter_screen_title_0 reaches case 11 and throws here.
        case  LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE: {
          if ("layout/item_chapter_screen_title_with_subtitle_0".equals(tag)) {
            return new TitleSubtitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_screen_title_with_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGSCREENHEADER: {
          if ("layout/item_landing_screen_header_0".equals(tag)) {
            return new SingleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGSCREENSEARCH: {
          if ("layout/item_landing_screen_search_0".equals(tag)) {
            return new ItemLandingScreenSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLDPRACTICEWIDGET: {
          if ("layout/item_old_practice_widget_0".equals(tag)) {
            return new PracticeCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_old_practice_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRACTICEANALYSIS: {
          if ("layout/item_practice_analysis_0".equals(tag)) {
            return new ScoreSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_practice_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLECARDWITHICON: {
          if ("layout/item_simple_card_with_icon_0".equals(tag)) {
            return new ItemSimpleCardWithIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_card_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALLPRACTICEGROUPSFRAGMENT: {
          if ("layout/layout_all_practice_groups_fragment_0".equals(tag)) {
            return new LayoutAllPracticeGroupsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_all_practice_groups_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALLPRACTICEITEM: {
          if ("layout/layout_all_practice_item_0".equals(tag)) {
            return new LayoutAllPracticeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_all_practice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALLPRACTICEPARENT: {
          if ("layout/layout_all_practice_parent_0".equals(tag)) {
            return new LayoutAllPracticeParentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_all_practice_parent is invalid. Received: " + tag);
        }
        // Similar layouts are not interchangeable. R.layout.layout_recommended_practice_item gives
        // 20, so a view tagged layout/layout_all_practice_item_0 fails this equals and throws,
        // even though that tag is valid for case 18.
        case  LAYOUT_LAYOUTRECOMMENDEDPRACTICEITEM: {
          if ("layout/layout_recommended_practice_item_0".equals(tag)) {
            return new ExamCategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommended_practice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECOMMENDEDPRACTICEPARENT: {
          if ("layout/layout_recommended_practice_parent_0".equals(tag)) {
            return new QuestionDetailLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommended_practice_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONLISTACTIVITY: {
          if ("layout/lesson_list_activity_0".equals(tag)) {
            return new LessonFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENTITLE2ITEM: {
          if ("layout/screen_title_2_item_0".equals(tag)) {
            return new HeaderTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for screen_title_2_item is invalid. Received: " + tag);
        }
        // Each shimmer layout resolves on its own. R.layout.shimmer_study_tab_fragment (25) yields
        // ContainerBindingImpl, while R.layout.study_tab_fragment (29) yields
        // GalveVanFragmentBinding.
        case  LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT: {
          if ("layout/shimmer_study_course_tab_fragment_0".equals(tag)) {
            return new ShimmerHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_study_course_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERSTUDYTABFRAGMENT: {
          if ("layout/shimmer_study_tab_fragment_0".equals(tag)) {
            return new ContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_study_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYCOURSETABFRAGMENT: {
          if ("layout/study_course_tab_fragment_0".equals(tag)) {
            return new StudyCourseTabFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_course_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT: {
          if ("layout/study_notes_on_boarding_dialog_fragment_0".equals(tag)) {
            return new OnBoardingViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_notes_on_boarding_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYNOTESONBOARDINGITEM: {
          if ("layout/study_notes_on_boarding_item_0".equals(tag)) {
            return new OnBoardingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_notes_on_boarding_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABFRAGMENT: {
          if ("layout/study_tab_fragment_0".equals(tag)) {
            return new GalveVanFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_fragment is invalid. Received: " + tag);
        }
        // The two on-boarding dialog layouts, 27 and 30, carry different tags and build different
        // bindings, so a view from one passed with the other's resource id throws.
        case  LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT: {
          if ("layout/study_tab_on_boarding_dialog_fragment_0".equals(tag)) {
            return new GalveVanOnBoardingDialogFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_on_boarding_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABSEARCHALLFRAGMENT: {
          if ("layout/study_tab_search_all_fragment_0".equals(tag)) {
            return new GalveVanSearchAllFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABSEARCHFRAGMENT: {
          if ("layout/study_tab_search_fragment_0".equals(tag)) {
            return new GalveVanSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABSEARCHTOOLBAR: {
          if ("layout/study_tab_search_toolbar_0".equals(tag)) {
            return new SearchToolbarLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_toolbar is invalid. Received: " + tag);
        }
        // The four subject layouts, 34 to 37, share a name prefix but map to four different
        // binding classes, each behind its own tag string.
        case  LAYOUT_SUBJECTACTIVITY: {
          if ("layout/subject_activity_0".equals(tag)) {
            return new RootFrameLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTFRAGMENT: {
          if ("layout/subject_fragment_0".equals(tag)) {
            return new SubjectPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTLESSONSFRAGMENT: {
          if ("layout/subject_lessons_fragment_0".equals(tag)) {
            return new ShimmerRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_lessons_fragment is invalid. Received: " + tag);
        }
        // Last case. layoutIds stores only the values 1 to 37 and each has a case, so any positive
        // local id either returns or throws before leaving the switch.
        case  LAYOUT_SUBJECTSTUDYNOTESFRAGMENT: {
          if ("layout/subject_study_notes_fragment_0".equals(tag)) {
            return new ShimmerRecyclerAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_study_notes_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is none of the 37 layouts, since every matched id returns
    // or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The multi-root overload rejects null and empty arrays before any lookup and reads the tag
    // only from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known resource id with a tagged first view returns null from
      // this overload; an untagged first view still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same value returned for a tag with no entry, so 0 means
    // "no layout from this mapper".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLookup.tagToLayoutId.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the reverse direction, from the tag strings used in getDataBinder to R.layout ids. As a
   * nested class, its map is built on the first call to getLayoutId rather than when the outer
   * class loads.
   */
  private static class TagLookup {
    static final HashMap<String, Integer> tagToLayoutId;
    static {
      tagToLayoutId = new HashMap<String, Integer>(37);
      // Every key must equal the string the matching getDataBinder case compares against. For
      // example, layout/activity_study_tab_0 resolves to R.layout.activity_study_tab, which
      // layoutIds maps to 1, and case 1 accepts that same tag.
      tagToLayoutId.put("layout/activity_study_tab_0", R.layout.activity_study_tab);
      tagToLayoutId.put("layout/chapter_activity_0", R.layout.chapter_activity);
      tagToLayoutId.put("layout/chapter_fragment_0", R.layout.chapter_fragment);
      tagToLayoutId.put("layout/chapter_lesson_fragment_0", R.layout.chapter_lesson_fragment);
      tagToLayoutId.put("layout/chapter_study_notes_fragment_0", R.layout.chapter_study_notes_fragment);
      tagToLayoutId.put("layout/fragment_chapter_practice_0", R.layout.fragment_chapter_practice);
      tagToLayoutId.put("layout/fragment_practice_lessons_0", R.layout.fragment_practice_lessons);
      tagToLayoutId.put("layout/include_no_search_result_study_module_0", R.layout.include_no_search_result_study_module);
      tagToLayoutId.put("layout/include_subject_page_content_0", R.layout.include_subject_page_content);
      tagToLayoutId.put("layout/item_chapter_screen_title_0", R.layout.item_chapter_screen_title);
      tagToLayoutId.put("layout/item_chapter_screen_title_with_subtitle_0", R.layout.item_chapter_screen_title_with_subtitle);
      tagToLayoutId.put("layout/item_landing_screen_header_0", R.layout.item_landing_screen_header);
      tagToLayoutId.put("layout/item_landing_screen_search_0", R.layout.item_landing_screen_search);
      tagToLayoutId.put("layout/item_old_practice_widget_0", R.layout.item_old_practice_widget);
      tagToLayoutId.put("layout/item_practice_analysis_0", R.layout.item_practice_analysis);
      tagToLayoutId.put("layout/item_simple_card_with_icon_0", R.layout.item_simple_card_with_icon);
      tagToLayoutId.put("layout/layout_all_practice_groups_fragment_0", R.layout.layout_all_practice_groups_fragment);
      tagToLayoutId.put("layout/layout_all_practice_item_0", R.layout.layout_all_practice_item);
      tagToLayoutId.put("layout/layout_all_practice_parent_0", R.layout.layout_all_practice_parent);
      tagToLayoutId.put("layout/layout_recommended_practice_item_0", R.layout.layout_recommended_practice_item);
      tagToLayoutId.put("layout/layout_recommended_practice_parent_0", R.layout.layout_recommended_practice_parent);
      tagToLayoutId.put("layout/lesson_list_activity_0", R.layout.lesson_list_activity);
      tagToLayoutId.put("layout/screen_title_2_item_0", R.layout.screen_title_2_item);
      tagToLayoutId.put("layout/shimmer_study_course_tab_fragment_0", R.layout.shimmer_study_course_tab_fragment);
      tagToLayoutId.put("layout/shimmer_study_tab_fragment_0", R.layout.shimmer_study_tab_fragment);
      tagToLayoutId.put("layout/study_course_tab_fragment_0", R.layout.study_course_tab_fragment);
      tagToLayoutId.put("layout/study_notes_on_boarding_dialog_fragment_0", R.layout.study_notes_on_boarding_dialog_fragment);
      tagToLayoutId.put("layout/study_notes_on_boarding_item_0", R.layout.study_notes_on_boarding_item);
      tagToLayoutId.put("layout/study_tab_fragment_0", R.layout.study_tab_fragment);
      tagToLayoutId.put("layout/study_tab_on_boarding_dialog_fragment_0", R.layout.study_tab_on_boarding_dialog_fragment);
      tagToLayoutId.put("layout/study_tab_search_all_fragment_0", R.layout.study_tab_search_all_fragment);
      tagToLayoutId.put("layout/study_tab_search_fragment_0", R.layout.study_tab_search_fragment);
      tagToLayoutId.put("layout/study_tab_search_toolbar_0", R.layout.study_tab_search_toolbar);
      tagToLayoutId.put("layout/subject_activity_0", R.layout.subject_activity);
      tagToLayoutId.put("layout/subject_fragment_0", R.layout.subject_fragment);
      tagToLayoutId.put("layout/subject_lessons_fragment_0", R.layout.subject_lessons_fragment);
      // getLayoutId and getDataBinder round-trip: layout/subject_study_notes_fragment_0 gives
      // R.layout.subject_study_notes_fragment, which maps to 37 and yields
      // ShimmerRecyclerAltBindingImpl.
      tagToLayoutId.put("layout/subject_study_notes_fragment_0", R.layout.subject_study_notes_fragment);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is named; SparseArray.get returns null for every other id, so callers must handle
    // a null name.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Like TagLookup, this table is built on the first call to convertBrIdToString; the capacity
     * of 1 matches its one entry.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
