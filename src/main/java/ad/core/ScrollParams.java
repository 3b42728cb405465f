/*
 * Mutable holder for three float scroll values, speed, friction and position, with defaults 1.0,
 * 0.5 and 0.0; the setters apply no range checks.
 */
package ad.core;

public class ScrollParams {
    public float speed = 1.0f;
    public float friction = 0.5f;
    public float position = 0.0f;

    public static ScrollParams create() {
        return new ScrollParams();
    }

    public float getPosition() {
        return this.position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getFriction() {
        return this.friction;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }
}
