/*
 * A function object that creates a new CityMapper on each invoke. CityRepository gives its
 * INSTANCE to a lazy, so each repository makes one mapper.
 */
package app.gateway;

import app.mapper.CityMapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CityMapperHolder extends Lambda<CityMapper> implements Function0<CityMapper> {
    public static final CityMapperHolder INSTANCE = new CityMapperHolder();

    @Override
    public CityMapper invoke() {
        return new CityMapper();
    }

    CityMapperHolder() {
        super(0);
    }
}
