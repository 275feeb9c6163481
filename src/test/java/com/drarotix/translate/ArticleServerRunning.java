package com.drarotix.translate;

import android.content.Context;
import android.net.Uri;

import articleserver.ArticleServer;

import java.io.IOException;
import java.net.BindException;

/**
 * Starts stubs/server in this process on the port of the app's base-URL setting, once.
 */
public final class ArticleServerRunning {
    private static ArticleServer server;

    private ArticleServerRunning() {
    }

    public static synchronized void ensure(Context context) throws IOException {
        if (server != null) {
            return;
        }
        int port = Uri.parse(context.getString(R.string.base_url)).getPort();
        try {
            server = ArticleServer.start(port);
        } catch (BindException alreadyRunning) {
            // Another test sandbox of this JVM started it already.
        }
    }
}
