/*
 * Tracks the hosting BaseActivity between attach and detach, builds the view through createView,
 * and routes setup through initViews to onViewReady. onReady is called from onViewCreated when the
 * activity is ready, and again when an enter animation ends, so subclasses may see it more than
 * once. insertAds puts ad placeholders into file lists unless ads are turned off.
 */
package com.elrelin.pdfviewer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanbenix.tormezo.AdsConfig;
import com.lanbenix.tormezo.AdsHelper;
import com.elrelin.pdfviewer.model.AdsItem;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.InstallDateChecker;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    public static final int AD_INTERVAL = 8; // mỗi 8 item spacer sẽ xuất hiện ad
    private BaseActivity activity;

    /**
     * Returns the same list when ads are off for trial, config, missing context or AdsHelper;
     * otherwise a new list with an AdsItem before every AD_INTERVAL-th file. Example: 20 files
     * give ads before indices 8 and 16, 22 entries in all; 8 files give none; an empty list stays
     * empty.
     */
    protected List<OfficeFile> insertAds(List<OfficeFile> fullList) {
        if (InstallDateChecker.isWithinTrial ||
                AdsConfig.adsDisabled ||
                getContext() == null ||
                !AdsHelper.canShowAds(getContext())) {
            return fullList;
        }

        List<OfficeFile> result = new ArrayList<>();
        for (int i = 0; i < fullList.size(); i++) {
            // Nếu đúng giữa nhóm thì chèn spacer trước item
            if (i != 0 && i % AD_INTERVAL == 0) {
                result.add(new AdsItem());
            }
            result.add(fullList.get(i));
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that are not a BaseActivity leave activity null, and getBaseActivity then returns
        // null.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // With no custom animation, the default is returned and no listener is attached, so
        // onReady is not triggered from here.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(getBaseActivity(), nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getView() != null) {
                    // The layer type is reset once the animation ends; onReady runs only for
                    // entering animations and only while the view exists.
                    getView().setLayerType(View.LAYER_TYPE_NONE, null);
                    if (enter)
                        onReady();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return createView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detach.
        this.activity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        if (getBaseActivity().isReady()) onReady();
    }

    /**
     * Fragments built on a view binding override this. The others name their layout in
     * getLayoutId, and their ButterKnife fields are bound here.
     */
    public View createView() {
        // Inflated with no parent; getLayoutId has to be overridden on this path because its
        // default is 0.
        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void initViews(View view, Bundle savedInstanceState) {
        onViewReady(view, savedInstanceState);
    }

    public int getLayoutId() {
        return 0;
    }

    public void onViewReady(View view, Bundle savedInstanceState) {
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    protected void onReady() {
    }
}
