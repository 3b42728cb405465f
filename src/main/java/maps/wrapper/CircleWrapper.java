/*
 * Wraps one drawn circle from a single SDK; each constructor fills only its own field. Setters
 * forward to whichever circle is present, so the other null field is skipped.
 */
package maps.wrapper;

import com.huawei.hms.maps.model.Circle;

public class CircleWrapper {

    Circle huaweiCircle;

    com.google.android.gms.maps.model.Circle gmsCircle;


    CircleWrapper(Circle circle) {
        this.huaweiCircle = circle;
    }

    CircleWrapper(com.google.android.gms.maps.model.Circle circle) {
        this.gmsCircle = circle;
    }

    public void setStrokeColor(int color) {
        if (huaweiCircle != null)
            huaweiCircle.setStrokeColor(color);
        if (gmsCircle != null)
            gmsCircle.setStrokeColor(color);
    }

    public void setZIndex(float zIndex) {
        if (huaweiCircle != null)
            huaweiCircle.setZIndex(zIndex);
        if (gmsCircle != null)
            gmsCircle.setZIndex(zIndex);
    }
}
