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

    public Place() {
    }

    public final String getCityCode() {
        return cityCode;
    }

    public final void setLatitude(double paramDouble) {
        latitude = paramDouble;
    }

    public final void setCityCode(String paramString) {
        cityCode = paramString;
    }

    public final String getCity() {
        return city;
    }

    public final void setLongitude(double paramDouble) {
        longitude = paramDouble;
    }

    public final void setCity(String paramString) {
        city = paramString;
    }

    public final void setDistrict(String paramString) {
        district = paramString;
    }

    public final void setCityId(String paramString) {
        cityId = paramString;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String paramString) {
        name = paramString;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String paramString) {
        address = paramString;
    }

    public int describeContents() {
        return 0;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setRegion(String paramString) {
        region = paramString;
    }

    public boolean equals(Object paramObject) {
        return ((paramObject != null) && ((paramObject instanceof Place))) && (name != null ? name.equalsIgnoreCase(((Place) paramObject).name) : ((Place) paramObject).name == null);
    }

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
        return "Place [status=" + status + ", content=" + content + ", contentId=" + contentId + ", caterUserCount=" + caterUserCount + ", openingEventCount=" + openingEventCount + ", finishEventCount=" + finishEventCount + ", userContentCount=" + userContentCount + ", cater=" + cater + ", name=" + name + ", branchName=" + branchName + ", address=" + address + ", cityCode=" + cityCode + ", city=" + city + ", url=" + url + ", latitude=" + latitude + ", longitude=" + longitude + ", region=" + region + ", price=" + price + ", regionsStr=" + regionsStr + ", platform=" + platform + ", categoriesStr=" + categoriesStr + ", avgPrice=" + avgPrice + ", sPhotoUrl=" + sPhotoUrl + ", businessId=" + businessId + ", photoUrl=" + photoUrl + ", telephone=" + telephone + "]";
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(status);
        paramParcel.writeString(content);
        paramParcel.writeInt(contentId);
        paramParcel.writeInt(caterUserCount);
        paramParcel.writeInt(openingEventCount);
        paramParcel.writeInt(finishEventCount);
        paramParcel.writeInt(userContentCount);
        paramParcel.writeParcelable(cater, 0);
        paramParcel.writeString(name);
        paramParcel.writeString(branchName);
        paramParcel.writeString(address);
        paramParcel.writeString(cityCode);
        paramParcel.writeString(city);
        paramParcel.writeString(url);
        paramParcel.writeDouble(latitude);
        paramParcel.writeDouble(longitude);
        paramParcel.writeString(region);
        paramParcel.writeInt(price);
        paramParcel.writeString(regionsStr);
        paramParcel.writeString(platform);
        paramParcel.writeString(categoriesStr);
        paramParcel.writeString(avgPrice);
        paramParcel.writeString(sPhotoUrl);
        paramParcel.writeString(businessId);
        paramParcel.writeString(photoUrl);
        paramParcel.writeString(telephone);
        paramParcel.writeString(extra);
    }

    Place(Parcel paramParcel) {
        status = paramParcel.readInt();
        content = paramParcel.readString();
        contentId = paramParcel.readInt();
        caterUserCount = paramParcel.readInt();
        openingEventCount = paramParcel.readInt();
        finishEventCount = paramParcel.readInt();
        userContentCount = paramParcel.readInt();
        cater = ((Place) paramParcel.readParcelable(getClass().getClassLoader()));
        name = paramParcel.readString();
        branchName = paramParcel.readString();
        address = paramParcel.readString();
        cityCode = paramParcel.readString();
        city = paramParcel.readString();
        url = paramParcel.readString();
        latitude = paramParcel.readDouble();
        longitude = paramParcel.readDouble();
        region = paramParcel.readString();
        price = paramParcel.readInt();
        regionsStr = paramParcel.readString();
        platform = paramParcel.readString();
        categoriesStr = paramParcel.readString();
        avgPrice = paramParcel.readString();
        sPhotoUrl = paramParcel.readString();
        businessId = paramParcel.readString();
        photoUrl = paramParcel.readString();
        telephone = paramParcel.readString();
        extra = paramParcel.readString();
    }

    public static final Creator CREATOR = new PlaceCreator();
}
