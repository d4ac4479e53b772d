/*
 * Activity whose only work, after the base setup, is setting favorite_activity as its content.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;

public class FavoriteActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.favorite_activity);
    }

}
