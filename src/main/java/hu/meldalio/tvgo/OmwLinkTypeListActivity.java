/*
 * Sets the link-type list layout on create, with none of the splash redirect check that
 * MovieTypeListActivity performs.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

public class OmwLinkTypeListActivity extends ContentListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linktypelist_activity);
	}

}
