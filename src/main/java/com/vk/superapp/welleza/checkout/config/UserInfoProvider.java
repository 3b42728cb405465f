/*
 * Exposes the current user's id and name as a Serializer.StreamParcelable.
 */
package com.vk.superapp.welleza.checkout.config;

import com.vk.core.serialize.Serializer;
import com.vk.dto.common.id.UserId;

public interface UserInfoProvider extends Serializer.StreamParcelable {
   UserId getUserId();

   String getUserName();
}
