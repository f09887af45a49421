/*
 * Posted after a failed config load. It calls loadConfig again with the same provider and task,
 * with the attempt count raised by one.
 */
package app.remote;

import com.anchorfree.hydrasdk.RemoteConfigProvider;

public class RetryConfigRunnable implements Runnable {
    public final ConfigLoadCallback owner;

    public RetryConfigRunnable(ConfigLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RemoteConfigProvider.loadConfig(owner.provider, owner.task, owner.attempt + 1);
    }
}
