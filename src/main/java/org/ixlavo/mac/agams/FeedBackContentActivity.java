/*
 * Shows one feedback message passed in by the caller. onCreate reads the sender name, detail and
 * date-sent strings from the starting intent's extras, then loadFeedBackDetail copies them into
 * three text views. Both the exit button and the action bar's back arrow close the screen with
 * finish(), returning to whatever started it.
 */
package org.ixlavo.mac.agams;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FeedBackContentActivity extends AppCompatActivity {

    TextView textViewSenderNameList;
    TextView textViewFeedBackContentTimeSentList;
    TextView textViewFeedBackContentDetailList;
    Button buttonViewFeedBackContentExit;

    /**
     * Start empty, but onCreate replaces each with getStringExtra, which gives null when the
     * caller left that extra out.
     */
    String senderName = "";
    String feedBackDetail = "";
    String dateSent = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_content);

        textViewSenderNameList = findViewById(R.id.textViewSenderNameList);
        textViewFeedBackContentTimeSentList = findViewById(R.id.textViewFeedBackContentTimeSentList);
        textViewFeedBackContentDetailList = findViewById(R.id.textViewFeedBackContentDetailList);
        buttonViewFeedBackContentExit = findViewById(R.id.buttonViewFeedBackContentExit);

        //sets a back button on the top action bar
        showBackButton();

        //manages the back and logo action bar view
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.agamslogowhite);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        //set action bar drawable to resemble blue theme.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));

        /**Retrieve Intent Variable Objects*/
        senderName = getIntent().getStringExtra("sendername");
        feedBackDetail = getIntent().getStringExtra("feedbackdetail");
        dateSent = getIntent().getStringExtra("datesent");

        // Must run after the extras are read and the views are found, since it only copies these
        // fields into the views.
        loadFeedBackDetail();


        buttonViewFeedBackContentExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }//public void onClick(View v)
        });//buttonViewFeedBackContentExit.setOnClickListener(new View.OnClickListener() {
    }

    /**
     * Fills the views once per creation; nothing here updates them again later.
     */
    private void loadFeedBackDetail()
    {
        textViewFeedBackContentDetailList.setText(feedBackDetail);
        textViewSenderNameList.setText(senderName);
        textViewFeedBackContentTimeSentList.setText(dateSent);
    }
    public void showBackButton()
    {
        /*Show BackButton*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // No break follows finish(), so the home item still reaches the superclass handler as
        // well; every other item goes straight there.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
    //Method to test the availability of network
    public boolean isNetworkAvailable() {
        // True only when an active network exists and reports itself connected; a null active
        // network counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
