/*
 * Builds one grid cell in code: a vertical, centered LinearLayout holding a padded square icon
 * above a centered gray label. The icon's side is derived from the screen width so that four cells
 * fit across a row.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * 选项菜单的View持有者
 * <p>
 * 每一个选项由一个ImageView和一个TextView组成，
 * 其中ImageView用于显示图形，而TextView显示文字
 */
final class MediaItemHolder {

    final MediaGridAdapter owner;


    LinearLayout root;
    ImageView icon;
    TextView label;

    public MediaItemHolder(MediaGridAdapter owner, Context context) {
        this.owner = owner;

        this.root = new LinearLayout(context);
        this.root.setOrientation(LinearLayout.VERTICAL);
        this.root.setGravity(Gravity.CENTER);

        this.icon = new ImageView(context);
        int padding = CommonUtils.dpToPx(context, 5.0F);
        this.icon.setPadding(padding, padding, padding, padding);
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        //动态设置ImageView的View Layout Params，4列
        int imageWidth = (CommonUtils.getScreenWidth(context) - padding * 10) / 4;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageWidth, imageWidth);
        this.icon.setLayoutParams(params);
        this.root.addView(icon);

        this.label = new TextView(context);
        this.label.setGravity(Gravity.CENTER);
        // Without a unit argument the size 13 is taken as scaled pixels (sp).
        this.label.setTextSize(13);
        this.label.setTextColor(context.getResources().getColor(R.color.gray));
        this.root.addView(label);

    }
}
