/*
 * Turns an in-app link into one screen: once isAppDeepLinkUri accepts it, a single when tests
 * DeepLinkUtils predicates in a fixed order, and the first that accepts the link wins. Tab links
 * need the activity to be an ActivityHost, and drawer pages need it to be a DashboardActivity.
 * Every other branch starts its screen from ids taken from path segments or query parameters.
 * Branches that can fail return their own result, and the launching branches fall through to the
 * single true at the end.
 */
package app.channel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.study_module.ui.landingScreen.GalveVanActivity
import com.dornerio.study_module.ui.subjectScreen.SubjectActivity
import com.dornerio.tbapp.address.AddressDetailsActivity
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.blog.BlogActivity
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsActivity
import com.dornerio.tbapp.android.current_affairs.CurrentAffairsStartBundleWrapper
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.referral.referral_page_mvp.ReferralPageFragment
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2.SettingsFragment
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.discussion.ExamDoubtActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.preparation.ExamPreparationActivity
import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.android.video_section.ui.PlayerActivity
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import com.dornerio.tbapp.base_pass.talnevik.TalneVikActivity
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaAnnouncementBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaDownloadBundle
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.norreren.BookDetailsPageActivity
import com.dornerio.tbapp.norreren.NorreRenMainActivity
import com.dornerio.tbapp.notifications.notificationList.NotificationActivity
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.select.testbookSelect.views.activities.CourseCategoriesContentActivity
import com.dornerio.tbapp.select.testbookSelect.views.activities.CustomGroupActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.tb_super.beldaRix.ZalteTiaBeldaRixActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.dornerio.tbapp.tb_super.ui.alnolia.AlnoLiaActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.GoalAllCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.SelbeBexListActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.tbmoney.TransactionReceiptActivity
import com.dornerio.tbapp.transactionsScreen.TransactionsListActivity
import com.dornerio.tbapp.userprofile.edit.EditProfileFragment
import deeplink.DeepLinkResolver
import host.ActivityHost

/**
 * Opens the screen an in-app deep link (testbook://tbapp/...) names, using the [DeepLinkUtils]
 * predicates: dashboard tab links select the tab, drawer pages show in the dashboard, every other
 * known link starts its screen through that screen's own launcher with the ids the link carries.
 * Links of screens that are not in the app return false, and the caller shows its default screen.
 */
object DeepLinkRouter {

    // Positions of the dashboard's bottom navigation (tests, practice, study, courses, pass).
    private const val TAB_TESTS = 0
    private const val TAB_PRACTICE = 1
    private const val TAB_STUDY = 2
    private const val TAB_COURSES = 3
    /**
     * The pass tab is the only position opened with arguments; the other tabs get null.
     */
    private const val TAB_PASS = 4

    // The origin the opened screens report for their analytics.
    private const val FROM_DEEPLINK = "Deeplink"

