/*
 * Shows the feedback entries whose seen value is "false", loaded in the background from a feedback
 * service, and lets the user open any one of them on a content screen. onCreate sets up the action
 * bar and views, then loadFeedBacks runs an AsyncTask that fills feedBackJsonList with the JSON
 * records and feedBackNamesList with their SenderId values. On success it binds MyListAdapter over
 * the names list. Each row's getView reads its record by position from feedBackJsonList and starts
 * a second AsyncTask that looks up the sender through the user service and writes the sender's
 * name into that row. Every task and its progress dialog go into the shared tasks and dialogs
 * lists, so onDestroy can cancel and close them. The two lists are read by the same index, so
 * their order and length must match.
 */
package org.ixlavo.mac.agams;

import HttpAdapter.FeedBackHttpServiceAdapter;
import HttpAdapter.UserHttpServiceAdapter;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Screen state is the pair of parallel lists below. The adapter takes its row count from the names
 * list and its row contents from the JSON list at the same position.
 */
public class ViewFeedBacksActivity extends AppCompatActivity {

    /**
     * Created once per screen instance and called from background threads by doInBackground.
     */
    FeedBackHttpServiceAdapter feedBackHttpServiceAdapter = new FeedBackHttpServiceAdapter();
    UserHttpServiceAdapter userHttpServiceAdapter = new UserHttpServiceAdapter();
    /**
     * The load task replaces this list as a whole. Entry x is the record whose SenderId sits at
     * index x of feedBackNamesList.
     */
    ArrayList<JSONObject> feedBackJsonList = new ArrayList<>();
    /**
     * Backs MyListAdapter and so sets the row count. The load task only appends to it, one
     * SenderId per record, in record order.
     */
    ArrayList<String> feedBackNamesList = new ArrayList<>();
    ListView listViewFeedBacksList;
    /**
     * Shows the number of loaded records after a successful load.
     */
    TextView textViewViewFeedBacksCount;
    // The loads this screen started and their progress dialogs; onDestroy ends those still running.
    ArrayList<AsyncTask<Void, Void, Void>> tasks = new ArrayList<>();
    ArrayList<ProgressDialog> dialogs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_feed_backs);
        showBackButton();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.agamslogowhite);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));

        listViewFeedBacksList = findViewById(R.id.listViewFeedBacksList);
        textViewViewFeedBacksCount = findViewById(R.id.textViewViewFeedBacksCount);

        // Runs after both views are found, because the load's onPostExecute writes to
        // listViewFeedBacksList and textViewViewFeedBacksCount. Calling it earlier would leave
        // them null when the result arrives.
        loadFeedBacks();
    }
    /**
     * Returns at once after starting the task. The result reaches the UI later, on the main
     * thread, in onPostExecute, or in onCancelled if onDestroy cancels the task first.
     */
    public void loadFeedBacks(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme).setTitle("Error!!!");
        try {
            // The dialog, errorCode and errorMessage fields belong to this one task instance. The
            // background phase writes them and the main-thread phases read them.
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                ProgressDialog dialog = new ProgressDialog(ViewFeedBacksActivity.this);
                // 0 means no exception. Only the catch in doInBackground sets 1. An empty result
                // leaves it at 0, so onPostExecute reaches the "No FeedBacks found" branch through
                // the empty names list.
                int errorCode = 0;
                String errorMessage = "";
                @Override
                protected void onPreExecute() {
                    dialog.setTitle("Loading FeedBacks...");
                    dialog.setMessage("Please wait...");
                    dialog.setIndeterminate(true);
                    // The dialog cannot be dismissed by the user, so it stays up until
                    // onPostExecute, onCancelled or the screen's onDestroy dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Registered in onPreExecute, which runs on the main thread, as onDestroy
                    // does. All adds to and reads of these plain ArrayLists therefore happen on
                    // one thread.
                    tasks.add(this);
                    dialogs.add(dialog);
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    try{
                        if(feedBackHttpServiceAdapter != null){
                            // The size test uses the result of one service call, and the stored
                            // list comes from a second call. If the second call returns no
                            // records, the names list stays empty and onPostExecute takes the
                            // no-feedback path.
                            if(feedBackHttpServiceAdapter.GetFeedBackBySeen("false").size() > 0){
                                feedBackJsonList = feedBackHttpServiceAdapter.GetFeedBackBySeen("false");
                                for(int x = 0; x < feedBackJsonList.size(); x++){
                                    // getString throws JSONException when a record lacks SenderId.
                                    // The outer catch then sets errorCode 1, and onPostExecute
                                    // returns before populating the list, even if earlier names
                                    // were already added.
                                    String senderId = feedBackJsonList.get(x).getString("SenderId");
                                    feedBackNamesList.add(senderId);
                                }


                            }else {
                                errorMessage = "There are no FeedBacks to load!";
                            }
                        }
                        else{
                            errorMessage = "No FeedBacks to load!";
                        }
                    }catch (Exception ex){
                        // Any exception ends here, including a network failure, or a null list
                        // from the service, whose size() call throws NullPointerException.
                        errorCode = 1;
                        errorMessage = ex.getMessage();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Dismissed first, so the dialog closes on both the error return and the
                    // normal paths below.
                    dialog.dismiss();
                    if(errorCode == 1){
                        Toast.makeText(ViewFeedBacksActivity.this, "Error has occurred" + errorMessage, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The check uses the names list, while the count text uses the JSON list. Both
                    // are filled by the same loop, so three records give three names and "3
                    // FeedBacks Loaded.".
                    if(feedBackNamesList.size() > 0){
                        populateListView();
                        textViewViewFeedBacksCount.setText(feedBackJsonList.size() + " FeedBacks Loaded.");
                        Toast.makeText(ViewFeedBacksActivity.this, "FeedBacks Loaded",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(ViewFeedBacksActivity.this, "No FeedBacks found",Toast.LENGTH_LONG).show();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewFeedBacksActivity.this);
                        alertDialogBuilder.setTitle("Agams");
                        alertDialogBuilder.setMessage("No FeedBacks found");
                        // The empty listener is enough, because an AlertDialog button closes the
                        // dialog on its own when pressed.
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        alertDialogBuilder.show();
                    }
                }

                @Override
                protected void onCancelled() {
                    // After cancel(true), AsyncTask calls this instead of onPostExecute. Without
                    // this dismiss, the dialog would stay up for a task that was cancelled.
                    dialog.dismiss();
                    super.onCancelled();
                }


            };
            // doInBackground ignores its arguments, so null is passed. With plain execute, tasks
            // run one at a time on AsyncTask's shared background thread, so row lookups queue
            // behind this load.
            task.execute((Void[])null);
        }catch(Exception ex){
            // Shows the message of any exception thrown while building or starting the task.
            // Errors inside the task are handled by its own fields instead.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onDestroy() {
        // A load or sender lookup still running is cancelled, so its results reach no destroyed
        // screen, and its dialog is closed before the screen's windows go.
        for (AsyncTask<Void, Void, Void> task : tasks) {
            // cancel has no effect on a task that has already finished. Cancelling a running one
            // routes it to onCancelled, so its onPostExecute does not touch this destroyed screen.
            task.cancel(true);
        }
        for (ProgressDialog dialog : dialogs) {
            // Dismissing a dialog that is already closed has no effect, so every dialog ever
            // recorded can be dismissed here.
            dialog.dismiss();
        }
        // Runs after the cleanup, so the dialogs are closed while the screen's window still
        // exists.
        super.onDestroy();
    }
    public void populateListView(){
        // A new adapter is built over feedBackNamesList itself. Its row count is that list's size
        // when the ListView asks.
        MyListAdapter adapter = new MyListAdapter();
        listViewFeedBacksList.setAdapter(adapter);
    }
    public void showBackButton(){
        // The up arrow shown here is delivered to onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // Finishing the screen runs onDestroy, which cancels any running loads. With only
                // one case, the missing break has no effect, and super's result is returned for
                // every item.
                this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, as in airplane mode, gives false without calling isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Uses ArrayAdapter only for the row count over feedBackNamesList. getView builds each row
     * from the JSON record at the same position, not from the name string.
     */
    private class MyListAdapter extends ArrayAdapter<String> {
        public MyListAdapter(){
            // The layout id given to the base class is not used to build rows, because getView
            // inflates its own.
            super(ViewFeedBacksActivity.this, R.layout.view_feed_back_layout, feedBackNamesList);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Stays null until inflation succeeds, and this variable is what getView returns.
            View feedBackLayoutView = null;
            // Both branches inflate a fresh row. Only the second branch's catch uses convertView.
            if (convertView == null) {
                try {
                    // attachToRoot is false because the ListView adds the returned row to itself.
                    feedBackLayoutView = getLayoutInflater().inflate(R.layout.view_feed_back_layout, parent, false);
                    final TextView textViewFeedBackIdList = feedBackLayoutView.findViewById(R.id.textViewFeedBackIdList);
                    final TextView textViewSenderNameList = feedBackLayoutView.findViewById(R.id.textViewSenderNameList);
                    final TextView textViewTimeSentList = feedBackLayoutView.findViewById(R.id.textViewTimeSentList);
                    final TextView textViewFeedBackDetailList = feedBackLayoutView.findViewById(R.id.textViewFeedBackDetailList);
                    Button buttonOpenFeedBack = feedBackLayoutView.findViewById(R.id.buttonOpenFeedBack);

                    // Each get throws JSONException when a key is missing, and the catch below
                    // prints it. The "" + prefix turns any JSON value into text, so a FeedBackId
                    // of 7 becomes "7".
                    if(feedBackJsonList.size() > 0){
                        //sets the feedbackid
                        String feedBackId_ = "" + feedBackJsonList.get(position).get("FeedBackId");
                        //sets the senderid
                        final String senderId_ = "" + feedBackJsonList.get(position).get("SenderId");
                        //sets the FeedBackDetail
                        final String feedBackDetail_ = "" + feedBackJsonList.get(position).get("FeedBackDetail");
                        //sets the datesent
                        final String feedBackDateSent_ = "" + feedBackJsonList.get(position).get("DateSent");
                        textViewFeedBackIdList.setText(feedBackId_);
                        // The prefix is stored in the view itself. The datesent extra sent on
                        // click therefore carries "Date/Time Sent: " too.
                        textViewTimeSentList.setText("Date/Time Sent: " + feedBackDateSent_);
                        textViewFeedBackDetailList.setText(feedBackDetail_);

                        AlertDialog.Builder builder = new AlertDialog.Builder(ViewFeedBacksActivity.this, R.style.AppTheme)
                                .setTitle("Error!!!");
                        try {
                            // Each getView call starts its own sender lookup with its own progress
                            // dialog. When the ListView asks for the same position again, the same
                            // sender is looked up again.
                            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                                ProgressDialog dialog = new ProgressDialog(ViewFeedBacksActivity.this);
                                int errorCode = 0;
                                String errorMessage = "";
                                // The user this row's lookup found, read by its own onPostExecute.
                                JSONObject userJsonObj = new JSONObject();
                                @Override
                                protected void onPreExecute() {
                                    dialog.setTitle("Loading Sender Info...");
                                    dialog.setMessage("Please wait...");
                                    dialog.setIndeterminate(true);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    // Row lookups join the same shared lists as the load task, so
                                    // onDestroy cancels them as well. The lists grow by one entry
                                    // per getView call.
                                    tasks.add(this);
                                    dialogs.add(dialog);
                                }

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    try{
                                        if(userHttpServiceAdapter != null){
                                            // senderId_ is the final copy captured from getView.
                                            // If GetUserByUserId returns null, isNull throws, and
                                            // the catch sets errorCode 1.
                                            if(! userHttpServiceAdapter.GetUserByUserId(senderId_).isNull("UserId")){
                                                // Stored in this task's own userJsonObj, so no
                                                // other row's lookup changes it.
                                                userJsonObj = userHttpServiceAdapter.GetUserByUserId(senderId_);

                                            }else {
                                                errorMessage = "User not found!";
                                            }
                                        }
                                        else{
                                            errorMessage = "No User found!";
                                        }
                                    }catch (Exception ex){
                                        errorCode = 1;
                                        errorMessage = ex.getMessage();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    dialog.dismiss();
                                    // An exception during the lookup skips the name update and
                                    // shows the exception's message after the fixed text.
                                    if(errorCode == 1){
                                        Toast.makeText(ViewFeedBacksActivity.this, "Error has occurred" + errorMessage,Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // When this lookup found no user, userJsonObj is the empty
                                    // object from its declaration, so isNull("UserId") is true and
                                    // the "could not be loaded" dialog is shown.
                                    if(! userJsonObj.isNull("UserId")){
                                        try{
                                            // getString throws on a missing FirstName or Surname,
                                            // and the catch shows a toast. FirstName "A" and
                                            // Surname "B" give "Sender: A B".
                                            String firstName = userJsonObj.getString("FirstName");
                                            String surName = userJsonObj.getString("Surname");
                                            String user_Name = firstName + " " + surName;
                                            // PhoneNo is read before the sender name is set. If
                                            // that key is missing, getString throws, the catch
                                            // tells the user, and the row keeps its previous
                                            // sender text.
                                            String phoneNum = userJsonObj.getString("PhoneNo");
                                            // Writes into the row view captured when this task was
                                            // created, whatever position that view now shows.
                                            textViewSenderNameList.setText("Sender: " + user_Name);
                                        }
                                        catch (Exception ex){
                                            Toast.makeText(ViewFeedBacksActivity.this, "Sender info could not be loaded",Toast.LENGTH_LONG).show();
                                        }

                                    }else{
                                        Toast.makeText(ViewFeedBacksActivity.this, "Sender info could not be loaded",Toast.LENGTH_LONG).show();
                                        // Shown in addition to the toast when the lookup found no
                                        // user without an exception.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewFeedBacksActivity.this);
                                        alertDialogBuilder.setTitle("Agams");
                                        alertDialogBuilder.setMessage("Sender info could not be loaded");
                                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        });
                                        alertDialogBuilder.show();
                                    }
                                }

                                @Override
                                protected void onCancelled() {
                                    dialog.dismiss();
                                    super.onCancelled();
                                }


                            };
                            // Queued behind the feedback load and any earlier row lookups on the
                            // shared serial background thread.
                            task.execute((Void[])null);
                        } catch (Exception ex) {
                            Toast.makeText(ViewFeedBacksActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        //Attaching listener to the open button
                        buttonOpenFeedBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //Send the data on the feedback to the next activity which is the content
                                Intent intent = new Intent(ViewFeedBacksActivity.this, FeedBackContentActivity.class);
                                // Each extra is the displayed string, including any prefix added
                                // above.
                                intent.putExtra("feedbackid", textViewFeedBackIdList.getText().toString());
                                intent.putExtra("feedbackdetail", textViewFeedBackDetailList.getText().toString());
                                intent.putExtra("sendername", textViewSenderNameList.getText().toString());
                                intent.putExtra("datesent", textViewTimeSentList.getText().toString());

                                ViewFeedBacksActivity.this.startActivity(intent);
                            }
                        });
                    }
                    else {
                        // Reached when the adapter asks for a row while the JSON list is empty.
                        Toast.makeText(ViewFeedBacksActivity.this, "FeedBacks could not be loaded. Please check your internet connection and try again.",Toast.LENGTH_LONG).show();
                    }
                }
                catch(Exception ex){
                    // The row is still returned, even if only partly filled, or null if inflation
                    // itself failed.
                    ex.printStackTrace();
                }
            }else{
                try {
                    // This branch also inflates a new row instead of reusing convertView. Each row
                    // therefore gets its own text views and its own lookup task.
                    feedBackLayoutView = getLayoutInflater().inflate(R.layout.view_feed_back_layout, parent, false);
                    final TextView textViewFeedBackIdList = feedBackLayoutView.findViewById(R.id.textViewFeedBackIdList);
                    final TextView textViewSenderNameList = feedBackLayoutView.findViewById(R.id.textViewSenderNameList);
                    final TextView textViewTimeSentList = feedBackLayoutView.findViewById(R.id.textViewTimeSentList);
                    final TextView textViewFeedBackDetailList = feedBackLayoutView.findViewById(R.id.textViewFeedBackDetailList);
                    Button buttonOpenFeedBack = feedBackLayoutView.findViewById(R.id.buttonOpenFeedBack);

                    // Same field reads and "" + conversion as in the first branch. A missing key
                    // jumps to the catch below.
                    if (feedBackJsonList.size() > 0) {
                        //sets the feedbackid
                        String feedBackId_ = "" + feedBackJsonList.get(position).get("FeedBackId");
                        //sets the senderid
                        final String senderId_ = "" + feedBackJsonList.get(position).get("SenderId");
                        //sets the FeedBackDetail
                        final String feedBackDetail_ = "" + feedBackJsonList.get(position).get("FeedBackDetail");
                        //sets the datesent
                        final String feedBackDateSent_ = "" + feedBackJsonList.get(position).get("DateSent");
                        textViewFeedBackIdList.setText(feedBackId_);
                        textViewTimeSentList.setText("Date/Time Sent: " + feedBackDateSent_);
                        textViewFeedBackDetailList.setText(feedBackDetail_);

                        AlertDialog.Builder builder = new AlertDialog.Builder(ViewFeedBacksActivity.this, R.style.AppTheme)
                                .setTitle("Error!!!");
                        try {
                            // Same lookup task as in the first branch, registered in the shared
                            // lists so onDestroy can cancel it.
                            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                                ProgressDialog dialog = new ProgressDialog(ViewFeedBacksActivity.this);
                                int errorCode = 0;
                                String errorMessage = "";
                                // The user this row's lookup found, read by its own onPostExecute.
                                JSONObject userJsonObj = new JSONObject();

                                @Override
                                protected void onPreExecute() {
                                    dialog.setTitle("Loading Sender Info...");
                                    dialog.setMessage("Please wait...");
                                    dialog.setIndeterminate(true);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    tasks.add(this);
                                    dialogs.add(dialog);
                                }

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    try {
                                        // A null return from the service makes isNull throw, which
                                        // sets errorCode 1 in the catch.
                                        if (userHttpServiceAdapter != null) {
                                            // Same lookup as the other branch, into this task's
                                            // own userJsonObj.
                                            if (!userHttpServiceAdapter.GetUserByUserId(senderId_).isNull("UserId")) {
                                                userJsonObj = userHttpServiceAdapter.GetUserByUserId(senderId_);

                                            } else {
                                                errorMessage = "User not found!";
                                            }
                                        } else {
                                            errorMessage = "No User found!";
                                        }
                                    } catch (Exception ex) {
                                        errorCode = 1;
                                        errorMessage = ex.getMessage();
                                    }
                                    return null;
                                }
                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    dialog.dismiss();
                                    // On an exception the row keeps the sender text from its
                                    // layout.
                                    if (errorCode == 1) {
                                        Toast.makeText(ViewFeedBacksActivity.this, "Error has occurred" + errorMessage, Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // Reads the user that this task's own lookup found.
                                    if (!userJsonObj.isNull("UserId")) {
                                        try {
                                            String firstName = userJsonObj.getString("FirstName");
                                            String surName = userJsonObj.getString("Surname");
                                            String user_Name = firstName + " " + surName;
                                            String phoneNum = userJsonObj.getString("PhoneNo");
                                            // Writes into the row captured when this task was
                                            // created. A missing FirstName, Surname or PhoneNo
                                            // leads to the toast in the catch instead.
                                            textViewSenderNameList.setText("Sender: " + user_Name);
                                        } catch (Exception ex) {
                                            Toast.makeText(ViewFeedBacksActivity.this, "Sender info could not be loaded", Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(ViewFeedBacksActivity.this, "Sender info could not be loaded", Toast.LENGTH_LONG).show();
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewFeedBacksActivity.this);
                                        alertDialogBuilder.setTitle("Agams");
                                        alertDialogBuilder.setMessage("Sender info could not be loaded");
                                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        });
                                        alertDialogBuilder.show();
                                    }
                                }

                                @Override
                                protected void onCancelled() {
                                    dialog.dismiss();
                                    super.onCancelled();
                                }


                            };
                            task.execute((Void[]) null);
                        } catch (Exception ex) {
                            Toast.makeText(ViewFeedBacksActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        //Attaching listener to the open button
                        buttonOpenFeedBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //Send the data on the feedback to the next activity which is the content
                                Intent intent = new Intent(ViewFeedBacksActivity.this, FeedBackContentActivity.class);
                                intent.putExtra("feedbackid", textViewFeedBackIdList.getText().toString());
                                intent.putExtra("feedbackdetail", textViewFeedBackDetailList.getText().toString());
                                intent.putExtra("sendername", textViewSenderNameList.getText().toString());
                                intent.putExtra("datesent", textViewTimeSentList.getText().toString());

                                ViewFeedBacksActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        // Reached when the adapter asks for a row while the JSON list is empty.
                        Toast.makeText(ViewFeedBacksActivity.this, "FeedBacks could not be loaded. Please check your internet connection and try again.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    // fall back to the recycled view when inflation failed
                    if (feedBackLayoutView == null) {
                        feedBackLayoutView = convertView;
                    }
                    ex.printStackTrace();
                }
            }

            // The new row, or convertView or null when a catch path left no inflated view.
            return feedBackLayoutView;
        }
    }
}
