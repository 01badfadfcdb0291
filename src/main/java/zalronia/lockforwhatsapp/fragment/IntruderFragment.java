/*
 * Shows captured intruder photos in a swipeable pager with a dot indicator, plus share and delete
 * buttons in a bottom bar. When the view is created, getPhotos scans storage for .jpg files. The
 * resulting list feeds the pager adapter and decides whether the empty view or the bottom bar is
 * shown. The share and delete handlers both act on the pager's current item. Deletion removes the
 * file from disk and from the list, then refreshes the pager and the empty state. Opening the
 * screen also logs an event and a screen view.
 */
package zalronia.lockforwhatsapp.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.adapter.IntruderAdapter;
import zalronia.lockforwhatsapp.util.DialogUtil;
import zalronia.lockforwhatsapp.util.IntentUtil;

public class IntruderFragment extends BaseFragment {

    @BindView(R.id.imagePager) ViewPager mImagePager;
    @BindView(R.id.image_indicator) CirclePageIndicator mIndicator;
    @BindView(R.id.viewIntruderEmpty) LinearLayout mViewIntruderEmpty;
    @BindView(R.id.layoutBottom) LinearLayout mLayoutBottom;

    private IntruderAdapter mAdapter;
    private ArrayList<File> mListIntruders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_view_intruder, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run before showLayoutEmpty and adapter creation, because both read this list.
        mListIntruders = getPhotos();
        showLayoutEmpty();
        mAdapter = new IntruderAdapter(getChildFragmentManager(), mListIntruders);
        mImagePager.setAdapter(mAdapter);
        mImagePager.setCurrentItem(0);
        mIndicator.setViewPager(mImagePager);
        mActivity.trackEvent(getResources().getString(R.string.app_name), getResources().getString(R.string.view_intruder_screen), "");
        mActivity.trackView(getResources().getString(R.string.view_intruder_screen));
    }

    /**
     * The two views are always opposite: with no photos the empty view shows and the bottom bar
     * with its buttons is hidden.
     */
    private void showLayoutEmpty(){
        mViewIntruderEmpty.setVisibility(mListIntruders.size() > 0 ? View.GONE : View.VISIBLE);
        mLayoutBottom.setVisibility(mListIntruders.size() > 0 ? View.VISIBLE : View.GONE);
    }

    // Intruder photos are stored as .jpg files under <external storage>/data/<package name>
    private ArrayList<File> getPhotos() {
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/data/" + mActivity.getPackageName());
            if (dir.exists()) {
                File[] files = dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // Lowercasing makes the match case-insensitive, so "A.JPG" is included; no
                        // other extension is.
                        return name.toLowerCase().endsWith(".jpg");
                    }
                });
                // listFiles returns null on an I/O error or when the path is not a directory. That
                // case, an empty match, a missing directory and any exception all yield an empty
                // list.
                if(files != null && files.length > 0) {
                    return new ArrayList<>(Arrays.asList(files));
                } else {
                    return new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @OnClick(R.id.btn_share)
    public void clickBtnShare(View view) {
        try {
            // The current pager index picks the file. With an empty list, get throws, and the
            // catch only logs the error.
            IntentUtil.shareImage(mActivity, Uri.fromFile(mListIntruders.get(mImagePager.getCurrentItem())), "Share this intruder:");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_trash)
    public void clickBtnTrash(View view) {
        DialogUtil.showAlertDialog(mActivity, "Delete", getString(R.string.dialog_delete_intruder), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                try {
                    // The file is deleted before its list entry is removed, because both steps use
                    // the same current index. Removing first would shift the list, and the next
                    // photo would be deleted instead.
                    mListIntruders.get(mImagePager.getCurrentItem()).delete();
                    mListIntruders.remove(mImagePager.getCurrentItem());
                    // Refreshes the pager; showLayoutEmpty then hides the buttons once the last
                    // photo is gone.
                    mAdapter.notifyDataSetChanged();
                    showLayoutEmpty();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
