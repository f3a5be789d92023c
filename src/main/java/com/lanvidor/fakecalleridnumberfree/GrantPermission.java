/*
 * Asks at run time for contact and phone-state read access. On Android 6.0 and later, the
 * constructor checks both permissions at once. checkAndRequestPermissions returns true when both
 * are granted; otherwise it requests only the missing ones in a single system dialog and returns
 * false before the user answers. explain shows a message whose button runs the same check again.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;

public class GrantPermission {

    /**
     * Request code passed to requestPermissions; the Activity's onRequestPermissionsResult
     * receives it along with the user's answers.
     */
    public static final int REQUEST_MULTIPLE_PERMISSIONS_ID = 456;
    private Context con;

    /**
     * The context is cast to Activity whenever a request is made, so it must be an Activity
     * despite the parameter name, or a ClassCastException follows.
     */
    public GrantPermission(Context applicationContext) {
        con = applicationContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }
    }

    public boolean checkAndRequestPermissions() {
        int permissionReadContacts = ContextCompat.checkSelfPermission(con, READ_CONTACTS);
        int permissionPhoneState = ContextCompat.checkSelfPermission(con, READ_PHONE_STATE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionReadContacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_CONTACTS);
        }

        if (permissionPhoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_PHONE_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) con, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_MULTIPLE_PERMISSIONS_ID);
            return false;
        }
        return true;
    }

    public void explain(String msg){
        final AlertDialog.Builder dialog = new AlertDialog.Builder(con);
        dialog.setTitle("Permission Grant");
        dialog.setMessage(msg)
                .setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        checkAndRequestPermissions();
                    }
                });
        dialog.show();
    }
}
