/*
 * Composes a text message with an optional file attachment and hands both to another app through a
 * share chooser, alongside banner and interstitial ads. The attach menu item opens a file picker.
 * onActivityResult then stores the picked Uri, derives a shortened display name and extension, and
 * shows the attachment row with a matching icon and a cancel button. sendMessage builds an
 * ACTION_SEND intent from the typed text and the stored Uri. The fields uri, visibility, fileName,
 * fileExtension and message are shared by these methods. onSaveInstanceState and the restore
 * branch of onCreate carry them across activity recreation, and that branch rebuilds the same row.
 */
package com.telnoto.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ipaulpro.afilechooser.utils.FileUtils;

public class MainActivity extends Activity {

    /**
     * Created in onCreate and loaded only from the attach menu item; its listener shows it as soon
     * as loading finishes.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Content Uri of the current attachment, or null when none is attached; sendMessage adds it as
     * EXTRA_STREAM, and onSaveInstanceState saves the attachment fields only while it is non-null.
     */
    Uri uri;
    /**
     * Request code passed to startActivityForResult for the file chooser and matched in
     * onActivityResult; results with any other code are ignored.
     */
    private static final int REQUEST_CHOOSER = 1234;
    /**
     * True while the attachment row is shown; when no attachment was saved the key is absent and
     * the restore reads it as false.
     */
    boolean visibility = false;
    String message = "";
    /**
     * Display name of the attachment, cut to its last 25 characters behind a leading ".." when
     * longer; fileExtension is read from this shortened name.
     */
    String fileName = "";
    String fileExtension = "";


    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Load banner ad
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Prepare interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                //Show interstitial ad as soon as it is loaded; loading is started from the attach menu item
                mInterstitialAd.show();
            }
        });

        // The bundle is non-null only when the activity is recreated, and then holds the keys
        // written by onSaveInstanceState.
        if (savedInstanceState != null) {
            //Restore the state saved before the activity was recreated
            String tempUri = savedInstanceState.getString("uri");
            if (tempUri != null && !tempUri.isEmpty()) {
                uri = Uri.parse(tempUri);
            }
            visibility = savedInstanceState.getBoolean("visibility");

            //If there was an attachment, re-display its file name and icon, as done in onActivityResult
            if (visibility) {
                final RelativeLayout attachmentLayout = findViewById(R.id.relativeLayout);
                fileName = savedInstanceState.getString("filename");
                // A saved name of ".." plus 25 characters is 27 long, so it is cut again to its
                // last 25 characters and comes out unchanged.
                if (fileName.length() > 25) {
                    fileName = ".." + fileName.substring(fileName.length() - 25);
                }
                fileExtension = savedInstanceState.getString("fileExtension");

                ImageView cancel_attachment = attachmentLayout.findViewById(R.id.cancel_attachment);
                cancel_attachment.setImageResource(R.drawable.close);
                cancel_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        uri = null;
                        attachmentLayout.setVisibility(View.GONE);
                        visibility = false;
                    }
                });

                TextView attachment = attachmentLayout.findViewById(R.id.attachment_name);
                attachment.setText(fileName);

                ImageView attachment_icon = attachmentLayout.findViewById(R.id.attachment_icon);

                // These icon rules must match those in onActivityResult, or a restored attachment
                // would show a different icon than when it was picked.
                if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("png")) {
                    attachment_icon.setImageResource(R.drawable.image);
                } else if (fileExtension.equalsIgnoreCase("pdf")) {
                    attachment_icon.setImageResource(R.drawable.pdf);
                } else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("webm") || fileExtension.equalsIgnoreCase("3gp")) {
                    attachment_icon.setImageResource(R.drawable.video);
                } else {
                    attachment_icon.setImageResource(R.drawable.file);
                }

                attachmentLayout.setVisibility(View.VISIBLE);
            }

            //Restore the message typed before the activity was recreated
            message = savedInstanceState.getString("message");
            if (message != null && !message.isEmpty()) {
                EditText messageInput = findViewById(R.id.input);
                messageInput.setText(message);
            }
        }

        ImageButton sendMessage = findViewById(R.id.sendMessage);

        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case REQUEST_CHOOSER:
                if (resultCode == RESULT_OK) {

                    final RelativeLayout attachmentLayout = findViewById(R.id.relativeLayout);
                    // The picked file's Uri replaces any earlier attachment.
                    uri = data.getData();

                    if (uri != null) {

                        // The resolved path is used only to derive the display name and extension;
                        // sending uses the Uri itself.
                        String path = FileUtils.getPath(this, uri);

                        // When no path is resolved, fileName and fileExtension stay empty, so no
                        // earlier pick's name is shown and the empty extension shows the generic
                        // file icon.
                        fileName = "";
                        fileExtension = "";
                        if(path!=null && !path.isEmpty()){
                            // lastIndexOf returns -1 when there is no slash, so index + 1 is 0 and
                            // the whole path becomes the name.
                            int index = path.lastIndexOf("/");
                            fileName = path.substring(index + 1);
                            // For example, a 30-character name keeps its last 25 characters behind
                            // "..", giving 27; keeping the end preserves the extension.
                            if (fileName.length() > 25) {
                                fileName = ".." + fileName.substring(fileName.length() - 25);
                            }
                            // For "report.final.pdf" the last dot is at index 12, giving "pdf";
                            // with no dot the index is -1, so the whole name becomes the extension
                            // and usually gets the generic icon.
                            int indexExt = fileName.lastIndexOf(".");
                            fileExtension = fileName.substring(indexExt + 1);
                        }

                        TextView attachment = attachmentLayout.findViewById(R.id.attachment_name);

                        attachment.setText(fileName);

                        ImageView attachment_icon = attachmentLayout.findViewById(R.id.attachment_icon);

                        // Matching ignores case, so "JPG" and "jpg" both get the image icon.
                        if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("png")) {
                            attachment_icon.setImageResource(R.drawable.image);
                        } else if (fileExtension.equalsIgnoreCase("pdf")) {
                            attachment_icon.setImageResource(R.drawable.pdf);
                        } else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("webm") || fileExtension.equalsIgnoreCase("3gp")) {
                            attachment_icon.setImageResource(R.drawable.video);
                        } else {
                            attachment_icon.setImageResource(R.drawable.file);
                        }

                        ImageView cancel_attachment = attachmentLayout.findViewById(R.id.cancel_attachment);
                        cancel_attachment.setImageResource(R.drawable.close);

                        cancel_attachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Clearing uri is what stops sendMessage from attaching the file;
                                // fileName and fileExtension keep old values but are not saved
                                // once uri is null.
                                uri = null;
                                attachmentLayout.setVisibility(View.GONE);
                                visibility = false;
                            }
                        });

                        attachmentLayout.setVisibility(View.VISIBLE);

                        // Tells onSaveInstanceState and the restore branch of onCreate that the
                        // row must be rebuilt.
                        visibility = true;
                    }
                }
                break;
        }
    }


    /**
     * Send message.
     */
    public void sendMessage() {

        EditText messageInput = findViewById(R.id.input);
        String messageTemp = messageInput.getText().toString();
        // \s matches every whitespace character, so input made only of spaces or newlines counts
        // as empty for the check below.
        messageTemp=messageTemp.replaceAll("\\s","");

        if((messageTemp == null || messageTemp.isEmpty()) && uri == null){
        Toast.makeText(getApplicationContext(), "Please type a message or attach a file", Toast.LENGTH_SHORT).show();
    }else{

            // The unstripped text is what gets sent, so the user's spacing and line breaks are
            // kept.
            message = messageInput.getText().toString();

            Intent intent = new Intent(Intent.ACTION_SEND);

            // When uri is null the intent stays text/plain, carrying only EXTRA_TEXT.
            if (message != null && !message.isEmpty()) {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }

            // The attachment's own type, or */* when its provider gives none, replaces text/plain,
            // while EXTRA_TEXT stays on the intent next to the stream.
            if (uri != null) {
                String type = getContentResolver().getType(uri);
                intent.setType(type != null ? type : "*/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // createChooser shows the app picker every time instead of using a default share
            // target.
            startActivity(Intent.createChooser(intent, "Select an Application"));
    }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating menu_main supplies the attach item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        switch(item.getItemId())
        {
            case R.id.attach:
                // Once this load completes, onAdLoaded shows the interstitial, independently of
                // the file chooser opened next.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The get-content intent is wrapped in a chooser so the user picks which app
                // supplies the file; the result returns to onActivityResult under REQUEST_CHOOSER.
                Intent target = FileUtils.createGetContentIntent();
                Intent intent = Intent.createChooser(
                        target, "Select a file");
                startActivityForResult(intent, REQUEST_CHOOSER);
                result=true;
                break;

            default:
                result=super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){

        //Save the attachment and message state, needed when the activity is recreated
        if(uri != null){
            // Attachment keys are written only while uri is non-null, so after a cancel nothing is
            // saved and onCreate reads visibility as false.
            savedInstanceState.putString("uri", uri.toString());
            savedInstanceState.putBoolean("visibility",visibility);
            savedInstanceState.putString("filename", fileName);
            savedInstanceState.putString("fileExtension", fileExtension);
        }

        EditText messageInput = findViewById(R.id.input);
        // Re-reading the input captures text typed since the last send; an empty input writes no
        // message key.
        message = messageInput.getText().toString();
        if(message != null && !message.isEmpty()){
            savedInstanceState.putString("message",message);
        }


    }
}
