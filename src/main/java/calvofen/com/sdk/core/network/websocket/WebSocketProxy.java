/*
 * Wraps one WebSocket connection with reconnect logic and fans its events out to registered
 * SocketListeners. connect checks the network, builds a socket carrying a token header, and starts
 * it on a single-thread executor. An internal adapter then tracks state, resets the retry count on
 * success, and answers the one-shot ConnectListener. On a drop it posts this Runnable to a static
 * Handler up to five times, and run either reconnects or waits for the network with a growing
 * delay. disconnect stops retries and closes the socket, while cancel makes every later callback
 * shut the socket instead of handling the event.
 */
package calvofen.com.sdk.core.network.websocket;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import calvofen.com.sdk.utils.DeviceStateUtils;

public class WebSocketProxy implements Runnable {

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class.
     * Retries and run execute on that thread, and it must have a Looper.
     */
    private static final Handler HANDLER = new Handler();

    /**
     * Connection timeout in milliseconds, given to the socket factory.
     */
    private static final int TIMEOUT = 5000;

    /**
     * Number of drops in a row allowed before giving up; mCount returns to 0 on each successful
     * connect.
     */
    private static final int MAXIMUM_RETRY = 5;

    /**
     * Upper bound in milliseconds for the no-network retry delay.
     */
    private static final long SOCKET_RETRY_MAX = 60 * 1000l;

    /**
     * Lower bound in milliseconds for the no-network retry delay, so that doubling it grows.
     */
    private static final long SOCKET_RETRY_MIN = 1000l;

    private WebSocket mWebSocket;

    private String mSocketUrl;

    private WebSocketFactory mFactory;

    private WebSocketAdapter mAdapter;

    private WebSocketAdapter mAdapterListener;

    private Context mContext;

    private ExecutorService mExecutorService;

    /**
     * Set only by cancel; once true, every entry point returns early after calling checkCancel.
     */
    private boolean mCanceled = false;

    /**
     * Copy-on-write, so listeners can be added or removed while a callback on the executor thread
     * iterates over them.
     */
    private List<SocketListener> mListeners;

    /**
     * Retries made since the last successful connect; disconnect sets it to MAXIMUM_RETRY.
     */
    private int mCount = 0;

    /**
     * Cleared only by disconnect and set again on a successful connect, so a drop after disconnect
     * closes instead of retrying.
     */
    private boolean mShouldRetry = true;

    private String mUserToken;

    private WebSocketProxyState mState = WebSocketProxyState.CLOSED;

    /**
     * One-shot: cleared as soon as it receives onConnect or onConnectError.
     */
    private ConnectListener mConnectListener;

    /**
     * Starts at 0, so the first retry after a drop is posted with no delay. Only the no-network
     * branch of run grows it, and nothing here lowers it again.
     */
    private long mSocketCurrentRetryDelay;

    public WebSocketProxy(Context context, WebSocketAdapter websocketListener, String url) {
        mSocketUrl = url;
        mFactory = new WebSocketFactory();
        mFactory.setConnectionTimeout(TIMEOUT);

        mContext = context;

        mExecutorService = Executors.newSingleThreadExecutor();
        mListeners = new CopyOnWriteArrayList<>();

        mCount = 0;

        mAdapterListener = websocketListener;

        mAdapter = new WebSocketAdapter() {

            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                // Each adapter callback first checks mCanceled; after cancel, checkCancel closes
                // an open socket and the event is dropped.
                if (mCanceled) {
                    checkCancel();
                    return;
                }

                mWebSocket = websocket;
                //SENDING A PING RIGHT AWAY
                websocket.sendPing();
                websocket.setPingInterval(30 * 1000l);


                super.onConnected(websocket, headers);

                mState = WebSocketProxyState.CONNECTED;

                // A successful connect restores the full retry budget, so the next drop again gets
                // five attempts.
                mCount = 0;
                mShouldRetry = true;

                // The ConnectListener is told first, then every SocketListener.
                attemptConnectListenerConnected(websocket);

                //CALLING ONCONNECT ON ALL THE LISTENERS
                for (SocketListener listener : mListeners) {
                    listener.onConnect(websocket);
                }
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                if (mCanceled) {
                    checkCancel();
                    return;
                }

                //TRANSMITS THE MESSAGE TO EVERY LISTENERS
                for (SocketListener listener : mListeners) {
                    listener.onTextMessage(text);
                }
            }

            @Override
            public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                if (mCanceled) {
                    checkCancel();
                    return;
                }

                super.onError(websocket, cause);

                for (SocketListener listener : mListeners) {
                    listener.onError(cause);
                }
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                if (mCanceled) {
                    checkCancel();
                    return;
                }

                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);

