/*
 * A header view that inflates a profile layout and shows a user name and a login-state line. Both
 * lines are filled from a UserPersisterHelper session check. Each constructor stores the context
 * before calling initView, because initView gets its inflater from that field.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

public class ProfileTitle extends RelativeLayout{

	TextView nameView;
	TextView loggedInView;
	ImageView icon;
	
	private final Context context;
	
	public ProfileTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public ProfileTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
	
    public ProfileTitle(Context context) {
        super(context);
        this.context = context;
        initView();
    }
	
    private void initView() {
    	
    	LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.profile_title_layout, this);
    	
    	icon = (ImageView) findViewById(R.id.profileIcon);
    	loggedInView = (TextView) findViewById(R.id.profileLoggedIn);
    	nameView = (TextView) findViewById(R.id.profileName);    	
    	
    }

    public void updateLoginState(UserPersisterHelper userPersisterHelper) {

    	// With a user session, the user's name and the logged_in string are shown. Without one,
    	// the name slot shows not_logged_in_msg and the state line shows the login string.
    	if (userPersisterHelper.isUserSession()) {
    		setName(userPersisterHelper.getUserName());
    		setLoggedInState(getResources().getString(R.string.logged_in));
		}
		else {
			setName(getResources().getString(R.string.not_logged_in_msg));
			setLoggedInState(getResources().getString(R.string.login));
		}
    	
    }
    
    public void setName(String name) {
    	nameView.setText(name);
    }
    
    public void setLoggedInState(String state) {
    	loggedInView.setText(state);
    }

	public void hideIcon() {
		// GONE, not INVISIBLE, so the layout also gives up the icon's space.
		icon.setVisibility(GONE);
	}

}
