/*
 * Shows the movie list layout, unless redirectToSplash reports that the intent must first go to
 * the splash screen; in that case the activity finishes at once.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.os.Bundle;

public class MovieTypeListActivity extends ContentListActivity
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent currentIntent = getIntent();
    if (!redirectToSplash(currentIntent, "hu.meldalio.tvgo.INTENT_OPEN_PAGE", this))
    {
      setContentView(R.layout.movielist_activity);
    }
    else
    {
      // Finishing here keeps this activity from staying on the back stack behind the splash
      // screen.
      finish();
    }
  }

}
