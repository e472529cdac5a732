/*
 * Shows a page with three buttons that open system settings screens. Each launch is wrapped so
 * that a missing screen shows a toast instead of crashing. A device-specific battery settings
 * intent from TextUtils.getBatterySettingsIntent is fetched once per view creation and shared by
 * two of the buttons; when it is null, its card is hidden.
 */
package app.ui.notworking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import util.TextUtils;
import syvovex.autoresponderfortg.R;

public class BatteryFragment extends Fragment {
    public static BatteryFragment newInstance() {
        return new BatteryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_not_working_2, viewGroup, false);
        final Intent settingsIntent = TextUtils.getBatterySettingsIntent(getContext());
        // With no device-specific intent there is nothing to open, so its card and the plus3 view
        // are removed from the layout.
        if (settingsIntent == null) {
            rootView.findViewById(R.id.battery_settings_card3).setVisibility(View.GONE);
            rootView.findViewById(R.id.plus3).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.battery_settings3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any failure to launch is caught and reported with a short toast.
                    BatteryFragment.this.startActivity(settingsIntent);
                } catch (Exception unused) {
                    Toast.makeText(BatteryFragment.this.getContext(), BatteryFragment.this.getResources().getString(R.string.could_not_find_setting), Toast.LENGTH_SHORT).show();
                }
            }
        });
        rootView.findViewById(R.id.battery_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the general battery optimization list first. If that launch throws, it
                    // falls back to the device-specific intent, and the toast is shown only if
                    // both fail.
                    BatteryFragment.this.startActivity(new Intent().setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                } catch (Exception unused) {
                    try {
                        BatteryFragment.this.startActivity(settingsIntent);
                    } catch (Exception unused2) {
                        Toast.makeText(BatteryFragment.this.getContext(), BatteryFragment.this.getResources().getString(R.string.could_not_find_setting), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        rootView.findViewById(R.id.battery_settings2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens this app's own details page, found through a package URI built from
                    // the running package name.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", rootView.getContext().getPackageName(), null));
                    BatteryFragment.this.startActivity(intent);
                } catch (Exception unused) {
                    Toast.makeText(BatteryFragment.this.getContext(), BatteryFragment.this.getResources().getString(R.string.could_not_find_setting), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
}
