/*
 * Walks the agent's card and the app's QR code page through real screens against a local backend.
 * Each test starts the backend and signs in first, and stops it afterwards, so every test begins
 * from the seeded data. The card test pulls the QR image out of its ImageView and decodes it with
 * ZXing. The class runs in native graphics mode, so that bitmap holds drawn pixels. The other test
 * only follows "mine" → "more" → QR page and checks the page's title.
 */
package com.cyviro.xs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.cyviro.xs.activity.DimensionalCodeActivity;
import com.cyviro.xs.activity.MoreActivity;
import com.cyviro.xs.activity.MyDimenCardActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.testing.Backend;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The agent's card with its QR code, reached from "mine", and the app's QR code page from "more". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest {

    /**
     * The backend is started and the agent signed in before any screen opens; down stops it after
     * each test.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Opens "mine" through Pages.open, which also settles the screen's first requests before the
     * test presses anything.
     */
    private static MySelfActivity mine() {
        return Pages.open(MySelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySelfActivity.class));
    }

    @Test
    public void myCardCarriesTheQrCodeOfTheAgentsPage() throws Exception {
        MySelfActivity me = mine();
        Pages.press(me, "Show dimensional code");
        MyDimenCardActivity card = Pages.next(me, MyDimenCardActivity.class);
        assertEquals("Li Ming", ((TextView) card.findViewById(R.id.item_name)).getText().toString());

        final ImageView qr = (ImageView) card.findViewById(R.id.item_img);
        // Glide delivers the QR image later, so the test idles the backend until the ImageView
        // holds a drawable; casting before that would meet a null drawable.
        Backend.idleUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return qr.getDrawable() != null;
            }
        });
        // Copies the bitmap into an int array with a row stride equal to the width, the packed
        // ARGB layout RGBLuminanceSource reads; HybridBinarizer then thresholds it for
        // QRCodeReader.
        Bitmap image = ((GlideBitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The decoded text must be the download address, a slash, the seeded phone number and
        // ".html".
        assertEquals(Define.URL_APK_DOWNLOAD + "/" + Backend.SEEDED_TEL + ".html", text);

        // sharing the card goes to the share SDK's stand-in, which shares nothing
        Pages.press(card, "Share to friend");
        // A null latest toast shows that pressing share produced no message of any kind.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreShowsTheAppsQrCodePage() {
        MySelfActivity me = mine();
        Pages.press(me, "Show more");
        MoreActivity more = Pages.next(me, MoreActivity.class);
        Pages.press(more, "Show dimensional code");
        DimensionalCodeActivity page = Pages.next(more, DimensionalCodeActivity.class);
        // The expected title is read from the app's own string resource, so the assertion follows
        // any change to that text.
        assertEquals(page.getString(R.string.my_deimen_card_title2), ((TextView) page.findViewById(R.id.topbar_title)).getText().toString());
    }
}
