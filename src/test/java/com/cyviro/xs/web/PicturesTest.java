/*
 * Tests picture picking and previewing across the app's screens. It picks from the PhoneAlbum
 * provider into a customer follow-up, then previews and deletes, and uploads pictures a web page
 * asked for. It also opens full-screen galleries at the tapped picture. Setup starts the backend,
 * signs in, grants storage permissions, registers PhoneAlbum as the media store and clears Bimp.
 * Results pass between screens by hand: Pages.started catches the intent a screen sent, Pages.open
 * runs the child on it, and Pages.giveBack returns the child's result to the parent.
 */
package com.cyviro.xs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.activity.AddCustomerFollowActivity;
import com.cyviro.xs.activity.GroupPagerMainActivity;
import com.cyviro.xs.activity.ImageGridActivity;
import com.cyviro.xs.activity.NetWorkAndLocalPicturePreviewActivity;
import com.cyviro.xs.activity.PicturePreviewActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.SecondHandHousePicturePreviewActivity;
import com.cyviro.xs.activity.ViewPagerNoLoopActivity;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectPhotoEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.util.Bimp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picture picker over the phone's album, the previews that delete pictures, and pictures a web page uploads. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * The Robolectric application, used as the context of every intent these tests build.
     */
    private Application app;

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that storage permission checks made by the screens pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers PhoneAlbum under the media store's authority, so media store queries made by
        // the picker reach its three rows.
        Robolectric.setupContentProvider(PhoneAlbum.class, MediaStore.AUTHORITY);
        Bimp.removeAllData(); // the pictures of a post live in statics, as long as the app runs
    }

    @After
    public void down() {
        // Bimp is cleared both before and after, so a failing test cannot leave pictures behind
        // for the next one.
        Bimp.removeAllData();
        Backend.stop();
    }

    /** Taps the cell of the picker's grid (0 takes a photo, then the album's pictures, newest first). */
    private static void tap(ImageGridActivity picker, int cell) {
        // Builds the cell's view from the adapter and clicks it directly; this reaches a listener
        // set on the cell view itself, not the grid's item listener, and needs no layout pass.
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        grid.getAdapter().getView(cell, null, grid).performClick();
        Backend.settle();
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.topbar_title)).getText().toString();
    }

    @Test
    public void picturesPickedForAFollowUpArePreviewedDeletedAndSent() {
        // the customer's detail → "add my follow", as MyCustomersDetailsActivity_v6 builds it
        AddCustomerFollowActivity follow = Pages.open(AddCustomerFollowActivity.class, new Intent(app, AddCustomerFollowActivity.class)
                .putExtra("customerId", "1").putExtra("remindTime", "").putExtra("isRemindTime", "false"));
        // The follow-up's own grid: at first position 0 is the add cell; once pictures are picked,
        // position 0 holds the first picture.
        GridView cells = (GridView) follow.findViewById(R.id.noScrollgridview);
        cells.performItemClick(null, 0, 0); // the add cell
        Intent pick = Pages.started(follow, ImageGridActivity.class);
        ImageGridActivity picker = Pages.open(ImageGridActivity.class, pick);
        // Four cells: the take-a-photo cell plus the album's three photos.
        assertEquals(4, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
        // Cells 1 and 2 pick the two newest photos, IMG_3.jpg and IMG_2.jpg.
        tap(picker, 1);
        tap(picker, 2);
        // The button's label carries the number picked, 2 here.
        assertEquals("完成(2)", ((TextView) picker.findViewById(R.id.bt)).getText().toString());
        Pages.press(picker, "Submit");
        // Submit finishes the picker with result code 100, which giveBack then delivers to the
        // follow-up.
        assertEquals(100, shadowOf(picker).getResultCode());
        Pages.giveBack(follow, pick, picker);
        // Three cells after two picks: the two pictures plus one more cell.
        assertEquals(3, cells.getAdapter().getCount());

        cells.performItemClick(null, 0, 0); // the first picture
        Intent look = Pages.started(follow, PicturePreviewActivity.class);
        PicturePreviewActivity preview = Pages.open(PicturePreviewActivity.class, look);
        // Two pictures with the first shown gives "1/2"; deleting it leaves one, so the title
        // becomes "1/1".
        assertEquals("1/2", title(preview));
        preview.findViewById(R.id.del_btn).performClick();
        assertEquals("1/1", title(preview));
        preview.findViewById(R.id.topbar_go_back_btn).performClick();
        // The preview's result goes back to the follow-up, whose grid shrinks to one picture plus
        // the extra cell.
        Pages.giveBack(follow, look, preview);
        assertEquals(2, cells.getAdapter().getCount());

        ((EditText) follow.findViewById(R.id.resource_content)).setText("带看两套");
        Pages.press(follow, "Submit data to");
        // Waits for the server's answer to the follow-up request before reading what it stored.
        Backend.awaitAnswer("addCustomerFollowV1");
        // The first stored follow-up; its images list must hold exactly one entry.
        Row kept = Backend.server().store().table("customerFollows").all().get(0);
        assertEquals(1, ((List) kept.get("images")).size()); // the picture left after the preview
    }

    @Test
    public void thePickerStopsAtTheNumberAllowed() {
        WebViewActivity web = Pages.myTickets();
        // The images_count query parameter sets how many pictures the page allows, one here.
        Pages.load(web, "http://localhost/writesource/app_images_select/?images_count=1");
        ImageGridActivity picker = Pages.next(web, ImageGridActivity.class);
        // one picture allowed: a tap picks it and ends the choice at once
        tap(picker, 3);
        // isFinishing shows that the picker closed itself without a Submit press.
        assertTrue(picker.isFinishing());
        // Cell 3 is the oldest photo, IMG_1.jpg, and its path is the only entry of Bimp.drrTemp.
        assertEquals(Arrays.asList(PhoneAlbum.photo("IMG_1.jpg").getPath()), Bimp.drrTemp);

        // A new picker that allows two, so the third tap below goes over the limit.
        Pages.load(web, "http://localhost/writesource/app_images_select/?images_count=2");
        picker = Pages.next(web, ImageGridActivity.class);
        tap(picker, 1);
        tap(picker, 2);
        tap(picker, 3);
        // A toast naming the limit appears, and the label stays at 2, so the third pick was
        // refused.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2"));
        assertEquals("完成(2)", ((TextView) picker.findViewById(R.id.bt)).getText().toString());
    }

    @Test
    public void aPageUploadsThePicturesPickedForIt() {
        WebViewActivity web = Pages.myTickets();
        // Three allowed but only two picked, so the picker ends only on Submit.
        Pages.load(web, "http://localhost/writesource/app_images_select/?images_count=3");
        Intent pick = Pages.started(web, ImageGridActivity.class);
        ImageGridActivity picker = Pages.open(ImageGridActivity.class, pick);
        tap(picker, 1);
        tap(picker, 2);
        Pages.press(picker, "Submit");
        Pages.giveBack(web, pick, picker);
        // the small copies go up first, and the page shows them from the image host
        Backend.awaitAnswer("saveImagesGetUrl");
        // One pageImages row per picked picture.
        List<Row> small = Backend.server().store().table("pageImages").all();
        assertEquals(2, small.size());
        // After each upload the screen calls the page's addWebImageFromApp with the image host
        // plus the stored path; the last call is for the second row.
        assertEquals("javascript:addWebImageFromApp('https://img.realty.example//" + small.get(1).str("imgUrl") + "')", Pages.loaded(web));

        // the page's submit: the full pictures go up and the page gets their ids
        Pages.load(web, "http://localhost/writesource/app_images_upload");
        // The full pictures land in demandPhotos; callBackImageByApp gets their photoIds joined by
        // a comma in row order, so ids a and b give "a,b".
        Backend.awaitAnswer("addEsfDemandPhotoRelated");
        List<Row> full = Backend.server().store().table("demandPhotos").all();
        assertEquals(2, full.size());
        assertEquals("javascript:callBackImageByApp('" + full.get(0).str("photoId") + "," + full.get(1).str("photoId") + "')", Pages.loaded(web));
    }

    @Test
    public void aPagesPicturesArePreviewedAndDeletedFromThePage() {
        WebViewActivity web = Pages.myTickets();
        String first = "https://img.realty.example/page/1.JPEG";
        String second = "https://img.realty.example/page/2.JPEG";
        // Loading an image address is not followed: the screen asks the page for all its images
        // instead.
        Pages.load(web, second);
        assertEquals("javascript:getAllImagesByAndroid()", Pages.loaded(web));
        // The page's answer comes through the JavaScript interface registered as "fuc"; the test
        // calls it directly with both addresses joined by "##".
        WebViewActivity.jsInterface page = (WebViewActivity.jsInterface) shadowOf(Pages.web(web)).getJavascriptInterface("fuc");
        page.getAllImagesAndroid(first + "##" + second);
        Intent look = Pages.started(web, SecondHandHousePicturePreviewActivity.class);
        SecondHandHousePicturePreviewActivity preview = Pages.open(SecondHandHousePicturePreviewActivity.class, look);
        // The preview opens at the tapped address, the second of two, so it shows "2/2".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.index)).getText().toString());
        preview.findViewById(R.id.photo_bt_del).performClick();
        // Back arrives as a key event through onKeyDown before the result is handed to the web
        // screen.
        preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Pages.giveBack(web, look, preview);
        // The page hears which address was deleted through deleteImageByApp.
        assertEquals("javascript:deleteImageByApp('" + second + "')", Pages.loaded(web));
    }

    @Test
    public void aHousesServerPicturesArePreviewedBeforeThePickedOnes() {
        // as EditHouseResourceActivity opens it: the house's pictures on the server, then those picked on the phone
        Bimp.bmp.add(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888));
        // One local picture in Bimp (a bitmap plus its path) and two server paths make three in
        // all, opened at ID 0.
        Bimp.drr.add(PhoneAlbum.photo("IMG_1.jpg").getPath());
        ArrayList<String> server = new ArrayList<String>(Arrays.asList("esf/sale/1/a.jpg", "esf/sale/1/b.jpg"));
        Intent intent = new Intent(app, NetWorkAndLocalPicturePreviewActivity.class).putExtra("ID", 0).putStringArrayListExtra("list", server);
        NetWorkAndLocalPicturePreviewActivity preview = Pages.open(NetWorkAndLocalPicturePreviewActivity.class, intent);
        // Server pictures come first, so "1/3" is the first server picture, a.jpg.
        assertEquals("1/3", title(preview));
        preview.findViewById(R.id.del_btn).performClick();
        preview.findViewById(R.id.topbar_go_back_btn).performClick();
        // After a.jpg is deleted and back is pressed, the result code is 410; a.jpg goes under
        // delImageList and the remaining server path under list.
        assertEquals(410, shadowOf(preview).getResultCode());
        assertEquals(Arrays.asList("esf/sale/1/a.jpg"), shadowOf(preview).getResultIntent().getStringArrayListExtra("delImageList"));
        assertEquals(Arrays.asList("esf/sale/1/b.jpg"), shadowOf(preview).getResultIntent().getStringArrayListExtra("list"));

        // every server picture deleted: 411
        intent.putStringArrayListExtra("list", new ArrayList<String>(Arrays.asList("esf/sale/1/b.jpg")));
        // Reopened with the same intent, now holding only b.jpg on the server.
        preview = Pages.open(NetWorkAndLocalPicturePreviewActivity.class, intent);
        preview.findViewById(R.id.del_btn).performClick();
        preview.findViewById(R.id.topbar_go_back_btn).performClick();
        assertEquals(411, shadowOf(preview).getResultCode());
    }
    @Test
    public void aProjectsAndAHousesPicturesOpenFullScreenAtTheOneTapped() {
        // as GroupBuyDetailActivity opens its album: the project's photos, the tapped one by its address
        ArrayList<ProjectPhotoEntity> photos = new ArrayList<ProjectPhotoEntity>();
        // Each pair is a photoType and a path; the tapped photo is found by its full address,
        // URL_NEW_HOUSE_IMG followed by the path.
        String[][] kinds = {{"2", "project/model.jpg"}, {"4", "project/front.jpg"}, {"4", "project/garden.jpg"}};
        for (String[] kind : kinds) {
            ProjectPhotoEntity photo = new ProjectPhotoEntity();
            photo.photoType = kind[0];
            photo.fullPath = kind[1];
            photos.add(photo);
        }
        Bundle album = new Bundle();
        album.putSerializable("imageUrls", photos);
        album.putString("index", Define.URL_NEW_HOUSE_IMG + "project/garden.jpg");
        album.putString("title", "Harbour View");
        GroupPagerMainActivity project = Pages.open(GroupPagerMainActivity.class, new Intent(app, GroupPagerMainActivity.class).putExtras(album));
        ViewPager pager = (ViewPager) project.findViewById(R.id.pager);
        // garden.jpg is the third photo in the list, so the pager starts at position 2.
        assertEquals(2, pager.getCurrentItem());
        project.findViewById(R.id.pager_tab_2).performClick(); // the model rooms
        // The model-room tab moves the pager to position 0, where the one type "2" photo sits.
        assertEquals(0, pager.getCurrentItem());

        // as a house's detail opens its pictures
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(Define.URL_NEW_HOUSE_IMG + "esf/1.jpg",
                Define.URL_NEW_HOUSE_IMG + "esf/2.jpg", Define.URL_NEW_HOUSE_IMG + "esf/3.jpg"));
        // The house viewer takes full addresses and an int index, unlike the project album's index
        // given as an address.
        ViewPagerNoLoopActivity house = Pages.open(ViewPagerNoLoopActivity.class, new Intent(app, ViewPagerNoLoopActivity.class)
                .putStringArrayListExtra("imageUrls", urls).putExtra("index", 1));
        pager = (ViewPager) house.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 of three addresses opens on the second picture.
        assertEquals(1, pager.getCurrentItem());
    }
}
