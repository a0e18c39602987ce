/*
 * Lets the user pick one of four battery modes. Each row opens its own dialog activity, and when
 * that activity returns OK the chosen mode is written to the default shared preferences.
 * onCreateView wires the four rows and the ad slot, and onStart opens the preferences editor.
 * onClick launches a dialog with a "Mode" extra naming its mode, and onActivityResult maps the
 * returned name to a number.
 */
package com.miderix.antivirussecurity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.batterysaver.DialogNormalMode;
import com.miderix.antivirussecurity.batterysaver.DialogSleepMode;
import com.miderix.antivirussecurity.batterysaver.DialogSuperMode;
import com.miderix.antivirussecurity.batterysaver.Dialog_CustomMode;
import com.miderix.studio.BroadcastProcess;

public class BatteryFragment extends Fragment implements View.OnClickListener {

	LinearLayout customLayout;
	LinearLayout normalLayout;
	LinearLayout superLayout;
	LinearLayout sleepLayout;

	/**
	 * Both are set in onStart, and onActivityResult writes through editor, so onStart must have
	 * run before a result is handled.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String dlgResult;

		// Only an OK result is stored, and only if its intent flags equal 1. The mode codes are
		// Custom 1, Sleep 2, Normal 3 and Super 4, and modeflag is set true each time. Names are
		// compared ignoring case, so a returned "sleep_mode" with flags 1 stores mode 2.
		if (resultCode == Activity.RESULT_OK) {
			dlgResult = data.getStringExtra("Mode");
			int flags = data.getFlags();

			//Insert a SharedPreferences
			if (dlgResult.equalsIgnoreCase("Custom_Mode") && flags == 1) {
				editor.putInt("mode", 1);
				editor.putBoolean("modeflag", true);
				// commit writes synchronously, so the values are saved before the method returns.
				editor.commit();
			} 

			if (dlgResult.equalsIgnoreCase("Sleep_Mode") && flags == 1) {
				editor.putInt("mode", 2);
				editor.putBoolean("modeflag", true);
				editor.commit();
			} 

			if (dlgResult.equalsIgnoreCase("Normal_Mode") && flags == 1) {
				editor.putInt("mode", 3);
				editor.putBoolean("modeflag", true);
				editor.commit();
			} 

			if (dlgResult.equalsIgnoreCase("Super_Mode") && flags == 1) {
				editor.putInt("mode", 4);
				editor.putBoolean("modeflag", true);
				editor.commit();
			}
		}
	}

	/**
	 * Every row starts its dialog with request code 0, so results are told apart only by the
	 * returned "Mode" extra, never by request code.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.liner_normal:
			Intent normalIntent = new Intent(getActivity(),
					DialogNormalMode.class);
			normalIntent.putExtra("Mode", "Normal_Mode");
			startActivityForResult(normalIntent, 0);
			break;

		case R.id.liner_sleep:
			Intent sleepIntent = new Intent(getActivity(),
					DialogSleepMode.class);
			sleepIntent.putExtra("Mode", "Sleep_Mode");
			startActivityForResult(sleepIntent, 0);
			break;
		case R.id.liner_super:
			Intent superIntent = new Intent(getActivity(),
					DialogSuperMode.class);
			superIntent.putExtra("Mode", "Super_Mode");
			startActivityForResult(superIntent, 0);
			break;

		case R.id.liner_custom:
			Intent customIntent = new Intent(getActivity(),
					Dialog_CustomMode.class);
			customIntent.putExtra("Mode", "Custom_Mode");
			startActivityForResult(customIntent, 0);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View btpView = inflater.inflate(R.layout.battery_fragment, container,
				false);
		
		// Ads are placed into the liner_ads container inside this fragment's own inflated layout.
		BroadcastProcess.showAds(btpView.findViewById(R.id.liner_ads), getContext());
		
		customLayout = (LinearLayout) btpView.findViewById(R.id.liner_custom);
		customLayout.setOnClickListener(this);
		normalLayout = (LinearLayout) btpView.findViewById(R.id.liner_normal);
		normalLayout.setOnClickListener(this);
		sleepLayout = (LinearLayout) btpView.findViewById(R.id.liner_sleep);
		sleepLayout.setOnClickListener(this);
		superLayout = (LinearLayout) btpView.findViewById(R.id.liner_super);
		superLayout.setOnClickListener(this);

		return btpView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// To use sharedPreferences
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity()
				.getApplicationContext());
		// The editor fetched here is reused for every result that arrives while the fragment stays
		// started.
		editor = preferences.edit();
	}
}
