/*
 * Keeps one static list of activities that every instance shares. Instances add to it, read it or
 * remove by index, and the static clearlistActivity finishes each listed activity and then empties
 * the list.
 */
package zalronia.lockforwhatsapp;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Tracks every BaseActivity and BaseFragmentActivity from creation until it is destroyed, so
 * they can all be finished together.
 */
public class DataApplication {
	public static ArrayList<Activity> listActivity;

	public DataApplication() {
		// Only the first construction creates the list, so later instances reuse the same one.
		if (listActivity == null)
			listActivity = new ArrayList<Activity>();
	}

	public void addActivity(Activity _activity) {
		listActivity.add(_activity);
	}

	public ArrayList<Activity> getListActivity() {
		return listActivity;
	}

	public void removeActivity(int position) {
		listActivity.remove(position);
	}

	public static void clearlistActivity() {
		// If no instance has been built yet the list is null; the catch prints that exception
		// instead of throwing it.
		try {
			for (Activity tempActivity : listActivity) {
				tempActivity.finish();
			}
			listActivity.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearlistActivity(ArrayList<Activity> _listActivity) {
		for (Activity tempActivity : _listActivity) {
			tempActivity.finish();
		}
		_listActivity.clear();
	}
}
