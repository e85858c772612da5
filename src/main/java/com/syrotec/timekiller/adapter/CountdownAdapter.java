/*
 * Binds timekiller entries to countdown cells. On each bind the entry is refreshed, then the cell
 * shows its icon, its active state, two value and unit pairs and a description. A tap on the icon
 * toggles that entry's timer through the shared Repository and redraws the list. Cells are reused
 * through a CountdownHolder stored in each view's tag.
 */
package com.syrotec.timekiller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.timekiller.components.CheckableImageView;
import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.free.R;

import java.util.List;

public final class CountdownAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;
    private final List items;
    private final int layoutRes;
    /**
     * Package-visible so that CountdownClickListener can reach the repository through the adapter.
     */
    Repository store;

    public CountdownAdapter(Context context, int i, List list) {
        super(context, R.layout.cell_countdown, list);
        this.items = list;
        this.layoutRes = R.layout.cell_countdown;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.store = Repository.getInstance();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CountdownHolder holder;
        TimekillerEntry timekillerEntry = (TimekillerEntry) this.items.get(i);
        // Refreshed on every bind and before any value is read, so the cell's text reflects the
        // entry's refreshed state.
        timekillerEntry.refresh(true);
        // A view is inflated and its child views are looked up only on first use; recycled views
        // take their holder from the tag.
        if (view == null) {
            view = this.inflater.inflate(this.layoutRes, null);
            CountdownHolder newHolder = new CountdownHolder();
            newHolder.checkableImage = (CheckableImageView) view.findViewById(R.id.checkable_image);
            newHolder.shadow = (ImageView) view.findViewById(R.id.shadow);
            newHolder.shadowBottom = (ImageView) view.findViewById(R.id.shadow_bottom);
            newHolder.timeLeft = (TextView) view.findViewById(R.id.timeLeft);
            newHolder.timeDescLeft = (TextView) view.findViewById(R.id.timeDescLeft);
            newHolder.timeRight = (TextView) view.findViewById(R.id.timeRight);
            newHolder.timeDescRight = (TextView) view.findViewById(R.id.timeDescRight);
            newHolder.description = (TextView) view.findViewById(R.id.description);
            view.setTag(newHolder);
            holder = newHolder;
        } else {
            holder = (CountdownHolder) view.getTag();
        }
        // iconId indexes TileDrawables.iconResIds, so it must lie within that array's bounds.
        holder.checkableImage.setImageResource(TileDrawables.iconResIds[timekillerEntry.iconId]);
        holder.checkableImage.setChecked(timekillerEntry.active);
        // A new listener is created on each bind and captures the current position, so a recycled
        // view toggles the row it now shows.
        holder.checkableImage.setOnClickListener(new CountdownClickListener(this, i));
        holder.timeLeft.setText(timekillerEntry.getFirstValue());
        // The first unit name is a text resource id, resolved here through the context.
        holder.timeDescLeft.setText(getContext().getText(timekillerEntry.getFirstUnitName()));
        holder.timeRight.setText(timekillerEntry.getSecondValue());
        holder.timeDescRight.setText(timekillerEntry.getSecondUnitName());
        holder.description.setText(timekillerEntry.description);
        // The last row shows both shadows, the first row shows neither, and middle rows show only
        // the top shadow; with a single row, 0 equals getCount() - 1, so the last-row branch wins
        // and both shadows show.
        if (i == getCount() - 1) {
            holder.shadow.setVisibility(View.VISIBLE);
            holder.shadowBottom.setVisibility(View.VISIBLE);
        } else if (i == 0) {
            holder.shadow.setVisibility(View.GONE);
            holder.shadowBottom.setVisibility(View.GONE);
        } else {
            holder.shadow.setVisibility(View.VISIBLE);
            holder.shadowBottom.setVisibility(View.GONE);
        }
        return view;
    }
}
