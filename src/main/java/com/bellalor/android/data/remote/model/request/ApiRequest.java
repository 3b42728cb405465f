package com.bellalor.android.data.remote.model.request;

/**
 * Marker interface for request models.
 */

public interface ApiRequest {
}
