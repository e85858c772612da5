/*
 * Binds timekiller entries to results rows that show an icon and a caption, with a delete button
 * that starts the two-step confirmation of DeleteClickListener. The activity is kept
 * package-visible so that the listener can open its dialog over it. Rows are reused through a
 * ResultsHolder stored in each view's tag.
 */
package com.syrotec.timekiller.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.free.R;

import java.util.List;

public class ResultsAdapter extends ArrayAdapter {
    final Activity activity;
    private final LayoutInflater inflater;
    private final List items;

    public ResultsAdapter(Activity activity, List list) {
        super(activity, R.layout.cell_results_list, list);
        this.activity = activity;
        // Rows are read from this list, the same list handed to the base class.
        this.items = list;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ResultsHolder holder;
        TimekillerEntry timekillerEntry = (TimekillerEntry) this.items.get(i);
        if (view == null) {
            view = this.inflater.inflate(R.layout.cell_results_list, null);
            ResultsHolder newHolder = new ResultsHolder();
            assert view != null;
            newHolder.icon = (ImageView) view.findViewById(R.id.icon);
            newHolder.caption = (TextView) view.findViewById(R.id.caption);
            newHolder.shadow = (ImageView) view.findViewById(R.id.shadow);
            newHolder.shadowBottom = (ImageView) view.findViewById(R.id.shadow_bottom);
            newHolder.deleteButton = view.findViewById(R.id.btn_delete);
            view.setTag(newHolder);
            holder = newHolder;
        } else {
            holder = (ResultsHolder) view.getTag();
        }
        // iconId indexes TileDrawables.iconResIds, so it must lie within that array's bounds.
        holder.icon.setImageResource(TileDrawables.iconResIds[timekillerEntry.iconId]);
        holder.caption.setText(timekillerEntry.caption);
        // Same shadow scheme as the countdown list: the last row gets both shadows, the first none
        // and middle rows only the top one, and a single row counts as last.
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
        // A new listener is bound on each bind to this row's current entry, so a recycled view
        // deletes the entry it now shows.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, timekillerEntry));
        return view;
    }
}
