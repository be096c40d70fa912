package in.sunny.tongchengfx.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import in.sunny.tongchengfx.api.util.Coordinate;
import in.sunny.tongchengfx.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FXResourceInfo implements Parcelable {
    private long resourceId;
    private ArrayList photos;
    private String title;
    private String description;
    private String cityCode;
    private Coordinate geoPoint;
    private UserInfo userInfo;
    private AddressInfo contactInfo;
    private PriceInfo costInfo;
    private CategoryInfo catalogInfo;
    private long updateDate;
    private int status;

    public FXResourceInfo(Parcel paramParcel) {
        resourceId = paramParcel.readLong();
        photos = paramParcel.readArrayList(ImageInfo.class.getClassLoader());
        title = paramParcel.readString();
        description = paramParcel.readString();
        cityCode = paramParcel.readString();
        geoPoint = ((Coordinate) paramParcel.readSerializable());
        userInfo = ((UserInfo) paramParcel.readSerializable());
        contactInfo = ((AddressInfo) paramParcel.readSerializable());
        costInfo = ((PriceInfo) paramParcel.readSerializable());
        catalogInfo = ((CategoryInfo) paramParcel.readSerializable());
        updateDate = paramParcel.readLong();
        status = paramParcel.readInt();
    }

    public FXResourceInfo(JSONObject paramJSONObject)
            throws JSONException {
        resourceId = paramJSONObject.optLong("resourceID");

        if (!paramJSONObject.isNull("userInfo")) {
            userInfo = new UserInfo(paramJSONObject.optJSONObject("userInfo"));
        }

        if (!paramJSONObject.isNull("photos")) {
            JSONArray localJSONArray = paramJSONObject.getJSONArray("photos");
            photos = new ArrayList(localJSONArray.length());

            for (
                    int i = 0; i < localJSONArray.length(); i++) {
                photos.add(new ImageInfo((JSONObject) localJSONArray.opt(i)));
            }
        }
        title = paramJSONObject.optString("title");

        if (this.title == null || "null".equals(this.title)) {
            this.title = "";
        }
        description = paramJSONObject.optString("description");

        if (description == null || "null".equals(description)) {
            description = "";
        }

        if (!paramJSONObject.isNull("contactInfo")) {
            contactInfo = new AddressInfo(paramJSONObject.optJSONObject("contactInfo"));
        }

        if (!paramJSONObject.isNull("costInfo")) {
            costInfo = new PriceInfo(paramJSONObject.optJSONObject("costInfo"));
        }

        if (!paramJSONObject.isNull("catelogInfo")) {
            catalogInfo = new CategoryInfo(paramJSONObject.optJSONObject("catelogInfo"));
        }

        if ((!paramJSONObject.isNull("latitude")) && (!paramJSONObject.isNull("longitude"))) {
            geoPoint = new Coordinate(paramJSONObject.optDouble("latitude"), paramJSONObject.optDouble("longitude"));
        }

        if (!paramJSONObject.isNull("res_updatedate")) {
            updateDate = CommonUtils.parseDateTime(paramJSONObject.optString("res_updatedate"));
        }
        cityCode = paramJSONObject.optString("citycode");

        if (this.cityCode == null || "null".equals(this.cityCode)) {
            this.cityCode = "";
        }

        if (!paramJSONObject.isNull("status")) {
            status = paramJSONObject.getInt("status");
        }
    }

    public final long getResourceId() {
        return resourceId;
    }

    public final void setStatus(int paramInt) {
        status = paramInt;
    }

    public final void setGeoPoint(Coordinate paramCoordinate) {
        geoPoint = paramCoordinate;
    }

    public final void setContactInfo(AddressInfo paramAddressInfo) {
        contactInfo = paramAddressInfo;
    }

    public final void setCostInfo(PriceInfo paramPriceInfo) {
        costInfo = paramPriceInfo;
    }

    public final void setCatalogInfo(CategoryInfo paramCategoryInfo) {
        catalogInfo = paramCategoryInfo;
    }

    public final void setTitle(String paramString) {
        title = paramString;
    }

    public final void setPhotos(ArrayList paramArrayList) {
        photos = paramArrayList;
    }

    public final ArrayList<ImageInfo> getPhotos() {
        return photos;
    }

    public final void setDescription(String paramString) {
        description = paramString;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final AddressInfo getContactInfo() {
        return contactInfo;
    }

    public final Coordinate getGeoPoint() {
        return geoPoint;
    }

    public final PriceInfo getCostInfo() {
        return costInfo;
    }

    public final CategoryInfo getCatalogInfo() {
        return catalogInfo;
    }

    public final long getUpdateDate() {
        return updateDate;
    }

    public final int getStatus() {
        return status;
    }

    public final String getCityCode() {
        return cityCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeLong(resourceId);
        paramParcel.writeList(photos);
        paramParcel.writeString(title);
        paramParcel.writeString(description);
        paramParcel.writeString(cityCode);
        paramParcel.writeSerializable(geoPoint);
        paramParcel.writeSerializable(userInfo);
        paramParcel.writeSerializable(contactInfo);
        paramParcel.writeSerializable(costInfo);
        paramParcel.writeSerializable(catalogInfo);
        paramParcel.writeLong(updateDate);
        paramParcel.writeInt(status);
    }

    public static final Creator CREATOR = new FXResourceInfoCreator();
}
