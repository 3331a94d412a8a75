package com.solsatix.android.camera;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.florent37.camerafragment.configuration.Configuration;

/**
 * Base of the app's camera fragment, after the camerafragment library's base class: it carries
 * the camera Configuration in its arguments. Nothing opens the camera fragment.
 */
public class BaseAnncaFragment extends Fragment {
    public static final String ARG_CONFIGURATION = "configuration";

    public static BaseAnncaFragment newInstance(BaseAnncaFragment fragment, Configuration configuration) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }
}
