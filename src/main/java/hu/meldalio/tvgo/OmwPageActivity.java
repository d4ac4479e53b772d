/*
 * Reads the "href" intent extra into pageHref during onCreate, so subclasses can use it once
 * super.onCreate returns; it is null when the extra is absent.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

public abstract class OmwPageActivity extends DrawerMenuFragmentHandlerActivity {

	public String pageHref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageHref = getIntent().getStringExtra("href");
	}
}
