// Stand-in for Firebase Performance's OkHttp wrapper, which no package registry serves: only the
// members this app calls, written from its callers.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs the call unchanged; no performance trace is recorded.
 */
public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
