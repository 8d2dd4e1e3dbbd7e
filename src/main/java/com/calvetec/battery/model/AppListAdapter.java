/*
 * Binds AppEntry items to grid cells for the optimize screen. It reuses recycled cells and
 * inflates the given layout only when no cell is passed in, then sets the icon and name on each
 * one.
 */
package com.calvetec.battery.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenbooster.battery.R;

import java.util.ArrayList;

/**
 * Grid adapter of the optimize screen: one cell of the given layout per app, with its icon and
 * name. When fading is set the apps are about to be closed, and each cell plays fade_out.
 */
public class AppListAdapter extends ArrayAdapter<AppEntry> {
    private final int layoutId;
    private final boolean fading;

    public AppListAdapter(Context context, int layoutId, ArrayList<AppEntry> entries, boolean fading) {
        super(context, layoutId, entries);
        this.layoutId = layoutId;
        this.fading = fading;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        // A recycled cell is reused as it is, and only a null convertView inflates a new one.
        // attachToRoot is false because the grid attaches the cell itself.
        if (cell == null) {
            cell = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        AppEntry entry = getItem(position);
        ((ImageView) cell.findViewById(R.id.imgicon)).setImageDrawable(entry.getIcon());
        ((TextView) cell.findViewById(R.id.txtname)).setText(entry.getName());
        // The animation starts on every bind, recycled cells included, so every cell a fading
        // adapter shows plays the fade.
        if (fading) {
            cell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
        }
        return cell;
    }
}
