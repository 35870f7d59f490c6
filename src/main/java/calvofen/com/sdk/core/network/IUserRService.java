/*
 * Describes user-account HTTP calls as a Retrofit interface whose methods return RxJava
 * Observables. Retrofit generates the implementation, and each relative path resolves against the
 * base URL of the Retrofit instance that creates it. Calls with a parsed success type emit that
 * event; the rest emit Response<ResponseBody>, so the caller reads the status code and raw body
 * itself. The updatePassword path begins with a slash, which Retrofit resolves from the host root
 * rather than beneath the base URL's path.
 */
package calvofen.com.sdk.core.network;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

import calvofen.com.sdk.events.success.GetTokenUploadSuccessEvent;
import calvofen.com.sdk.events.success.GetUserProfileSuccessEvent;
import calvofen.com.sdk.events.success.LoginSuccessResponseEvent;
import calvofen.com.sdk.events.success.OwnProfileSuccessEvent;
import calvofen.com.sdk.json.EmailEvent;
import calvofen.com.sdk.json.LoginEvent;
import calvofen.com.sdk.json.ResendActivationEvent;
import calvofen.com.sdk.json.ResetPasswordEvent;
import calvofen.com.sdk.json.SignUpEvent;
import calvofen.com.sdk.json.SocialLoginEvent;
import calvofen.com.sdk.json.UpdatePasswordEvent;
import calvofen.com.sdk.json.UpdatePresenceEvent;
import calvofen.com.sdk.json.UpdateProfileEvent;

/**
 * getUserProfile fills the {userId} segment from its argument, which Retrofit URL-encodes by
 * default.
 */
public interface IUserRService {

    /**
     * Both login routes map the reply to LoginSuccessResponseEvent, so handling downstream can be
     * shared between them.
     */
    @POST("users/login")
    Observable<LoginSuccessResponseEvent> login(@Body LoginEvent body);
    /* pragma - mobile/loginValidated */

    @POST("mobile/loginValidated")
    Observable<LoginSuccessResponseEvent> socialLogin(@Body SocialLoginEvent body);
    /* pragma - users/logout */

    @POST("users/logout")
    Observable<Response<ResponseBody>> logout();
    /* pragma - users/resetPassword */

    @POST("users/resetPassword")
    Observable<Response<ResponseBody>> resetPassword(@Body ResetPasswordEvent body);
    /* pragma - users/create */

    @POST("users/create")
    Observable<Response<ResponseBody>> signup(@Body SignUpEvent body);
    /* pragma - users/me */

    @PUT("users/me")
    Observable<Response<ResponseBody>> updateProfile(@Body UpdateProfileEvent body);
    /* pragma - users/me/updatePresence */

    @PUT("users/me/updatePresence")
    Observable<Response<ResponseBody>> updatePresence(@Body UpdatePresenceEvent body);
    /* pragma - users/me */

    @GET("users/me")
    @Headers("Content-Type: application/json")
    Observable<OwnProfileSuccessEvent> getOwnProfile();

    /**
     * Sends no body; the token comes back in the typed GetTokenUploadSuccessEvent reply.
     */
    @GET("users/me/getUploadToken")
    @Headers("Content-Type: application/json")
    Observable<GetTokenUploadSuccessEvent> getUploadToken();
    /* pragma - users/:userId */

    @GET("users/{userId}")
    Observable<GetUserProfileSuccessEvent> getUserProfile(@Path(value = "userId") String userId);
    /* pragma - users/resendActivation */

    @POST("users/resendActivation")
    Observable<Response<ResponseBody>> resendActivation(@Body ResendActivationEvent body);

    /**
     * Reuses ResendActivationEvent as its body, so it sends the same JSON shape as
     * resendActivation.
     */
    @POST("users/resendValidation")
    Observable<Response<ResponseBody>> resendValidation(@Body ResendActivationEvent body);
    /* pragma - users/me/addEmail */

    @PUT("users/me/addEmail")
    Observable<Response<ResponseBody>> addEmail(@Body EmailEvent body);
    /* pragma - users/me/removeEmail */

    @PUT("users/me/removeEmail")
    Observable<Response<ResponseBody>> removeEmail(@Body EmailEvent body);
    /* pragma - users/me/setDefaultEmail */

    @PUT("users/me/setDefaultEmail")
    Observable<Response<ResponseBody>> setDefaultEmail(@Body EmailEvent body);
    /* pragma - users/me/updatePassword */

    @PUT("/users/me/updatePassword")
    Observable<Response<ResponseBody>> updatePassword(@Body UpdatePasswordEvent body);

}
