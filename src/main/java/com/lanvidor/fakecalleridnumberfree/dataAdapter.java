/*
 * Binds a list of Contact objects to rows inflated from savedcontacts, showing name, phone,
 * vibration, timer and a decoded photo. Row views are reused through a Holder kept in each row's
 * tag. Each row slides in from below or above depending on whether its position is past the last
 * one bound. The adapter keeps its own reference to the list so that add can append to it and
 * refresh.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class dataAdapter extends ArrayAdapter<Contact> implements View.OnClickListener{

    /**
     * The same list object handed to ArrayAdapter, so adding to it changes what the adapter shows.
     */
    ArrayList<Contact> mcontact;

    Context context;

    public dataAdapter(Context context, ArrayList<Contact> contact) {
        super(context, R.layout.savedcontacts, contact);
        this.context = context;
        this.mcontact = contact;
    }

    /**
     * Position of the last row bound. Starting at -1 makes row 0 count as moving down.
     */
    private int lastPosition = -1;

    /**
     * Cached row views, stored as the row's tag so recycled rows skip findViewById. photoV is
     * never assigned in getView.
     */
    public class Holder {
        TextView nameV;
        TextView phoneV;
        TextView photoV;
        TextView vibrationV;
        TextView countV;
        ImageView profileV;
    }

    /**
     * Expects the clicked view's tag to be an Integer position.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Contact data = getItem(position);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        final Contact data = getItem(pos);

        final Holder viewHolder;
        final View result;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is created once.
        if (convertView == null) {
            viewHolder = new Holder();
            LayoutInflater inflator = LayoutInflater.from(getContext());
            convertView = inflator.inflate(R.layout.savedcontacts, parent, false);
            viewHolder.nameV = (TextView) convertView.findViewById(R.id.txt1);
            viewHolder.phoneV = (TextView) convertView.findViewById(R.id.txt2);
            viewHolder.vibrationV = (TextView) convertView.findViewById(R.id.txt4);
            viewHolder.countV = (TextView) convertView.findViewById(R.id.txt5);
            viewHolder.profileV = (ImageView) convertView.findViewById(R.id.prof);

            result = convertView;

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (Holder) convertView.getTag();
            result = convertView;
        }

        // A position above the last one bound, as when scrolling down, rises from the bottom.
        // Otherwise the row drops from the top. For example, binding 5 after 4 uses
        // up_from_bottom, and binding 3 after 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, (pos > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = pos;

        viewHolder.nameV.setText("Name: " + data.getName());
        viewHolder.phoneV.setText("Phone no: " + data.getPhoneNumber());
        viewHolder.vibrationV.setText("Vibration: " + data.getVibration());
        viewHolder.countV.setText("Timer: " + data.getCountTime());
        // The photo bytes are decoded again on every bind, including for recycled rows.
        viewHolder.profileV.setImageBitmap(convertToBitmap(data.getPhoto()));

        return convertView;
    }

    /**
     * b must not be null, because b.length is read. BitmapFactory returns null for bytes it cannot
     * decode.
     */
    private Bitmap convertToBitmap(byte[] b){
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Appends to the shared list and then refreshes. Nothing happens if the list is null.
     */
    @Override
    public void add(Contact contact) {
        if(mcontact != null){
            mcontact.add(contact);
            notifyDataSetChanged();
        }
    }

}
