/*
 * Runnable posted to the main handler that passes a non-empty country list to the waiting
 * callback's onSuccess.
 */
package app.remote;

import java.util.List;

public class ServerListNotifier implements Runnable {
    public final ServerRequestCallback owner;
    public final List servers;

    public ServerListNotifier(ServerRequestCallback owner, List servers) {
        this.owner = owner;
        this.servers = servers;
    }

    @Override
    public void run() {
        this.owner.callback.onSuccess(this.servers);
    }
}
