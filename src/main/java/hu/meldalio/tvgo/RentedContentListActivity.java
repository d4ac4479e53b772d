/*
 * Hosts the rented-content list screen by setting its layout and the app name as title.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;

public class RentedContentListActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rented_content_list_activity);
		setTitle(R.string.app_name);
	}
}
