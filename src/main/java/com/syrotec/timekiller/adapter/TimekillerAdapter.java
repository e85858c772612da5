/*
 * Binds timer entries to list rows: each row shows an icon reflecting the active state, two
 * value/unit pairs, a caption and a description. Each bind attaches fresh click listeners carrying
 * the row position, one opening the details dialog and one toggling the timer through the shared
 * Repository. The context and store fields are package-visible so those listeners can reach them.
 */
package com.syrotec.timekiller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.components.CheckableImageView;
import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.free.R;

import java.util.List;

public class TimekillerAdapter extends ArrayAdapter {

    /**
     * Read by DetailsClickListener, which casts it to Activity.
     */
    final Context context;

    /**
     * Always R.layout.cell_timekillers, the same layout handed to the superclass.
     */
    private final int layoutRes;

    /**
     * The same list handed to ArrayAdapter, so positions here match getCount.
     */
    private final List items;

    private final LayoutInflater inflater;

    /**
     * Shared Repository instance that ToggleClickListener acts on.
     */
    Repository store;

    public TimekillerAdapter(Context context, int resource, List objects) {
        super(context, R.layout.cell_timekillers, objects);
        this.items = objects;
        this.context = context;
        this.layoutRes = R.layout.cell_timekillers;
        this.inflater = (LayoutInflater) this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        store = Repository.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;

        TimekillerEntry entry = (TimekillerEntry) items.get(position);
        // The entry is refreshed right before its values are read, so the texts reflect the moment
        // the row is drawn.
        entry.refresh(true);

        if (convertView == null) {
            // Inflation and view lookups happen only when nothing can be recycled; later binds
            // reuse the holder from the tag.
            convertView = inflater.inflate(this.layoutRes, null);

            holder = new CellHolder();
            assert convertView != null;
            holder.checkableImage = (CheckableImageView) convertView.findViewById(R.id.checkable_image);
            holder.shadow = (ImageView) convertView.findViewById(R.id.shadow);
            holder.shadowBottom = (ImageView) convertView.findViewById(R.id.shadow_bottom);
            holder.timeLeft = (TextView) convertView.findViewById(R.id.timeLeft);
            holder.timeDescLeft = (TextView) convertView.findViewById(R.id.timeDescLeft);
            holder.timeRight = (TextView) convertView.findViewById(R.id.timeRight);
            holder.timeDescRight = (TextView) convertView.findViewById(R.id.timeDescRight);
            holder.caption = (TextView) convertView.findViewById(R.id.caption);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.time = (LinearLayout) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (CellHolder)convertView.getTag();
        }

        // iconId indexes TileDrawables.iconResIds and must lie within its bounds.
        holder.checkableImage.setImageResource(TileDrawables.iconResIds[entry.iconId]);
        holder.checkableImage.setChecked(entry.active);
        holder.timeLeft.setText(entry.getFirstValue());
        // The first unit is a string resource id resolved to text, while the second unit is set
        // directly.
        holder.timeDescLeft.setText(getContext().getText(entry.getFirstUnitName()));
        holder.timeRight.setText(entry.getSecondValue());
        holder.timeDescRight.setText(entry.getSecondUnitName());
        holder.caption.setText(entry.caption);
        holder.description.setText(entry.description);

        // The last row shows both shadows, the first row neither, the others only the top one; in
        // a one-item list position 0 is also the last, so this first branch wins and both are
        // shown.
        if (position == getCount() - 1) {
            holder.shadow.setVisibility(View.VISIBLE);
            holder.shadowBottom.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.shadow.setVisibility(View.GONE);
            holder.shadowBottom.setVisibility(View.GONE);
        } else {
            holder.shadow.setVisibility(View.VISIBLE);
            holder.shadowBottom.setVisibility(View.GONE);
        }

        // New listeners on each bind replace those of a recycled view, so clicks always act on the
        // row's current position.
        holder.time.setOnClickListener(new DetailsClickListener(this, position));
        holder.checkableImage.setOnClickListener(new ToggleClickListener(this, position));

        return convertView;
    }   
}
