/*
 * Callbacks that WebSocketProxy fans out to each registered listener: connect, text, errors, state
 * changes, its own close, and a final disconnect once retries stop.
 */
package calvofen.com.sdk.core.network.websocket;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketState;

/**
 * Listener for the socket events
 */

public interface SocketListener {

    void onConnect(WebSocket webSocket);

    void onTextMessage(String text);

    void onError(WebSocketException cause);

    void onClose();

    void onStateChanged(WebSocketState webSocketState);

    void onDisconnected();
}
