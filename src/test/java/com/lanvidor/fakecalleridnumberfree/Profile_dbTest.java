package com.lanvidor.fakecalleridnumberfree;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Profile_dbTest {

    @Test
    public void profilesComeBackInOrderWithTheirPhotosFromANewProfile_db() {
        Context context = RuntimeEnvironment.getApplication();
        Profile_db db = new Profile_db(context);
        db.addContact(new Contact("Ann", "555", "off", "7", "3", new byte[]{1, 2, 3}));
        db.addContact(new Contact("Bob", "666", "on", "9", "5", new byte[]{4}));
        db.close();

        ArrayList<Contact> contacts = new Profile_db(context).getAllContacts();
        assertEquals(2, contacts.size());
        Contact ann = contacts.get(0);
        assertEquals(1, ann.getID());
        assertEquals("Ann", ann.getName());
        assertEquals("555", ann.getPhoneNumber());
        assertEquals("off", ann.getVibration());
        assertEquals("7", ann.getCountTime());
        assertEquals("3", ann.getAvatar());
        assertArrayEquals(new byte[]{1, 2, 3}, ann.getPhoto());
        assertEquals(2, contacts.get(1).getID());
        assertEquals("Bob", contacts.get(1).getName());
    }
}
