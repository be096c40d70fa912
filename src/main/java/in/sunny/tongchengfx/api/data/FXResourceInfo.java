/*
 * Models one listed resource: its id, photos, title, description, city code, location, owner,
 * contact, price, category, update time and status. It is built either from a server JSON object
 * or from a Parcel. In the JSON form the owner, contact, price, category and photos arrive as
 * nested objects wrapped in UserInfo, AddressInfo, PriceInfo, CategoryInfo and ImageInfo. In the
 * Parcel form those nested values travel Java-serialized and the photos as a Parcel list. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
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

    /**
     * Reads in the exact order that writeToParcel writes. ImageInfo's class loader is passed so
     * the elements of the photo list can be recreated.
     */
    public FXResourceInfo(Parcel source) {
        resourceId = source.readLong();
        photos = source.readArrayList(ImageInfo.class.getClassLoader());
        title = source.readString();
        description = source.readString();
        cityCode = source.readString();
        geoPoint = ((Coordinate) source.readSerializable());
        userInfo = ((UserInfo) source.readSerializable());
        contactInfo = ((AddressInfo) source.readSerializable());
        costInfo = ((PriceInfo) source.readSerializable());
        catalogInfo = ((CategoryInfo) source.readSerializable());
        updateDate = source.readLong();
        status = source.readInt();
    }

    /**
     * A field whose key is absent or null keeps its default: null for objects and 0 for numbers,
     * while title, description and cityCode become empty strings. Throws JSONException when photos
     * is not an array or status cannot be read as an int.
     */
    public FXResourceInfo(JSONObject json)
            throws JSONException {
        resourceId = json.optLong("resourceID");

        if (!json.isNull("userInfo")) {
            userInfo = new UserInfo(json.optJSONObject("userInfo"));
        }

        if (!json.isNull("photos")) {
            JSONArray photosJSON = json.getJSONArray("photos");
            photos = new ArrayList(photosJSON.length());

            for (
                    int i = 0; i < photosJSON.length(); i++) {
                // Each array element is cast to JSONObject, so an element of any other type raises
                // ClassCastException.
                photos.add(new ImageInfo((JSONObject) photosJSON.opt(i)));
            }
        }
        title = json.optString("title");

        // Both a null and the literal text "null" are stored as an empty string. Description and
        // cityCode get the same treatment below.
        if (this.title == null || "null".equals(this.title)) {
            this.title = "";
        }
        description = json.optString("description");

        if (description == null || "null".equals(description)) {
            description = "";
        }

        if (!json.isNull("contactInfo")) {
            contactInfo = new AddressInfo(json.optJSONObject("contactInfo"));
        }

        if (!json.isNull("costInfo")) {
            costInfo = new PriceInfo(json.optJSONObject("costInfo"));
        }

        // The category object is read from the key spelled catelogInfo.
        if (!json.isNull("catelogInfo")) {
            catalogInfo = new CategoryInfo(json.optJSONObject("catelogInfo"));
        }

        // A location is built only when both latitude and longitude are present. If either is
        // missing, geoPoint stays null.
        if ((!json.isNull("latitude")) && (!json.isNull("longitude"))) {
            geoPoint = new Coordinate(json.optDouble("latitude"), json.optDouble("longitude"));
        }

        if (!json.isNull("res_updatedate")) {
            // The date text is converted to a long by CommonUtils.parseDateTime. When the key is
            // absent or null, updateDate stays 0.
            updateDate = CommonUtils.parseDateTime(json.optString("res_updatedate"));
        }
        cityCode = json.optString("citycode");

        if (this.cityCode == null || "null".equals(this.cityCode)) {
            this.cityCode = "";
        }

        if (!json.isNull("status")) {
            status = json.getInt("status");
        }
    }

    public final long getResourceId() {
        return resourceId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setGeoPoint(Coordinate geoPoint) {
        this.geoPoint = geoPoint;
    }

    public final void setContactInfo(AddressInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public final void setCostInfo(PriceInfo costInfo) {
        this.costInfo = costInfo;
    }

    public final void setCatalogInfo(CategoryInfo catalogInfo) {
        this.catalogInfo = catalogInfo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    public final ArrayList<ImageInfo> getPhotos() {
        return photos;
    }

    public final void setDescription(String description) {
        this.description = description;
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

    /**
     * Defines the Parcel layout that the Parcel constructor reads back in the same order. Photos
     * go through writeList, and the nested info objects go through Java serialization.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(resourceId);
        dest.writeList(photos);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(cityCode);
        dest.writeSerializable(geoPoint);
        dest.writeSerializable(userInfo);
        dest.writeSerializable(contactInfo);
        dest.writeSerializable(costInfo);
        dest.writeSerializable(catalogInfo);
        dest.writeLong(updateDate);
        dest.writeInt(status);
    }

    public static final Creator CREATOR = new FXResourceInfoCreator();
}