                //PREPARING A RETRY
                if (mShouldRetry) {
                    // Example: after four failed retries mCount is 4, so one more retry is posted
                    // and mCount becomes 5. The next drop takes the else branch and closes.
                    if (mCount < MAXIMUM_RETRY) {
                        mState = WebSocketProxyState.CONNECTING;

                        mCount++;
                        //TRIGGERING A DELAYED RETRY
                        HANDLER.postDelayed(WebSocketProxy.this, mSocketCurrentRetryDelay);
                    } else {
                        mState = WebSocketProxyState.CLOSED;

                        // Besides a socket that cannot be made, only the exhausted-retry path
                        // reports an error to a ConnectListener still waiting.
                        attemptConnectListenerDisconnected();
                        //REACHING A CLOSING
                        WebSocketProxy.this.onDisconnected();
                    }
                } else {
                    mState = WebSocketProxyState.CLOSED;

                    //REACHING A CLOSING
                    WebSocketProxy.this.onDisconnected();
                }
            }

            @Override
            public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
                if (mCanceled) {
                    checkCancel();
                    return;
                }

                super.onStateChanged(websocket, newState);

                for (SocketListener listener : mListeners) {
                    listener.onStateChanged(newState);
                }

                // A connect that fails reports only this change to CLOSED. It is handled as a
                // drop: retried, then reported as closed.
                if (newState == WebSocketState.CLOSED && mState == WebSocketProxyState.CONNECTING) {
                    onDisconnected(websocket, null, null, false);
                }
            }
        };
    }

    private void attemptConnectListenerDisconnected() {
        if (mCanceled) {
            checkCancel();
            return;
        }

        //DIDN'T MANAGE TO CONNECT
        if (null != mConnectListener) {
            // The message appends the current socket's toString, or null when no socket was made.
            mConnectListener.onConnectError(new Exception("Socket disconnected" + mWebSocket));
            mConnectListener = null;
        }
    }

    private void attemptConnectListenerConnected(WebSocket websocket) {
        if (mCanceled) {
            checkCancel();
            return;
        }

        //MANAGED TO CONNECT
        if (null != mConnectListener) {
            mConnectListener.onConnect(websocket);
            // Clearing it means reconnects started from run pass a null listener and report to no
            // one.
            mConnectListener = null;
        }
    }

    private void initWebSocket() {
        if (mCanceled) {
            checkCancel();
            return;
        }

        try {
            // On an IOException mWebSocket becomes null, which connect treats as an immediate
            // failure.
            mWebSocket = mFactory.createSocket(mSocketUrl);
        } catch (IOException e) {
            mWebSocket = null;
        }
    }

    public void connect(String userToken, ConnectListener listener) {
        if (mCanceled) {
            checkCancel();
            return;
        }

        //SAVING THE LISTENER FOR A LATER ONE
        mConnectListener = listener;
        //SAVING THE USER TOKEN
        mUserToken = userToken;

        //CHECKING NETWORK
        if (!DeviceStateUtils.isNetworkAvailable(mContext)) {
            mState = WebSocketProxyState.CLOSED;
            // No socket is made and no retry is scheduled on this path; only the listener is told.
            mConnectListener.onNoNetwork();
        } else {
            mState = WebSocketProxyState.CONNECTING;

            // mWebSocket.connect with the executor runs the handshake asynchronously, so this
            // method returns before the outcome, which arrives through mAdapter.
            initWebSocket();
            if (null == mWebSocket) {
                // No socket could be made for the URL, so the connect fails at once.
                mState = WebSocketProxyState.CLOSED;
                attemptConnectListenerDisconnected();
                return;
            }

            //CONFIGURING THE WEBSOCKET
            mWebSocket.setPingInterval(30 * 1000l);
            // Requests per-message deflate compression; the server decides whether to accept it.
            mWebSocket.addExtension("permessage-deflate");
            mWebSocket.clearHeaders();
            if (null != mUserToken) {
                // Quote characters are stripped, so a JSON-quoted token such as "abc" is sent as
                // abc.
                mWebSocket.addHeader("Calvofen-Token", mUserToken.replaceAll("\"", ""));
            }
            // mAdapter drives state and retries; the caller's adapter, if given, also receives the
            // raw events.
            mWebSocket.addListener(mAdapter);
            if (null != mAdapterListener) {
                mWebSocket.addListener(mAdapterListener);
            }

            //CONNECT
            mWebSocket.connect(mExecutorService);
        }
    }

    private void onDisconnected() {
        if (mCanceled) {
            checkCancel();
            return;
        }

        for (SocketListener listener : mListeners) {
            listener.onDisconnected();
        }
    }

    public void addListener(@NonNull SocketListener listener) {
        // Duplicates, judged by equals, are ignored.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeListener(@NonNull SocketListener listener) {
        if (mListeners.contains(listener)) mListeners.remove(listener);
    }

    @Override
    public void run() {
        if (mCanceled) {
            checkCancel();
            return;
        }

        // Runs from the Handler after a drop and reconnects if the network is back. Otherwise it
        // reposts itself with the delay doubled, from 1000 ms at least, and capped: 40000 ms
        // becomes 60000 ms, not 80000.
        if (DeviceStateUtils.isNetworkAvailable(mContext)) {
            // Reuses the saved token and the current ConnectListener, which is null once an
            // earlier connect has reported.
            connect(mUserToken, mConnectListener);
        } else {
            //NO NETWORK YET, RETRYING LATER WITH A GROWING DELAY
            mSocketCurrentRetryDelay = Math.min(Math.max(2 * mSocketCurrentRetryDelay, SOCKET_RETRY_MIN), SOCKET_RETRY_MAX);
            HANDLER.postDelayed(WebSocketProxy.this, mSocketCurrentRetryDelay);
        }
    }

    public boolean isOpen() {
        return mWebSocket != null && mWebSocket.isOpen();
    }

    public boolean sendPing() {
        // sendPing queues a frame and returns the socket, so this is true only when a socket
        // exists and is open at that moment.
        return null != mWebSocket && mWebSocket.sendPing().getState() == WebSocketState.OPEN;
    }

    public void disconnect() {
        //SETTING THE VARIABLE TO NOT CONNECTED VALUES

        mState = WebSocketProxyState.CLOSED;

        // Clearing mShouldRetry sends the coming disconnect callback to the branch that closes
        // without scheduling a retry.
        mCount = MAXIMUM_RETRY;
        mShouldRetry = false;

        if (null != mWebSocket) {
            // Sends a close frame, then tears down the connection.
            mWebSocket.sendClose();
            mWebSocket.disconnect();
        }

        // Listeners get onClose from here, separately from the onDisconnected sent when retries
        // stop.
        for (SocketListener listener : mListeners) {
            listener.onClose();
        }

        //SHUTTING DOWN THE EXECUTOR SERVICE
        mExecutorService.shutdown();
    }

    /**
     * Clears only this proxy's references; adapters already added to the current socket stay
     * attached to it.
     */
    public void removeListeners() {
        mAdapterListener = null;
        mListeners.clear();
        mAdapter = null;
    }

    public WebSocketProxyState getState() {
        return mState;
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    private void checkCancel() {
        // Closes only a socket that is still open, so repeated callbacks after cancel do not close
        // it twice.
        if (mCanceled && isOpen()) {
            disconnect();
        }
    }

    /**
     * Nothing here clears mCanceled, so after this the proxy stays inert.
     */
    public void cancel() {
        removeListeners();
        mCanceled = true;
    }
}
