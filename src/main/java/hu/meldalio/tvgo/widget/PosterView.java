/*
 * A poster widget that inflates a fixed layout with an image, title, lead and related-name texts,
 * a badge, a cover overlay and a set of optional action buttons, and fills them from one content
 * item. Callers store the item, then call updateContent, or one of the combined setIOmwContentItem
 * overloads. updateContent picks which buttons show from its boolean flags and from the item's own
 * properties, then loads the image. When the view has no width yet, the image load is put off.
 * onSizeChanged retries it on the first non-zero width, using the ratio stored by updateContent.
 * Button taps pass through one shared listener, which maps the tapped view's id back to a
 * PosterButtonType before calling the PosterButtonListener.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

public class PosterView extends RelativeLayout {

	/** Elérhető buttonok listája */
	public enum PosterButtonType {
		LIKE, TRAILER, DELETE, FAVORITE, SHARE, BUY, PLAY, RIGHT_PLAY
	}
	
	public interface PosterButtonListener {
		public void onButtonClick(PosterView v, PosterButton button, PosterButtonType type);
		public Fragment getFragment();
	}

	private TextView titleView;
	private TextView leadTextView;
	private TextView relatedNameView;
	private ImageView coverImageView;
	private TextView badgeView;

	private AutoSizeImageView imageView;
	/**
	 * Public and settable directly or through setIOmwContentItem. When it is null, updateContent
	 * hides the cover and every button, and onSizeChanged loads nothing.
	 */
	public IOmwContentItem contentItem;

	private PosterButtonListener listener;
	/**
	 * Ratio from the last updateContent call. It is kept so that a load started later from
	 * onSizeChanged builds the same URL.
	 */
	private float imageRatio;
	/**
	 * Explicit width from the last full updateContent call, passed to ImageLoader.buildURL. The
	 * shorter overloads pass 0, and onSizeChanged only loads an image while it is 0.
	 */
	private int imageWidth;

	/**
	 * Installed on each button by showButton. It does nothing while no PosterButtonListener is
	 * set, and it casts the clicked view to PosterButton, so it may only be attached to
	 * PosterButton views.
	 */
	private final OnClickListener buttonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener == null)
				return;

			// buttonTypeOf gives null for an id outside the eight button ids, and that null is
			// passed on to the listener unchanged.
			PosterButtonType id = buttonTypeOf(v.getId());
			PosterButton parentButton = (PosterButton) v;
			listener.onButtonClick(PosterView.this, parentButton, id);
		}
	};

	public PosterView(Context context) {
		super(context);
		initViews();
	}

	public PosterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();

		// Values are read by position in the styleable array: 0 title, 1 buy, 2 delete, 3
		// favorite, 4 like, 5 play, 7 right play, 8 share, 9 trailer. Each missing boolean counts
		// as false.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PosterView);

		final String title = a.getString(0);
		if (title != null)
			titleView.setText(title);

		if (a.getBoolean(1, false))
			showButton(PosterButtonType.BUY);

		if (a.getBoolean(2, false))
			showButton(PosterButtonType.DELETE);

		if (a.getBoolean(3, false))
			showButton(PosterButtonType.FAVORITE);

		if (a.getBoolean(4, false))
			showButton(PosterButtonType.LIKE);

		if (a.getBoolean(5, false))
			showButton(PosterButtonType.PLAY);

		if (a.getBoolean(8, false))
			showButton(PosterButtonType.SHARE);

		if (a.getBoolean(9, false))
			showButton(PosterButtonType.TRAILER);

		if (a.getBoolean(7, false))
			showButton(PosterButtonType.RIGHT_PLAY);

		// Returns the TypedArray to the framework, so it must come after the last read above.
		a.recycle();
	}

	/** {@link PosterButtonType}-hoz tartozó PosterButton ID kinyerése.*/
	static int buttonIdOf(PosterButtonType type) {
		// -1 is the "no button" value that showButton and hideButton check before any view lookup.
		int id = -1;
		switch (type) {
		case BUY:
			id = R.id.poster_buy_button;
			break;
		case DELETE:
			id = R.id.poster_delete_button;
			break;
		case FAVORITE:
			id = R.id.poster_favorite_button;
			break;
		case LIKE:
			id = R.id.poster_like_button;
			break;
		case PLAY:
			id = R.id.poster_play_button;
			break;
		case RIGHT_PLAY:
			id = R.id.poster_right_play_button;
			break;
		case SHARE:
			id = R.id.poster_share_button;
			break;
		case TRAILER:
			id = R.id.poster_trailers_button;
			break;
		default:
			break;
		}

		return id;
	}

	/** {@link PosterButton}-hoz tartozó {@link PosterButtonType} kinyerése ID alapján.*/
	static PosterButtonType buttonTypeOf(int id) {
		// Inverse of buttonIdOf for the same eight ids.
		PosterButtonType res = null;

		switch (id) {
		case R.id.poster_buy_button:
			res = PosterButtonType.BUY;
			break;
		case R.id.poster_delete_button:
			res = PosterButtonType.DELETE;
			break;
		case R.id.poster_favorite_button:
			res = PosterButtonType.FAVORITE;
			break;
		case R.id.poster_like_button:
			res = PosterButtonType.LIKE;
			break;
		case R.id.poster_play_button:
			res = PosterButtonType.PLAY;
			break;
		case R.id.poster_right_play_button:
			res = PosterButtonType.RIGHT_PLAY;
			break;
		case R.id.poster_share_button:
			res = PosterButtonType.SHARE;
			break;
		case R.id.poster_trailers_button:
			res = PosterButtonType.TRAILER;
			break;
		default:
			break;
		}

		return res;
	}

	/**
	 * Both constructors call this first, so the two-argument constructor can already use titleView
	 * and showButton while it applies styleable values.
	 */
	private void initViews() {
		final Context context = getContext();

		inflate(context, R.layout.poster_view, this);

		// Button-ök OnClickListener-rel való ellátása
		// A parentButton Listener-e minden gombjára
		int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			View child = getChildAt(i);
			if (!(child instanceof PosterButton))
				continue;

			final View parentButton = child;
			child.findViewById(R.id.poster_button_icon).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					parentButton.performClick();
				}
			});
		}

		imageView = (AutoSizeImageView) findViewById(R.id.poster_image);
		// The AutoSizeImageView gets its default height from the poster_view_img_height dimension.
		imageView.setDefaultHeight(context.getResources().getDimensionPixelSize(R.dimen.poster_view_img_height));
		titleView = (TextView) findViewById(R.id.poster_text);
		leadTextView = (TextView) findViewById(R.id.poster_lead_text);
		relatedNameView = (TextView) findViewById(R.id.poster_related_text);
		badgeView = (TextView) findViewById(R.id.poster_badge);
		// The badge starts hidden and only setBadge makes it visible.
		badgeView.setVisibility(GONE);
		coverImageView = (ImageView) findViewById(R.id.poster_cover_image);
	}

	private void loadImage() {
		// Callers check contentItem for null before calling this. A null image source makes the
		// image INVISIBLE, which keeps its space. Otherwise the URL is built from the stored
		// imageRatio and imageWidth.
		String src = contentItem.getImageSrc();

		if (src != null) {
			setImagePostfix(src, imageRatio);
		} else {
			getImageView().setVisibility(INVISIBLE);
		}
	}

	/**
	 * Alapértelmezésként összes gomb elrejtése.
	 */
	public void hideButtons() {
		// Goes through hideButton, so each of the eight buttons also loses its click listener.
		hideButton(PosterButtonType.BUY);
		hideButton(PosterButtonType.DELETE);
		hideButton(PosterButtonType.FAVORITE);
		hideButton(PosterButtonType.LIKE);
		hideButton(PosterButtonType.PLAY);
		hideButton(PosterButtonType.RIGHT_PLAY);
		hideButton(PosterButtonType.SHARE);
		hideButton(PosterButtonType.TRAILER);
	}

	/**
	 * Képre nem méretezés
	 */
	public void updateContent(float imageRatio, boolean serie, boolean controls, boolean buy, boolean play, boolean share, boolean delete,
			boolean favorite, boolean watch, boolean trailers, boolean fb) {
		// Same as the 12-flag overload with badge set to true.
		updateContent(imageRatio, serie, controls, buy, play, share, delete, favorite, watch, trailers, fb, true);
	}

	public void updateContent(float imageRatio, boolean serie, boolean controls, boolean buy, boolean play, boolean share, boolean delete,
			boolean favorite, boolean watch, boolean trailers, boolean fb, boolean badge) {
		// Passes imageWidth 0, so the image width comes from the laid-out view.
		updateContent(imageRatio, serie, controls, buy, play, share, delete, favorite, watch, trailers, fb, badge, 0, false);
	}

	public void updateContent(float imageRatio, boolean serie, boolean controls, boolean buy, boolean play, boolean share, boolean delete,
			boolean favorite, boolean watch, boolean trailers, boolean fb, boolean badge, boolean isSubTitle) {
		updateContent(imageRatio, serie, controls, buy, play, share, delete, favorite, watch, trailers, fb, badge, 0, isSubTitle);
	}

	/**
	 * Items that need a cover get the overlay, no buttons and, for series, the covered_content
	 * title. Other items get subtitle, related name, buttons and badge from the flags combined
	 * with item properties. Either way the image loads now, unless the view has no width yet.
	 */
	public void updateContent(float imageRatio, boolean serie, boolean controls, boolean buy, boolean play, boolean share, boolean delete,
			boolean favorite, boolean watch, boolean trailers, boolean fb, boolean badge, int imageWidth, boolean isSubTitle) {
		if (contentItem != null) {
			if (contentItem.isCoverRequired()) {
				coverImageView.setVisibility(VISIBLE);
				hideButtons();

				if (serie) {
					setTitle(getContext().getString(R.string.covered_content));
				}

				// Before layout, only the ratio is stored and imageWidth keeps its earlier value.
				// onSizeChanged loads the image on the first width only if that stored value is 0.
				if (getWidth() == 0) {
					// Kép hozzárendelés a kirajzoláskor teljesül
					this.imageRatio = imageRatio;
					return;
				}
			} else {
				coverImageView.setVisibility(GONE);

				if (serie) {
					setTitle(contentItem.getContentName());
				}

				String subTitle;
				// The subtitle is fetched inside the condition, so it is read only after both
				// earlier checks pass. A null or empty subtitle hides the lead text.
				if (isSubTitle && contentItem.isSubTitleAllowed() && !TextUtils.isEmpty(subTitle = contentItem.getSubTitle(getContext()))) {
					leadTextView.setVisibility(VISIBLE);
					leadTextView.setText(subTitle);
				} else {
					leadTextView.setVisibility(GONE);
				}

				if (controls) {
					// Only the first related content is shown, and only when controls is set.
					if (contentItem.getRelatedContents() != null && !contentItem.getRelatedContents().isEmpty()) {
						setRelatedName(contentItem.getRelatedContents().get(0));
					}
				}

				// LIKE here, and SHARE further down, are hidden whatever the flags say.
				hideButton(PosterButtonType.LIKE);

				// BUY needs both a subscribed item and the buy flag.
				if (contentItem.isSubscribed() && buy) {
					showButton(PosterButtonType.BUY);
				} else {
					hideButton(PosterButtonType.BUY);
				}

				// FAVORITE needs the flag, a favoritable item and a non-empty external id list. An
				// item that is already a favourite gets the not_favorite_button drawable, and any
				// other item gets favorite_button.
				if (favorite && contentItem.isFavoritable() && contentItem.getExternalIds() != null && !contentItem.getExternalIds().isEmpty()) {
					showButton(PosterButtonType.FAVORITE);
					if (contentItem.isFavorite()) {
						((PosterButton)findViewById(buttonIdOf(PosterButtonType.FAVORITE))).setIcon(R.drawable.not_favorite_button);
					} else {
						((PosterButton)findViewById(buttonIdOf(PosterButtonType.FAVORITE))).setIcon(R.drawable.favorite_button);
					}
				} else {
					hideButton(PosterButtonType.FAVORITE);
				}

				hideButton(PosterButtonType.SHARE);

				if (delete) {
					showButton(PosterButtonType.DELETE);
				} else {
					hideButton(PosterButtonType.DELETE);
				}

				if (watch) {
					showButton(PosterButtonType.PLAY);
				} else {
					// Hiding PLAY also hides the bottom text that setPlayAction may have shown.
					hideButton(PosterButtonType.PLAY);
					hidePlayBottomText();
				}

				// The trailers flag drives the RIGHT_PLAY button, and the fb flag below drives the
				// TRAILER button.
				if (trailers) {
					showButton(PosterButtonType.RIGHT_PLAY);
				} else {
					hideButton(PosterButtonType.RIGHT_PLAY);
				}

				if (fb) {
					showButton(PosterButtonType.TRAILER);
				} else {
					hideButton(PosterButtonType.TRAILER);
				}

				if (badge && !TextUtils.isEmpty(contentItem.getBadge())) {
					setBadge(contentItem.getBadge());
				} else {
					hideBadge();
				}

				this.imageRatio = imageRatio;
				this.imageWidth = imageWidth;
				// Example: if imageWidth is 0 and getWidth() is 0, the method returns and
				// onSizeChanged loads the image later. If imageWidth is 300, the load happens now,
				// even before layout.
				if (this.imageWidth <= 0 && getWidth() <= 0) {
					return;
				}
			}

			// Reached by covered items that already have a width, and by uncovered items with a
			// width or an explicit imageWidth.
			loadImage();
		} else {
			coverImageView.setVisibility(GONE);
			hideButtons();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Fires only on the first change from zero to a positive width, and only when no explicit
		// width was requested and an item is set. Later resizes do not reload the image.
		if (oldw == 0 && w > 0) {
			if (imageWidth == 0 && contentItem != null) {
				loadImage();
			}
		}
	}

	public void setBadge(String badge) {
		badgeView.setText(badge);
		badgeView.setVisibility(VISIBLE);
	}

	public void setButtonText(PosterButtonType id, String title) {
		int buttonId = buttonIdOf(id);
		PosterButton button = ((PosterButton) findViewById(buttonId));

		// A type that has no button in the layout is ignored.
		if (button == null)
			return;

		button.setText(title);
	}

	public void setIOmwContentItem(IOmwContentItem item) {
		// Only stores the item. Nothing on screen changes until updateContent runs.
		this.contentItem = item;
	}

	public void setIOmwContentItem(IOmwContentItem contentItem, float imageRatio, boolean serie, boolean controls, boolean buy, boolean play, boolean share,
			boolean delete, boolean favorite, boolean watch, boolean trailers, boolean fb) {
		// Defaults: badge shown, subtitle off.
		setIOmwContentItem(contentItem, imageRatio, serie, controls, buy, play, share, delete, favorite, watch, trailers, fb, true, false);
	}

	public void setIOmwContentItem(IOmwContentItem contentItem, float imageRatio, boolean serie, boolean controls, boolean buy, boolean play, boolean share,
			boolean delete, boolean favorite, boolean watch, boolean trailers, boolean fb, boolean badge, boolean isSubTitle) {
		setIOmwContentItem(contentItem);
		// The 13-argument updateContent passes imageWidth 0.
		updateContent(imageRatio, serie, controls, buy, play, share, delete, favorite, watch, trailers, fb, badge, isSubTitle);
	}

	public void setImage(String imageUrl) {
		OTTClientApplication.getImageLoader().DisplayImage(imageUrl, getImageView());
		// Made visible again because loadImage may have set INVISIBLE for an earlier item that had
		// no image.
		getImageView().setVisibility(VISIBLE);
	}

	public void setImagePostfix(String imageUrl, float ratio) {
		// ImageLoader.buildURL turns the source, the stored width, the ratio and the target view
		// into the final URL.
		imageUrl = ImageLoader.buildURL(imageUrl, imageWidth, ratio, getImageView());
		setImage(imageUrl);
	}

	public void setOnClickListener(PosterButtonListener l) {
		listener = l;
	}

	public void setPlayBottomText(String text) {
		TextView t = (TextView) findViewById(R.id.poster_play_bottom_text);
		t.setVisibility(VISIBLE);
		t.setText(text);
	}

	public void setPlayAction(String action, OnClickListener clickListener) {
		setPlayBottomText(action);
		showButton(PosterButtonType.PLAY);
		PosterButton playButton = (PosterButton) findViewById(R.id.poster_play_button);
		// The play button is made non-focusable and non-clickable, so taps reach the surrounding
		// play layout, which carries the given listener.
		playButton.setFocusable(false);
		playButton.setClickable(false);
		playButton.setIcon(R.drawable.epg_play_lightgray_magenta);

		View playLayout = findViewById(R.id.poster_play_layout);
		playLayout.setOnClickListener(clickListener);
	}

	public void setRelatedName(IOmwContentItem item) {
		relatedNameView.setText(item.getContentName());
		relatedNameView.setVisibility(VISIBLE);
		// The tap casts listener.getFragment() to OTTClientFragment. A PosterButtonListener
		// returning that fragment type must be set by the time of the tap. The item is captured
		// when this method is called.
		relatedNameView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				((OTTClientFragment) listener.getFragment()).navigateToItem(item, "ContentItem-Related");
			}
		});

	}

	public void setScaleType(ImageView.ScaleType type) {
		getImageView().setScaleType(type);
	}

	/**
	 * Writes to the same poster_text view as setTitle, but leaves its visibility as it is.
	 */
	public void setText(String text) {
		((TextView) findViewById(R.id.poster_text)).setText(text);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(VISIBLE);
	}

	/** Ellenőrzést nem végezve meghívja az {@link PosterButton#setVisibility(int)}(PosterButton.VISIBLE) metódust. */
	public boolean enableButton(int id, String title, OnClickListener listener) {
		// Returns false only when no view with this id exists. The given listener replaces any
		// earlier one, and showButton passes a null title.
		PosterButton button = ((PosterButton) findViewById(id));
		if (button == null)
			return false;
		
		button.setText(title);
		button.setVisibility(VISIBLE);
		button.setOnClickListener(listener);
		return true;
	}

	public void hideBadge() {
		badgeView.setVisibility(GONE);
	}

	/**
	 * Megjeleníti a gombot, @b null paraméterrel állítja be a szöveget!<br>
	 * <b>Ez a metódus nem hajtja végre az összes gombra az enableButton()-t a beállításaikkal!</b>
	 */
	public boolean showButton(PosterButtonType type) {
		int id = buttonIdOf(type);
		// Returns false when the type has no id or the layout has no such button.
		return id != -1 ? enableButton(id, null, buttonClickListener) : false;
	}

	public void hidePlayBottomText() {
		TextView t = (TextView) findViewById(R.id.poster_play_bottom_text);
		t.setVisibility(GONE);
	}

	/**
	 * Elrejti a gombot, lekapcsolja a rajta lévő OnClickListener-t.
	 */
	public void hideButton(PosterButtonType type) {
		int id = buttonIdOf(type);
		if (id == -1)
			return;
		
		View button = findViewById(id);
		if (button == null)
			return;

		button.setVisibility(GONE);
		// The listener is dropped, so a later showButton has to attach it again.
		button.setOnClickListener(null);
	}
	
	public boolean isCoverVisible(){
		// Reflects the cover state set by the last updateContent call.
		return coverImageView.getVisibility()==VISIBLE; 
	}

	public IOmwContentItem getIOmwContentItem() {
		return contentItem;
	}

	public AutoSizeImageView getImageView() {
		return imageView;
	}

	public PosterButtonListener getOnClickListneer() {
		return listener;
	}
}
