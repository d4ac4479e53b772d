/*
 * Shows the user's favourites in three categories (all, movies, series) and lets the user clear
 * them. Loading takes two requests: the FavoriteListCommand result supplies the ids of
 * favouritable items, and ContentListByExternalIdsCommand turns those ids into full items; both
 * results come back through handleCommandResult. The second response is kept in lastResponse, from
 * which itemsOfCategory derives each category's list and count, while displayedItems holds the
 * selected category and feeds the ListView through showAdapter. Tapping the header title opens a
 * category selector whose choice arrives in onActivityResult, and the trash button opens
 * FavoClearDialog, which calls clearFavorites.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.dialog.BaseDialog;
import hu.meldalio.moziarena.entity.Content;
import hu.meldalio.moziarena.entity.GetFavoResp;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.command.ContentListByExternalIdsCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ContentItemListAdapter;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;

public class FavoriteContentListFragment extends OTTClientFragment {

	/**
	 * Filled from the second response and retained with the instance, so a non-empty list lets
	 * onCreateView skip reloading.
	 */
	protected ArrayList<IOmwContentItem> favoriteItems;
	protected ContentItemListAdapter adapter;
	protected View.OnClickListener itemClickListener;
	/**
	 * Items of the selected category, refilled in place by refreshItems.
	 */
	private ArrayList<IOmwContentItem> displayedItems;
	@BindView(R.id.favoriteHeader)
	Header header;
	/**
	 * Index 0 to 2 into categoryTitles, kept as a string because it travels through the selector
	 * intent, and parsed wherever it is used.
	 */
	protected String selectedCategoryId = "0";
	protected String selectedCategoryName = "Összes kedvenc (0)";
	@BindView(R.id.favoriteListView)
	ListView list;

	private ContentResponseType lastResponse;
	/**
	 * Each title must keep a '(' because updateCategoryTitles rewrites everything after it with
	 * the current count.
	 */
	String[] categoryTitles = new String[]{"Összes kedvenc (0)", "Kedvenc filmek (0)", "Kedvenc sorozatok (0)"};

	/**
	 * Builds a new list from lastResponse: 0 joins movies, series and live TV, 1 takes only movies
	 * and 2 only series. A null response or any other index gives an empty list.
	 */
	private ArrayList<IOmwContentItem> itemsOfCategory(int category) {
		ArrayList<IOmwContentItem> res = new ArrayList<>();
		switch (category) {
			case 0:
				if (lastResponse != null) {
					if (lastResponse.movie != null)
						for (MovieType mc : lastResponse.movie) res.add(mc);
					if (lastResponse.series != null)
						for (SeriesType sc : lastResponse.series) res.add(sc);
					if (lastResponse.liveTv != null)
						for (LiveTvType ltc : lastResponse.liveTv) res.add(ltc);
				}
				break;
			case 1:
				if (lastResponse != null && lastResponse.movie != null)
					for (MovieType mc : lastResponse.movie) res.add(mc);
				break;
			case 2:
				if (lastResponse != null && lastResponse.series != null)
					for (SeriesType sc : lastResponse.series) res.add(sc);
				break;
		}
		return res;
	}

    /**
     * Shows the progress bar, then passes each displayed item to removeFavorite with false, so
     * only the selected category's items are handed over.
     */
    private void clearFavorites() {
        AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.CLEAR_FAVORITES);
        progressBar.showProgress();
        progressBar.setVisibility(View.VISIBLE);
        for (Object anItem : displayedItems) {
            IOmwContentItem item = (IOmwContentItem) anItem;
            removeFavorite(item, false);
        }
    }

    /**
     * Removes any dialog still under the same tag so that only one is shown; setting the target
     * fragment lets the dialog call back into clearFavorites.
     */
    private void showClearDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("FavoRemoveDialog");
        if (fragment != null) transaction.remove(fragment);
        transaction.addToBackStack(null);
        FavoClearDialog widget = new FavoClearDialog();
        widget.setTargetFragment(this, 0);
        widget.show(transaction, "FavoRemoveDialog");
    }

    private void refreshItems() {
        displayedItems.clear();
        // Example: selectedCategoryId "1" shows only the movies from lastResponse.
        displayedItems.addAll(itemsOfCategory(Integer.parseInt(selectedCategoryId)));
        showAdapter(getActivity(), displayedItems);
    }

    private void setupHeader() {
        // The selector receives the current id, the current name and all titles with their counts;
        // its choice comes back to onActivityResult under request code 0.
        header.setTitle(getPageName(), Integer.parseInt(selectedCategoryId), "header_clickeable", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("currentSelectedId", selectedCategoryId);
                bundle.putString("currentSelectedCategory", selectedCategoryName);
                bundle.putStringArray("categories", categoryTitles);
                bundle.putBoolean("is_A_Z_page", false);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
                startActivityForResult(intent, 0);
            }
        });
    }

    private void updateCategoryTitles() {
        for (int i = 0; i < categoryTitles.length; ++i) {
            // Keeps the text up to and including '(' and appends the new count, so "Kedvenc filmek
            // (0)" with three movies becomes "Kedvenc filmek (3)".
            categoryTitles[i] = categoryTitles[i].substring(0, categoryTitles[i].indexOf('(') + 1) + itemsOfCategory(i).size() + ")";
        }
        header.setTitle(categoryTitles[Integer.parseInt(selectedCategoryId)]);
        // Runs again after setTitle so the header keeps its click handler with the new title.
        setupHeader();
    }

	/**
	 * The result arrives later through handleCommandResult as FavoriteListCommand.
	 */
	public void loadFavorites() {
		setProgressVisible(true);
		refreshFavorites();
	}

	@Override
	public void showCommandError(int statusCode, Bundle extrasBundle) {
		String command = extrasBundle.getString("command");

		View.OnClickListener onLandingClicked;
		String sMessage = "";
		String sButtonText = "";
		if ("FavoriteListCommand".equals(command)) {
			onLandingClicked = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					refreshFavorites();
				}
			};
			sMessage = buildErrorMessage(getActivity(), statusCode, extrasBundle);
			sButtonText = getResources().getString(R.string.again);
		} else if ("ContentDetailCommand".equals(command) || "ContentListByExternalIdsCommand".equals(command)) {
			sMessage = buildErrorMessage(getActivity(), statusCode, extrasBundle);
			sButtonText = getResources().getString(R.string.again);
			onLandingClicked = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					refreshFavorites();
				}
			};
		} else if ("CheckPinCommand".equals(command)) {
			super.showCommandError(statusCode, extrasBundle);
			return;
		} else {
			sMessage = buildErrorMessage(getActivity(), statusCode, extrasBundle);
			sButtonText = getResources().getString(R.string.alert_dialog_ok);
			onLandingClicked = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					progressBar.setVisibility(View.GONE);
				}
			};
		}
		progressBar.showError(sMessage, sButtonText, onLandingClicked);
	}

	@Override
	public void handleCommandResult(int statusCode, Bundle extrasBundle) {
		super.handleCommandResult(statusCode, extrasBundle);
		String command = extrasBundle.getString("command");
		if ("FavoriteListCommand".equals(command)) {

			GetFavoResp resp = extrasBundle.getParcelable("result");
			ArrayList<String> favoIds = new ArrayList<String>();
			if (resp.favolist != null) {
				for (Content item : resp.favolist) {
					// Only favouritable items are requested, so the others never appear in the
					// list.
					if (item.isFavoriteAble()) {
						favoIds.add(item.id);
					}
				}
			}

			// Returns early, and the titles are recounted once the second request answers.
			if (!favoIds.isEmpty()) {
				ContentListByExternalIdsCommand.getContents(receiver, getActivity(), favoIds, "fav");
				return;
			} else {
				favoriteItems.clear();
                progressBar.showError(getActivity().getString(R.string.no_items_found), null, null);
				if (adapter != null) {
					adapter.items.clear();
					adapter.notifyDataSetChanged();
				}
				header.setRightButtonVisible(false);

                // With no response, itemsOfCategory yields empty lists, so every title count becomes
                // 0.
                lastResponse = null;
            }
        } else if ("ContentListByExternalIdsCommand".equals(command)) {
            ContentResponseType resp = extrasBundle.getParcelable("result");
            favoriteItems.clear();
            // A null response leaves the shown list and lastResponse as they were, though
            // favoriteItems has already been emptied and the titles are recounted from the earlier
            // response.
            if (resp != null) {
                // Counts as empty only when movies, series and live TV are all missing or empty.
                if ((resp.movie == null || resp.movie.size() == 0) && (resp.series == null || resp.series.size() == 0) && (resp.liveTv == null || resp.liveTv.size() == 0)) {
                    progressBar.showError(getActivity().getString(R.string.no_items_found), null, null);
                    if (adapter != null) {
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    header.setRightButtonVisible(false);
                } else {
                    // favoriteItems holds articles, series and movies but never liveTv, although
                    // category 0 shows liveTv through itemsOfCategory.
                    if (resp.article != null && !resp.article.isEmpty()) {
                        favoriteItems.addAll(resp.article);
                    }
                    if (resp.series != null && !resp.series.isEmpty()) {
                        favoriteItems.addAll(resp.series);
                    }
                    if (resp.movie != null && !resp.movie.isEmpty()) {
                        favoriteItems.addAll(resp.movie);
                    }

                    if (!favoriteItems.isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.showError(getActivity().getString(R.string.no_items_found), null, null);
                    }

                    // The trash button appears only with two or more items.
                    if (favoriteItems.size() > 1) {
                        header.setRightButtonVisible(true);
                    } else {
                        header.setRightButtonVisible(false);
                    }
                }
                // Stored before refreshItems so the shown category and the title counts both use
                // this response.
                lastResponse = resp;
                refreshItems();
            }
        } else {
            return;
        }
        updateCategoryTitles();
	}

	/**
	 * The first call creates the adapter, sends item clicks to navigateToItem with the tapped
	 * view's tag and adds a PosterClickListener; later calls only swap in the new list. Both paths
	 * reattach the adapter and notify it.
	 */
	protected void showAdapter(FragmentActivity activity,
			ArrayList<IOmwContentItem> array) {
		if (this.adapter == null) {
			this.adapter = new ContentItemListAdapter(activity, array);
			this.itemClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Views whose tag is not a content item are ignored.
						IOmwContentItem item = (v.getTag() instanceof IOmwContentItem) ? (IOmwContentItem) v.getTag()
								: null;
						if (item != null) {
							navigateToItem(item, "Favorites");
						}
					} catch (NullPointerException e) {
						return;
					}
				}
			};
			adapter.setOnItemClickListener(itemClickListener);

			PosterClickListener clickListener = new PosterClickListener(receiver, (BaseFragmentActivity) getActivity(), this);
			adapter.setPosterClickListener(clickListener);
		} else {
			adapter.items = array;
		}
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public String getFragmentClassName() {
		return "FavoList";
	}

	@Override
	public String getPageName() {
		return categoryTitles[Integer.parseInt(selectedCategoryId)];
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0:
				// Accepts only an OK result with a non-empty "selected" name; "selectedId" must
				// then parse to 0, 1 or 2 because getPageName indexes categoryTitles with it.
				if (resultCode == Activity.RESULT_OK && data.getStringExtra("selected") != null && !data.getStringExtra("selected").equals("")) {
					selectedCategoryId = data.getStringExtra("selectedId");
					selectedCategoryName = data.getStringExtra("selected");
					header.setTitle(getPageName(), Integer.parseInt(selectedCategoryId));
					refreshItems();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the fields across configuration changes, so onCreateView can reuse favoriteItems.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.favorite_fragment, container, false);
		ButterKnife.bind(this, v);
		header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
		header.setRightButton(R.drawable.kuka_menu, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showClearDialog();
			}
		});
		header.setRightButtonVisible(false);

		// Looked up by hand rather than bound, and stored in the inherited progressBar field that
		// the command callbacks use.
		progressBar = (ErrorHandlerProgressBar) v
				.findViewById(R.id.favoriteProgress);
		progressBar.messageTv.setTextColor(Color.WHITE);

		progressBar.setVisibility(View.GONE);

		list.setCacheColorHint(0);
		// Missing or empty items start a fresh load; otherwise the retained items are shown
		// without a new request.
		if (favoriteItems == null || favoriteItems.isEmpty()) {
			displayedItems = new ArrayList<>();
			favoriteItems = new ArrayList<IOmwContentItem>();
			list.setCacheColorHint(0);
			loadFavorites();
		} else {
			showAdapter(getActivity(), favoriteItems);
			list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if (favoriteItems != null && favoriteItems.size() > 1) {
				header.setRightButtonVisible(true);
			} else {
				header.setRightButtonVisible(false);
			}
		}
		setupHeader();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds the list to the selected category each time the fragment resumes.
		showAdapter(getActivity(), displayedItems);
	}

	/**
	 * Confirmation dialog for clearing: OK is wired only when the target fragment is present, and
	 * both buttons dismiss the dialog.
	 */
	public static class FavoClearDialog extends BaseDialog {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
			View view = super.onCreateView(inflater, container,
					savedInstanceState);
            final FavoriteContentListFragment favoFragment = (FavoriteContentListFragment) getTargetFragment();
			infoView.setText(R.string.favo_remove_all_dialog_text);
			if (favoFragment != null) {
				okButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						favoFragment.clearFavorites();
						dismiss();
					}
				});
			}
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			titleView.setText(R.string.attention);
			return view;
		}
	}

}
