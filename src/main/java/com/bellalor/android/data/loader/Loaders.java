/*
 * Holds one instance of each loader, so code sharing a Loaders object shares each loader's running
 * flag and waiting callbacks.
 */
package com.bellalor.android.data.loader;

public class Loaders {
    public UserLoader user = new UserLoader();
    public CategoriesLoader categories = new CategoriesLoader();
    public ProfessionsLoader professions = new ProfessionsLoader();
    public FavoriteJobIdsLoader favoriteJobIds = new FavoriteJobIdsLoader();

    public Loaders() {
    }
}
