// Stand-in for the PfsProxy client library, which no package registry serves: only the members
// this app calls, written from its callers.
package com.byt.pfsproxy;

/**
 * Receives the answer to one PfsProxy request, on a background thread.
 *
 * <p>errorCode is 0 for a successful answer with a body, 204 for a successful answer without one,
 * 400 for a refused request (result holds the JSON error body), 1 for an authentication failure,
 * any other HTTP status as is, and -1 when the server could not be reached. result is never null.
 * base64 is true when result is the Base64 form of a binary body. pdata is the index the request
 * was sent with.
 */
public interface PfsProxyListener {
    void OnEvent(int errorCode, String result, boolean base64, int pdata);
}
