/*
 * Supplies a grid with one cell per font asset path and draws each cell's label in that font.
 * getView reuses a recycled cell through the holder kept in the cell's tag, and it loads the
 * Typeface from assets on every bind, reused cells included.
 */
package com.dalnovex.livescreenwallpaper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsangedge.livewallpaper.R;

public final class FontAdapter extends BaseAdapter {

    private Context context;
    private final String[] fonts;
    public FontAdapter(Context context, String[] fonts){

        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell fonts apart; callers use the position
        // instead.
        return 0;
    }

    /**
     * Shared field that each getView call overwrites; it only refers to the current cell during
     * that call.
     */
    private FontViewHolder holder;
    public final class FontViewHolder {
        TextView label;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // Inflated without a parent, so no parent layout params are applied to the cell root.
            grid = inflater.inflate(R.layout.libtext_grid_assets, null);

            holder = new FontViewHolder();

            holder.label = grid.findViewById(R.id.grid_text);
            grid.setTag(holder);

        } else {

            holder = (FontViewHolder) convertView.getTag();
            grid = convertView;
        }

        // A path that is not in assets makes createFromAsset throw, and the error escapes getView.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        holder.label.setTypeface(myTypeface);


        return grid;
    }
}
