/*
 * Grid adapter over an array of drawable ids that also serves as the grid's item click listener
 * and tracks one selected position. Each cell shows its icon on a theme background, background_1
 * for the selected position and background_3 for all others, both resolved from the current theme
 * on every bind. A click records the position and notifies the optional ActionListener, which can
 * then read it through getSelected.
 */
package com.syrotec.timekiller.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotec.timekiller.components.listener.ActionListener;
import com.syrotec.timekiller.preferences.ThemeManager;
import com.syrotec.timekiller.free.R;

public final class IconGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private int[] icons;
    private int itemLayout;
    private ActionListener listener;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first icon is highlighted until a click or a setSelected call; the value
     * is not range-checked.
     */
    private int selected = 0;

    public IconGridAdapter(Context context, int[] icons, int itemLayout) {
        this.icons = icons;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
    }

    public final int getSelected() {
        return this.selected;
    }

    /**
     * Does not notify the adapter, so cells already on screen keep their old background until the
     * next redraw.
     */
    public final void setSelected(int selected) {
        this.selected = selected;
    }

    public final void setListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    public final int getCount() {
        return this.icons.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.icons[i];
    }

    @Override
    public final long getItemId(int i) {
        // Every item reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        IconHolder iconHolder;
        if (view == null) {
            view = this.inflater.inflate(this.itemLayout, null);
            iconHolder = new IconHolder();
            iconHolder.icon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(iconHolder);
        } else {
            iconHolder = (IconHolder) view.getTag();
        }
        iconHolder.icon.setImageResource(this.icons[i]);
        // Index 0 holds background_1 and index 1 holds background_3; the theme is read again on
        // each getView call.
        TypedArray backgrounds = this.context.getTheme().obtainStyledAttributes(ThemeManager.getThemeResId(), new int[]{R.attr.background_1, R.attr.background_3});
        // With selected at 2, cell 2 gets background_1 and cell 5 gets background_3.
        int resourceId = this.selected == i ? backgrounds.getResourceId(0, 0) : backgrounds.getResourceId(1, 0);
        backgrounds.recycle();
        iconHolder.icon.setBackgroundResource(resourceId);
        return view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        notifyDataSetChanged();
        this.selected = i;
        // The listener is optional and is only called once one has been set.
        if (this.listener != null) {
            this.listener.onAction();
        }
    }
}
