/*
 * Supplies the rows of a side menu from an array of labels. It reuses row views through a tag-held
 * ViewHolder and picks each row's icon by its position.
 */
package zalronia.lockforwhatsapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import zalronia.lockforwhatsapp.R;

public class MenuLeftAdapter extends BaseAdapter {
    private String[] mListMenuLeft;
    private LayoutInflater mInflater;
    private Context mContext;
    
    public MenuLeftAdapter(Context context, String[] listMenuLeft) {
        mContext = context;
        mListMenuLeft = listMenuLeft;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return mListMenuLeft.length;
    }
    
    @Override
    public long getItemId( int pos ) {
        return pos;
    }
    
    @Override
    public String getItem( int pos ) {
        return mListMenuLeft[ pos ];
    }
    
    /**
     * Caches the two child views of a row so that recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        public TextView mMenuName;
        public ImageView mMenuIcon;
    }
    
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        String menu = getItem(position);
        ViewHolder holder;
        
        // A null convertView means there is no row to recycle: a new row is inflated and its
        // holder stored as the tag. Otherwise the holder comes from the recycled row's tag.
        if ( convertView == null ) {
            // The row is inflated with a null parent, so its root layout parameters are not taken
            // from the list.
            convertView = mInflater.inflate(R.layout.item_menu, null);
            holder = new ViewHolder();
            holder.mMenuName = (TextView) convertView.findViewById( R.id.item_menu_name );
            holder.mMenuIcon = (ImageView) convertView.findViewById( R.id.item_menu_icon );

            convertView.setTag( holder );
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.mMenuName.setText(menu);
        // The icon depends only on the position: 0 gives home, 1 gives spy, and every later
        // position gives settings. So a menu with four labels shows the settings icon on rows 2
        // and 3.
        if (position == 0) {
            holder.mMenuIcon.setBackgroundResource(R.drawable.icon_home);
        }else if (position == 1) {
            holder.mMenuIcon.setBackgroundResource(R.drawable.icon_spy);
        } else {
            holder.mMenuIcon.setBackgroundResource(R.drawable.icon_settings);
        }
        
        return convertView;
    }
}
