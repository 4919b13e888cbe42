/*
 * Shows the e-learning content for one grade and subject, lets the user narrow it by a title
 * search, and opens a chosen item in ELearningContentOpenVideoActivity. onCreate reads the user,
 * grade and subject values from the launching intent, adds a banner ad, wires the search button
 * and starts loadContents. loadContents and loadContentsViaSearch each fetch JSON objects through
 * the HTTP service adapter in a background AsyncTask, then bind the result on the UI thread
 * through populateListView. MyListAdapter takes its row count from eLearningContentNamesList but
 * reads each row's details by the same position from eLearningContentJsonList, so both lists must
 * stay aligned index for index. onDestroy uses the shared tasks and dialogs lists to cancel loads
 * and close their dialogs.
 */
package org.ixlavo.mac.agams;

import HttpAdapter.ELearningContentHttpServiceAdapter;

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
import android.widget.EditText;
import android.widget.ImageView;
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

public class ELearningContentSelectionActivity extends AppCompatActivity {

    // Required data objects
    ListView listViewELearningContentSelectionList;
    /**
     * Created once with the activity and shared by both background loads, whose doInBackground
     * methods call it off the UI thread.
     */
    ELearningContentHttpServiceAdapter eLearningContentHttpServiceAdapter = new ELearningContentHttpServiceAdapter();

    // passing values
    String userId = "", name="", gradeId="", gradeName="", subjectId="", subjectName="";
    EditText editTextELearningContentSearch;
    Button buttonELearningContentSearch;

    // ELearningContent
    ArrayList<JSONObject> eLearningContentJsonList = new ArrayList<>();
    /**
     * This exact list object is handed to MyListAdapter's constructor, so the search path clears
     * and refills it in place rather than reassigning it; entry i holds the Title of entry i in
     * eLearningContentJsonList.
     */
    ArrayList<String> eLearningContentNamesList = new ArrayList<>();
    /**
     * Copied from the search box on the UI thread before the search task starts, and read by that
     * task's doInBackground.
     */
    String searchString = "";

    // fb adview object
    AdView adviewFb;

    // fb ads
    LinearLayout linearLayoutContentSelectionFbBannerContainer;

    // The loads this screen started and their progress dialogs; onDestroy ends those still running.
    ArrayList<AsyncTask<Void, Void, Void>> tasks = new ArrayList<>();
    ArrayList<ProgressDialog> dialogs = new ArrayList<>();

    /**
     * Steps run in this order: banner, controls, action bar, intent extras, search listener.
     * loadContents is called last, so gradeId and subjectId are already read when the first
     * request uses them.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearning_content_selection);

        // fb ads
        // Load fb ad
        AudienceNetworkAds.initialize(this);
        // The banner is 50dp high and is released in onDestroy; it is added to its container
        // before loadAd is called.
        adviewFb = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        linearLayoutContentSelectionFbBannerContainer = findViewById(R.id.linearLayoutContentSelectionFbBannerContainer);
        linearLayoutContentSelectionFbBannerContainer.addView(adviewFb);
        adviewFb.loadAd();

        // load the controls
        listViewELearningContentSelectionList = findViewById(R.id.listViewELearningContentSelectionList);
        editTextELearningContentSearch = findViewById(R.id.editTextELearningContentSearch);
        buttonELearningContentSearch = findViewById(R.id.buttonELearningContentSearch);

        // add a back button to the top app bar
        showBackButton();

        // show the logo on the top title bar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.agamslogowhite);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // set colour
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));

        // *************** The passedIntent *******************************************************//
        // get the Intent that opened this page
        Intent passedIntent = getIntent();
        // get the data objects from passedIntent;
        userId = passedIntent.getStringExtra("userid");
        // Each getStringExtra returns null when the launching intent lacks that key, which
        // replaces the empty-string defaults; gradeId and subjectId go unchanged to the service
        // adapter calls.
        name = passedIntent.getStringExtra("name");
        gradeId = passedIntent.getStringExtra("gradeid");
        gradeName = passedIntent.getStringExtra("gradename");
        subjectId = passedIntent.getStringExtra("subjectid");
        subjectName = passedIntent.getStringExtra("subjectname");
        // **************** End of passed Intent ***************************************************//

        buttonELearningContentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-text check lives in loadContentsViaSearch, so every tap reaches it.
                loadContentsViaSearch();
            }
        });

        // call the load Content method
        loadContents();

    }

    /**
     * Fetches all content for gradeId and subjectId off the UI thread, then binds the list in
     * onPostExecute. Names are appended to whatever the list already holds; only
     * loadContentsViaSearch replaces the lists.
     */
    public void loadContents(){
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppTheme).setTitle("Error!!!");
        try{
            // The dialog, errorCode and errorMessage fields belong to this one task instance. They
            // are written in doInBackground and read in onPostExecute, and AsyncTask makes those
            // writes visible to the UI thread.
            AsyncTask<Void, Void, Void> loadContents = new AsyncTask<Void, Void, Void>() {

                ProgressDialog dialog = new ProgressDialog(ELearningContentSelectionActivity.this);
                // errorCode becomes 1 only in the catch block. An empty result leaves it at 0 and
                // sets errorMessage, which onPostExecute does not show; that case is decided by
                // the size of the names list instead.
                int errorCode = 0;
                String errorMessage = "";

                @Override
                protected void onPreExecute() {
                    dialog.setTitle("Loading Contents for selected course...");
                    dialog.setMessage("Please wait...");
                    dialog.setIndeterminate(true);
                    // The dialog cannot be dismissed by the user while the request runs. It closes
                    // only in onPostExecute or onCancelled, or when the screen is destroyed.
                    dialog.setCancelable(false);
                    dialog.show();
                    // onPreExecute runs on the UI thread, as onDestroy does, so tasks and dialogs
                    // are only touched from that thread.
                    tasks.add(this);
                    dialogs.add(dialog);
                }

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        if(eLearningContentHttpServiceAdapter != null){
                            // The adapter is called once for this size test and again on the next
                            // line for the data, so one load makes two requests and keeps the
                            // second result.
                            if(eLearningContentHttpServiceAdapter.GetELearningContentByGradeIdAndSubjectId(gradeId, subjectId).size() > 0){
                                eLearningContentJsonList = eLearningContentHttpServiceAdapter.GetELearningContentByGradeIdAndSubjectId(gradeId, subjectId);
                                // Titles are appended in the same order as the JSON objects.
                                // getString throws a JSONException when an object has no Title.
                                // For example, with three objects where the second lacks Title,
                                // one name is added, the catch sets errorCode to 1, and the error
                                // toast is shown.
                                for(int counter = 0; counter < eLearningContentJsonList.size(); counter++){
                                    eLearningContentNamesList.add(eLearningContentJsonList.get(counter).getString("Title"));
                                }
                            }
                            else{
                                // there are no contents for the selected grade and subject
                                errorMessage = "There are no ELearning Contents to load for the selected Subject!";
                            }
                        }
                        else{
                            errorMessage = "No ELearning Contents to load!";
                        }
                    }
                    catch (Exception ex){
                        // The same path covers exceptions from the adapter call itself, such as
                        // network failures, and then errorMessage is the exception's message.
                        errorCode = 1;
                        errorMessage = ex.getMessage();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // The dialog is closed before either outcome is shown, so it never stays over
                    // the error toast or the empty-result dialog.
                    dialog.dismiss();
                    if (errorCode == 1){
                        Toast.makeText(ELearningContentSelectionActivity.this, "Error has occurred" + errorMessage, Toast.LENGTH_LONG).show();
                    }
                    else{
                        // no errors occurred, so continue;
                        if(eLearningContentNamesList.size() > 0){
                            // we have some records to add to the listview object on the page
                            // populate records on a listview

                            populateListView();
                            // populateListView binds a new adapter over the shared names list,
                            // which now holds the titles appended by this load.
                            Toast.makeText(ELearningContentSelectionActivity.this, "ELearning Content Loaded", Toast.LENGTH_LONG).show();
                        }
                        else{
                            // inform user that no contents were found
                            Toast.makeText(ELearningContentSelectionActivity.this, "No ELearning Contents found", Toast.LENGTH_LONG).show();

                            // When nothing was found, the user gets both a toast and a dialog. The
                            // OK listener is empty because a button click already closes an
                            // AlertDialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ELearningContentSelectionActivity.this);
                            builder.setTitle("Agams");
                            builder.setMessage("No ELearning Contents found");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        }

                    }
                }

                @Override
                protected void onCancelled() {
                    // After cancel(true) from onDestroy this runs instead of onPostExecute, so a
                    // cancelled load binds nothing and only closes its dialog.
                    dialog.dismiss();
                    super.onCancelled();
                }

            };

            // No parameters are passed, and doInBackground ignores them. execute uses AsyncTask's
            // default serial executor, so a search started while a load is still running waits for
            // that load to finish.
            loadContents.execute((Void[])null);

        }
        catch (Exception ex){
            // This catch covers only failures while the task is created or started; errors inside
            // the task are handled by its own catch and onPostExecute.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes the search box text, clears the box and runs a title search for the current grade and
     * subject. On success, the result replaces both lists. Any text other than the empty string is
     * searched, so a single space still starts a request. An empty box only shows a prompt dialog.
     */
    public void loadContentsViaSearch(){
        // check if the user keyed in anything, if not, you cannot search for content
        if(!editTextELearningContentSearch.getText().toString().equals("")){

            // The text is captured here because the next step clears the box, and the background
            // task reads searchString rather than the box.
            searchString = editTextELearningContentSearch.getText().toString();

            // clear out the search text box
            editTextELearningContentSearch.setText("");

            final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppTheme).setTitle("Error!!!");
            try{
                AsyncTask<Void, Void, Void> searchContents = new AsyncTask<Void, Void, Void>() {

                    ProgressDialog dialog = new ProgressDialog(ELearningContentSelectionActivity.this);
                    int errorCode = 0;
                    String errorMessage = "";
                    // What the search found, filled in the background. The lists that the list
                    // view reads take it over in onPostExecute, on the UI thread.
                    ArrayList<JSONObject> foundJsonList = new ArrayList<>();
                    ArrayList<String> foundNamesList = new ArrayList<>();

                    @Override
                    protected void onPreExecute() {
                        dialog.setTitle("Searching Contents for selected course...");
                        dialog.setMessage("Please wait...");
                        dialog.setIndeterminate(true);
                        dialog.setCancelable(false);
                        dialog.show();
                        tasks.add(this);
                        dialogs.add(dialog);
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            if(eLearningContentHttpServiceAdapter != null){
                                // As in loadContents, the adapter is called once to test the size
                                // and again to fetch the data. The search text goes first,
                                // followed by gradeId and subjectId.
                                if(eLearningContentHttpServiceAdapter.GetELearningContentByTitleWildCardGradeIdAndSubjectId(searchString,gradeId, subjectId).size() > 0){
                                    foundJsonList = eLearningContentHttpServiceAdapter.GetELearningContentByTitleWildCardGradeIdAndSubjectId(searchString, gradeId, subjectId);
                                    for(int counter = 0; counter < foundJsonList.size(); counter++){
                                        foundNamesList.add(foundJsonList.get(counter).getString("Title"));
                                    }
                                }
                                else{
                                    // there are no contents for the selected grade and subject
                                    errorMessage = "There are no ELearning Contents to load for the selected Subject!";
                                }
                            }
                            else{
                                errorMessage = "No ELearning Contents to load!";
                            }
                        }
                        catch (Exception ex){
                            errorCode = 1;
                            errorMessage = ex.getMessage();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        dialog.dismiss();
                        if (errorCode == 1){
                            Toast.makeText(ELearningContentSelectionActivity.this, "Error has occurred" + errorMessage, Toast.LENGTH_LONG).show();
                        }
                        else{
                            // no errors occurred, so clear the lists from any loaded items and
                            // fill them with what the search found, telling a bound adapter
                            eLearningContentJsonList = foundJsonList;
                            // The JSON list field can be reassigned because MyListAdapter reads
                            // the field on every getView. The names list is cleared and refilled
                            // in place because ArrayAdapter keeps the list object it was built
                            // with. For example, five loaded items and a search that finds two
                            // leave both lists with two entries. When errorCode is 1 this block is
                            // skipped and both lists keep their previous contents.
                            eLearningContentNamesList.clear();
                            eLearningContentNamesList.addAll(foundNamesList);
                            // The cast holds because populateListView is the only place an adapter
                            // is set on this list view. The adapter is null only if no earlier
                            // load found anything.
                            if(listViewELearningContentSelectionList.getAdapter() != null){
                                ((MyListAdapter) listViewELearningContentSelectionList.getAdapter()).notifyDataSetChanged();
                            }
                            // When the search finds nothing, the notify call above has already
                            // left a bound list view empty before the dialog is shown.
                            if(eLearningContentNamesList.size() > 0){
                                // we have some records to add to the listview object on the page
                                // populate records on a listview

                                populateListView();
                                Toast.makeText(ELearningContentSelectionActivity.this, "ELearning Content Loaded", Toast.LENGTH_LONG).show();
                            }
                            else{
                                // inform user that no contents were found
                                Toast.makeText(ELearningContentSelectionActivity.this, "No ELearning Contents found", Toast.LENGTH_LONG).show();

                                AlertDialog.Builder builder = new AlertDialog.Builder(ELearningContentSelectionActivity.this);
                                builder.setTitle("Agams");
                                builder.setMessage("No ELearning Contents found");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.show();
                            }

                        }
                    }

                    @Override
                    protected void onCancelled() {
                        dialog.dismiss();
                        super.onCancelled();
                    }

                };

                searchContents.execute((Void[])null);

            }
            catch (Exception ex){
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        else{
            // notify user
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Agams");
            builder.setMessage("You need to enter a content title to searchs.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }

    /**
     * Each call replaces the list view's adapter with a new MyListAdapter over the same names
     * list. Callers must have filled eLearningContentJsonList first, because the rows read from
     * it.
     */
    public void populateListView(){
        MyListAdapter listAdapter = new MyListAdapter();
        listViewELearningContentSelectionList.setAdapter(listAdapter);
    }

    /**
     * The row count comes from the names list passed to ArrayAdapter, while every field shown in a
     * row is read from eLearningContentJsonList at the same position. getView fills rows from the
     * JSON objects and does not use the default text binding.
     */
    private class MyListAdapter extends ArrayAdapter<String>{
        public MyListAdapter(){
            // The list object itself is passed, not a copy, so clearing and refilling it in the
            // search path changes what this adapter shows.
            super(ELearningContentSelectionActivity.this, R.layout.content_layout, eLearningContentNamesList);
        }

        @Override
        public View getView( final int position, View view, ViewGroup parent) {

            View itemView = view;
            // A non-null view is a recycled row from the list view, so every text view is set
            // again for the new position. Categories other than "1" and "2" change neither the
            // image nor the type label.
            if(view != null){
                try{
                    final TextView textViewContentIdList = itemView.findViewById(R.id.textViewContentIdList);
                    final TextView textViewContentNameList = itemView.findViewById(R.id.textViewContentNameList);
                    final TextView textViewContentUrlList = itemView.findViewById(R.id.textViewContentUrlList);
                    final ImageView imageViewCategoryContentList = itemView.findViewById(R.id.imageViewCategoryContentList);
                    final TextView textViewContentTypeList = itemView.findViewById(R.id.textViewContentTypeList);
                    final LinearLayout layout = itemView.findViewById(R.id.linearLayoutContentList);

                    //populate your dynamic views here...
                    if(eLearningContentJsonList.size() > 0){
                        // String concatenation turns any JSON value into text, so a numeric
                        // ELearningCategoryId of 2 becomes "2" and matches the text branch. get
                        // throws a JSONException for a missing key; it is caught below, and the
                        // row is returned without those fields set.
                        String contentId = "" + eLearningContentJsonList.get(position).get("ELearningContentId");
                        String contentName = "" + eLearningContentJsonList.get(position).get("Title");
                        String contentUrl = "" + eLearningContentJsonList.get(position).get("Url");
                        String contentCategoryId = "" + eLearningContentJsonList.get(position).get("ELearningCategoryId");

                        textViewContentIdList.setText(contentId);
                        textViewContentNameList.setText(contentName);
                        textViewContentUrlList.setText(contentUrl);

                        // change the category image based on the category type
                        if(contentCategoryId.equals("1")){
                            imageViewCategoryContentList.setImageResource(R.drawable.video);
                            textViewContentTypeList.setText("Video");
                        }
                        else if(contentCategoryId.equals("2")){
                            imageViewCategoryContentList.setImageResource(R.drawable.text);
                            textViewContentTypeList.setText("Text");
                        }

                        // attach the click listener to the linear layout
                        layout.setOnClickListener(new View.OnClickListener() {
                            // The listener is attached to the row's outer layout, so a tap
                            // anywhere on the row opens the item. Every category opens the same
                            // activity.
                            @Override
                            public void onClick(View v) {
                                // create intent
                                Intent intent = new Intent(ELearningContentSelectionActivity.this, ELearningContentOpenVideoActivity.class);
                                // The values are read back from the row's text views at click
                                // time, so the extras carry whatever the row shows when it is
                                // tapped, under the keys contentid, contentname and url.
                                intent.putExtra("contentid", textViewContentIdList.getText().toString());
                                intent.putExtra("contentname", textViewContentNameList.getText().toString());
                                intent.putExtra("url", textViewContentUrlList.getText().toString());
                                startActivity(intent);
                            }
                        });

                    }
                    else{
                        // no data could be loaded
                        Toast.makeText(ELearningContentSelectionActivity.this, "Contents could not be loaded. Please check your internet connection and try again.", Toast.LENGTH_LONG).show();
                    }

                }
                catch (Exception ex){
                    // A failure while filling a row is only printed, and the row is still returned
                    // below.
                    ex.printStackTrace();
                }
            }
            else{
                try{
                    // Passing parent with false takes layout params from the list view without
                    // attaching the row; the list view attaches the returned view itself.
                    itemView = getLayoutInflater().inflate(R.layout.content_layout, parent, false);
                    final TextView textViewContentIdList = itemView.findViewById(R.id.textViewContentIdList);
                    final TextView textViewContentNameList = itemView.findViewById(R.id.textViewContentNameList);
                    final TextView textViewContentUrlList = itemView.findViewById(R.id.textViewContentUrlList);
                    final ImageView imageViewCategoryContentList = itemView.findViewById(R.id.imageViewCategoryContentList);
                    final LinearLayout layout = itemView.findViewById(R.id.linearLayoutContentList);

                    //populate your dynamic views here...
                    if(eLearningContentJsonList.size() > 0){
                        String contentId = "" + eLearningContentJsonList.get(position).get("ELearningContentId");
                        String contentName = "" + eLearningContentJsonList.get(position).get("Title");
                        String contentUrl = "" + eLearningContentJsonList.get(position).get("Url");
                        String contentCategoryId = "" + eLearningContentJsonList.get(position).get("ELearningCategoryId");
                        // Same lookup as in the recycled branch, but done only once the JSON list
                        // is known to be non-empty.
                        final TextView textViewContentTypeList = itemView.findViewById(R.id.textViewContentTypeList);

                        textViewContentIdList.setText(contentId);
                        textViewContentNameList.setText(contentName);
                        textViewContentUrlList.setText(contentUrl);

                        // change the category image based on the category type
                        if(contentCategoryId.equals("1")){
                            imageViewCategoryContentList.setImageResource(R.drawable.video);
                            textViewContentTypeList.setText("Video");
                        }
                        else if(contentCategoryId.equals("2")){
                            imageViewCategoryContentList.setImageResource(R.drawable.text);
                            textViewContentTypeList.setText("Text");
                        }

                        // attach the click listener to the linear layout
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // create intent
                                Intent intent = new Intent(ELearningContentSelectionActivity.this, ELearningContentOpenVideoActivity.class);
                                intent.putExtra("contentid", textViewContentIdList.getText().toString());
                                intent.putExtra("contentname", textViewContentNameList.getText().toString());
                                intent.putExtra("url", textViewContentUrlList.getText().toString());
                                startActivity(intent);
                            }
                        });

                    }
                    else{
                        // no data could be loaded
                        Toast.makeText(ELearningContentSelectionActivity.this, "Contents could not be loaded. Please check your internet connection and try again.", Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // The row is returned in every case, filled or not, so the list view always gets a
            // view for each position.
            return itemView;
        }
    }

    @Override
    protected void onDestroy() {
        // A load or search still running is cancelled, so its results reach no destroyed screen,
        // and its dialog is closed before the screen's windows go. The banner is released too.
        for (AsyncTask<Void, Void, Void> task : tasks) {
            // cancel(true) interrupts a task that is still running and has no effect on finished
            // ones. Both lists keep every task and dialog started on this screen, not just those
            // still open.
            task.cancel(true);
        }
        for (ProgressDialog dialog : dialogs) {
            dialog.dismiss();
        }
        // The banner is released before super.onDestroy, while the activity that owns it is still
        // valid.
        adviewFb.destroy();
        super.onDestroy();
    }

    // add a back button  to the top menu bar
    public void showBackButton(){
        // This makes the action bar show an up control whose clicks arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // make the back button work
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up control closes this screen with finish and returns to whatever screen lies below
        // it in the back stack. The result of the superclass call is still returned.
        if(item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //Check if internet is available
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // comes before isConnected. The method returns true only for a connected active network.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected()){
            return true;
        }
        else{
            return false;
        }

    }

}
