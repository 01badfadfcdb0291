/*
 * Pages through a list of image files, one fragment per file, with the fragment built from the
 * file's absolute path. Because every position reports POSITION_NONE, pages are rebuilt whenever
 * the data set changes.
 */
package zalronia.lockforwhatsapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.List;

import zalronia.lockforwhatsapp.fragment.ImageFragment;

public class IntruderAdapter extends FragmentStatePagerAdapter {
    private List<File> mListImages;
    
    public IntruderAdapter(FragmentManager fm, List<File> listImages) {
        super(fm);
        
        mListImages = listImages;
    }
    
    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mListImages.get(position).getAbsolutePath());
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and recreate all fragments
        // on notifyDataSetChanged, so removing a file from the list also removes its page.
        return POSITION_NONE;
    }
    
    @Override
    public int getCount() {
        return mListImages.size();
    }
}
