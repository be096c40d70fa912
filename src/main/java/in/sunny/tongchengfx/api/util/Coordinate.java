/*
 * Immutable latitude and longitude pair; being Serializable, it can be put into a Bundle or Intent
 * extra.
 */
package in.sunny.tongchengfx.api.util;

import java.io.Serializable;

/**
 * A position in degrees.
 */
public final class Coordinate implements Serializable {
    private double latitude;
    private double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
