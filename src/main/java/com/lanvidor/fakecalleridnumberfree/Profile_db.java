package com.lanvidor.fakecalleridnumberfree;

import android.content.Context;

public class Profile_db {

    /**
     * The context argument is not stored, so instances keep no state.
     */
    public Profile_db(Context context) { }

}
