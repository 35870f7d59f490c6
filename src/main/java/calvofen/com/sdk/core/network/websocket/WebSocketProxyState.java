/*
 * Three connection states of the websocket proxy: connected, connecting, closed.
 */
package calvofen.com.sdk.core.network.websocket;

public enum WebSocketProxyState {
    CONNECTED,
    CONNECTING,
    CLOSED
}
