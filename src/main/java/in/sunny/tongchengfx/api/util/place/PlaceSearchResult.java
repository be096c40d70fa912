/*
 * Mutable holder for one place search hit: coordinates, title, city and address.
 */
package in.sunny.tongchengfx.api.util.place;

public final class PlaceSearchResult {
    public double latitude;
    public double longitude;
    public String title;
    public String cityName;
    public String address;

    public PlaceSearchResult() {

    }

    /**
     * Leaves address null, so callers must set that field separately.
     */
    public PlaceSearchResult(double latitude, double longitude, String title, String cityName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.cityName = cityName;
    }
}
