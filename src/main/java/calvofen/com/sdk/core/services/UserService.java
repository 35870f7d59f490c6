/*
 * Fetches an upload token for the user through the Retrofit proxy of IUserRService and reports the
 * outcome on the event bus. The constructor creates the proxy from the template's Retrofit
 * instance and hands it to the base class, and getUploadToken later gets it back through
 * getService(). The request runs on a new thread, and results are delivered on the Android main
 * thread. On success, the event is posted and the token is then saved to CalvofenPreferences. On
 * failure, an error event is always posted, and an HTTP 403 first triggers a separate
 * login-required event.
 */
package calvofen.com.sdk.core.services;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import calvofen.com.sdk.core.CalvofenPreferences;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.network.IUserRService;
import calvofen.com.sdk.events.error.GetUploadTokenErrorEvent;
import calvofen.com.sdk.events.error.NewLoginRequiredEvent;
import calvofen.com.sdk.events.success.GetTokenUploadSuccessEvent;

/**
 * This service takes care of all interactions in terms of user
 */
public class UserService extends AbstractCalvofenClientService<IUserRService> {

    /**
     * getRetrofit() is called here to build the proxy and again inside the parent constructor, so
     * the template must return a usable Retrofit instance by the time this constructor runs.
     */
    public UserService(CalvofenSdkTemplate instance) {
        super(instance, instance.getRetrofit().create(IUserRService.class));
    }

    public final void getUploadToken()
    {
        Observable<GetTokenUploadSuccessEvent> observable = getService().getUploadToken();

        // subscribeOn starts the request on a fresh thread, and observeOn moves onNext and onError
        // to the main thread, so every eventBus post below happens on the main thread.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetTokenUploadSuccessEvent>() {
                    // Nothing happens on completion; all the work is done in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an HttpException carries a response code; network failures and
                        // other throwables skip straight to the generic error post.
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response()
                                    .code() == 403) {
                                //User token is invalid.
                                //Propagate the error to the UI
                                eventBus.post(new NewLoginRequiredEvent("New login required"));
                            }
                        }
                        // This post runs for every error, so a 403 yields two events in order:
                        // first NewLoginRequiredEvent, then GetUploadTokenErrorEvent.
                        eventBus.post(new GetUploadTokenErrorEvent(handleError(e)));
                    }

                    @Override
                    public void onNext(GetTokenUploadSuccessEvent getTokenUploadSuccessEvent) {
                        // The event goes out before the token is written to CalvofenPreferences, so
                        // keep this order in mind for handlers that read preferences.
                        eventBus.post(getTokenUploadSuccessEvent);
                        CalvofenPreferences.setUploadToken(getTokenUploadSuccessEvent.getUploadToken());
                    }
                });
    }

    public interface UserServiceListener{
        void onLoginSuccess(String uploadToken);
        void onLogoutSucesss();
    }
}
