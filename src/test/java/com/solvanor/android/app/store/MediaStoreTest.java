/*
 * Tests the media store activity end to end under Robolectric. setUp builds and resumes the
 * activity. settle() runs the main looper and forces a full 1080 by 1920 layout so RecyclerView
 * rows exist as children to read. Tests find the visible list by walking the view tree, read rows
 * through their data bindings, and open a tab's detail by clicking its row. They then press
 * purchase buttons and check the repository's tab state, the button label and the newest telemetry
 * event. The parsing and loading tests call MediaStoreRepository directly, outside the activity.
 */
package com.solvanor.android.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;
import com.solvanor.android.app.databinding.MediaStoreBrowseTabItemBinding;
import com.solvanor.android.app.databinding.MediaStoreTabDetailFragmentBinding;
import com.solvanor.android.app.databinding.MediaStoreTabDetailItemBinding;
import com.solvanor.android.app.store.model.MediaListLoadState;
import com.solvanor.android.app.store.model.PurchaseStatus;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.store.MediaStoreService;
import com.solvanor.store.StoreBilling;
import com.solvanor.telemetry.event.TelemetryEvent;
import com.solvanor.telemetry.sdk.AriaSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreTest {

    private ActivityController<MediaStoreActivity> controller;
    private MediaStoreActivity activity;

    @Before
    public void setUp() {
        // The controller is kept, not just the activity, so one test can recreate the activity
        // later.
        controller = Robolectric.buildActivity(MediaStoreActivity.class).setup();
        activity = controller.get();
        settle();
    }

    @Test
    public void browseListsTheCatalogueTabsByTitle() {
        // find() returns the first shown RecyclerView in the tree, which on the browse screen is
        // the tab list.
        RecyclerView list = find(RecyclerView.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            MediaStoreBrowseTabItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // The purchase button's third child holds its label, which is the price or words such
            // as Free.
            rows.add(row.tabTitle.getText() + " " + priceOf(row.mediaStorePurchaseButtonLayout.getRoot()));
        }
        // Rows are expected in title order, with the free tab labelled Free instead of a price.
        assertEquals("[Animals Free, Moods 1.99, Winter 0.99]", rows.toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void wideScreenRowsShowTitleAndPrice() {
        RecyclerView list = find(RecyclerView.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) row.getChildAt(1)).getText() + " " + ((TextView) row.getChildAt(2)).getText());
        }
        assertEquals("[Animals Free, Moods 1.99, Winter 0.99]", rows.toString());
    }

    @Test
    public void tabDetailShowsTheTabItsPacksAndItems() {
        open("Winter");
        MediaStoreTabDetailFragmentBinding detail = detail();
        assertEquals("Winter|Snow, scarves and hot drinks|© Solvanor|3 items", detail.tabDetailTitle.getText() + "|"
                + detail.tabDetailDescription.getText() + "|" + detail.tabDetailCopyrightInformation.getText() + "|"
                + detail.mojiNumberText.getText());
        // A tab with items must hide the empty view.
        assertEquals(View.GONE, detail.detailScreenEmptyView.getVisibility());
        RecyclerView grid = detail.tabDetailRecycleview;
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            MediaStoreTabDetailItemBinding item = DataBindingUtil.getBinding(grid.getChildAt(i));
            // An item is marked as a moji when its symbol view is visible.
            items.add(item.getItem().getTitle() + (item.symbol.getVisibility() == View.VISIBLE ? "(moji)" : ""));
        }
        assertEquals("[Snowman, Snowball(moji), Cocoa]", items.toString());
    }

    @Test
    public void openTabStaysOpenAcrossRecreation() {
        open("Winter");
        // recreate() destroys and rebuilds the activity, so the open detail must be restored from
        // saved state. The new activity replaces the field before settle() lays it out.
        activity = controller.recreate().get();
        settle();
        assertEquals("Winter", detail().tabDetailTitle.getText().toString());
    }

    @Test
    public void tabWithoutItemsShowsTheEmptyState() {
        open("Moods");
        MediaStoreTabDetailFragmentBinding detail = detail();
        assertEquals(View.VISIBLE, detail.detailScreenEmptyView.getVisibility());
        // The empty state shows its text but not the progress indicator.
        assertEquals(View.GONE, detail.detailScreenEmptyViewProgressIndicator.getVisibility());
        assertEquals("This tab has no items.", detail.detailScreenEmptyViewText.getText().toString());
    }

    @Test
    public void paidTabStaysUnpurchasedWithTheErrorWhenNotPaid() {
        open("Winter");
        clickPurchase();
        // Tab id 3 is expected to be the tab opened above by its title.
        Tab winter = activity.getRepository().findTab(3);
        assertEquals(PurchaseStatus.NOT_PURCHASED, winter.getPurchaseStatus());
        assertEquals(StoreBilling.RESULT_NOT_PAID, winter.getPurchaseError());
        // After a charge that is not paid, the button label switches to the not-paid text instead
        // of the price.
        assertEquals("Not paid", priceOf(purchaseButton()));
        List<TelemetryEvent> sent = AriaSdk.getInstance().getSentEvents();
        // Only the newest sent event is checked, so events logged while opening the tab do not
        // affect the result.
        TelemetryEvent event = sent.get(sent.size() - 1);
        assertEquals("log_media_store_purchase DETAIL_VIEW 1 failed", event.getName() + " "
                + event.getAttributes().get("Media_Store_Purchase_Source") + " "
                + event.getAttributes().get("Error_Code") + " " + event.getAttributes().get("Result"));
    }

    @Test
    @Config(shadows = PaidStoreBilling.class)
    public void paidTabIsPurchasedOnceWhenPaid() {
        open("Winter");
        // This first press is not followed by settle(). With the two settled presses after it,
        // three presses must still reach charge exactly once.
        purchaseButton().performClick();
        clickPurchase();
        clickPurchase();
        assertEquals(1, PaidStoreBilling.charges);
        assertEquals(PurchaseStatus.PURCHASED, activity.getRepository().findTab(3).getPurchaseStatus());
        assertEquals("Added", priceOf(purchaseButton()));
    }

    @Test
    public void freeTabIsAddedFromItsRow() {
        RecyclerView list = find(RecyclerView.class);
        // The first browse row is the free tab, id 1, given the title order checked above.
        MediaStoreBrowseTabItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        // A free tab is added straight from its browse row, without opening the detail screen.
        row.mediaStorePurchaseButtonLayout.getRoot().performClick();
        settle();
        assertEquals(PurchaseStatus.PURCHASED, activity.getRepository().findTab(1).getPurchaseStatus());
        assertEquals("Added", priceOf(row.mediaStorePurchaseButtonLayout.getRoot()));
    }

    @Test
    public void catalogueRulesOptionalFieldsAndItemTypes() throws Exception {
        Tab tab = MediaStoreRepository.parseTab(new JSONObject("{id: 7, title: 'Bare', itemCount: 0, price: '2.00'}"));
        assertNull(tab.getDescription());
        assertNull(tab.getCopyrightInformation());
        assertEquals("", tab.getKeywordsAsString());
        assertEquals(PurchaseStatus.NOT_PURCHASED, tab.getPurchaseStatus());
        try {
            // If parsing returns instead of throwing IllegalArgumentException for the unknown item
            // type, the AssertionError fails the test.
            MediaStoreRepository.parsePack(new JSONObject("{id: 1, title: 'P', items: [{id: 1, title: 'x', type: 'GIF'}]}"));
            throw new AssertionError("an unknown item type was taken");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void unreadableCatalogueFailsTheTabList() {
        // The repository is built by hand from a new service, a new StoreBilling and the
        // component's analytics. The test expects this service's catalogue to be unreadable, so
        // loading must end in FAILED.
        MediaStoreRepository repository = new MediaStoreRepository(
                new MediaStoreService(activity.getResources(), R.drawable.media_store_glyph_placeholder),
                new StoreBilling(), SkypeApplication.getComponent(activity).analytics());
        repository.loadTabs();
        // loadTabs() returns before loading completes, so the state stays LOADING until settle()
        // runs the looper.
        assertEquals(MediaListLoadState.LOADING, repository.getTabList().getTabListLoadState());
        settle();
        assertEquals(MediaListLoadState.FAILED, repository.getTabList().getTabListLoadState());
    }

    private void open(String title) {
        RecyclerView list = find(RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            MediaStoreBrowseTabItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // contentEquals compares against the TextView's CharSequence directly. Every row with
            // a matching title is clicked, not only the first.
            if (title.contentEquals(row.tabTitle.getText())) {
                row.getRoot().performClick();
            }
        }
        settle();
    }

    private MediaStoreTabDetailFragmentBinding detail() {
        // findBinding searches from this view upward for a bound layout root, giving the detail
        // fragment's binding.
        return DataBindingUtil.findBinding(activity.findViewById(R.id.detail_fragment_layout));
    }

    private View purchaseButton() {
        return detail().mediaStorePurchaseButtonLayout.getRoot();
    }

    private void clickPurchase() {
        purchaseButton().performClick();
        settle();
    }

    private static String priceOf(View button) {
        // Relies on the purchase button layout keeping its label as the third child.
        return ((TextView) ((ViewGroup) button).getChildAt(2)).getText().toString();
    }

    private <T extends View> T find(Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order; a view matches only if it has the type and isShown() is
        // true, so hidden subtrees yield nothing. The first match returns without searching its
        // children.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void settle() {
        // Advances the looper clock 100 ms to run posted and short delayed work. It then measures
        // and lays out the decor view at a fixed size so RecyclerViews create their rows. The
        // second idle runs work posted by that layout.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
