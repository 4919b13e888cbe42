package org.ixlavo.mac.agams;

import HttpAdapter.ELearningGradeHttpServiceAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lists ELearning grades fetched in the background. Each row's button opens
 * ELearningSubjectSelectionActivity for that grade.
 */
public class ELearningGradeSelectionActivity extends AppCompatActivity {

    AdView adviewFb;
    LinearLayout linearLayoutGradeSelectionFbBannerContainer;

    //initialize variables
    ListView listViewELearningLevelsSelectionLevels;
    ELearningGradeHttpServiceAdapter eLearningGradeHttpServiceAdapter = new ELearningGradeHttpServiceAdapter();
    /**
     * Parallel lists: entry i of eLearningGradeNamesList is the GradeName of entry i of
     * eLearningGradeJsonList. The adapter counts rows from the names list, while getView reads the
     * JSON list at the same position, so both lists must keep the same order and length.
     */
    ArrayList<JSONObject> eLearningGradeJsonList = new ArrayList<JSONObject>();
    ArrayList<String> eLearningGradeNamesList = new ArrayList<String>();

    // The loads this screen started and their progress dialogs; onDestroy ends those still running.
    ArrayList<AsyncTask<Void, Void, Void>> tasks = new ArrayList<>();
    ArrayList<ProgressDialog> dialogs = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearning_level_selection);

        /** Initialize Audience network SDK */
        AudienceNetworkAds.initialize(this);


        /** Create the banner ad view */
        adviewFb = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        /** Then find the container using findViewById() and place the ad into the view */
        linearLayoutGradeSelectionFbBannerContainer = findViewById(R.id.linearLayoutGradeSelectionFbBannerContainer);
        // Order matters here: the SDK is initialized, then the view is created, then it is
        // attached to its container, and only then is loadAd called.
        linearLayoutGradeSelectionFbBannerContainer.addView(adviewFb);

        /** load the ad */
        adviewFb.loadAd();

        listViewELearningLevelsSelectionLevels = findViewById(R.id.listViewELearningLevelsSelectionLevels);

        //sets a back button on the top action bar
        showBackButton();

        //manages the back and logo action bar view
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.agamslogowhite);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        //set action bar drawable to resemble blue theme.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));

        // Runs last, after the list view is looked up, because its results are shown in
        // listViewELearningLevelsSelectionLevels.
        loadGrades();

    }

    /**
     * Fetches grades off the UI thread. An exception gives errorCode 1 and an error toast. With no
     * grades, errorCode stays 0 and the names list stays empty, so the "No ELearning Levels found"
     * toast and dialog appear and errorMessage is never shown. Otherwise the list view is filled.
     */
    public void loadGrades()
    {
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ELearningGradeSelectionActivity.this,R.style.AppTheme);
        dlgAlert.setTitle("Error!!!");

        // This catch only sees failures while building or starting the task on the UI thread.
        // Exceptions inside doInBackground are handled by its own catch.
        try
        {
            new AsyncTask<Void, Void, Void>() {
                //DECLARATIONS...................................
                ProgressDialog dialog = new ProgressDialog(ELearningGradeSelectionActivity.this);

                //initialize Result code to 0. The result code will be changed to 1 if an error occurs
                int errorCode = 0;

                //the error message will hold the message to display when an error occurs
                String errorMessage = "";



                //to be called when async task is executed
                @Override
                protected void onPreExecute()
                {
                    dialog.setTitle("Loading Levels...");
                    dialog.setMessage("Please wait...");
                    dialog.setIndeterminate(true);
                    // Not cancelable, so the user cannot close it while loading. It is closed only
                    // in onPostExecute or onCancelled, or when the screen is destroyed.
                    dialog.setCancelable(false);
                    dialog.show();
                    tasks.add(this);
                    dialogs.add(dialog);
                }

                //ASYNC TASK LOGIC STARTS HERE. THIS METHOD WILL BE RUN IN THE BACKGROUND
                @Override
                protected Void doInBackground(Void... params) {

                    // Runs on a worker thread, so it only fills fields. Every view, toast and
                    // dialog update waits for onPostExecute, which runs on the UI thread.
                    try
                    {
                        if (eLearningGradeHttpServiceAdapter != null)
                        {
                            if(eLearningGradeHttpServiceAdapter.GetAllELearningGrades().size() > 0)
                            {
                                eLearningGradeJsonList = eLearningGradeHttpServiceAdapter.GetAllELearningGrades();
                                for(int o = 0; o < eLearningGradeJsonList.size(); o++)
                                {
                                    // getString throws JSONException when GradeName is missing.
                                    // That ends the loop with errorCode 1, so any names already
                                    // added are never displayed.
                                    eLearningGradeNamesList.add(eLearningGradeJsonList.get(o).getString("GradeName"));
                                }
                            }
                            else
                            {
                                errorMessage = "There are no ELearning Levels to load!";
                            }//if(eLearningGradeHttpServiceAdapter.GetAllELearningGrades().size() > 0)
                        }
                        else
                        {
                            errorMessage = "No ELearning Levels to load!";
                        }//if (eLearningGradeHttpServiceAdapter != null)


                    }
                    catch(Exception ex)
                    {
                        //set error code to 1 since an error has occurred
                        errorCode = 1;

                        //set error message to the message in exception
                        errorMessage = ex.getMessage();
                    }
                    // A Void task: results reach onPostExecute through the fields, not through
                    // this return value.
                    return null;
                }//protected Void doInBackground(Void... params)
                //END OF ASYNC TASK LOGIC



                //takes place when the async task has completed
                @Override
                protected void onPostExecute(Void result)
                {
                    // dismiss the progress dialog after receiving data from API
                    dialog.dismiss();

                    // The error branch wins even if some names were added before the failure.
                    if(errorCode == 1)
                    {
                        Toast.makeText(ELearningGradeSelectionActivity.this,
                                "Error has occurred" + errorMessage, Toast.LENGTH_LONG).show();
                    }

                    else
                    {
                        // Tests the names list because that list is what the adapter displays.
                        if(eLearningGradeNamesList.size() > 0)
                        {
                            populateListView();
                            Toast.makeText(ELearningGradeSelectionActivity.this, "ELearning Levels Loaded"
                                    ,Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(ELearningGradeSelectionActivity.this, "No ELearning Levels found"
                                    , Toast.LENGTH_LONG).show();
                            AlertDialog.Builder dialogAlert1 = new AlertDialog.Builder(ELearningGradeSelectionActivity.this);
                            dialogAlert1.setTitle("Agams");
                            dialogAlert1.setMessage("No ELearning Levels found");
                            dialogAlert1.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        // Empty handler: OK only closes the dialog.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            dialogAlert1.show();

                        }//if(eLearningGradeNamesList.size() > 0)
                    } // if(errorCode == 1)

                }//protected void onPostExecute(Void result)


                @Override
                protected void onCancelled()
                {
                    // The progress dialog is also closed here because onPostExecute is not called
                    // for a cancelled task.
                    dialog.dismiss();
                    super.onCancelled();
                }
            }.execute((Void[]) null);


        }
        catch(Exception e)
        {
            Toast.makeText(ELearningGradeSelectionActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds a new adapter over the current names list each time. It is called only after a load
     * with at least one name.
     */
    public void populateListView()
    {
        //creates the adapter
        ArrayAdapter<String> adapter = new MyListAdapter();
        //sets the adapter to the listview
        listViewELearningLevelsSelectionLevels.setAdapter(adapter);
    }//public void populateListView()



    /**
     * One row per grade, using level_layout. The row count comes from eLearningGradeNamesList; the
     * id and name come from eLearningGradeJsonList at the same position.
     */
    private class MyListAdapter extends ArrayAdapter<String> {

        public MyListAdapter()
        {
            super(ELearningGradeSelectionActivity.this, R.layout.level_layout, eLearningGradeNamesList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            View view = convertView;
            // Both branches bind the same data. A recycled row still holds the previous position's
            // id, name and click listener, so all three are set again.
            if(view == null)
            {
                try
                {
                    //sets the layout
                    view = getLayoutInflater().inflate(R.layout.level_layout, parent, false);

                    //text view variable declaration to hold the id, name and button
                    final TextView textViewLevelIdList = view.findViewById(R.id.textViewLevelIdList);
                    final TextView textViewLevelNameList = view.findViewById(R.id.textViewLevelNameList);
                    Button btnloadSubjects = view.findViewById(R.id.buttonLevelViewSubjects);


                    if(eLearningGradeJsonList.size() > 0)
                    {
                        //retrieving grade attributes from array list
                        String id = "" +eLearningGradeJsonList.get(position).get("ELearningGradeId");
                        // Concatenating with "" turns any JSON value into text, e.g. a numeric id
                        // 7 becomes "7". get throws JSONException for a missing key; the catch
                        // below then leaves the row as it was.
                        String name = ""+eLearningGradeJsonList.get(position).get("GradeName");

                        //sets the id name to textview

                        textViewLevelIdList.setText(id);
                        textViewLevelNameList.setText(name);
                        //sets the message to the button
                        btnloadSubjects.setText("Click to View "+name+" Courses");


                        //sets on click listener to the button
                        btnloadSubjects.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener reads the row's text views at tap time, so the
                                // extras carry the id and name the row shows then. The keys
                                // "gradeid" and "gradename" must match the getStringExtra calls in
                                // ELearningSubjectSelectionActivity.
                                Intent intent = new Intent(ELearningGradeSelectionActivity.this, ELearningSubjectSelectionActivity.class);
                                intent.putExtra("gradeid", textViewLevelIdList.getText().toString());
                                intent.putExtra("gradename", textViewLevelNameList.getText().toString());
                                startActivity(intent);
                            }//public void onClick(View v)
                        });//btnloadSubjects.setOnClickListener(new View.OnClickListener() {
                    }//if(eLearningGradeJsonList.size() > 0)
                    else
                    {
                        Toast.makeText(ELearningGradeSelectionActivity.this, "Levels could not be loaded. Please check your internet connection" +
                                " and try again."
                                , Toast.LENGTH_LONG).show();
                    }//else


                }//try
                catch(Exception ex){ex.printStackTrace();}

            }//if(view == null)
            else
            {
                try
                {

                    //retrieving the views of the recycled row
                    TextView textViewLevelIdList = view.findViewById(R.id.textViewLevelIdList);
                    TextView textViewLevelNameList = view.findViewById(R.id.textViewLevelNameList);
                    Button btnloadSubjects = view.findViewById(R.id.buttonLevelViewSubjects);


                    // Same binding as for a newly inflated row; keep the two branches in step.
                    if(eLearningGradeJsonList.size() > 0)
                    {
                        //holds data received and unpacked from json
                        String id = "" +eLearningGradeJsonList.get(position).get("ELearningGradeId");
                        String name = ""+eLearningGradeJsonList.get(position).get("GradeName");
                        //sets the id and the name to the textview
                        textViewLevelIdList.setText(id);
                        textViewLevelNameList.setText(name);

                        //sets the message to the button
                        btnloadSubjects.setText("Click to View "+name+" Courses");
                        //sets on click listener to the button
                        btnloadSubjects.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(ELearningGradeSelectionActivity.this, ELearningSubjectSelectionActivity.class);
                                intent.putExtra("gradeid", textViewLevelIdList.getText().toString());
                                intent.putExtra("gradename", textViewLevelNameList.getText().toString());
                                startActivity(intent);
                            }//public void onClick(View v)
                        });//btnloadSubjects.setOnClickListener(new View.OnClickListener() {
                    }//if(eLearningGradeJsonList.size() > 0)
                    else
                    {
                        Toast.makeText(ELearningGradeSelectionActivity.this, "Levels could not be loaded. Please check your internet connection" +
                                " and try again."
                                , Toast.LENGTH_LONG).show();
                    }//else

                }//try
                catch(Exception ex)
                {

                    ex.printStackTrace();

                }
            }//else


            return view;


        } // getView()
    }//private class MyListAdapter extends ArrayAdapter<String>


    @Override
    protected void onDestroy() {
        // A load still running is cancelled, so its results reach no destroyed screen, and its
        // dialog is closed before the screen's windows go. The banner is released too.
        for (AsyncTask<Void, Void, Void> task : tasks) {
            task.cancel(true);
        }
        for (ProgressDialog dialog : dialogs) {
            dialog.dismiss();
        }
        adviewFb.destroy();
        super.onDestroy();
    }

    public void showBackButton()
    {
        /*Show BackButton*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen and returns to the activity that started it. With
            // only one case, control falls through to the superclass result.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
    //Method to test the availability of network
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so both tests are
        // needed before returning true.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
