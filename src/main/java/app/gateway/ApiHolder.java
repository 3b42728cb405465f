/*
 * Holds an ApiMapper created by a factory lambda passed to s10.h_2.a.
 */
package app.gateway;

import app.mapper.ApiMapper;

public final class ApiHolder {

    private final s10.g_2 api = s10.h_2.a(() -> new ApiMapper());

}
