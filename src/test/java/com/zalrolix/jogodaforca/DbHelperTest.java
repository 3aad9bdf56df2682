/*
 * Builds a database file as version 3 would have left it, then opens it through DbHelper to check
 * that the upgrade drops every old table and that ForcaStorage fills forca again from data1.txt.
 */
package com.zalrolix.jogodaforca;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    @Test
    public void upgradeFromVersion3DropsTheOldTablesAndReseeds() throws Exception {
        // Clearing the static instance makes the later getInstance call build a new storage, as on
        // a fresh start.
        TestData.newProcess();
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = app.openOrCreateDatabase(DbHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        old.execSQL(DbContract.TABLE_CREATE_FORCA);
        old.execSQL(DbContract.TABLE_CREATE_CONFIG);
        old.execSQL("CREATE TABLE dbentry (_id INTEGER PRIMARY KEY, nome TEXT)");
        old.execSQL("INSERT INTO forca (palavra, linguagem, ativo) VALUES ('velha', 'pt', 1)");
        old.execSQL("INSERT INTO config (config_key, config_value) VALUES (1, 'Velha')");
        old.execSQL("INSERT INTO dbentry (nome) VALUES ('velha')");
        // Stamping version 3 makes the next DbHelper open take its upgrade path instead of finding
        // a current database.
        old.setVersion(3);
        old.close();

        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "forca"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "config"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "sqlite_master", "name='dbentry'"));
        db.close();
        // The count must equal the distinct palavra values of data1.txt, since words() keys its
        // map by palavra.
        assertEquals(TestData.words().size(), ForcaStorage.getInstance(app).getRowCount());
    }
}
