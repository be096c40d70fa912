/*
 * Renders ListItem entries as rows of msg_listitem_dialog, each with a label and an icon. A row is
 * inflated only when no recycled view is given, and its views are cached in a DialogItemHolder
 * kept as the view tag. Later calls only rebind the text and icon.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.dialog.ListItem;

import java.util.List;

public final class DialogListAdapter extends ArrayAdapter {

    Context context;

    public DialogListAdapter(Context context, List list) {
        super(context, R.layout.msg_listitem_dialog, list);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = (ListItem) super.getItem(position);

        // The inflater is looked up from the stored context on every call, including when a
        // recycled view makes it unnecessary.
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DialogItemHolder holder;
        if (convertView == null) {
            convertView = vi.inflate(R.layout.msg_listitem_dialog, null);

            holder = new DialogItemHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.textview);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageview);

            convertView.setTag(holder);
        } else {
            holder = (DialogItemHolder) convertView.getTag();
        }

        holder.text.setText(item.text);

        // state is passed straight on as a drawable resource id, so each ListItem must carry a
        // valid one.
        int state = item.state;
        holder.icon.setImageResource(state);

        return convertView;
    }
}
