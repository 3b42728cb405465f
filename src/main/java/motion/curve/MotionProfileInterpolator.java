/*
 * Turns a move from a start position to a target position into a velocity profile of up to three
 * constant-acceleration stages, and reads that profile back by time. setup fixes the direction of
 * travel and calls computeProfile with a positive distance, negating the initial velocity when the
 * move runs backwards. getInterpolation then takes a time, returns the absolute position, and
 * records that time so a() can report the signed velocity at it. positionAt and velocityAt walk
 * the same stage boundaries, position being the integral of velocity within each stage.
 */
package motion.curve;

import androidx.constraintlayout.motion.widget.o_2;

public class MotionProfileInterpolator extends o_2 {

    /**
     * True when start > target; the profile is built as a forward move and every output is
     * mirrored.
     */
    private boolean reversed;
    private float startPosition;
    /**
     * The last time passed to getInterpolation; a() reads the velocity at this time, so it
     * reflects only the latest frame.
     */
    private float elapsed;
    // number of stages in the profile (1 to 3)
    private int phase;
    private float accelDuration;
    private float coastDuration;
    private float decelDuration;
    /**
     * accelDistance and coastDistance are the positions reached at the end of the first and second
     * stage; positionAt adds each later stage onto them.
     */
    private float accelDistance;
    private float coastDistance;
    private float totalDistance;
    private float startVelocity;
    private float maxVelocity;
    private float endVelocity;
    public MotionProfileInterpolator() {
        reversed = false;
    }

    @Override
    public float a() {
        float v = velocityAt(elapsed);
        return reversed ? -v : v;

    }
    private float positionAt(float time) {
        // Stage one: velocity changes linearly from startVelocity to maxVelocity, so position is
        // the integral v0·t + (vmax−v0)·t²/(2·T1).
        if (time <= accelDuration) {

            return startVelocity*time + (maxVelocity-startVelocity)*time*time/(2*accelDuration);
        }
        // In a one-stage profile, the position holds at accelDistance once that stage is over.
        if (phase==1) {
            return  accelDistance ;
        }
        time -= accelDuration;
        if (time < coastDuration) {
            return accelDistance + maxVelocity*time + (endVelocity-maxVelocity)*time*time/(2*coastDuration);
        }
        if (phase==2) {
            return coastDistance;
        }
        time -= coastDuration;
        if (time < decelDuration) {
            // The last stage slows linearly from endVelocity to zero over decelDuration.
            return coastDistance + endVelocity*time  - endVelocity*time*time/(2*decelDuration);
        }
        return totalDistance;
    }

