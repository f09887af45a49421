/*
 * Callback for one IP lookup. On success it appends the source server entry's ip to a shared list.
 * On success or error it counts down a shared latch, so a waiting thread can block until every
 * lookup has answered, each with one collector.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.remote.api.ApiRequestCallback;
import app.vpn.data.model.ServerEntry;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class IpCollector implements ApiRequestCallback<String> {
    public final CountDownLatch latch;
    public final List collected;
    public final ServerEntry source;

    public IpCollector(PingManager.PingListener listener, List collected, ServerEntry source, CountDownLatch latch) {
        this.collected = collected;
        this.source = source;
        this.latch = latch;
    }

    @Override
    public void onSuccess(@NonNull ApiRequest request, @NonNull String ip) {
        this.collected.add(this.source.ip);
        this.latch.countDown();
    }

    @Override
    public void onError(@NonNull ApiException ipError) {
        // Counting down on failure too keeps the waiter from blocking forever; the entry is simply
        // left out of the list.
        this.latch.countDown();
    }
}
