/*
 * Integer resource ids. Each constant is an id, so the number itself comes from
 * Resources.getInteger.
 */
package app.resources3;

/**
 * Integer resources of the app, by the names the code uses.
 */
public final class IntegerRes {

    /**
     * The three length entries are independent resources; changing one value leaves the others as
     * they are.
     */
    public static final int complaint_max_length = com.bellalor.android.R.integer.complaint_max_length;
    public static final int max_description_length = com.bellalor.android.R.integer.max_description_length;
    public static final int vacancy_autoreply_max_length = com.bellalor.android.R.integer.vacancy_autoreply_max_length;
    /**
     * The two app id entries are separate resources, and nothing in this class picks between them.
     */
    public static final int vk_app_id_prod = com.bellalor.android.R.integer.vk_app_id_prod;
    public static final int vk_app_id_staging = com.bellalor.android.R.integer.vk_app_id_staging;
}
