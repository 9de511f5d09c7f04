/*
 * Base of the analytics events: it answers an event's name, its bundles, its attribute map and
 * whether a provider takes it. An event made from four texts, which sets eventTexts, gets fixed
 * answers from those texts. Any other event is answered through hooks that default to null or
 * false: the main accessor takes the first hook that gives a value and falls back to an empty
 * result. getBundle and the bundle variants build on getParams through toBundle. The put helpers
 * only fill the protected maps, and getParams reads those maps only if a subclass hook returns
 * one.
 */
package app.analytics.events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every analytics event. A subclass gives its name, its Firebase bundle, the attribute map
 * for the map-based providers and the providers it goes to; each of these may be overridden under
 * any of the names below, and the default of the main accessor gathers them.
 */
public abstract class AnalyticsEvent3 {

    /** Maps the subclasses fill through the put helpers below. */
    protected HashMap<String, Object> map = new HashMap<>();
    /**
     * The three maps start as distinct objects, so addParam writes each key into all three unless
     * a subclass points two fields at the same map.
     */
    protected HashMap<String, Object> binding = new HashMap<>();
    protected HashMap<String, Object> paramMap = new HashMap<>();

    /** Category, sub-category, event and attribute of an event made from texts (see AnalyticsEvent2). */
    String[] eventTexts;

    /**
     * For a texts event, slot 2 is the name: texts ("Course", "Video", "play", "x") give "play".
     * Otherwise the eventName() hook is used, and null becomes "".
     */
    public String getEventName() {
        if (eventTexts != null) return eventTexts[2];
        String name = eventName();
        return name != null ? name : "";
    }

    public String eventName() {
        return null;
    }

    /** The Firebase bundle: the subclass's own, else the attribute map as a bundle. */
    public Bundle getBundle() {
        // A null eventBundle() means the subclass builds no bundle, so the one made from getParams
        // is used.
        Bundle bundle = eventBundle();
        return bundle != null ? bundle : getDefaultBundle();
    }

    public Bundle eventBundle() {
        return null;
    }

    public Bundle getDefaultBundle() {
        return toBundle(getParams());
    }

    /**
     * getBaseBundle, baseBundle and getExtraBundle all give the default bundle unless overridden;
     * none of them asks eventBundle().
     */
    public Bundle getBaseBundle() {
        return getDefaultBundle();
    }

    public Bundle baseBundle() {
        return getDefaultBundle();
    }

    public Bundle getExtraBundle() {
        return getDefaultBundle();
    }

    /**
     * Built from getFbParams, which defaults to getParams, so it equals the default bundle unless
     * getFbParams is overridden.
     */
    public Bundle getBundleForFB() {
        return toBundle(getFbParams());
    }

    public boolean isEnabledFor(AnalyticsTracker.Provider provider) {
        // Texts events go only to Firebase and WebEngage, and the hooks below are not asked.
        if (eventTexts != null) {
            return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE;
        }
        // An OR over eight hooks: the first that returns true enables the provider, and the later
        // hooks are not called. All default to false, so an event that overrides none of them goes
        // to no provider.
        return isTrackedBy(provider) || isEventEnabled(provider) || supportsChannel(provider)
                || supportsProvider(provider) || isPlatformSupported(provider)
                || isChannelSupported(provider) || isWebEngageEnabled(provider) || isWebEngage(provider);
    }

    public boolean isTrackedBy(AnalyticsTracker.Provider provider) {
        return false;
    }

    public boolean isEventEnabled(AnalyticsTracker.Provider provider) {
        return false;
    }

    public boolean supportsChannel(AnalyticsTracker.Provider provider) {
        return false;
    }

    public boolean supportsProvider(AnalyticsTracker.Provider provider) {
        return false;
    }

    public boolean isPlatformSupported(AnalyticsTracker.Provider provider) {
        return false;
    }

    public boolean isChannelSupported(AnalyticsTracker.Provider provider) {
        return false;
    }

    public boolean isWebEngageEnabled(AnalyticsTracker.Provider provider) {
        return false;
    }

    public boolean isWebEngage(AnalyticsTracker.Provider provider) {
        return false;
    }

    /** The attribute map: the first one that the subclass builds under any of its names. */
    public HashMap<?, ?> getParams() {
        // A texts event always gets its texts map, and every hook is ignored.
        if (eventTexts != null) return textMap();
        // Thirty hooks are tried five at a time in this fixed order, and the first non-null map
        // wins even if it is empty. An empty map from buildParams therefore hides a full one from
        // getEventMap. When all are null, a new empty map is returned, so the result is never
        // null.
        HashMap<?, ?> found = firstOf(buildParams(), getMap(), buildMap(), buildParamMap(), getStringMap());
        if (found == null) found = firstOf(getAttributeMap(), getAttributesMap(), buildAttributeMap(), getStringParams(), buildEventMap());
        if (found == null) found = firstOf(getMapParams(), buildUntypedParams(), getTypedMap(), getRawMap(), attributesMap());
        if (found == null) found = firstOf(getEventParams(), getTypedParamMap(), getStringAttributeMap(), getPropertyMap(), getEventMap());
        if (found == null) found = firstOf(getParamMap(), toMap(), eventAttributes(), eventProperties(), attributeMap());
        if (found == null) found = firstOf(getProperties(), buildProperties(), getWebEngageMap(), getParamsMap(), getParamsAsMap());
        return found != null ? found : new HashMap<String, Object>();
    }

