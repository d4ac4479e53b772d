/*
 * Asks whether to remove a favorite item. On confirm, it passes the item back to the target
 * CmsFavoriteFragment through onItemSelected and then dismisses. create puts the item in the
 * arguments as a Parcelable and sets the target, and onCreateView reads the item back into the
 * public field. The close button only dismisses.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsFavoriteFragment;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class RemoveFavoriteDialog extends BaseNotificationDialog {

    /**
     * Filled from the arguments in onCreateView. It stays null before that, without arguments, or
     * when the key is missing.
     */
    public WidgetItemWrapper item;

    public static RemoveFavoriteDialog create(WidgetItemWrapper item, CmsFavoriteFragment target) {
        RemoveFavoriteDialog notificationDialog = new RemoveFavoriteDialog();
        notificationDialog.setTargetFragment(target, 0);
        Bundle args = new Bundle();
        // Stored as a Parcelable in the argument bundle, so it comes back with the arguments when
        // the fragment is recreated.
        args.putParcelable("item_to_remove", item);
        notificationDialog.setArguments(args);
        return notificationDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        messageView.setText(R.string.favo_remove_dialog_text);
        final Bundle args = getArguments();
        if (args != null) {
            // A missing key gives null, and onItemSelected then receives that null.
            item = args.getParcelable("item_to_remove");
            // Requires getTargetFragment() to be a CmsFavoriteFragment or null. When null, the confirm button gets
            // no listener.
            final CmsFavoriteFragment favoriteFragment = (CmsFavoriteFragment) getTargetFragment();
            if (favoriteFragment != null) {
                confirmButton.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        favoriteFragment.onItemSelected(item);
                        RemoveFavoriteDialog.this.dismiss();
                    }
                });
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This replaces the base cancel listener on the close button.
                    dismiss();
                }
            });

            // The title is set only when arguments exist, while the message above is set in both
            // cases.
            titleView.setText(R.string.attention);
        } else {
            // Without arguments no buttons are wired, and dismiss() is called instead.
            dismiss();
        }

        return view;
    }
}
