/*
 * Reads data1.txt from the app's assets to give tests the expected words, counts open connections
 * to Forca.db, and clears ForcaStorage's static instance to mimic a new process.
 */
package com.zalrolix.jogodaforca;

import android.database.sqlite.SQLiteDebug;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The words of data1.txt, a new process for ForcaStorage's static instance, and the open connections
 * to Forca.db.
 */
final class TestData {
    /** The fields palavra;dica;linguagem;categoria of each line, by palavra. */
    static Map<String, String[]> words() throws IOException {
        Map<String, String[]> words = new HashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("data1.txt")));
        // A line is split on semicolons into its fields, and a later line with the same palavra
        // replaces an earlier one.
        for (String line; (line = reader.readLine()) != null; ) {
            String[] field = line.split(";");
            words.put(field[0], field);
        }
        return words;
    }

    static Set<String> words(String category) throws IOException {
        Set<String> words = new HashSet<>();
        for (String[] field : words().values()) {
            // The default category matches every word, so asking for it returns all words in the
            // file.
            if (category.equals(Config.CONFIG_CATEGORY_DEFAULT) || field[3].equals(category)) {
                words.add(field[0]);
            }
        }
        return words;
    }

    static int openConnections() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath(DbHelper.DATABASE_NAME).getPath();
        int open = 0;
        for (SQLiteDebug.DbStats stats : SQLiteDebug.getDatabaseInfo().dbStats) {
            // A name that only starts with the path is counted too, so entries for Forca.db under
            // longer names also count.
            if (stats.dbName.startsWith(path)) {
                open++;
            }
        }
        return open;
    }

    static void newProcess() throws ReflectiveOperationException {
        Field instance = ForcaStorage.class.getDeclaredField("forcaStorage");
        instance.setAccessible(true);
        // Setting the private static field to null makes the next getInstance build a new storage,
        // while Forca.db on disk is kept.
        instance.set(null, null);
    }
}
