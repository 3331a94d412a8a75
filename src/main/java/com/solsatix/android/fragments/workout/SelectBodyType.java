/*
 * Shows the body type choice as animated scenes, picking the women's layouts when the stored
 * gender value is 2 and the default set otherwise. onCreateView builds the three scenes and the
 * transition manager, registers this fragment as HomeActivity's transition handler, and shows the
 * scene for the stored morphotype. After that, activity callbacks through LoadTransition switch
 * scenes and write the matching morphotype into myBio's profile. The onLoad callbacks depend on
 * onCreateView having run first, since the manager and scenes are only set there.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.transitionseverywhere.Scene;
import com.transitionseverywhere.TransitionInflater;
import com.transitionseverywhere.TransitionManager;

public class SelectBodyType extends Fragment implements HomeActivity.LoadTransition {
    private int type = 0;

    public HomeActivity homeActivity;

    private TransitionManager mTransitionManager;

    /**
     * The root view of the layout that holds the body type scenes.
     */
    private ViewGroup mSceneRoot;

    /**
     * Same values the onLoad callbacks write as morphotype: hecto stores 1, messo 2, ando 3, and
     * the switch in onCreateView reads them back.
     */
    public static final int HECTO_MORTPH = 1;
    public static final int MESSO_MORTH = 2;
    public static final int ANDO_MORTH = 3;

    private Scene sceneMesso;
    private Scene sceneHecto;
    private Scene sceneAndo;
    public NextPagerInterface nextPagerInterface;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Only gender 2 selects the _w layout; any other value, including 0, falls to the default
        // layout.
        int isMale = HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender();
        View v;
        if (isMale == 2) {
            v = inflater.inflate(R.layout.fragment_scenes_w, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_scenes, container, false);
        }

        homeActivity = (HomeActivity) getActivity();


        // nextPagerInterface is a public field set by the owner; while it is unset, a click on
        // next does nothing.
        v.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextPagerInterface != null) {
                    nextPagerInterface.setNext(1);
                }
            }
        });
        // The scenes below inflate into this root, so it must be looked up before
        // Scene.getSceneForLayout is called.
        mSceneRoot = v.findViewById(R.id.scene_root);

        Log.i("ufeasfas", "" + HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender());
        // Create the scene objects and the transition manager matching the user's gender.
        if(HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender() == 2){
            sceneMesso = Scene.getSceneForLayout(mSceneRoot, R.layout.scene_messo_w, getContext());
            sceneHecto = Scene.getSceneForLayout(mSceneRoot, R.layout.scene_hecto_w, getContext());
            sceneAndo = Scene.getSceneForLayout(mSceneRoot, R.layout.scene_ando_w, getContext());

            // Inflated against the same root so its declared transitions animate between these
            // three scenes.
            mTransitionManager = TransitionInflater.from(getContext())
                    .inflateTransitionManager(R.transition.scene3_transition_manager_w, mSceneRoot);
        }else {
            sceneMesso = Scene.getSceneForLayout(mSceneRoot, R.layout.scene_messo, getContext());
            sceneHecto = Scene.getSceneForLayout(mSceneRoot, R.layout.scene_hecto, getContext());
            sceneAndo = Scene.getSceneForLayout(mSceneRoot, R.layout.scene_ando, getContext());

            mTransitionManager = TransitionInflater.from(getContext())
                    .inflateTransitionManager(R.transition.scene3_transition_manager, mSceneRoot);
        }

        ((HomeActivity) getActivity()).transition = this;
        // A null myBio or profile throws here and lands in the catch, which leaves no scene shown
        // on this pass.
        try {
            int mType = homeActivity.myBio.getUserprofile().getMorphotype();
            // A stored 0 is replaced by 2 in the profile, but mType is still 0, so the switch
            // matches no case. For example, a new profile shows no scene until a callback runs,
            // yet it saves messo.
            if (mType == 0) {
                homeActivity.myBio.getUserprofile().setMorphotype(2);
            }
            Log.i("mymortphtype", mType + "");
            switch (mType) {
                case HECTO_MORTPH:
                    mTransitionManager.transitionTo(sceneHecto);
                    break;
                case MESSO_MORTH:
                    mTransitionManager.transitionTo(sceneMesso);
                    // The info view is looked up inside the scene just entered, and its listener
                    // only logs; the hecto case attaches none.
                    mSceneRoot.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("woeoilfae", "ojieaslef");
                        }
                    });
                    break;
                case ANDO_MORTH:
                    mTransitionManager.transitionTo(sceneAndo);
                    mSceneRoot.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("woeoilfae", "ojieaslef");
                        }
                    });
                    break;

            }
        } catch (Exception ex) {
            // Guarded because the catch may be reached precisely because myBio or its profile is
            // null.
            if (homeActivity.myBio != null && homeActivity.myBio.getUserprofile() != null){
                homeActivity.myBio.getUserprofile().setMorphotype(2);
            }
            ex.printStackTrace();
        }

        return v;
    }

    /**
     * The scene changes first, so a failure writing the profile is printed and swallowed without
     * undoing the visible transition.
     */
    @Override
    public void onLoadMesso() {
        mTransitionManager.transitionTo(sceneMesso);
        try {
            int t = 2;
            homeActivity.myBio.getUserprofile().setMorphotype(t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as onLoadMesso with value 1.
     */
    @Override
    public void onLoadHecto() {
        Log.i("workingornot", "workings");
        mTransitionManager.transitionTo(sceneHecto);
        try {
            int t = 1;
            homeActivity.myBio.getUserprofile().setMorphotype(t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern with value 3.
     */
    @Override
    public void onLoadAndo() {
        mTransitionManager.transitionTo(sceneAndo);
        try {
            int t = 3;
            homeActivity.myBio.getUserprofile().setMorphotype(t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each info callback opens a dialog with a shared title and that body type's text resource.
     */
    @Override
    public void onLoadMessoInfo() {
        Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string.messoinfo));
    }

    @Override
    public void onLoadHectoInfo() {
        Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string.hectoinfo));
    }

    @Override
    public void onLoadAndoInfo() {
        Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string.andoinfo));
    }
}
