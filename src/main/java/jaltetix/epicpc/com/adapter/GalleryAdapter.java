package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;

/**
 * Shows one image per Uri in mArrayUri.
 */
public class GalleryAdapter extends BaseAdapter {

    boolean isTrue;
    ArrayList<Uri> mArrayUri;
    private ImageView ivGallery;
    private Context ctx;
    private LayoutInflater inflater;
    private int pos;

    public GalleryAdapter(Context ctx, ArrayList<Uri> mArrayUri, boolean isTrue) {
        this.ctx = ctx;
        this.mArrayUri = mArrayUri;
        this.isTrue = isTrue;

    }

    @Override
    public int getCount() {
        return mArrayUri.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayUri.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports ID 0, so IDs cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        pos = position;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The passed view is never reused; each call inflates a fresh item.
        view = inflater.inflate(R.layout.gv_item, parent, false);
        ivGallery = view.findViewById(R.id.ivGallery);
        ivGallery.setImageURI(mArrayUri.get(position));
        TelephonyManager telephonyManager = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));

        return view;
    }
}
