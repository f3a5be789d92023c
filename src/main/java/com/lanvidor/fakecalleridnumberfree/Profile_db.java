/*
 * Persists Contact profiles in one SQLite table. addContact writes a row and stores the new row id
 * back into the Contact. getAllContacts reads every row back into Contacts by column position.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the saved call profiles, one Contact a row, with the photo as a BLOB.
 */
public class Profile_db extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "profiles.db";
    private static final String TABLE_CONTACTS = "contacts";

    public Profile_db(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here must match indexes 0 to 6 in getAllContacts, because that query
        // asks for all columns and reads them by position.
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, phone_number TEXT, vibration TEXT, count TEXT, avatar TEXT, photo BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one.
    }

    public void addContact(Contact contact) {
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("phone_number", contact.getPhoneNumber());
        values.put("vibration", contact.getVibration());
        values.put("count", contact.getCountTime());
        values.put("avatar", contact.getAvatar());
        values.put("photo", contact.getPhoto());

        // insert returns the new row id, or -1 if the write fails, so a failed add leaves the id
        // at -1; the long is narrowed to int.
        contact.setID((int) getWritableDatabase().insert(TABLE_CONTACTS, null, values));
    }

    /**
     * All saved profiles, in the order they were added, with their ids set.
     */
    public ArrayList<Contact> getAllContacts() {
        ArrayList<Contact> contacts = new ArrayList<>();
        // An empty table skips the loop and returns an empty list; the cursor is closed before
        // returning in both cases.
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            contacts.add(new Contact(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getBlob(6)));
        }
        cursor.close();
        return contacts;
    }
}
