/*
 * Lets the user pick push-notification topics through five checkboxes, one of which (all) sets the
 * other four. Each time the screen opens, it subscribes to a fixed set of 24 Firebase Messaging
 * topics, restores the boxes from the "CaApp" shared preferences, and only then attaches
 * listeners. Each listener subscribes to or unsubscribes from one topic and stores the box's state
 * through saveSetting. The preference keys All, CurrentAffairs, Quiz, Shop and GK hold each box's
 * last state between visits.
 */
package com.landevia.zalrira.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

public class Fcm_Selector_Activity extends BaseActivity {

	CheckBox  GK,CA,all,Quiz,Shop;
    Button buttonOrder;

	/**
	 * Private "CaApp" preferences, opened in onCreate before addListenerOnButtonClick reads them.
	 */
	SharedPreferences sharedpreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fcm_topic_selector);
		sharedpreferences =  getSharedPreferences("CaApp", Context.MODE_PRIVATE);

		addListenerOnButtonClick();
		
	}
	


/**
 * Looks up views, so it must run after setContentView; onCreate calls it once.
 */
public void addListenerOnButtonClick(){
    all=(CheckBox)findViewById(R.id.checkBox1);
	CA=(CheckBox)findViewById(R.id.checkBox2);
    Quiz=(CheckBox)findViewById(R.id.checkBox3);
    GK=(CheckBox) findViewById(R.id.checkBox5);
    Shop=(CheckBox) findViewById(R.id.checkBox4);

    buttonOrder=(Button)findViewById(R.id.button1);

	// These 24 subscriptions run on every visit, whatever choices are saved.
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_1.0_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_all_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_all_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_1.0_all");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_all_all");


	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_1.0_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_all_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_all_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_1.0_all");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_all_all");

	FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_1.0_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_all_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_all_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_1.0_all");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_all_all");


	FirebaseMessaging.getInstance().subscribeToTopic("CA_all_all_1.0_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_all_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_all_all_all_H");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_all_all_all_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_all_all_1.0_all");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_all_all_all_all");


	// Missing keys default to false, so on a first visit every box starts unchecked.
	boolean All = sharedpreferences.getBoolean("All",false);
	boolean CurrentAffairs= sharedpreferences.getBoolean("CurrentAffairs",false);
	boolean quizChecked= sharedpreferences.getBoolean("Quiz",false);
	boolean shopChecked= sharedpreferences.getBoolean("Shop",false);
	boolean gkChecked= sharedpreferences.getBoolean("GK",false);

	// States are restored before any listener is attached, so these setChecked calls do not
	// subscribe, unsubscribe or save anything.
	if(shopChecked )
	{

		this.Shop.setChecked(true);

	}
	else this.Shop.setChecked(false);
	if(gkChecked)
	{
		this.GK.setChecked(true);
	}
	else this.GK.setChecked(false);
	if(All)
	{
		this.all.setChecked(true);
	}
	else this.all.setChecked(false);
	if(CurrentAffairs)
	{
		this.CA.setChecked(true);
	}
	else this.CA.setChecked(false);
	if(quizChecked)
	{
		this.Quiz.setChecked(true);
	}
	else this.Quiz.setChecked(false);



		// CompoundButton.setChecked calls a box's listener only when its state changes. Checking
		// all therefore also runs the CA, Quiz, GK and Shop listeners for boxes that were
		// unchecked, subscribing their topics and saving their keys before this branch's own lines
		// run. With four unchecked boxes, one tap saves nine times and shows nine "Thanks" toasts.
		all.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {

@Override
public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

if (arg1) {

	CA.setChecked(true);
	Quiz.setChecked(true);
	GK.setChecked(true);
	Shop.setChecked(true);

	// While all is checked, the four boxes are disabled, so they can change only through this
	// listener.
	CA.setEnabled(false);

	Quiz.setEnabled(false);

	GK.setEnabled(false);
	Shop.setEnabled(false);


	FirebaseMessaging.getInstance().subscribeToTopic("CA_all_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_1.0_E");
	FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_1.0_E");
    saveSetting("All",true);
	saveSetting("CurrentAffairs",true);
	saveSetting("Quiz",true);
	saveSetting("Shop",true);
	saveSetting("GK",true);
}
else  {


	// Unchecking all clears and re-enables every box, and each box that changes runs its own
	// listener, unsubscribing its topic and saving false.
	CA.setChecked(false);
	Quiz.setChecked(false);
	GK.setChecked(false);
	Shop.setChecked(false);

	CA.setEnabled(true);
	Quiz.setEnabled(true);
	GK.setEnabled(true);
	Shop.setEnabled(true);
	// Only the five topics ending in _1.0_E are dropped here; the start-up subscriptions ending in
	// _H or _all, or with all in place of 1.0, are not touched.
	FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_all_all_1.0_E");
    FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_CurrentAffairs_all_1.0_E");
	FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Quiz_all_1.0_E");
	FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Shop_all_1.0_E");
	FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_GK_all_1.0_E");
	saveSetting("All",false);
	saveSetting("CurrentAffairs",false);
	saveSetting("Quiz",false);
	saveSetting("Shop",false);
	saveSetting("GK",false);
}
}
});



	CA.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
	if (arg1) {
	// Setting the state the box already has does not call this listener again, so this line causes
	// no recursion.
	CA.setChecked(true);
	FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs_all_1.0_E");
	saveSetting("CurrentAffairs",true);
	}
	else  {
	CA.setChecked(false);
    saveSetting("CurrentAffairs",false);
	FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_CurrentAffairs_all_1.0_E");
	}
	}
	});


	Quiz.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			if (arg1) {
				Quiz.setChecked(true);
				saveSetting("Quiz",true);
				FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_all_1.0_E");
			}
			else  {
				Quiz.setChecked(false);
				saveSetting("Quiz",false);
				FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Quiz_all_1.0_E");
			}
		}
	});


	GK.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			if (arg1) {
				GK.setChecked(true);
				saveSetting("GK",true);
				FirebaseMessaging.getInstance().subscribeToTopic("CA_GK_all_1.0_E");
			}
			else  {
				GK.setChecked(false);
				saveSetting("GK",false);
				FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_GK_all_1.0_E");
			}
		}
	});


	Shop.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			if (arg1) {
				Shop.setChecked(true);
				saveSetting("Shop",true);
				FirebaseMessaging.getInstance().subscribeToTopic("CA_Shop_all_1.0_E");
			}
			else  {
				Shop.setChecked(false);
				saveSetting("Shop",false);
				FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Shop_all_1.0_E");
			}
		}
	});


buttonOrder.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {

	   boolean a  = all.isChecked();
	 boolean b = CA.isChecked();
	   boolean c = Quiz.isChecked();

	   // The toast text is built only from score, which is 0 here, so it always reads "Selected
	   // Items:" then a new line and "Total: 0Rs".
	   int score=0;

		String message="\nTotal: "+score+"Rs";
		Toast.makeText(getApplicationContext(), "Selected Items:"+message, Toast.LENGTH_LONG).show();

	}
});



}

	/**
	 * commit() writes synchronously on the calling UI thread. Each call also shows a long "Thanks"
	 * toast, so a change that spreads through several boxes shows several toasts.
	 */
	public void saveSetting(String  key, boolean value)
	{

		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(key,value);
		editor.commit();
		Toast.makeText(this, "Thanks", Toast.LENGTH_LONG).show();
	}
}
