/*
 * Tag Manager custom tag that deletes WebEngage user attributes. It logs every received entry,
 * then collects each key whose value is non-null and passes those keys to deleteAttributes; values
 * serve only as that null check. A null or empty parameter map does nothing.
 */
package com.webengage.sdk.android.integrations.gtm;

import com.google.android.gms.tagmanager.CustomTagProvider;
import com.webengage.sdk.android.Logger;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteUserAttributeTag implements CustomTagProvider {

    private static final String TAG = "DeleteAttrTag";

    @Override
    public void execute(Map<String, Object> parameters) {
        if (parameters != null && !parameters.isEmpty()) {
            Logger.d(TAG, parameters.toString());
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                Logger.d(TAG, "Key: " + key + ", value: " + value + ", type:" + (value != null ? value.getClass().getSimpleName() : null));
            }
            Map<String, Object> parametersCopy = new HashMap<String, Object>(parameters);

            List<String> attributesToDelete = new ArrayList<String>();
            for (String key : parametersCopy.keySet()) {
                if (parametersCopy.get(key) != null) {
                    attributesToDelete.add(key);
                }
            }

            // Deletion is requested only when a key qualifies: {a: "x", b: null} deletes just
            // ["a"], and all-null values skip the call.
            if (attributesToDelete.size() > 0) {
                WebEngage.get().user().deleteAttributes(attributesToDelete);
            }
        }
    }
}
