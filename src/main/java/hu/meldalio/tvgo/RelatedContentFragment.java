/*
 * Shows the related contents of one content item in a list, under a header whose title carries the
 * related count. The item arrives through setContentItem, which fills the list at once.
 * onCreateView fills it again when an item is already set, so the list appears whichever of the
 * two runs last. onCreate builds the row click listener that each new adapter receives. The
 * retained instance keeps contentItem across configuration changes.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.ArticleType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.util.RelatedContentAdapter;
import hu.meldalio.tvgo.widget.Header;

public class RelatedContentFragment extends DrawerMenuFragment {

	@BindView(R.id.related_list)
	ListView list;

	@BindView(R.id.related_header)
	Header header;

	public IOmwContentItem contentItem;

	private RelatedContentAdapter adapter;
	protected View.OnClickListener itemClickListener;

	/**
	 * Does nothing when no item or no related list is set; otherwise a new adapter replaces any
	 * earlier one, and header and list must already be bound by onCreateView.
	 */
	private void showRelatedContents() {
		if (contentItem != null) {
			if (contentItem.getRelatedContents() != null) {
				adapter = new RelatedContentAdapter(contentItem.getRelatedContents(), itemClickListener, getActivity(), new PosterClickListener(receiver,
						(BaseFragmentActivity) getActivity(), this));
				header.setTitle(getPageName());
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns one noun for ArticleType items and the other for every other item; getPageName puts
	 * it into the title.
	 */
	public String getContentNoun() {
		if (contentItem instanceof ArticleType) {
			return "filmek";
		} else {
			return "cikkek";
		}
	}

	public void setContentItem(Parcelable contentItem) {
		this.contentItem = (IOmwContentItem) contentItem;
		showRelatedContents();
	}

	/**
	 * Builds the title from a fixed prefix, the noun and the count, e.g. an ArticleType item with
	 * 3 related contents gives "Kapcsolódó filmek (3)"; contentItem must be non-null here.
	 */
	@Override
	public String getPageName() {
		StringBuilder pageName = new StringBuilder("Kapcsolódó ");
		pageName.append(getContentNoun());
		pageName.append(" (").append(contentItem.getRelatedContentCount()).append(")");
		return pageName.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		itemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Rows carry their content item as the view tag; clicks on views whose tag is
				// anything else are ignored.
				IOmwContentItem item = null;
				if (view.getTag() instanceof IOmwContentItem) {
					item = (IOmwContentItem) view.getTag();
				}
				if (item != null) {
					navigateToItem(item, "RelatedList");
				}
			}
		};

		// Retaining the instance keeps contentItem when the activity is recreated, so onCreateView
		// can rebuild the list without a new setContentItem call.
		setRetainInstance(true);
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.related_content_fragment, container, false);
		ButterKnife.bind(this, rootView);

		// Portrait-only layouts get back and side-menu buttons; other layouts hide the left button
		// and turn the right one into a close button that goes back.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
			header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
		} else {
			header.setLeftButtonVisible(false);
			header.setRightButton(R.drawable.close_icon, new BackClickListener(getActivity()));
		}

		if (contentItem != null) {
			showRelatedContents();
		}

		return rootView;
	}
}
