/*
 * Checks the multiple category chooser by starting it with three category names and their ids,
 * clicking list rows through Robolectric's ListView shadow, and reading the result the activity
 * sets for its caller. The mehet button returns the current choice. Back returns the selection the
 * activity opened with, including after the activity has been recreated.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The A-Z multiple category chooser: picking rows and returning the chosen ids to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectCategoryMultipleActivityTest {

    private SelectCategoryMultipleActivity start() {
        // categories and allIds are parallel arrays: row 0 is Mind with id all, row 1 is Akció
        // with id 1, and row 2 is Vígjáték with id 2.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("categories", new String[]{"Mind", "Akció", "Vígjáték"})
                .putExtra("allIds", new String[]{"all", "1", "2"});
        intent.setClassName("hu.meldalio.tvgo", SelectCategoryMultipleActivity.class.getName());
        ActivityController<SelectCategoryMultipleActivity> c = Robolectric.buildActivity(SelectCategoryMultipleActivity.class, intent);
        return c.setup().get();
    }

    @Test
    public void deselectingACategoryAlsoDropsAllAndReturnsTheRest() {
        SelectCategoryMultipleActivity activity = start();
        ListView list = activity.getListView();
        // populateItems makes the list create its row views so that an item click can reach them.
        shadowOf(list).populateItems();

        // The chooser opens with every row chosen, so clicking row 1 drops Akció; the all entry
        // goes with it, leaving only id 2 in the result.
        shadowOf(list).performItemClick(1);
        activity.findViewById(R.id.mehet).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertArrayEquals(new String[]{"2"}, result.getStringArrayExtra("selectedId"));
    }

    @Test
    public void backKeepsTheSelectionItWasOpenedWith() {
        SelectCategoryMultipleActivity activity = start();
        // The click changes only the in-memory choice, which back then discards.
        shadowOf(activity.getListView()).performItemClick(2);

        activity.onBackPressed();

        assertArrayEquals(new String[]{"all", "1", "2"},
                shadowOf(activity).getResultIntent().getStringArrayExtra("selectedId"));
    }

    @Test
    public void backAfterATurnKeepsTheSelectionItWasOpenedWith() {
        // A second activity is built from the first one's intent so that its controller is at hand
        // for recreate.
        ActivityController<SelectCategoryMultipleActivity> c =
                Robolectric.buildActivity(SelectCategoryMultipleActivity.class, start().getIntent()).setup();
        shadowOf(c.get().getListView()).performItemClick(2);

        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // click made before it must not become the selection that back returns.
        SelectCategoryMultipleActivity turned = c.recreate().get();
        turned.onBackPressed();

        assertArrayEquals(new String[]{"all", "1", "2"},
                shadowOf(turned).getResultIntent().getStringArrayExtra("selectedId"));
    }
}
