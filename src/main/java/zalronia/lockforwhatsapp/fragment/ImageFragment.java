/*
 * Displays one image file. The path arrives in the arguments set by newInstance and is read in
 * onCreate. onCreateView, which the framework calls after onCreate, then loads that file's URI
 * into the image view through ImageUtility.
 */
package zalronia.lockforwhatsapp.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.common.ImageUtility;

public class ImageFragment extends BaseFragment {

    private String mImagePath;
    private ImageView intruder;

    public static ImageFragment newInstance(String pathImage) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("file_path", pathImage);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image, null);
        initViews(root);
        return root;
    }

    private void initModels() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no argument bundle the path stays null, and new File(null) in initViews then
            // throws NullPointerException. The fragment must therefore be created through
            // newInstance.
            mImagePath = bundle.getString("file_path");
        }
    }

    private void initViews(View view) {

        intruder = (ImageView) view.findViewById(R.id.intruder);
        ImageUtility.loadBitmapFromUri(mActivity, Uri.fromFile(new File(mImagePath)).toString(), intruder);
    }
}