    /**
     * Opens the screen [uri] names from [activity]; returns false when no screen of the app
     * matches. The checks run from the most specific path to the most general one where two
     * predicates accept the same link.
     */
    fun route(activity: FragmentActivity, uri: Uri): Boolean {
        // Anything that isn't an app link is turned away before any cast or parameter read.
        if (!DeepLinkUtils.isAppDeepLinkUri(uri)) return false
        // The cast yields null when the activity is not an ActivityHost; openTab then returns
        // false instead of failing.
        val host = activity as? ActivityHost
        // The goal id is read once for every link, including links that never use it; only the
        // super-coaching and address branches pass it on.
        val goalId = DeepLinkUtils.getGoalIdParam(uri)
        // Order matters: a link is handled by the first predicate that accepts it. Moving a
        // general predicate above a more specific one sends the specific links to the wrong
        // screen.
        when {
            // Dashboard tabs.
            DeepLinkUtils.isHomeSegmentUri(uri) || DeepLinkUtils.isTestSeriesRootUri(uri) ->
                return openTab(host, TAB_TESTS, null)
            // Only the tab positions differ between these branches; none of them carries data from
            // the link.
            DeepLinkUtils.isPracticeUri(uri) -> return openTab(host, TAB_PRACTICE, null)
            DeepLinkUtils.isStudyRootUri(uri) -> return openTab(host, TAB_STUDY, null)
            DeepLinkUtils.isCoursesListUri(uri) -> return openTab(host, TAB_COURSES, null)
            // The pass tab reads the passes and coupon the link offers.
            DeepLinkUtils.isPassUri(uri) -> return openTab(host, TAB_PASS, Bundle().apply {
                // Both keys are put on every pass link, and the pass tab reads them from the
                // Bundle that openTab hands over.
                putString("pass_ids", DeepLinkUtils.getIdsParam(uri))
                putString("coupon", DeepLinkUtils.getCouponParam(uri))
            })

            // Drawer pages (referral, settings, the profile to edit), shown in the dashboard's content area.
            DeepLinkUtils.isReferralUri(uri) -> return showPage(activity, ReferralPageFragment())
            // Drawer pages open only inside a DashboardActivity; from any other activity showPage
            // returns false.
            DeepLinkUtils.isSettingsUri(uri) -> return showPage(activity, SettingsFragment())
            // The profile page is built through its factory, not its constructor, unlike the two
            // pages above it.
            DeepLinkUtils.isProfileUri(uri) -> return showPage(activity, EditProfileFragment.create())

            // Previous year papers.
            DeepLinkUtils.isPypPdfUri(uri) -> PreviousYearPaperPDFActivity.launch(
                activity, DeepLinkUtils.getThirdSegment(uri), DeepLinkUtils.getFourthSegment(uri), true
            )
            // The target link carries only the third segment, and the second argument is passed as
            // null.
            DeepLinkUtils.isPypTargetUri(uri) ->
                IndividualYearWisePaperActivity.start(activity, DeepLinkUtils.getThirdSegment(uri), null)
            // This branch is reached only after the pdf and target predicates above it have
            // rejected the link.
            DeepLinkUtils.isPypUri(uri) -> PreviousYearPaperActivity.start(activity)

            // Masterclasses.
            DeepLinkUtils.isMasterSeriesUri(uri) -> MasterclassSeriesAllClassesActivity.start(
                activity,
                MasterclassSeriesAllClassesBundle(DeepLinkUtils.getSecondSegment(uri), isFromDeeplink = true)
            )
            // This bundle takes an empty first value and gets the goal from the query parameter,
            // not from the path.
            DeepLinkUtils.isMasterclassLandingUri(uri) -> MasterclassLandingActivity.launch(
                activity, MasterclassLandingBundle("", goalId = goalId, openedFrom = FROM_DEEPLINK)
            )
            // masterclass/<series>/<lesson>/<class video>, as the class video's share link is built.
            DeepLinkUtils.isMasterclassDetailUri(uri) -> LessonsExploreActivity.launchFromMasterClass(
                activity, DeepLinkUtils.getSecondSegment(uri), DeepLinkUtils.getThirdSegment(uri), null,
                isVideoDeeplink = true, videoId = DeepLinkUtils.getFourthSegment(uri)
            )

            // Courses: courses/<courseId>/...
            DeepLinkUtils.isCoursesIntercomUri(uri) -> SelvoLiaActivity.launchWithIntercom(
                activity, SelvoLiaBundle(DeepLinkUtils.getSecondSegment(uri), null), true
            )
            // In the course branches the second segment is always the course id, as in
            // courses/<courseId>/downloads.
            DeepLinkUtils.isCoursesDownloadsUri(uri) -> SelvoLiaDownloadActivity.start(
                activity, SelvoLiaDownloadBundle(DeepLinkUtils.getSecondSegment(uri), false, false)
            )
            DeepLinkUtils.isCourseAnnouncementsUri(uri) -> SelvoLiaAnnouncementActivity.start(
                activity, SelvoLiaAnnouncementBundle(DeepLinkUtils.getSecondSegment(uri), false)
            )
            // This call passes the lowercase "deeplink" as its origin, not FROM_DEEPLINK.
            DeepLinkUtils.isCoursesVideosUri(uri) -> CourseVideoActivity.startCourseVideo(
                activity, DeepLinkUtils.getSecondSegment(uri), DeepLinkUtils.getFourthSegment(uri), false,
                "deeplink", null, null, null, null
            )
            // The notes screen takes the fourth segment first and the course id last, the reverse
            // of the other course branches.
            DeepLinkUtils.isCoursesNotesUri(uri) -> IxbeVexNotesActivity.start(
                activity, DeepLinkUtils.getFourthSegment(uri), "", "", DeepLinkUtils.getSecondSegment(uri)
            )
            // The daily plan branch passes the link's date parameter, so the course screen can
            // open on that day's plan.
            DeepLinkUtils.isDailyPlanUri(uri) -> SelvoLiaActivity.launchWithDeeplink(
                activity, SelvoLiaBundle(DeepLinkUtils.getSecondSegment(uri), null), false, false,
                DeepLinkUtils.getDateParam(uri)
            )
            // A course dashboard link and a bare course link open the same screen with no extra
            // data.
            DeepLinkUtils.isCoursesDashboardUri(uri) || DeepLinkUtils.isCoursesRootUri(uri) ->
                SelvoLiaActivity.launch(activity, SelvoLiaBundle(DeepLinkUtils.getSecondSegment(uri), null))
            // The fourth segment is the lesson, opened inside the course named by the second
            // segment.
            DeepLinkUtils.isCourseLessonUri(uri) -> LessonsExploreActivity.start(
                activity, DeepLinkUtils.getSecondSegment(uri), DeepLinkUtils.getFourthSegment(uri)
            )
            // This branch is reached only after every courses/ predicate above has rejected the
            // link.
            DeepLinkUtils.isDownloadsRootUri(uri) -> DownloadCourseActivity.start(activity)

            // Select courses.
            DeepLinkUtils.isDemoModulesUri(uri) -> VelviRaActivity.startModule(
                activity, DeepLinkUtils.getSecondSegment(uri), true, false, DeepLinkUtils.getFourthSegment(uri),
                DeepLinkUtils.getModuleTypeParam(uri).orEmpty(), FROM_DEEPLINK
            )
            // The supergroup comes from the third segment, and its second id from
            // getFifthSegmentValue.
            DeepLinkUtils.isSelectSupergroupUri(uri) -> CustomGroupActivity.launch(
                activity, DeepLinkUtils.getThirdSegment(uri), DeepLinkUtils.getFifthSegmentValue(uri), false
            )
            // A plain select link opens the course page, and only links this predicate rejects
            // reach the category branches.
            DeepLinkUtils.isSelectUri(uri) ->
                VelviRaActivity.startCourse(activity, DeepLinkUtils.getSecondSegment(uri), isDeeplink = true)
            // The last flag is false here and true in the skill branch below; it is the only
            // difference between the two calls.
            DeepLinkUtils.isSelectCategoryUri(uri) -> CourseCategoriesContentActivity.start(
                activity, DeepLinkUtils.getSecondSegment(uri), DeepLinkUtils.getThirdSegment(uri), false
            )
            DeepLinkUtils.isSkillCategoryUri(uri) -> CourseCategoriesContentActivity.start(
                activity, DeepLinkUtils.getSecondSegment(uri), DeepLinkUtils.getThirdSegment(uri), true
            )

            // Super coaching goals.
            // super/promotedLessonEntity/... has no screen here; it must not be read as a course.
            DeepLinkUtils.isSuperPromotedLessonUri(uri) -> return false
            // super/<goalId>/<courseId>, as the course page's share link is built.
            DeepLinkUtils.isSuperUri(uri) -> DalteViaActivity.launch(
                activity, DeepLinkUtils.getThirdSegment(uri), DeepLinkUtils.getSecondSegment(uri), from = "Applink"
            )
            // As in the branch above, the course id comes first and the goal id second, but here
            // the course is the fourth segment.
            DeepLinkUtils.isLormeRexEntityUri(uri) -> DalteViaActivity.launch(
                activity, DeepLinkUtils.getFourthSegment(uri), DeepLinkUtils.getSecondSegment(uri), from = "Applink"
            )
            // These goal list branches take the goal from the second path segment, not from the
            // goal query parameter.
            DeepLinkUtils.isLormeRexTagUri(uri) ->
                AllCoursesActivity.launch(activity, DeepLinkUtils.getSecondSegment(uri), "", "", "", "")
            DeepLinkUtils.isObneLiaListUri(uri) ->
                ObneLiaListActivity.start(activity, DeepLinkUtils.getSecondSegment(uri), "", "", "", "", "")
            DeepLinkUtils.isGoalCaltaZaUri(uri) ->
                GoalAllCaltaZaActivity.start(activity, DeepLinkUtils.getSecondSegment(uri), "", "", "", "")
            // The All... branches below take their goal from the query parameter, read once at the
            // top of route.
            DeepLinkUtils.isAllCoursesSuperUri(uri) -> AllCoursesActivity.launch(activity, goalId, "", "", "", "")
            DeepLinkUtils.isAllTestSeriesSuperUri(uri) ->
                SelbeBexListActivity.start(activity, goalId, "", "", "", FROM_DEEPLINK)
            DeepLinkUtils.isAllEducatorsSuperUri(uri) -> EducatorsActivity.launch(activity, goalId)
            DeepLinkUtils.isAllCaltaZaSuperUri(uri) ->
                GoalAllCaltaZaActivity.start(activity, goalId, "", "", "", "")
            DeepLinkUtils.isAllDrariRoSuperUri(uri) ->
                GalriTraListActivity.start(activity, goalId, "", "", "", "", "")
            // The practice list refuses an empty goal id.
            DeepLinkUtils.isPracticeListSuperUri(uri) -> {
                if (goalId.isEmpty()) return false
                // This is the same list as the isObneLiaListUri branch, but its goal comes from
                // the query parameter.
                ObneLiaListActivity.start(activity, goalId, "", "", "", "", "")
            }
            DeepLinkUtils.isLandingSuperUri(uri) -> ObreDexLandingActivity.start(activity, goalId)
            // This launcher takes the goal first and the activity second, the reverse of its
            // neighbours.
            DeepLinkUtils.isBeldaRixSuperUri(uri) -> ZalteTiaBeldaRixActivity.start(goalId, activity)
            // The direct purchase call differs from the purchase branch below only in
            // directPayment = true.
            DeepLinkUtils.isDirectPurchaseSuperUri(uri) -> AlnoLiaActivity.start(
                activity, goalId, subIds = DeepLinkUtils.getSubIdsParam(uri),
                couponCode = DeepLinkUtils.getCouponCode(uri), screen = FROM_DEEPLINK, directPayment = true,
                payMode = DeepLinkUtils.getPayMode(uri), partners = DeepLinkUtils.getPartnersParam(uri),
                isEmiOn = DeepLinkUtils.isEmiOn(uri)
            )
            // Each purchase parameter comes from the link, so a link without a coupon or sub ids
            // passes on whatever the getters return for that case.
            DeepLinkUtils.isPurchaseSuperUri(uri) -> AlnoLiaActivity.start(
                activity, goalId, subIds = DeepLinkUtils.getSubIdsParam(uri),
                couponCode = DeepLinkUtils.getCouponCode(uri), screen = FROM_DEEPLINK,
                payMode = DeepLinkUtils.getPayMode(uri), partners = DeepLinkUtils.getPartnersParam(uri),
                isEmiOn = DeepLinkUtils.isEmiOn(uri)
            )

            // Study (galveVan) pages.
            DeepLinkUtils.isGalveVanHomeUri(uri) -> GalveVanActivity.start(activity)
            // The empty second argument here and "practice" in the next branch decide which view
            // the subject page opens with.
            DeepLinkUtils.isGalveVanSubjectsListUri(uri) ->
                SubjectActivity.startWithSubject(activity, DeepLinkUtils.getThirdSegment(uri), "")
            DeepLinkUtils.isGalveVanPracticeSubjectUri(uri) ->
                SubjectActivity.startWithSubject(activity, DeepLinkUtils.getFourthSegment(uri), "practice")
            // Here the chapter is the fifth segment and the subject the third, e.g.
            // galveVan/subjects/<subject>/chapters/<chapter>.
            DeepLinkUtils.isGalveVanSubjectsChaptersUri(uri) -> ChapterActivity.start(
                activity,
                ChapterPageBundle(chapterId = DeepLinkUtils.getFifthSegmentValue(uri), subjectId = DeepLinkUtils.getThirdSegment(uri))
            )
            // The practice variant sits one segment deeper, so the chapter is the sixth segment,
            // read raw, and the subject the fourth.
            DeepLinkUtils.isGalveVanPracticeSubjectsChaptersUri(uri) -> ChapterActivity.start(
                activity,
                ChapterPageBundle(
                    chapterId = DeepLinkUtils.getSixthSegmentRaw(uri), subjectId = DeepLinkUtils.getFourthSegment(uri),
                    defaultScreen = "practice"
                )
            )
            // galveVan/sections/<section>/lessons/<lesson>, as the lesson's share link is built.
            DeepLinkUtils.isGalveVanSectionsLessonsUri(uri) -> LessonsExploreActivity.launchFromGalveVan(
                activity, DeepLinkUtils.getThirdSegment(uri), DeepLinkUtils.getFifthSegmentValue(uri), null
            )

            // Tests, quizzes and live panel.
            DeepLinkUtils.isTestAnalysisUri(uri) -> TestAnalysis2Activity.start(activity, DeepLinkUtils.getThirdSegment(uri))
            // The category and its child come from the third and fourth segments, in the same way
            // as the quiz and live panel category links below.
            DeepLinkUtils.isTestSeriesCategoryUri(uri) -> TestsCategoryActivity.start(
                activity, DeepLinkUtils.getThirdSegment(uri), DeepLinkUtils.getFourthSegment(uri)
            )
            DeepLinkUtils.isTestSeriesPairUri(uri) ->
                TestSeriesSectionsActivity.launchWithId(activity, DeepLinkUtils.getSecondSegment(uri))
            // Scholarship tests are started with a plain intent; the screen reads the id from the
            // scholarship_id extra.
            DeepLinkUtils.isScholarshipTestUri(uri) -> activity.startActivity(
                Intent(activity, ScholarshipTestDetailActivity::class.java)
                    .putExtra("scholarship_id", DeepLinkUtils.getSecondSegment(uri))
            )
            DeepLinkUtils.isQuizzesCategoryUri(uri) -> QuizzesActivity.startForCategory(
                activity, DeepLinkUtils.getThirdSegment(uri), DeepLinkUtils.getFourthSegment(uri)
            )
            DeepLinkUtils.isQuizzesFilterUri(uri) -> QuizzesActivity.startWithFilter(activity, DeepLinkUtils.getThirdSegment(uri))
            // This link carries no ids; the screen is opened only with fixed flags.
            DeepLinkUtils.isLivePanelProTestsUri(uri) -> LivePanelActivity.startLivePanelFromQuiz(activity, false, true)
            DeepLinkUtils.isLivePanelCategoryUri(uri) -> LivePanelActivity.startLivePanelWithCategory(
                activity, DeepLinkUtils.getThirdSegment(uri), DeepLinkUtils.getFourthSegment(uri)
            )
            // Both question branches open the same screen, and only the true or false flag tells
            // objective questions apart from answers.
            DeepLinkUtils.isObjectiveQuestionsUri(uri) ->
                QuestionAnswersActivity.start(activity, DeepLinkUtils.getSecondSegment(uri), true)
            DeepLinkUtils.isQuestionAnswerUri(uri) ->
                QuestionAnswersActivity.start(activity, DeepLinkUtils.getSecondSegment(uri), false)

            // Videos and current affairs.
            DeepLinkUtils.isVideosCategoryUri(uri) ->
                VideoListActivity.launchForCategory(activity, DeepLinkUtils.getThirdSegment(uri))
            // The video branches run from the most specific to the most general, so a bare videos
            // link is opened as the full list only when no other video predicate accepts it.
            DeepLinkUtils.isVideoByIdUri(uri) -> PlayerActivity.launch(activity, DeepLinkUtils.getThirdSegment(uri))
            DeepLinkUtils.isVideosListUri(uri) -> VideoActivity.start(activity, DeepLinkUtils.getSecondSegment(uri), null)
            DeepLinkUtils.isVideosRootUri(uri) -> VideoListActivity.launchAll(activity)
            // These three links open one current affairs screen, each on a different starting tab.
            DeepLinkUtils.isDailyQuizVideosUri(uri) -> openCurrentAffairs(activity, CurrentAffairsActivity.defaultTab)
            DeepLinkUtils.isDailyQuizArticlesUri(uri) -> openCurrentAffairs(activity, CurrentAffairsActivity.newsTab)
            DeepLinkUtils.isDailyQuizQuizzesUri(uri) -> openCurrentAffairs(activity, CurrentAffairsActivity.quizTab)
            DeepLinkUtils.isNewsFeedUri(uri) -> CAActivity.start(activity, null)
            // Saved news has no launcher and is started with a plain intent.
            DeepLinkUtils.isSavedNewsUri(uri) -> activity.startActivity(Intent(activity, SavedNewsActivity::class.java))

            // Exam pages.
            DeepLinkUtils.isExamPageDetailUri(uri) -> ExamScreenActivity.launch(activity, DeepLinkUtils.getSecondSegment(uri))
            // The exam id is the second segment and the third segment is passed along with it; the
            // discussion branch below reads the same two segments.
            DeepLinkUtils.isExamPreparationUri(uri) -> ExamPreparationActivity.start(
                activity, DeepLinkUtils.getSecondSegment(uri), DeepLinkUtils.getThirdSegment(uri)
            )
            DeepLinkUtils.isExamDiscussionUri(uri) -> ExamDoubtActivity.start(
                activity, DeepLinkUtils.getSecondSegment(uri), DeepLinkUtils.getThirdSegment(uri)
            )

            // Passes.
            DeepLinkUtils.isTalneVikUri(uri) -> TalneVikActivity.start(
                activity, DeepLinkUtils.getUiParam(uri), DeepLinkUtils.getCouponParam(uri), FROM_DEEPLINK
            )
            // A combo link carries two pass sets, one read by the TalneVik getters and one by the
            // generic ids and coupon getters.
            DeepLinkUtils.isComboPackUri(uri) -> CombinedPassActivity.launch(
                activity, FROM_DEEPLINK,
                talneVikPassIds = DeepLinkUtils.getTalneVikIds(uri),
                talneVikCouponCode = DeepLinkUtils.getTalneVikCoupon(uri),
                globalPassPassIds = DeepLinkUtils.getIdsParam(uri),
                globalPassCouponCode = DeepLinkUtils.getCouponParam(uri)
            )

            // Books.
            DeepLinkUtils.isNorrerenLandingUri(uri) ->
                NorreRenMainActivity.start(activity, DeepLinkUtils.getTargetSupergroupParam(uri))
            // The book id is the third segment, and the screen gets FROM_DEEPLINK as its origin.
            DeepLinkUtils.isNorrerenDetailsUri(uri) ->
                BookDetailsPageActivity.start(activity, DeepLinkUtils.getThirdSegment(uri), FROM_DEEPLINK)

            // Blog and discussions: their pages are the website's, shown in the app's web views.
            DeepLinkUtils.isBlogPostUri(uri) -> activity.startActivity(
                Intent(activity, BlogPostActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse(DeepLinkResolver().resolve(uri.path.orEmpty())))
            )
            // The blog list always opens on this fixed tab name, whatever the link holds.
            DeepLinkUtils.isBlogUri(uri) -> BlogActivity.start(activity, "For You")
            // The four discussion predicates run from the most specific to the most general, and
            // each one is paired with its own URL builder.
            DeepLinkUtils.isDiscussDetailUri(uri) -> openWebPage(activity, DeepLinkUtils.getDiscussDoubleUrl(uri))
            DeepLinkUtils.isDiscussDUri(uri) -> openWebPage(activity, DeepLinkUtils.getDiscussDetailUrl(uri))
            DeepLinkUtils.isDiscussRootUri(uri) -> openWebPage(activity, DeepLinkUtils.getDiscussThreadUrl(uri))
            DeepLinkUtils.isDiscussUri(uri) -> openWebPage(activity, DeepLinkUtils.getDiscussBaseUrl(uri))

            // Account pages.
            DeepLinkUtils.isNotificationsUri(uri) -> NotificationActivity.start(activity)
            // Language change is started with a plain intent and carries nothing from the link.
            DeepLinkUtils.isChangeLangUri(uri) -> activity.startActivity(Intent(activity, ChangeLanguageActivity::class.java))
            // The transactions list gets an empty string, while the receipt branch below passes
            // the second segment as its id.
            DeepLinkUtils.isTransactionsUri(uri) -> TransactionsListActivity.start(activity, "")
            DeepLinkUtils.isTransactionDetailUri(uri) ->
                TransactionReceiptActivity.start(activity, DeepLinkUtils.getSecondSegment(uri))
            DeepLinkUtils.isSavedUri(uri) -> VaultActivity.start(activity)
            // Address details uses the goal query parameter like the super-coaching branches do.
            DeepLinkUtils.isAddressUri(uri) -> AddressDetailsActivity.startWithGoal(activity, goalId)

            else -> return false
        }
        // Only branches that started a screen reach this line; every case that can fail has
        // already returned.
        return true
    }

    /**
     * Tab links are handed to the host, so the dashboard itself selects the tab and handles the
     * arguments.
     */
    private fun openTab(host: ActivityHost?, position: Int, arguments: Bundle?): Boolean {
        host ?: return false
        host.openTab(position, arguments)
        return true
    }

    /**
     * Drawer pages are shown only by a DashboardActivity; any other activity type gets false, and
     * nothing is shown.
     */
    private fun showPage(activity: FragmentActivity, page: Fragment): Boolean {
        val dashboard = activity as? DashboardActivity ?: return false
        dashboard.showPage(page)
        return true
    }

    /**
     * Wraps the tab in the start bundle the current affairs screen expects.
     */
    private fun openCurrentAffairs(activity: FragmentActivity, tab: Int) {
        CurrentAffairsActivity.start(activity, CurrentAffairsStartBundleWrapper().apply { startTab = tab })
    }

    /**
     * A null URL from the discuss getters becomes an empty string before launch, and the second
     * argument is always empty.
     */
    private fun openWebPage(activity: FragmentActivity, url: String?) {
        WebViewActivity.launch(activity, url.orEmpty(), "")
    }
}
