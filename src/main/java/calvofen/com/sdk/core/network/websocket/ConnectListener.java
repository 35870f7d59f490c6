package calvofen.com.sdk.core.network.websocket;

import com.neovisionaries.ws.client.WebSocket;

/**
 * The connect listener for the socket. This has a specialized connect callback.
 */
public interface ConnectListener {

    /**
     * Single use: WebSocketProxy forgets the listener after onConnect or onConnectError.
     */
    void onConnect(WebSocket webSocket);

    void onConnectError(Exception cause);

    void onNoNetwork();
}
