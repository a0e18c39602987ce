/*
 * Settings screen with four toggles that switch protection options kept by ProtectionSettings. One
 * row opens a feedback email and another opens the privacy screen. onCreate inflates the layout,
 * sets up the toolbar, seeds each toggle from its stored value and routes every click to onClick,
 * which dispatches on the view id.
 */
package com.miderix.antivirussecurity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.miderix.antivirussecurity.R;
import com.miderix.antivirussecurity.utils.ProtectionSettings;
import com.miderix.studio.BroadcastProcess;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

	private LinearLayout privacyLayout;
	private Toolbar toolbar;
	private LinearLayout feedbackLayout;
	private ToggleButton realtimeToggle;
	private ToggleButton webToggle;
	private ToggleButton payToggle;
	private ToggleButton updateToggle;

	/**
	 * Must run after setContentView, because the toolbar is looked up in the inflated layout.
	 * getSupportActionBar returns the toolbar only after setSupportActionBar has been called.
	 */
	@SuppressWarnings("deprecation")
	void setupToolbar() {

		toolbar = (Toolbar) findViewById(R.id.toolbar);


		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	public void onClick(View v) {
		switch (v.getId()) 
		{
		
		case R.id.feedback:
			// The "message/rfc822" type makes the chooser offer mail apps. If no app can take the
			// intent, startActivity throws ActivityNotFoundException and a toast is shown instead.
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "feedback@mail.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Antivirus Security");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, ");
			try {
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(this,"There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.privacy:
			// Opens the privacy screen and finishes this one, so going back from there does not
			// return here.
			startActivity(new Intent(SettingActivity.this,PrivacyActivity.class));
			finish();
			break;
			
		// Each toggle case flips the stored value by reading it and writing its negation. Each
		// button's checked state was seeded from the same value in onCreate, so the two stay in
		// step while clicks come only from the button.
		case R.id.tb_realtime:
			ProtectionSettings.setRealProtection(getApplicationContext(), !ProtectionSettings
					.isRealProtection(getApplicationContext()));
			break;
		case R.id.tb_web:
			ProtectionSettings.setWeb(getApplicationContext(), !ProtectionSettings
					.isWeb(getApplicationContext()));
			break;
		case R.id.tb_pay:
			ProtectionSettings.setPayment(getApplicationContext(), !ProtectionSettings
					.isPayment(getApplicationContext()));
			break;
		case R.id.tb_update:
			ProtectionSettings.setUpdate(getApplicationContext(), !ProtectionSettings
					.isUpdate(getApplicationContext()));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		
		setupToolbar();
		setTitle("Setting");
		privacyLayout = (LinearLayout) findViewById(R.id.privacy);
		privacyLayout.setOnClickListener(this);

		feedbackLayout = (LinearLayout) findViewById(R.id.feedback);
		feedbackLayout.setOnClickListener(this);

		//Toggle Button
		realtimeToggle = (ToggleButton) findViewById(R.id.tb_realtime);
		realtimeToggle.setOnClickListener(this);
		// Here and below, the stored value sets the checked state before the user can click.
		realtimeToggle.setChecked(ProtectionSettings.isRealProtection(getApplicationContext()));
		
		payToggle = (ToggleButton) findViewById(R.id.tb_pay);
		payToggle.setChecked(ProtectionSettings.isPayment(getApplicationContext()));
		payToggle.setOnClickListener(this);

		webToggle = (ToggleButton) findViewById(R.id.tb_web);
		webToggle.setChecked(ProtectionSettings.isWeb(getApplicationContext()));
		webToggle.setOnClickListener(this);

		updateToggle = (ToggleButton) findViewById(R.id.tb_update);
		updateToggle.setOnClickListener(this);
		updateToggle.setChecked(ProtectionSettings.isUpdate(getApplicationContext()));
		
		BroadcastProcess.showAds(findViewById(R.id.liner_ads), this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // There is no break, so after going back control still reaches the super call, whose
	        // result is returned.
	        case android.R.id.home:
	            onBackPressed();
	    }

	    return super.onOptionsItemSelected(item);
	}
}
