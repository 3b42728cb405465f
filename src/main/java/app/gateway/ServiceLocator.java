/*
 * Holds a lazily created MapperFactory built from a BaseMapper and an ImageMapper.
 */
package app.gateway;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.mapper.BaseMapper;
import app.mapper.ImageMapper;
import app.mapper.MapperFactory;

public class ServiceLocator {

    // The mapper factory is built on first access.
    private final Lazy lazyApi = LazyKt.lazy(ApiFactory.INSTANCE);

    /**
     * ApiFactory is the zero-argument function the lazy delegate calls. Lazy runs it at most once,
     * so only one MapperFactory is made for each ServiceLocator.
     */
    static final class ApiFactory extends Lambda implements Function0 {
        public static final ApiFactory INSTANCE = new ApiFactory();

        ApiFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new MapperFactory(new BaseMapper(), new ImageMapper());
        }
    }
}
