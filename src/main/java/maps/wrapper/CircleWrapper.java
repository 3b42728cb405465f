package maps.wrapper;

import com.huawei.hms.maps.model.Circle;

/**
 * Wraps a circle from one platform only; the other field stays null.
 */
public class CircleWrapper {

    Circle huaweiCircle;

    j8.c_2 gmsCircle;


    CircleWrapper(Circle circle) {
        this.huaweiCircle = circle;
    }

    CircleWrapper(j8.c_2 circle) {
        this.gmsCircle = circle;
    }

    /**
     * Applies to whichever circle is present.
     */
    public void setStrokeColor(int color) {
        if (huaweiCircle != null)
            huaweiCircle.setStrokeColor(color);
        if (gmsCircle != null)
            gmsCircle.a(color);
    }
}
