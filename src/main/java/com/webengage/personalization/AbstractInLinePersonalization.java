/*
 * Declares the inline personalization contract: an init step plus paired register and unregister
 * methods for property-registry, campaign and per-placeholder callbacks. Placeholder callbacks are
 * keyed by placeholder ID, so unregistering one needs only that ID.
 */
package com.webengage.personalization;

import androidx.annotation.Keep;

import com.webengage.personalization.callbacks.PropertyRegistryCallback;
import com.webengage.personalization.callbacks.WECampaignCallback;
import com.webengage.personalization.callbacks.WEPlaceholderCallback;

@Keep
public interface AbstractInLinePersonalization {

  void init();

  void registerPropertyRegistryCallback(PropertyRegistryCallback callback);

  void unregisterPropertyRegistryCallback(PropertyRegistryCallback callback);

  void registerWECampaignCallback(WECampaignCallback callback);

  void unregisterWECampaignCallback(WECampaignCallback callback);

  void registerWEPlaceholderCallback(String placeholderID, WEPlaceholderCallback callback);

  void unregisterWEPlaceholderCallback(String placeholderID);
}