    /**
     * Every per-provider map defaults to getParams. getMixpanelParams goes through
     * getMixPanelParams and getFirebaseParams through getFirebaseMap, so overriding the inner
     * method changes both.
     */
    public HashMap<?, ?> getWebEngageParams() {
        return getParams();
    }

    public HashMap<?, ?> getFbParams() {
        return getParams();
    }

    public HashMap<?, ?> getMixPanelParams() {
        return getParams();
    }

    public HashMap<?, ?> getMixpanelParams() {
        return getMixPanelParams();
    }

    public HashMap<?, ?> getFirebaseMap() {
        return getParams();
    }

    public HashMap<?, ?> getFirebaseParams() {
        return getFirebaseMap();
    }

    /**
     * Returning null means "not built here", which lets getParams move on to the next hook.
     */
    public HashMap<?, ?> buildParams() { return null; }
    public HashMap<?, ?> getMap() { return null; }
    public HashMap<?, ?> buildMap() { return null; }
    public HashMap<?, ?> buildParamMap() { return null; }
    public HashMap<?, ?> getStringMap() { return null; }
    public HashMap<?, ?> getAttributeMap() { return null; }
    public HashMap<?, ?> getAttributesMap() { return null; }
    public HashMap<?, ?> buildAttributeMap() { return null; }
    public HashMap<?, ?> getStringParams() { return null; }
    public HashMap<?, ?> buildEventMap() { return null; }
    public HashMap<?, ?> getMapParams() { return null; }
    public HashMap<?, ?> buildUntypedParams() { return null; }
    public HashMap<?, ?> getTypedMap() { return null; }
    public HashMap<?, ?> getRawMap() { return null; }
    public HashMap<?, ?> attributesMap() { return null; }
    public HashMap<?, ?> getEventParams() { return null; }
    public HashMap<?, ?> getTypedParamMap() { return null; }
    public HashMap<?, ?> getStringAttributeMap() { return null; }
    public HashMap<?, ?> getPropertyMap() { return null; }
    public HashMap<?, ?> getEventMap() { return null; }
    public HashMap<?, ?> getParamMap() { return null; }
    public HashMap<?, ?> toMap() { return null; }
    public HashMap<?, ?> eventAttributes() { return null; }
    public HashMap<?, ?> eventProperties() { return null; }
    public HashMap<?, ?> attributeMap() { return null; }
    public HashMap<?, ?> getProperties() { return null; }
    public HashMap<?, ?> buildProperties() { return null; }
    public HashMap<?, ?> getWebEngageMap() { return null; }
    public HashMap<?, ?> getParamsMap() { return null; }
    public HashMap<?, ?> getParamsAsMap() { return null; }

    /** Puts one attribute into the maps that the subclass builds. */
    protected void addParam(String key, Object value) {
        // Null fields are skipped. A field that is the same object as one already written is not
        // written again.
        if (map != null) map.put(key, value);
        if (binding != null && binding != map) binding.put(key, value);
        if (paramMap != null && paramMap != map && paramMap != binding) paramMap.put(key, value);
    }

    /**
     * Each of these aliases only forwards to addParam.
     */
    protected void put(String key, Object value) {
        addParam(key, value);
    }

    protected void addAttribute(String key, Object value) {
        addParam(key, value);
    }

    protected void putParam(String key, Object value) {
        addParam(key, value);
    }

    protected void addToMap(String key, Object value) {
        addParam(key, value);
    }

    protected void putToParams(String key, Object value) {
        addParam(key, value);
    }

    protected void putProperty(String key, Object value) {
        addParam(key, value);
    }

    /**
     * Empty texts are left out, and slot 2 is never included because it is the name. For texts
     * ("", "Video", "play", "x"), the map is {subCategory=Video, attribute=x}.
     */
    private HashMap<String, Object> textMap() {
        HashMap<String, Object> texts = new HashMap<>();
        if (!eventTexts[0].isEmpty()) texts.put("category", eventTexts[0]);
        if (!eventTexts[1].isEmpty()) texts.put("subCategory", eventTexts[1]);
        if (!eventTexts[3].isEmpty()) texts.put("attribute", eventTexts[3]);
        return texts;
    }

    /**
     * Returns the first non-null map, otherwise the last argument, which may itself be null.
     */
    private static HashMap<?, ?> firstOf(HashMap<?, ?> a, HashMap<?, ?> b, HashMap<?, ?> c, HashMap<?, ?> d, HashMap<?, ?> e) {
        if (a != null) return a;
        if (b != null) return b;
        if (c != null) return c;
        if (d != null) return d;
        return e;
    }

    /** Strings, numbers and booleans keep their type; other non-null values go as text. */
    protected static Bundle toBundle(Map<?, ?> params) {
        Bundle bundle = new Bundle();
        // A null map gives an empty bundle rather than an error.
        if (params == null) return bundle;
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // Entries with a null key or value are dropped, since neither has a bundle form.
            if (entry.getKey() == null || entry.getValue() == null) continue;
            String key = entry.getKey().toString();
            Object value = entry.getValue();
            // The checks follow the boxed type: a Kotlin Int arrives as Integer and goes through
            // putInt. A Short or a List falls through to the last branch and is stored as its
            // toString() text.
            if (value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else if (value instanceof Float) bundle.putFloat(key, (Float) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else bundle.putString(key, value.toString());
        }
        return bundle;
    }
}
