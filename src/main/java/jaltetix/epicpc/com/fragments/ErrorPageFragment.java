/*
 * Shows the error_page layout with one try-again button, which swaps a new LoginFragment into
 * login_screen_frame.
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

public class ErrorPageFragment extends Fragment implements View.OnClickListener {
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
            // The replace is not added to the back stack, so Back from the login screen does not
            // return to this error page.
            FragmentTransaction transaction=getFragmentManager().beginTransaction();
            transaction.replace(R.id.login_screen_frame,new LoginFragment());
            transaction.commit();
        }
    }
}
