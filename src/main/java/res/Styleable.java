/*
 * Exposes the attribute array and the two indexes needed to read android:drawable and android:text
 * from a styled attribute set.
 */
package res;

import com.bellalor.android.R;

/**
 * Attributes of VkMigrationItemView, from the generated com.bellalor.android.R.
 */
public final class Styleable {
    public static final int[] VkMigrationItemView = R.styleable.VkMigrationItemView;
    /**
     * Index into the array, not an attribute id.
     */
    public static final int VkMigrationItemView_drawable = R.styleable.VkMigrationItemView_android_drawable;
    public static final int VkMigrationItemView_text = R.styleable.VkMigrationItemView_android_text;
}
