/*
 * Tag Manager custom tag that turns a parameter map into WebEngage user updates. After logging
 * each entry, it logs the user in when we_user_id is present, routes recognised profile keys into
 * a UserProfile.Builder and gathers every other non-null entry into a custom attribute map.
 * Attributes are sent only if at least one was gathered, then the built profile is always sent, so
 * login precedes both updates.
 */
package com.webengage.sdk.android.integrations.gtm;

import com.google.android.gms.tagmanager.CustomTagProvider;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.Logger;
import com.webengage.sdk.android.UserProfile;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.utils.Gender;

import java.util.HashMap;
import java.util.Map;

public class SetUserAttributeTag implements CustomTagProvider {

    private static final String TAG = "SetUserAttributeTag";

    /**
     * Keys are matched exactly against these names; the profile fields among them accept only
     * String values.
     */
    private static final String USER_ID = "we_user_id";
    private static final String COMPANY = "we_company";
    private static final String HASHED_EMAIL = "we_hashed_email";
    private static final String HASHED_PHONE = "we_hashed_phone";
    private static final String FIRST_NAME = "we_first_name";
    private static final String LAST_NAME = "we_last_name";
    private static final String EMAIL = "we_email";
    private static final String BIRTH_DATE = "we_birth_date";
    private static final String PHONE = "we_phone";
    private static final String GENDER = "we_gender";
    private static final String PUSH_OPT_IN = "we_push_opt_in";
    private static final String SMS_OPT_IN = "we_sms_opt_in";
    private static final String WHATSAPP_OPT_IN = "we_whatsapp_opt_in";
    private static final String EMAIL_OPT_IN = "we_email_opt_in";

    @Override
    public void execute(Map<String, Object> parameters) {
        if (parameters != null && !parameters.isEmpty()) {
            Logger.d(TAG, parameters.toString());
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                Logger.d(TAG, "Key: " + key + ", value: " + value + ", type:" + (value != null ? value.getClass().getSimpleName() : null));
            }
            // Working on a copy lets USER_ID be removed below without changing the caller's map.
            Map<String, Object> parametersCopy = new HashMap<String, Object>(parameters);

            Map<String, Object> attributesToSet = new HashMap<String, Object>();
            UserProfile.Builder builder = new UserProfile.Builder();

            if (parametersCopy.get(USER_ID) != null) {
                // The id is taken through toString, so a numeric 42 logs in as "42".
                WebEngage.get().user().loggedIn(parametersCopy.get(USER_ID).toString());
                // Removed so the loop below does not also store it as a custom attribute.
                parametersCopy.remove(USER_ID);
            }

            for (String key : parametersCopy.keySet()) {
                Object value = parametersCopy.get(key);

                if (value == null) {
                    continue;
                }
                
                // A recognised profile key with a non-String value matches no branch and falls to
                // the final else, so e.g. we_first_name = 5 becomes a custom attribute named
                // we_first_name.
                if (FIRST_NAME.equals(key) && value instanceof String) {
                    builder.setFirstName((String) value);
                } else if (LAST_NAME.equals(key) && value instanceof String) {
                    builder.setLastName((String) value);
                } else if (EMAIL.equals(key) && value instanceof String) {
                    builder.setEmail((String) value);
                } else if (BIRTH_DATE.equals(key) && value instanceof String) {
                    builder.setBirthDate((String) value);
                } else if (PHONE.equals(key) && value instanceof String) {
                    builder.setPhoneNumber((String) value);
                } else if (GENDER.equals(key) && value instanceof String) {
                    Gender gender = Gender.valueByString((String) value);
                    builder.setGender(gender);
                } else if (COMPANY.equals(key) && value instanceof String) {
                    builder.setCompany((String) value);
                } else if (HASHED_EMAIL.equals(key) && value instanceof String) {
                    builder.setHashedEmail((String) value);
                } else if (HASHED_PHONE.equals(key) && value instanceof String) {
                    builder.setHashedPhoneNumber((String) value);
                } else if (PUSH_OPT_IN.equals(key)) {
                    // Only the exact lowercase text "true" or "false" is accepted, which includes
                    // Boolean values; anything else such as "TRUE" or 1 is dropped, not stored as
                    // an attribute.
                    if ("true".equals(value.toString()) || "false".equals(value.toString())) {
                        builder.setOptIn(Channel.PUSH, Boolean.valueOf(value.toString()));
                    }
                } else if (SMS_OPT_IN.equals(key)) {
                    if ("true".equals(value.toString()) || "false".equals(value.toString())) {
                        builder.setOptIn(Channel.SMS, Boolean.valueOf(value.toString()));
                    }
                } else if (WHATSAPP_OPT_IN.equals(key)) {
                    if ("true".equals(value.toString()) || "false".equals(value.toString())) {
                        builder.setOptIn(Channel.WHATSAPP, Boolean.valueOf(value.toString()));
                    }
                } else if (EMAIL_OPT_IN.equals(key)) {
                    if ("true".equals(value.toString()) || "false".equals(value.toString())) {
                        builder.setOptIn(Channel.EMAIL, Boolean.valueOf(value.toString()));
                    }
                } else {
                    // Keys with a detected suffix have their value converted and are stored under
                    // the key with that suffix removed; a conversion failure logs the value and
                    // drops that entry.
                    String suffix = GTMUtils.detectSuffix(key);
                    if (suffix != null) {
                        try {
                            value = GTMUtils.convert(suffix, value);
                            attributesToSet.put(GTMUtils.removeSuffix(key, suffix), value);
                        } catch (Exception e) {
                            Logger.e(TAG, "Cannot convert: " + value + " of type: " + value.getClass().getSimpleName() + " to: " + suffix);
                        }
                    } else {
                        attributesToSet.put(key, value);
                    }
                }

            }

            if (attributesToSet.size() > 0) {
                WebEngage.get().user().setAttributes(attributesToSet);
            }
            // Sent even when no profile key was present, in which case the builder holds no
            // fields.
            WebEngage.get().user().setUserProfile(builder.build());
        }
    }
}
