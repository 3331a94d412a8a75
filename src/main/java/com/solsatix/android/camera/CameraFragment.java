/*
 * Creates a CameraFragment through the BaseAnncaFragment factory, handing it a fresh instance and
 * the given camera Configuration.
 */
package com.solsatix.android.camera;

import com.github.florent37.camerafragment.configuration.Configuration;

public class CameraFragment extends BaseAnncaFragment {

    public static CameraFragment newInstance(Configuration configuration) {
        return (CameraFragment) BaseAnncaFragment.newInstance(new CameraFragment(), configuration);
    }

}
