package calvofen.com.sdk.core.network;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

import calvofen.com.sdk.json.GrandTypeEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.TokenResponse;
import calvofen.com.sdk.models.UserTokenResponse;

/**
 * Retrofit endpoints for the SDK session: the client-credentials access token and the identify
 * call that names the user.
 */
public interface ICalvofenRService {

    @POST("oauth2/token")
    Observable<TokenResponse> getToken(@Header("Authorization") String basicAuthorization, @Body GrandTypeEvent body);

    @POST("session/identify")
    Observable<UserTokenResponse> identify(@Body UserInfo userInfo);
}
