/*
 * Describes a place with many text, count and coordinate fields, set through setters or restored
 * from a Parcel. It may nest another Place in cater. Two places count as the same when their names
 * match ignoring case, and hashCode is built so that such names hash alike. writeToParcel and the
 * Parcel constructor share one field order, and toString joins most fields into a single string.
 */
package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Place implements Parcelable {
    private String businessId;
    private String avgPrice;
    private String name;
    private String branchName;
    private String regionsStr;
    private String platform;
    private String categoriesStr;
    private Place cater;
    private String region;
    private int price;
    private String address;
    private String telephone;
    private String url;
    private double latitude;
    private double longitude;
    private int status;
    private int contentId;
    private String content;
    private int caterUserCount;
    private int openingEventCount;
    private int finishEventCount;
    private int userContentCount;
    private String photoUrl;
    private String sPhotoUrl;
    private String city;
    private String cityCode;
    private String extra;
    private String district;
    private String cityId;

    /**
     * Leaves every field at its default until the setters fill it in.
     */
    public Place() {
    }

    public final String getCityCode() {
        return cityCode;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final String getCity() {
        return city;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public int describeContents() {
        return 0;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public boolean equals(Object o) {
        // Names are compared with equalsIgnoreCase, so "Cafe" and "CAFE" are equal. Two places
        // with null names are also equal. All other fields, including coordinates, are ignored.
        return ((o != null) && ((o instanceof Place))) && (name != null ? name.equalsIgnoreCase(((Place) o).name) : ((Place) o).name == null);
    }

    /**
     * Agrees with equals. Each character is upper-cased and then lower-cased before the usual
     * 31-based rolling hash, so names that differ only in case get the same hash. For "Ab": 'A'
     * becomes 'a' = 97, then 31*97 + 'b' (98) = 3105. A null name gives 0.
     */
    public int hashCode() {
        int hash = 0;
        for (int i = 0; name != null && i < name.length(); i++) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return hash;
    }

    public final double getLongitude() {
        return longitude;
    }

    public String toString() {
        // The fields extra, district and cityId do not appear in this string.
        return "Place [status=" + status + ", content=" + content + ", contentId=" + contentId + ", caterUserCount=" + caterUserCount + ", openingEventCount=" + openingEventCount + ", finishEventCount=" + finishEventCount + ", userContentCount=" + userContentCount + ", cater=" + cater + ", name=" + name + ", branchName=" + branchName + ", address=" + address + ", cityCode=" + cityCode + ", city=" + city + ", url=" + url + ", latitude=" + latitude + ", longitude=" + longitude + ", region=" + region + ", price=" + price + ", regionsStr=" + regionsStr + ", platform=" + platform + ", categoriesStr=" + categoriesStr + ", avgPrice=" + avgPrice + ", sPhotoUrl=" + sPhotoUrl + ", businessId=" + businessId + ", photoUrl=" + photoUrl + ", telephone=" + telephone + "]";
    }

    /**
     * Sets the Parcel layout that the Parcel constructor reads back in the same order. district
     * and cityId are not written, so they come back null after a round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(content);
        dest.writeInt(contentId);
        dest.writeInt(caterUserCount);
        dest.writeInt(openingEventCount);
        dest.writeInt(finishEventCount);
        dest.writeInt(userContentCount);
        // The nested cater Place is written recursively through its own writeToParcel and may be
        // null.
        dest.writeParcelable(cater, 0);
        dest.writeString(name);
        dest.writeString(branchName);
        dest.writeString(address);
        dest.writeString(cityCode);
        dest.writeString(city);
        dest.writeString(url);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(region);
        dest.writeInt(price);
        dest.writeString(regionsStr);
        dest.writeString(platform);
        dest.writeString(categoriesStr);
        dest.writeString(avgPrice);
        dest.writeString(sPhotoUrl);
        dest.writeString(businessId);
        dest.writeString(photoUrl);
        dest.writeString(telephone);
        dest.writeString(extra);
    }

    Place(Parcel source) {
        status = source.readInt();
        content = source.readString();
        contentId = source.readInt();
        caterUserCount = source.readInt();
        openingEventCount = source.readInt();
        finishEventCount = source.readInt();
        userContentCount = source.readInt();
        // This class's own loader is passed so the nested Place can be recreated. A null written
        // by writeParcelable reads back as null.
        cater = ((Place) source.readParcelable(getClass().getClassLoader()));
        name = source.readString();
        branchName = source.readString();
        address = source.readString();
        cityCode = source.readString();
        city = source.readString();
        url = source.readString();
        latitude = source.readDouble();
        longitude = source.readDouble();
        region = source.readString();
        price = source.readInt();
        regionsStr = source.readString();
        platform = source.readString();
        categoriesStr = source.readString();
        avgPrice = source.readString();
        sPhotoUrl = source.readString();
        businessId = source.readString();
        photoUrl = source.readString();
        telephone = source.readString();
        extra = source.readString();
    }

    public static final Creator CREATOR = new PlaceCreator();
}
