/*
 * Builds a user's WebImage from four square sizes, 50, 100, 200 and 400 pixels, always in that
 * order.
 */
package app.mapper;

import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebImageSize;

import java.util.List;

import app.users.UserInfo;

import kotlin.collections.k_2;

public final class ImageMapper {
    public final WebImage mapImage(UserInfo generated) {
        WebImageSize[] sizes = new WebImageSize[4];
        String photo50 = generated.getPhoto50();
        // A missing photo URL becomes an empty string rather than removing the size, so the list
        // always has four entries with fixed dimensions.
        sizes[0] = new WebImageSize(photo50 == null ? "" : photo50, 50, 50);
        String photo100 = generated.getPhoto100();
        sizes[1] = new WebImageSize(photo100 == null ? "" : photo100, 100, 100);
        String photo200 = generated.getPhoto200();
        sizes[2] = new WebImageSize(photo200 == null ? "" : photo200, 200, 200);
        String photo400 = generated.getPhoto400();
        sizes[3] = new WebImageSize(photo400 == null ? "" : photo400, 400, 400);
        List<WebImageSize> list = k_2.l(sizes);
        return new WebImage(list);
    }
}
