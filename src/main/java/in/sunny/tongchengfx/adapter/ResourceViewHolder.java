/*
 * Caches the avatar, name, description, distance and subtitle views of one published-resource row,
 * and keeps a reference to the ResourceAdapter that created it.
 */
package in.sunny.tongchengfx.adapter;

import android.widget.TextView;

import in.sunny.tongchengfx.widget.NetImageView;

/**
 * 发布列表项的View持有者
 */
public final class ResourceViewHolder {

    final ResourceAdapter owner;

    public ResourceViewHolder(ResourceAdapter owner) {
        this.owner = owner;
    }

    public NetImageView avatarView;
    public TextView nameView;
    public TextView descriptionView;
    public  TextView distanceView;
    public TextView subtitleView;

}
