/*
 * Supplies sockets to a client that uses a custom SocketFactory, and passes each new socket to the
 * SocketProtector before returning it. All five createSocket variants follow this pattern; only
 * the no-argument variant catches errors.
 */
package app.network.diagnostic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;

import javax.net.SocketFactory;

public class ProtectedSocketFactory extends SocketFactory {

    public final SocketProtector socketProtector;

    public ProtectedSocketFactory(SocketProtector socketProtector) {
        this.socketProtector = socketProtector;
    }

    @Nullable
    @Override
    public Socket createSocket() {
        Socket socket = null;
        try {
            // Opening through a SocketChannel gives an unconnected socket that the caller connects
            // later. If opening or protecting throws IOException, the method returns null.
            socket = SocketChannel.open().socket();
            socketProtector.protect(socket);
        } catch (IOException e) {
        }
        return socket;
    }

    @NonNull
    @Override
    public Socket createSocket(@NonNull String host, int port) throws IOException {
        // This constructor connects at once, so protect runs on a socket that is already
        // connected. The same holds for the three variants below.
        Socket s = new Socket(host, port);
        socketProtector.protect(s);
        return s;
    }

    @NonNull
    @Override
    public Socket createSocket(@NonNull InetAddress host, int port) throws IOException {
        Socket s = new Socket(host, port);
        socketProtector.protect(s);
        return s;
    }

    @NonNull
    @Override
    public Socket createSocket(@NonNull String host, int port, @NonNull InetAddress localHost, int localPort) throws IOException {
        Socket s = new Socket(host, port, localHost, localPort);
        socketProtector.protect(s);
        return s;
    }

    @NonNull
    @Override
    public Socket createSocket(@NonNull InetAddress address, int port, @NonNull InetAddress localAddress, int localPort) throws IOException {
        Socket s = new Socket(address, port, localAddress, localPort);
        socketProtector.protect(s);
        return s;
    }
}
