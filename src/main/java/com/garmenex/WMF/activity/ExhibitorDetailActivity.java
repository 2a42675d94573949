/*
 * Shows one exhibitor's details. onCreate takes the clsExhibitor parcelable from the intent's
 * Exhibitor extra, and setupView passes it to an ExhibitorDetailFragment under the same key. The
 * back button sets RESULT_OK before finishing, so a caller that started this screen for a result
 * sees OK on that path.
 */
package com.garmenex.WMF.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.model.clsExhibitor;
import com.garmenex.WMF.fragment.ExhibitorDetailFragment;
import com.garmenex.WMF.view.TitleView;

public class ExhibitorDetailActivity extends BaseActivity {

	private TitleView titleView;
	private clsExhibitor mClsExhibitor;
	private ExhibitorDetailFragment oFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// Stays null when there is no intent or no extra, and that null is then put into the
			// fragment's arguments.
			mClsExhibitor = intent.getParcelableExtra("Exhibitor");
		}
		setContentView(R.layout.activity_base);
		// Must follow setContentView so that the title view exists.
		findView();
		setupView();
	}

	private void findView() {
		titleView = (TitleView) findViewById(R.id.titleView1);
	}

	private void setupView() {
		titleView.setTitle(R.string.title_exhibitor_deti);
		titleView.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		oFragment = new ExhibitorDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelable("Exhibitor", mClsExhibitor);
		oFragment.setArguments(arguments);
		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag("ExhibitorDetailFragment") == null) {
			ft.add(R.id.mainLayout, oFragment, "ExhibitorDetailFragment");
		}
		ft.commit();
	}

}
