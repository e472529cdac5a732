/*
 * Shows a page with one button that opens the system application settings list, showing a toast if
 * no screen handles the request.
 */
package app.ui.notworking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import syvovex.autoresponderfortg.R;

public class NotificationFragment extends Fragment {
    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_not_working_3, viewGroup, false);
        rootView.findViewById(R.id.notification_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the general APPLICATION_SETTINGS screen rather than this app's details
                    // page. Any exception from the launch, such as no matching activity, is caught
                    // and turned into a short toast.
                    NotificationFragment.this.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
                } catch (Exception unused) {
                    Toast.makeText(NotificationFragment.this.getContext(), NotificationFragment.this.getResources().getString(R.string.could_not_find_setting), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
}
