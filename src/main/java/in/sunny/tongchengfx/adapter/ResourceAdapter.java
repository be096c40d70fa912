/*
 * Binds published resources to list rows: each FXResourceInfo gives a title, a description, its
 * first photo as the thumbnail and, when a current location is known, the distance to the resource
 * in kilometers. Rows are recycled through a ResourceViewHolder stored as the view tag.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.ImageInfo;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.units.DistanceUnit;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.widget.NetImageView;

import java.util.List;

/**
 * @Decription 发布列表适配器
 */
public final class ResourceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List items;

    public ResourceAdapter(Context ctx, List items) {
        this.inflater = LayoutInflater.from(ctx);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ResourceViewHolder holder;
        if (convertView == null) {
            holder = new ResourceViewHolder(this);

            convertView = this.inflater.inflate(R.layout.resource_list_item, null);
            holder.avatarView = (NetImageView) convertView.findViewById(R.id.iv_res_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_res_name);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_res_item2);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.tv_res_item1);
            convertView.setTag(holder);
        } else {
            holder = (ResourceViewHolder) convertView.getTag();
        }

        // Items are cast to FXResourceInfo, so the list must hold only that type.
        FXResourceInfo res = (FXResourceInfo)items.get(position);
        String avatarUrl = null;
        // Only the first photo is used; a null or empty photo list leaves the url null.
        if (res.getPhotos() != null && res.getPhotos().size() > 0) {
            avatarUrl = ((ImageInfo)res.getPhotos().get(0)).getUrl();
        }

        // An empty or missing url falls back to the default avatar image, set directly with no
        // network load.
        if (avatarUrl != null  && !avatarUrl.equals("")) {
            holder.avatarView.setDefaultRes(R.drawable.wj_default_avatar);
            holder.avatarView.setRoundPx(5.0f);
            holder.avatarView.loadImage(avatarUrl);
        } else {
            holder.avatarView.setImageResource(R.drawable.wj_default_avatar);
        }

        holder.nameView.setText(res.getTitle());
        holder.descriptionView.setText(res.getDescription());

        // Without a known location the distance view is hidden rather than left showing a recycled
        // row's value.
        Place currentPlace = LocationHelper.getCurrentPlace();
        if (currentPlace != null) {
            holder.distanceView.setVisibility(View.VISIBLE);
            // The resource's geo point is copied into a Place because calculateDistance takes two
            // Place values.
            Place resPlace = new Place();
            resPlace.setLatitude(res.getGeoPoint().getLatitude());
            resPlace.setLongitude(res.getGeoPoint().getLongitude());
            // Distance is computed in kilometers, formatted, and the kilometer unit string
            // appended; for example, a formatted value of "3.5" becomes "3.5" followed by that
            // unit text.
            String distance = CommonUtils.formatDecimal(LocationHelper.calculateDistance(currentPlace, resPlace, DistanceUnit.KILOMETER));
            holder.distanceView.setText(distance + convertView.getContext().getString(R.string.itv_kilometer));
        } else {
            holder.distanceView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
