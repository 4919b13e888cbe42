package org.ixlavo.mac.agams;

import HttpAdapter.ELearningSubjectHttpServiceAdapter;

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
 * Lists the courses of one grade, chosen by the "gradeid" extra. Each row's button opens
 * ELearningContentSelectionActivity for that course.
 */
public class ELearningSubjectSelectionActivity extends AppCompatActivity {

    //initialize variables
    ListView listViewELearningSubjectSelectionLevels;
    ELearningSubjectHttpServiceAdapter eLearningSubjectHttpServiceAdapter = new ELearningSubjectHttpServiceAdapter();
    String userId = "";
    String name = "";
    String gradeId = "";
    String gradeName = "";
    /**
     * Parallel lists: entry i of eLearningSubjectNamesList is the SubjectName of entry i of
     * eLearningSubjectJsonList. The adapter counts rows from the names list, while getView reads
     * the JSON list at the same position, so order and length must match.
     */
    ArrayList<JSONObject> eLearningSubjectJsonList = new ArrayList<JSONObject>();
    ArrayList<String> eLearningSubjectNamesList = new ArrayList<String>();

    AdView adviewFb;
    LinearLayout linearLayoutSubjectSelectionFbBannerContainer;

    // The loads this screen started and their progress dialogs; onDestroy ends those still running.
    ArrayList<AsyncTask<Void, Void, Void>> tasks = new ArrayList<>();
    ArrayList<ProgressDialog> dialogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearning_subject_selection);

        listViewELearningSubjectSelectionLevels = findViewById(R.id.listViewELearningSubjectSelectionLevels);

        //sets a back button on the top action bar
        showBackButton();

        //manages the back and logo action bar view
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.agamslogowhite);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        //set action bar drawable to resemble blue theme.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));

        /**Retrieve Intent Variable Objects*/
        userId = getIntent().getStringExtra("userid");
        // getStringExtra returns null for any extra the starting intent did not supply. The grade
        // screen supplies "gradeid" and "gradename".
        name = getIntent().getStringExtra("name");
        gradeId = getIntent().getStringExtra("gradeid");
        gradeName = getIntent().getStringExtra("gradename");

        /** Initialize Audience network SDK */
        AudienceNetworkAds.initialize(this);


        /** Create the banner ad view */
        adviewFb = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        /** Then find the container using findViewById() and place the ad into the view */
        linearLayoutSubjectSelectionFbBannerContainer = findViewById(R.id.linearLayoutSubjectSelectionFbBannerContainer);
        // Order matters here: the SDK is initialized, then the view is created, then it is
        // attached to its container, and only then is loadAd called.
        linearLayoutSubjectSelectionFbBannerContainer.addView(adviewFb);

        /** load the ad */
        adviewFb.loadAd();

        // Must stay after the extras are read, because the background query uses gradeId.
        loadSubjects();
    }

    /**
     * Fetches the courses for gradeId off the UI thread. An exception gives errorCode 1 and an
     * error toast. With no courses, errorCode stays 0 and the names list stays empty, so the "No
     * ELearning Courses found" toast and dialog appear and errorMessage is never shown.
     */
    public void loadSubjects()
    {
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ELearningSubjectSelectionActivity.this,R.style.AppTheme);
        dlgAlert.setTitle("Error!!!");

        // This catch only sees failures while building or starting the task on the UI thread.
        // Exceptions inside doInBackground are handled by its own catch.
        try
        {
            new AsyncTask<Void, Void, Void>() {
                //DECLARATIONS...................................
                ProgressDialog dialog = new ProgressDialog(ELearningSubjectSelectionActivity.this);

                //initialize Result code to 0. The result code will be changed to 1 if an error occurs
                int errorCode = 0;

                //the error message will hold the message to display when an error occurs
                String errorMessage = "";



                //to be called when async task is executed
                @Override
                protected void onPreExecute()
                {
                    dialog.setTitle("Loading Courses...");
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

                    // Runs on a worker thread, so it only fills fields. Views, toasts and dialogs
                    // are updated in onPostExecute on the UI thread.
                    try
                    {
                        if (eLearningSubjectHttpServiceAdapter != null)
                        {
                            if(eLearningSubjectHttpServiceAdapter.GetELearningByELearningGradeId(gradeId).size() > 0)
                            {
                                eLearningSubjectJsonList = eLearningSubjectHttpServiceAdapter.GetELearningByELearningGradeId(gradeId);
                                for(int o = 0; o < eLearningSubjectJsonList.size(); o++)
                                {
                                    // getString throws JSONException when SubjectName is missing.
                                    // That ends the loop with errorCode 1, so any names already
                                    // added are never displayed.
                                    eLearningSubjectNamesList.add(eLearningSubjectJsonList.get(o).getString("SubjectName"));
                                }
                            }
                            else
                            {
                                errorMessage = "There are no ELearning Courses to load for his Level!";
                            }//if(eLearningSubjectHttpServiceAdapter.GetELearningByELearningGradeId(gradeId).size() > 0)
                        }
                        else
                        {
                            errorMessage = "No ELearning Courses to load!";
                        }//if (eLearningSubjectHttpServiceAdapter != null)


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

                    if(errorCode == 1)
                    {
                        Toast.makeText(ELearningSubjectSelectionActivity.this,
                                "Error has occurred" + errorMessage, Toast.LENGTH_LONG).show();
                    }

                    else
                    {
                        // Tests the names list because that list is what the adapter displays.
                        if(eLearningSubjectNamesList.size() > 0)
                        {
                            populateListView();
                            Toast.makeText(ELearningSubjectSelectionActivity.this, "ELearning Courses Loaded"
                                    ,Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(ELearningSubjectSelectionActivity.this, "No ELearning Courses found"
                                    , Toast.LENGTH_LONG).show();
                            AlertDialog.Builder dialogAlert1 = new AlertDialog.Builder(ELearningSubjectSelectionActivity.this);
                            dialogAlert1.setTitle("Agams");
                            dialogAlert1.setMessage("No ELearning Courses found");
                            dialogAlert1.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        // Empty handler: OK only closes the dialog.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            dialogAlert1.show();

                        }//if(eLearningSubjectNamesList.size() > 0)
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
            Toast.makeText(ELearningSubjectSelectionActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds a new adapter over the current names list. It is called only after a load with at
     * least one name.
     */
    public void populateListView()
    {
        //creates the adapter
        ArrayAdapter<String> adapter = new MyListAdapter();
        //sets the adapter to the listview
        listViewELearningSubjectSelectionLevels.setAdapter(adapter);
    }//public void populateListView()



    /**
     * One row per course, using subject_layout. The row count comes from
     * eLearningSubjectNamesList; the id and name come from eLearningSubjectJsonList at the same
     * position.
     */
    private class MyListAdapter extends ArrayAdapter<String> {

        public MyListAdapter()
        {
            super(ELearningSubjectSelectionActivity.this, R.layout.subject_layout, eLearningSubjectNamesList);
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
                    view = getLayoutInflater().inflate(R.layout.subject_layout, parent, false);

                    //text view variable declaration to hold the id, name and button
                    final TextView textViewSubjectIdList = view.findViewById(R.id.textViewSubjectIdList);
                    final TextView textViewSubjectNameList = view.findViewById(R.id.textViewSubjectNameList);
                    Button btnOpenTutorials = view.findViewById(R.id.buttonOpenTutorials);

                    if(eLearningSubjectJsonList.size() > 0)
                    {
                        //retrieving subject attributes from array list
                        String id = "" +eLearningSubjectJsonList.get(position).get("ELearningSubjectId");
                        // Concatenating with "" turns any JSON value into text, e.g. a numeric id
                        // 12 becomes "12". get throws JSONException for a missing key; the catch
                        // below then leaves the row as it was.
                        String name = ""+eLearningSubjectJsonList.get(position).get("SubjectName");

                        //sets the id name to textview

                        textViewSubjectIdList.setText(id);
                        textViewSubjectNameList.setText(name);
                        //sets the message to the button
                        btnOpenTutorials.setText("Click to Open "+name+" Tutorials");


                        //sets on click listener to the button
                        btnOpenTutorials.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Subject id and name are read from the row at tap time. gradeId
                                // and gradeName are passed on unchanged from this activity's own
                                // extras.
                                Intent intent = new Intent(ELearningSubjectSelectionActivity.this, ELearningContentSelectionActivity.class);
                                intent.putExtra("subjectid", textViewSubjectIdList.getText().toString());
                                intent.putExtra("subjectname", textViewSubjectNameList.getText().toString());
                                intent.putExtra("gradeid", gradeId);
                                intent.putExtra("gradename", gradeName);
                                startActivity(intent);
                            }//public void onClick(View v)
                        });//btnOpenTutorials.setOnClickListener(new View.OnClickListener()
                    }//if(eLearningSubjectJsonList.size() > 0)
                    else
                    {
                        Toast.makeText(ELearningSubjectSelectionActivity.this, "Courses could not be loaded. Please check your internet connection" +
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
                    final TextView textViewSubjectIdList = view.findViewById(R.id.textViewSubjectIdList);
                    TextView textViewSubjectNameList = view.findViewById(R.id.textViewSubjectNameList);
                    Button btnOpenTutorials = view.findViewById(R.id.buttonOpenTutorials);


                    // Same binding as for a newly inflated row; keep the two branches in step.
                    if(eLearningSubjectJsonList.size() > 0)
                    {
                        //holds data received and unpacked from json
                        String id = "" +eLearningSubjectJsonList.get(position).get("ELearningSubjectId");
                        String name = ""+eLearningSubjectJsonList.get(position).get("SubjectName");
                        //sets the id and the name to the textview
                        textViewSubjectIdList.setText(id);
                        textViewSubjectNameList.setText(name);

                        //sets the message to the button
                        btnOpenTutorials.setText("Click to Open "+name+" Tutorials");
                        //sets on click listener to the button
                        btnOpenTutorials.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(ELearningSubjectSelectionActivity.this, ELearningContentSelectionActivity.class);
                                intent.putExtra("subjectid", textViewSubjectIdList.getText().toString());
                                intent.putExtra("subjectname", textViewSubjectNameList.getText().toString());
                                intent.putExtra("gradeid", gradeId);
                                intent.putExtra("gradename", gradeName);
                                startActivity(intent);
                            }//public void onClick(View v)
                        });
                    }//if(eLearningSubjectJsonList.size() > 0)
                    else
                    {
                        Toast.makeText(ELearningSubjectSelectionActivity.this, "Courses could not be loaded. Please check your internet connection" +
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
            // The up arrow closes this screen and returns to the grade list. With only one case,
            // control falls through to the superclass result.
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
