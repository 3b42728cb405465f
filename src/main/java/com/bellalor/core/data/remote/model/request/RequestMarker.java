/*
 * Empty marker interface with no members, so implementing it adds no behavior.
 */
package com.bellalor.core.data.remote.model.request;

public interface RequestMarker {
}
