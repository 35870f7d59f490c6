package calvofen.com.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

/**
 * Base of every SDK service: it holds the HTTP layer, the Retrofit service T, the default event
 * bus and a handler on the main looper.
 */
public abstract class AbstractCalvofenService<T> {

    protected final EventBus eventBus = EventBus.getDefault();
    protected final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final OkHttpClient client;
    private final Retrofit retrofit;
    private final T service;

    protected AbstractCalvofenService(Context context, OkHttpClient client, Retrofit retrofit, T service) {
        this.context = context;
        this.client = client;
        this.retrofit = retrofit;
        this.service = service;
    }

    public T getService() {
        return service;
    }

    /**
     * The text reported for a failed request: an HTTP error gives its code and message.
     */
    protected String handleError(Throwable error) {
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            return httpException.code() + " " + httpException.message();
        }
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }

    protected void postOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    protected void registerEventBus() {
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    protected void unRegisterEventBus() {
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
    }

    /**
     * Drops the callbacks still pending on the handler, such as a scheduled leave.
     */
    public void resetService() {
        handler.removeCallbacksAndMessages(null);
    }
}
