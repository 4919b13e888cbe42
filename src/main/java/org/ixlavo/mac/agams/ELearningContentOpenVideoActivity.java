package org.ixlavo.mac.agams;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one content item, a video or a text page: the "contentname" extra is the action bar title
 * and the "url" extra is loaded in the web view.
 */
public class ELearningContentOpenVideoActivity extends AppCompatActivity {

    WebView webViewELearningContentOpenVideo;
    String contentName = "";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearning_content_open_video);

        webViewELearningContentOpenVideo = findViewById(R.id.webViewELearningContentOpenVideo);

        //sets a back button on the top action bar
        showBackButton();

        //manages the back and logo action bar view
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.agamslogowhite);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        //set action bar drawable to resemble blue theme.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));

        /**Retrieve Intent Variable Objects*/
        contentName = getIntent().getStringExtra("contentname");
        url = getIntent().getStringExtra("url");

        getSupportActionBar().setTitle(contentName);

        // Pages and videos play inside this screen rather than in another app.
        webViewELearningContentOpenVideo.setWebViewClient(new WebViewClient());
        webViewELearningContentOpenVideo.getSettings().setJavaScriptEnabled(true);
        webViewELearningContentOpenVideo.loadUrl(url);
    }

    public void showBackButton()
    {
        /*Show BackButton*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
