/*
 * Shows one tab's list of apps in a RecyclerView. The tab comes from the position argument passed
 * to newInstance: 0 lists chat apps, 1 lists locked apps, and any other value lists installed
 * apps. setData refills the shared list from AppUtil and builds a fresh adapter over it. The base
 * class's event callbacks then either reload the whole list or remove a single row in place. Only
 * the locked tab toggles the empty-state layout, both when it loads and once its last real entry
 * has been removed.
 */
package zalronia.lockforwhatsapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.FadeInRightAnimator;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.adapter.AppsAdapter;
import zalronia.lockforwhatsapp.listener.event.LockAppEvent;
import zalronia.lockforwhatsapp.listener.event.RemoveAppEvent;
import zalronia.lockforwhatsapp.model.AppModel;
import zalronia.lockforwhatsapp.util.AppUtil;

public class AppsFragment extends BaseFragment {

    @BindView(R.id.layout_no_apps_locked) LinearLayout mLayoutEmpty;
    @BindView(R.id.list_apps) RecyclerView mListApps;
    /**
     * Serves both as the animator's remove duration and as the delay before the empty layout is
     * shown, so the fade-out finishes first.
     */
    private static final long REMOVE_DURATION = 500L;

    private AppsAdapter mAppsAdapter;
    private int mTabPosition;
    private ArrayList<AppModel> mArrAppsModels = new ArrayList<>();

    public static AppsFragment newInstance(int position) {
        AppsFragment fragment = new AppsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the tab stays at its default of 0, the chat list.
        if (getArguments() != null) {
            mTabPosition = getArguments().getInt("position");
        }

        setData(mTabPosition);
    }

    /**
     * The same list object is cleared and refilled, and a new adapter, animator and layout manager
     * are set on every call.
     */
    private void setData(int tabPosition) {
        if(tabPosition == 0) {
            mArrAppsModels.clear();
            mArrAppsModels.addAll(AppUtil.getListAppsChat(mActivity));
        } else if (tabPosition == 1) {
            mArrAppsModels.clear();
            mArrAppsModels.addAll(AppUtil.getListAppsLocked(mActivity));
            showLayoutEmpty();
        } else {
            mArrAppsModels.clear();
            mArrAppsModels.addAll(AppUtil.getListAppsInstalled(mActivity));
        }
        mAppsAdapter = new AppsAdapter(mActivity, mArrAppsModels, mTabPosition);
        mListApps.setItemAnimator(new FadeInRightAnimator());
        mListApps.getItemAnimator().setRemoveDuration(REMOVE_DURATION);
        mListApps.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mListApps.setAdapter(mAppsAdapter);
    }

    private void showLayoutEmpty(){
        mLayoutEmpty.setVisibility(mArrAppsModels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLockedApp(LockAppEvent lockAppEvent) {
        super.onLockedApp(lockAppEvent);
        // Events from a different tab trigger a full reload. An event that carries this fragment's
        // own tab position is ignored here.
        if(lockAppEvent.getTabPosition() != mTabPosition) {
            setData(mTabPosition);
        }
    }

    @Override
    public void onRemovedApp(RemoveAppEvent removeAppEvent) {
        super.onRemovedApp(removeAppEvent);
        // Only the locked tab removes rows; the other tabs ignore this event.
        if(mTabPosition == 1) {
            int position = getPosition(removeAppEvent.getPackageName());
            // A package that is not in the list yields -1, and nothing is removed.
            if (position != -1) {
                mArrAppsModels.remove(position);
                mAppsAdapter.notifyItemRemoved(position);
            }

            // Entries with a null package name never match in getPosition. When only such an entry
            // is left, it is removed as well. For example, with the list [null, A], removing A
            // leaves size 1 with a null name, so index 0 is removed and the empty layout appears
            // after 500 ms.
            if (mArrAppsModels.size() == 1 && mArrAppsModels.get(0).getPackageName() == null) {
                mArrAppsModels.remove(0);
                mAppsAdapter.notifyItemRemoved(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLayoutEmpty();
                    }
                }, REMOVE_DURATION);
            }
        }
    }

    /**
     * Linear search by package name with equals. Entries whose package name is null are skipped,
     * and a null argument matches nothing, so both cases return -1.
     */
    private int getPosition(String packageName) {
        for (int i = 0 ; i < mArrAppsModels.size() ; i++) {
            if(mArrAppsModels.get(i).getPackageName() != null) {
                if (mArrAppsModels.get(i).getPackageName().equals(packageName)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
