/*
 * Stateless singleton that maps a sub-app item's name to an icon resource id: three known names
 * get their own icon and every other name gets the default.
 */
package auth.migration;

import auth2.SubAppInfoItem;

import app.auth.resources.IconResources;

public final class MigrationIconMapper {
    public static final MigrationIconMapper instance = new MigrationIconMapper();
    private MigrationIconMapper() {
    }

    public final int toIconRes(SubAppInfoItem infoItem) {
        // A Java string switch calls hashCode on the name, so a null name throws a
        // NullPointerException instead of reaching default.
        switch (infoItem.getName()) {
            case "cards":
                return IconResources.cardsIcon;
            case "combo":
                return IconResources.comboIcon;
            case "single_login":
                return IconResources.singleLoginIcon;
            default:
                return IconResources.defaultIcon;
        }
    }
}
