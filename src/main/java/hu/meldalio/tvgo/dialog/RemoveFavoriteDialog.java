package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsFavoriteFragment;
import hu.meldalio.tvgo.util.OnSingleClickListener;

/**
 * Asks before removing a favourite. The item travels as a Parcelable argument.
 */
public class RemoveFavoriteDialog extends BaseNotificationDialog {

    public WidgetItemWrapper item;

    public static RemoveFavoriteDialog create(WidgetItemWrapper item, CmsFavoriteFragment target) {
        RemoveFavoriteDialog notificationDialog = new RemoveFavoriteDialog();
        notificationDialog.a(target, 0);
        Bundle args = new Bundle();
        args.putParcelable("item_to_remove", item);
        notificationDialog.g(args);
        return notificationDialog;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        messageView.setText(R.string.favo_remove_dialog_text);
        final Bundle args = l();
        if (args != null) {
            // item is read again from the arguments each time the view is created.
            item = args.getParcelable("item_to_remove");
            // Requires n() to be a CmsFavoriteFragment or null. When null, the confirm button gets
            // no listener.
            final CmsFavoriteFragment favoriteFragment = (CmsFavoriteFragment) n();
            if (favoriteFragment != null) {
                confirmButton.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        favoriteFragment.onItemSelected(item);
                        RemoveFavoriteDialog.this.a();
                    }
                });
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    a();
                }
            });

            titleView.setText(R.string.attention);
        } else {
            // Without arguments no buttons are wired, and a() is called instead.
            a();
        }

        return view;
    }
}
