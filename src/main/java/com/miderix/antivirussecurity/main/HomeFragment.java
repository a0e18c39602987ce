/*
 * Inflates home_fragment, fills the ad container through BroadcastProcess.showAds and gives
 * scanLayout a ScanClickListener that starts ScanActivity; no lifecycle method other than
 * onCreateView is overridden.
 */
package com.miderix.antivirussecurity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.utils.ProtectionSettings;
import com.miderix.studio.BroadcastProcess;

/**
 * Home screen that shows the text from ProtectionSettings.getLastScanTime and opens ScanActivity
 * when the scan area is tapped.
 */
public class HomeFragment extends Fragment {
	LinearLayout scanLayout;
	private TextView safeText;
	private TextView lastScanText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_fragment, container, false);
		scanLayout = (LinearLayout) view.findViewById(R.id.liner_scan);
		safeText = (TextView) view.findViewById(R.id.tv_safe);
		safeText.setText(getResources().getString(R.string.last));
		lastScanText = (TextView) view.findViewById(R.id.tv_lastscan);
		// Read only when the view is created, so the text changes only after the view is rebuilt,
		// for example when MainTouchListener puts a new HomeFragment in the content frame.
		lastScanText.setText(ProtectionSettings.getLastScanTime(getActivity()));
		BroadcastProcess.showAds(view.findViewById(R.id.liner_ads),getContext());
		scanLayout.setOnClickListener(new ScanClickListener(this));
		return view;
	}

}
