/*
 * Multi-select category picker shown as a floating window. Position 0 is an "all" entry, position
 * 1 is a "favourites" entry when favourite ids are given, and the regular items follow. Taps keep
 * selectedIds and selectedNames in step, and the two special entries track the regular selection.
 * "All" is on only when every regular item is selected. "Favourites" is on only when the selection
 * equals the favourite set. Confirm returns the current names and ids; cancel returns the snapshot
 * taken at start. The lists are saved and read back on recreation.
 */
package hu.meldalio.tvgo;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hu.meldalio.tvgo.util.MultiSelectCategoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCategoryMultipleActivity extends ListActivity {
	String[] categories;
	String[] currentSelectedIds;
	/**
	 * Snapshot of the selection at start, returned by backWithoutChanges.
	 */
	String[] selectedIdArray;
	private String[] allIds;
	private ArrayAdapter adapter;
	List<String> selectedNames = new ArrayList<String>();
	List<String> selectedIds = new ArrayList<String>();
	List<String> favIdList = null;
	private String[] favIds;
	boolean isAZPage = false;
	/**
	 * Index of the first regular item: 2 with a favourites entry, 1 without. onCreate sets it at
	 * the end.
	 */
	private int firstSelectableIndex = 2;

	/**
	 * True only when there is at least one favourite, every favourite is selected, and no selected
	 * regular item falls outside the favourites. With favourites [a,b], selecting [a,b] gives true
	 * and [a,b,c] gives false.
	 */
	private boolean isFavSelectionSatisfied() {
		int favLength = favIdList.size();
		if (favLength == 0)
			return false;

		boolean satisfied = true;
		String favId;
		for (int i = 0; i < favLength; i++) {
			favId = favIdList.get(i);
			if (!selectedIds.contains(favId)) {
				satisfied = false;
				break;
			}
		}

		String id;
		for (int i = firstSelectableIndex; i < allIds.length; i++) {
			id = allIds[i];
			if (selectedIds.contains(id)) {
				if (!favIdList.contains(id)) {
					satisfied = false;
					break;
				}
			}
		}
		return satisfied;
	}

	/**
	 * Ignores the two special entries and checks only the regular ids.
	 */
	private boolean allSelectableSelected() {
		int length = allIds.length;
		for (int i = firstSelectableIndex; i < length; i++) {
			if (!selectedIds.contains(allIds[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Outside portrait-only mode the list also counts the footer OK view, which is subtracted, so
	 * the result is the number of category rows.
	 */
	public int getSelectableCount(ListView list) {
		int count = list.getCount();
		if (!getResources().getBoolean(R.bool.portrait_only))
			count--;
		return count;
	}

    public void backWithChanges(View view) {
        Intent myIntent = new Intent();
        Bundle b = new Bundle();
        // selectedNames only holds names added during this screen's taps, because onCreate resets
        // it, while selectedIds also carries the ids passed in.
        String selected[] = selectedNames.toArray(new String[selectedNames.size()]);
        String selectedId[] = selectedIds.toArray(new String[selectedIds.size()]);
        b.putStringArray("selected", selected);
        b.putStringArray("selectedId", selectedId);
        myIntent.putExtras(b);

        setResult(RESULT_OK, myIntent);
        finish();
    }

    /**
     * Also uses RESULT_OK, but sends only the id snapshot and no names.
     */
    public void backWithoutChanges(View view) {
        Intent myIntent = new Intent();
        Bundle b = new Bundle();
        b.putStringArray("selectedId", selectedIdArray);
        myIntent.putExtras(b);

        setResult(RESULT_OK, myIntent);
        finish();
    }

	/**
	 * Finish activity when user presses device BACK button.
	 */
	@Override
	public void onBackPressed() {
		backWithoutChanges(null);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

		Bundle info = getIntent().getExtras();
		// On recreation the saved state replaces the intent extras; onSaveInstanceState writes the
		// same keys.
		if (savedInstanceState != null)
			info = savedInstanceState;
		if (info != null) {
			if (info.getStringArray("currentSelectedIds") != null) {
				currentSelectedIds = info.getStringArray("currentSelectedIds");
				selectedIds = new ArrayList<String>(Arrays.asList(currentSelectedIds));
			}

			if (info.getStringArray("allIds") != null) {
				allIds = info.getStringArray("allIds");
				// An empty or missing selection, whether passed in or saved, is replaced by every
				// id, "all" included.
				if (selectedIds.isEmpty())
					selectedIds = new ArrayList<String>(Arrays.asList(allIds));
				// Snapshot used on cancel. After recreation the original snapshot is restored.
				selectedIdArray = selectedIds.toArray(new String[selectedIds.size()]);
				// After recreation the snapshot saved earlier wins over the one just rebuilt from
				// the restored selection.
				if (savedInstanceState != null && savedInstanceState.getStringArray("selectedIdArray") != null)
					selectedIdArray = savedInstanceState.getStringArray("selectedIdArray");
			}

			if (info.getStringArray("favIds") != null) {
				favIds = info.getStringArray("favIds");
			}
			isAZPage = info.getBoolean("is_A_Z_page");
		}

		setContentView(R.layout.header_list_view);

		if (getResources().getBoolean(R.bool.portrait_only)) {
			TextView cancel = (TextView) findViewById(R.id.megsem);
			cancel.setText(getResources().getString(R.string.dialog_cancel));
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					backWithoutChanges(view);
				}
			});

			TextView ok = (TextView) findViewById(R.id.mehet);
			ok.setText(getResources().getString(R.string.mehet));
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					backWithChanges(view);
				}
			});

		} else {
			TextView okButton = new TextView(this);
			okButton.setBackgroundColor(getResources().getColor(R.color.color_2E2C2F));
			okButton.setTextAppearance(this, R.style.textWhiteNormalSize3);
			okButton.setText(getResources().getString(R.string.mehet));
			okButton.setGravity(Gravity.CENTER);
			okButton.setPadding(0, getResources().getDimensionPixelSize(R.dimen.def_half_padding), 0, getResources().getDimensionPixelSize(R.dimen.def_half_padding));
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					backWithChanges(view);
				}
			});
			// On devices that are not portrait-only the confirm button is a list footer, which is
			// why getSelectableCount subtracts one.
			getListView().addFooterView(okButton);

			if (isAZPage) {
				LinearLayout header_list_view_layout = (LinearLayout) findViewById(R.id.header_list_view_layout);
				FrameLayout.LayoutParams params;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_horizontal), getResources().getDimensionPixelSize(R.dimen.a_z_height_horizontal));
					header_list_view_layout.setLayoutParams(params);
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_vertical), getResources().getDimensionPixelSize(R.dimen.a_z_height_vertical));
					header_list_view_layout.setLayoutParams(params);
				}
			}
		}
		if (info != null && info.getStringArray("categories") != null)
			categories = info.getStringArray("categories");

		selectedNames = new ArrayList<String>();

		if (favIds != null)
			favIdList = new ArrayList<String>(Arrays.asList(favIds));
		// The adapter gets the same selectedIds list and the full id list and draws the checked
		// state from them.
		adapter = new MultiSelectCategoryAdapter(this, R.layout.list_item, selectedIds, R.id.label, R.id.line, categories, Arrays.asList(allIds), favIdList);
		setListAdapter(adapter);

		if (favIdList == null)
			firstSelectableIndex = 1;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// allIds is indexed by list position, so it must line up with the category rows.
		if (!selectedIds.contains(allIds[position])) {
			selectedNames.add(l.getItemAtPosition(position).toString());
			selectedIds.add(allIds[position]);
			// Example: allIds [ALL,FAV,a,b,c], favourites [a,b], count 5. Since 2 ≠ 5−2, tapping
			// ALL removes FAV and then selects a, b and c.
			if (position == 0) {
				int count = getSelectableCount(l);
				if (favIdList != null) {
					if (favIdList.size() != count - 2) {
						if (selectedIds.contains(allIds[1])) {
							selectedNames.remove(l.getItemAtPosition(1).toString());
							selectedIds.remove(allIds[1]);
						}
					} else {
						if (!selectedIds.contains(allIds[1])) {
							selectedNames.add(l.getItemAtPosition(1).toString());
							selectedIds.add(allIds[1]);
						}
					}
				}

				// Adds every regular item that is missing, starting after the special entries.
				int defStartIndex = (favIdList == null) ? 1 : 2;
				for (int i = defStartIndex; i < count; i++) {
					if (!selectedIds.contains(allIds[i])) {
						selectedNames.add(l.getItemAtPosition(i).toString());
						selectedIds.add(allIds[i]);
					}
				}
			} else if (position == 1 && favIdList != null) {
				// Selecting favourites also sets "all" only when the favourites are all the
				// regular items, then makes the regular selection match the favourites exactly.
				int count = getSelectableCount(l);
				if (favIdList.size() != count - 2) {
					if (selectedIds.contains(allIds[0])) {
						selectedNames.remove(l.getItemAtPosition(0).toString());
						selectedIds.remove(allIds[0]);
					}
				} else {
					if (!selectedIds.contains(allIds[0])) {
						selectedNames.add(l.getItemAtPosition(0).toString());
						selectedIds.add(allIds[0]);
					}
				}

				for (int i = 2; i < count; i++) {
					if (favIdList.contains(allIds[i])) {
						if (!selectedIds.contains(allIds[i])) {
							selectedNames.add(l.getItemAtPosition(i).toString());
							selectedIds.add(allIds[i]);
						}
					} else {
						if (selectedIds.contains(allIds[i])) {
							selectedNames.remove(l.getItemAtPosition(i).toString());
							selectedIds.remove(allIds[i]);
						}
					}
				}
			} else {
				// Selecting a regular item that completes the set also turns on "all".
				// "Favourites" is turned on too only if the favourites cover every regular item.
				if (allSelectableSelected()) {
					int count = getSelectableCount(l);
					if (!selectedIds.contains(allIds[0])) {
						selectedNames.add(l.getItemAtPosition(0).toString());
						selectedIds.add(allIds[0]);
					}
					if (favIds != null && !selectedIds.contains(allIds[1])) {
						if (favIdList.size() == count - firstSelectableIndex) {
							selectedNames.add(l.getItemAtPosition(1).toString());
							selectedIds.add(allIds[1]);
						}
					}
				} else {
					// Otherwise the favourites entry follows isFavSelectionSatisfied, on when the
					// selection now equals the favourites and off when it does not.
					if (favIds != null && isFavSelectionSatisfied()) {
						if (!selectedIds.contains(allIds[1])) {
							selectedNames.add(l.getItemAtPosition(1).toString());
							selectedIds.add(allIds[1]);
						}
					} else if (favIds != null && !isFavSelectionSatisfied()) {
						if (selectedIds.contains(allIds[1])) {
							selectedNames.remove(l.getItemAtPosition(1).toString());
							selectedIds.remove(allIds[1]);
						}
					}
				}
			}
		} else {
			// Deselecting "all" clears every other entry, favourites included; the tapped entry
			// itself is removed below.
			if (position == 0) {
				int count = getSelectableCount(l);
				for (int i = 1; i < count; i++) {
					if (selectedIds.contains(allIds[i])) {
						selectedNames.remove(l.getItemAtPosition(i).toString());
						selectedIds.remove(allIds[i]);
					}
				}
			} else if (favIds != null && position == 1) {
				// Deselecting favourites drops "all" and every favourite item, but leaves other
				// regular items selected.
				if (selectedIds.contains(allIds[0])) {
					selectedNames.remove(l.getItemAtPosition(0).toString());
					selectedIds.remove(allIds[0]);
				}
				int count = getSelectableCount(l);
				for (int i = 2; i < count; i++) {
					if (favIdList.contains(allIds[i])) {
						if (selectedIds.contains(allIds[i])) {
							selectedNames.remove(l.getItemAtPosition(i).toString());
							selectedIds.remove(allIds[i]);
						}
					}
				}
			} else {
				// Deselecting a regular item always drops "all", and drops "favourites" when the
				// item is a favourite.
				if (selectedIds.contains(allIds[0])) {
					selectedNames.remove(l.getItemAtPosition(0).toString());
					selectedIds.remove(allIds[0]);
				}
				if (favIds != null && favIdList.contains(allIds[position])) {
					if (selectedIds.contains(allIds[1])) {
						selectedNames.remove(l.getItemAtPosition(1).toString());
						selectedIds.remove(allIds[1]);
					}
				}
			}
			selectedNames.remove(l.getItemAtPosition(position).toString());
			selectedIds.remove(allIds[position]);

			// The remaining selection can still equal the favourites, e.g. deselecting c from
			// [a,b,c] with favourites [a,b] turns "favourites" on.
			if (favIds != null && isFavSelectionSatisfied()) {
				if (!selectedIds.contains(allIds[1])) {
					selectedNames.add(l.getItemAtPosition(1).toString());
					selectedIds.add(allIds[1]);
				}
			}
		}

		((MultiSelectCategoryAdapter) adapter).selectedIds = selectedIds;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the keys that onCreate reads back from savedInstanceState.
		outState.putStringArray("currentSelectedIds", selectedIds.toArray(new String[selectedIds.size()]));
		outState.putStringArray("selectedIdArray", selectedIdArray);
		outState.putStringArray("allIds", allIds);
		outState.putStringArray("categories", categories);
		outState.putStringArray("favIds", favIds);
		outState.putBoolean("is_A_Z_page", isAZPage);

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// a touch outside the window closes it without changes
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
			// A touch outside the window cancels, like back.
			backWithoutChanges(null);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
