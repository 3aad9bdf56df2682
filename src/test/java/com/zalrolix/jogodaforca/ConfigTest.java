/*
 * Checks Config's key-value storage under Robolectric: an unset key reads the default, a second
 * write replaces the first, and no connection to the database stays open.
 */
package com.zalrolix.jogodaforca;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void keyReadsTodosUntilSetAndASecondSetOverwritesItsOneRow() {
        assertEquals("Todos", Config.getValueString(app, 2));
        Config.setValueString(app, 2, "Animais");
        Config.setValueString(app, 2, "Frutas");
        assertEquals("Frutas", Config.getValueString(app, 2));
        assertEquals(0, TestData.openConnections());
        // Two writes to key 2 must leave exactly one row, so setting a key that already exists
        // updates it rather than adding another.
        assertEquals(1, DatabaseUtils.queryNumEntries(new DbHelper(app).getReadableDatabase(),
                DbContract.ConfigEntry.TABLE_NAME, "config_key=2"));
    }
}
