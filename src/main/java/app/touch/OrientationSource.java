package app.touch;

/**
 * A source of the device's orientation; its listeners get each new rotation matrix and roll angle.
 */
interface OrientationSource {
    interface Listener {
        /**
         * Called once per reading; matrix and angle describe the same reading.
         */
        void setAngle(float[] matrix, float angle);
    }
}
