/*
 * Drives the connect lifecycle of the single WebSocketProxy for a user token, choosing what
 * connect does from the proxy's current state. Callers' ConnectListeners are gathered in a list,
 * and one relaying listener is handed to each proxy. The list only grows, so a listener registered
 * once also hears the outcomes of later reconnects. Each new proxy gets the dispatcher listener
 * before it connects, and clear detaches it before dropping the proxy.
 */
package calvofen.com.sdk.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.core.network.websocket.ConnectListener;
import calvofen.com.sdk.core.network.websocket.SocketListener;
import calvofen.com.sdk.core.network.websocket.WebSocketProxy;
import calvofen.com.sdk.utils.Twig;

/**
 * Holds at most one WebSocketProxy at a time. Connect outcomes fan out to the registered
 * listeners. Socket events go to CalvofenDispatcher under the SOCKET_* keys.
 */
public class CalvofenWebSocket {
    private String socketUrl;
    private static final String TAG = CalvofenWebSocket.class.getSimpleName();
    private Twig twig;

    static final String SOCKET_ERROR = "SOCKET_ERROR";
    static final String SOCKET_MESSAGE = "SOCKET_TEXT";
    static final String SOCKET_CONNECTED = "SOCKET_CONNECTED";
    static final String SOCKET_DISCONNECTED = "SOCKET_DISCONNECTED";
    static final String SOCKET_STATE_CHANGE = "SOCKET_STATE_CHANGE";

    private Context context;
    private ConnectListener mConnectListener;
    private WebSocketProxy mWebSocketProxy;
    /**
     * Listeners are only ever added to this list, never removed, so it keeps every caller across
     * closes and reconnects.
     */
    private List<ConnectListener> mConnectListeners;

    private SocketListener listener = new SocketListener() {
        @Override
        public void onConnect(WebSocket webSocket) {
            CalvofenDispatcher.dispatch(SOCKET_CONNECTED, "Connected");
        }

        @Override
        public void onTextMessage(String text) {
            CalvofenDispatcher.dispatch(SOCKET_MESSAGE, text);
        }

        @Override
        public void onError(WebSocketException cause) {
            cause.printStackTrace();
            CalvofenDispatcher.dispatch(SOCKET_ERROR, "Error " + cause.getMessage());
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onStateChanged(WebSocketState state) {
            // Dispatches the library state's enum name, for example "OPEN".
            CalvofenDispatcher.dispatch(SOCKET_STATE_CHANGE, state.name());
        }

        @Override
        public void onDisconnected() {
            twig.e("Websocket disconnect by server");
            CalvofenDispatcher.dispatch(SOCKET_DISCONNECTED, "on Disconnected by server: ");
        }
    };

    public CalvofenWebSocket(Context context, CalvofenSdkTemplate sdk, String socketUrl) {
        this.context = context;
        this.twig = sdk.getTwig();
        this.socketUrl = socketUrl;
        this.mConnectListeners = new ArrayList<>();
        // The one listener given to each proxy; it relays each outcome to every registered
        // listener in the order they were added.
        this.mConnectListener = new ConnectListener() {
            @Override
            public void onConnect(WebSocket websocket) {
                for (ConnectListener listener : mConnectListeners) {
                    listener.onConnect(websocket);
                }
            }

            @Override
            public void onConnectError(Exception e) {
                for (ConnectListener listener : mConnectListeners) {
                    listener.onConnectError(e);
                }
            }

            @Override
            public void onNoNetwork() {
                for (ConnectListener listener : mConnectListeners) {
                    listener.onNoNetwork();
                }
            }
        };
    }

    public void connect(String userToken) {
        connect(userToken, null);
    }

    /**
     * A new listener is checked for duplicates only in the CONNECTING and CLOSED branches. In the
     * CONNECTED branch it is called once with the live socket and not stored. In any other state
     * the call does nothing, and the listener is neither called nor stored.
     */
    public void connect(@NonNull String userToken, @Nullable ConnectListener connectListener) {
        if (mWebSocketProxy == null) {
            if (connectListener != null)
                mConnectListeners.add(connectListener);
            createProxy();
            mWebSocketProxy.connect(userToken, mConnectListener);
        } else {
            switch (mWebSocketProxy.getState()) {
                case CONNECTED:
                    if (connectListener != null) {
                        connectListener.onConnect(mWebSocketProxy.getWebSocket());
                    }
                    break;
                case CONNECTING:
                    if (connectListener != null) {
                        if (!mConnectListeners.contains(connectListener)) {
                            mConnectListeners.add(connectListener);
                        }
                    }
                    break;
                // A closed proxy is torn down and replaced by a new connection. Listeners gathered
                // so far stay registered, and the given one joins them once.
                case CLOSED:
                    if (connectListener != null && !mConnectListeners.contains(connectListener)) {
                        mConnectListeners.add(connectListener);
                    }
                    clear();
                    createProxy();
                    mWebSocketProxy.connect(userToken, mConnectListener);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requires a live proxy. Cancelling and disconnecting first, then removing the listeners,
     * stops the old proxy from delivering events before the field is cleared.
     */
    private void clear() {
        mWebSocketProxy.cancel();
        mWebSocketProxy.disconnect();
        mWebSocketProxy.removeListener(listener);
        mWebSocketProxy.removeListeners();
        mWebSocketProxy = null;
    }

    private void createProxy() {
        // The dispatcher listener is attached before connect is called, so events from the start
        // of the connection are seen.
        mWebSocketProxy = new WebSocketProxy(context, null, socketUrl);
        mWebSocketProxy.addListener(listener);
    }

    /**
     * Does nothing when no proxy exists. After a close, the next connect builds a new proxy.
     */
    public void close(boolean sendEvent) {
        if (mWebSocketProxy != null) {
            clear();
        }
    }

    public boolean isOpen() {
        return mWebSocketProxy != null && mWebSocketProxy.isOpen();

    }

    private boolean sendPing() {
        return mWebSocketProxy != null && mWebSocketProxy.sendPing();

    }

    /**
     * Sends a ping as a side effect, and returns true only when a proxy exists and it reports the
     * ping as sent.
     */
    public boolean isInit() {
        return mWebSocketProxy != null && sendPing();
    }
}
