/*
 * Shows one exhibitor, passed as the Parcelable "Exhibitor" argument, and lets the user toggle it
 * as a favourite. The text fields are filled once, when the view is built: the company name uses
 * the current language, and the other fields go through labelled format strings. Before the button
 * text is chosen, the favourite flag carried in the argument is replaced by the value read from
 * ExhibitorDBHelper. Each tap then flips the flag in memory, writes it back and relabels the
 * button.
 */
package com.garmenex.WMF.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.database.model.clsExhibitor;
import com.garmenex.WMF.util.SystemMethod;

/**
 * One exhibitor's name, booth, hall, phone, e-mail and web site, and the button that adds it to
 * or removes it from My Exhibitors.
 */
public class ExhibitorDetailFragment extends BaseFragment {

    public static final String TAG = "ExhibitorDetailFragment";

    private clsExhibitor mClsExhibitor;
    private Button btnFavourite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold an "Exhibitor"; the view building below reads every field from
        // it.
        mClsExhibitor = getArguments().getParcelable("Exhibitor");
        setupPad(TAG, getString(R.string.title_exhibitor_deti), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View oBaseView = inflater.inflate(R.layout.f_exhibitor_detail, container, false);
        ((TextView) oBaseView.findViewById(R.id.txtName)).setText(mClsExhibitor.getCompanyName(SystemMethod.getCurLanguage(getActivity())));
        ((TextView) oBaseView.findViewById(R.id.txtBooth)).setText(getString(R.string.booth, mClsExhibitor.getBooth()));
        ((TextView) oBaseView.findViewById(R.id.txtHall)).setText(getString(R.string.hall, mClsExhibitor.getHall()));
        ((TextView) oBaseView.findViewById(R.id.txtTel)).setText(getString(R.string.tel, mClsExhibitor.getTel()));
        ((TextView) oBaseView.findViewById(R.id.txtEmail)).setText(getString(R.string.email, mClsExhibitor.getEmail()));
        ((TextView) oBaseView.findViewById(R.id.txtWebsite)).setText(getString(R.string.website, mClsExhibitor.getWebsite()));
        btnFavourite = (Button) oBaseView.findViewById(R.id.btnFavourite);
        // Refreshes the flag from the database, so the button matches the stored state rather than
        // the state the exhibitor had when it was parcelled.
        mClsExhibitor.setFavourite(new ExhibitorDBHelper(getActivity()).isFavourite(mClsExhibitor.getCompanyID()));
        btnFavourite.setText(mClsExhibitor.isFavourite() ? R.string.remove_favourite : R.string.add_favourite);
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then store the new value, then relabel. The button reads Remove
                // while the exhibitor is a favourite and Add while it is not.
                mClsExhibitor.setFavourite(!mClsExhibitor.isFavourite());
                new ExhibitorDBHelper(getActivity()).setFavourite(mClsExhibitor.getCompanyID(), mClsExhibitor.isFavourite());
                btnFavourite.setText(mClsExhibitor.isFavourite() ? R.string.remove_favourite : R.string.add_favourite);
            }
        });
        return oBaseView;
    }
}
