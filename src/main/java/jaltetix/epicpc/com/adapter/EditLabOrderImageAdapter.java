/*
 * Shows a list of Bitmaps in a RecyclerView, one ImageView per row. The caller's list is held by
 * reference, so images the caller adds or removes appear only after the adapter is notified of the
 * change.
 */
package jaltetix.epicpc.com.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;

public class EditLabOrderImageAdapter extends RecyclerView.Adapter<EditLabOrderImageAdapter.ViewHolder> {

    private ArrayList<Bitmap> imagesList;

    public EditLabOrderImageAdapter(ArrayList<Bitmap> imagesList) {
        this.imagesList = imagesList;
    }

    @NonNull
    @Override
    public EditLabOrderImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditLabOrderImageAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_images_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EditLabOrderImageAdapter.ViewHolder holder, int position) {
        // Each bind sets the image for its position, so a recycled row never keeps the previous
        // row's bitmap. A null entry clears the image.
        Bitmap b = null;
        b = imagesList.get(position);
        holder.imageViewListItem.setImageBitmap(b);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewListItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the view once per holder instead of on every bind.
            imageViewListItem = itemView.findViewById(R.id.imageView_listItem);
        }
    }
}
