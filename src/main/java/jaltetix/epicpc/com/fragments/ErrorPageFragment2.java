/*
 * Shows the same error_page layout as ErrorPageFragment, but its try-again button swaps a new
 * WelcomeFragment into frame_welcome instead of returning to login.
 */
package jaltetix.epicpc.com.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import jaltetix.epicpc.com.R;

public class ErrorPageFragment2 extends Fragment implements View.OnClickListener {
    Button buttonTryagain;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.error_page,container,false);
        buttonTryagain=view.findViewById(R.id.buttonTryagain);
        buttonTryagain.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.buttonTryagain)
        {
            chageFragment();
        }
    }

    /**
     * Builds the WelcomeFragment with the host activity passed to its constructor. The replace is
     * not added to the back stack, so the error page is not kept behind it.
     */
    public void chageFragment()
    {
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_welcome,new WelcomeFragment(getActivity()));
        transaction.commit();
    }
}
