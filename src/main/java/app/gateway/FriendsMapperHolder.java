/*
 * A function object that creates a new UserMapper, with its own ImageMapper, on each invoke;
 * FriendsRepository uses INSTANCE to start its lazy mapper.
 */
package app.gateway;

import app.mapper.ImageMapper;
import app.mapper.UserMapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FriendsMapperHolder extends Lambda<UserMapper> implements Function0<UserMapper> {
    public static final FriendsMapperHolder INSTANCE = new FriendsMapperHolder();

    FriendsMapperHolder() {
        super(0);
    }

    @Override
    public final UserMapper invoke() {
        return new UserMapper(new ImageMapper());
    }
}
