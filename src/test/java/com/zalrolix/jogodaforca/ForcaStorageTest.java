/*
 * Checks that a word stored with linguagem en never comes out of getRandom, even though it is
 * active and in the category being drawn.
 */
package com.zalrolix.jogodaforca;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ForcaStorageTest {
    @Before
    public void setUp() throws Exception {
        TestData.newProcess();
    }

    @Test
    public void onlyPtWordsAreDrawn() throws Exception {
        ForcaStorage storage = ForcaStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.addToStorage("dog", "pet", "en", "Animais", 1);
        storage.listByCategory("Animais");
        Set<String> drawn = new HashSet<>();
        // Drawing as many times as size() reports must yield exactly the Animais words of
        // data1.txt, so the added dog row must never appear.
        for (int i = storage.size(); i > 0; i--) {
            drawn.add(storage.getRandom("Animais").getPalavra());
        }
        assertEquals(TestData.words("Animais"), drawn);
        assertEquals(0, TestData.openConnections());
    }
}
