/*
 * Stand-in for the app's server (test and local use only): one Handler per resource of the API.
 */
package com.bellalor.stub.server;

import okhttp3.mockwebserver.MockResponse;

interface Handler {
    /** Returns null when the request is not for this resource. */
    MockResponse handle(Req r);
}
