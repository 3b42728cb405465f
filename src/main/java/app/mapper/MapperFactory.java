package app.mapper;

/**
 * Has no fields, so instances carry no mapper state.
 */
public final class MapperFactory {
    // Мапперы принимаются, но не сохраняются
    public MapperFactory(CommonMapper commonMapper, ImageMapper imageMapper) {
    }
}
