/*
 * Shows a list of arbitrary objects as text rows in a dialog, using each object's toString. A row
 * inflates dialog_list_item only when no recycled view is given and keeps its text view in a
 * TextListHolder on the view tag; binding then only sets the text. A null list shows no rows.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.sunny.tongchengfx.R;

import java.util.List;

/**
 * @Description 对话框中文本列表的适配器
 */
public final class TextListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List items;

    public TextListAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // A null or empty list gives null; any other out-of-range position still reaches List.get
        // and throws.
        if (items == null || items.size() == 0) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, since items carry no ids.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextListHolder holder;
        if (convertView == null) {
            holder = new TextListHolder(this);

            convertView = this.inflater.inflate(R.layout.dialog_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (TextListHolder) convertView.getTag();
        }

        Object obj = this.items.get(position);
        // toString is called directly, so a null element throws here.
        holder.textView.setText(obj.toString());

        return convertView;
    }

}
