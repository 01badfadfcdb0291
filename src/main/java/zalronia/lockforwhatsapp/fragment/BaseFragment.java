/*
 * Shared base of the fragments shown in MainActivity. On attach it keeps the activity and the
 * preferences, it stays registered on the default EventBus from onCreate to onDestroy, and on each
 * resume it reads its own tag to set MainActivity's header. Subclasses override the two empty
 * handlers to react to locking and unlocking.
 */
package zalronia.lockforwhatsapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.common.FragmentConfig;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.listener.event.LockAppEvent;
import zalronia.lockforwhatsapp.listener.event.RemoveAppEvent;

/**
 * Base of MainActivity's fragments: receives the lock events while it lives, and a fragment shown
 * through switchContent (tag "title,type") sets the header's title and button.
 */
public class BaseFragment extends Fragment {
    protected MainActivity mActivity;
    protected SharedPrefManager mSharedPrefManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any activity other than MainActivity throws ClassCastException here.
        mActivity = (MainActivity) context;
        mSharedPrefManager = SharedPrefManager.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register a class with no @Subscribe method, so the two empty
        // handlers below let every subclass register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = getTag();
        // lastIndexOf lets the title itself hold commas: "A, B,x" gives title "A, B" and type "x".
        // A null tag, or one without a comma, leaves the header as it is.
        int comma = tag == null ? -1 : tag.lastIndexOf(',');
        if (comma != -1) {
            String type = tag.substring(comma + 1);
            mActivity.getmTitleText().setText(tag.substring(0, comma));
            mActivity.getmLayoutMenuLeftIcon().setVisibility(FragmentConfig.FRAGMENT_TYPE_MENU.equals(type) ? View.VISIBLE : View.GONE);
            mActivity.getmLayoutBack().setVisibility(FragmentConfig.FRAGMENT_TYPE_BACK.equals(type) ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void onLockedApp(LockAppEvent lockAppEvent) {
    }

    @Subscribe
    public void onRemovedApp(RemoveAppEvent removeAppEvent) {
    }
}
