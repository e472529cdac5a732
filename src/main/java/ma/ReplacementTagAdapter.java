/*
 * Binds replacement tags into the platform's two-line list item, reusing the row the list hands
 * back when there is one.
 */
package ma;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import la.ReplacementTag;

/**
 * Shows each replacement tag as two lines: its title and the placeholder that gets inserted.
 */
public class ReplacementTagAdapter extends ArrayAdapter<ReplacementTag> {
    public ReplacementTagAdapter(Context context, int resource, List<ReplacementTag> tags) {
        super(context, resource, tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is used as it is; otherwise a new simple_list_item_2 is inflated without
        // attaching it, since the list attaches it itself.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        // A null title or tag shows as empty text, because setText accepts null.
        ReplacementTag tag = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(tag.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(tag.getTag());
        return view;
    }
}
