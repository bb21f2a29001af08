package com.es.tjl.main.center;

import static com.es.tjl.TestPhone.await;
import static com.es.tjl.TestPhone.drainReplies;
import static com.es.tjl.TestPhone.idle;
import static com.es.tjl.TestPhone.sdCardMounted;
import static com.es.tjl.TestPhone.startHome;
import static com.es.tjl.TestPhone.storeAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dh.friendsdk.FriendSDKHelper;
import com.dh.friendsdk.net.tcp.server.TCPServer;
import com.es.app.R;
import com.es.tjl.TestPhone;
import com.es.tjl.account.AccountManageActivity;
import com.es.tjl.creditstore.activity.CreditHome;
import com.es.tjl.main.HomeActivity;
import com.es.tjl.secret.MessageCenterActivity;
import com.es.tjl.settings.SettingActivity;
import com.es.tjl.signIn.activity.SignInActivity;
import com.es.tjl.task.TaskActivity;
import com.es.tjl.web.WebDHclient;
import com.es.tjl.widget.CircularImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubserver.AccountStore;
import stubserver.StubServers;

/**
 * Home's center tab for the stored account 1001, reached from the launch screen: the nickname the
 * stand-in friend server holds for it, the screens its entries open, and the avatar clip and the
 * background crop coming back from their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    private static AccountStore accounts;
    private Application app;
    private ServiceController<TCPServer> friendService;

    @BeforeClass
    public static void startServers() {
        accounts = StubServers.start().accounts();
    }

    @Before
    public void phoneOnWifi() {
        app = TestPhone.phoneOnWifi(Manifest.permission.CAMERA);
        sdCardMounted();
        storeAccount1001();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    @After
    public void stopFriendService() throws InterruptedException {
        FriendSDKHelper.getInstance().stopFriendServer(app, false);
        if (friendService != null) {
            friendService.destroy();
        }
        drainReplies();
    }

    @Test
    public void theCenterTabShowsTheNicknameTheFriendServerHolds() throws Exception {
        CenterFragment center = openCenterTab(startHome(app).get());
        TextView nickname = (TextView) center.getView().findViewById(R.id.nickname_txtv);
        assertEquals("1001", ((TextView) center.getView().findViewById(R.id.id_txtv)).getText().toString());

        runFriendService();
        await(() -> "Brave Tester".equals(nickname.getText().toString()));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        HomeActivity home = startHome(app).get();
        View view = openCenterTab(home).getView();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what Home opened on its own
        }

        assertOpens(view, R.id.msg_center_btn, MessageCenterActivity.class);
        assertOpens(view, R.id.more_btn, AccountManageActivity.class);
        assertOpens(view, R.id.setting_btn, SettingActivity.class);
        assertOpens(view, R.id.sign_btn, SignInActivity.class);
        assertOpens(view, R.id.credit_btn, CreditHome.class);
        assertOpens(view, R.id.task_btn, TaskActivity.class);
        Intent chat = assertOpens(view, R.id.service_btn, WebDHclient.class);
        assertTrue(chat.getStringExtra("IntentKeyUrl").startsWith("http://www.sobot.com/chat/h5/"));

        // The activity centre and the feedback open as dialogs over Home.
        view.findViewById(R.id.activity_btn).performClick();
        Dialog activityCentre = ShadowDialog.getLatestDialog();
        assertTrue(activityCentre.isShowing());
        view.findViewById(R.id.feedback_btn).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback != activityCentre && feedback.isShowing());
        // FeedbackTask kept the account id as the feedback's contact.
        await(() -> app.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE)
                .getString("user_info", "").contains("\"id\":\"1001\""));
    }

    @Test
    public void theClippedAvatarIsShownOnTheNextStart() throws Exception {
        ActivityController<HomeActivity> controller = startHome(app);
        HomeActivity home = controller.get();
        CenterFragment center = openCenterTab(home);

        // The avatar asks for a picture; the gallery answers with one.
        center.getView().findViewById(R.id.avatar_imv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picture = picture("avatar.png", 400, 300);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The picture goes to the clip screen, where the user takes the square under the circle.
        Intent clipIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clipIntent.getComponent().getClassName());
        assertEquals("clip_image", clipIntent.getAction());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        View screen = clip.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        button(screen, clip.getString(android.R.string.ok)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Intent clipped = shadowOf(clip).getResultIntent();
        Bitmap avatar = clipped.getParcelableExtra("target_data");
        assertEquals(200, avatar.getWidth());

        shadowOf(home).receiveResult(clipIntent, Activity.RESULT_OK, clipped);
        controller.pause().stop().restart().start().resume();
        CircularImageView avatarView = (CircularImageView) center.getView().findViewById(R.id.avatar_imv);
        assertSame(avatar, avatarView.sourceBitmap);
    }

    @Test
    public void theCroppedBackgroundIsBlurredInAndKept() throws Exception {
        HomeActivity home = startHome(app).get();
        CenterFragment center = openCenterTab(home);

        center.getView().findViewById(R.id.custom_bg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        File picture = picture("background.png", 800, 600);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The system's crop screen writes its 2:1 result where it was asked to.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picture), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(output.getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DH/background/background.jpg").getCanonicalPath(),
                cropped.getCanonicalPath());
        ImageIO.write(image(640, 320), "jpg", cropped);
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());

        View background = center.getView().findViewById(R.id.custom_bg);
        assertEquals(640, ((BitmapDrawable) background.getBackground()).getBitmap().getWidth());

        // Home opened again later shows the same background.
        home.finish();
        CenterFragment again = openCenterTab(startHome(app).get());
        BitmapDrawable kept = (BitmapDrawable) again.getView().findViewById(R.id.custom_bg).getBackground();
        assertNotNull(kept);
        assertEquals(320, kept.getBitmap().getHeight());
    }

    /**
     * Account 1001 bound on this device with the seed the account server holds for it, the way
     * login stores it.
     */
    private void storeAccount1001() {
        AccountStore.Account held = accounts.account(1001);
        synchronized (accounts) {
            if (held.seed.isEmpty()) {
                held.seed = "5EED01001A";
            }
        }
        storeAccount(app, held, held.seed, "TJ0000001001", null);
    }

    /** Taps Home's fourth tab. */
    private static CenterFragment openCenterTab(HomeActivity home) {
        home.findViewById(R.id.main_center).performClick();
        idle(Duration.ofMillis(500));
        return (CenterFragment) home.getSupportFragmentManager().findFragmentByTag("center");
    }

    private Intent assertOpens(View view, int entry, Class<? extends Activity> screen) {
        view.findViewById(entry).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The button with this text on a screen. */
    private static View button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the friend service the center tab asked the system to start. */
    private void runFriendService() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (TCPServer.class.getName().equals(i.getComponent().getClassName())) {
                friendService = Robolectric.buildService(TCPServer.class, i).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("friend service not started");
    }

    /** A picture in the phone's gallery. */
    private static File picture(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(image(width, height), "png", file);
        return file;
    }

    private static BufferedImage image(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x40);
            }
        }
        return image;
    }

    /**
     * The phone's media scanner, which the system asks for a file's address when an app targeting
     * below SDK 30 hands a camera a file:// output; here it answers with the file's own address.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
