package com.zalrolix.jogodaforca;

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
 * The words of data1.txt, and a new process for ForcaStorage's static instance.
 */
final class TestData {
    /** The fields palavra;dica;linguagem;categoria of each line, by palavra. */
    static Map<String, String[]> words() throws IOException {
        Map<String, String[]> words = new HashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("data1.txt")));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] field = line.split(";");
            words.put(field[0], field);
        }
        return words;
    }

    static Set<String> words(String category) throws IOException {
        Set<String> words = new HashSet<>();
        for (String[] field : words().values()) {
            if (category.equals(Config.CONFIG_CATEGORY_DEFAULT) || field[3].equals(category)) {
                words.add(field[0]);
            }
        }
        return words;
    }

    static void newProcess() throws ReflectiveOperationException {
        Field instance = ForcaStorage.class.getDeclaredField("forcaStorage");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
