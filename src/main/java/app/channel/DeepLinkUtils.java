/*
 * Static helpers that sort an incoming Android Uri into one of many deep-link routes and read ids,
 * slugs and flags out of its path segments and query string. Most predicates first call
 * isAppDeepLinkUri, which accepts only the app's own scheme and host. Some also accept website
 * links through isWebSiteUri, and a few look at the path alone with any scheme or host. Getters
 * either index the segment list directly, so the caller must already have matched a predicate that
 * fixes the length, or they check the size and fall back to null or an empty string.
 * resolveSegment maps slugs through BlogTitleCache and CommonUtils, getDeepLinkType labels a link
 * by searching text patterns in its segment list, and isSupportedDeepLink ORs together a long list
 * of the predicates.
 */
package app.channel;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.share.CommonUtils;
import blog.BlogTitleCache;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import kotlin.Triple;

/**
 * Declared abstract and holds only static methods with no fields, so callers use it without
 * creating an instance.
 */
public abstract class DeepLinkUtils {

    /**
     * An absent courseId key comes back as the empty string. getCourseIdQuery reads the same key
     * but returns null instead.
     */
    public static String getCourseIdParam(final Uri uri) {
        String courseId = uri.getQueryParameter("courseId");
        return courseId != null ? courseId : "";
    }

    public static String getIdsParam(final Uri uri) {
        String ids = uri.getQueryParameter("ids");
        return ids != null ? ids : "";
    }

    /**
     * Returns the segment at index 1, or null when there are fewer than two. For example, path
     * /a/b/c gives "b" and path /a gives null.
     */
    public static String getPathSegmentOneOrNull(Uri uri) {
        List<String> s = uri.getPathSegments();

        if (s.size() < 2) return null;

        return s.get(1);
    }

    /**
     * Accepts only app links with exactly three segments shaped courses/{any}/announcements. The
     * middle segment is not checked at all.
     */
    public static boolean isCourseAnnouncementsUri(Uri uri) {
        // isAppDeepLinkUri returns false for null, so this early exit also makes the method safe
        // to call with a null uri.
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("courses") && s.get(2).equals("announcements");
    }

    /**
     * Needs exactly six segments: galveVan/practice followed by four non-empty values. A
     * galveVan/practice/subjects/{id}/chapters/{id} path satisfies this too, so it overlaps
     * isGalveVanPracticeSubjectsChaptersUri and the order in which a caller tests them decides the
     * route.
     */
    public static boolean isGalveVanPracticeDeepLink(Uri deepLinkUri) {
        if (deepLinkUri == null) return false;

        if (!isAppDeepLinkUri(deepLinkUri)) return false;

        List<String> path = deepLinkUri.getPathSegments();
        return path.size() == 6
                && "galveVan".equals(path.get(0))
                && "practice".equals(path.get(1))
                && !TextUtils.isEmpty(path.get(2))
                && !TextUtils.isEmpty(path.get(3))
                && !TextUtils.isEmpty(path.get(4))
                && !TextUtils.isEmpty(path.get(5));

    }

    /**
     * This is a prefix match on masterclass/landing, so extra trailing segments are accepted. A
     * four-segment masterclass/landing/x/y also passes isMasterclassDetailUri.
     */
    public static boolean isMasterclassLandingUri(Uri deepLinkUri) {
        if (deepLinkUri == null) return false;

        if (!isAppDeepLinkUri(deepLinkUri)) return false;

        List<String> path = deepLinkUri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("masterclass")
                && path.get(1).equals("landing");
    }