    /**
     * Fills the stage fields for a move of the given positive distance at a constant acceleration
     * magnitude. It chooses the shape from the sign of the initial velocity, the stopping
     * distance, the duration limit and the speed cap.
     */
    private void computeProfile(float velocity,
                                float distance,
                                float acceleration,
                                float maxVel,
                                float duration)
    {
        // Zero velocity becomes a tiny positive value, so the divisions by velocity further down
        // (phase-one length and time to go) stay finite.
        if (velocity == 0) {
            velocity = .0001f;
        }
        startVelocity = velocity;
        // Time and distance needed to brake from the initial speed to rest: v/a and v²/(2a).
        float timeToStop = velocity / acceleration;
        float distanceToStop = timeToStop * velocity / 2;

        // Moving away from the target: the move brakes and then accelerates back. time holds the
        // peak speed sqrt(a·d + v²/2) that an accelerate-then-brake profile reaches while covering
        // the distance.
        if (velocity < 0) {
            float increaseSpeedInDistance = -velocity / acceleration * velocity / 2;
            float time = (float) Math.sqrt((distance - increaseSpeedInDistance) * acceleration);
            // Under the cap there are two stages, accelerating from v to the peak and then braking
            // to zero; together they cover exactly the distance.
            if (time < maxVel) {
                phase = 2;
                startVelocity = velocity;
                maxVelocity = time;
                endVelocity = 0;
                accelDuration = (maxVelocity - velocity) / acceleration;
                coastDuration = maxVelocity / acceleration;
                accelDistance = (velocity + maxVelocity) * accelDuration / 2;
                coastDistance = distance;
                totalDistance = distance;
            } else {
                phase = 3;
                startVelocity = velocity;

                maxVelocity = maxVel;
                endVelocity = maxVel;

                accelDuration = (maxVel - velocity) / acceleration;
                decelDuration = maxVel / acceleration;

                float accelDist = (velocity + maxVel) * accelDuration / 2;
                float decelDist = maxVel * decelDuration / 2;
                coastDuration = (distance - accelDist - decelDist) / maxVel;

                accelDistance = accelDist;
                coastDistance = distance - decelDist;
                totalDistance = distance;
            }
            return;
        }
        // Too fast to stop within the distance at rate a: a single stage brakes linearly to rest
        // in 2d/v, covering exactly d at a rate of at least a. For example, v=4 and d=2 give 1
        // time unit.
        if (distanceToStop >= distance) {
            phase = 1;
            startVelocity = velocity;
            maxVelocity = 0;
            accelDistance = distance;
            accelDuration = distance * 2 / velocity;
        } else {
            // distToGo is what remains after subtracting the braking distance; cruising over it at
            // the current speed takes timeToGo.
            float distToGo = distance - distanceToStop;
            float timeToGo = distToGo / velocity;
            // If cruising and then braking fits within the given duration, the speed is kept.
            // Stage one is flat at v (maxVelocity equals startVelocity), and stage two brakes to
            // zero over timeToStop.
            if (timeToGo + timeToStop < duration) {
                phase = 2;
                startVelocity = velocity;
                maxVelocity = velocity;
                endVelocity = 0;

                accelDistance = distToGo;
                coastDistance = distance;

                accelDuration = timeToGo;
                coastDuration = timeToStop;
            } else {
                // Otherwise the move speeds up. The peak of an accelerate-then-brake profile
                // covering d is sqrt(a·d + v²/2); both branches below set the durations again.
                float maxPossibleVel = (float) Math.sqrt(acceleration * distance + velocity * velocity / 2);

                accelDuration = (maxPossibleVel - velocity) / acceleration;

                coastDuration = maxPossibleVel / acceleration;

                // Example: v≈0, d=2, a=1, cap 10. The peak ≈ 1.414 is below the cap, so both
                // stages last ≈ 1.414, and each covers half the distance, ≈ 1.
                if (maxPossibleVel < maxVel) {
                    phase = 2;
                    startVelocity = velocity;
                    maxVelocity = maxPossibleVel;
                    endVelocity = 0;
                    accelDuration = (maxVelocity - velocity) / acceleration;
                    coastDuration = maxVelocity / acceleration;
                    accelDistance = (velocity + maxVelocity) * accelDuration / 2;
                    coastDistance = distance;
                } else {
                    // Example: v≈0, d=10, a=1, cap 2. The peak ≈ 3.16 is at least the cap, so the
                    // move accelerates for 2 time units over distance 2, cruises for (10−2−2)/2 =
                    // 3, and brakes for 2 units starting at position 8.
                    phase = 3;
                    startVelocity = velocity;

                    maxVelocity = maxVel;
                    endVelocity = maxVel;

                    accelDuration = (maxVel - velocity) / acceleration;
                    decelDuration = maxVel / acceleration;

                    float accelDist = (velocity + maxVel) * accelDuration / 2;
                    float decelDist = maxVel * decelDuration / 2;
                    coastDuration = (distance - accelDist - decelDist) / maxVel;

                    accelDistance = accelDist;
                    coastDistance = distance - decelDist;
                    totalDistance = distance;
                }
            }
        }
    }

    /**
     * With start > target the velocity is negated, so a positive velocity is treated as moving
     * away from the target. timePeriod and maxVelocity trade places in the computeProfile call to
     * match its parameter order.
     */
    public void setup(
            float start,
            float target,
            float velocity,
            float timePeriod,
            float acceleration,
            float maxVelocity) {
        startPosition = start;
        reversed = start > target;
        if (reversed) {
            computeProfile(-velocity, start - target, acceleration, maxVelocity, timePeriod);
        } else {
            computeProfile(velocity, target - start, acceleration, maxVelocity, timePeriod);

        }

    }

    /**
     * Piecewise-linear velocity in the forward frame, zero once the final stage for the current
     * phase count has ended; time is measured in the same units as the stage durations.
     */
    public float velocityAt(float time) {
        if (time <= accelDuration) {
            return startVelocity + (maxVelocity-startVelocity)*time/ accelDuration  ;
        }
        if (phase ==1) {
            return 0f;
        }
        time -= accelDuration ;
        if (time < coastDuration) {
            return maxVelocity +(endVelocity-maxVelocity)* time/ coastDuration  ;
        }
        if (phase ==2) {
            return 0f;
        }
        time -= coastDuration ;
        if (time < decelDuration) {
            return endVelocity -(endVelocity* time/ decelDuration)  ;
        }
        return 0f;
    }
    /**
     * The argument is used as elapsed profile time. Example: start 100 and target 40 make the move
     * reversed, so a profile distance of 15 gives the position 85.
     */
    @Override
    public float getInterpolation(float v) {
        float profileValue = positionAt(v);

        // Stored for a(), which takes no argument of its own.
        elapsed = v;
        final float currentPosition;
        currentPosition = reversed ? startPosition - profileValue : startPosition + profileValue;


        return currentPosition;
    }
}
