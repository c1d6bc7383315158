/*
 * Shows one ECG wave per row and remembers which rows are checked. Each bind draws a fresh
 * WaveView into the row's container and applies the stored check visibility. A tap asks the
 * listener for the row's new visibility, passing it a separate per-row RelativeLayout that
 * getWaveLayout builds once and caches. Both arrays are sized from waves in the constructor, so
 * they cover only the entries present at that time.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import jaltetix.epicpc.com.Interface.WaveItemSelectedListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.WaveView;

/**
 * ECG wave rows. Tapping a row hands its wave (one view per row, kept across binds) to the
 * listener, whose answer shows or hides the row's check mark.
 */
public class WaveAdapter extends RecyclerView.Adapter<WaveAdapter.ViewHolder> {

    private Context context;
    private List<int[]> waves;
    /**
     * One cached layout per wave index, null until that row is first tapped. The same instance
     * goes to the listener on every later tap of that row.
     */
    private RelativeLayout[] waveLayouts;
    /**
     * Check-mark visibility per index, starting at View.GONE. It is stored here because recycled
     * holders cannot keep it.
     */
    private int[] checkVisibility;
    private WaveItemSelectedListener listener;

    public WaveAdapter(Context context, List<int[]> waves, WaveItemSelectedListener listener) {
        this.context = context;
        this.waves = waves;
        this.listener = listener;
        waveLayouts = new RelativeLayout[waves.size()];
        checkVisibility = new int[waves.size()];
        Arrays.fill(checkVisibility, View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wave, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new WaveView is made on each bind. removeAllViews drops the one from the holder's
        // previous use, so a recycled row never shows two waves.
        WaveView waveView = new WaveView(context);
        waveView.setData(waves.get(position));
        holder.waveContainer.removeAllViews();
        // The height 110 is in pixels, because LayoutParams takes raw pixel sizes.
        holder.waveContainer.addView(waveView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110));
        holder.check.setVisibility(checkVisibility[position]);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because the
            // holder may since have been rebound.
            int pos = holder.getAdapterPosition();
            // The listener's answer becomes that row's visibility; for example, View.VISIBLE shows
            // the check. notifyItemChanged rebinds the row to apply it.
            checkVisibility[pos] = listener.itemClicked(getWaveLayout(pos));
            notifyItemChanged(pos);
        });
    }

    private RelativeLayout getWaveLayout(int position) {
        // Built lazily with its own WaveView, separate from the one drawn in the row, so handing
        // the layout out never takes the row's view away.
        if (waveLayouts[position] == null) {
            RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110));
            WaveView waveView = new WaveView(context);
            waveView.setData(waves.get(position));
            layout.addView(waveView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110));
            waveLayouts[position] = layout;
        }
        return waveLayouts[position];
    }

    @Override
    public int getItemCount() {
        return waves.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout waveContainer;
        ImageView check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            waveContainer = itemView.findViewById(R.id.waveContainer);
            check = itemView.findViewById(R.id.ivWaveSelected);
        }
    }
}