    /**
     * Gives the same result as getPathSegmentOneOrNull: the segment at index 1, or null with fewer
     * than two segments.
     */
    public static String getSecondSegmentOrNull(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) return null;
        return segments.get(1);
    }

    /**
     * Returns the segment at index 2 when there are at least three, and otherwise the empty string
     * rather than null.
     */
    public static String getThirdSegmentOrEmpty(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 2) return segments.get(2);
        return "";
    }

    /**
     * Indexes directly, so the uri must already have at least two path segments. Otherwise
     * List.get throws IndexOutOfBoundsException.
     */
    public static String getSecondSegment(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Exactly three segments shaped courses/{any}/dashboard. This is the same shape as the
     * announcements, demo, doubt, downloads and schedule checks, which differ only in the third
     * word.
     */
    public static boolean isCoursesDashboardUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("courses") && s.get(2).equals("dashboard");
    }

    /**
     * Exactly six segments: galveVan/practice/subjects/{non-empty}/chapters/{non-empty}.
     */
    public static boolean isGalveVanPracticeSubjectsChaptersUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> segments = uri.getPathSegments();

        return segments.size() == 6
                && "galveVan".equals(segments.get(0))
                && "practice".equals(segments.get(1))
                && "subjects".equals(segments.get(2))
                && !TextUtils.isEmpty(segments.get(3))
                && "chapters".equals(segments.get(4))
                && !TextUtils.isEmpty(segments.get(5));

    }

    /**
     * Tests only that there are three segments and the third is mySeries, with no scheme, host or
     * first-segment check. The uri must be non-null.
     */
    public static boolean isMySeriesUri(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(2).equals("mySeries");
    }

    /**
     * Resolves the second segment through resolveSegment and falls back to the third when that
     * yields nothing. For example, /x/default/abc resolves "default" to null and then returns
     * resolveSegment("abc").
     */
    public static String getResolvedSegmentWithFallback(Uri uri) {
        String segment = null;
        List<String> segments = uri.getPathSegments();
        // getPathSegments is guarded for null here. With fewer than two segments the method
        // returns null without resolving anything.
        if (segments != null && segments.size() >= 2) {
            segment = resolveSegment(segments.get(1));
            // TextUtils.isEmpty covers both a null and an empty result from resolveSegment. The
            // third segment is tried only when one exists.
            if (TextUtils.isEmpty(segment) && segments.size() > 2) {
                segment = resolveSegment(segments.get(2));
            }
        }
        return segment;
    }

    /**
     * The type value is passed through only when it is one of four accepted strings. Anything
     * else, including an absent key (null), becomes "pass"; for example type=gold yields "pass".
     */
    public static String getPassType(final Uri uri) {
        String type = uri.getQueryParameter("type");
        return "pass".equals(type) || "talneVik".equals(type) ||
                "combined-pass-only".equals(type) ||
                "combined-talnevik-only".equals(type) ? type : "pass";
    }

    /**
     * Classifies a course link from its first two segments. It needs at least two segments,
     * because both get(0) and get(1) index directly.
     */
    public static String getCourseTypeFromPath(Uri finalUri) {
        List<String> pathSegments = finalUri.getPathSegments();
        String secondSegmentPath = pathSegments.get(1);
        boolean isFromPublicSite = secondSegmentPath.contains("online-coaching");
        boolean mSelectCourseFlag = pathSegments.get(0).contains("m-select");
        boolean dalteViaFlag = pathSegments.get(0).contains("super-coaching");
        // The flags are checked in priority order. A first segment of m-select-super-coaching
        // contains both markers, and the result is MSelectCourse because that test comes first.
        if (mSelectCourseFlag) {
            return "MSelectCourse";
        }
        if (dalteViaFlag) {
            return "DalteVia";
        }
        // Only the second segment is searched for online-coaching, while m-select and
        // super-coaching are searched in the first.
        if (isFromPublicSite) {
            return "SelectCourse";
        }
        return "NormalCourse";
    }

    /**
     * Exactly three segments shaped courses/{any}/demo.
     */
    public static boolean isCoursesDemoUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("courses") && s.get(2).equals("demo");
    }

    /**
     * Exactly four segments, galveVan/practice/subjects/{id}. The same path also passes
     * isGalveVanPracticeIdsUri, which only needs non-empty third and fourth segments.
     */
    public static boolean isGalveVanPracticeSubjectUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> segments = uri.getPathSegments();

        return segments.size() == 4
                && "galveVan".equals(segments.get(0))
                && "practice".equals(segments.get(1))
                && "subjects".equals(segments.get(2))
                && !TextUtils.isEmpty(segments.get(3));

    }

    /**
     * Six segments beginning lesson/nonCourse; the remaining four are not inspected. The
     * five-segment lesson/course form goes to isLessonCourseUri instead.
     */
    public static boolean isLessonNonCourseUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 6 && uri.getPathSegments().get(0)
                .equals("lesson") && uri.getPathSegments().get(1).equals("nonCourse");
    }

    /**
     * Requires at least three segments even though only the second is resolved. A two-segment path
     * such as /a/b therefore returns null.
     */
    public static String getResolvedSecondSegment(Uri uri) {
        String segment = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 3) {
            segment = resolveSegment(segments.get(1));
        }
        return segment;
    }

    /**
     * An absent talneVikCoupon key is mapped to the empty string, so callers never receive null
     * here.
     */
    public static String getTalneVikCoupon(final Uri uri) {
        String coupon = uri.getQueryParameter("talneVikCoupon");
        return coupon != null ? coupon : "";
    }

    /**
     * Same absent-to-empty rule for the ui query key.
     */
    public static String getUiParam(final Uri uri) {
        String ui = uri.getQueryParameter("ui");
        return ui != null ? ui : "";
    }
    

    /**
     * Exactly three segments, with the second (not the third) equal to discuss, so the shape is
     * courses/discuss/{any}.
     */
    public static boolean isCoursesDiscussUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();

        return s.size() == 3 && s.get(0).equals("courses") && s.get(1).equals("discuss");
    }

    /**
     * Exactly three segments, galveVan/subjects/{non-empty}. The five-segment form with chapters
     * is handled by isGalveVanSubjectsChaptersUri.
     */
    public static boolean isGalveVanSubjectsListUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> segments = uri.getPathSegments();

        return segments.size() == 3
                && segments.get(0).equals("galveVan")
                && segments.get(1).equals("subjects")
                && !TextUtils.isEmpty(segments.get(2));

    }

    /**
     * Returns a boxed Boolean. Both paths yield a definite value, so unboxing at the call site
     * cannot hit null.
     */
    public static Boolean isNotificationsUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();

        // Matches only the single-segment path notifications; any extra segment fails.
        return s.size() == 1 && s.get(0).equals("notifications");
    }

    /**
     * Uses the same steps as getResolvedSegmentWithFallback with the two fallback conditions
     * swapped. Both conditions are side-effect free, so the results are identical.
     */
    public static String getResolvedSegmentOrNext(Uri uri) {
        String segment = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 2) {
            segment = resolveSegment(segments.get(1));
            if (segments.size() > 2 && TextUtils.isEmpty(segment)) {
                segment = resolveSegment(segments.get(2));
            }
        }
        return segment;
    }

    /**
     * An absent talneVikIds key is mapped to the empty string.
     */
    public static String getTalneVikIds(final Uri uri) {
        String ids = uri.getQueryParameter("talneVikIds");
        return ids != null ? ids : "";
    }

    /**
     * Reads index 5, the sixth segment, so at least six segments are required or get throws.
     */
    public static String getFifthSegment(Uri uri) {
        return uri.getPathSegments().get(5);
    }

    /**
     * Exactly three segments shaped courses/{any}/doubt.
     */
    public static boolean isCoursesDoubtUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("courses") && s.get(2).equals("doubt");
    }

    /**
     * Exactly four segments: galveVanVideo followed by three non-empty values.
     */
    public static boolean isGalveVanVideoUri(Uri deepLinkUri) {
        if (deepLinkUri == null) return false;

        if (!isAppDeepLinkUri(deepLinkUri)) return false;

        List<String> path = deepLinkUri.getPathSegments();
        return path.size() == 4
                && "galveVanVideo".equals(path.get(0))
                && !TextUtils.isEmpty(path.get(1))
                && !TextUtils.isEmpty(path.get(2))
                && !TextUtils.isEmpty(path.get(3));

    }

    /**
     * Exactly two segments with objective-questions first; the second is not checked.
     */
    public static boolean isObjectiveQuestionsUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 2 && "objective-questions".equals(s.get(0));
    }

    /**
     * Direct index 2. The caller must guarantee at least three segments.
     */
    public static String getThirdSegment(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * An absent payMode key is mapped to the empty string.
     */
    public static String getPayMode(final Uri uri) {
        String payMode = uri.getQueryParameter("payMode");
        return payMode != null ? payMode : "";
    }

    public static String getSecondSegmentValue(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Exactly three segments shaped courses/{any}/downloads.
     */
    public static boolean isCoursesDownloadsUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("courses") && s.get(2).equals("downloads");
    }

    /**
     * Null-safe, but it applies no scheme or host test, so a website or any other link whose first
     * segment is suggested-test-series also matches.
     */
    public static boolean isSuggestedTestSeriesUri(Uri uri) {
        if (uri == null) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && "suggested-test-series".equals(path.get(0));

    }

    /**
     * True only for an app link of the form customchromeclient/{non-empty} whose encoded target,
     * after the fixed prefix, decodes to a host on the remote-config list.
     */
    public static boolean isCustomChromeClientUri(Uri deepLinkUri) {
        if (deepLinkUri == null) return false;

        // Everything below runs inside the try. Any runtime exception, such as a uri string
        // shorter than the substring offset, a null host or a null list, is turned into false.
        try {
            if (!isAppDeepLinkUri(deepLinkUri)) return false;

            // skip the fixed deep link prefix in front of the encoded url
            String url = deepLinkUri.toString().substring(36);

            // URLDecoder.decode turns %XX escapes and '+' into characters using UTF-8. A malformed
            // escape throws IllegalArgumentException, which the catch maps to false.
            Uri decodedUrl = Uri.parse(URLDecoder.decode(url, "utf-8"));
            // host is null when the decoded text has no authority. If the list is non-empty,
            // host.equalsIgnoreCase then throws NullPointerException and the method returns false.
            String host = decodedUrl.getHost();

            List<String> whiteListedDomains = RemoteConfigManager.getInstance()
                    .customUrlWhitelistedDomains();

            Boolean whiteListedDomainsContains = false;
            // A linear scan with no early exit. The flag only ever moves from false to true, so
            // one case-insensitive match anywhere in the list is enough; an empty list leaves it
            // false.
            for (int i = 0; i < whiteListedDomains.size(); i++) {
                if (host.equalsIgnoreCase(whiteListedDomains.get(i))) {
                    whiteListedDomainsContains = true;
                }
            }

            // These segments come from the original deep link, not the decoded target. The first
            // must be customchromeclient and the second non-empty.
            List<String> path = deepLinkUri.getPathSegments();
            return path.size() >= 2
                    && "customchromeclient".equals(path.get(0))
                    && !TextUtils.isEmpty(path.get(1))
                    && whiteListedDomainsContains;

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Returns the Uri's own decoded segment list, the same list every other method here reads.
     */
    public static List<String> getPathSegments2(Uri uri) {
        return uri.getPathSegments();
    }

    /**
     * getPathSegments already decodes once, and Uri.decode decodes again. For example, a raw
     * segment a%2520b becomes a%20b and then "a b".
     */
    public static String getDecodedSecondSegment(Uri uri) {
        String shareCode = uri.getPathSegments().get(1);
        // Needs at least two segments; the null check applies only to the value at index 1.
        return (shareCode != null) ? Uri.decode(shareCode) : "";
    }

    /**
     * Reads index 4, the fifth segment, so at least five are needed.
     */
    public static String getFifthSegmentRaw(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    /**
     * Four segments, unlike the three-segment course checks: courses/{any}/notes/{any}.
     */
    public static boolean isCoursesNotesUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 4 && s.get(0).equals("courses") && s.get(2).equals("notes");
    }

    /**
     * Exactly three segments with super first; the other two are not checked.
     */
    public static Boolean isSuperUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("super");
    }

    /**
     * The path test runs first, so the url query is read only for open-pdf paths with at least two
     * segments. It also requires the url value to be non-empty.
     */
    public static boolean isOpenPdfUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> segments = uri.getPathSegments();
        return segments.size() >= 2 && "open-pdf".equals(segments.get(0)) &&
                !uri.getQueryParameter("url").isEmpty();
    }

    /**
     * Index 2 when present, otherwise the empty string.
     */
    public static String getThirdSegmentOrBlank(Uri uri) {
        if (uri.getPathSegments().size() > 2) {
            return uri.getPathSegments().get(2);
        } else {
            return "";
        }
    }

    /**
     * An absent url key is mapped to the empty string, unlike getDateParam and getLessonIdParam,
     * which return null.
     */
    public static String getUrlParam(final Uri uri) {
        String url = uri.getQueryParameter("url");
        return url != null ? url : "";
    }

    public static String getThirdSegmentRaw(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Exactly three segments shaped courses/{any}/schedule.
     */
    public static boolean isCoursesScheduleUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("courses") && s.get(2).equals("schedule");
    }

    /**
     * Exactly three segments, requestCallback/super/{non-empty}.
     */
    public static boolean isRequestCallbackSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 3
                && path.get(0).equals("requestCallback")
                && path.get(1).equals("super")
                && !TextUtils.isEmpty(path.get(2));

    }

    /**
     * Prefix match on a lower-case talnevik. The comparison is case-sensitive, so talneVikPage
     * goes to isTalneVikPageUri instead.
     */
    public static boolean isTalneVikUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("talnevik");
    }

    /**
     * Reads index 4 directly and needs at least five segments.
     */
    public static String getFifthSegmentValue(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    /**
     * For website blog links with more than one segment, it returns the value of the first query
     * parameter. For any other uri it returns the second path segment, or "" when that is missing
     * or the uri is null.
     */
    public static String getFirstQueryOrSecondSegment(Uri uri) {
        String blogUrl = "";
        if (uri != null && uri.getPathSegments() != null && isBlogWithSegmentsUri(uri)) {
            Set<String> params = uri.getQueryParameterNames();
            // getQueryParameterNames iterates in order of first occurrence. For ?p=abc&q=1 it
            // reads "p" and returns "abc"; with no query it returns the empty string.
            blogUrl = params.size() == 0
                    ? ""
                    : uri.getQueryParameter(params.toArray()[0].toString());
        } else {
            // Covers app links, non-blog links and null, picking index 1 when there are at least
            // two segments.
            blogUrl = (uri != null && uri.getPathSegments() != null && uri.getPathSegments().size() > 1) ?
                    uri.getPathSegments().get(1) :
                    "";
        }
        return blogUrl;
    }

    /**
     * Direct index 3, so at least four segments are required.
     */
    public static String getFourthSegment(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * Exactly two segments with courses first, the courses/{id} shape. Three-segment courses paths
     * go to the dashboard, demo and similar checks.
     */
    public static boolean isCoursesRootUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 2 && s.get(0).equals("courses");
    }

    /**
     * Exactly two segments, test/{non-empty}. Longer test paths are matched by isTestAnalysisUri
     * and isTestSolutionUri.
     */
    public static boolean isTestIdUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 2
                && path.get(0).equals("test")
                && !TextUtils.isEmpty(path.get(1));
    }

    /**
     * Prefix match on the first segment talneVikPage, in this exact case.
     */
    public static boolean isTalneVikPageUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && "talneVikPage".equals(path.get(0));
    }

    /**
     * Returns null, not "", when the date key is absent.
     */
    public static String getDateParam(final Uri uri) {
        return uri.getQueryParameter("date");
    }

    /**
     * Takes a raw string, parses it, and returns its last decoded segment. For example, "a/b/c"
     * gives "c", and a string with no path gives "".
     */
    public static String getLastPathSegment(String url) {
        Uri decodedUri = Uri.parse(url);
        List<String> segmentList = decodedUri.getPathSegments();
        return segmentList != null && segmentList.size() > 0 ? segmentList.get(segmentList.size() - 1) : "";
    }

    /**
     * Index 2 when at least three segments exist, otherwise null.
     */
    public static String getThirdSegmentIfAny(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) return null;
        return segments.get(2);
    }

    /**
     * Exactly four segments shaped courses/{any}/videos/{any}.
     */
    public static boolean isCoursesVideosUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 4 && s.get(0).equals("courses") && s.get(2).equals("videos");
    }

    /**
     * A prefix match with at least three segments, test/analysis/{non-empty}; any further segments
     * are ignored.
     */
    public static boolean isTestAnalysisUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("test")
                && path.get(1).equals("analysis")
                && !TextUtils.isEmpty(path.get(2));

    }

    /**
     * Only the bare pyp path with a single segment. pyp/target/... and pyp/pdf/... are routed
     * through isPypTargetUri and isPypPdfUri.
     */
    public static boolean isPypUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 1 && path.get(0).equals("pyp");

    }

    /**
     * Packs segments 1, 2 and 3 into a Triple and needs at least four segments.
     * getTripleSegmentsFrom1 builds the identical value.
     */
    public static Triple<String, String, String> getTripleSegments(Uri uri) {
        return new Triple<>(
                uri.getPathSegments().get(1),
                uri.getPathSegments().get(2),
                uri.getPathSegments().get(3)
        );
    }

    /**
     * Maps the second segment to a tab index: analysis gives 1, bookmarks gives 2, and anything
     * else, or fewer than two segments, gives 0. For example, /test/bookmarks gives 2.
     */
    public static int getAnalysisTabIndex(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) return 0;
        switch (segments.get(1)) {
            case "analysis":
                return 1;
            case "bookmarks":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Index 1 when at least two segments exist, otherwise null.
     */
    public static String getSecondSegmentIfAny(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) return null;
        return segments.get(1);
    }

    /**
     * Four or five segments with live-masterclass first and segments 1–3 non-empty. A fifth
     * segment is accepted but not checked, and seven-segment paths fall to
     * isLiveMasterclassSuperUri.
     */
    public static boolean isLiveMasterclassUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return (path.size() == 4 || path.size() == 5)
                && path.get(0).equals("live-masterclass")
                && !TextUtils.isEmpty(path.get(1))
                && !TextUtils.isEmpty(path.get(2))
                && !TextUtils.isEmpty(path.get(3));

    }

    /**
     * Prefix match on mocktest. isMocktestPrefixUri performs exactly the same test.
     */
    public static boolean isMocktestUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("mocktest");
    }

    /**
     * App link with at least three segments shaped pyp/target/{non-empty}.
     */
    public static boolean isPypTargetUri(Uri uri) {
        if (uri == null) return false;

        // Any literal space in the incoming text is percent-encoded before the uri is re-parsed.
        // The checks below run on the re-parsed value, whose decoded segments show it as a space
        // again.
        uri = Uri.parse(uri.toString().replace(" ", "%20"));

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("pyp")
                && path.get(1).equals("target")
                && !TextUtils.isEmpty(path.get(2));

    }

    /**
     * Gives the same result as getTripleSegments: segments 1–3, with at least four required.
     */
    public static Triple<String, String, String> getTripleSegmentsFrom1(Uri uri) {
        return new Triple<>(
                uri.getPathSegments().get(1),
                uri.getPathSegments().get(2),
                uri.getPathSegments().get(3)
        );
    }

    /**
     * Splits the third segment around every -online-coaching- occurrence. For example,
     * abc-online-coaching-xyz gives [abc, xyz]; without the marker the result is a one-element
     * array holding the whole segment.
     */
    public static String[] getCoachingCourseParts(Uri uri) {
        return uri.getPathSegments().get(2).split("-online-coaching-");
    }

    /**
     * The gate most predicates call first. It is null-safe, and it requires the host to be the app
     * host and the scheme to be one of the app schemes, both compared exactly.
     */
    public static boolean isAppDeepLinkUri(Uri uri) {
        if (uri == null) return false;

        String host = uri.getHost();
        String scheme = uri.getScheme();

        // Both helpers reject null or empty input, so a relative uri with no scheme or host fails
        // here.
        return isAppHost(host) && isAppScheme(scheme);
    }

    /**
     * At least seven segments, with live-masterclass first, super fifth and the other six
     * positions non-empty.
     */
    public static boolean isLiveMasterclassSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 7
                && path.get(0).equals("live-masterclass")
                && !TextUtils.isEmpty(path.get(1))
                && !TextUtils.isEmpty(path.get(2))
                && !TextUtils.isEmpty(path.get(3))
                && path.get(4).equals("super")
                && !TextUtils.isEmpty(path.get(5))
                && !TextUtils.isEmpty(path.get(6));
    }

    /**
     * A prefix match with at least three segments, test/solution/{non-empty}.
     */
    public static boolean isTestSolutionUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("test")
                && path.get(1).equals("solution")
                && !TextUtils.isEmpty(path.get(2));
    }

    /**
     * Exactly two segments with question-answer first.
     */
    public static boolean isQuestionAnswerUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 2 && "question-answer".equals(s.get(0));
    }

    /**
     * Direct index 0, so the path must be non-empty. getRootSegment and getRootSegmentValue do the
     * same.
     */
    public static String getFirstSegment(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    public static String getRootSegment(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /**
     * Tests the first segment only, with any scheme or host. It returns false for null or an empty
     * path instead of throwing.
     */
    public static boolean isCoursesPathUri(Uri uri) {
        if (uri == null || uri.getPathSegments() == null || uri.getPathSegments().isEmpty()) {
            return false;
        }
        String rootSegment = uri.getPathSegments().get(0);
        return "courses".equals(rootSegment);
    }

    /**
     * Exactly two segments, livepanel/pro_tests.
     */
    public static boolean isLivePanelProTestsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 2
                && path.get(0).equals("livepanel")
                && path.get(1).equals("pro_tests");
    }

    /**
     * Prefix match on the plural transactions. The singular transaction/{id} belongs to
     * isTransactionDetailUri.
     */
    public static boolean isTransactionsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("transactions");
    }

    /**
     * Exactly four segments, quizzes/category/{any}/{any}.
     */
    public static boolean isQuizzesCategoryUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s != null && !s.isEmpty() && s.size() == 4 && s.get(0).equals("quizzes") && s.get(1).equals("category");
    }

    /**
     * Builds the website's discuss topic address by appending the third segment to a fixed prefix,
     * or returns null with fewer than three segments.
     */
    public static String getDiscussTopicUrl(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) return null;
        return "https://learnhub.example/discuss/t/" + segments.get(2);
    }

    public static String getRootSegmentValue(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /**
     * The single segment discuss. The discuss family is told apart by size and second segment:
     * discuss/{x} has two, discuss/d/{x} three, and discuss/d/{x}/{y} four.
     */
    public static boolean isDiscussUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 1 && s.get(0).equals("discuss");
    }

    /**
     * Exactly four segments with masterclass first and three non-empty values.
     * masterclass/landing/x/y therefore also matches here as well as in isMasterclassLandingUri.
     */
    public static boolean isMasterclassDetailUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 4
                && path.get(0).equals("masterclass")
                && !TextUtils.isEmpty(path.get(1))
                && !TextUtils.isEmpty(path.get(2))
                && !TextUtils.isEmpty(path.get(3));

    }

    /**
     * Exactly three segments, videos/category/{any}.
     */
    public static boolean isVideosCategoryUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("videos") && s.get(1).equals("category");
    }

    /**
     * Exactly three segments, quizzes/filter/{any}.
     */
    public static boolean isQuizzesFilterUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s != null && !s.isEmpty() && s.size() == 3 && s.get(0).equals("quizzes") && s.get(1).equals("filter");
    }

    public static String getSecondPathSegmentSafe(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) return null;
        return segments.get(1);
    }

    public static String getThirdSegmentValue(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Accepts both app and website links whose first segment is blog, with any length.
     */
    public static boolean isBlogUri(Uri uri) {
        if (uri == null)
            return false;

        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri))
            return false;

        List<String> path = uri.getPathSegments();

        return path != null && path.size() >= 1 && "blog".equals(path.get(0));

    }

    /**
     * At least two segments, masterseries/{non-empty}.
     */
    public static boolean isMasterSeriesUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 2
                && path.get(0).equals("masterseries")
                && !TextUtils.isEmpty(path.get(1));
    }

    /**
     * Only the single segment videomodule.
     */
    public static boolean isVideoModuleUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 1 && s.get(0).equals("videomodule");
    }

    /**
     * Exactly five segments starting refer-earn/pass; segments 2–4 are not checked.
     */
    public static boolean isReferEarnPassUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 5 && "refer-earn".equals(s.get(0)) && "pass".equals(s.get(1));
    }

    /**
     * Returns the segment at index 5 only when there are exactly six; any other count gives null.
     */
    public static String getSixthSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 6) {
            return null;
        }
        return segments.get(5);
    }

    /**
     * Catches only NullPointerException, for example from a null uri, and returns null. An absent
     * key also gives null through getQueryParameter itself.
     */
    public static String getQueryParamSafe(Uri uri, String queryParam) {
        try {
            return uri.getQueryParameter(queryParam);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * App links only, at least two segments, blog/{non-empty}. Website blog links are matched
     * separately by isBlogWithSegmentsUri.
     */
    public static boolean isBlogPostUri(Uri uri) {
        if (uri == null)
            return false;

        if (!isAppDeepLinkUri(uri))
            return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("blog")
                && !TextUtils.isEmpty(path.get(1));

    }

    /**
     * At least two segments, masterclass_supergroup/{non-empty}.
     */
    public static boolean isMasterclassSupergroupUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 2
                && path.get(0).equals("masterclass_supergroup")
                && !TextUtils.isEmpty(path.get(1));

    }

    /**
     * Exactly two segments with videos first. This overlaps isWebVideosUri only when the uri is a
     * website link, because that one checks isWebSiteUri instead of the app link.
     */
    public static boolean isVideosListUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 2 && s.get(0).equals("videos");
    }

    /**
     * Only the single segment referral-pass.
     */
    public static boolean isReferralPassUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 1 && "referral-pass".equals(s.get(0));
    }

    /**
     * Index 3 when at least four segments exist, otherwise null.
     */
    public static String getFourthSegmentOrNull(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) return null;
        return segments.get(3);
    }

    /**
     * Index 2 with at least three segments, otherwise null. getThirdSegmentOrNullSimple,
     * getThirdSegmentOrNullNew and getThirdSegmentOrNullGuard behave the same.
     */
    public static String getThirdSegmentSafe(Uri uri) {
        String testSeriesId = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 3) {
            testSeriesId = segments.get(2);
        }
        return testSeriesId;
    }

    /**
     * Parses the string twice and is true for an app blog post link or a website blog link with
     * more than one segment. Empty or null text gives false.
     */
    public static boolean isBlogOrCourseUri(String uri) {
        if (TextUtils.isEmpty(uri)) return false;
        return isBlogPostUri(Uri.parse(uri)) || isBlogWithSegmentsUri(Uri.parse(uri));
    }

    /**
     * At least five segments with masterclassVideo first and the next four non-empty.
     */
    public static boolean isMasterclassVideoUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 5
                && "masterclassVideo".equals(path.get(0))
                && !TextUtils.isEmpty(path.get(1))
                && !TextUtils.isEmpty(path.get(2))
                && !TextUtils.isEmpty(path.get(3))
                && !TextUtils.isEmpty(path.get(4));

    }

    /**
     * Only the single segment videos, the root of the videos family.
     */
    public static boolean isVideosRootUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 1 && s.get(0).equals("videos");
    }

    /**
     * Exactly six segments with refer-earn first; the others are not checked.
     */
    public static boolean isReferEarnSixUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 6 && "refer-earn".equals(s.get(0));
    }

    public static String getSecondSegmentOnly(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Index 3 when at least four segments exist, otherwise null.
     */
    public static String getFourthSegmentSafe(Uri uri) {
        String testSeriesId = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 4) {
            testSeriesId = segments.get(3);
        }
        return testSeriesId;
    }

    /**
     * Prefix match on cart.
     */
    public static boolean isCartUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("cart");
    }

    public static boolean isMocktestPrefixUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("mocktest");
    }

    /**
     * Exactly three segments, videos/id/{any}.
     */
    public static boolean isVideoByIdUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("videos") && s.get(1).equals("id");
    }

    /**
     * Exactly two segments with referral-select first and any second value except pass.
     */
    public static boolean isReferralSelectUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 2 && "referral-select".equals(s.get(0)) && !"pass".equals(s.get(1));
    }

    /**
     * Replaces a literal %20 left in the decoded third segment with a space. For example, a raw
     * a%2520b yields "a b". It returns null for a null list or fewer than three segments.
     */
    public static String getThirdSegmentNoSpaces(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.size() < 3) return null;
        return segments.get(2).replace("%20", " ");
    }

    /**
     * Index 3 when at least four segments exist, otherwise null.
     */
    public static String getFourthSegmentIfAny(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) return null;

        return segments.get(3);
    }

    /**
     * Matches course/{non-empty}/codingModule/{non-empty} with any scheme or host. It is
     * null-safe, and a fifth segment moves the uri to isCourseCodingModuleFiveUri.
     */
    public static boolean isCourseCodingModuleUri(Uri uri) {
        if (uri == null) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 4
                && path.get(0).equals("course")
                && !TextUtils.isEmpty(path.get(1))
                && path.get(2).equals("codingModule")
                && !TextUtils.isEmpty(path.get(3));

    }

    /**
     * App link whose first segment is courses or select, with any number of segments.
     */
    public static boolean isCoursesOrSelectUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return isCoursesPathUri(uri) || isSelectPathUri(uri);
    }

    /**
     * Only the single segment your_exams.
     */
    public static boolean isYourExamsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 1 && "your_exams".equals(path.get(0));

    }

    /**
     * Exactly two segments, masterclass/recentVideo.
     */
    public static boolean isMasterclassRecentVideoUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 2
                && path.get(0).equals("masterclass")
                && path.get(1).equals("recentVideo");
    }

    public static String getFourthSegment2(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    public static String getThirdSegmentDirect(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Exactly five segments, course/{non-empty}/codingModule/{non-empty}/{non-empty}, with any
     * scheme or host.
     */
    public static boolean isCourseCodingModuleFiveUri(Uri uri) {
        if (uri == null) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 5
                && path.get(0).equals("course")
                && !TextUtils.isEmpty(path.get(1))
                && path.get(2).equals("codingModule")
                && !TextUtils.isEmpty(path.get(3))
                && !TextUtils.isEmpty(path.get(4));

    }

    /**
     * Prefix match on newsFeed.
     */
    public static boolean isNewsFeedUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("newsFeed");

    }

    /**
     * At least two segments, super/promotedLessonEntity. A three-segment
     * super/promotedLessonEntity/x also satisfies isSuperUri.
     */
    public static boolean isSuperPromotedLessonUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("super")
                && path.get(1).equals("promotedLessonEntity");
    }

    /**
     * Prefix match on savedNews.
     */
    public static boolean isSavedNewsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("savedNews");
    }

    public static String getThirdSegmentPlain(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    public static String getSecondSegmentPlain(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Prefix match on comboPack.
     */
    public static boolean isComboPackUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("comboPack");
    }

    /**
     * Prefix match on offers.
     */
    public static boolean isOffersUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("offers");
    }

    /**
     * App or website link whose only segment is address.
     */
    public static boolean isAddressUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 1 && "address".equals(s.get(0));
    }

    /**
     * At least three segments with selectCategory first. It applies no scheme or host test and is
     * null-safe.
     */
    public static boolean isSelectCategoryUri(Uri uri) {
        if (uri == null) return false;

        List<String> s = uri.getPathSegments();
        return s.size() >= 3 && s.get(0).equals("selectCategory");
    }

    public static String getSecondSegmentDirect(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * Index 1 with at least two segments, otherwise the empty string.
     */
    public static String getSecondSegmentOrBlank(Uri uri) {
        if (uri.getPathSegments().size() >= 2) {
            return uri.getPathSegments().get(1);
        } else {
            return "";
        }
    }

    /**
     * App or website link whose only segment is courses, so a website /courses page matches too.
     */
    public static boolean isCoursesListUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 1 && s.get(0).equals("courses");
    }

    /**
     * Exactly four segments, pyp/pdf/{non-empty}/{non-empty}.
     */
    public static boolean isPypPdfUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 4
                && path.get(0).equals("pyp")
                && path.get(1).equals("pdf")
                && !TextUtils.isEmpty(path.get(2))
                && !TextUtils.isEmpty(path.get(3));

    }

    /**
     * Exactly four segments, skillAssignment/{any}/{any}/assignment. The submission variant is
     * isSkillAssignmentSubmissionUri.
     */
    public static boolean isSkillAssignmentUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 4
                && uri.getPathSegments().get(0).equals("skillAssignment")
                && uri.getPathSegments().get(3).equals("assignment");
    }

    /**
     * Tests the path only, with no scheme or host check; the uri must be non-null.
     */
    public static Boolean isSelectRootUri(Uri uri) {
        return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("select");
    }

    /**
     * An absent forEmi key is mapped to the empty string. isEmiOn reads a different key as a
     * boolean.
     */
    public static String getForEmi(final Uri uri) {
        String forEmi = uri.getQueryParameter("forEmi");
        return forEmi != null ? forEmi : "";
    }

    public static String getSecondSegmentBare(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * At least four segments, goal/{non-empty}/courseTag/{non-empty}.
     */
    public static boolean isLormeRexTagUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 4
                && "goal".equals(path.get(0))
                && !TextUtils.isEmpty(path.get(1))
                && "courseTag".equals(path.get(2))
                && !TextUtils.isEmpty(path.get(3));
    }

    /**
     * Exactly three segments, discuss/d/{any}.
     */
    public static boolean isDiscussDUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();

        return s.size() == 3 && s.get(0).equals("discuss") && s.get(1).equals("d");
    }

    /**
     * Exactly five segments starting lesson/course.
     */
    public static boolean isLessonCourseUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 5
                && uri.getPathSegments().get(0).equals("lesson")
                && uri.getPathSegments().get(1).equals("course");
    }

    /**
     * Prefix match on singlePassPlan.
     */
    public static boolean isSinglePassPlanUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && "singlePassPlan".equals(path.get(0));
    }

    public static String getSecondSegmentRaw(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public static String getFifthSegmentPlain(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    /**
     * Exactly three segments shaped courses/{any}/intercom.
     */
    public static boolean isCoursesIntercomUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("courses") && s.get(2).equals("intercom");
    }

    /**
     * Exactly four segments, discuss/d/{any}/{any}.
     */
    public static boolean isDiscussDetailUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();

        return s.size() == 4 && s.get(0).equals("discuss") && s.get(1).equals("d");
    }

    /**
     * Exactly two segments with enroll_dialog first, with no scheme or host check. The uri must be
     * non-null.
     */
    public static boolean isEnrollDialogUri(Uri uri) {
        return uri.getPathSegments().size() == 2
                && uri.getPathSegments().get(0).equals("enroll_dialog");
    }

    /**
     * At least three segments with skillCategory first. It is null-safe and ignores scheme and
     * host.
     */
    public static boolean isSkillCategoryUri(Uri uri) {
        if (uri == null) return false;

        List<String> s = uri.getPathSegments();
        return s.size() >= 3 && s.get(0).equals("skillCategory");
    }

    public static String getThirdSegmentText(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    public static String getThirdSegmentName(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Exactly two segments, select/{any}. The one-segment select root is isSelectRootUri, which
     * does not check the scheme.
     */
    public static Boolean isSelectUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 2 && s.get(0).equals("select");
    }

    public static boolean isDiscussRootUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();

        return s.size() == 2 && s.get(0).equals("discuss");
    }

    /**
     * Exactly five segments, select/supergroup/{any}/customgroup/{any}.
     */
    public static boolean isSelectSupergroupUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 5 && "select".equals(s.get(0)) && "supergroup".equals(s.get(1)) && "customgroup".equals(s.get(3));
    }

    /**
     * The single segment skill, checked on the path only.
     */
    public static Boolean isSkillRootUri(Uri uri) {
        return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("skill");
    }

    /**
     * Returns the segment at index 1 only when there are exactly six.
     */
    public static String getSecondSegmentOfSix(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 6) {
            return null;
        }
        return segments.get(1);
    }

    public static String getFifthSegmentText(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    /**
     * Exactly four segments, select/{any}/coupon/{any}.
     */
    public static Boolean isSelectCouponUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();

        return s.size() == 4 && s.get(0).equals("select") && s.get(2).equals("coupon");
    }

    /**
     * App or website link with pass as the first segment and any length.
     */
    public static boolean isPassUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() >= 1 && s.get(0).equals("pass");
    }

    /**
     * App or website link with symeTo as the first segment.
     */
    public static boolean isSymeToUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();

        return s.size() >= 1 && "symeTo".equals(s.get(0));
    }

    /**
     * Path-only test for goal/{any}/entity with exactly three segments; the uri must be non-null.
     */
    public static boolean isGoalEntityUri(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("goal") && s.get(2).equals("entity");
    }

    /**
     * Returns 0 for a null uri instead of throwing.
     */
    public static int getPathSegmentCount(Uri uri) {
        if (uri == null) return 0;
        List<String> segments = uri.getPathSegments();
        return segments.size();
    }

    public static String getThirdSegmentLabel(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    public static String getThirdSegmentAlias(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * At least three segments: daily_quiz, the phrase with spaces, then articles. The spaces
     * appear because segments are compared after decoding, so %20 in the raw link matches them.
     */
    public static boolean isDailyQuizArticlesUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();

        return s.size() >= 3 && s.get(0).equals("daily_quiz") && s.get(1).equals("gk and current affairs")
                && s.get(2).equals("articles");
    }

    /**
     * At least three segments starting payment/tbpass; the third is not checked.
     */
    public static boolean isPaymentPassUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("payment")
                && path.get(1).equals("tbpass");
    }

    /**
     * App or website link starting direct-purchase/super. The query is read only after the path
     * matches, and goalId and subIds must both be non-empty.
     */
    public static boolean isDirectPurchaseSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() >= 2 && "direct-purchase".equals(s.get(0)) && "super".equals(s.get(1))
                && !uri.getQueryParameter("goalId").isEmpty() && !uri.getQueryParameter("subIds").isEmpty();
    }

    /**
     * Exactly six segments, goal/{x}/parent/{y}/entity/{z}, with every placeholder non-empty.
     */
    public static boolean isGoalParentEntityUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 6
                && path.get(0).equals("goal")
                && !TextUtils.isEmpty(path.get(1))
                && path.get(2).equals("parent")
                && !TextUtils.isEmpty(path.get(3))
                && path.get(4).equals("entity")
                && !TextUtils.isEmpty(path.get(5));

    }

    /**
     * Returns a label for how a link should be treated, or null when nothing matches. The first
     * matching branch wins, so the order of the checks decides the result.
     */
    public static String getDeepLinkType(final Uri uri) {
        if (uri == null) return null;

        // The patterns below search pathSegments.toString(), the list's bracketed text such as
        // [blog, some-post], so brackets and the ", " separators are part of what is searched.
        List<String> pathSegments = uri.getPathSegments();

        // Deferred links are recognised first, by another helper, so such a link is never labelled
        // by its path.
        if (app.shared.DeepLinkUtils.Companion.isDeferredDeepLink(uri.toString())) {
            return "deferred";

        } else if (isAppDeepLinkUri(uri)) {
            // Any link with the app scheme and host stops here. Only other links, such as website
            // ones, reach the path patterns.
            return "app_deeplink";

        } else if (matchesPathPattern("online-test-series", pathSegments.toString(), 1)) {
            // Tested before test-series because the longer word contains the shorter one.
            // [online-test-series] would also match test-series, so this order keeps the more
            // specific label.
            return "online-test-series";

        } else if (matchesPathPattern("test-series", pathSegments.toString(), 1)) {
            return "test-series";
        } else if (matchesPathPattern("online-course", pathSegments.toString(), 0)) {
            // Comes before the plain course check further down, since any text containing
            // online-course also contains course.
            return "online-course";

        } else if (matchesPathPattern("online-coaching", pathSegments.toString(), 0)) {
            // Comes before coaching for the same reason: online-coaching contains coaching.
            return "online-coaching";

        } else if (matchesPathPattern("home", pathSegments.toString(), 1)) {
            return "home";

        } else if (matchesPathPattern("blog", pathSegments.toString(), 0)) {
            return "blog";

        } else if (matchesPathPattern("blog", pathSegments.toString(), 0)) {
            return "blog";

        } else if (matchesPathPattern("master-class-series", pathSegments.toString(), -1)) {
            return "master-class-series";

        } else if (matchesPathPattern("master-class-series", pathSegments.toString(), 0)) {
            return "master-class-series";

        } else if (matchesPathPattern("objective-questions", pathSegments.toString(), 0)) {
            return "objective-questions";

        } else if (matchesPathPattern("question-answer", pathSegments.toString(), 0)) {
            return "question-answer";

        } else if (matchesPathPattern("super-teachers", pathSegments.toString(), 1)) {
            // super-teachers is tested before super-teacher because the plural contains the
            // singular.
            return "super-teachers";

        } else if (matchesPathPattern("super-teacher", pathSegments.toString(), 1)) {
            return "super-teacher";

        } else if (matchesPathPattern("course", pathSegments.toString(), 1)) {
            // A path such as [online-course-x] has already returned online-course above, so only
            // other text containing course reaches this line.
            return "course";

        } else if (matchesPathPattern("questions", pathSegments.toString(), 1)) {
            return "questions";

        } else if (matchesPathPattern("skill-academy", pathSegments.toString(), 1)) {
            return "skill-academy";

        } else if (matchesPathPattern("pass", pathSegments.toString(), 1)) {
            return "pass";

        } else if (matchesPathPattern("coaching", pathSegments.toString(), 1)) {
            return "coaching";

        } else if (matchesPathPattern("select", pathSegments.toString(), 1)) {
            return "select";

        }
        // Nothing matched, which includes an empty path whose text is [].
        return null;
    }

    /**
     * Index 2 when present, otherwise null. getThirdSegmentOrNullChecked is identical.
     */
    public static String getThirdSegmentOrNullFromSize(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 2) {
            return segments.get(2);
        } else {
            return null;
        }
    }

    /**
     * Reads index 5 and needs at least six segments.
     */
    public static String getFifthSegmentAlias(Uri uri) {
        return uri.getPathSegments().get(5);
    }

    /**
     * At least three segments: daily_quiz, the decoded phrase, then quizzes.
     */
    public static boolean isDailyQuizQuizzesUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("daily_quiz")
                && path.get(1).equals("gk and current affairs")
                && path.get(2).equals("quizzes");
    }

    /**
     * Prefix match on tbpasspopup.
     */
    public static boolean isPassPopupUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("tbpasspopup");
    }

    /**
     * Exactly four segments, entity/{any}/doubt/{any}.
     */
    public static boolean isEntityDoubtUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 4 && s.get(0).equals("entity") && s.get(2).equals("doubt");
    }

    /**
     * Path-only test for goal/{any}/tab/{any}; the uri must be non-null.
     */
    public static boolean isGoalTabUri(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() == 4 && s.get(0).equals("goal") && s.get(2).equals("tab");
    }

    // offset 1: path ends with model, -1: path starts with model, otherwise: path contains model
    public static boolean matchesPathPattern(String model, String deepLinkPath, int offset) {
        // Guards only the empty string. getDeepLinkType always passes a list's text, which is at
        // least [].
        if (deepLinkPath.isEmpty()) {
            return false;
        }

        Pattern pattern;
        // model is placed in the regex unquoted. The models used in this class hold only letters
        // and hyphens, which are literal outside a character class.
        if (offset == 1) {
            pattern = Pattern.compile(".*" + model);
        } else if (offset == -1) {
            pattern = Pattern.compile(model + ".*");
        } else {
            pattern = Pattern.compile(".*" + model + ".*");
        }

        // Only the path is lowercased, so model must already be lower case. find() looks for the
        // pattern anywhere rather than matching the whole text, so each offset succeeds whenever
        // model occurs somewhere: home with offset 1 on [home, x] is true.
        Matcher matcher = pattern.matcher(deepLinkPath.toLowerCase());
        return matcher.find();
    }

    public static String getThirdSegmentOrNullChecked(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 2) {
            return segments.get(2);
        } else {
            return null;
        }
    }

    /**
     * Reads index 5 and needs at least six segments.
     */
    public static String getFifthSegmentLabel(Uri uri) {
        return uri.getPathSegments().get(5);
    }

    /**
     * At least three segments: daily_quiz, the decoded phrase, then videos.
     */
    public static boolean isDailyQuizVideosUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();

        return s.size() >= 3 && s.get(0).equals("daily_quiz") && s.get(1).equals("gk and current affairs")
                && s.get(2).equals("videos");
    }

    /**
     * Prefix match on practice.
     */
    public static boolean isPracticeUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("practice");
    }

    /**
     * Path-only check for the single segment doubt; the uri must be non-null.
     */
    public static boolean isDoubtRootUri(Uri uri) {
        return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("doubt");
    }

    /**
     * Path-only check for the single segment study.
     */
    public static boolean isStudyRootUri(Uri uri) {
        return uri.getPathSegments().size() == 1 && uri.getPathSegments().get(0).equals("study");
    }

    /**
     * True when the key appears at all, even with no value such as ?lessonId, where
     * getLessonIdParam would return the empty string.
     */
    public static boolean hasLessonIdParam(final Uri uri) {
        Set<String> params = uri.getQueryParameterNames();
        return params.contains("lessonId");
    }

    /**
     * An absent goalId key is mapped to the empty string.
     */
    public static String getGoalIdParam(final Uri uri) {
        String goalId = uri.getQueryParameter("goalId");
        return goalId != null ? goalId : "";
    }

    public static String getFourthSegmentName(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * At least three segments starting daily_quiz/all. The size guard comes first so both get
     * calls are in range.
     */
    public static boolean isDailyQuizAllUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();

        if (s.size() < 3) return false;

        return s.get(0).equals("daily_quiz") && s.get(1).equals("all");
    }

    /**
     * At least three segments, home/{non-empty}/{non-empty}. isHomeSegmentUri accepts any home
     * path, including website links.
     */
    public static boolean isHomeUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 3
                && path.get(0).equals("home")
                && !TextUtils.isEmpty(path.get(1))
                && !TextUtils.isEmpty(path.get(2));
    }

    /**
     * Exactly three segments with download_curriculum first.
     */
    public static boolean isDownloadCurriculumUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 3
                && uri.getPathSegments().get(0).equals("download_curriculum");
    }

    /**
     * Exactly four segments, skillAssignment/{any}/{any}/submission.
     */
    public static boolean isSkillAssignmentSubmissionUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 4
                && uri.getPathSegments().get(0).equals("skillAssignment")
                && uri.getPathSegments().get(3).equals("submission");
    }

    /**
     * Returns the fixed website discuss prefix whenever the path has at least one segment, and
     * null for an empty path. The segment values themselves are not used.
     */
    public static String getDiscussBaseUrl(Uri uri) {
        if (uri.getPathSegments().size() < 1)
            return null;

        String baseUrl = "https://learnhub.example/discuss/";
        return baseUrl;
    }

    /**
     * getBooleanQueryParameter gives the default false when the key is absent. A present value of
     * "false" or "0", in any case, also gives false; any other value gives true.
     */
    public static boolean isEmiOn(final Uri uri) {
        return uri.getBooleanQueryParameter("isEmiOn", false);
    }

    public static String getFifthSegmentName(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    /**
     * At least four segments starting daily_quiz/subject.
     */
    public static boolean isDailyQuizSubjectUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        if (s.size() < 4) return false;

        return s.get(0).equals("daily_quiz") && s.get(1).equals("subject");
    }

    /**
     * At least three segments, goal/{non-empty}/practicelist, where the third is compared ignoring
     * case.
     */
    public static boolean isObneLiaListUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 3
                && "goal".equals(path.get(0))
                && !TextUtils.isEmpty(path.get(1))
                && "practicelist".equalsIgnoreCase(path.get(2));
    }

    /**
     * Exactly three segments with download-placement-guide first.
     */
    public static boolean isDownloadPlacementGuideUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 3
                && uri.getPathSegments().get(0).equals("download-placement-guide");
    }

    /**
     * Path-only test for goal/{any}/course/{any} with exactly four segments. The five-or-more form
     * is isLormeRexFiveUri.
     */
    public static boolean isLormeRexEntityUri(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() == 4 && s.get(0).equals("goal") && s.get(2).equals("course");
    }

    public static String getFourthSegmentAlias(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * True when a fifth segment exists and equals super. A shorter path gives false without
     * indexing.
     */
    public static boolean isSuperAtFifthUri(Uri uri) {
        if (uri.getPathSegments().size() > 4) {
            return uri.getPathSegments().get(4).equals("super");
        }

        return false;
    }

    public static String getFourthSegmentValueAlt(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * At least four segments with demomodules third and courses or select first, for example
     * courses/12/demomodules/3.
     */
    public static boolean isDemoModulesUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> s = uri.getPathSegments();
        return s.size() >= 4
                && s.get(2).equals("demomodules")
                && (isCoursesPathUri(uri) || isSelectPathUri(uri));
    }

    /**
     * Exactly three segments ending in dailyPlan, and a date query key must be present, even with
     * an empty value.
     */
    public static boolean isDailyPlanUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        final Set<String> params = uri.getQueryParameterNames();

        return s.size() == 3 && s.get(2).equals("dailyPlan") && params.contains("date");
    }

    /**
     * Exactly three segments with download_selection_proof first.
     */
    public static boolean isDownloadSelectionProofUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 3
                && uri.getPathSegments().get(0).equals("download_selection_proof");
    }

    /**
     * App or website link starting free-lessons/super. goalId is read only after the path matches
     * and must be non-empty.
     */
    public static boolean isBeldaRixSuperUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() >= 2 && "free-lessons".equals(s.get(0)) && "super".equals(s.get(1))
                && !uri.getQueryParameter("goalId").isEmpty();
    }

    /**
     * Index 1 with at least two segments, otherwise the empty string. getSecondSegmentFallback,
     * getSecondSegmentWithDefault and getSecondSegmentOrBlank give the same results.
     */
    public static String getSecondSegmentOrEmpty(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1)
            return segments.get(1);
        return "";
    }

    public static String getFourthSegmentPlain(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    public static String getThirdSegmentBare(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * At least two segments, directPay/{non-empty}.
     */
    public static boolean isDirectPayUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("directPay")
                && !TextUtils.isEmpty(path.get(1));
    }

    /**
     * Exactly two segments, quiz/{any}.
     */
    public static boolean isQuizUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 2 && s.get(0).equals("quiz");
    }

    /**
     * Exactly four segments, downloadpdf/super/{non-empty}/{non-empty}.
     */
    public static boolean isDownloadPdfSuperUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 4
                && uri.getPathSegments().get(0).equals("downloadpdf")
                && uri.getPathSegments().get(1).equals("super")
                && !uri.getPathSegments().get(2).isEmpty()
                && !uri.getPathSegments().get(3).isEmpty();
    }

    /**
     * Targeted quiz uri
     */
    public static boolean isTargetQuizUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        // Exactly four segments starting target/quiz.
        return s != null && !s.isEmpty() && s.size() == 4 && s.get(0).equals("target") && s.get(1).equals("quiz");
    }

    public static String getSecondSegmentFallback(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1)
            return segments.get(1);
        return "";
    }

    public static String getFifthSegmentAlt(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    public static String getFourthSegmentRef(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * At least three segments, goal/{non-empty}/doubt.
     */
    public static boolean isGoalDoubtUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("goal")
                && !TextUtils.isEmpty(path.get(1))
                && path.get(2).equals("doubt");

    }

    /**
     * Prefix match on referral; referral-select and referral-pass have their own checks.
     */
    public static boolean isReferralUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("referral");
    }

    /**
     * App or website link with valbemexSetup first. The emiId query is read only after the path
     * matches and must be non-empty.
     */
    public static boolean isValbemexSetupUri(Uri uri) {

        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() >= 1 && "valbemexSetup".equals(s.get(0))
                && !uri.getQueryParameter("emiId").isEmpty();
    }

    /**
     * Exactly four segments, testseries/category/{any}/{any}.
     */
    public static boolean isTestSeriesCategoryUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s != null && !s.isEmpty() && s.size() == 4 && s.get(0).equals("testseries") && s.get(1).equals("category");
    }

    public static String getThirdSegmentIfPresent(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) return null;
        return segments.get(2);
    }

    /**
     * Returns null when lessonId is absent; check hasLessonIdParam first to tell absent from
     * empty.
     */
    public static String getLessonIdParam(final Uri uri) {
        return uri.getQueryParameter("lessonId");
    }

    public static String getThirdSegmentRef(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Only the single segment downloads.
     */
    public static boolean isDownloadsRootUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 1
                && path.get(0).equals("downloads");
    }

    /**
     * At least three segments, vault/reported_question/{non-empty}.
     */
    public static boolean isVaultReportedQuestionUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("vault")
                && path.get(1).equals("reported_question")
                && !TextUtils.isEmpty(path.get(2));

    }

    /**
     * Exactly three segments with examDiscussion first. examDiscussionDetails is a different first
     * segment with its own check.
     */
    public static Boolean isExamDiscussionUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 3
                && uri.getPathSegments().get(0).equals("examDiscussion");
    }

    /**
     * At least two segments, pdfactivities/{non-empty}, plus a non-empty type query value.
     * TextUtils.isEmpty treats an absent key as empty.
     */
    public static boolean isPdfActivitiesUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        String token = uri.getQueryParameter("type");
        return path.size() >= 2
                && path.get(0).equals("pdfactivities")
                && !TextUtils.isEmpty(path.get(1))
                && !TextUtils.isEmpty(token);
    }

    public static String getThirdSegmentOrEmptyFallback(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 2) {
            return segments.get(2);
        } else {
            return "";
        }
    }

    public static String getSecondSegmentRef(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /**
     * An absent subIds key is mapped to the empty string.
     */
    public static String getSubIdsParam(final Uri uri) {
        String subIds = uri.getQueryParameter("subIds");
        return subIds != null ? subIds : "";
    }

    /**
     * At least two segments, emiInstallments/{non-empty}.
     */
    public static boolean isEmiInstallmentsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 2
                && path.get(0).equals("emiInstallments")
                && !TextUtils.isEmpty(path.get(1));

    }

    /**
     * At least two segments, remoteconfig/reset.
     */
    public static boolean isRemoteConfigResetUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("remoteconfig")
                && path.get(1).equals("reset");
    }

    /**
     * Exactly three segments with examDiscussionDetails first.
     */
    public static Boolean isExamDiscussionDetailsUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 3
                && uri.getPathSegments().get(0).equals("examDiscussionDetails");
    }

    /**
     * True when the query has at least one key, counting a key with no value.
     */
    public static boolean hasQueryParams(final Uri uri) {
        Set<String> params = uri.getQueryParameterNames();
        return params.size() > 0;
    }

    public static String getThirdSegmentOrEmptyLegacy(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 2) {
            return segments.get(2);
        } else {
            return "";
        }
    }

    public static String getFifthSegmentRef(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    /**
     * Index 3 with a literal %20 turned into a space, or null with fewer than four segments. For
     * example, a raw x%2520y gives "x y".
     */
    public static String getFourthSegmentClean(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) return null;
        return segments.get(3).replace("%20", " ");
    }

    /**
     * Prefix match on ecard_promo.
     */
    public static boolean isEcardPromoUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("ecard_promo");

    }

    /**
     * Only the single segment saved.
     */
    public static boolean isSavedUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 1
                && "saved".equals(path.get(0));
    }

    /**
     * Exactly two segments with examPage first. The three-segment form is isExamPageChildUri.
     */
    public static Boolean isExamPageDetailUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 2
                && uri.getPathSegments().get(0).equals("examPage");
    }

    /**
     * Website links only, not app links, whose first segment is blog and which have at least one
     * more segment.
     */
    public static boolean isBlogWithSegmentsUri(Uri uri) {
        if (uri == null)
            return false;
        if (!isWebSiteUri(uri))
            return false;
        List<String> path = uri.getPathSegments();
        return path.get(0).equals("blog") && path.size() > 1;
    }

    public static String getThirdSegmentOrNullSimple(Uri uri) {
        String testSeriesId = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 3) {
            testSeriesId = segments.get(2);
        }
        return testSeriesId;
    }

    public static String getModuleParam(final Uri uri) {
        String module = uri.getQueryParameter("module");
        return module != null ? module : "";
    }


    /**
     * Removes every -online-course occurrence from the second segment and trims. For example,
     * ssc-cgl-online-course gives ssc-cgl.
     */
    public static String getCourseNameFromSecondSegment(Uri uri) {
        return uri.getPathSegments().get(1).replace("-online-course", "").trim();
    }

    /**
     * Only the single segment testseries. The two-segment testseries/{x} is isTestSeriesPairUri.
     */
    public static boolean isTestSeriesRootUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 1 && s.get(0).equals("testseries");
    }

    /**
     * At least two segments, scholarshiptest/{non-empty}.
     */
    public static boolean isScholarshipTestUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("scholarshiptest")
                && !TextUtils.isEmpty(path.get(1));
    }

    /**
     * Path-only check for exactly two segments with examOverview first, compared case-sensitively.
     * The four-segment child check ignores case instead.
     */
    public static Boolean isExamOverviewUri(Uri uri) {
        return uri.getPathSegments().size() == 2
                && uri.getPathSegments().get(0).equals("examOverview");
    }

    /**
     * Returns null when the key is absent. A present key with no value gives the empty string,
     * because getQueryParameter returns "" in that case.
     */
    public static String getQueryParamIfPresent(Uri uri, String queryParam) {
        Set<String> params = uri.getQueryParameterNames();
        if (params.contains(queryParam)) {
            return uri.getQueryParameter(queryParam);
        } else {
            return null;
        }
    }

    /**
     * Index 3 when at least four segments exist, otherwise the empty string.
     */
    public static String getFourthSegmentOrEmpty(Uri uri) {
        if (uri.getPathSegments().size() > 3)
            return uri.getPathSegments().get(3);
        return "";
    }

    public static String getFifthSegmentDirect(Uri uri) {
        return uri.getPathSegments().get(4);
    }

    /**
     * Removes every online-coaching- occurrence from the second segment and trims. For example,
     * online-coaching-bank gives bank.
     */
    public static String getOnlineCoachingName(Uri uri) {
        return uri.getPathSegments().get(1).replace("online-coaching-", "").trim();
    }

    /**
     * Prefix match on feedback.
     */
    public static boolean isFeedbackUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 1 && path.get(0).equals("feedback");
    }

    /**
     * At least three segments, search/{non-empty}/tab.
     */
    public static boolean isSearchTabUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("search")
                && path.get(2).equals("tab")
                && !TextUtils.isEmpty(path.get(1));

    }

    /**
     * Path-only check for four segments: examOverview in any letter case, then child in the third
     * position.
     */
    public static Boolean isExamOverviewChildUri(Uri uri) {
        return (uri.getPathSegments().size()) == 4
                && uri.getPathSegments().get(0).equalsIgnoreCase("examOverview")
                && uri.getPathSegments().get(2).equals("child");
    }

    /**
     * Exact, case-sensitive comparison with the single app host. Null and empty are rejected
     * first.
     */
    private static boolean isAppHost(String host) {
        return !TextUtils.isEmpty(host) &&
                (host.equals("tbapp"));
    }


    /**
     * Index 4 when at least five segments exist, otherwise the empty string.
     */
    public static String getFifthSegmentOrEmpty(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 4)
            return segments.get(4);
        return "";
    }

    /**
     * Null-safe. It requires an http or https scheme and the site host, with or without the www
     * prefix.
     */
    public static boolean isWebSiteUri(Uri uri) {
        if (uri == null) return false;


        String host = uri.getHost();
        String scheme = uri.getScheme();

        return isWebHost(host) && isHttpScheme(scheme);
    }

    /**
     * Reads index 5 and needs at least six segments.
     */
    public static String getSixthSegmentRaw(Uri uri) {
        return uri.getPathSegments().get(5);
    }

    public static String getThirdSegmentAt(Uri uri) {
        return uri.getPathSegments().get(2);
    }


    /**
     * At least two segments: allCourses in any letter case, then super exactly.
     */
    public static boolean isAllCoursesSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        uri.getQueryParameter("goalId");
        return path.size() >= 2
                && "allCourses".equalsIgnoreCase(path.get(0))
                && "super".equals(path.get(1));
    }


    /**
     * Tests the first segment only, with any scheme or host, and is null- and empty-safe.
     */
    public static boolean isSelectCourseCurriculumUri(Uri uri) {
        if (uri == null || uri.getPathSegments() == null || uri.getPathSegments().isEmpty()) {
            return false;
        } else {
            String rootSegment = uri.getPathSegments().get(0);
            return "selectCourseCurriculum".equals(rootSegment);
        }
    }

    /**
     * Exactly three segments with examPage first.
     */
    public static Boolean isExamPageChildUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 3
                && uri.getPathSegments().get(0).equals("examPage");
    }

    /**
     * Website links only, with two or three segments and videos first.
     */
    public static Boolean isWebVideosUri(Uri uri) {
        if (!isWebSiteUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() > 1 && s.size() <= 3 && s.get(0).equals("videos");
    }

    /**
     * An absent couponCode key is mapped to the empty string.
     */
    public static String getCouponCode(final Uri uri) {
        String couponCode = uri.getQueryParameter("couponCode");
        return couponCode != null ? couponCode : "";
    }

    /**
     * Returns null when moduleId is absent.
     */
    public static String getModuleIdParam(final Uri uri) {
        return uri.getQueryParameter("moduleId");
    }

    /**
     * Index 3 when at least four segments exist, otherwise the empty string.
     */
    public static String getFourthSegmentSafeEmpty(Uri uri) {
        if (uri.getPathSegments().size() > 3)
            return uri.getPathSegments().get(3);
        return "";
    }


    /**
     * At least two segments, allEducators/super.
     */
    public static boolean isAllEducatorsSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("allEducators")
                && path.get(1).equals("super");
    }

    /**
     * Prefix match on settings.
     */
    public static boolean isSettingsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("settings");

    }

    /**
     * Prefix match on profile.
     */
    public static boolean isProfileUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("profile");
    }

    /**
     * Exactly three segments with examPreparation first.
     */
    public static Boolean isExamPreparationUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        return uri.getPathSegments().size() == 3
                && uri.getPathSegments().get(0).equals("examPreparation");
    }

    /**
     * Tests the first segment only, with any scheme or host, and is null- and empty-safe. It is
     * shared by isCoursesOrSelectUri and isDemoModulesUri.
     */
    public static boolean isSelectPathUri(Uri uri) {
        if (uri == null || uri.getPathSegments() == null || uri.getPathSegments().isEmpty()) {
            return false;
        } else {
            String rootSegment = uri.getPathSegments().get(0);
            return "select".equals(rootSegment);
        }
    }

    /**
     * An absent coupon key is mapped to the empty string. getCouponValue reads the same key the
     * same way.
     */
    public static String getCouponParam(final Uri uri) {
        String coupon = uri.getQueryParameter("coupon");
        return coupon != null ? coupon : "";
    }

    /**
     * Returns null when moduleType is absent.
     */
    public static String getModuleTypeParam(final Uri uri) {
        return uri.getQueryParameter("moduleType");
    }

    /**
     * Index 3 when at least four segments exist, otherwise the empty string.
     */
    public static String getFourthSegmentOrBlank(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 3)
            return segments.get(3);
        return "";
    }

    /**
     * At least two segments, allCaltaZa/super.
     */
    public static boolean isAllCaltaZaSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("allCaltaZa")
                && path.get(1).equals("super");
    }

    /**
     * Exactly two segments, norreren/landing. The three-segment details form is
     * isNorrerenDetailsUri.
     */
    public static boolean isNorrerenLandingUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 2
                && path.get(0).equals("norreren")
                && path.get(1).equals("landing");
    }

    /**
     * App or website link with exactly four segments, entity/{any}/entityType/{any}.
     */
    public static boolean isEntityTypeUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() == 4 && "entity".equals(s.get(0)) && "entityType".equals(s.get(2));
    }

    /**
     * Exact match against the site host or its www form; other subdomains and other letter cases
     * fail.
     */
    private static boolean isWebHost(String host) {
        return !TextUtils.isEmpty(host) &&
                (host.equals("learnhub.example") || host.equals("www.learnhub.example"));
    }

    /**
     * Accepts only lower-case http or https, compared exactly.
     */
    private static boolean isHttpScheme(String uriScheme) {
        return !TextUtils.isEmpty(uriScheme) &&
                (uriScheme.equals("http") || uriScheme.equals("https"));
    }

    public static String getCouponValue(final Uri uri) {
        String coupon = uri.getQueryParameter("coupon");
        return coupon != null ? coupon : "";
    }

    public static String getFourthSegmentBare(Uri uri) {
        return uri.getPathSegments().get(3);
    }


    /**
     * Reads the all-lower-case targetsupergroup key and maps absence to the empty string.
     */
    public static String getTargetSupergroupParam(final Uri uri) {
        String targetSupergroup = uri.getQueryParameter("targetsupergroup");
        return targetSupergroup != null ? targetSupergroup : "";
    }

    /**
     * At least two segments: practicelist in any letter case, then super exactly.
     */
    public static boolean isPracticeListSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        uri.getQueryParameter("goalId");
        return path.size() >= 2
                && "practicelist".equalsIgnoreCase(path.get(0))
                && "super".equals(path.get(1));
    }

    /**
     * Exactly three segments, norreren/details/{non-empty}.
     */
    public static boolean isNorrerenDetailsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() == 3
                && path.get(0).equals("norreren")
                && path.get(1).equals("details")
                && !TextUtils.isEmpty(path.get(2));
    }

    /**
     * App or website link starting landing/super.
     */
    public static boolean isLandingSuperUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() >= 2 && "landing".equals(s.get(0)) && "super".equals(s.get(1));
    }

    /**
     * The key is the lower-case categorytype, and absence is mapped to the empty string.
     */
    public static String getCategoryType(Uri uri) {
        String categoryType = uri.getQueryParameter("categorytype");
        return categoryType != null ? categoryType : "";
    }

    public static String getThirdSegmentBare2(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    public static String getFourthSegmentPlain2(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * At least two segments, allDrariRo/super.
     */
    public static boolean isAllDrariRoSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("allDrariRo")
                && path.get(1).equals("super");
    }

    /**
     * Exactly two segments with testseries first.
     */
    public static boolean isTestSeriesPairUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 2 && s.get(0).equals("testseries");
    }

    /**
     * App or website link with exactly five segments, questionnaire/group/{any}/form/{any}.
     */
    public static boolean isQuestionnaireGroupFormUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 5 && "questionnaire".equals(s.get(0)) && "group".equals(s.get(1)) &&
                "form".equals(s.get(3));

    }

    /**
     * The scheme is compared case-sensitively against the app schemes; "testbook" is the one the
     * manifest routes to ApplinkActivity with the app host, and the one the app's own links use.
     */
    private static boolean isAppScheme(String scheme) {
        // Null and empty schemes are rejected before the two exact comparisons.
        return !TextUtils.isEmpty(scheme) &&
                (scheme.equals("learnhub") || scheme.equals("testbook"));
    }

    /**
     * Rebuilds the uri from scheme, authority, path and query, so the fragment is dropped. Each
     * key starting with utm, such as utm_source or utmost, is removed; for example, a query
     * utm_source=a&id=5 becomes id=5.
     */
    public static String stripUtmParams(String uri) {
        Uri parsedUri = Uri.parse(uri);
        Set<String> args = parsedUri.getQueryParameterNames();

        // Uri.Builder re-encodes the path and each kept parameter, so escapes in the result can
        // differ from the input text.
        Uri.Builder builder =
                new Uri.Builder()
                        .scheme(parsedUri.getScheme())
                        .authority(parsedUri.getAuthority())
                        .path(parsedUri.getPath());

        for (String key : args) {
            if (!key.startsWith("utm")) {
                // getQueryParameter returns the first value for a key, so a repeated key keeps one
                // value: id=5&id=6 becomes id=5.
                String value = parsedUri.getQueryParameter(key);
                builder.appendQueryParameter(key, value);
            }
        }

        return builder.build().toString();
    }

    // "default" maps to null; unknown segments are looked up by their display value
    private static String resolveSegment(String segment) {
        // segment must be non-null, because equals is called on it.
        if (segment.equals("default")) {
            return null;
        } else if (BlogTitleCache.Companion.titles.get(segment) == null) {
            // A segment with no cached title is looked up through CommonUtils after any literal
            // %20 becomes a space. A segment that has a title in BlogTitleCache is returned
            // unchanged.
            return CommonUtils.getKeyByValue(segment.replace("%20", " "));
        } else {
            return segment;
        }
    }

    /**
     * Same key as getCourseIdParam, but absence gives null here.
     */
    public static String getCourseIdQuery(final Uri uri) {
        return uri.getQueryParameter("courseId");
    }

    /**
     * Zero-based access that returns null when the list is null or index is at or past its end,
     * instead of throwing.
     */
    public static String getSegmentAt(Uri uri, int index) {
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() > index) {
            return segments.get(index);
        } else {
            return null;
        }
    }

    /**
     * Resolves the third segment, or returns null with fewer than three segments.
     */
    public static String getResolvedThirdSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) return null;
        return resolveSegment(segments.get(2));
    }

    public static String getThirdSegmentEntry(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Returns the segment at index 3 only when there are exactly six.
     */
    public static String getFourthSegmentIfSix(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 6) {
            return null;
        }
        return segments.get(3);
    }

    /**
     * Any exception, such as IndexOutOfBoundsException with fewer than four segments, becomes the
     * empty string.
     */
    public static String getFourthSegmentOrEmptyCatch(Uri uri) {
        try {
            return uri.getPathSegments().get(3);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getThirdSegmentDirectAlt(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * At least five segments, goal/{non-empty}/course/{non-empty}/{non-empty}. The exactly-four
     * goal/course shape is isLormeRexEntityUri.
     */
    public static boolean isLormeRexFiveUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 5
                && "goal".equals(path.get(0))
                && !TextUtils.isEmpty(path.get(1))
                && "course".equals(path.get(2))
                && !TextUtils.isEmpty(path.get(3))
                && !TextUtils.isEmpty(path.get(4));

    }
 
    /**
     * At least two segments, allTestSeries/super.
     */
    public static boolean isAllTestSeriesSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 2
                && path.get(0).equals("allTestSeries")
                && path.get(1).equals("super");
    }

    /**
     * At least two segments with the singular transaction first and a non-empty id.
     */
    public static boolean isTransactionDetailUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 2
                && path.get(0).equals("transaction")
                && !TextUtils.isEmpty(path.get(1));
    }

    /**
     * At least two segments, allStudyMaterial/super.
     */
    public static boolean isAllStudyMaterialSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();
        return path.size() >= 2
                && path.get(0).equals("allStudyMaterial")
                && path.get(1).equals("super");
    }

    /**
     * Requires at least four segments but resolves only the third; with exactly three it returns
     * null.
     */
    public static String getResolvedThirdSegmentOfFour(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) return null;
        return resolveSegment(segments.get(2));
    }

    public static String getThirdSegmentItem(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * At least six segments, goal/{x}/subjects/{y}/chapters/{z}, with every placeholder non-empty.
     */
    public static boolean isGoalSubjectChapterUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 6
                && path.get(0).equals("goal")
                && !TextUtils.isEmpty(path.get(1))
                && path.get(2).equals("subjects")
                && !TextUtils.isEmpty(path.get(3))
                && path.get(4).equals("chapters")
                && !TextUtils.isEmpty(path.get(5));
    }

    /**
     * At least four segments starting daily_quiz/start.
     */
    public static boolean isDailyQuizStartUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        if (s.size() < 4) return false;

        return s.get(0).equals("daily_quiz") && s.get(1).equals("start");
    }

    /**
     * App or website link starting studentSpecificGoals/super.
     */
    public static boolean isStudentSpecificGoalsSuperUri(Uri uri) {
        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri)) {
            return false;
        }

        List<String> s = uri.getPathSegments();
        return s.size() >= 2 && "studentSpecificGoals".equals(s.get(0)) && "super".equals(s.get(1));
    }

    /**
     * Prefix match on peltedor.
     */
    public static boolean isPeltedorUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() >= 1
                && uri.getPathSegments().get(0).equals("peltedor");
    }

    /**
     * App or website link starting purchase/super.
     */
    public static boolean isPurchaseSuperUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri))
            return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 2
                && "purchase".equals(path.get(0))
                && "super".equals(path.get(1));
    }

    /**
     * Parses the text and returns true when any listed predicate accepts it. Empty or null input
     * gives false.
     */
    public static boolean isSupportedDeepLink(String url) {
        if (TextUtils.isEmpty(url)) return false;

        Uri uri = Uri.parse(url);
        if (uri == null) return false;

        // The || chain stops at the first predicate that returns true. isCustomChromeClientUri,
        // which reads the remote domain list, therefore runs only when every earlier check has
        // failed.
        return isDailyQuizAllUri(uri) || isBlogPostUri(uri) || isMocktestUri(uri) || isReferralUri(uri)
                || isCartUri(uri) || isEcardPromoUri(uri) || isFeedbackUri(uri) || isGoalDoubtUri(uri)
                || isCoursesListUri(uri) || isGoalCaltaZaUri(uri) || isPdfActivitiesUri(uri)
                || isAllCoursesSuperUri(uri) || isPracticeListSuperUri(uri) || isRemoteConfigResetUri(uri)
                || isAllCaltaZaSuperUri(uri) || isAllTestSeriesSuperUri(uri) || isAllStudyMaterialSuperUri(uri)
                || isAllDrariRoSuperUri(uri) || isAllEducatorsSuperUri(uri) || isDailyQuizSubjectUri(uri)
                || isDailyQuizStartUri(uri) || isHomeUri(uri) || isTestIdUri(uri) || isTestSolutionUri(uri)
                || isTestAnalysisUri(uri) || isVaultReportedQuestionUri(uri) || isBlogWithSegmentsUri(uri)
                || isDailyQuizQuizzesUri(uri) || isDailyQuizArticlesUri(uri) || isDailyQuizVideosUri(uri)
                || isCoursesRootUri(uri) || isCoursesDashboardUri(uri) || isCoursesScheduleUri(uri)
                || isCourseAnnouncementsUri(uri) || isDownloadsRootUri(uri) || isCoursesNotesUri(uri)
                || isCoursesVideosUri(uri) || isCoursesDiscussUri(uri) || isDiscussUri(uri) || isDiscussRootUri(uri)
                || isDiscussDUri(uri) || isDiscussDetailUri(uri) || isTestSeriesRootUri(uri) || isTestSeriesPairUri(uri)
                || isChangeLangUri(uri) || isEntityDoubtUri(uri) || isCourseCodingModuleUri(uri)
                || isCourseCodingModuleFiveUri(uri) || isScholarshipTestUri(uri) || isNewsFeedUri(uri)
                || isPypPdfUri(uri) || isSavedNewsUri(uri) || isMasterSeriesUri(uri) || isMasterclassDetailUri(uri)
                || isGalveVanSectionsLessonsUri(uri) || isGalveVanHomeUri(uri) || isGalveVanSubjectsListUri(uri)
                || isGalveVanSubjectsChaptersUri(uri) || isMasterclassDetailUri(uri) || isMasterclassSupergroupUri(uri)
                || isGalveVanPracticeSubjectUri(uri) || isGalveVanPracticeSubjectsChaptersUri(uri)
                || isGalveVanPracticeDeepLink(uri) || isGalveVanPracticeIdsUri(uri)
                || isGalveVanCompletedLessonsUri(uri) || isTransactionDetailUri(uri) || isEmiInstallmentsUri(uri)
                || isDirectPayUri(uri) || isGoalSubjectChapterUri(uri) || isGoalMasterclassLessonUri(uri)
                || isDirectPayUri(uri) || isReferralSelectUri(uri) || isReferralPassUri(uri)
                || isMasterclassLandingUri(uri) || isLormeRexFiveUri(uri) || isLormeRexTagUri(uri)
                || isMasterclassRecentVideoUri(uri) || isCustomChromeClientUri(uri) || isLivePanelProTestsUri(uri);
    }

    public static String getSecondSegmentNamed(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public static String getFourthSegmentNamed(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * Index 2 with at least three segments, otherwise null.
     */
    public static String getThirdSegmentOrNullNew(Uri uri) {
        String testSeriesId = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 3) {
            testSeriesId = segments.get(2);
        }
        return testSeriesId;
    }

    /**
     * At least six segments, goal/{x}/masterclass/{y}/lesson/{z}, with every placeholder
     * non-empty.
     */
    public static boolean isGoalMasterclassLessonUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 6
                && path.get(0).equals("goal")
                && !TextUtils.isEmpty(path.get(1))
                && path.get(2).equals("masterclass")
                && !TextUtils.isEmpty(path.get(3))
                && path.get(4).equals("lesson")
                && !TextUtils.isEmpty(path.get(5));

    }

    /**
     * Exactly four segments starting galveVan/practice with non-empty third and fourth values.
     * This includes galveVan/practice/subjects/{id}, which also passes
     * isGalveVanPracticeSubjectUri.
     */
    public static boolean isGalveVanPracticeIdsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> segments = uri.getPathSegments();

        return segments.size() == 4
                && "galveVan".equals(segments.get(0))
                && "practice".equals(segments.get(1))
                && !TextUtils.isEmpty(segments.get(2))
                && !TextUtils.isEmpty(segments.get(3));

    }

    /**
     * Exactly four segments, course/{any}/lesson/{any}; the singular course is distinct from the
     * courses family.
     */
    public static boolean isCourseLessonUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 4 && s.get(0).equals("course") && s.get(2).equals("lesson");
    }

    /**
     * Builds the website discuss address from the third and fourth segments joined by a slash, or
     * returns null with fewer than four.
     */
    public static String getDiscussDoubleUrl(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) return null;
        return "https://learnhub.example/discuss/d/" + segments.get(2) + "/" + segments.get(3);
    }

    /**
     * Index 1 with at least two segments, otherwise null.
     */
    public static String getSecondSegmentOrNullAlt(Uri uri) {
        String testSeriesId = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 2) {
            testSeriesId = segments.get(1);
        }
        return testSeriesId;
    }

    /**
     * At least three segments, goal/{non-empty}/live-series.
     */
    public static boolean isGoalCaltaZaUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 3
                && path.get(0).equals("goal")
                && !TextUtils.isEmpty(path.get(1))
                && path.get(2).equals("live-series");

    }

    /**
     * Exactly five segments, galveVan/subjects/{non-empty}/chapters/{non-empty}.
     */
    public static boolean isGalveVanSubjectsChaptersUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri))
            return false;

        List<String> segments = uri.getPathSegments();

        return segments.size() == 5
                && segments.get(0).equals("galveVan")
                && segments.get(1).equals("subjects")
                && !TextUtils.isEmpty(segments.get(2))
                && segments.get(3).equals("chapters")
                && !TextUtils.isEmpty(segments.get(4));

    }

    /**
     * Exactly four segments, livepanel/category/{any}/{any}.
     */
    public static boolean isLivePanelCategoryUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();

        return s != null && !s.isEmpty() && s.size() == 4 && s.get(0).equals("livepanel") && s.get(1).equals("category");
    }

    public static String getThirdSegmentSimple(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Builds the website topic address from the second segment, unlike getDiscussTopicUrl, which
     * uses the third; it returns null with fewer than two.
     */
    public static String getDiscussThreadUrl(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2)
            return null;

        return "https://learnhub.example/discuss/t/" + segments.get(1);
    }

    public static String getThirdSegmentOrNullGuard(Uri uri) {
        String testSeriesId = null;
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.size() >= 3) {
            testSeriesId = segments.get(2);
        }
        return testSeriesId;
    }

    /**
     * App or website link with home first and any length, looser than isHomeUri.
     */
    public static boolean isHomeSegmentUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri) && !isWebSiteUri(uri))
            return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1
                && path.get(0).equals("home");
    }

    /**
     * Exactly two segments, galveVan/completedLessons.
     */
    public static boolean isGalveVanCompletedLessonsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> segments = uri.getPathSegments();

        return segments.size() == 2
                && "galveVan".equals(segments.get(0))
                && "completedLessons".equals(segments.get(1));

    }

    /**
     * Exactly two segments, live-quiz/{any}.
     */
    public static boolean isLiveQuizUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 2
                && uri.getPathSegments().get(0).equals("live-quiz");
    }

    public static String getSecondSegmentWithDefault(Uri uri) {
        if (uri.getPathSegments().size() > 1) {
            return uri.getPathSegments().get(1);
        } else {
            return "";
        }
    }

    /**
     * Builds the website detail address from the third segment, or returns null with fewer than
     * three.
     */
    public static String getDiscussDetailUrl(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3)
            return null;

        return "https://learnhub.example/discuss/d/" + segments.get(2);
    }

    public static String getThirdSegmentRef2(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    /**
     * Exactly three segments with faculty first.
     */
    public static Boolean isFacultyUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }
        List<String> s = uri.getPathSegments();
        return s.size() == 3 && s.get(0).equals("faculty");
    }

    /**
     * Exactly two segments, galveVan/home.
     */
    public static boolean isGalveVanHomeUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() == 2
                && path.get(0).equals("galveVan")
                && path.get(1).equals("home");
    }

    /**
     * Exactly two segments, live-test/{any}.
     */
    public static boolean isLiveTestUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 2
                && uri.getPathSegments().get(0).equals("live-test");
    }

    /**
     * Needs at least three segments but returns the second, so /a/b gives null even though index 1
     * exists.
     */
    public static String getSecondSegmentIfThree(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) {
            return null;
        } else {
            return segments.get(1);
        }
    }

    /**
     * An absent partners key is mapped to the empty string.
     */
    public static String getPartnersParam(final Uri uri) {
        String partners = uri.getQueryParameter("partners");
        return partners != null ? partners : "";
    }

    public static String getFourthSegmentRef2(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    /**
     * Prefix match on changelang.
     */
    public static boolean isChangeLangUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> path = uri.getPathSegments();

        return path.size() >= 1 && path.get(0).equals("changelang");

    }

    /**
     * Exactly five segments, galveVan/sections/{non-empty}/lessons/{non-empty}.
     */
    public static boolean isGalveVanSectionsLessonsUri(Uri uri) {
        if (uri == null) return false;

        if (!isAppDeepLinkUri(uri)) return false;

        List<String> segments = uri.getPathSegments();

        return segments.size() == 5
                && segments.get(0).equals("galveVan")
                && segments.get(1).equals("sections")
                && !TextUtils.isEmpty(segments.get(2))
                && segments.get(3).equals("lessons")
                && !TextUtils.isEmpty(segments.get(4));

    }

    /**
     * Only the single segment liveTestBanner.
     */
    public static boolean isLiveTestBannerUri(Uri uri) {
        if (!isAppDeepLinkUri(uri)) {
            return false;
        }

        return uri.getPathSegments().size() == 1
                && uri.getPathSegments().get(0).equals("liveTestBanner");
    }
}
