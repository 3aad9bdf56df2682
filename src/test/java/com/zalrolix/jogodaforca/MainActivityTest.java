/*
 * Drives MainActivity under Robolectric and reads its TextViews to check the shown category, word,
 * hint and remaining count. Each test starts from a cleared ForcaStorage instance, categoryRows
 * opens the category dialog so a test can click a row, and a newProcess call in mid-test stands
 * for a restart that keeps the database file.
 */
package com.zalrolix.jogodaforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestData.newProcess();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * setup() takes the activity through onCreate to a visible state, so the first word is already
     * drawn.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the category dialog and returns its rows. */
    private static List<View> categoryRows(MainActivity activity) {
        activity.findViewById(R.id.btn_categoria).performClick();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with getView and a null convertView, so a test gets a new view per
            // row to read or click.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    @Test
    public void startShowsAWordOfTodosWithItsHint() throws Exception {
        MainActivity activity = start();
        Map<String, String[]> words = TestData.words();
        assertEquals("Todos", text(activity, R.id.txt_category));
        assertEquals(words.get(text(activity, R.id.txt_palavra))[1], text(activity, R.id.txt_dica));
        // The shown word already counts as played, so with N words in data1.txt the counter reads
        // N - 1, e.g. 39 for 40 words.
        assertEquals("Palavras restantes: " + (words.size() - 1), text(activity, R.id.txt_restantes));
    }

    @Test
    public void newWordGoesThroughTheCategoryBeforeStartingOver() throws Exception {
        MainActivity activity = start();
        Set<String> all = TestData.words("Todos");
        Set<String> shown = new HashSet<>(Collections.singleton(text(activity, R.id.txt_palavra)));
        // Each of the next size - 1 clicks must show a word not seen yet, so the category is used
        // up without repeats.
        for (int i = 1; i < all.size(); i++) {
            activity.findViewById(R.id.btn_nova_palavra).performClick();
            assertTrue(shown.add(text(activity, R.id.txt_palavra)));
        }
        assertEquals(all, shown);
        // One click past the last word starts the cycle over, and the counter goes back to size -
        // 1.
        activity.findViewById(R.id.btn_nova_palavra).performClick();
        assertEquals("Palavras restantes: " + (all.size() - 1), text(activity, R.id.txt_restantes));
    }

    @Test
    public void choosingACategoryStoresShowsAndDrawsFromIt() throws Exception {
        MainActivity activity = start();
        List<View> rows = categoryRows(activity);
        List<String> categories = new ArrayList<>();
        for (View row : rows) {
            categories.add(text(row, R.id.txt_lvw_category));
        }
        assertEquals(Arrays.asList("Todos", "Animais", "Cores", "Frutas"), categories);

        // Row 3 is Frutas; clicking its container stores the choice, closes the dialog and draws a
        // word from Frutas.
        rows.get(3).findViewById(R.id.lvw_container_category).performClick();
        assertEquals("Frutas", Config.getValueString(activity, Config.CONFIG_KEY_CATEGORY));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Frutas", text(activity, R.id.txt_category));
        assertTrue(TestData.words("Frutas").contains(text(activity, R.id.txt_palavra)));
    }

    @Test
    public void chosenCategoryLastsAfterARestart() throws Exception {
        MainActivity first = start();
        categoryRows(first).get(3).findViewById(R.id.lvw_container_category).performClick();
        Set<String> unplayed = TestData.words("Frutas");
        unplayed.remove(text(first, R.id.txt_palavra));
        // Stops with one word left, e.g. for 5 fruits the first is shown and 3 clicks follow,
        // leaving 1 unplayed.
        while (unplayed.size() > 1) {
            first.findViewById(R.id.btn_nova_palavra).performClick();
            unplayed.remove(text(first, R.id.txt_palavra));
        }

        TestData.newProcess();
        MainActivity second = start();
        // The restarted activity must read Frutas back from Config, and since the played words
        // stay recorded in the database, it can only show the single unplayed word, leaving 0.
        assertEquals("Frutas", text(second, R.id.txt_category));
        assertEquals(unplayed, Collections.singleton(text(second, R.id.txt_palavra)));
        assertEquals("Palavras restantes: 0", text(second, R.id.txt_restantes));
    }
}
