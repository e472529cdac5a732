/*
 * Shows a static page inflated from its layout, with no listeners or state.
 */
package app.ui.notworking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import syvovex.autoresponderfortg.R;

public class NotWorkingFragment extends Fragment {
    public static NotWorkingFragment newInstance() {
        return new NotWorkingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        return layoutInflater.inflate(R.layout.fragment_not_working_4, viewGroup, false);
    }
}
