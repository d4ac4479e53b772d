/*
 * Shows a list of category strings as a floating window and returns the user's single choice to
 * the caller. Inputs come from intent extras: the current name and id, the category array, an A–Z
 * flag, and optional header and line flags. A tap returns the item text and its position with
 * RESULT_OK. Back, cancel or a touch outside returns the original name and id with result code 0.
 */
package hu.meldalio.tvgo;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.util.CategoryListAdapter;

public class SelectCategoryActivity extends ListActivity {
    String[] categories;
    String selectedName;
    String selectedId;
    boolean isAZPage = false;
    boolean firstElementAsHeader = false;

    protected void initHeader() {
        BaseFragmentActivity.lockPortraitIfNeeded(this);
    }

	/**
	 * Returns the values received at start, so the caller can keep its current choice.
	 */
	public void backWithoutChanges (View view) {
		Intent myIntent = new Intent();
		Bundle b = new Bundle();
		b.putString("selected", selectedName);
		b.putString("selectedId", selectedId);
		myIntent.putExtras(b);
		// 0 is Activity.RESULT_CANCELED, which tells the caller apart from a real pick.
		setResult(0, myIntent);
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

		// Touches outside the window go on to the windows behind it, and the activity gets an
		// ACTION_OUTSIDE event, which onTouchEvent turns into a cancel.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			selectedName = bundle.getString("currentSelectedCategory");
			selectedId = bundle.getString("currentSelectedId");
			isAZPage = bundle.getBoolean("is_A_Z_page");
			// The flag is read only when the key is present and otherwise stays false.
			if (bundle.get("firstElementAsHeader") != null)
				firstElementAsHeader = bundle.getBoolean("firstElementAsHeader");
		}

        setContentView(R.layout.header_list_view);

        initHeader();

        // Portrait-only devices get a cancel button and no confirm button, since a tap on an item
        // already confirms.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            ((TextView)findViewById(R.id.megsem)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backWithoutChanges(view);
                }
            });

            ((TextView)findViewById(R.id.mehet)).setVisibility(View.GONE);
            findViewById(R.id.header_listview_header_phone_divider).setVisibility(View.GONE);
        }
		else if (isAZPage) {
			LinearLayout header_list_view_layout = (LinearLayout)findViewById(R.id.header_list_view_layout);
			FrameLayout.LayoutParams params;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_horizontal), getResources().getDimensionPixelSize(R.dimen.a_z_height_horizontal));
				header_list_view_layout.setLayoutParams(params);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_vertical), getResources().getDimensionPixelSize(R.dimen.a_z_height_vertical));
				header_list_view_layout.setLayoutParams(params);
			}
		}

		if (bundle != null && bundle.getStringArray("categories") != null)
			categories = bundle.getStringArray("categories");

		boolean withoutLine = false;
		// The key only has to be present with a non-null string; its value is not checked.
		if (bundle != null && bundle.getString("withoutLine") != null)
			withoutLine = true;

        // Without a category array no adapter is set and the list stays empty.
        if (categories != null)
            setListAdapter(new CategoryListAdapter(this, R.layout.list_item, selectedName, selectedId, R.id.label, R.id.line, categories, firstElementAsHeader, withoutLine));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // With a header row, position 0 cannot be picked.
        if(firstElementAsHeader && position <= 0) return;
        super.onListItemClick(l, v, position, id);
        Intent myIntent = new Intent();
        Bundle b = new Bundle();
        b.putString("selected", l.getItemAtPosition(position).toString());
        // The returned id is the list position as a string, not the id passed in by the caller.
        b.putString("selectedId", String.valueOf(position));
        myIntent.putExtras(b);

        setResult(RESULT_OK, myIntent);
        finish();
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// a touch outside the window closes it without changes
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
			backWithoutChanges(null);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
