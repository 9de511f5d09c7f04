/*
 * Declares the HTTP endpoints the client calls, and each method returns a retrofit2 Call that the
 * caller must execute or enqueue before anything is sent. A request is authenticated in one of two
 * ways: an API key in an x-api-key header, or a token in the Authorization header for the
 * user-level calls such as rewards, entry points and nudge tests. Paths are written with a leading
 * slash, without one, or as full URLs, and two of them fix query parameters inside the path
 * string. Bodies are either typed models or free-form maps.
 */
package network.api;

import com.symeto.sdk.Modal.CGConfigurationModel;
import com.symeto.sdk.Modal.CGLoggingEventModel;
import com.symeto.sdk.Modal.ClientTestNotificationModel;
import com.symeto.sdk.Modal.ClientTestPostDataModel;
import com.symeto.sdk.Modal.ConfigurationData;
import com.symeto.sdk.Modal.DeepLinkWormholeModel;
import com.symeto.sdk.Modal.EntryPointsModel;
import com.symeto.sdk.Modal.RegisterModal;
import com.symeto.sdk.Modal.RewardModel;
import com.symeto.sdk.Modal.ScreenListModal;
import com.symeto.sdk.Modal.ScreenListResponseModel;

import java.util.Map;

import http.Body;
import http.GET;
import http.HttpHeader;
import http.HttpPost;
import http.HttpPut;
import http.HttpQuery;
import http.HttpQueryMap;
import http.HttpUrl;

import retrofit2.Call;

import web.RawResponse;

public interface ClientApi {
    /**
     * The platform value goes out as a header next to the key, not inside the screen list body.
     */
    @HttpPost("/entrypoints/v1/config")
    Call<ScreenListResponseModel> postScreenListConfig(
            @HttpHeader("x-api-key") String id,
            @HttpHeader("platform") String platform,
            @Body ScreenListModal screenListModal
    );

    @GET("reward/v1.1/user")
    Call<RewardModel> getRewards(@HttpHeader("Authorization") String token);

    /**
     * Uses the same path and header as getRewards and adds query parameters taken from the map.
     */
    @GET("reward/v1.1/user")
    Call<RewardModel> getRewardsWithParams(@HttpHeader("Authorization") String token, @HttpQueryMap Map<String, Object> queryParams);

    /**
     * Takes the whole target URL when called, not a fixed path, and returns the body as a raw
     * response instead of a parsed model.
     */
    @GET
    Call<RawResponse> getUrl(@HttpUrl String url);

    /**
     * The id query parameter carries the value passed as url. X-API-KEY and x-api-key name the
     * same header, because HTTP header names are case-insensitive.
     */
    @GET("/api/v1/wormhole/sdk/url")
    Call<DeepLinkWormholeModel> getDeepLinkUrl(@HttpHeader("X-API-KEY") String apiKey,
                                                    @HttpQuery("id") String url);

    /**
     * A full URL on its own host, so this request does not follow the path form of its neighbours.
     */
    @HttpPost("https://diagnostics.symeto.com/sdk/v4")
    Call<RegisterModal> postLoggingEvent(@HttpHeader("X-API-KEY") String apiKey,
                                              @Body CGLoggingEventModel postClientTestStepData);
    /**
     * Sends an HTTP PUT, although the method name says post, and the whole body is the map.
     */
    @HttpPut("api/v1/report")
    Call<RegisterModal> postReport(@HttpHeader("x-api-key") String apiKey,
                                        @Body Map<String,Object> exceptionReportData);

    /**
     * Sends the API key header, even though the parameter is named token.
     */
    @GET("https://api.symeto.com/reward/v1.1/client/assets")
    Call<ConfigurationData> getAssets(@HttpHeader("x-api-key") String token);

    /**
     * The sandbox flag goes out as a boolean header, and token=true is fixed into the path's query
     * string.
     */
    @HttpPost("user/v1/user/sdk?token=true")
    Call<RegisterModal> registerUser(@HttpHeader("sandbox") boolean sandbox,
                                          @Body Map<String, Object> requestModel);

    @HttpPost("/integrations/v1/onboarding/sdk/test-steps")
    Call<ClientTestNotificationModel> postTestSteps(@HttpHeader("x-api-key") String apiKey,
                                                         @Body ClientTestPostDataModel postClientTestStepData);

    /**
     * Shares the onboarding path prefix with postTestSteps but posts a free-form map instead of a
     * typed model.
     */
    @HttpPost("/integrations/v1/onboarding/sdk/notification-config")
    Call<ClientTestNotificationModel> postNotificationConfig(@HttpHeader("x-api-key") String apiKey,
                                                                  @Body Map<String, Object> notifDetails);

    //EntryPoints
    @GET("/entrypoints/v1/list?consumer=MOBILE")
    Call<EntryPointsModel> getEntryPoints(@HttpHeader("Authorization") String token);

    //Nudge
    @HttpPost("/integrations/v1/nudge/sdk/test")
    Call<RewardModel> postNudgeTest(@HttpHeader("Authorization") String token,
                                         @Body Map<String, Object> registerNudge);
    //Configuration
    @GET("/client/v1/sdk/config")
    Call<CGConfigurationModel> getConfiguration(@HttpHeader("x-api-key") String apiKey);

    // Stream events
    @HttpPost("https://stream.symeto.com/v4/sdk")
    Call<RegisterModal> postStreamEvent(@HttpHeader("X-API-KEY") String xAPIKey,
                                             @HttpHeader("X-GLU-AUTH") String xGLUAUTH,
                                             @Body Map<String, Object> event);
}
