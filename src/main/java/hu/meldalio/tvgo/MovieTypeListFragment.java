/*
 * Adapts the shared content list to movies. It takes its sort value from recoEnvironment, renders
 * with MovieAdapter and loads the movie collection page by default. A filter change reopens the
 * list in MovieTypeListActivity, and trailers are enabled.
 */
package hu.meldalio.tvgo;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.command.PageCommand;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.util.ContentPanel;
import hu.meldalio.tvgo.util.MovieAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MovieTypeListFragment extends ContentListFragment
{

	@Override
	protected String getSort()
	{
		return OTTClientApplication.recoEnvironment.getValue();
	}

	@Override
	public ContentListAdapter createAdapter(FragmentActivity context,
	                                        ArrayList<ContentPanel> panels, HashMap<String, List<IOmwContentItem>> children)
	{
		// The adapter is built only once; later calls return the existing instance and ignore the
		// new panels and children arguments.
		if (adapter == null)
		{
			adapter = new MovieAdapter(context, panels, children, activity.maxGroupSize);
			// The poster click listener is attached only when the adapter is first created.
			adapter.setPosterClickListener(posterClickListener);
		}
		return adapter;
	}

	@Override
	protected void loadDefaultContent()
	{
		loadPage(PageCommand.PageID.COLLECTION_MOVIES.getValue());
	}

	@Override
	public void onValueChanged(final String compKey, final String value)
	{
		super.onValueChanged(compKey, value);
		// The base class handles the change first; then a new MovieTypeListActivity is opened for
		// the chosen key and value.
		openListWithGroup(compKey, value, MovieTypeListActivity.class, 2);
	}

	@Override
	protected CharSequence getAllContentButtonText()
	{
		return "Filmek A-Z-ig";
	}

	@Override
	protected boolean supportsTrailers()
	{
		return true;
	}

	@Override
	protected String getContentType()
	{
		// Gives the enum constant's name, "MOVIE_LIST", as the content type string.
		return ContentListCommand.ContentType.MOVIE_LIST.name();
	}
}
