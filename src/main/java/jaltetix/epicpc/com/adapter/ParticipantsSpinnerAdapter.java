/*
 * Supplies Twilio video participants to a spinner, showing each participant's identity with an
 * extra label next to the one position marked as incognito. The marked position is stored by
 * getIncognStatus and read on every getView.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.twilio.video.Participant;

import java.util.List;

import jaltetix.epicpc.com.R;

public class ParticipantsSpinnerAdapter extends BaseAdapter {

    List<Participant> participantsList;
    LayoutInflater inflater;
    Context mContext;
    /**
     * -1 means no participant is marked, since no list position can equal it.
     */
    private int incognPosition=-1;


    public ParticipantsSpinnerAdapter(Context context, List<Participant> participantslist) {

        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.participantsList=participantslist;
    }


    /**
     * Only stores the index. The label shows up the next time rows are drawn.
     */
    public void getIncognStatus(int position){
        this.incognPosition= position;

    }


    @Override
    public int getCount()
    {
        return participantsList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return participantsList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        if(view == null){
            view = inflater.inflate(R.layout.vov_participant_layout, null);
        }
        TextView tv = view.findViewById(R.id.text1);
        TextView tv2 = view.findViewById(R.id.text2);
        // The second text is cleared on every unmarked row, because a recycled view may still hold
        // the label from the marked row.
        if(incognPosition == position){ tv2.setText("(Incognito)"); } else {tv2.setText(""); }
        tv.setText(participantsList.get(position).getIdentity());

        return view;
    }
}
