/*
 * Test helper shared by the Robolectric tests. ensure starts the article server once. unreachable
 * swaps ApiClient's static api for one aimed at a closed port and collects the errors that reach
 * RxJava's global handler; awaitFailures polls for those errors, and restore puts the field and
 * the handler back. The tests call unreachable before a try block and restore in its finally,
 * because both changes are global to the JVM.
 */
package com.drarotix.translate;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import articleserver.ArticleServer;

import com.drarotix.translate.http.ApiClient;
import com.drarotix.translate.http.ApiService;

import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts stubs/server in this process on the port of the app's base-URL setting, once; or cuts the
 * app off from it.
 */
public final class ArticleServerRunning {
    /**
     * Static and only written inside the synchronized ensure, so a loaded copy of this class
     * starts at most one server; it stays null when the port was already bound.
     */
    private static ArticleServer server;

    private ArticleServerRunning() {
    }

    public static synchronized void ensure(Context context) throws IOException {
        if (server != null) {
            return;
        }
        // The port is taken from the base_url string resource, so the server and the app agree on
        // it; a URL without an explicit port gives -1.
        int port = Uri.parse(context.getString(R.string.base_url)).getPort();
        try {
            server = ArticleServer.start(port);
        } catch (BindException alreadyRunning) {
            // Another test sandbox of this JVM started it already.
        }
    }

    /**
     * Points the app's ApiClient at a port nothing listens on, as with no network, and returns the
     * errors that reach RxJava's global handler: on a device an error that reaches it ends the app.
     * {@link #restore()} undoes both.
     */
    static List<Throwable> unreachable() throws Exception {
        int port;
        // Binding port 0 gets a free port from the OS, and closing the socket at once leaves that
        // port with no listener.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        setApi(new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class));
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // The global handler now adds each error to the list instead of passing it on. A
        // CopyOnWriteArrayList accepts adds from any thread while the test reads it.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        return unhandled;
    }

    static void restore() throws Exception {
        // Writes null into the static field, not the value it held before unreachable.
        setApi(null);
        RxJavaPlugins.reset();
    }

    /** Idles the main looper for a second, or until an error was unhandled. */
    static void awaitFailures(List<Throwable> unhandled) throws InterruptedException {
        // At most 20 rounds of 50 ms, about one second, and it stops as soon as one error has been
        // recorded.
        for (int i = 0; i < 20 && unhandled.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void setApi(ApiService api) throws Exception {
        // getDeclaredField with setAccessible lets the test write the static field api whatever
        // its visibility; the null target in set works because the field is static.
        Field field = ApiClient.class.getDeclaredField("api");
        field.setAccessible(true);
        field.set(null, api);
    }
}
