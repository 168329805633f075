/*
 * Robolectric tests that start MainActivity through its launcher intent and then drive the attach
 * menu item, the file chooser result, the close icon and the send button, checking the attachment
 * bar and the share intents that come out. The launch helper builds each activity, the pick helper
 * feeds a chooser result back, and the send helper unwraps the share intent. The remaining helpers
 * read the attachment bar's visibility, name and icons. The shadow keeps a queue of started
 * activities, and each helper takes the next entry from it, so the helpers must be called in the
 * order their starts happen.
 */
package com.telnoto.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A file: Uri gives its own path, so the attachment bar is expected to show only the last
     * segment, report.pdf.
     */
    private static final Uri PDF = Uri.parse("file:///sdcard/Download/report.pdf");

    /** Starts MainActivity through the launcher intent that the manifest declares. */
    private static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The lookup depends on the manifest's launcher entry; if it declares none, the intent is
        // null and the test stops here.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the options
        // menu exists before the tests read it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Taps the attach item and answers the file chooser with the given result. */
    private static void pick(Activity activity, int resultCode, Uri picked) {
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.attach, 0);
        // The recorded start supplies the chooser intent whose request code receiveResult needs to
        // route the answer to onActivityResult.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Data is attached even for a cancelled result, so a test can check that the activity
        // ignores a Uri that comes with RESULT_CANCELED.
        shadowOf(activity).receiveResult(chooser.intent, resultCode, new Intent().setData(picked));
    }

    /** Taps send and returns the ACTION_SEND intent inside the chooser that was started. */
    private static Intent send(Activity activity) {
        activity.findViewById(R.id.sendMessage).performClick();
        // Taking the started activity removes it from the queue, so a later call sees only intents
        // started after this click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select an Application", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        return sent;
    }

    private static int icon(Activity activity, int id) {
        // The drawable keeps the resource id it was inflated from, which lets icons be compared by
        // id rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String shownName(Activity activity) {
        return ((TextView) activity.findViewById(R.id.attachment_name)).getText().toString();
    }

    private static boolean barShown(Activity activity) {
        return activity.findViewById(R.id.relativeLayout).getVisibility() == View.VISIBLE;
    }

    private static void assertShown(Activity activity, String name, int iconId) {
        assertTrue(barShown(activity));
        assertEquals(name, shownName(activity));
        assertEquals(iconId, icon(activity, R.id.attachment_icon));
        assertEquals(R.drawable.close, icon(activity, R.id.cancel_attachment));
    }

    @Test
    public void launchShowsLayoutAttachItemAndBanner() {
        MainActivity activity = launch().get();
        assertNotNull(activity.findViewById(R.id.input));
        assertFalse(barShown(activity));
        assertNotNull(activity.getActionBar());
        MenuItem attach = shadowOf(activity).getOptionsMenu().findItem(R.id.attach);
        assertEquals("Attach", attach.getTitle().toString());
        // The AdView class in this build logs once per loadAd call, so one entry means the banner
        // requested exactly one ad.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }

    @Test
    public void sendsTypedText() {
        MainActivity activity = launch().get();
        ((EditText) activity.findViewById(R.id.input)).setText("hello");
        Intent sent = send(activity);
        assertEquals("text/plain", sent.getType());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void blankMessageWithoutAttachmentIsNotSent() {
        MainActivity activity = launch().get();
        // Both an empty string and whitespace only must count as blank, so the activity has to
        // trim the text before checking it.
        for (String text : Arrays.asList("", " \n\t ")) {
            ((EditText) activity.findViewById(R.id.input)).setText(text);
            activity.findViewById(R.id.sendMessage).performClick();
            assertEquals("Please type a message or attach a file", ShadowToast.getTextOfLatestToast());
            // Null means the click started no activity, so no share chooser was opened.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void attachShowsInterstitialAndOpensFileChooser() {
        MainActivity activity = launch().get();
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.attach, 0);
        // The InterstitialAd class logs once on load and once on show, so two entries with the
        // second a show mean the ad was loaded and then shown.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(1).msg.startsWith("show"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1234, started.requestCode);
        assertEquals("Select a file", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent target = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        assertTrue(target.hasCategory(Intent.CATEGORY_OPENABLE));
    }

    @Test
    public void pickedFileIsShownWithItsIcon() {
        MainActivity activity = launch().get();
        pick(activity, Activity.RESULT_OK, PDF);
        assertShown(activity, "report.pdf", R.drawable.pdf);
    }

    @Test
    public void longNamesAreShortenedAndIconsFollowTheExtension() {
        MainActivity activity = launch().get();
        // Each pair is the picked name and the name expected in the bar. The 36-character JPG name
        // is cut to its last 25 characters behind "..", and the upper-case extension still gives
        // the image icon.
        String[][] cases = {
                {"a_very_long_holiday_picture_name.JPG", ".._holiday_picture_name.JPG"},
                {"shot.png", "shot.png"}, {"clip.mp4", "clip.mp4"}, {"clip.webm", "clip.webm"},
                {"clip.3gp", "clip.3gp"}, {"notes.txt", "notes.txt"}, {"README", "README"}};
        int[] icons = {R.drawable.image, R.drawable.image, R.drawable.video, R.drawable.video,
                R.drawable.video, R.drawable.file, R.drawable.file};
        // All picks happen in one activity, so each result must replace the attachment shown
        // before it.
        for (int i = 0; i < cases.length; i++) {
            pick(activity, Activity.RESULT_OK, Uri.parse("file:///sdcard/" + cases[i][0]));
            assertShown(activity, cases[i][1], icons[i]);
        }
    }

    @Test
    public void contentUriResolvesThroughDataColumn() {
        MainActivity activity = launch().get();
        Uri picked = Uri.parse("content://picker/files/7");
        RoboCursor cursor = new RoboCursor();
        // The path lookup asks a content: Uri for its _data column, so this cursor answers with
        // one row that holds the file path.
        cursor.setColumnNames(Arrays.asList("_data"));
        cursor.setResults(new Object[][] {{"/sdcard/DCIM/beach.jpg"}});
        shadowOf(activity.getContentResolver()).setCursor(picked, cursor);
        pick(activity, Activity.RESULT_OK, picked);
        // The name comes from the last segment of /sdcard/DCIM/beach.jpg, and the .jpg extension
        // selects the image icon.
        assertShown(activity, "beach.jpg", R.drawable.image);
    }

    @Test
    public void cancelledPickKeepsEarlierAttachment() {
        MainActivity activity = launch().get();
        pick(activity, Activity.RESULT_OK, PDF);
        pick(activity, Activity.RESULT_CANCELED, Uri.parse("file:///sdcard/other.mp4"));
        assertShown(activity, "report.pdf", R.drawable.pdf);
        // The earlier PDF must still be the stream that is sent after the cancelled pick.
        assertEquals(PDF, send(activity).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void closeIconDropsAttachment() {
        MainActivity activity = launch().get();
        pick(activity, Activity.RESULT_OK, PDF);
        activity.findViewById(R.id.cancel_attachment).performClick();
        assertFalse(barShown(activity));
        activity.findViewById(R.id.sendMessage).performClick();
        // The input was never filled, so once the attachment is dropped the send has neither text
        // nor file and is refused with the toast.
        assertEquals("Please type a message or attach a file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsAttachmentWithTypedText() {
        MainActivity activity = launch().get();
        pick(activity, Activity.RESULT_OK, PDF);
        ((EditText) activity.findViewById(R.id.input)).setText("see attached");
        Intent sent = send(activity);
        assertEquals(PDF, sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("*/*", sent.getType());
        assertEquals("see attached", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendsAttachmentWithTheTypeItsProviderGives() {
        MainActivity activity = launch().get();
        // Registering under the "picker" authority lets the content resolver ask this provider for
        // the Uri's type. Its query returns null, so no path is found and the test checks only the
        // type.
        ShadowContentResolver.registerProviderInternal("picker", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        pick(activity, Activity.RESULT_OK, Uri.parse("content://picker/files/8"));
        assertEquals("image/jpeg", send(activity).getType());
    }

    @Test
    public void textAndAttachmentSurviveRecreation() {
        ActivityController<MainActivity> controller = launch();
        pick(controller.get(), Activity.RESULT_OK, PDF);
        ((EditText) controller.get().findViewById(R.id.input)).setText("hello");
        // recreate() saves the instance state, destroys the activity and builds a new one from
        // that state, so the text and the attachment must come back from the saved bundle.
        MainActivity activity = controller.recreate().get();
        assertEquals("hello", ((EditText) activity.findViewById(R.id.input)).getText().toString());
        assertShown(activity, "report.pdf", R.drawable.pdf);
        assertEquals(PDF, send(activity).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        activity.findViewById(R.id.cancel_attachment).performClick();
        // Recreating after the close icon must not bring back the dropped attachment. The send
        // still goes through because the restored text is not blank.
        activity = controller.recreate().get();
        assertFalse(barShown(activity));
        assertNull(send(activity).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }
}
