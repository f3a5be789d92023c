package com.lanvidor.fakecalleridnumberfree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The seven call-screen style tiles for ScreenAvatars. A tile's position is the style index that
 * Screen and Receive switch on.
 */
public class ImageAdapter extends BaseAdapter {

    private Context con;

    private Integer[] tiles = {
            R.drawable.style0, R.drawable.style1, R.drawable.style2, R.drawable.style3,
            R.drawable.style4, R.drawable.style5, R.drawable.style6
    };

    public ImageAdapter(Context context) {
        con = context;
    }

    @Override
    public int getCount() {
        return tiles.length;
    }

    @Override
    public Object getItem(int position) {
        return tiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(con);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(tiles[position]);
        return imageView;
    }
}
